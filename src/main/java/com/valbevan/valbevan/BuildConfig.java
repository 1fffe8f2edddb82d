package com.valbevan.valbevan;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.goaz.menorca";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "menorca";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from build type: release
  public static final String MAPBOX_TOKEN = "YOUR_MAPBOX_TOKEN";
  // Fields from product flavor: menorca
  public static final String DESTINO = "Menorca";
  public static final double NORTHEAST_LAT = 40.08944779999999D;
  public static final double NORTHEAST_LONG = 4.3277847D;
  public static final int SPLASH_MAP_ZOOM = 8;
  public static final double SOUTHWEST_LAT = 39.8089628D;
  public static final double SOUTHWEST_LONG = 3.7907857D;
  public static final int VIATOR_DESTINO_ID = 4216;
}
