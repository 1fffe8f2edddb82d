/* Stand-in for the Mapbox Maps SDK's Style (the served SDK needs a native renderer): keeps sources, layers (bottom to top) and images by id. */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Style {

    private final String url;
    private final Map<String, Source> sources = new HashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Throws when the id is taken. */
    public void addSource(@NonNull Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    @Nullable
    public Source getSource(String id) {
        return sources.get(id);
    }

    public void addLayer(@NonNull Layer layer) {
        addLayerAt(layer, layers.size());
    }

    /** The remote style's own layers are not loaded here, so an unknown reference layer puts the layer on top. */
    public void addLayerAbove(@NonNull Layer layer, @NonNull String above) {
        int index = indexOf(above);
        addLayerAt(layer, index < 0 ? layers.size() : index + 1);
    }

    public void addLayerBelow(@NonNull Layer layer, @NonNull String below) {
        int index = indexOf(below);
        addLayerAt(layer, index < 0 ? layers.size() : index);
    }

    @Nullable
    public Layer getLayer(String id) {
        int index = indexOf(id);
        return index < 0 ? null : layers.get(index);
    }

    public void addImage(@NonNull String name, @NonNull Bitmap image) {
        images.put(name, image);
    }

    @Nullable
    public Bitmap getImage(String id) {
        return images.get(id);
    }

    private void addLayerAt(Layer layer, int index) {
        if (indexOf(layer.getId()) >= 0) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        layers.add(index, layer);
    }

    private int indexOf(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) return i;
        }
        return -1;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }
}
