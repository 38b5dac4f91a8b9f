// Stand-in for the maker's helper library (com.yifang), not served: the listener of a DownloadTask.
package com.yifang.callback;

public interface DownloadCallback {
    /** Bytes written so far and the full size (-1 when the server gives none). */
    void onProgress(double progress, double total);

    /** 1 when the file was written whole, 0 when the download failed. */
    void onResult(int ret);
}
