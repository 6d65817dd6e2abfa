package com.pridero.bszs.gamecenter.mi;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pridero.bszs.gamecenter.mi";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1001;
    public static final String VERSION_NAME = "1.0.1";

    public BuildConfig() {
    }
}
