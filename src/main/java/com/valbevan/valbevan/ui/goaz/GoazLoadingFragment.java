/*
 * Gives fragments the same loading, content and placeholder switcher, with loading at index 0,
 * content at index 1 and the placeholder at index 2. onCreateView builds these children and passes
 * the root to postOnCreateView. Unlike the activity version, mostrarPlaceholder returns early when
 * no placeholder was inflated. It fills texts, image and button only when the placeholder root has
 * the ll_placeholder id, so a custom placeholder is shown as it is. The isMostrando* methods let
 * subclasses query which child is showing.
 */
package com.valbevan.valbevan.ui.goaz;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.listeners.GoazLoadingInterface;
import com.valbevan.valbevan.widgets.GoazFrameLayout;

import goaz.social.DimensionUtils;

import timber.log.Timber;

public abstract class GoazLoadingFragment extends GoazFragment implements GoazLoadingInterface {

	// Children: 0 = loading, 1 = content, 2 = placeholder
	protected GoazFrameLayout mViewSwitcher;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns this view and does not add it to the
		// container itself.
		View vistaInicial = inflater.inflate(R.layout.fragment_loading, container, false);
		mViewSwitcher = (GoazFrameLayout) vistaInicial.findViewById(R.id.vs);
		// Top-centre gravity with a top margin of screen height / 4; for example, 1280 px gives
		// 320 px.
		if (isProgressBarTopGravity()) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewSwitcher.getChildAt(0).getLayoutParams();
			lp.gravity = Gravity.TOP | Gravity.CENTER;
			lp.topMargin = DimensionUtils.getScreenHeight() / 4;
		}
		// The content becomes the switcher's child at index 1, after the loading view from
		// fragment_loading.
		inflater.inflate(getContentLayout(), mViewSwitcher);
		if (getPlaceHolderLayout() != NO_PLACEHOLDER) {
			inflater.inflate(getPlaceHolderLayout(), mViewSwitcher);
		}
		return super.postOnCreateView(inflater, vistaInicial);
	}

	protected boolean isProgressBarTopGravity() {
		return false;
	}

	@LayoutRes
	protected abstract int getContentLayout();

	@LayoutRes
	protected int getPlaceHolderLayout() {
		return R.layout.layout_empty;
	}

	@Override
	public void mostrarCargando() {
		try {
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
			Timber.i("");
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
			Timber.i("");
			// Without a placeholder layout there is no child at index 2 to switch to.
			if (getPlaceHolderLayout() == NO_PLACEHOLDER) return;
			// Returning early also skips refilling the texts, so new titles only appear after
			// switching away and back.
			if (isMostrandoPlaceholder()) return;
			mViewSwitcher.setDisplayedChild(2);
			// This compares the placeholder root's own id, so a placeholder layout whose root has
			// a different id is displayed but left unfilled.
			if (mViewSwitcher.getChildAt(2).getId() == R.id.ll_placeholder) {
				mViewSwitcher.getChildAt(2).findViewById(R.id.ll_placeholder).setBackgroundColor(getColorCompact(getPlaceholderBackgroundColor()));
				((TextView) mViewSwitcher.getChildAt(2).findViewById(R.id.tv_titulo)).setText(getPlaceHolderTitulo());
				((TextView) mViewSwitcher.getChildAt(2).findViewById(R.id.tv_subtitulo)).setText(getPlaceHolderSubtitulo());
				ImageButton btnAccion = (ImageButton) mViewSwitcher.getChildAt(2).findViewById(R.id.btn_accion);
				btnAccion.setImageResource(getPlaceholderImagen());
				btnAccion.setBackground(null);
				// The first listener passed in is used, or null when none is given.
				btnAccion.setOnClickListener(
					onClickListener != null && onClickListener.length > 0 ?
						onClickListener[0] : null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected boolean isMostrandoCargando() {
		return mViewSwitcher.getDisplayedChild() == 0;
	}

	protected boolean isMostrandoContenido() {
		return mViewSwitcher.getDisplayedChild() == 1;
	}

	protected boolean isMostrandoPlaceholder() {
		return mViewSwitcher.getDisplayedChild() == 2;
	}

	/**
	 * Returns null when no placeholder was inflated, because getChildAt returns null for an index
	 * that is out of range.
	 */
	protected View getPlaceHolder() {
		return mViewSwitcher.getChildAt(2);
	}

	protected String getPlaceHolderTitulo() {
		return "";
	}

	protected int getPlaceHolderTituloTextColor() {
		return 0;
	}

	protected int getPlaceHolderTituloTextSize() {
		return 0;
	}

	protected String getPlaceHolderSubtitulo() {
		return "";
	}

	protected int getPlaceholderImagen() {
		return R.drawable.ic_expirience_empty;
	}

	@ColorRes
	protected int getPlaceholderBackgroundColor() {
		return R.color.white;
	}
}
