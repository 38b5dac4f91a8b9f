/*
 * Shows a fixed user-protocol web page in a WebView below a toolbar that has a back button and no
 * menu. onCreate sets the layout and the status bar, then looks up the views, and only then
 * configures and loads the WebView, because initWebView needs the webView field that initViews
 * assigns. onDestroy stops and destroys the WebView before calling the superclass.
 */
package com.mirodex.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

public class WebNewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String PROTOCOL_URL = "http://uc.m.portal.example/userprotocol";

    private ImmersionBar immersionBar;
    private ImageView backImage;
    private TextView titleView;
    private TextView menuView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_new);
        initImmersionBar();
        initViews();
        initWebView();
    }

    private void initWebView() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and stored in the app's own
        // cache directory.
        setting.setAppCacheMaxSize(8 * 1024 * 1024);
        setting.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(true);
        webView.loadUrl(PROTOCOL_URL);
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.img_toolbar_back);
        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        menuView = (TextView) findViewById(R.id.tv_toolbar_menu);
        webView = (WebView) findViewById(R.id.wv_content);

        backImage.setOnClickListener(this);
        // The toolbar title is set here rather than taken from the loaded page's title.
        titleView.setText("用户注册协议");
        menuView.setVisibility(View.GONE);
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_back:
                CommonUtils.finishActivityLeft(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initViews has assigned webView. Stopping the
        // load first halts any page still loading before the view is released.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
