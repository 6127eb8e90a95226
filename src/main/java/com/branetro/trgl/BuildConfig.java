package com.branetro.trgl;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.branetro.trgl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "3.6";
  public static final boolean LOG_ENABLED = false;
  public static final boolean CRASH_REPORT_ENABLED = false;
}
