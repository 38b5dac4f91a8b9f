/*
 * Shows a web page whose address arrives in the ACTIVITY_URL_KEY intent extra, inside a
 * JavaScript-enabled WebView with file and content access turned off. A WebViewClient shows a
 * loading indicator while each page loads. The back key steps through the WebView history before
 * closing the screen, and onDestroy stops and destroys the WebView.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.ui.base.BaseActivity;

public class ActivityAreaActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the address to open.
     */
    public static final String ACTIVITY_URL_KEY = "activity_url";
    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_area);
    }

    @Override
    protected void initData() {
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // Relies on initData having run already, because webView is assigned there.
        Intent intent = getIntent();
        String url = intent.getStringExtra(ACTIVITY_URL_KEY);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Paired with dismissLoading in onPageFinished; onDestroy also dismisses it in
                // case a page never finishes.
                ToastUtil.showLoading(ActivityAreaActivity.this, "");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ToastUtil.dismissLoading();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBackOrFinish();
                handled = true;//不再执行父类方法
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void goBackOrFinish() {
        // Falls back to finish() only when the WebView has no earlier page in its history.
        if (webView.canGoBack()) {//页面可以返回
            webView.goBack();//页面后退
        } else {
            finish();
        }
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
