package com.cyrivex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyrivex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "3.0";
  public static final String SERVER_URL = "http://server.example:7921/ytt/";
  public static final String MILES_BASE_URL = "http://server.example:3085/";
}
