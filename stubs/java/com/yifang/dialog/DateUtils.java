// Stand-in for the maker's helper library (com.yifang), not served: date formatting.
package com.yifang.dialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Display text for a timestamp given in seconds. */
    public static String formatTime(long seconds) {
        return format(seconds * 1000L, "yyyy-MM-dd HH:mm");
    }
}
