/*
 * Static helpers for the toolbar with id toolbar: applying a ToolbarConfig, switching the
 * navigation icon between close and accept while recording that choice in the view tag, toggling
 * menu items together with toolbar and status bar colors, and reading the theme's action bar
 * height. The get methods look the toolbar up by id and may return null. Most helpers wrap their
 * work in a catch-all that prints the stack trace, so a missing toolbar or resource is logged
 * instead of thrown to the caller.
 */
package com.valbevan.valbevan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;

import goaz.social.DimensionUtils;
import goaz.social.ReflectionUtils;
import goaz.social.ViewUtils;

import java.lang.reflect.Field;

public class ToolbarUtils {

    /**
     * Any exception, including a null toolbar in the config, is caught and printed, so a toolbar
     * can be left half configured.
     */
    public static void setupToolBar(final ToolbarConfig config) {
        try {
            final Toolbar toolbar = config.toolbar;
            final Context context = toolbar.getContext();
            if (config.background != 0) {
                toolbar.setBackgroundColor(ContextCompat.getColor(context, config.background));
            }
            if (config.back) {
                // Takes a drawable resource id; the default from the builder is the back arrow.
                toolbar.setNavigationIcon(config.navigationIcon);
            } else {
                toolbar.setNavigationIcon(null);
            }
            boolean tieneTitulo = !TextUtils.isEmpty(config.titulo);
            // Glide loads the logo asynchronously, crops it to a circle at 40 dp square, and sets
            // it as the toolbar logo only when the image is ready.
            if (!TextUtils.isEmpty(config.logo)) {
                GlideApp.with(context)
                        .load(config.logo)
                        .circleCrop()
                        .override(DimensionUtils.convertDpToPixelInt(40.0F, context))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                toolbar.setLogo(resource);
                            }
                        });
                if (tieneTitulo) {
                    // The leading spaces keep the text apart from the logo; e.g. a title "Perfil"
                    // becomes "  Perfil". This changes the config object itself.
                    config.titulo = "  " + config.titulo;
                }
                if (!TextUtils.isEmpty(config.subtitulo)) {
                    config.subtitulo = "  " + config.subtitulo;
                }
            }
            if (tieneTitulo) {
                toolbar.setTitle(config.titulo);
                boolean tieneSubtitulo = !TextUtils.isEmpty(config.subtitulo);
                if (tieneSubtitulo) {
                    toolbar.setSubtitle(config.subtitulo);
                    // The text appearance is set before the colors so the explicit colors win over
                    // whatever the style defines.
                    toolbar.setTitleTextAppearance(context, R.style.GoazToolbarTitleWithSubTitle);
                    toolbar.setTitleTextColor(ContextCompat.getColor(context, config.tituloColor));
                    toolbar.setSubtitleTextColor(ContextCompat.getColor(context, config.subtituloColor));
                } else {
                    // Clearing the subtitle keeps an earlier subtitle from staying visible on a
                    // reused toolbar.
                    toolbar.setSubtitle("");
                    toolbar.setTitleTextAppearance(context, R.style.GoazToolbarTitle);
                    toolbar.setTitleTextColor(ContextCompat.getColor(context, config.tituloColor));
                }
            } else {
                toolbar.setTitle("");
                toolbar.setTitleTextAppearance(context, R.style.GoazToolbarTitle);
                toolbar.setTitleTextColor(ContextCompat.getColor(context, config.tituloColor));
            }
            // Stored as a Boolean; isChanged converts it back through its string form.
            toolbar.setTag(config.tag);
            if (config.onClickListener != null) {
                toolbar.setOnClickListener(config.onClickListener);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ViewUtils.setSelectableItemBackgroundBordeless(context, toolbar);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads Toolbar's private mTitleTextView field by reflection.
     */
    private static TextView getTitleTextView(Toolbar toolbar) {
        Field field = ReflectionUtils.findField(Toolbar.class, "mTitleTextView", TextView.class);
        field.setAccessible(true);
        return (TextView) ReflectionUtils.getField(field, toolbar);
    }

    public static TextView getTitleTextView(AppCompatActivity activity) {
        return getTitleTextView(get(activity));
    }

    /**
     * Items are compared by reference, so only that one item keeps its visibility. Visible gives a
     * colorPrimary toolbar and colorPrimaryDark status bar; hidden gives a white toolbar and
     * grey_400 status bar.
     */
    public static void setItemsVisibility(AppCompatActivity activity, Menu menu, MenuItem exception, boolean visible) {
        try {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item != exception) {
                    item.setVisible(visible);
                }
            }
            get(activity).setBackgroundColor(
                    visible ? ContextCompat.getColor(activity, R.color.colorPrimary) : ContextCompat.getColor(activity, R.color.white)
            );
            setStatusBarColor(activity, visible ? R.color.colorPrimaryDark : R.color.grey_400);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setStatusBarColor(AppCompatActivity activity, @ColorRes int color) {
        try {
            // Cambia el color de la barra superior
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(activity, color));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    public static Toolbar get(Activity activity) {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    @Nullable
    public static Toolbar get(@NonNull View v) {
        return (Toolbar) v.findViewById(R.id.toolbar);
    }

    /**
     * The value is used directly as pixels, with no dp conversion, and a missing toolbar is not
     * caught here.
     */
    public static void setElevation(AppCompatActivity activity, int elevation) {
        ViewCompat.setElevation(get(activity), elevation);
    }

    public static void setNagivationIcon(Activity activity, @DrawableRes int icon) {
        try {
            get(activity).setNavigationIcon(icon);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A false tag marks the close state, which isChanged reports as false.
     */
    public static void setCloseIcon(AppCompatActivity activity) {
        try {
            get(activity).setTag(false);
            setNagivationIcon(activity, R.drawable.ic_close_grey_33_24dp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setCloseIcon(@NonNull Toolbar toolbar) {
        try {
            toolbar.setTag(false);
            toolbar.setNavigationIcon(R.drawable.ic_close_grey_33_24dp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A true tag marks the accept state, which isChanged reports as true.
     */
    public static void setAcceptIcon(FragmentActivity activity) {
        try {
            get(activity).setTag(true);
            setNagivationIcon(activity, R.drawable.ic_accept_accent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setAcceptIcon(@NonNull Toolbar toolbar) {
        try {
            toolbar.setTag(true);
            toolbar.setNavigationIcon(R.drawable.ic_accept_accent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Boolean.valueOf on a string is true only for "true", ignoring case; a null tag throws, which
     * is caught, giving false. E.g. after setAcceptIcon it returns true, after setCloseIcon false.
     */
    public static boolean isChanged(@NonNull Toolbar toolbar) {
        try {
            return Boolean.valueOf((toolbar.getTag().toString()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Resolves actionBarSize from the context's theme, returning -1 when the attribute is not set;
     * the TypedArray is recycled before returning.
     */
    public static int getToolBarHeight(Context context) {
        int[] attrs = {R.attr.actionBarSize};
        TypedArray ta = context.obtainStyledAttributes(attrs);
        int toolBarHeight = ta.getDimensionPixelSize(0, -1);
        ta.recycle();
        return toolBarHeight;
    }
}
