// Stand-in for the maker's helper library (com.yifang), not served: string helpers.
package com.yifang.util;

public class StringUtils {
    /** null becomes "", anything else is trimmed. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }
}
