/* Stand-in for Mapbox navigation UI's NavigationLauncherOptions (navigation needs a native navigator that isn't served): the route and themes to navigate with. */
package com.mapbox.services.android.navigation.ui.v5;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Only the route can be read outside this class, through its package-private field; the simulation
 * flag and the theme ids are stored but never read, so they change nothing.
 */
public class NavigationLauncherOptions {

    final DirectionsRoute directionsRoute;
    private final boolean shouldSimulateRoute;
    private final Integer lightThemeResId;
    private final Integer darkThemeResId;

    private NavigationLauncherOptions(Builder builder) {
        directionsRoute = builder.directionsRoute;
        shouldSimulateRoute = builder.shouldSimulateRoute;
        lightThemeResId = builder.lightThemeResId;
        darkThemeResId = builder.darkThemeResId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private DirectionsRoute directionsRoute;
        private boolean shouldSimulateRoute;
        private Integer lightThemeResId;
        private Integer darkThemeResId;

        public Builder directionsRoute(DirectionsRoute directionsRoute) {
            this.directionsRoute = directionsRoute;
            return this;
        }

        public Builder shouldSimulateRoute(boolean shouldSimulateRoute) {
            this.shouldSimulateRoute = shouldSimulateRoute;
            return this;
        }

        public Builder lightThemeResId(Integer lightThemeResId) {
            this.lightThemeResId = lightThemeResId;
            return this;
        }

        public Builder darkThemeResId(Integer darkThemeResId) {
            this.darkThemeResId = darkThemeResId;
            return this;
        }

        public NavigationLauncherOptions build() {
            return new NavigationLauncherOptions(this);
        }
    }
}
