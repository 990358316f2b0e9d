package io.voodoo.paper3_prem;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.voodoo.paper3_prem";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 13409;
  public static final String VERSION_NAME = "3.4.15";
}
