/*
 * Collects toolbar settings through a fluent builder and applies them to an Android Toolbar when
 * build() is called. A builder starts either from an activity, whose view with id toolbar is
 * looked up, or from a Toolbar given directly; setters overwrite the builder's defaults. build()
 * copies the builder's values into a ToolbarConfig for ToolbarUtils.setupToolBar, then, for the
 * activity variant, installs the toolbar as the support action bar, and finally attaches the
 * navigation listener and the elevation. The menu helpers and the resource-id forms of setTitulo
 * and setSubtitulo read the toolbar at once, so they fail if the activity has no such view.
 */
package com.valbevan.valbevan.utils;

import android.support.annotation.ColorRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.valbevan.valbevan.R;

import goaz.social.DimensionUtils;

public class ToolbarConfig {
    /**
     * Written to the toolbar's view tag by setupToolBar; ToolbarUtils.isChanged reads it back as a
     * boolean.
     */
    public boolean tag;
    public Toolbar toolbar;
    int navigationIcon;

    /**
     * A color resource id; setupToolBar skips the background when this is 0.
     */
    @ColorRes
    public int background;
    String logo;
    /**
     * May be rewritten by setupToolBar, which prefixes two spaces when a logo is shown.
     */
    public String titulo;
    @ColorRes
    int tituloColor;
    String subtitulo;
    @ColorRes
    int subtituloColor;
    public boolean back;
    /**
     * In dp; build() converts it to pixels before applying it.
     */
    public int elevation;
    private View.OnClickListener navigationClickListener;
    View.OnClickListener onClickListener;

    private ToolbarConfig(Builder builder) {
        this.toolbar = builder.toolbar;
        this.background = builder.background;
        this.logo = builder.logo;
        this.titulo = builder.titulo;
        this.tituloColor = builder.tituloColor;
        this.subtitulo = builder.subtitulo;
        this.subtituloColor = builder.subtituloColor;
        this.back = builder.back;
        this.navigationIcon = builder.navigationIcon;
        this.elevation = builder.elevation;
        this.navigationClickListener = builder.navigationClickListener;
        this.onClickListener = builder.onClickListener;
        this.tag = builder.tag;
    }

    public static Builder newBuilder(AppCompatActivity appCompatActivity) {
        return new Builder().setToolbar(appCompatActivity);
    }

    public static Builder newBuilder(Toolbar toolbar) {
        return new Builder().setToolbar(toolbar);
    }

    public static final class Builder {
        AppCompatActivity activity;
        private Toolbar toolbar;
        /**
         * Defaults: white background, back navigation enabled with the arrow icon, and an
         * elevation of 6 dp.
         */
        private int background = R.color.white;
        private String logo;
        private String titulo;
        public int tituloColor = R.color.texto_activo;
        private String subtitulo;
        public int subtituloColor = R.color.toolbar_subtitle;
        private boolean back = true;
        private int navigationIcon = R.drawable.arrow_back_24_px;
        private int elevation = 6;
        private View.OnClickListener navigationClickListener;
        private View.OnClickListener onClickListener;
        private boolean tag = false;

        private Builder() {

        }

        /**
         * Adds the item to the toolbar's menu at once rather than at build(), so it works only
         * after a toolbar has been set.
         */
        public Builder addMenu(int actionId, int drawable, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
            MenuUtils.mostrar(toolbar.getMenu(), drawable, onMenuItemClickListener);
            return this;
        }

        public Builder addMenuAceptar(MenuItem.OnMenuItemClickListener onActionAceptarClickListener) {
            MenuUtils.mostrarAceptar(toolbar.getMenu(), onActionAceptarClickListener);
            return this;
        }

        private Builder setToolbar(AppCompatActivity activity) {
            this.activity = activity;
            toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
            return this;
        }

        private Builder setToolbar(Toolbar toolbar) {
            this.toolbar = toolbar;
            return this;
        }

        public Builder setBackground(@ColorRes int background) {
            this.background = background;
            return this;
        }

        public Builder setNavigationIcon(int navigationIcon) {
            this.navigationIcon = navigationIcon;
            return this;
        }

        /**
         * Changes only the icon; whether any navigation icon shows still depends on setBack, which
         * defaults to true.
         */
        public Builder back() {
            navigationIcon = R.drawable.arrow_back_24_px;
            return this;
        }

        public Builder close() {
            navigationIcon = R.drawable.ic_close_grey_33_24dp;
            return this;
        }

        public Builder accept() {
            navigationIcon = R.drawable.ic_accept_accent;
            return this;
        }

        public Builder setLogo(String logo) {
            this.logo = logo;
            return this;
        }

        /**
         * Resolves the string resource through the toolbar's context right away, so the toolbar
         * must already be set.
         */
        public Builder setTitulo(int titulo) {
            this.titulo = toolbar.getContext().getString(titulo);
            return this;
        }

        public Builder setTitulo(String titulo) {
            this.titulo = titulo;
            return this;
        }

        public Builder setTituloColor(int tituloColor) {
            this.tituloColor = tituloColor;
            return this;
        }

        public Builder setSubtitulo(int subtitulo) {
            this.subtitulo = toolbar.getContext().getString(subtitulo);
            return this;
        }

        public Builder setSubtitulo(String subtitulo) {
            this.subtitulo = subtitulo;
            return this;
        }

        public Builder setSubtituloColor(int subtituloColor) {
            this.subtituloColor = subtituloColor;
            return this;
        }

        /**
         * With false, setupToolBar clears the navigation icon whatever navigationIcon holds, and
         * build() turns off home-as-up on the action bar.
         */
        public Builder setBack(boolean back) {
            this.back = back;
            return this;
        }

        public Builder setElevation(int elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder tag(boolean tag) {
            this.tag = tag;
            return this;
        }

        public Builder setNavigationClickListener(View.OnClickListener navigationClickListener) {
            this.navigationClickListener = navigationClickListener;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder transparent() {
            this.background = R.color.transparent;
            return this;
        }

        public Builder semiTransparent() {
            this.background = R.color.black_30_translucent;
            return this;
        }

        /**
         * Applies every setting and returns the same toolbar; throws IllegalArgumentException when
         * no toolbar was found or given.
         */
        public Toolbar build() {
            if (toolbar == null) {
                throw new IllegalArgumentException("Toolbar necesario");
            }
            ToolbarUtils.setupToolBar(new ToolbarConfig(this));
            // Only the activity-based builder sets activity, so a builder made from a bare Toolbar
            // never becomes the support action bar.
            if (activity != null) {
                activity.setSupportActionBar(toolbar);
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(back);
                    actionBar.setHomeButtonEnabled(back);
                }
            }
            if (navigationClickListener != null) {
                this.toolbar.setNavigationOnClickListener(navigationClickListener);
            }
            // For example, the default elevation of 6 is passed as dp and converted for this
            // toolbar's display before being set.
            ViewCompat.setElevation(toolbar, DimensionUtils.convertDpToPixel(elevation, toolbar.getContext()));
            return toolbar;
        }
    }
}
