/*
 * Shows bottom-sheet dialog entries as a list, one full-width AppCompatButton per entry built in
 * code, and reports taps to the dialog listener by the entry's id. It extends the simple adapter,
 * so there is no header row and adapter positions equal list indexes. As a
 * RecyclerHeadersDecoration.HeaderAdapter it offers a title view for position 0 whenever setTitle
 * holds non-empty text. getHeaderView reads mRecyclerView, which the base class sets only in
 * onAttachedToRecyclerView, so the adapter must be attached before a header is requested.
 */
package goaz.social.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import goaz.social.DimensionUtils;
import goaz.social.ViewUtils;
import goaz.social.decoration.RecyclerHeadersDecoration;
import goaz.social.model.GoazBottomSheetDialogItem;
import goaz.social.widgets.GoazBottomSheetDialog;
import goaz.social.widgets.R;

import java.util.ArrayList;

public class GoazBottomSheetItemsAdapter extends GoazSimpleRecyclerViewAdapter<GoazBottomSheetDialogItem, GoazBottomSheetItemsAdapter.ViewHolder> implements RecyclerHeadersDecoration.HeaderAdapter {


    /**
     * May be null; onClick then does nothing.
     */
    private final GoazBottomSheetDialog.GoazBottomSheetDialogListener listener;
    /**
     * Null or empty means no header anywhere, since hasHeader tests it with TextUtils.isEmpty.
     */
    private String title;

    public GoazBottomSheetItemsAdapter(ArrayList<GoazBottomSheetDialogItem> items, GoazBottomSheetDialog.GoazBottomSheetDialogListener listener) {
        super(items);
        this.listener = listener;
    }

    /**
     * Only stores the text; no notify or redraw is triggered here.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean hasHeader(int position) {
        // Only the first row can carry the title: with "Share" set, position 0 gives true and 1..n
        // give false; with null or "" every position gives false.
        return !TextUtils.isEmpty(title) && position == 0;
    }

    @Override
    public View getHeaderView(int position) {
        // A new TextView is built on each call; mRecyclerView is null until the adapter is
        // attached.
        Context context = mRecyclerView.getContext();
        TextView view = new TextView(context);
        view.setText(this.title);
        int dp16 = DimensionUtils.convertDpToPixelInt(16.0f, context);
        // Bottom padding is a third of dp16 with integer division, e.g. dp16 = 48 gives 16.
        view.setPadding(dp16, dp16, dp16, dp16 / 3);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        view.setTypeface(ResourcesCompat.getFont(context, R.font.libre_franklin));
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The button itself is the item view, so ViewHolder casts itemView back to it; viewType is
     * ignored because every row looks alike. Styling sits in a try so a failing resource lookup is
     * logged and the button is still returned, without the steps after the failure.
     */
    @Override
    protected GoazBottomSheetItemsAdapter.ViewHolder crearItem(@NonNull ViewGroup parent, int viewType) {
        AppCompatButton button = new AppCompatButton(parent.getContext());
        try {
            int dp16 = DimensionUtils.convertDpToPixelInt(16.0f, parent.getContext());
            button.setMinHeight(DimensionUtils.convertDpToPixelInt(55.0f, parent.getContext()));
            // Only start padding is set; the row's height comes from the 55dp minimum and
            // CENTER_VERTICAL gravity.
            button.setPadding(dp16, 0, 0, 0);
            button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            button.setCompoundDrawablePadding(dp16);
            button.setTypeface(ResourcesCompat.getFont(parent.getContext(), R.font.libre_franklin_semibold));
            TypedValue outValue = new TypedValue();
            // resolveRefs is true so resourceId names the theme's pressed-state background
            // drawable itself.
            parent.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            button.setBackgroundResource(outValue.resourceId);
            button.setAllCaps(false);
            button.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            button.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.grey_600));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new GoazBottomSheetItemsAdapter.ViewHolder(button);
    }

    /**
     * Non-static so onClick can read the outer listener and items.
     */
    public class ViewHolder extends GoazViewHolder implements View.OnClickListener {

        private AppCompatButton button;

        public ViewHolder(View itemView) {
            super(itemView);
            button = (AppCompatButton) itemView;
            // The listener goes on the whole item view, which is the button.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(int position) {
            super.bind(position);

            // With no header, the bound position is directly the list index.
            GoazBottomSheetDialogItem item = getItem(position);
            // A non-zero string resource id wins; 0 means no resource, so the plain getTitleUx
            // text is shown.
            button.setText(item.getTitle() != 0 ?
                    getContext().getString(item.getTitle()) :
                    item.getTitleUx());

            // Icon at the start only; 0 for the other sides means no drawable there.
            button.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            // Tinting runs after the drawables are set on every bind, because the newly set
            // drawables are not yet tinted.
            ViewUtils.setTintViewCompoundDrawables(ContextCompat.getColor(getContext(), R.color.grey_600), button);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs while a row is being removed or not yet laid out; the guard keeps
            // items.get from receiving -1.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onItemClick(items.get(getAdapterPosition()).getId());
        }
    }
}
