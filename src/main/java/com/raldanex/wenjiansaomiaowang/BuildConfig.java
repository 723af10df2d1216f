package com.raldanex.wenjiansaomiaowang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yueyi.wenjiansaomiaowang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mk360";
  public static final int VERSION_CODE = 301;
  public static final String VERSION_NAME = "3.0.1";
  public static final String BASE_URL = "https://app-backend.example/";
}
