/* Stand-in for the Mapbox Maps SDK's GeoJsonSource (the served one's constructor is native): keeps its features. */
package com.mapbox.mapboxsdk.style.sources;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {

    private FeatureCollection featureCollection;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        this.featureCollection = features;
    }

    public void setGeoJson(FeatureCollection features) {
        this.featureCollection = features;
    }

    /** Every feature of the source; filters are not evaluated here, so only null is accepted. */
    @NonNull
    public List<Feature> querySourceFeatures(@Nullable Expression filter) {
        if (filter != null) throw new UnsupportedOperationException("filters are not evaluated");
        return featureCollection == null || featureCollection.features() == null
                ? new ArrayList<>() : new ArrayList<>(featureCollection.features());
    }
}
