/*
 * Splash screen that fetches the ad page data, stores the ad's jump target and image address, and
 * then, after splashDelayMs, opens the guide on first install or the ad page otherwise. Navigation
 * happens whether or not the request succeeds, and the back key is consumed so the splash cannot
 * be left early. A second variant compares the image address with the cached one, downloads a
 * changed image before moving on and cuts the delay to 50 ms.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.yifang.callback.DownloadCallback;
import com.yifang.download.DownloadTask;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.AdPageBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;

public class WelcomeActivity extends Activity {
    /**
     * Delay in milliseconds before navigation; because the field is static, once it is lowered to
     * 50 it stays at 50 for the rest of the process.
     */
    private static int splashDelayMs = 500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        loadAdThenNavigate();
    }

    private void loadAdThenNavigate() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getImageUrl();
            }

            @Override
            public void onPostExecute() {
                if (result.validate()) {
                    AdPageBean ad = (AdPageBean) result.getData();
                    // A null ad saves nothing but still leads on to navigation.
                    if (ad != null) {
                        AppConfig.savedPath = ad.getAppJumpurl();
                        // 保存广告图的url
                        PreferenceUtils.put("adImgUrl", ad.getAppimgurl());
                    }
                    navigateToNextPage();
                } else {
                    navigateToNextPage();
                }
            }
        });
    }

    private void preloadAdThenNavigate() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getImageUrl();
            }

            @Override
            public void onPostExecute() {
                if (result.validate()) {

                    AdPageBean ad = (AdPageBean) result.getData();
                    if (ad != null) {

                        AppConfig.savedPath = ad.getAppJumpurl();
                        // A download starts only when updateAdImgUrl reports a new address; in
                        // that case navigation waits for the download callback instead of running
                        // at once.
                        boolean changed = AppDataCache.getInstance().updateAdImgUrl(ad.getAppimgurl());
                        if (changed) {
                            splashDelayMs = 50;
                            new DownloadTask(ad.getAppimgurl()).start(new DownloadCallback() {
                                @Override
                                public void onProgress(double progress, double total) {
                                }

                                @Override
                                public void onResult(int ret) {
                                    // Navigation is started here only for a nonzero ret.
                                    if (ret != 0) {
                                        navigateToNextPage();
                                    }
                                }
                            }, AppConfig.getAdImagePath(), false);
                        } else {
                            navigateToNextPage();
                        }
                    } else {
                        navigateToNextPage();
                    }
                } else {
                    navigateToNextPage();
                }
            }
        });
    }

    private void navigateToNextPage() {
        if (AppDataCache.getInstance().isFirstInstall()) {
            navigateAfterDelay(GuideActivity.class);
        } else {
            navigateAfterDelay(AdPageActivity.class);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller must be on a thread that
     * has one, such as the main thread; the started activity replaces the splash, which finishes.
     */
    private void navigateAfterDelay(final Class<?> cls) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.startActivityZoomAndFinish(WelcomeActivity.this, cls);
            }
        }, splashDelayMs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
