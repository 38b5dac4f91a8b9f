/*
 * Holds the app's fixed build flags, server base URLs and storage paths. The directory getters
 * build folders under the external storage root, named after APPLICATION_ID, and try to create
 * them on every call. So getAdImagePath also makes the tmp folder before it returns a path inside
 * it.
 */
package com.mirodex.app;

import android.os.Environment;

import java.io.File;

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

    /** The servers' bases (every call of the network layer goes through one of these). */
    public static final String apiUrlN = "http://gw.api.example/router/rest";
    public static final String apiUrlL = "http://gw.estate-portal.example/router/rest";
    public static final String snsApiUrl = "http://bbs.housing.example/post/rest";
    public static final String userApiUrl = "http://gw.housing.example/router/rest";
    public static final String userCenterUrl = "http://uc.housing.example/router/rest";
    public static final String houseApiUrl = "http://house-api.example/router/rest";
    public static final String ucApiUrl = "http://uc.housing.example/router/rest";
    public static final String bbsHostUrl = "http://bbs.housing.example";
    public static final String imgUploadUrl = "http://img3.housing.example/upload";
    public static final String snsImgUploadUrl = "http://bbs.housing.example/upload";
    public static final String appTopicUrl = "http://bbs.m.estate.example/thread";
    /** The launch advert's jump URL, kept for the session. */
    public static String savedPath = "";

    /**
     * Returns a literal that none of the fields above holds, so this base is reached only through
     * this method.
     */
    public static String getGatewayUrl() {
        return "http://gateway.estate.example/router/rest";
    }

    public static String getHouseApiUrl() {
        return houseApiUrl;
    }

    /**
     * With external storage at /sdcard, for example, this yields /sdcard/com.mirodex/tmp/ad.jpg.
     */
    public static String getAdImagePath() {
        return new File(getTmpDir(), "ad.jpg").getPath();
    }

    public static File getGalleryDir() {
        return mkdirs(new File(Environment.getExternalStorageDirectory(), APPLICATION_ID + "/gallery"));
    }

    public static File getTmpDir() {
        return mkdirs(new File(Environment.getExternalStorageDirectory(), APPLICATION_ID + "/tmp"));
    }

    /**
     * File.mkdirs also creates missing parents and returns false when it creates nothing. That
     * result is dropped here, so the same File comes back whether or not the folder exists.
     */
    private static File mkdirs(File dir) {
        dir.mkdirs();
        return dir;
    }
}
