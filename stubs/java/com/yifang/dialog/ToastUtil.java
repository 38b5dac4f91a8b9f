// Stand-in for the maker's helper library (com.yifang), not served: a toast and loading-dialog helper.
package com.yifang.dialog;

import android.app.ActivityThread;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ProgressDialog loading;

    public static void showToast(final String text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showLoading(Context context, String message) {
        dismissLoading();
        loading = new ProgressDialog(context);
        loading.setMessage(message);
        loading.setCancelable(false);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            try {
                loading.dismiss();
            } catch (IllegalArgumentException e) {
                // the window's activity is already gone
            }
        }
        loading = null;
    }
}
