/*
 * Splash-style screen that shows an advertisement image whose address is stored in preferences
 * under adImgUrl. After JUMP_DELAY_MS it opens MainActivity with a slide transition and finishes
 * itself. The back key is swallowed during the wait, and onDestroy cancels the pending jump.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirodex.R;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;

public class AdPageActivity extends Activity {
    private static final int AD_DISPLAY_MS = 5000;
    private static final int JUMP_DELAY_MS = 2000;
    /**
     * Created while the activity is constructed on the main thread, so the delayed jump also runs
     * on the main thread.
     */
    private final Handler mHandler = new Handler();
    private Runnable mJumpRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adpage);
        ImageView ivAd = (ImageView) findViewById(R.id.iv_ad);
        String adImgUrl = PreferenceUtils.get("adImgUrl", "");
        Glide.with(this).load(adImgUrl).placeholder(R.mipmap.start_page).into(ivAd);
        mJumpRunnable = new Runnable() {
            @Override
            public void run() {
                CommonUtils.startActivitySlide(AdPageActivity.this, MainActivity.class);
                finish();
            }
        };
        mHandler.postDelayed(mJumpRunnable, JUMP_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // Without this, the jump could still start MainActivity after the screen has been closed.
        mHandler.removeCallbacks(mJumpRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the || short-circuits to true, so super is never called and the screen
        // stays open.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
