/*
 * Converts between the app's Region model, Mapbox bounds and coordinates, Google Places results
 * and Android locations. generarBounds turns a region's northeast and southwest corners into
 * Mapbox LatLngBounds, and the contiene overloads test a point against those bounds. The build
 * overloads create Regions from a Place, from Google Maps bounds, from Mapbox bounds, or from a
 * device location plus Mapbox bounds. Each copies the corners into Bounds and a single point into
 * the region's localizacion.
 */
package com.valbevan.valbevan.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Bounds;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Location;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.google.android.libraries.places.api.model.Place;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class RegionUtils {


    public static LatLngBounds generarBounds(@Nullable Region region){
        if(region==null)return null;
        try {
            // Any failure here, such as a region with no bounds or no corners, is caught and
            // returns null, the same result as a null region.
            Bounds bounds = region.getBounds();
            return new com.mapbox.mapboxsdk.geometry.LatLngBounds.Builder().include(new LatLng(bounds.getNortheast().getLatitud(),bounds.getNortheast().getLongitud()))
                    .include(new LatLng(bounds.getSouthwest().getLatitud(),bounds.getSouthwest().getLongitud())).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean contiene(Region region, Location ubicacion) {
        LatLngBounds latLngBounds = generarBounds(region);
        com.mapbox.mapboxsdk.geometry.LatLng latLng = new LatLng(ubicacion.getLatitud(),ubicacion.getLongitud());
        return latLngBounds.contains(latLng);
    }

    public static boolean contiene(Region region, @Nullable android.location.Location ubicacion) {
        // A null location gives false, and so does a region whose bounds cannot be built, because
        // the resulting exception is caught.
        if(ubicacion==null)return false;
        try {
            LatLngBounds latLngBounds = generarBounds(region);
            com.mapbox.mapboxsdk.geometry.LatLng latLng = new LatLng(ubicacion.getLatitude(),ubicacion.getLongitude());
            return latLngBounds.contains(latLng);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean contiene(Region region,@Nullable LatLng latLng) {
        try {
            LatLngBounds latLngBounds = generarBounds(region);
            return latLngBounds.contains(latLng);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Region build(Place place){
        Region region = new Region();
        region.setNombre(place.getName());
        // An empty or null address becomes "", so the subtitle is never null.
        region.setSubtitulo(TextUtils.isEmpty(place.getAddress())? "":place.getAddress());
        Location location = new Location();
        // Without coordinates the location keeps whatever its no-argument constructor sets.
        if(place.getLatLng()!=null){
            location.setLatitud(place.getLatLng().latitude);
            location.setLongitud(place.getLatLng().longitude);
        }
        region.setLocalizacion(location);
        com.google.android.gms.maps.model.LatLngBounds latLngBounds = place.getViewport();
        // Without a viewport the region gets no bounds, and generarBounds later returns null for
        // it.
        if(latLngBounds!=null){
            region.setBounds(new Bounds(new Location(latLngBounds.northeast.latitude,latLngBounds.northeast.longitude),new Location(latLngBounds.southwest.latitude,latLngBounds.southwest.longitude)));
        }
        return region;
    }

    public static Region build(String nombre,String introduccion, com.google.android.gms.maps.model.LatLngBounds latLngBounds){
        Region r = new Region();
        r.setNombre(nombre);
        r.setSubtitulo(introduccion);
        // The location is the centre of the given Google Maps bounds.
        r.setLocalizacion(new Location(latLngBounds.getCenter().latitude,latLngBounds.getCenter().longitude));
        r.setBounds(new Bounds(new Location(latLngBounds.northeast.latitude,latLngBounds.northeast.longitude),new Location(latLngBounds.southwest.latitude,latLngBounds.southwest.longitude)));
        return r;
    }

    /**
     * Name and subtitle are left unset; only the centre point and the corners are filled in.
     */
    public static Region build(LatLngBounds latLngBounds) {
        Region r = new Region();
        r.setLocalizacion(new Location(latLngBounds.getCenter().getLatitude(), latLngBounds.getCenter().getLongitude()));
        r.setBounds(new Bounds(new Location(latLngBounds.getNorthEast().getLatitude(),latLngBounds.getNorthEast().getLongitude()),new Location(latLngBounds.getSouthWest().getLatitude(), latLngBounds.getSouthWest().getLongitude())));
        return r;
    }

    /**
     * The location comes from the device fix and the bounds from the separate argument; the two
     * are not checked against each other.
     */
    public static Region build(android.location.Location location, LatLngBounds latLngBounds) {
        Region region = new Region();
        Location localizacion = new Location();
        localizacion.setLatitud(location.getLatitude());
        localizacion.setLongitud(location.getLongitude());
        region.setLocalizacion(localizacion);
        region.setBounds(new Bounds(new Location(latLngBounds.getNorthEast().getLatitude(),latLngBounds.getNorthEast().getLongitude()),new Location(latLngBounds.getSouthWest().getLatitude(),latLngBounds.getSouthWest().getLongitude())));
        return region;
    }
}
