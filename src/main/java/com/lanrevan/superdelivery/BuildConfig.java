package com.lanrevan.superdelivery;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrevan.superdelivery";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "market";
  public static final int VERSION_CODE = 3095;
  public static final String VERSION_NAME = "3.1.3094";
  public static final boolean MockDebug = false;
}
