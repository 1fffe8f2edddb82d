/* Stand-in for the Mapbox annotation plugin's SymbolManager (the plugin needs the native maps SDK): keeps the symbols and sends a map click near one to the click listeners. */
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

public class SymbolManager {

    /** A click this close to a symbol's position, times its icon size, hits it. */
    private static final float HIT_RADIUS_DP = 24;

    private final MapView mapView;
    private final MapboxMap mapboxMap;
    private final LongSparseArray<Symbol> annotations = new LongSparseArray<>();
    private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
    private final MapboxMap.OnMapClickListener mapClickResolver = this::onMapClick;
    private long currentId;
    private Boolean iconAllowOverlap;
    private Boolean textAllowOverlap;
    private Float[] iconTranslate;

    public SymbolManager(@NonNull MapView mapView, @NonNull MapboxMap mapboxMap, @NonNull Style style) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
        mapboxMap.addOnMapClickListener(mapClickResolver);
    }

    public Symbol create(@NonNull SymbolOptions options) {
        Symbol symbol = options.build(currentId++);
        annotations.put(symbol.getId(), symbol);
        return symbol;
    }

    /** The symbols come back in the order of the options. */
    public List<Symbol> create(@NonNull List<SymbolOptions> options) {
        List<Symbol> symbols = new ArrayList<>();
        for (SymbolOptions option : options) {
            symbols.add(create(option));
        }
        return symbols;
    }

    /** Only a symbol this manager holds is updated. */
    public void update(@NonNull Symbol symbol) {
        if (annotations.get(symbol.getId()) != null) {
            annotations.put(symbol.getId(), symbol);
        }
    }

    public void update(@NonNull List<Symbol> symbols) {
        for (Symbol symbol : symbols) {
            update(symbol);
        }
    }

    public void delete(@NonNull Symbol symbol) {
        annotations.remove(symbol.getId());
    }

    public void delete(@NonNull List<Symbol> symbols) {
        for (Symbol symbol : symbols) {
            delete(symbol);
        }
    }

    /** Keyed by symbol id. */
    public LongSparseArray<Symbol> getAnnotations() {
        return annotations;
    }

    public void addClickListener(@NonNull OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    public void setIconAllowOverlap(Boolean value) {
        iconAllowOverlap = value;
    }

    public void setTextAllowOverlap(Boolean value) {
        textAllowOverlap = value;
    }

    /** Screen pixels, x then y. */
    public void setIconTranslate(Float[] value) {
        iconTranslate = value;
    }

    public void onDestroy() {
        mapboxMap.removeOnMapClickListener(mapClickResolver);
        clickListeners.clear();
    }

    /** The nearest symbol within reach of the click gets it, and the click is consumed. */
    private boolean onMapClick(@NonNull LatLng point) {
        if (clickListeners.isEmpty()) return false;
        PointF click = mapboxMap.getProjection().toScreenLocation(point);
        float density = mapView.getResources().getDisplayMetrics().density;
        Symbol hit = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < annotations.size(); i++) {
            Symbol symbol = annotations.valueAt(i);
            PointF position = mapboxMap.getProjection().toScreenLocation(symbol.getLatLng());
            double distance = Math.hypot(position.x - click.x, position.y - click.y);
            float size = symbol.getIconSize() != null ? symbol.getIconSize() : 1f;
            if (distance <= HIT_RADIUS_DP * density * size && distance < best) {
                hit = symbol;
                best = distance;
            }
        }
        if (hit == null) return false;
        for (OnSymbolClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onAnnotationClick(hit);
        }
        return true;
    }
}
