// Stand-in for the maker's helper library (com.yifang), not served: file checks.
package com.yifang.dialog;

import java.io.File;

public class FileUtils {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
