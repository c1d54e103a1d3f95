package com.autonavi.minimap;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.autonavi.amapauto";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "publish";
  public static final int VERSION_CODE = 546;
  public static final String VERSION_NAME = "";
}
