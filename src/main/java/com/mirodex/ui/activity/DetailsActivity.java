/*
 * Shows the site's mobile pages in a WebView and links them to native screens. initData reads the
 * intent extras and sets up the WebView. It then loads the start page chosen by tag, and when the
 * user is logged in it first writes login cookies through setCookies, which only touches hosts
 * that isSiteHost accepts. The WebViewClient checks each navigation and may turn it into a dial,
 * an external browser, a native login, a share popup or a native screen. Picked files and login
 * results both come back through onActivityResult: request 100 reloads the page with fresh
 * cookies, and other requests feed setFileChooserResult.
 */
package com.mirodex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.log.Logger;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PhotoPickDialog;
import com.mirodex.view.SharePopup;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * 楼盘列表详情
 */
public class DetailsActivity extends BaseActivity {

    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_toolbar_menu)
    TextView tvToolbarMenu;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.wv_content)
    WebView wvContent;
    private ImmersionBar immersionBar;

    /**
     * Picks the start page in initData and the page reloaded after login in onActivityResult. Only
     * 0 to 8 have cases, so any other value loads nothing. A value of 6 also changes how the
     * home-page URLs close this screen.
     */
    private int tag = 0;
    private String pinyin = null;
    private String houseTypeId = null;
    private String secondaryId = null;
    private String caseId = null;
    private String url = null;
    private String rentId = null;//租房id
    private boolean haveTitle = true;
    /**
     * Created on the first file request and reused after that. It also handles activity results
     * whose request code is not 100.
     */
    private PhotoPickDialog imageChooser;
    /**
     * Pending answer for the single-Uri file chooser. At most one is held, and an older one is
     * answered with null before it is replaced.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * When true, every page that starts is handed to an external browser and this screen closes.
     */
    private boolean browserProcessing = false;
    /**
     * Pending answer for the Uri-array file chooser, kept under the same one-at-a-time rule as
     * fileCallback.
     */
    private ValueCallback<Uri[]> fileCallbackLollipop;
    /**
     * Either this flag or webviewLogin stops shouldOverrideUrlLoading from sending URLs that
     * contain "login" to the native login screen.
     */
    private boolean noLogin = false;
    private boolean webviewLoading = false;
    private boolean webviewLogin = false;
    /**
     * Set to 1 when a back-marker URL steps back in history. It is reset to 0 after the
     * chat-transition jump or after a back press on the chat session page.
     */
    private int backState = 0;//判断是否是首次从登录页面出来点击打开聊天页面
    private boolean haveLoading = true;//是否有加载自定义动画

    //用户信息
    public static final String userMessageUrl = "http://uc.m.homes.example/usermymsg.html";

    //楼盘(首页)
    public static final String mobileHomeUrl = "http://m.homes.example/";

    //个人中心(首页)
    public static final String ucHomeUrl = "http://uc.m.homes.example/home.html";

    //新闻首页
    public static final String newsUrl = "https://news.m.homes.example/";

    //二手房首页
    public static final String oldHouseSaleUrl = "http://oldhouse.m.homes.example/wuhan/chushou.html";

    //装修首页
    public static final String decorationHomeUrl = "http://dec.m.homes.example/";

    //点击案例装修
    public static final String decorationCaseUrl = "http://dec.m.homes.example/anli/";

    //装修旧版预约装修列表
    public static final String decorationListUrl = "http://dec.m.homes.example/jianli/list";

    //装修新版预约装修列表
    public static final String newDecorationListUrl = "http://dec.m.homes.example/jianli/new/ft";

    //装修地点
    public static final String decorationShopMapUrl = "http://dec.m.homes.example/dianpu-map";

    /**
     * Last URL seen by onPageStarted. It starts empty, so the contains check in onKeyDown is false
     * until a page has started.
     */
    private String currentUrl = "";

    @Override
    protected void initView() {
        super.initView();
        // ButterKnife.bind must come after setContentView, because it looks the bound views up in
        // the inflated layout.
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void initData() {
        // Fills in defaults first, then reads the extras. Every extra has a default, so a missing
        // extra gives tag 0, null ids and url, and flags as shown, such as haveTitle true and
        // noLogin false.
        super.initData();
        tvToolbarTitle.setText("详情");
        tvToolbarMenu.setVisibility(View.GONE);

        pinyin = getIntent().getStringExtra("pinyin");
        tag = getIntent().getIntExtra("tag", 0);
        houseTypeId = getIntent().getStringExtra("house_type_id");
        secondaryId = getIntent().getStringExtra("secondary_id");
        caseId = getIntent().getStringExtra("case_id");
        url = getIntent().getStringExtra("url");
        haveTitle = getIntent().getBooleanExtra("haveTitle", true);
        browserProcessing = getIntent().getBooleanExtra("browser_processing", false);
        noLogin = getIntent().getBooleanExtra("noLogin", false);
        webviewLoading = getIntent().getBooleanExtra("webviewLoading", false);
        webviewLogin = getIntent().getBooleanExtra("webviewLogin", false);
        rentId = getIntent().getStringExtra("rentId");
        haveLoading = getIntent().getBooleanExtra("haveLoading", true);


        // Without the title bar, the immersion bar sets the status bar color instead. onDestroy
        // releases it only when it was created here.
        if (haveTitle) {
            rlTitleBar.setVisibility(View.VISIBLE);
        } else {
            rlTitleBar.setVisibility(View.GONE);
            initImmersionBar();
        }

        //为WebView设置参数
        final WebSettings webSettings = wvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置是否支持JavaScript
        webSettings.setDomStorageEnabled(true);//启用HTML5 DOM存储功能
        // LOAD_NO_CACHE makes each load use the network. The app-cache size and path below are set
        // on top of that mode.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不使用缓存
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);//最大缓存大小为8M
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " FDCAPP");
        webSettings.setAppCachePath(appCacheDir);
        // Mixed-content mode and third-party cookies exist only from API 21, which is why both are
        // guarded by a version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(wvContent,true);
        }

        // Routes every kind of file request from a page into one photo picker. The three
        // openFileChooser overloads serve the single-Uri callback and onShowFileChooser serves the
        // Uri-array callback.
        wvContent.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                openChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                openChooser(uploadMsg);
            }

            // A callback that is still pending is answered with null first, so the page waiting on
            // it is released. Returning true tells the WebView that this client will answer
            // filePathCallback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (fileCallbackLollipop != null) {
                    fileCallbackLollipop.onReceiveValue(null);
                }
                fileCallbackLollipop = filePathCallback;
                showPhotoPicker();
                return true;
            }

            // Keeps the newest single-Uri callback, answering and replacing any older one.
            private void openChooser(ValueCallback<Uri> uploadMsg) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = uploadMsg;
                showPhotoPicker();
            }

            // The cancel callback is set again on each show, so a dismissed picker always answers
            // the pending callback with null through setFileChooserResult.
            public void showPhotoPicker() {
                if (imageChooser == null) {
                    imageChooser = new PhotoPickDialog(DetailsActivity.this);
                }
                imageChooser.setCancelCallback(new PhotoPickDialog.PhotoPickCancelCallback() {
                    @Override
                    public void onCancel() {
                        setFileChooserResult((Uri) null);
                    }
                });
                imageChooser.showChooser();
            }
        });


        // For each tag, a logged-in user gets cookies written for the page's host before the load,
        // so the very first request carries them. A logged-out user gets the same URL with no
        // cookies.
        switch (tag) {
            case 0://楼盘活动的最佳楼盘
                if (AppDataCache.getInstance().isLogin()) {
                    setCookies(DetailsActivity.this, "house.m.homes.example");
                    wvContent.loadUrl("http://house.m.homes.example/wuhan/" + pinyin);
                } else {
                    wvContent.loadUrl("http://house.m.homes.example/wuhan/" + pinyin);
                }
                break;
            case 1://楼盘户型详情
                if (AppDataCache.getInstance().isLogin()) {
                    //设置cookie的第二种方式，可参考onPageStarted()中log输出的内容来设置(见下面)
                    setCookies(DetailsActivity.this, "house.m.homes.example");
                    wvContent.loadUrl("http://house.m.homes.example/wuhan/" + pinyin + "/housetype/" + houseTypeId + ".html");
                } else {
                    wvContent.loadUrl("http://house.m.homes.example/wuhan/" + pinyin + "/housetype/" + houseTypeId + ".html");
                }
                break;
            case 2://首页的二手房详情
                if (AppDataCache.getInstance().isLogin()) {
                    setCookies(DetailsActivity.this, "oldhouse.m.homes.example");
                    wvContent.loadUrl("http://oldhouse.m.homes.example/wuhan/" + secondaryId + ".htm");
                } else {
                    wvContent.loadUrl("http://oldhouse.m.homes.example/wuhan/" + secondaryId + ".htm");
                }
                break;
            case 3://首页的发布二手房详情
                // A fixed page, loaded the same way whether or not the user is logged in.
                wvContent.loadUrl(oldHouseSaleUrl);
                break;
            case 4://外项目链接跳转
                if (AppDataCache.getInstance().isLogin()) {
                    // getHost pulls the host out of the passed url, and setCookies ignores any
                    // host outside the site, so external links load without login cookies.
                    setCookies(DetailsActivity.this, getHost(url));
                    wvContent.loadUrl(url);
                } else {
                    wvContent.loadUrl(url);
                }
                break;
            case 5://首页装修详情
                if (AppDataCache.getInstance().isLogin()) {
                    // This case sends the token and decoded user id as query parameters instead of
                    // cookies. A logged-out user gets only fromApp=yes.
                    wvContent.loadUrl(decorationCaseUrl + caseId + ".html" + "?"
                            + "fromApp=yes" + "&uc_userInfo=" + AppDataCache.getInstance().getDecodeUserId()
                            + "&uc_token=" + AppDataCache.getInstance().getUser().getToken());
                } else {
                    wvContent.loadUrl(decorationCaseUrl + caseId + ".html" + "?" + "fromApp=yes");
                }
                break;
            case 6://首页
                if (AppDataCache.getInstance().isLogin()) {
                    setCookies(DetailsActivity.this, getHost(url));
                    wvContent.loadUrl(url);
                } else {
                    wvContent.loadUrl(url);
                }
                break;
            case 7://租房详情
                if (AppDataCache.getInstance().isLogin()) {
                    setCookies(DetailsActivity.this, "zufang.m.homes.example");//租房域名和oldhouse一样特殊处理(内部不能完全赋值Cookie)
                    wvContent.loadUrl("http://zufang.m.homes.example/wuhan/" + rentId + ".htm");
                } else {
                    wvContent.loadUrl("http://zufang.m.homes.example/wuhan/" + rentId + ".htm");
                }
                break;
            case 8://佣金详情
                if (AppDataCache.getInstance().isLogin()) {
                    setCookies(DetailsActivity.this, getHost(url));
                    wvContent.loadUrl(url);
                } else {
                    wvContent.loadUrl(url);
                }
                break;
            default:
                break;
        }


        // Set after the first load is started, so the load requests above go out before this
        // client is in place.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the first matching branch runs. For example, a tel: URL that also contains
                // "login" opens the dialer. The method always returns true, so the WebView never
                // navigates on its own; ordinary URLs are reloaded through view.loadUrl in the
                // final branch.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (url.indexOf("http://s.jiathis.com/?") != -1) {
                    view.stopLoading();
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else if (url.contains("login") && !noLogin && !webviewLogin) {
                    ToastUtil.dismissLoading();
                    view.stopLoading();
                    Intent intent = new Intent(DetailsActivity.this, LoginNewActivity.class);
                    intent.putExtra(LoginNewActivity.EXTRA_WEB_VIEW, true);
                    CommonUtils.startActivityForResultSlide(DetailsActivity.this, intent, 100);
                } else if (url.contains("fdcapi://share/popup")) {
                    ToastUtil.dismissLoading();
                    wvContent.stopLoading();
                    wvContent.goBack();
                    Uri uri = Uri.parse(url);
                    String desc = uri.getQueryParameter("desc");
                    String img = uri.getQueryParameter("img");
                    String title = uri.getQueryParameter("title");
                    String path = uri.getQueryParameter("url");
                    SharePopup popup = new SharePopup(DetailsActivity.this,
                            new String(Base64.decode(path, Base64.DEFAULT)),
                            new String(Base64.decode(title, Base64.DEFAULT)),
                            new String(Base64.decode(desc, Base64.DEFAULT)));
                    popup.showAtLocation((View) findViewById(R.id.ll_details), Gravity.BOTTOM, 0, 0);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            // Each check below is a separate if, not an else-if, so one URL can trigger several of
            // them in turn.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Kept for onKeyDown, which checks it to recognise the chat session page.
                currentUrl = url;
                Logger.log(android.webkit.CookieManager.getInstance().getCookie(url));
                // The loading dialog is skipped once the activity is finishing, and also when the
                // haveLoading extra turned it off. onPageFinished always dismisses it.
                if (!isFinishing()&&haveLoading) {//解决结束后抛出异常
                    ToastUtil.showLoading(DetailsActivity.this, "");
                }
                Log.e("===startUrl====>", url);
                // With browserProcessing set, each page start steps back, opens the URL outside
                // the app and closes this screen.
                if (browserProcessing) {
                    view.stopLoading();
                    view.goBack();
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    CommonUtils.finishActivityLeft(DetailsActivity.this);
                }
                //返回按钮点击事件，返回上一个原生页面
                if (url.contains("appGoBack") || url.contains("app_back") || url.contains("appBack") || url.contains("fdcapi://back")) {
                    if (wvContent.canGoBack()) {
                        ToastUtil.dismissLoading();
                        wvContent.stopLoading();
                        wvContent.goBack();
                        backState = 1;
                    } else {
                        ToastUtil.dismissLoading();
                        wvContent.stopLoading();
                        CommonUtils.finishActivityLeft(DetailsActivity.this);
                    }
                }
                //楼盘首页的快速购房点击，直接从首页跳转而来
                if (url.equals("http://house.m.homes.example/wuhan/kft")) {
                    view.stopLoading();
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    CommonUtils.finishActivityLeft(DetailsActivity.this);
                }
                //webview中聊天页面无法回退解决方案
                if (url.contains("http://webim.homes.example/mobile-transition.html?") && backState == 1) {
                    wvContent.stopLoading();
                    if(CommonUtils.getSystemType().equals("sys_miui")){
                        wvContent.goBackOrForward(-2);
                    }
                    else {
                        wvContent.goBackOrForward(-3);
                    }
                    backState = 0;
                }
                //首次打开聊天页面不跳转为原生聊天
                if (url.contains("http://webim.homes.example/mobile-transition.html?") && backState == 0 && AppDataCache.getInstance().isLogin()) {
                    clearCookies(DetailsActivity.this);
                    setCookies(DetailsActivity.this, getHost(url));
                }
                //点击消息返回原生聊天页面
                if (url.equals(userMessageUrl) && AppDataCache.getInstance().isLogin()) {
                    ToastUtil.dismissLoading();
                    wvContent.stopLoading();
                    wvContent.goBack();
                    DetailsActivity.this.finish();
                    CommonUtils.startActivitySlide(DetailsActivity.this,IMDisplayListActivity.class);
                }
                //直播首页Url拦截
                if (url.contains("editOrAdd") && !url.contains("showid")) {
                    ToastUtil.dismissLoading();
                    wvContent.stopLoading();
                    wvContent.goBack();
                    Intent intent = new Intent(DetailsActivity.this, AddOrEditLiveActivity.class);
                    intent.putExtra("title", "发直播");
                    intent.putExtra("contentid", url.substring(url.indexOf("=") + 1, url.length()));
                    CommonUtils.startActivityForResultSlide(DetailsActivity.this, intent, 100);
                }
                //登录后直播Url拦截
                if (url.contains("editOrAdd") && url.contains("showid")) {
                    ToastUtil.dismissLoading();
                    wvContent.stopLoading();
                    wvContent.goBack();
                    Uri uri = Uri.parse(url);
                    String contentid = uri.getQueryParameter("contentid");
                    String showid = uri.getQueryParameter("showid");
                    Intent intent = new Intent(DetailsActivity.this, AddOrEditLiveActivity.class);
                    intent.putExtra("title", "修改直播内容");
                    intent.putExtra("contentid", contentid);
                    intent.putExtra("showid", showid);
                    CommonUtils.startActivityForResultSlide(DetailsActivity.this, intent, 100);
                }
                //楼盘首页操作,彻底返回原生Activity
                if (url.equals(mobileHomeUrl)) {
                    ToastUtil.dismissLoading();
                    wvContent.stopLoading();
                    wvContent.goBack();
                    EventBus.getDefault().post(new EventBusBean("homepage"));//操作原生跳转互删Activity
                    // With tag 6 this screen was opened from the native main screen, so it only
                    // closes. Any other tag starts MainActivity first.
                    if(tag==6) {//解决从native跳转为webView返回为native情况下多一个MainActivity页面
                        CommonUtils.finishActivityLeft(DetailsActivity.this);
                    }else {
                        CommonUtils.startActivitySlide(DetailsActivity.this,MainActivity.class);
                        CommonUtils.finishActivityLeft(DetailsActivity.this);
                    }
                }
                // The decoration home page always opens DecorationActivity and closes this screen,
                // whatever tag is.
                if(url.equals(decorationHomeUrl)){
                    ToastUtil.dismissLoading();
                    wvContent.stopLoading();
                    wvContent.goBack();
                    CommonUtils.startActivitySlide(DetailsActivity.this,DecorationActivity.class);
                    CommonUtils.finishActivityLeft(DetailsActivity.this);
                }
                // The user-center home is matched both with and without the home.html path.
                if (url.equals(ucHomeUrl)||url.equals("http://uc.m.homes.example/")) {
                    ToastUtil.dismissLoading();
                    wvContent.stopLoading();
                    wvContent.goBack();
                    EventBus.getDefault().post(new EventBusBean("usercenter"));
                    if(tag==6) {//解决从native跳转为webView返回为native情况下多一个MainActivity页面
                        CommonUtils.finishActivityLeft(DetailsActivity.this);
                    }else {
                        CommonUtils.startActivitySlide(DetailsActivity.this,MainActivity.class);
                        CommonUtils.finishActivityLeft(DetailsActivity.this);
                    }
                }
                if (url.equals(newsUrl)) {
                    ToastUtil.dismissLoading();
                    wvContent.stopLoading();
                    wvContent.goBack();
                    EventBus.getDefault().post(new EventBusBean("information"));
                    if(tag==6) {//解决从native跳转为webView返回为native情况下多一个MainActivity页面
                        CommonUtils.finishActivityLeft(DetailsActivity.this);
                    }else {
                        CommonUtils.startActivitySlide(DetailsActivity.this,MainActivity.class);
                        CommonUtils.finishActivityLeft(DetailsActivity.this);
                    }
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                // After a page finishes, a URL with "tel:" or "login", or the browserProcessing
                // mode, steps back one entry if there is history, so that page does not stay on
                // screen.
                if ((url.contains("tel:") || url.contains("login") || browserProcessing) && wvContent.canGoBack()) {
                    wvContent.stopLoading();
                    wvContent.goBack();
                }
                super.onPageFinished(view, url);
            }
        });

    }

    public String getHost(String url) {
        int a = 0, b = 0, i, j = 0;
        for (i = 0; i < url.length(); i++) {
            char ch = url.charAt(i);
            if (ch == '/') {
                j++;
                if (j == 2) {
                    a = i;
                } else if (j == 3) {
                    b = i;
                }
            }
        }
        // no path after the host: the host runs to the end
        if (b <= a) {
            b = url.length();
        }
        return url.substring(a + 1, b);
    }


    /**
     * The API level decides which callback is answered. Each callback is cleared after one answer,
     * so it never gets two values, and a null Uri tells the page that nothing was picked.
     */
    private void setFileChooserResult(Uri imageUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (fileCallbackLollipop != null) {
                if (imageUri != null) {
                    fileCallbackLollipop.onReceiveValue(new Uri[]{imageUri});
                } else {
                    fileCallbackLollipop.onReceiveValue(null);
                }
                fileCallbackLollipop = null;
            }
        } else {
            if (fileCallback != null) {
                if (imageUri != null) {
                    fileCallback.onReceiveValue(imageUri);
                } else {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = null;
            }
        }
    }

    /**
     * Request code 100 marks a return from the login or live-edit screens; every other code
     * belongs to the photo picker. A failed 100 returns early and skips the super call. A failed
     * picker request answers the file callback with null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            if(requestCode==100){
                return;
            }
            setFileChooserResult((Uri) null);
        } else {
            if (requestCode != 100) {
                // A successful picker result is handed to the dialog, which reports the chosen Uri
                // back through onPicked.
                imageChooser.onActivityResult(requestCode, resultCode, data, new PhotoPickDialog.PhotoPickCallback() {
                    @Override
                    public void onPicked(Uri uri) {
                        setFileChooserResult(uri);
                    }
                });
            } else {
                // Posts the logged-in user's details on the event bus, then reloads the tag's page
                // after 500 ms with cookies written first. Tag 3 has no case, so it is not
                // reloaded.
                postUserModule(false);
                //解决登录后Cookie值为空的第一种方案
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (tag) {
                            case 0:
                                setCookies(DetailsActivity.this, "house.m.homes.example");
                                wvContent.loadUrl("http://house.m.homes.example/wuhan/" + pinyin);
                                break;
                            case 1:
                                setCookies(DetailsActivity.this, "house.m.homes.example");
                                wvContent.loadUrl("http://house.m.homes.example/wuhan/" + pinyin + "/housetype/" + houseTypeId + ".html");
                                break;
                            case 2:
                                setCookies(DetailsActivity.this, "oldhouse.m.homes.example");
                                wvContent.loadUrl("http://oldhouse.m.homes.example/wuhan/" + secondaryId + ".htm");
                                break;
                            case 4:
                                setCookies(DetailsActivity.this, getHost(url));
                                wvContent.loadUrl(url);
                                break;
                            case 5:
                                wvContent.loadUrl(decorationCaseUrl + caseId + ".html" + "?" + "fromApp=yes"
                                        + "&uc_userInfo=" + AppDataCache.getInstance().getDecodeUserId()
                                        + "&uc_token=" + AppDataCache.getInstance().getUser().getToken());
                                break;
                            case 6://首页
                                setCookies(DetailsActivity.this, getHost(url));
                                wvContent.loadUrl(url);
                                break;
                            case 7:
                                setCookies(DetailsActivity.this, "zufang.m.homes.example");//租房域名和oldhouse一样特殊处理(内部不能完全赋值Cookie)
                                wvContent.loadUrl("http://zufang.m.homes.example/wuhan/" + rentId + ".htm");
                                break;
                            case 8:
                                setCookies(DetailsActivity.this, getHost(url));
                                wvContent.loadUrl(url);
                                break;
                            default:
                                break;
                        }
                    }
                }, 500);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the event from the cached user. The avatar image is pulled out of the stored avatar
     * string by splitting on commas and double quotes.
     */
    private void postUserModule(boolean currentState) {
        CommonModule commonModule = new CommonModule();
        commonModule.setIsLogout(currentState);
        UserBean userBean = AppDataCache.getInstance().getUser();
        commonModule.setUserNum(userBean.getNickName());
        String str = userBean.getAvatarUrl();
        // Splitting a piece such as {"k":"v"} on double quotes gives {, k, :, v and }, so index 3
        // is the first value. The pc_source form takes the third comma-separated piece, the
        // android form uses the whole string, and any other form uses the second piece if there is
        // one.
        if (str.contains(",") && str.contains("pc_source")) {
            commonModule.setHeadImageview(str.split(",")[2].split("\"")[3]);
        } else if (str.contains("android")) {
            String[] mString = str.split("\"");
            if (mString != null) {
                commonModule.setHeadImageview(mString[3]);
            }
        } else {
            String[] mString = str.split(",");
            if (mString != null && mString.length >= 2) {
                commonModule.setHeadImageview(mString[1].split("\"")[3]);
            }
        }
        //事件总线
        EventBus.getDefault().post(commonModule);
    }

    /**
     * Back moves through WebView history when there is any. The chat session page jumps back 2
     * entries and resets backState. The key is consumed, and only with no history does the default
     * handling close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvContent.canGoBack()) {
            if(currentUrl.contains("http://webim.homes.example/mobile-session.html")){
                wvContent.stopLoading();
                wvContent.goBackOrForward(-2);
                backState = 0;
            }
            else {
                wvContent.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used only when the title bar is hidden. It gives the status bar a white color with dark text
     * and fits the layout to the system windows.
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.img_toolbar_back})
    public void onClick() {
        CommonUtils.finishActivityLeft(DetailsActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar exists only when haveTitle was false, hence the null check.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    //同步一下cookie
    public void setCookies(Context context, String url) {
        // A null host or one outside the site returns here, before the cookie store is touched.
        if (!isSiteHost(url)) {
            return;
        }
        // CookieSyncManager.getInstance only works after createInstance, which is why it is called
        // first here and in clearCookies.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are dropped before the three login cookies are written, so old session
        // values do not stay alongside the new ones.
        cookieManager.removeSessionCookie();// 移除
        cookieManager.setCookie(url, "uc_token=" + AppDataCache.getInstance().getUser().getToken() + "");
        cookieManager.setCookie(url, "uc_userInfo=" + AppDataCache.getInstance().getDecodeUserId() + "");
        cookieManager.setCookie(url, "uc_bind=YOUR_UC_BIND_SECRET");
        // Sync pushes the written cookies to storage before the caller starts the load.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Prepends a scheme so Uri can parse a bare host, then accepts the site's base domain or any
     * subdomain, ignoring case. Null input or an unparseable host gives false.
     */
    private static boolean isSiteHost(String host) {
        if (host == null) {
            return false;
        }
        String h = Uri.parse("http://" + host).getHost();
        if (h == null) {
            return false;
        }
        h = h.toLowerCase(Locale.ROOT);
        return h.equals("homes.example") || h.endsWith(".homes.example");
    }

    /**
     * Removes every cookie the WebView holds, not only the site's. It is called only on the chat
     * transition page, right before setCookies writes the login cookies back.
     */
    private void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

}
