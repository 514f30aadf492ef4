package com.mivarex.discovery.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.mivarex.discovery.common";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2040030130;
  public static final String VERSION_NAME = "v4.3.130";
}
