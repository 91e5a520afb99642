package com.milarel.scrap_exchange_valuation_system;

/**
 * Build constants of the app (the version the code already names: 1.3.18, build 144).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.milarel.scrap_exchange_valuation_system";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 144;
  public static final String VERSION_NAME = "1.3.18";
}
