/*
 * Shows a single web page inside a WebView, with JavaScript on, and keeps the native title bar
 * only while that page itself is displayed. Links load in the same view, while tel: links hand off
 * to the dialer. Both the title-bar back button and the hardware back key walk the WebView history
 * first. Only when nothing is left does the title-bar button close the activity, also hiding the
 * soft keyboard.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

public class HouseAuditActivity extends Activity {

    private WebView webView;
    private LinearLayout backButton;
    private RelativeLayout titleBar;

    /**
     * The landing page; onPageStarted compares each URL with it exactly to decide whether the
     * title bar shows.
     */
    private String auditUrl = "http://decor.example/audit_app.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_audit);

        webView = (WebView) findViewById(R.id.wb_house_audit);

        backButton = (LinearLayout) findViewById(R.id.btnBack);

        titleBar = (RelativeLayout) findViewById(R.id.rl_title);

        webView.loadUrl(auditUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back in web history when possible and only otherwise closes the screen
                // with the left-slide helper; the keyboard is hidden in both cases.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    CommonUtils.finishActivityLeft(HouseAuditActivity.this);
                }
                hideKeyboard(HouseAuditActivity.this);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer and everything else stays in this WebView; returning
                // true stops the WebView from loading the URL itself.
                if (url.startsWith("tel:")) {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ToastUtil.showLoading(HouseAuditActivity.this, "");
                // Any page other than the exact landing URL, including that URL with a different
                // query, hides the native title bar.
                if (!url.equals(auditUrl) && view != null) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                // A finished page whose URL contains "tel:" is backed out of, when there is
                // history to go back to.
                if (url.contains("tel:")) {
                    if (webView.canGoBack()) {
                        webView.stopLoading();// 关闭页面的链接
                        webView.goBack();// 返回上一页面
                    }
                }
                super.onPageFinished(view, url);
            }

        });
    }

    /**
     * 隐藏虚拟软件盘
     */
    public static void hideKeyboard(Activity mActivity) {
        // Hides the keyboard only if the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        InputMethodManager im = ((InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE));
        if (im.isActive() && mActivity.getCurrentFocus() != null) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates web history first and falls through to the default handling only when
        // there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed, and the loading indicator is dismissed in case a
        // page never finished.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        ToastUtil.dismissLoading();
        super.onDestroy();
    }
}
