/*
 * An abstract activity base that keeps a loading view, the subclass's content and an optional
 * placeholder inside one switcher frame, and shows one of them at a time. setupViews builds the
 * switcher's children in a fixed order: loading at index 0 from activity_loading, then the content
 * layout at index 1, then the placeholder at index 2. mostrarCargando, mostrarContenido and
 * mostrarPlaceholder select a child by that index, and mostrarPlaceholder also fills the
 * placeholder's texts, image and button. mViewSwitcher is only assigned in setupViews, so the
 * switching methods depend on setupViews having run first.
 */
package com.valbevan.valbevan.ui.goaz;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.listeners.GoazLoadingInterface;
import com.valbevan.valbevan.widgets.GoazFrameLayout;

import goaz.social.DimensionUtils;

public abstract class GoazLoadingActivity extends GoazActivity implements GoazLoadingInterface {

	/**
	 * Sentinel that getPlaceHolderLayout can return so that no placeholder child is inflated.
	 */
	protected static final int NO_PLACEHOLDER = 0;
	// Children: 0 = loading, 1 = content, 2 = placeholder
	private GoazFrameLayout mViewSwitcher;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
	}

	@Override
	public void setupViews() {
		super.setupViews();
		// Inserting at position 0 puts the toolbar above everything else in the content layout.
		// Inflating with a null parent means the toolbar root's layout_ attributes are not
		// applied.
		if (addToolbar()) {
			((LinearLayout) findViewById(R.id.ll_content_layout)).addView(LayoutInflater.from(this).inflate(R.layout.include_toolbar, null), 0);
		}
		mViewSwitcher = ((GoazFrameLayout) findViewById(R.id.vs_act));
		// Moves the loading child to top-centre with a top margin of a quarter of the screen
		// height. For example, a 1920 px screen gives a margin of 1920 / 4 = 480 px.
		if (isProgressBarTopGravity()) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewSwitcher.getChildAt(0).getLayoutParams();
			lp.gravity = Gravity.TOP | Gravity.CENTER;
			lp.topMargin = DimensionUtils.getScreenHeight() / 4;
		}
		LayoutInflater inflaterCont = LayoutInflater.from(this);
		// Passing the switcher as the root attaches the content as its next child, index 1, so it
		// must be inflated before the placeholder.
		inflaterCont.inflate(getContentLayout(), mViewSwitcher);
		// Returning NO_PLACEHOLDER skips the placeholder, so index 2 does not exist.
		if (getPlaceHolderLayout() != NO_PLACEHOLDER) {
			inflaterCont.inflate(getPlaceHolderLayout(), mViewSwitcher);
			// The cast requires the placeholder layout's root to be a LinearLayout whenever centre
			// gravity is enabled; this line sits outside any try block.
			if (isPlaceholderCenterGravity()) {
				((LinearLayout) mViewSwitcher.getChildAt(2)).setGravity(Gravity.CENTER);
			}
		}
	}

	@Override
	public void setupListeners() {
		super.setupListeners();
	}

	protected boolean isProgressBarTopGravity() {
		return false;
	}

	@Override
	public void mostrarCargando() {
		try {
			// The early return skips a switch when the loading view is already shown; a call made
			// before setupViews fails here and is caught below.
			if (mViewSwitcher.getDisplayedChild() == 0) {
				return;
			}
			mViewSwitcher.setDisplayedChild(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void mostrarContenido() {
		try {
			if (mViewSwitcher.getDisplayedChild() == 1) {
				return;
			}
			mViewSwitcher.setDisplayedChild(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void mostrarPlaceholder(View.OnClickListener... onClickListener) {
		try {
			if (mViewSwitcher.getDisplayedChild() == 2) {
				return;
			}
			// The placeholder is filled only on the switch itself, so a second call while it is
			// already shown keeps the old texts and listener.
			mViewSwitcher.setDisplayedChild(2);
			mViewSwitcher.getChildAt(2).findViewById(R.id.ll_placeholder).setBackgroundColor(getColorCompact(getPlaceholderBackgroundColor()));
			((TextView) mViewSwitcher.getChildAt(2).findViewById(R.id.tv_titulo)).setText(getPlaceHolderTitulo());
			((TextView) mViewSwitcher.getChildAt(2).findViewById(R.id.tv_subtitulo)).setText(getPlaceHolderSubtitulo());
			ImageButton btnAccion = (ImageButton) mViewSwitcher.getChildAt(2).findViewById(R.id.btn_accion);
			btnAccion.setImageResource(getPlaceholderImagen());
			btnAccion.setBackground(null);
			// Only the first listener passed in is used; calling with no arguments sets a null
			// listener.
			mViewSwitcher.getChildAt(2).findViewById(R.id.btn_accion).setOnClickListener(
				onClickListener != null && onClickListener.length > 0 ?
					onClickListener[0] :
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@LayoutRes
	protected abstract int getContentLayout();

	protected String getPlaceHolderTitulo() {
		return "";
	}

	protected String getPlaceHolderSubtitulo() {
		return "";
	}

	protected int getPlaceholderImagen() {
		return R.drawable.ic_expirience_empty;
	}

	protected boolean isPlaceholderCenterGravity() {
		return false;
	}

	@LayoutRes
	protected int getPlaceHolderLayout() {
		return R.layout.layout_empty;
	}

	@ColorRes
	protected int getPlaceholderBackgroundColor() {
		return R.color.white;
	}

	protected boolean addToolbar() {
		return true;
	}
}
