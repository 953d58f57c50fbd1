package com.solnevik.bodiihealth;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.solnevik.bodiihealth";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "publish";

  public static final int VERSION_CODE = 40;

  public static final String VERSION_NAME = "2.8.0";

  public static final String BASE_URL = "https://api.example/";
}
