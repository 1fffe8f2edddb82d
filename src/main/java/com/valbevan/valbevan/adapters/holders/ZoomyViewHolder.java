/*
 * Adds Zoomy pinch-to-zoom to image views inside a list row and removes it again when the row is
 * cleaned up. Each registration method builds a Zoomy on the image's Activity. When a zoom starts,
 * it loads the thumbnail URL with Glide into the zoomed copy and bypasses both the memory and disk
 * caches. Every view that registers without error is added to mZoomies, and limpiar walks that
 * list to unregister all of them at once.
 */
package com.valbevan.valbevan.adapters.holders;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.ablanco.zoomy.TapListener;
import com.ablanco.zoomy.ZoomListener;
import com.ablanco.zoomy.Zoomy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valbevan.valbevan.app.glide.GlideApp;

import goaz.social.ViewUtils;
import goaz.social.adapters.GoazViewHolder;

import java.util.ArrayList;

/**
 * Holder con araga Zoomy
 */

public class ZoomyViewHolder extends GoazViewHolder {

	/**
	 * Holds the views registered with Zoomy. It is created on the first successful registration
	 * and set back to null by unRegistrarZoomy. A view registered twice appears twice.
	 */
	private ArrayList<View> mZoomies;

	public ZoomyViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	@Override
	public void limpiar() {
		// Cleanup here only removes the Zoomy registrations and resets no other holder state.
		unRegistrarZoomy();
	}

	/**
	 * Sets up plain zoom with no tap handling. The cast to Activity throws if the image's context
	 * is not an Activity. The catch below then prints the error, and the view is neither
	 * registered nor tracked.
	 */
	protected void registrarZoomy(ImageView img, final String thumbnail) {
		try {
			new Zoomy.Builder((Activity) img.getContext())
					.target(img)
					.animateZooming(true)
					.enableImmersiveMode(false)
					.interpolator(new OvershootInterpolator())
					.zoomListener(new ZoomListener() {
						@Override
						public void onViewStartedZooming(View view) {
							try {
								// The zoomed copy is the last child added to the decor view
								ViewGroup vg = (ViewGroup) ((Activity) view.getContext()).getWindow().getDecorView();
								view = vg.getChildAt(vg.getChildCount() - 1);
								// If the last decor child is not an ImageView, this cast throws
								// and the error is printed. No thumbnail is then loaded into the
								// zoomed view.
								ImageView iv = (ImageView) view;
								// Because both caches are skipped, the thumbnail is fetched anew
								// each time a zoom starts.
								GlideApp.with(iv)
										.load(thumbnail)
										.centerInside()
										.skipMemoryCache(true)
										.diskCacheStrategy(DiskCacheStrategy.NONE)
										.into(iv);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onViewEndedZooming(View view) {
							// image unzoomed
						}
					})
					.register();

			// Tracking happens only after register returns, so a failure anywhere in the builder
			// chain leaves the view out of mZoomies.
			if (mZoomies == null) mZoomies = new ArrayList<>();

			mZoomies.add(img);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same zoom setup, and a tap on the image calls ViewUtils.simulateClick with the
	 * row's itemView.
	 */
	protected void registrarZoomyTap(ImageView img, final String thumbnail) {
		try {
			new Zoomy.Builder((Activity) img.getContext())
					.target(img)
					.animateZooming(true)
					.enableImmersiveMode(false)
					.interpolator(new OvershootInterpolator())
					.tapListener(view -> ViewUtils.simulateClick(itemView))
					.zoomListener(new ZoomListener() {
						@Override
						public void onViewStartedZooming(View view) {
							try {
								ViewGroup vg = (ViewGroup) ((Activity) view.getContext()).getWindow().getDecorView();
								view = vg.getChildAt(vg.getChildCount() - 1);
								ImageView iv = (ImageView) view;
								GlideApp.with(iv)
										.load(thumbnail)
										.centerInside()
										.skipMemoryCache(true)
										.diskCacheStrategy(DiskCacheStrategy.NONE)
										.into(iv);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onViewEndedZooming(View view) {
							// image unzoomed
						}
					})
					.register();

			if (mZoomies == null) mZoomies = new ArrayList<>();

			mZoomies.add(img);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes a caller-supplied TapListener instead of forwarding the tap to the row.
	 */
	protected void registrarZoomyTap(ImageView img, TapListener tapListener, final String thumbnail) {
		try {
			new Zoomy.Builder((Activity) img.getContext())
					.target(img)
					.animateZooming(true)
					.enableImmersiveMode(false)
					.interpolator(new OvershootInterpolator())
					.tapListener(tapListener)
					.zoomListener(new ZoomListener() {
						@Override
						public void onViewStartedZooming(View view) {
							try {
								ViewGroup vg = (ViewGroup) ((Activity) view.getContext()).getWindow().getDecorView();
								view = vg.getChildAt(vg.getChildCount() - 1);
								ImageView iv = (ImageView) view;
								GlideApp.with(iv)
										.load(thumbnail)
										.centerInside()
										.skipMemoryCache(true)
										.diskCacheStrategy(DiskCacheStrategy.NONE)
										.into(iv);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onViewEndedZooming(View view) {
							// image unzoomed
						}
					})
					.register();

			if (mZoomies == null) mZoomies = new ArrayList<>();

			mZoomies.add(img);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unregisters every tracked view, then drops the list so the next registration starts a fresh
	 * one. A null list means nothing is registered, and the method returns at once.
	 */
	private void unRegistrarZoomy() {
		try {
			if (mZoomies == null) return;

			for (View zoomy : mZoomies) {
				Zoomy.unregister(zoomy);
			}

			mZoomies.clear();
			mZoomies = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
