package com.mivarex.discovery;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivarex.discovery";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "standardCnRls";
  public static final int VERSION_CODE = 2040030130;
  public static final String VERSION_NAME = "v4.3.130";
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
  public static final String BUGLY_APP_KEY = "YOUR_BUGLY_APP_KEY";
  public static final String BUGLY_APP_CHANNEL = "standard";
  public static final String FLAVOR_channel = "standard";
  public static final boolean BUGLY_TOGGLE = true;
  public static final String FLAVOR_env = "rls";
  public static final String FLAVOR_area = "cn";
}
