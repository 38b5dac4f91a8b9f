package com.mirodex;

/**
 * Compile-time constants, so using classes inline them; changing one needs a rebuild of every
 * class that reads it.
 */
public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.mirodex";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "yingyongbao";
    public static final int DEFAULT_SIZE = 32 ;
    public static final String VERSION_NAME = "1.9.1";
    public static final boolean LOG_ENABLED = false;
}
