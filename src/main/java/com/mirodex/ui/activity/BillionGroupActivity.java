/*
 * Shows one fixed event page in a JavaScript-enabled WebView with a native title bar and back
 * button. The title bar is shown while the fixed page loads and hidden for any page reached from
 * it. The back button hides the soft keyboard before closing through
 * CommonUtils.finishActivityLeft. A loading indicator covers each page load and is cleared when
 * the page finishes or the activity is destroyed.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

public class BillionGroupActivity extends Activity {

    private WebView webView;
    private LinearLayout backButton;
    private RelativeLayout titleLayout;
    /**
     * Compared with each starting URL in onPageStarted, so a page must start at exactly this
     * address for the title bar to show.
     */
    private String groupUrl = "http://x.eqxiu.com/s/stRdbbCD?eqrcode=1&from=singlemessage&isappinstalled=0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billion_group);
        webView = (WebView) findViewById(R.id.wb_billion_group);
        backButton = (LinearLayout) findViewById(R.id.btnBack);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        webView.loadUrl(groupUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(BillionGroupActivity.this);
                CommonUtils.finishActivityLeft(BillionGroupActivity.this);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ToastUtil.showLoading(BillionGroupActivity.this, "");
                // The check runs on every navigation, so returning to the fixed page brings the
                // bar back.
                if (url.equals(groupUrl) || view == null) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();

                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Activity act) {
        InputMethodManager m = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the focused view's window token, so nothing is done when no view has focus
        // or the input method service is not active.
        if (m.isActive() && act.getCurrentFocus() != null && act.getCurrentFocus().getWindowToken() != null)
            m.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        ToastUtil.dismissLoading();
        super.onDestroy();
    }
}
