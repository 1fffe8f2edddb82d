/*
 * Wraps one feed item of unknown type and answers GoazContent queries by checking the item's
 * runtime class.
 */
package com.valbevan.valbevan.model.novedades;

import android.support.annotation.Nullable;

import com.valbevan.valbevan.ws.responses.goaz.GoazContent;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.home.Banner;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

public class Novedad implements GoazContent {

    private Object item;

    public Novedad(Object item) {
        this.item = item;
    }


    @Override
    public boolean isGuide() {
        return item instanceof ExperienciaFeed;
    }

    @Override
    public boolean isPostal() {
        return item instanceof Postal;
    }

    @Nullable
    @Override
    public ExperienciaFeed getGuide() {
        // The getters cast without checking: they return null for a null item and throw
        // ClassCastException for any other type, so isGuide or isPostal guard them; getBanner has
        // no such test here.
        return ((ExperienciaFeed) item);
    }

    @Nullable
    @Override
    public Postal getPostal() {
        return (Postal) item;
    }

    public Banner getBanner() {
        return (Banner) item;
    }
}
