/*
 * Builds menu and toolbar entries that always show as icons rather than sitting in the overflow,
 * and recolours menu icons. The mostrar overloads add an untitled item, set its icon and force
 * SHOW_AS_ACTION_ALWAYS; some also take an id or a click listener. The Aceptar and Mas helpers
 * only choose the icon and pass the id on to mostrar. mostrarBusqueda attaches a styled SearchView
 * to a toolbar and sends each text change to a callback. tintAllIcons walks a menu and hands each
 * item to tintMenuItemIcon.
 */
package com.valbevan.valbevan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.google.android.gms.tasks.OnSuccessListener;

public class MenuUtils {
    @SuppressLint("WrongConstant")
    @NonNull
    public static MenuItem mostrar(Menu menu, @DrawableRes int icono,@Nullable int... id) {
        // Only the first id value is used. With no id or a null array the item gets Menu.NONE, so
        // mostrarAceptar(menu) gives id 0 and mostrarAceptar(menu, 5) gives id 5. The title is
        // empty, so the icon is the item's only visible content.
        MenuItem item = menu.add(Menu.NONE, id!=null&&id.length>0?id[0]:Menu.NONE, Menu.NONE, "");
        item.setIcon(icono);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return item;
    }
    @SuppressLint("WrongConstant")
    @NonNull
    public static MenuItem mostrar(Menu menu,int id, @DrawableRes int icono, MenuItem.OnMenuItemClickListener onClick) {
        MenuItem item = menu.add(Menu.NONE, id, Menu.NONE, "");
        item.setIcon(icono);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(onClick);
        return item;
    }

    @SuppressLint("WrongConstant")
    @NonNull
    public static MenuItem mostrar(Menu menu,@DrawableRes int icono, MenuItem.OnMenuItemClickListener onClick) {
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "");
        item.setIcon(icono);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(onClick);
        return item;
    }

    public static MenuItem mostrarBusqueda(Toolbar toolbar, OnSuccessListener<String> onQuery) {
        final Context context = toolbar.getContext();
        SearchView searchView = new SearchView(context);
        searchView.setQueryHint(context.getString(R.string.search_hint));
        searchView.setIconifiedByDefault(false);
        // Submit returns false, so SearchView keeps its default submit handling. Every change,
        // including clearing to an empty string, goes to onQuery and is reported as handled.
        searchView.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                onQuery.onSuccess(newText);
                return true;
            }
        });
        // The inner text field is looked up by id so it can be restyled; if it is not found, the
        // field keeps its default font and size.
        TextView searchTv = searchView.findViewById(R.id.search_src_text);
        if(searchTv!=null){
            searchTv.setTypeface(ResourcesCompat.getFont(context, R.font.libre_franklin_bold));
            searchTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
        MenuItem item = toolbar.getMenu().add(Menu.NONE, Menu.NONE, Menu.NONE, "");
        item.setIcon(R.drawable.ic_search_black_24dp_wrapper);
        item.setActionView(searchView);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.collapseActionView();
        return item;
    }
    public static MenuItem mostrarAceptar(Menu menu, @Nullable int... id) {
        return mostrar(menu, R.drawable.ic_check_accent_24dp, id!=null&&id.length>0?id[0]:Menu.NONE);
    }
    public static MenuItem mostrarAceptar(Menu menu, MenuItem.OnMenuItemClickListener onClick, @Nullable int... id) {
        // setOnMenuItemClickListener returns the same item, so the chained call still returns the
        // new item, now with the listener attached.
        return mostrar(menu, R.drawable.ic_check_accent_24dp, id!=null&&id.length>0?id[0]:Menu.NONE).setOnMenuItemClickListener(onClick);
    }

    public static MenuItem mostrarMas(Menu menu, @Nullable int... id) {
        return mostrar(menu, R.drawable.ic_more_black, id!=null&&id.length>0?id[0]:Menu.NONE);
    }

    public static MenuItem mostrarMasBlanco(Menu menu, @Nullable int... id) {
        return mostrar(menu, R.drawable.ic_more, id!=null&&id.length>0?id[0]:Menu.NONE);
    }

    public static void tintAllIcons(Menu menu, @ColorInt int color) {
        int size = menu.size();
        // The size is read once, so the menu must not gain or lose items while it is being tinted.
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            tintMenuItemIcon(color,item);
        }
    }

    public static void tintMenuItemIcon(@ColorInt int color, MenuItem item) {
        Drawable drawable = item.getIcon();
        if (drawable != null) {
            // Items without an icon are skipped. mutate() gives the drawable its own state, so the
            // tint does not carry over to other icons loaded from the same resource. The wrapped
            // drawable is set back on the item so the tint is shown.
            Drawable wrapped = DrawableCompat.wrap(drawable);
            drawable.mutate();
            DrawableCompat.setTint(wrapped, color);
            item.setIcon(wrapped);
        }
    }
}
