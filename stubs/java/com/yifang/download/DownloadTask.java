// Stand-in for the maker's helper library (com.yifang), not served: downloads a URL to a file.
package com.yifang.download;

import android.os.Handler;
import android.os.Looper;

import com.yifang.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;

    public DownloadTask(String url) {
        this.url = url;
    }

    /** Writes the URL's bytes to path; sync runs it on the calling thread, else on a new one. Callbacks come on the main thread. */
    public void start(final DownloadCallback callback, final String path, boolean sync) {
        Runnable download = new Runnable() {
            @Override
            public void run() {
                int ret = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    final double total = conn.getContentLength();
                    File file = new File(path);
                    file.getParentFile().mkdirs();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final double progress = done;
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, total);
                                }
                            });
                        }
                        ret = 1;
                    } finally {
                        out.close();
                        in.close();
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // ret stays 0
                }
                final int result = ret;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        };
        if (sync) {
            download.run();
        } else {
            new Thread(download).start();
        }
    }
}
