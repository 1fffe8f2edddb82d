/*
 * Draws one numbered step marker built from three stacked children: a circle background, the step
 * number over it, and a warning icon on top. The step number can come from the paso XML attribute
 * or from setPaso. aviso, rellenado, completado and mostrarPaso switch between states by changing
 * visibility, alpha, selection and the circle's image. init must run before any of these calls,
 * since they use the children it creates.
 */
package com.valbevan.valbevan.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valbevan.valbevan.R;

public class StepView extends FrameLayout {

    /**
     * The step number shown as text; defaults to 0 when no attribute is given.
     */
    private int paso;
    private ImageView circularImageView;
    private AppCompatTextView pasoTextView;
    private ImageView avisoImageView;

    public StepView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public StepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.StepView, 0, 0);
            try {
                // The array is recycled even if reading fails.
                this.paso = a.getInt(R.styleable.StepView_paso, 0);
            } finally {
                a.recycle();
            }
        }

        // paso is read from the attributes before the text view is built, because initTextView
        // copies it into the text. The add order sets the drawing order, so the warning icon ends
        // up on top.
        initCircularView(getContext());

        initTextView(getContext());

        initAviso(getContext());
    }

    private void initAviso(Context context) {
        avisoImageView = new AppCompatImageView(context);
        avisoImageView.setImageResource(R.drawable.ic_new_releases_black_24dp);
        ImageViewCompat.setImageTintList(avisoImageView, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_9b)));
        // Hidden until aviso is called.
        avisoImageView.setVisibility(GONE);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(avisoImageView, layoutParams);
    }

    private void initTextView(Context context) {
        pasoTextView = new AppCompatTextView(context);
        pasoTextView.setText(String.valueOf(paso));
        pasoTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        pasoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(pasoTextView, layoutParams);
    }


    private void initCircularView(Context context) {
        circularImageView = new ImageView(context);
        // The background, not the image, holds the circle, which leaves the image slot free for
        // the check icon set by completado.
        circularImageView.setBackgroundResource(R.drawable.sel_step);
        addView(circularImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Warning state: the circle is hidden and the number becomes fully transparent while still
     * taking its place in the layout.
     */
    public void aviso() {
        circularImageView.setVisibility(GONE);
        pasoTextView.setAlpha(0.0f);
        avisoImageView.setVisibility(VISIBLE);
    }

    public void rellenado() {
        pasoTextView.setAlpha(1.0f);
        avisoImageView.setVisibility(GONE);
        // Marks the circle selected so its background drawable can show its selected state.
        circularImageView.setSelected(true);
        circularImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Completed state: the number is hidden and the check icon is drawn over the selected circle.
     */
    public void completado() {
        pasoTextView.setAlpha(0.0f);
        avisoImageView.setVisibility(GONE);
        circularImageView.setSelected(true);
        circularImageView.setVisibility(VISIBLE);
        circularImageView.setImageResource(R.drawable.ic_accept);
    }

    public void mostrarPaso() {
        avisoImageView.setVisibility(GONE);
        circularImageView.setSelected(true);
        circularImageView.setVisibility(VISIBLE);
        // Resource id 0 removes any check icon left by completado, and the number then fades in
        // over 150ms.
        circularImageView.setImageResource(0);
        pasoTextView.animate().alpha(1.0f).setDuration(150).start();
    }

    /**
     * Updates the text right away; it does not change which state the marker is in.
     */
    public void setPaso(int paso) {
        this.paso = paso;
        pasoTextView.setText(String.valueOf(paso));
    }
}
