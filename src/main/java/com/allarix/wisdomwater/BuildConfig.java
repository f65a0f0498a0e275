package com.allarix.wisdomwater;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.allarix.wisdomwater";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 200169;
    public static final String VERSION_NAME = "2.2.19";
}
