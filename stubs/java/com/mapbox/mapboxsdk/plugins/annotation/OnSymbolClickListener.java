/* Stand-in for the Mapbox annotation plugin's OnSymbolClickListener (the plugin needs the native maps SDK). */
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {

    void onAnnotationClick(Symbol symbol);
}
