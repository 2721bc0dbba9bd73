package org.jalmeza.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "org.jalmeza.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 338;
  public static final String VERSION_NAME = "4.2.0";
  public static final String BRILLIANT_ORG = "learning.example";
  public static final String SCHEME = "https";
  public static final String APP_VERSION = "android-4.2.0";
  public static final String USER_AGENT = "brilliant-android-4.2.0";
}
