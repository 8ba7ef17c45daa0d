package com.pingan.mifi;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.pingan.mifi";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "mifi";
  public static final int VERSION_CODE = 905;
  public static final String VERSION_NAME = "3.4.0";
}
