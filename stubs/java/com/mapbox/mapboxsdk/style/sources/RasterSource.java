/* Stand-in for the Mapbox Maps SDK's RasterSource (the served one's constructor is native). */
package com.mapbox.mapboxsdk.style.sources;

public class RasterSource extends Source {

    private final String uri;
    private final int tileSize;

    public RasterSource(String id, String uri, int tileSize) {
        super(id);
        this.uri = uri;
        this.tileSize = tileSize;
    }
}
