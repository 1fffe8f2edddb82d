/*
 * Draws point data from a GeoJSON object tree as a heat map that gives way to individual circles
 * as the user zooms in, and places icon markers for places on the same map. crearMapaCalor fills
 * one GeoJSON source, which both layers read, and registers this fragment as the map click
 * handler. Taps on the circle layer look up a postal by id and pass it to the postal listener. The
 * heat map layer must be added before the circle layer, because the circle layer is placed beneath
 * it by id.
 */
package com.valbevan.valbevan.ui.goaz.map;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.app.glide.MarkerTarget;
import com.valbevan.valbevan.listeners.PostalsListener;
import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.PostalClient;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import goaz.social.DimensionUtils;

import java.util.List;

import static com.mapbox.mapboxsdk.style.expressions.Expression.color;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.heatmapDensity;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.linear;
import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.expressions.Expression.rgba;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;

/**
 * Uses mapboxMap and mSymbolManager from GoazMapaFragment, so they must be ready before any method
 * here is called.
 */
public class GoazHeatMapaFragment extends GoazMapaFragment implements MapboxMap.OnMapClickListener {

    /**
     * Both layers read this one source, and crearMapaCalor looks it up to tell whether the layers
     * already exist.
     */
    private static final String HEATMAP_SOURCE_ID = "HEATMAP_SOURCE_ID";
    private static final String HEATMAP_LAYER_SOURCE = "earthquakes";
    private static final String HEATMAP_LAYER_ID = "HEATMAP_LAYER_ID";
    /**
     * onMapClick queries only this layer, so taps register only where circles are drawn.
     */
    private static final String CIRCLE_LAYER_ID = "earthquakes-circle";

    /**
     * Optional; onMapClick skips the callback while this is null.
     */
    private PostalsListener mPostalListener;

    public void setPostalListener(PostalsListener postalListener) {
        mPostalListener = postalListener;
    }

    /** Crea la capa de mapa de calor a partir de un GeoJsonObject */
    @Nullable
    public FeatureCollection crearMapaCalor(ObjectNode postalesCercanos, boolean ...centrar) {
        // Declared outside the try so the finally block can still fit the viewport to it.
        FeatureCollection featureCollection = null;

        try {
            //Obtener los objetos como un FeatureCollection
            featureCollection = FeatureCollection.fromJson(postalesCercanos.toString());

            // This early return still runs the finally block, so centering can happen, but it
            // skips registering the click listener.
            if (featureCollection.features() == null) return null;

            //Asignar una magnitud por defecto a los que no la tengan, esto es para graficar el mapa
            for (Feature feature : featureCollection.features()) {
                // Gives a feature with no "mag" a weight of 0.1/6 ≈ 0.017 on the 0–6 weight ramp,
                // so it shows faintly rather than not at all.
                if (!feature.hasProperty("mag")){
                    feature.addNumberProperty("mag", 0.1f);
                }
            }

            Style style = mapboxMap.getStyle();

            //Verificar si ya se habia graficado anteriormente el mapa de calor
            GeoJsonSource geoJsonSource = (GeoJsonSource) style.getSource(HEATMAP_SOURCE_ID);
            // When the source already exists, the layers were built on an earlier call, so only
            // the data is swapped. Returning here skips adding the click listener again.
            if (geoJsonSource != null) {
                geoJsonSource.setGeoJson(featureCollection);
                return featureCollection;
            } else {
                style.addSource(new GeoJsonSource(HEATMAP_SOURCE_ID, featureCollection));

                // Heat map first: addCircleLayer anchors below HEATMAP_LAYER_ID and needs that
                // layer to exist.
                addHeatmapLayer(style);
                addCircleLayer(style);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //Ajustar el ViewPort del mapa a los postales
            if (centrar != null && centrar.length > 0 && centrar[0]) {
                // Caps zoom at 15 before fitting, so a single point or a tight cluster is not
                // zoomed in too far; the fit uses 30 dp of padding.
                setZoomMaxLevel (15);
                ajustarBounds(featureCollection, DimensionUtils.convertDpToPixelInt(30, getContext()));
            }
        }

        //Manejar el evento clic en el mapa de calor
        mapboxMap.addOnMapClickListener(this);

        return featureCollection;
    }

    /**
     * Weight follows mag (0→0, 6→1). Radius grows with zoom, so at zoom 4.5 it is halfway from 4
     * to 30, which is 17 px. Opacity falls from 1 at zoom 7 to 0 at zoom 9, and the layer stops
     * rendering above zoom 9.
     */
    private void addHeatmapLayer(@NonNull Style style) {
        HeatmapLayer layer = new HeatmapLayer(HEATMAP_LAYER_ID, HEATMAP_SOURCE_ID);
        layer.setMaxZoom(9);
        layer.setSourceLayer(HEATMAP_LAYER_SOURCE);
        layer.setProperties(
                // Color ramp for heatmap.  Domain is 0 (low) to 1 (high).
                // Begin color ramp at 0-stop with a 0-transparency color
                // to create a blur-like effect.
                PropertyFactory.heatmapColor(
                        interpolate(
                            linear(), heatmapDensity(),
                            literal(0), rgba(0, 0, 0, 0),
                            literal(0.1), color(Color.parseColor("#FF0044")),
                            literal(0.25), color(Color.parseColor("#FF4B22")),
                            literal(0.5), color(Color.parseColor("#FF9500")),
                            literal(1), color(Color.parseColor("#FFDA1D"))
                        )
                ),

                // Increase the heatmap weight based on property magnitude
                PropertyFactory.heatmapWeight(
                        interpolate(
                                linear(), get("mag"),
                                stop(0, 0),
                                stop(6, 1)
                        )
                ),

                // Adjust the heatmap radius by zoom level
                PropertyFactory.heatmapRadius(
                        interpolate(
                                linear(), zoom(),
                                stop(0, 4),
                                stop(9, 30)
                        )
                ),

                // Fade out the heatmap between zoom levels 7 and 9
                PropertyFactory.heatmapOpacity(
                        interpolate(
                                linear(), zoom(),
                                stop(7, 1),
                                stop(9, 0)
                        )
                )
        );
        // The anchor layer "waterway-label" must exist in the current style for this insert to
        // place the layer.
        style.addLayerAbove(layer, "waterway-label");
    }

    private void addCircleLayer(@NonNull Style style) {
        // Its opacity mirrors the heat map fade: at zoom 8 both are at 0.5, and from zoom 9 up
        // only the circles show.
        CircleLayer circleLayer = new CircleLayer(CIRCLE_LAYER_ID, HEATMAP_SOURCE_ID);
        circleLayer.setProperties(
                // Fixed circle radius
                PropertyFactory.circleRadius(3f),
                // Color circle by magnitude
                PropertyFactory.circleColor(
                        interpolate(linear(), get("mag"),
                                literal(0), color(Color.parseColor("#FF0044")),
                                literal(0.5), color(Color.parseColor("#FF4700")),
                                literal(2.5), color(Color.parseColor("#FF9500")),
                                literal(5), color(Color.parseColor("#FFDA1D"))
                        )
                ),
                PropertyFactory.circleOpacity(
                        interpolate(linear(), zoom(),
                                stop(7, 0),
                                stop(9, 1)
                        )
                )
        );
        // Placed beneath the heat map so the fading heat map draws over the circles during the
        // transition.
        style.addLayerBelow(circleLayer, HEATMAP_LAYER_ID);
    }

    /** Captura el evento click sobre un punto en el mapa de calor */

    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        try {
            // Builds a 60×60 px box centred on the tap, which makes the 3 px circles easier to
            // hit.
            PointF pixel = mapboxMap.getProjection().toScreenLocation(point);
            List<Feature> features = mapboxMap.queryRenderedFeatures(
                    new RectF(
                            pixel.x - 30,
                            pixel.y + 30,
                            pixel.x + 30,
                            pixel.y - 30
                    ),
                    CIRCLE_LAYER_ID
            );

            // Returning false leaves the click to other listeners. This happens below zoom 9,
            // where the circles are still fading in, and when nothing was hit.
            if (features.isEmpty() || mapboxMap.getCameraPosition().zoom < 9) {
                return false;
            }

            // Only the first feature hit is used, and its "last_postal" property is the postal id.
            // A feature without that property throws here and the catch ends the handling.
            long lastPostal = features.get(0).properties().get("last_postal").getAsLong();

            PostalClient postalClient = PostalClient.getInstance(getContext());

            // The request is asynchronous, so the listener is called later and only on success.
            postalClient.getPostal(lastPostal).enqueue(new GoazCallback<Postal>(getContext()) {
                @Override
                public void onSuccess(Postal data) {
                    if (mPostalListener != null) mPostalListener.onPostalClick(data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click counts as consumed once a circle was hit at zoom 9 or above, even if the
        // lookup threw.
        return true;
    }


    /**
     * Returns the created symbol, or null if anything in creation fails.
     */
    public Symbol mostrarPlace(@NonNull Place place) {
        Symbol symbol = null;

        try {
            Style style = mapboxMap.getStyle();

            // The place's icon string serves both as the symbol's image name and, below, as the
            // address Glide loads.
            symbol = mSymbolManager.create(
                    new SymbolOptions()
                            .withLatLng(
                                    new LatLng(
                                            place.getLatitud(),
                                            place.getLongitud()
                                    )
                            ).withIconImage(place.getIcono())
            );
            
            // The image is loaded only when the style has none under this name, so places that
            // share an icon reuse one image. MarkerTarget receives the style, manager and symbol
            // so it can register the bitmap once it arrives.
            if (style.getImage(symbol.getIconImage()) == null) {
                GlideApp.with(this)
                        .asBitmap()
                        .load(symbol.getIconImage())
                        .into(
                                new MarkerTarget(getContext(), style, mSymbolManager, symbol)
                        );
            }

            return symbol;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
