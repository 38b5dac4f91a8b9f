// Stand-in for the maker's helper library (com.yifang), not served: a logger over android.util.Log.
package com.yifang.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "yifang";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
