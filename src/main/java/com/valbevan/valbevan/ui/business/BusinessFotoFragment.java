/*
 * Shows one photo in a pager page, together with its caption. The caption can be expanded and
 * collapsed by tapping it or by swiping up or down. Glide loads the image with a small thumbnail
 * first. The caption hides when the photo has no text. The ExpandableTextView reports through
 * isTextExpandible whether the text overflows, and only then are the touch, click and arrow hooks
 * attached. Order matters: setupViews assigns the caption view that setupListeners uses, and
 * onViewCreated builds the gesture detector that the touch listener calls later.
 */
package com.valbevan.valbevan.ui.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.listeners.OnSwipeListener;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.widgets.ExpandableTextView;
import com.valbevan.valbevan.widgets.GradientTextView;
import com.valbevan.valbevan.ws.responses.goaz.media.Foto;

public class BusinessFotoFragment extends GoazFragment implements View.OnClickListener, ExpandableTextView.ExpandbleTextViewListener {
    /**
     * Taken from the arguments in onCreate; later code reads its URL and text without a null
     * check.
     */
    private Foto mFoto;
    private GestureDetector mGestureDetector;
    /**
     * Assigned in setupViews; every other method, including swipe and click handlers, uses this
     * reference.
     */
    private GradientTextView mDescripcionTextView;

    public static BusinessFotoFragment newInstance(Foto foto) {
        BusinessFotoFragment fragment = new BusinessFotoFragment();

        Bundle args = new Bundle();
        args.putParcelable("extra_foto", foto);
        args.putBoolean("extra_transicion", false);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFoto = getArguments().getParcelable("extra_foto");
    }

    @Override
    public int getLayout() {
        return R.layout.item_business;
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        // Requests the full image while a version at 10% of its size is shown until the full one
        // arrives.
        GlideApp.with(this)
                .load(mFoto.getUrl())
                .thumbnail(0.1f)
                .into((ImageView) view.findViewById(R.id.iv_imagen));
        mDescripcionTextView = findViewById(R.id.tv_descripcion);
        // Hashtag and mention spans are off, and only hyperlinks are turned into spans in the
        // caption.
        mDescripcionTextView.setHashtagEnabled(false);
        mDescripcionTextView.setMentionEnabled(false);
        mDescripcionTextView.setHyperlinkEnabled(true);

        // A null or empty caption hides the view entirely, so it never becomes expandable.
        if (TextUtils.isEmpty(mFoto.getText())) {
            mDescripcionTextView.setVisibility(View.GONE);
        } else {
            // Link handling is configured before setOriginalText hands over the text, so the
            // settings are in place when the text is set.
            mDescripcionTextView.automticallylOpenHyperlinks();
            mDescripcionTextView.mantenerSpannable();
            mDescripcionTextView.setVisibility(View.VISIBLE);
            mDescripcionTextView.setOriginalText(mFoto.getText());
        }
    }

    @Override
    public void setupListeners(View view) {
        super.setupListeners(view);
        // Relies on setupViews having run first; otherwise the caption field would still be null
        // here.
        mDescripcionTextView.setListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap toggles the state: an expanded caption collapses, a truncated one expands.
        if (mDescripcionTextView.isExpanded()) {
            contraer();
        } else {
            expandir();
        }
    }

    /**
     * Expanding sets the text to white and shows a down arrow above it, hinting that the next
     * gesture collapses it.
     */
    void expandir() {
        mDescripcionTextView.expandText();
        mDescripcionTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        mDescripcionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_arrow_down_white, 0, 0);
    }

    /**
     * Collapsing truncates the text and restores the up arrow; the text color set by expandir is
     * left unchanged.
     */
    public void contraer() {
        mDescripcionTextView.truncateText();
        mDescripcionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_arrow_up_white, 0, 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here, after the views exist; the touch listener added in isTextExpandible reads
        // the field only when a touch arrives.
        setupGestureDetector();
    }

    @Override
    public void onChange() {
    }

    @Override
    public void isTextExpandible(boolean expandible) {
        // When the caption overflows, touches feed the gesture detector and taps toggle it. When
        // it does not, both listeners are cleared and the drawable id 0 removes the arrow.
        mDescripcionTextView.setOnTouchListener(expandible ? new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        } : null);
        mDescripcionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                expandible ? R.drawable.ic_arrow_up_white : 0, 0, 0);
        mDescripcionTextView.setOnClickListener(expandible ? this : null);
    }

    private void setupGestureDetector() {
        try {
            // If building the detector throws, the error is only printed and mGestureDetector
            // stays null.
            mGestureDetector = new GestureDetector(getContext(), new OnSwipeListener() {
                @Override
                public boolean onSwipe(Direction direction) {
                    // An upward swipe expands only a collapsed caption, and a downward swipe
                    // collapses only an expanded one; returning true consumes the gesture. Any
                    // other direction or state returns false.
                    if (direction == Direction.up && !mDescripcionTextView.isExpanded()) {
                        expandir();
                        return true;
                    }

                    if (direction == Direction.down && mDescripcionTextView.isExpanded()) {
                        contraer();
                        return true;
                    }

                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
