package com.cyvato.digitalnow;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyvato.digitalnow";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 202310181;
  public static final String VERSION_NAME = "2.8.4";
}
