/*
 * Builds Glide request managers whose loads default to the corners_grey drawable as placeholder.
 * The three overloads differ only in what they pass to GlideApp.with, and each builds a fresh
 * RequestOptions for the returned manager.
 */
package com.valbevan.valbevan.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;

public class GlideUtils {
    public static RequestManager getDefaultReguestManager(Context context) {
        return GlideApp.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        // placeholder gris
                        .placeholder(R.drawable.corners_grey));
    }

    public static RequestManager getDefaultReguestManager(Activity activity) {
        // Glide ties a manager obtained from an Activity or Fragment to that component's
        // lifecycle, so its loads follow that lifecycle; the Context overload has no such
        // component to follow.
        return GlideApp.with(activity)
                .applyDefaultRequestOptions(new RequestOptions()
                        // placeholder gris
                        .placeholder(R.drawable.corners_grey));
    }

    public static RequestManager getDefaultReguestManager(Fragment fragment) {
        return GlideApp.with(fragment)
                .applyDefaultRequestOptions(new RequestOptions()
                        // placeholder gris
                        .placeholder(R.drawable.corners_grey));
    }
}
