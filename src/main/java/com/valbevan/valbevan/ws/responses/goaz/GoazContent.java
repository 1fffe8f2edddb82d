package com.valbevan.valbevan.ws.responses.goaz;

import android.support.annotation.Nullable;

import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Lets one content item be checked for kind and unwrapped. Every default says "not this kind" and
 * returns null, so an implementer overrides only the is/get pair for its own kind. Callers should
 * check isX before trusting getX.
 */
public interface GoazContent {

    default boolean isGuide() { return false; }

    @Nullable
    default ExperienciaFeed getGuide() { return null; }

    default boolean isPostal() { return false; }

    @Nullable
    default Postal getPostal() { return null; }

    default boolean isPlace() { return false; }

    @Nullable
    default GoazPlace getPlace() { return null; }

    default boolean isOther() { return false; }
}
