/*
 * Shows a list of items as radio buttons in a bottom sheet and reports the id of each newly
 * checked button. newInstance stores the items and the initially checked id in the fragment
 * arguments. onViewCreated reads them back and builds one button per item. The listener is held
 * only in a field, so it has to be set again on any new instance.
 */
package com.valbevan.valbevan.ui.goaz;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valbevan.valbevan.R;

import goaz.social.DimensionUtils;
import goaz.social.model.GoazBottomSheetDialogItem;

import java.util.ArrayList;

public class GoazRadioBottomSheetDialog extends BottomSheetDialogFragment implements RadioGroup.OnCheckedChangeListener{

	private static final String EXTRA_ITEMS = "extra_items";
	private static final String EXTRA_SELECTED_ITEM = "extra_selected_item";
	private GoazRadioBottomSheetListener mListener;

	/**
	 * selectedItem is passed to RadioGroup.check, so it must be an item id rather than a list
	 * position.
	 */
	public static GoazRadioBottomSheetDialog newInstance(ArrayList<GoazBottomSheetDialogItem> items, int selectedItem){
		GoazRadioBottomSheetDialog fragment = new GoazRadioBottomSheetDialog();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList(EXTRA_ITEMS, items);
		bundle.putInt(EXTRA_SELECTED_ITEM, selectedItem);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sheet_mover_entrada, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		mostrarItems(view);
	}


	private void mostrarItems(View view){
		try {
			ArrayList<GoazBottomSheetDialogItem> items = getArguments().getParcelableArrayList(EXTRA_ITEMS);
			RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
			// A row height of 56 dp and horizontal padding of 16 dp, converted to pixels for this
			// device.
			int itemHeight = DimensionUtils.convertDpToPixelInt(56, getContext());
			int itemPadding = DimensionUtils.convertDpToPixelInt(16, getContext());
			for(GoazBottomSheetDialogItem item : items) {
				RadioButton itemRadio = new RadioButton(getContext());
				itemRadio.setText(item.getTitleUx());
				// The button's view id is the item id, so checkedId in onCheckedChanged identifies
				// the item directly. Item ids therefore need to be distinct from each other.
				itemRadio.setId(item.getId());
				itemRadio.setMinHeight(itemHeight);
				itemRadio.setPadding(itemPadding, 0,itemPadding, 0);
				rg.addView(itemRadio, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, itemHeight));
				itemRadio.setButtonDrawable(R.drawable.selector_configuracion_transparent);
			}
			// The initial selection is checked before the listener is attached, so opening the
			// sheet does not report it.
			rg.check(getArguments().getInt(EXTRA_SELECTED_ITEM));
			rg.setOnCheckedChangeListener(this);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public void setListener(GoazRadioBottomSheetListener listener){
		mListener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every change of checked button is reported straight away; there is no separate confirm
		// step.
		if (mListener != null) {
			mListener.onAcceptListener(checkedId);
		}
	}

	public interface GoazRadioBottomSheetListener{
		void onAcceptListener(int id);
	}
}
