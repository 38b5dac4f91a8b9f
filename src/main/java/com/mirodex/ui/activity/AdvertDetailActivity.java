/*
 * Shows an advertisement link in a WebView, and for links containing the app base path builds
 * related page addresses from a city segment taken from the link and the logged-in user id. A
 * WebViewClient hands tel: links to the dialer and keeps other links inside the WebView. It also
 * toggles the title bar by page and swaps the site's own login page for the native
 * LoginNewActivity. After a successful login, onActivityResult broadcasts the user details on
 * EventBus and loads the comment-writing page with the user id.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告对应的页面
 */
public class AdvertDetailActivity extends BaseActivity {
    public static final String ADVERT_URL_KEY = "advert_url";
    /**
     * Request code for LoginNewActivity; matched in onActivityResult.
     */
    public static final int REQUEST_LOGIN = 100;
    /**
     * Path segment after the base path of the advert link; stays null when the link does not
     * contain that path.
     */
    private String citySegment;
    private String houseBaseUrl = "http://house.m.homesite.example/app/wuhan/";
    private String detailBaseUrl = "http://house.m.homesite.example/app/wuhan/";
    private String typeBaseUrl = "http://house.m.homesite.example/app/wuhan/";
    private String albumBaseUrl = "http://house.m.homesite.example/app/wuhan/";
    private String commentBaseUrl = "http://house.m.homesite.example/app/wuhan/";
    private String writeBaseUrl = "http://house.m.homesite.example/app/wuhan/";
    private String loginUrl = "http://uc.m.homesite.example/userlogin.html";
    private String mapBaseUrl = "http://house.m.homesite.example/app/wuhan/";
    private String userId;
    private String detailUrl, detailPageUrl, houseTypeUrl, albumUrl, commentUrl,
            writeCommentUrl, mapUrl, mapUrlNoId, advertUrl,
            discountUrl = "http://house.m.homesite.example/wuhan/discount/",
            kftUrl = "http://house.m.homesite.example/wuhan/kft/",
            accompanyUrl = "http://house.m.homesite.example/wuhan/accompany/";
    private WebView webView;
    private View titleLayout;
    private AppDataCache userManager;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_advert_detail);
    }

    @Override
    protected void initData() {
        webView = (WebView) findViewById(R.id.wv_advert_detail);
        titleLayout = findViewById(R.id.layout_title);
        setTitleWithBack("详情", null);
    }

    @Override
    protected void initListener() {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra(ADVERT_URL_KEY);//此为广告链接
        // Requires the ADVERT_URL_KEY extra: when it is missing, url is null and this call throws
        // NullPointerException.
        if (url.contains("http://house.m.homesite.example/app/wuhan/")) {
            // Splitting the link on "/" yields "http:", an empty string, the host, "app", "wuhan"
            // and then the next segment, so index 5 picks that segment, for example abc in a link
            // whose path is /app/wuhan/abc/x.
            citySegment = url.split("/")[5];
        }
        // userId is set only for a logged-in user. Otherwise it stays null, and Java string
        // concatenation writes "null" into the URLs built below.
        userManager = AppDataCache.getInstance();
        if (userManager.isLogin()) {
            userId = userManager.getDecodeUserId();
        }
        // Kept so onPageStarted can recognise the original advert page and hide the title bar for
        // it.
        advertUrl = url;
        // Worked example with citySegment "abc" and userId "7": detailUrl is
        // ".../app/wuhan/abc/id7", albumUrl is ".../abc/album/id7" and mapUrl is
        // ".../abc/id7/ditu.html".
        detailUrl = houseBaseUrl + citySegment + "/id" + userId;
        detailPageUrl = detailBaseUrl + citySegment + "/id/detail.html";
        houseTypeUrl = typeBaseUrl + citySegment + "/housetype/id";
        albumUrl = albumBaseUrl + citySegment + "/album/id" + userId;
        commentUrl = commentBaseUrl + citySegment + "/comment/id" + userId;
        writeCommentUrl = writeBaseUrl + citySegment + "/comment/write/id";
        mapUrl = mapBaseUrl + citySegment + "/id" + userId + "/ditu.html";
        mapUrlNoId = mapBaseUrl + citySegment + "/id/ditu.html";
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        // Logged-in users following a link under the base path start on their user-specific detail
        // page; everyone else opens the link as given.
        if (userId != null && url.contains("http://house.m.homesite.example/app/wuhan/")) {
            webView.loadUrl(detailUrl);
        } else {
            webView.loadUrl(url);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    // ACTION_DIAL only opens the dialer with the number filled in; no call is
                    // placed without the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the app has handled the navigation itself,
                // either through the dialer or through an explicit loadUrl into the same view.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ToastUtil.showLoading(AdvertDetailActivity.this, "");
                Log.e("===startUrl====>", url);
                // The site's login page is not shown: the WebView steps back to the previous page
                // when it can, and the native login screen opens for result REQUEST_LOGIN instead.
                if (url.equals(loginUrl)) {
                    if (webView.canGoBack()) {//页面可以返回
                        webView.stopLoading();
                        webView.goBack();//页面后退
                    }
                    Intent intents = new Intent(AdvertDetailActivity.this, LoginNewActivity.class);
                    intents.putExtra(LoginNewActivity.EXTRA_WEB_VIEW, true);
                    CommonUtils.startActivityForResultSlide(AdvertDetailActivity.this, intents, REQUEST_LOGIN);
                }
                // The title bar is hidden for the map pages, for any discount, kft or accompany
                // page and for the original advert link, and shown for every other page.
                if (url.equals(url)
                        || url.equals(detailUrl)
                        || url.equals(detailPageUrl)
                        || url.equals(houseTypeUrl)
                        || url.equals(albumUrl)
                        || url.equals(commentUrl)
                        || url.equals(writeCommentUrl)
                        || url.equals(mapUrl)) {
                    if (url.equals(mapUrl)
                            || url.equals(mapUrlNoId)
                            || url.contains(discountUrl)
                            || url.contains(kftUrl)
                            || url.contains(accompanyUrl)
                            || url.equals(advertUrl)) {
                        titleLayout.setVisibility(View.GONE);
                    } else {
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    titleLayout.setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                // A tel: or login address that still finishes loading is backed out of, leaving
                // the user on the page before it.
                if (url.contains("tel:") || url.equals(loginUrl))
                    if (webView.canGoBack()) {//页面可以返回
                        webView.stopLoading();
                        webView.goBack();//页面后退
                    }
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Everything here, including the super call, runs only for a RESULT_OK result.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOGIN) {
                // Passing false marks the posted event as a login rather than a logout.
                postUserModule(false);
                String userId = AppDataCache.getInstance().getDecodeUserId();
                // writeCommentUrl ends in "/id", so appending the freshly decoded user id
                // completes the address.
                webView.loadUrl(writeCommentUrl + userId);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a CommonModule from the cached user's nickname and avatar and posts it on the default
     * EventBus so subscribers can refresh their user display; status becomes the event's logout
     * flag.
     */
    private void postUserModule(boolean status) {
        CommonModule commonModule = new CommonModule();
        commonModule.setIsLogout(status);
        UserBean userBean = AppDataCache.getInstance().getUser();
        String userName = userBean.getNickName();
        commonModule.setUserNum(userName);
        // The avatar value is parsed as text by splitting on commas and double quotes, and the URL
        // is always piece 3 of a quote split, since splitting "k":"v" on quotes gives an empty
        // string, k, : and v.
        String string = userBean.getAvatarUrl();
        // Values holding both a comma and pc_source take the URL from the third comma-separated
        // field.
        if (string.contains(",") && string.contains("pc_source")) {
            String[] split = string.split(",");
            String[] urlTemp = split[2].split("\"");
            String url = urlTemp[3];//PC
            commonModule.setHeadImageview(url);
        } else if (string.contains("android")) {
            String[] split = string.split("\"");
            if (split != null) {
                String url = split[3];//Android
                commonModule.setHeadImageview(url);
            }
        } else {
            // Any other value uses the second comma-separated field, and is skipped when there are
            // fewer than two fields.
            String[] split = string.split(",");
            if (split != null && split.length >= 2) {
                String[] urlTemp = split[1].split("\"");
                String url = urlTemp[3];
                commonModule.setHeadImageview(url);
            }
        }
        EventBus.getDefault().post(commonModule);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With no history left, the key falls through to the default Activity handling.
                if (webView.canGoBack()) {
                    webView.goBack();
                    handled = true;//不再执行父类方法
                } else {
                    handled = super.onKeyDown(keyCode, event);
                }

                break;
            default:
                handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and then destroyed, and the loading indicator is dismissed too in
        // case onPageFinished never ran.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        ToastUtil.dismissLoading();
        super.onDestroy();
    }
}
