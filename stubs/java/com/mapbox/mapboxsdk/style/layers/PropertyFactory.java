/* Stand-in for the Mapbox Maps SDK's PropertyFactory (the served SDK needs a native renderer): the layer properties the code sets. */
package com.mapbox.mapboxsdk.style.layers;

import android.support.annotation.ColorInt;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class PropertyFactory {

    /** "visible" or "none". */
    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }

    public static PropertyValue<Float> textSize(Float value) {
        return new PropertyValue<>("text-size", value);
    }

    public static PropertyValue<Float> textHaloBlur(Float value) {
        return new PropertyValue<>("text-halo-blur", value);
    }

    /**
     * Keeps the packed colour int as the value, whereas the Mapbox SDK turns a colour int into an
     * rgba(...) string before handing it to the layer.
     */
    public static PropertyValue<Integer> textColor(@ColorInt int value) {
        return new PropertyValue<>("text-color", value);
    }

    public static PropertyValue<Float> textOpacity(Float value) {
        return new PropertyValue<>("text-opacity", value);
    }

    public static PropertyValue<Expression> rasterOpacity(Expression expression) {
        return new PropertyValue<>("raster-opacity", expression);
    }

    public static PropertyValue<Expression> heatmapColor(Expression expression) {
        return new PropertyValue<>("heatmap-color", expression);
    }

    public static PropertyValue<Expression> heatmapWeight(Expression expression) {
        return new PropertyValue<>("heatmap-weight", expression);
    }

    public static PropertyValue<Expression> heatmapRadius(Expression expression) {
        return new PropertyValue<>("heatmap-radius", expression);
    }

    public static PropertyValue<Expression> heatmapOpacity(Expression expression) {
        return new PropertyValue<>("heatmap-opacity", expression);
    }

    public static PropertyValue<Float> circleRadius(Float value) {
        return new PropertyValue<>("circle-radius", value);
    }

    public static PropertyValue<Expression> circleColor(Expression expression) {
        return new PropertyValue<>("circle-color", expression);
    }

    public static PropertyValue<Expression> circleOpacity(Expression expression) {
        return new PropertyValue<>("circle-opacity", expression);
    }
}
