/*
 * Wraps Mapbox and Google map utilities. It turns a directions route into a polyline, requests
 * routes asynchronously, starts turn-by-turn navigation, tints drawables, builds square bounds
 * around a point and loads static map images. All the bounds helpers use the same spherical offset
 * math and differ only in input type and in whether they return Mapbox or Google bounds. Route
 * requests return at once and deliver results through the given Retrofit callback.
 */
package com.valbevan.valbevan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.google.maps.android.SphericalUtil;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.staticmap.v1.MapboxStaticMap;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.services.android.navigation.ui.v5.NavigationLauncher;
import com.mapbox.services.android.navigation.ui.v5.NavigationLauncherOptions;

import goaz.social.UnitLocale;

import java.util.List;
import java.util.Locale;

import retrofit2.Callback;

import timber.log.Timber;

public class MapBoxUtils {

    /**
     * Draws at 70% opacity with the given colour and width; each point of the decoded route
     * geometry becomes a vertex, in order.
     */
    public static PolylineOptions generarPolyline(DirectionsRoute currentRoute, int color, int width) {

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(color);
        polylineOptions.alpha(0.7f);
        polylineOptions.width(width);

        // La geometría de la ruta viene codificada con precisión 6
        LineString lineString = LineString.fromPolyline(currentRoute.geometry()
                , Constants.PRECISION_6);
        // GeoJSON points store longitude before latitude, so latitude() and longitude() are read
        // by name when each LatLng is built.
        List<Point> coordinates = lineString.coordinates();
        Timber.i("Tamaño de posiciones de la ruta: %s", coordinates.size());
        for (Point coordinate : coordinates) {
            polylineOptions.add(new LatLng(coordinate.latitude()
                    , coordinate.longitude()));
        }
        return polylineOptions;
    }

    public static LatLng getLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Builds a Directions request with the full overview geometry, congestion annotations, steps,
     * banner and voice instructions in the device language, and no alternatives. Voice units are
     * imperial when UnitLocale says to convert and metric otherwise. Waypoints are added in list
     * order between origin and destination, and then the call is enqueued. The returned object
     * gives the caller a handle on the request in flight; the response arrives only through the
     * callback.
     */
    public static MapboxDirections obtenerRuta(String profile
            , Point origen, Point destino, List<Point> waypoints
            , Callback<DirectionsResponse> callback){
        MapboxDirections.Builder builder = MapboxDirections.builder()
                .accessToken("YOUR_MAPBOX_ACCESS_TOKEN")
                .profile(profile)
                .origin(origen)
                .destination(destino)
                .overview("full")
                .annotations("congestion")
                .language(Locale.getDefault())
                .bannerInstructions(true)
                .voiceInstructions(true)
                .voiceUnits(UnitLocale.shouldConvertToImperial() ? "imperial" : "metric")
                .alternatives(false)
                .steps(true);

        // Null or empty waypoints mean a direct route from origin to destination.
        if (waypoints != null && waypoints.size() > 0) {
            for (Point waypoint : waypoints) {
                builder.addWaypoint(waypoint);
            }
        }

        MapboxDirections directions = builder.build();
        directions.enqueueCall(callback);
        return directions;
    }

    /**
     * Starts the real, non-simulated navigation UI for the route. The same dark style is passed as
     * both the light and the dark theme, so the view looks the same in either mode.
     */
    public static void lanzarNavegador(Activity activity, DirectionsRoute directionsRoute) {
        NavigationLauncherOptions options = NavigationLauncherOptions.builder()
                .shouldSimulateRoute(false)
                .directionsRoute(directionsRoute)
                .lightThemeResId(R.style.GoazNavigationViewDark)
                .darkThemeResId(R.style.GoazNavigationViewDark)
                .build();
        NavigationLauncher.startNavigation(activity, options);
    }

    /**
     * Returns the drawable untinted when color is null. Otherwise mutate gives it its own state,
     * so the tint does not spread to other drawables loaded from the same resource. Lollipop and
     * later use setTint; older versions use a SRC_IN colour filter. Both replace the icon colour
     * with color while keeping its alpha.
     */
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableRes, @ColorInt Integer color) {
        Drawable d = ContextCompat.getDrawable(context, drawableRes);
        if (color == null) {
            return d;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            d = d.mutate();
            d.setTint(color);
        } else {
            d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return d;
    }

    /**
     * Moves the point by distance × √2 towards the south-west (225°) and the north-east (45°);
     * these diagonal points are the corners of a square whose sides lie distance metres from the
     * centre. For 50 m each corner is about 70.7 m away and the box is about 100 m wide. The
     * corners are computed with Google LatLng and then converted to Mapbox LatLng.
     */
    public static LatLngBounds getBounds(Location location, int distanceInMeters) {
        com.google.android.gms.maps.model.LatLng southwestCorner =
                SphericalUtil.computeOffset(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), distanceInMeters*Math.sqrt(2.0), 225.0);
        com.google.android.gms.maps.model.LatLng northeastCorner =
                SphericalUtil.computeOffset(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), distanceInMeters*Math.sqrt(2.0), 45.0);

        return new LatLngBounds.Builder().include(new LatLng(northeastCorner.latitude, northeastCorner.longitude)).include(new LatLng(southwestCorner.latitude, southwestCorner.longitude)).build();
    }

    /**
     * Builds the same square as the Location overload, from a Mapbox LatLng.
     */
    public static LatLngBounds getBounds(LatLng latLng, int distanceInMeters) {
        com.google.android.gms.maps.model.LatLng southwestCorner =
                SphericalUtil.computeOffset(new com.google.android.gms.maps.model.LatLng(latLng.getLatitude(), latLng.getLongitude()), distanceInMeters*Math.sqrt(2.0), 225.0);
        com.google.android.gms.maps.model.LatLng northeastCorner =
                SphericalUtil.computeOffset(new com.google.android.gms.maps.model.LatLng(latLng.getLatitude(), latLng.getLongitude()), distanceInMeters*Math.sqrt(2.0), 45.0);

        return new LatLngBounds.Builder().include(new LatLng(northeastCorner.latitude, northeastCorner.longitude)).include(new LatLng(southwestCorner.latitude, southwestCorner.longitude)).build();
    }

    /**
     * Uses the same corner math but returns Google LatLngBounds, built directly from the Google
     * corner points.
     */
    public static com.google.android.gms.maps.model.LatLngBounds getBoundsGoogle(Location location, int distanceInMeters) {

        com.google.android.gms.maps.model.LatLng southwestCorner =
                SphericalUtil.computeOffset(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), distanceInMeters*Math.sqrt(2.0), 225.0);
        com.google.android.gms.maps.model.LatLng northeastCorner =
                SphericalUtil.computeOffset(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), distanceInMeters*Math.sqrt(2.0), 45.0);

        return new com.google.android.gms.maps.model.LatLngBounds.Builder().include(northeastCorner).include(southwestCorner).build();
    }

    public static com.google.android.gms.maps.model.LatLngBounds getBoundsGoogle(LatLng location, int distanceInMeters) {

        com.google.android.gms.maps.model.LatLng southwestCorner =
                SphericalUtil.computeOffset(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), distanceInMeters*Math.sqrt(2.0), 225.0);
        com.google.android.gms.maps.model.LatLng northeastCorner =
                SphericalUtil.computeOffset(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), distanceInMeters*Math.sqrt(2.0), 45.0);

        return new com.google.android.gms.maps.model.LatLngBounds.Builder().include(northeastCorner).include(southwestCorner).build();
    }

    /**
     * Address.getLatitude and getLongitude throw when the address has no coordinates, and nothing
     * here catches that.
     */
    public static com.google.android.gms.maps.model.LatLngBounds getBoundsGoogle(Address address, int distanceInMeters) {

        com.google.android.gms.maps.model.LatLng southwestCorner =
                SphericalUtil.computeOffset(new com.google.android.gms.maps.model.LatLng(address.getLatitude(), address.getLongitude()), distanceInMeters*Math.sqrt(2.0), 225.0);
        com.google.android.gms.maps.model.LatLng northeastCorner =
                SphericalUtil.computeOffset(new com.google.android.gms.maps.model.LatLng(address.getLatitude(), address.getLongitude()), distanceInMeters*Math.sqrt(2.0), 45.0);

        return new com.google.android.gms.maps.model.LatLngBounds.Builder().include(northeastCorner).include(southwestCorner).build();
    }

    /**
     * Builds a Mapbox Static Images URL centred on lat/lng at zoom 14 with the light-v9 style and
     * no retina scaling, then lets Glide load it into the view with a transparent placeholder.
     * Point.fromLngLat takes longitude first, hence the order of the arguments. Exceptions are
     * printed and the view is left as it was.
     */
    public static void setStaticMap(ImageView imageView, final int width, final int height, final double lat, final double lng) {
        try {
            MapboxStaticMap staticImage = MapboxStaticMap.builder()
                    .accessToken("YOUR_MAPBOX_ACCESS_TOKEN")
                    .styleId("light-v9")
                    .cameraPoint(Point.fromLngLat(lng, lat))
                    .cameraZoom(14)
                    .width(Math.min(width, 1280)) // no pueden ser mayor de 1280
                    .height(Math.min(height, 1280))
                    .retina(false)
                    .build();
            GlideApp.with(imageView)
                    .load(staticImage.url().toString())
                    .placeholder(android.R.color.transparent)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
