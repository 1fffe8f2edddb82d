/* Stand-in for the Mapbox Maps SDK's LocationComponentOptions (the served SDK needs a native renderer): colours of the user location puck. */
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class LocationComponentOptions {

    private final int accuracyColor;
    private final Integer foregroundTintColor;
    private final Integer bearingTintColor;

    private LocationComponentOptions(Builder builder) {
        accuracyColor = builder.accuracyColor;
        foregroundTintColor = builder.foregroundTintColor;
        bearingTintColor = builder.bearingTintColor;
    }

    /**
     * The context is ignored and unset colours stay 0 or null, whereas the SDK's builder starts
     * from the default values in the context's resources.
     */
    public static Builder builder(@NonNull Context context) {
        return new Builder();
    }

    public static final class Builder {
        private int accuracyColor;
        private Integer foregroundTintColor;
        private Integer bearingTintColor;

        public Builder accuracyColor(@ColorInt int accuracyColor) {
            this.accuracyColor = accuracyColor;
            return this;
        }

        public Builder foregroundTintColor(@Nullable @ColorInt Integer foregroundTintColor) {
            this.foregroundTintColor = foregroundTintColor;
            return this;
        }

        public Builder bearingTintColor(@Nullable @ColorInt Integer bearingTintColor) {
            this.bearingTintColor = bearingTintColor;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}
