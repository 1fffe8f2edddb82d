/*
 * Shows a one-time explanation overlay: a fragment with a title, a description and a close button,
 * added into android.R.id.content over a dark vertical gradient. A boolean stored through
 * PreferencesUtils under the caller's key records that it was closed, and the public show returns
 * early while that flag is set, so each key is displayed until its close button is pressed once.
 * An optional listener is told when the overlay is closed.
 */
package com.valbevan.valbevan.ui.goaz;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valbevan.valbevan.R;

import goaz.social.PreferencesUtils;

public class GoazExplicacionFragment extends GoazFragment {
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_DESCRIPTION = "extra_description";
    private static final String EXTRA_KEY = "extra_key";

    private GoazExplicacionListener mListener;

    public static void show(FragmentActivity context, @StringRes int title, @StringRes int description, String key, GoazExplicacionListener... listener) {
        // The check runs before the string resources are resolved; the private overload below does
        // no check of its own.
        if (isShown(context, key)) return;
        show(context, context.getString(title), context.getString(description), key, listener);
    }

    private static void show(FragmentActivity activity, String title, String description, String key, GoazExplicacionListener... listener) {
        GoazExplicacionFragment explicacionFragment = new GoazExplicacionFragment();
        // Only the first listener is used; passing none, or a null array, leaves mListener null.
        if (listener != null && listener.length > 0) explicacionFragment.setListener(listener[0]);
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_DESCRIPTION, description);
        args.putString(EXTRA_KEY, key);
        explicacionFragment.setArguments(args);
        // The tag joins the class name and key, e.g. GoazExplicacionFragment_intro for key intro;
        // add() places the overlay over the existing content instead of replacing it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, explicacionFragment, GoazExplicacionFragment.class.getSimpleName() + "_" + key).commit();
    }

    public static boolean isShown(Context context, String key) {
        return PreferencesUtils.getBoolean(context, key, false);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_explicacion;
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        setBackground(view);
        setText(view, R.id.tv_titulo, getArguments().getString(EXTRA_TITLE));
        setText(view, R.id.tv_descripcion, getArguments().getString(EXTRA_DESCRIPTION));
    }

    @Override
    public void setupListeners(View view) {
        super.setupListeners(view);
        view.findViewById(R.id.btn_cerrar).setOnClickListener(v -> onCerrar(v));
    }

    private void onCerrar(View v) {
        // The flag is written before removal, so a later show with the same key returns early.
        // commit() only schedules the removal, so the listener runs while the fragment may still
        // be attached.
        PreferencesUtils.setBoolean(getContext(), getArguments().getString(EXTRA_KEY), true);
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        if (mListener != null) mListener.onCerrarClick();
    }

    private void setBackground(View view) {
        final ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // resize receives the drawable's size, so the gradient spans its full height: for
                // height 1000 it goes from 0x33 alpha black at y 0 to 0xE6 at y 800 and opaque
                // black at y 1000.
                return new LinearGradient(0, 0, 0, height, new int[]{0x33000000, 0xE6000000, 0xFF000000}, new float[]{0, 0.8f, 1}, Shader.TileMode.REPEAT);
            }
        };

        PaintDrawable p = new PaintDrawable();
        p.setShape(new RectShape());
        p.setShaderFactory(sf);
        view.setBackground(p);
    }

    public void setListener(GoazExplicacionListener mListener) {
        this.mListener = mListener;
    }

    public interface GoazExplicacionListener {
        void onCerrarClick();
    }
}
