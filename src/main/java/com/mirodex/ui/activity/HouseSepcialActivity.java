/*
 * Shows a fixed buying-topic web page in a WebView with a back bar. onCreate finds the views,
 * loads the page and installs a client that shows a loading indicator when each page starts and
 * dismisses it when that page finishes. The hardware back key steps back through the WebView's
 * history before leaving the screen. onDestroy stops and frees the WebView and clears any
 * indicator still showing.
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
 * Description : 买房专题
 */
public class HouseSepcialActivity extends Activity {

    private RelativeLayout titleLayout;
    private LinearLayout btnBack;
    /**
     * 加载网页的控件
     */
    private WebView webView;

    private String url = "http://news.house-portal.example/rsfzc/752355.shtml";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_sepcial);

        webView = (WebView) findViewById(R.id.wb_house_sepcial);
        btnBack = (LinearLayout) findViewById(R.id.btnBack);
        titleLayout = (RelativeLayout)findViewById(R.id.rl_title);
        webView.loadUrl(url);
        //添加setJavaScriptEnabled将允许WebView进 执行JavaScript脚本。
        webView.getSettings().setJavaScriptEnabled(true);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before finishing, so it is not left open once this
                // screen closes.
                HouseSepcialActivity.hideSoftInput(HouseSepcialActivity.this);
                //关闭此类
                CommonUtils.finishActivityLeft(HouseSepcialActivity.this);
            }
        });
        webView.setWebViewClient(new WebViewClient() {//重写父类方法  点击网页需要链接还是在原有基础上重定向  不然有些网页还是会跳转到系统浏览器
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start, including followed links and redirects, shows the indicator
                // again; onPageFinished is the only place in this client that hides it.
                ToastUtil.showLoading(HouseSepcialActivity.this,"");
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
     * 隐藏键盘的方法
     */
    public static void hideSoftInput(Activity context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The call is skipped unless the manager is active and a focused view with a window token
        // exists. With nothing focused there is nothing to hide from, and the null token is never
        // passed on.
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
        // Returning true consumes the key, so back pages through the web history first. Once
        // canGoBack is false, the default handling runs and the activity closes.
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
            // stopLoading runs before destroy so no load is still running when the WebView is torn
            // down. dismissLoading follows because a page that never finished would leave the
            // indicator up.
            webView.destroy();
        }
        ToastUtil.dismissLoading();
        super.onDestroy();
    }
}
