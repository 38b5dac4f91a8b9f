// Stand-in for the maker's helper library (com.yifang), not served: runs work off the main thread, then its result step on it.
package com.yifang.task;

import android.os.Handler;
import android.os.Looper;

public class BackgroundTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void execute(final TaskCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.doInBackground();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPostExecute();
                    }
                });
            }
        }).start();
    }
}
