package com.mivarex.discovery.dataengine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.mivarex.discovery.dataengine";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rls";
  public static final String BS_VIDEO_SERVER_URL="https://videoapi.example/";
}
