/*
 * Bottom sheet fragment that lists GoazBottomSheetDialogItem entries in a vertical RecyclerView,
 * with an optional header title. newInstance stores the items, and the title when given, in the
 * fragment arguments. onCreateView reads them back, builds a GoazBottomSheetItemsAdapter with the
 * current listener, and adds a RecyclerHeadersDecoration only when a title key was stored.
 * setListener has to run before the view is created for the adapter to get the listener.
 */
package goaz.social.widgets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import goaz.social.adapters.GoazBottomSheetItemsAdapter;
import goaz.social.decoration.RecyclerHeadersDecoration;
import goaz.social.model.GoazBottomSheetDialogItem;

import java.util.ArrayList;

public class GoazBottomSheetDialog extends BottomSheetDialogFragment {

    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_ITEMS = "extra_item";
    private GoazBottomSheetDialogListener mListener;

    /**
     * No title key is stored here, and that missing key is what makes onCreateView skip the
     * header.
     */
    public static GoazBottomSheetDialog newInstance(ArrayList<GoazBottomSheetDialogItem> items) {
        GoazBottomSheetDialog sheetDialog = new GoazBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_ITEMS, items);
        sheetDialog.setArguments(bundle);
        return sheetDialog;
    }

    /**
     * The title key is stored even when title is null, so the header decoration is still added in
     * that case.
     */
    public static GoazBottomSheetDialog newInstance(String title, ArrayList<GoazBottomSheetDialogItem> items) {
        GoazBottomSheetDialog sheetDialog = new GoazBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putParcelableArrayList(EXTRA_ITEMS, items);
        sheetDialog.setArguments(bundle);
        return sheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // getArguments() is used without a null check, which holds when the fragment comes from
        // newInstance.
        ArrayList<GoazBottomSheetDialogItem> dialogItems = getArguments().getParcelableArrayList(EXTRA_ITEMS);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener is captured at this moment; a later setListener call does not reach this
        // adapter.
        GoazBottomSheetItemsAdapter itemsAdapter = new GoazBottomSheetItemsAdapter(dialogItems, mListener);

        if (getArguments().containsKey(EXTRA_TITLE)) {
            itemsAdapter.setTitle(getArguments().getString(EXTRA_TITLE));
            recyclerView.addItemDecoration(new RecyclerHeadersDecoration(itemsAdapter));
        }

        recyclerView.setAdapter(itemsAdapter);
        return  recyclerView;

    }

    public void setListener(GoazBottomSheetDialogListener mListener) {
        this.mListener = mListener;
    }

    public interface GoazBottomSheetDialogListener {
        void onItemClick(int id);
    }
}
