/*
 * Shows a fixed house-buying guide page in a WebView whose title bar appears only on the starting
 * page. onCreate loads the page and installs a client that, at each page start, shows a loading
 * indicator and sets the title bar's visibility; at each finish it hides the indicator. The back
 * key walks the web history before leaving, and onDestroy stops and frees the WebView and clears
 * the indicator.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

/**
 * Description : 购房指南 买房专题
 */
public class HouseSubjectActivity extends Activity {

    private RelativeLayout titleLayout;
    private LinearLayout btnBack;
    /**
     * 加载网页的控件
     */
    private WebView webView;

    private String url = "http://www.rabbitpre.com/m/7ny6z2k";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_subject);

        webView = (WebView) findViewById(R.id.wb_house_subject);
        btnBack = (LinearLayout) findViewById(R.id.btnBack);
        titleLayout = (RelativeLayout)findViewById(R.id.rl_title);
        webView.loadUrl(url);
        //添加setJavaScriptEnabled将允许WebView进 执行JavaScript脚本。
        webView.getSettings().setJavaScriptEnabled(true);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard first so it is not left showing after the screen finishes.
                HouseSubjectActivity.hideSoftInput(HouseSubjectActivity.this);
                CommonUtils.finishActivityLeft(HouseSubjectActivity.this);
            }
        });
        webView.setWebViewClient(new WebViewClient() {//重写父类方法  点击网页需要链接还是在原有基础上重定向  不然有些网页还是会跳转到系统浏览器
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ToastUtil.showLoading(HouseSubjectActivity.this,"");
                // The url parameter shadows the field, so the starting address is reached through
                // HouseSubjectActivity.this. Loading the starting address shows the title bar, and
                // following a link elsewhere hides it; going back to the starting address shows it
                // again. The match is exact string equality, so a redirect to any changed form of
                // the address also hides the bar.
                if (url.equals(HouseSubjectActivity.this.url) || view == null) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This is the only place in this client that hides the indicator shown at each
                // page start.
                ToastUtil.dismissLoading();
                super.onPageFinished(view, url);
            }

        });

    }


    /**
     * 隐藏键盘的方法
     */
    public static void hideSoftInput(Activity context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide call is skipped when the manager is inactive, nothing has focus, or the focused
        // view has no window token.
        if (inputMethodManager.isActive() && context.getCurrentFocus() != null) {
            if (context.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key lets back step through the page history; when there is none left, the
        // default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // The WebView stops loading before it is destroyed, and the indicator is cleared in
            // case a page never reached onPageFinished.
            webView.destroy();
        }
        ToastUtil.dismissLoading();
        super.onDestroy();
    }
}
