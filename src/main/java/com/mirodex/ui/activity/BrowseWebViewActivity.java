/*
 * Shows a browsing-history entry in a WebView. initWebView reads the serialized ShowBrowsingBean
 * and the city id from the intent, takes the screen title from the bean's JSON title, and pulls
 * the project code, plus the city pinyin for URLs on the site host, out of the entry URL. Both
 * branches then call setupHouseWebView. That method builds five per-project URLs from the app
 * base, the project code and the user id, loads the info page, and installs a WebViewClient. The
 * client sends tel: links to the dialer and shows the title bar only on those five pages. Back
 * presses walk the WebView history before leaving, and onDestroy stops and destroys the view.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.bean.JsonTitleBean;
import com.mirodex.bean.ShowBrowsingBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;

public class BrowseWebViewActivity extends BaseActivity {
    private WebView webView;
    /**
     * Prefix for every URL built in setupHouseWebView; each built URL continues with the project
     * code and then an "id" plus user id path.
     */
    private String appBaseUrl = "http://house.m.homes.example/app/wuhan/";
    private String infoUrl;
    private String detailUrl;
    private String houseTypeUrl;
    private String albumUrl;
    private String commentUrl;
    private String cityPinyin;
    private String projectCode;
    private LinearLayout titleLayout;
    private String userId;
    private int cityId;


    /**
     * Also decides how initWebView parses the entry URL: a URL containing this prefix is split
     * into path segments.
     */
    private String siteUrl = "http://house.m.homes.example/";
    private String appViewUrl;
    private String newHouseTypeBaseUrl = "http://house.m.homes.example/app/newhousetype.html?city=";
    private String appNewHouseTypeUrl;
    private String siteRootUrl = "http://house.m.homes.example/";
    private String appMatingUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initWebView();
    }

    private void initWebView() {
        setBackFinishListener();
        titleLayout = (LinearLayout) findViewById(R.id.rl_title);
        webView = (WebView) findViewById(R.id.wb_view_one);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getInt yields 0 when "cityID" is absent; the bean extra must be present, because its
        // title and URL are read right away.
        cityId = bundle.getInt("cityID");
        ShowBrowsingBean bean = (ShowBrowsingBean) getIntent().getSerializableExtra("bean");
        String title = bean.getTitle();
        Gson gson = new Gson();
        // The bean's title is a JSON string, and its head field becomes the screen title.
        JsonTitleBean jsonTitleBean = gson.fromJson(title, JsonTitleBean.class);
        setTitleText(jsonTitleBean.getHead());
        UserBean user = AppDataCache.getInstance().getUser();
        userId = user.getUserid();
        String url = bean.getUrl();
        if (url.contains(siteUrl)) {
            String[] conditions = url.split("/");
            cityPinyin = conditions[3];
            projectCode = conditions[4];
            setupHouseWebView();
        } else {
            String[] conditions = url.split("//");
            final String prefix = conditions[1];
            projectCode = prefix.split("\\.")[0];
            setupHouseWebView();
        }

    }


    private void setupHouseWebView() {
        // With project code p and user id 7, infoUrl is the base plus "p/id7". The other four add
        // detail.html, or housetype, album or comment paths, and onPageStarted compares page URLs
        // against these exact strings.
        infoUrl = appBaseUrl + projectCode + "/id" + userId;
        detailUrl = appBaseUrl + projectCode + "/id" + userId + "/detail.html";
        houseTypeUrl = appBaseUrl + projectCode + "/housetype/id" + userId;
        albumUrl = appBaseUrl + projectCode + "/album/id" + userId;
        commentUrl = appBaseUrl + projectCode + "/comment/id" + userId;
        webView.loadUrl(infoUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Dial links go to the system dialer in a new task; every other link loads in this
                // same view, and returning true keeps the WebView from handling the URL itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The title bar is visible on the five project pages and hidden on any other page;
                // the last branch is reached only with a null view.
                if (url.equals(infoUrl)) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else if (url.equals(infoUrl) || url.equals(detailUrl) || url.equals(houseTypeUrl) || url.equals(albumUrl) || url.equals(commentUrl)) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else if (view != null) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismisses any loading dialog still showing once a page finishes.
                ToastUtil.dismissLoading();
                // If a tel: URL ends up loaded as a page, the view steps back to the previous page
                // instead of showing it.
                if (url.contains("tel:")) {
                    if (webView.canGoBack()) {
                        webView.stopLoading();
                        webView.goBack();
                    }
                }
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Follows the same pattern as setupHouseWebView but for the site's app pages, built from
     * cityPinyin and projectCode; initWebView sets both only for URLs on the site host.
     */
    private void setupAppWebView() {
        appViewUrl = siteUrl + cityPinyin + "/" + projectCode + "/appview.html";
        // With city c and project p, this yields the new-house-type base followed by
        // "c&buildnickname=p".
        appNewHouseTypeUrl = newHouseTypeBaseUrl + cityPinyin + "&" + "buildnickname=" + projectCode;
        appMatingUrl = siteRootUrl + cityPinyin + "/" + projectCode + "/appmating.html";
        webView.loadUrl(appViewUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.equals(appViewUrl)) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else if (url.equals(appNewHouseTypeUrl) || url.equals(appMatingUrl)) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else if (view != null) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                if (url.contains("tel:")) {
                    if (webView.canGoBack()) {
                        webView.stopLoading();
                        webView.goBack();
                    }
                }
                super.onPageFinished(view, url);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first and passes to the superclass only once there is
        // nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a view that was never found; stopping before destroy ends any load
        // still in progress.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
