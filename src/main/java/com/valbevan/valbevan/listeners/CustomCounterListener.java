/*
 * Drives a plus/minus counter widget. It finds the title, subtitle, number and button views inside
 * a given view and starts the display at min. Each click then steps the number by one within [min,
 * max]. The count lives only in the number TextView's text, which getNum and onClick parse back.
 * An optional callback set through attach is told only when a click actually changed the number.
 */
package com.valbevan.valbevan.listeners;

import android.graphics.Color;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.valbevan.valbevan.R;

public class CustomCounterListener implements View.OnClickListener
{
	//region Interface
	public interface OnCustomCounterClick
	{
		void plusClick();
		void minusClick();
	}
	//endregion

	//region View
	private TextView tvNum;
	//endregion

	//region Variables

	private int min;
	private int max;

	private OnCustomCounterClick listener;

	//endregion

	//region Constructor
	public CustomCounterListener(View customCounterView, @StringRes int title, int min, int max)
	{
		// This constructor hides the subtitle and styles the title as black 16sp text. The
		// two-title constructor leaves both views as the layout defines them.
		TextView titulo = customCounterView.findViewById(R.id.tv_title);
		TextView subTitulo = customCounterView.findViewById(R.id.tv_subtitle);

		subTitulo.setVisibility(View.GONE);

		titulo.setTextColor(Color.BLACK);
		titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

		titulo.setText(title);

		// continueSetup must run in each constructor, because tvNum stays null until it does, and
		// getNum or onClick would then fail.
		continueSetup(customCounterView,min,max);
	}

	public CustomCounterListener(View customCounterView, @StringRes int title, @StringRes int subtitle, int min, int max)
	{
		TextView titulo = customCounterView.findViewById(R.id.tv_title);
		TextView subTitulo = customCounterView.findViewById(R.id.tv_subtitle);

		titulo.setText(title);
		subTitulo.setText(subtitle);

		continueSetup(customCounterView,min,max);
	}

	public void attach(OnCustomCounterClick listener){
		this.listener = listener;
	}
	//endregion

	private void continueSetup(View v, int min, int max){
		this.tvNum = v.findViewById(R.id.tv_num);
		this.min = min;
		this.max = max;

		// The display always starts at min, not at a chosen value.
		this.tvNum.setText(String.valueOf(min));

		v.findViewById(R.id.tv_plus).setOnClickListener(this);
		v.findViewById(R.id.tv_minus).setOnClickListener(this);
	}

	//region getters
	public int getNum(){
		// Reads the count back from the displayed text, because no separate field holds it.
		return Integer.valueOf(this.tvNum.getText().toString());
	}
	//endregion

	//region OnClickListener
	@Override
	public void onClick(View v) {

		switch (v.getId()){

			case R.id.tv_plus:

				int numPlus = Integer.valueOf(tvNum.getText().toString());

				// With max 3, a display of 2 becomes 3 and fires plusClick. A display of 3 stays 3
				// and fires nothing.
				if (numPlus < max){
					numPlus++;
					tvNum.setText(String.valueOf(numPlus));

					if(listener != null)listener.plusClick();
				}

				break;

			case R.id.tv_minus:

				int numMinus = Integer.valueOf(tvNum.getText().toString());

				// With min 0, a display of 0 is left alone and minusClick is not called.
				if (numMinus > min){
					numMinus--;
					tvNum.setText(String.valueOf(numMinus));

					if(listener != null)listener.minusClick();

				}

				break;
		}
	}
	//endregion
}
