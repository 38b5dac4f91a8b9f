// Stand-in for the maker's helper library (com.yifang), not served: number parsing.
package com.yifang.utils;

public class NumberUtils {
    /** The int in s, or 0 when s is null or not a number. */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
