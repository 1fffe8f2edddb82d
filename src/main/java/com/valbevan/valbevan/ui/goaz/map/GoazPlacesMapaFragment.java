/*
 * Shows places as symbols on a Mapbox map and lets the user pick one. In interactive mode it
 * restyles the map when the style loads. mostrarPlaces creates one symbol per place and records
 * symbol id → Place in mRelacionSymbolsPlaces, which is the only way later code gets from a symbol
 * back to its place. Selection is shared in the inherited mSymbolSelected: resaltarPlace,
 * onAnnotationClick and desResaltarPlace enlarge or reset it and push the change through
 * mSymbolManager. ajustarPlaces fits the camera to all symbols, and limpiarMapa and onDestroyView
 * empty the map so stale ids cannot resolve.
 */
package com.valbevan.valbevan.ui.goaz.map;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.app.glide.MarkerTarget;
import com.valbevan.valbevan.utils.MapBoxUtils;
import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.plugins.building.BuildingPlugin;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;

import goaz.social.CollectionsUtils;
import goaz.social.DimensionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class GoazPlacesMapaFragment extends GoazMapaFragment {

    /**
     * Keyed by Symbol id, so a place shown twice gets two entries; cleared in limpiarMapa and
     * onDestroyView.
     */
    private ArrayMap<Long, Place> mRelacionSymbolsPlaces;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mRelacionSymbolsPlaces = new ArrayMap<>();
    }

    @Override
    public void onStyleLoaded(@NonNull Style style) {
        // Only in interactive mode: hide POIs, add 3D buildings and the satellite layer, and
        // restyle house numbers; the superclass step runs afterwards in both modes.
        if (mConfiguracionMapa.isModoInteractuable()) {
            mostrarPois(style, false);
            setupBuildingPlugin(style);
            setupChangeStyle(style);
            mostrarNumeroCalle(style);
        }
        super.onStyleLoaded(style);
    }

    private void mostrarNumeroCalle(Style style) {
        // The layer may be absent from the loaded style, so every change sits behind the null
        // check; labels appear from zoom 14.
        Layer buildingLayer = style.getLayer("building-number-label");
        if (buildingLayer != null) {
            buildingLayer.setMinZoom(14f);
            // Difuminado del halo del texto
            buildingLayer.setProperties(PropertyFactory.textHaloBlur(10f));
            // Tamaño de la fuente
            buildingLayer.setProperties(PropertyFactory.textSize(10f));
            // Color del texto
            buildingLayer.setProperties(PropertyFactory.textColor(ContextCompat.getColor(getContext(), R.color.colorAccent)));
            buildingLayer.setProperties(PropertyFactory.textOpacity(1f));
        }
    }

    /**
     * Passing false hides the "poi-label" layer; the layer stays in the style, so true shows it
     * again.
     */
    private void mostrarPois(Style style, boolean mostrar) {
        try {
            Layer poiLabelLayer = style.getLayer("poi-label");
            if (poiLabelLayer != null) {
                poiLabelLayer.setProperties(PropertyFactory.visibility(mostrar ? "visible" : "none"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupBuildingPlugin(Style style) {
        try {
            BuildingPlugin buildingPlugin = new BuildingPlugin(map, mapboxMap, style);
            // Buildings extrude from zoom 14 and the layer stops at 18, where the satellite layer
            // below starts to fade in.
            buildingPlugin.setMinZoomLevel(14f);
            buildingPlugin.setVisibility(true);
            style.getLayer("mapbox-android-plugin-3d-buildings").setMaxZoom(18);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupChangeStyle(Style style) {
        try {
            style.addSource(new RasterSource("SATELLITE_RASTER_SOURCE_ID", "mapbox://mapbox.satellite", 512));

            // Opacity follows zoom linearly: 0 up to 18, 0.5 at 19, fully opaque from 20, so
            // satellite imagery only replaces the vector map when zoomed far in.
            style.addLayer(new RasterLayer(
                    "SATELLITE_RASTER_LAYER_ID", "SATELLITE_RASTER_SOURCE_ID")
                    .withProperties(PropertyFactory.rasterOpacity(Expression.interpolate(Expression.linear(), Expression.zoom(),
                            Expression.stop(18, 0), Expression.stop(20, 1)))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void limpiarMapa() {
        super.limpiarMapa();
        try {
            // Emptying the id map and selection first keeps getMarkerResaltado and tienePlaces
            // from reporting places whose symbols were removed.
            if (mRelacionSymbolsPlaces != null && mRelacionSymbolsPlaces.size() > 0) {
                mRelacionSymbolsPlaces.clear();
            }

            if (mSymbolSelected != null) {
                mSymbolSelected = null;
            }

            // Removes legacy-API polylines from mapboxMap; symbols are handled separately.
            List<Polyline> polylineList = mapboxMap.getPolylines();

            for (Polyline polyline : polylineList) {
                mapboxMap.removePolyline(polyline);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mostrarPlace(Place place) {
        mostrarPlaces(Collections.singletonList(place));
    }

    public void mostrarPlaces(List<? extends Place> places) {
        try {
            // Null or empty input and a style that is not loaded yet both return silently; the
            // places are dropped, not queued.
            if (places == null || places.size() == 0) {
                return;
            }

            if (mapboxMap.getStyle() == null) {
                return;
            }

            Timber.i("Cantidad: %s", places.size());

            List<SymbolOptions> symbolOptions = new ArrayList<>();

            Style style = mapboxMap.getStyle();

            for (Place place : places) {
                symbolOptions.add(new SymbolOptions()
                        .withLatLng(new LatLng(place.getLatitud(), place.getLongitud()))
                        .withIconImage(place.getIcono()));
            }

            // Creates all symbols in one call; the loop below pairs symbolList.get(i) with
            // places.get(i), relying on the returned list having the same order as symbolOptions.
            List<Symbol> symbolList = mSymbolManager.create(symbolOptions);

            for (int i = 0; i < symbolList.size(); i++) {
                Symbol symbol = symbolList.get(i);

                mRelacionSymbolsPlaces.put(symbol.getId(), places.get(i));

                // Only icons the style does not have yet are fetched; the bitmap goes to a
                // MarkerTarget built from the style, the manager and this symbol. An empty icon
                // name loads the place's drawable resource instead of the string.
                if (style.getImage(symbol.getIconImage()) == null) {
                    // Sin URL de icono se carga el recurso local del lugar
                    GlideApp.with(this)
                            .asBitmap()
                            .load(
                                    TextUtils.isEmpty(symbol.getIconImage()) ?
                                            (Object) places.get(i).getIconoRes() : (Object) symbol.getIconImage())
                            .into(new MarkerTarget(
                                    getContext(),
                                    style,
                                    mSymbolManager,
                                    symbol));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resaltarPlace(@NonNull Place place) {
        // Holds at most the previous and the new selection so both go to mSymbolManager in one
        // update.
        List<Symbol> symbolsActualizados = new ArrayList<>(2);
        Symbol symbolSelected = null;
        try {
            animarCamara(place.getLatitud(), place.getLongitud(), 14d, 1000);

            if (mSymbolSelected != null) {
                mSymbolSelected.setIconSize(1f);
                mSymbolSelected.setZIndex(0);
                symbolsActualizados.add(mSymbolSelected);
                mSymbolSelected = null;
            }

            // Finds the symbol id whose recorded Place matches; if the place was never shown the
            // lookup fails into the catch.
            Long id = CollectionsUtils.getKeyByValue(mRelacionSymbolsPlaces, place);
            symbolSelected = mSymbolManager.getAnnotations().get(id);
            symbolSelected.setIconSize(1.5f);
            symbolSelected.setZIndex(1);

            symbolsActualizados.add(symbolSelected);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (symbolsActualizados.size() > 0) {
                mSymbolManager.update(symbolsActualizados);
            }
            if (symbolSelected != null) {
                mSymbolSelected = symbolSelected;
            }
        }
    }

    public void desResaltarPlace() {
        try {
            if (mSymbolSelected != null) {
                mSymbolSelected.setIconSize(1f);
                mSymbolSelected.setZIndex(0);
                mSymbolManager.update(mSymbolSelected);
                mSymbolSelected = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public Place getMarkerResaltado() {
        if (mSymbolSelected == null) {
            return null;
        }
        return mRelacionSymbolsPlaces.get(mSymbolSelected.getId());
    }

    /**
     * Optional extra top padding in pixels; only the first value is used and none means 0.
     */
    public void ajustarPlaces(@Nullable int... paddingTop) {
        try {
            LatLngBounds markersBounds = getMarkersBounds();

            if (markersBounds != null) {
                Timber.i("Bounds %s", markersBounds.toString());
                // Padding is 32dp in pixels plus paddingTop[0]; at density 2 with 100 passed that
                // is 64 + 100 = 164 px on every side.
                int distance = DimensionUtils.convertDpToPixelInt(32f, getContext());

                // Tilt is reset instantly before the animated fit, so the bounds are applied to a
                // flat camera.
                if (mapboxMap.getCameraPosition().tilt != 0) {
                    mapboxMap.moveCamera(CameraUpdateFactory.tiltTo(0));
                }

                mapboxMap.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(markersBounds,
                                distance + (paddingTop != null && (paddingTop.length > 0) ? paddingTop[0] : 0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always clears the selection, even when there is nothing to fit or the camera call
            // fails.
            desResaltarPlace();
        }
    }

    /**
     * Adds a marker through the legacy marker API with a local drawable; it gets no Symbol and no
     * entry in mRelacionSymbolsPlaces, so it cannot be selected or fitted.
     */
    public void mostrarPlace(Place place, @DrawableRes int iconoRes) {
        try {
            mapboxMap.addMarker(new MarkerOptions()
                    .position(new LatLng(place.getLatitud(), place.getLongitud()))
                    .icon(IconFactory.getInstance(getContext()).fromResource(iconoRes)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private LatLngBounds getMarkersBounds() {
        // Two or more symbols give their enclosing bounds; exactly one is widened with
        // MapBoxUtils.getBounds and 500; none, or any error, gives null.
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            LongSparseArray<Symbol> symbols = mSymbolManager.getAnnotations();
            if (symbols.size() > 1) {
                for (int i = 0; i < symbols.size(); i++) {
                    builder.include(symbols.valueAt(i).getLatLng());
                }
                return builder.build();
            } else if (symbols.size() > 0) {
                return MapBoxUtils.getBounds(symbols.valueAt(0).getLatLng(), 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onAnnotationClick(Symbol symbol) {
        try {
            super.onAnnotationClick(symbol);
            // Tapping the already selected symbol does nothing more: no camera move, no resize, no
            // listener call.
            if (symbol.equals(mSymbolSelected)) return;
            animarCamara(symbol.getLatLng().getLatitude(), symbol.getLatLng().getLongitude(), 14d, 1000);

            List<Symbol> symbolsActualizados = new ArrayList<>(2);

            if (mSymbolSelected != null) {
                mSymbolSelected.setIconSize(1f);
                mSymbolSelected.setZIndex(0);
                symbolsActualizados.add(mSymbolSelected);
            }

            symbol.setIconSize(1.5f);
            symbol.setZIndex(1);
            symbolsActualizados.add(symbol);

            // Previous and new symbols are sent in one update so the old one shrinks as the new
            // one grows to 1.5 and moves to the top.
            mSymbolManager.update(symbolsActualizados);

            mSymbolSelected = symbol;

            // The listener gets the Place recorded for this symbol id, or null if the id is not in
            // the map.
            if (mGoazMapaListener != null) {
                mGoazMapaListener.onPlaceClick(mRelacionSymbolsPlaces.get(symbol.getId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean tienePlaces() {
        return mRelacionSymbolsPlaces != null &&
                mRelacionSymbolsPlaces.size() > 0;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, while the map view still exists.
        if (mRelacionSymbolsPlaces != null) {
            mRelacionSymbolsPlaces.clear();
        }
        super.onDestroyView();
    }

}
