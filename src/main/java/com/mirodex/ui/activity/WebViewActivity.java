/*
 * Shows a housing project's mobile web pages in a WebView, with a native title bar, a follow
 * button and a login hand-off around them. onCreate reads the project bean and city ID from the
 * intent and branches on cityId: zero or below builds the Wuhan URL set in loadProjectPage, any
 * other value builds the app-view set in loadAppPage. Each loader installs a WebViewClient that
 * sends tel: links to the dialer and shows or hides the title bar by comparing the loading URL
 * with the URLs it built. Follow state, following and the browsing record go through HouseApi2 on
 * a BackgroundTask, and onActivityResult resumes the flow after a native login.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.yifang.dialog.ToastUtil;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.BrowsingRecordBean;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.SimpleNewHouseBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Custom webview页面 中转
 */

public class WebViewActivity extends BaseActivity {

    /**
     * Native title bar; each WebViewClient's onPageStarted shows or hides it depending on which
     * URL is starting to load.
     */
    private LinearLayout titleLayout;
    private WebView webView;

    /**
     * Log tag for the URL trace written in the Wuhan onPageStarted.
     */
    private static final String TAG = "WebViewActivity";
    //微信模板基地址
    private String baseHouseUrl = "http://house.m.realty.example/";

    /**
     * Prefix of appBaseUrl, the page address reported in the browsing record for non-Wuhan cities.
     */
    private String cityHouseUrl = "http://house.m.realty.example/";

    /**
     * Prefix of projectUrl and projectIdUrl, to which the project pinyin is appended.
     */
    private String wuhanAppUrl = "http://house.m.realty.example/wuhan/app/";

    //楼盘基地址
    private String appDetailBaseUrl = "http://house.m.realty.example/app/";

    //楼盘户型基地址
    private String appHouseTypeBaseUrl = "http://house.m.realty.example/app/";

    //楼盘实景基地址
    private String appAlbumBaseUrl = "http://house.m.realty.example/app/";

    //楼盘点评基地址
    private String appCommentBaseUrl = "http://house.m.realty.example/app/";

    //楼盘点评写点评基地址
    private String appCommentWriteBaseUrl = "http://house.m.realty.example/app/";

    /**
     * Matched with equals against loading URLs in the Wuhan client; when it matches, the web login
     * page is backed out of and the native login screen is opened instead.
     */
    private String loginPageUrl = "http://uc.m.realty.example/userlogin.html";

    //楼盘地图基地址
    private String wuhanAppMapBaseUrl = "http://house.m.realty.example/app/wuhan/";
    /**
     * These three prefixes are matched with contains(), so any page under them hides the title bar
     * in the Wuhan view.
     */
    private String wuhanDiscountBaseUrl = "http://house.m.realty.example/wuhan/discount/";
    private String wuhanKftBaseUrl = "http://house.m.realty.example/wuhan/kft/";
    private String wuhanAccompanyBaseUrl = "http://house.m.realty.example/wuhan/accompany/";

    //微信楼盘页面基地址
    private String appViewBaseUrl = "http://house.m.realty.example/";

    //微信楼盘户型基地址
    private String appHouseTypeViewBaseUrl = "http://house.m.realty.example/";

    //微信楼盘配套基地址
    private String appMatingBaseUrl = "http://house.m.realty.example/";

    //楼盘总页面
    private String projectUrl;
    //楼盘总页面带id
    private String projectIdUrl;
    //楼盘基本信息
    private String projectDetailUrl;
    //楼盘户型
    private String houseTypeUrl;
    //楼盘实景
    private String albumUrl;

    //楼盘评论
    private String commentUrl;
    //楼盘评论写点评
    private String commentWriteUrl;

    //楼盘地图
    private String mapUrl;
    //地图web容错
    private String mapFallbackUrl;
    //微信楼盘页面
    private String appViewUrl;

    //微信楼盘户型
    private String appHouseTypeUrl;

    //微信楼盘配套
    private String appMatingUrl;

    private String unusedHouseUrl;

    //武汉楼盘二级域名
    private String wuhanSubdomainUrl;

    //微信公共域名
    private String appBaseUrl;

    //评论跳转登录请求码
    public static final int LOGIN_REDIRECT_REQUEST_CODE = 200;

    //登陆请求码
    public static final int LOGIN_REQUEST_CODE = 100;

    //微信全局pinyin
    private String cityPinyin;

    //全局楼盘pinyin(武汉)
    private String pinyin;

    //全局楼盘名(武汉)
    private String residentialName;

    //当前楼盘名
    private String projectName;

    //全局楼盘ID 与后台交互使用的ID
    private String projectId;

    //城市ID，小于等于0时加载武汉楼盘页面
    private int cityId;

    //全局楼盘均价
    private String averagePrice;

    //全局楼盘地址
    private String address;

    //当前楼盘pinyin
    private String currentPinyin;

    //当前楼盘id
    private String currentProjectId;

    //当前楼盘均价
    private String currentAveragePrice;

    //当前楼盘地址
    private String currentAddress;

    //关注楼盘 ID
    private String followId;

    private String reserveId;

    private String reserveUrlOne;

    /**
     * Shared AppDataCache singleton that supplies login state, the decoded user ID and the cached
     * UserBean.
     */
    private AppDataCache accountManager;

    //判断是否关注楼盘标识
    private String followState;

    //楼盘评论上报收藏数据json数据
    private String browsingRecordJson;

    //关注楼盘后无关注标识图片
    private ImageView alreadyConcernedIcon;

    //关注楼盘前有关注标识图片
    private ImageView notConcernedIcon;

    private String unusedReserveUrl;

    /**
     * Decoded ID of the logged-in user; assigned in onCreate or after LOGIN_REQUEST_CODE returns,
     * otherwise it stays null.
     */
    private String userId;

    //关注默认渠道号
    private String followServiceCodeDefault = "0001";

    //上报收藏默认渠道号
    private String commentServiceCodeDefault = "0001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // 允许chrome调试webview
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a process-wide WebView switch, so it stays on for every WebView once called;
            // the API check is needed because the method exists only from KITKAT.
            WebView.setWebContentsDebuggingEnabled(true);
        }



        /**
         * @Create_controller 初始化页面控件
         * @title_back content_toolbar Tab栏、返回键绑定
         */
        setBackFinishListener();
        titleLayout = (LinearLayout) findViewById(R.id.rl_title);
        webView = (WebView) findViewById(R.id.wb_view_one);
        alreadyConcernedIcon = (ImageView) findViewById(R.id.already_concerned);
        notConcernedIcon = (ImageView) findViewById(R.id.not_concerned);


        /**
         * @Create_controller 楼盘实体类获取
         * @title_back content_toolbar 用以获取界面访问楼盘数据
         */
        SimpleNewHouseBean bean = (SimpleNewHouseBean) getIntent().getSerializableExtra("bean");
        // getExtras() is dereferenced directly, so the intent must carry extras; a missing cityID
        // key yields 0, which selects the Wuhan branch.
        cityId = getIntent().getExtras().getInt("cityID");
        // The city code is turned into a name and then into the pinyin used as a path segment in
        // both URL sets.
        cityPinyin = CommonUtils.getCityPinyinByName(CommonUtils.getCityNameByCode(cityId));
        // Without a bean, every project field stays null and the current* copies below are null
        // too.
        if (bean != null) {
            pinyin = bean.getPinyin();
            residentialName = bean.getResidentialName();
            projectId = bean.getId();
            averagePrice = bean.getAveragePrice();
            address = bean.getAddress();
        }
        // The current* copies start equal to the global values; loadAppPage builds its URLs from
        // currentPinyin, while the follow and record calls use projectId.
        currentPinyin = pinyin;
        projectName = residentialName;
        currentProjectId = projectId;
        currentAveragePrice = averagePrice;
        currentAddress = address;



        /**
         * @Create_controller 上报收藏信息打包数据
         */
        BrowsingRecordBean browsingRecordBean = new BrowsingRecordBean();
        // Only the project name and average price go into the record; the JSON is built once here
        // and reused by reportBrowsingRecord.
        browsingRecordBean.setHead(residentialName);
        browsingRecordBean.setPrice(averagePrice);
        browsingRecordJson = new Gson().toJson(browsingRecordBean);
        setTitleText(residentialName);





        /**
         * @Create_controller 关注时userID获取
         */
         accountManager = AppDataCache.getInstance();
        // A logged-in user gets the follow button only on Wuhan pages (cityId <= 0); for other
        // cities both icons are hidden.
        if (accountManager.isLogin()) {
            userId = accountManager.getDecodeUserId();
            if(cityId<=0){
                // 初始化楼盘关注标志
                loadFollowState();
                //关注按钮
                notConcernedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followProject();
                    }
                });
            } else {
                alreadyConcernedIcon.setVisibility(View.GONE);
                notConcernedIcon.setVisibility(View.GONE);
            }

        } else {
            // A logged-out user sees only the unfollowed icon, for either branch; tapping it opens
            // login with LOGIN_REQUEST_CODE, handled in onActivityResult.
            alreadyConcernedIcon.setVisibility(View.GONE);
            notConcernedIcon.setVisibility(View.VISIBLE);
            notConcernedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WebViewActivity.this, LoginNewActivity.class);
                    intent.putExtra(LoginNewActivity.EXTRA_WEB_VIEW, true);
                    CommonUtils.startActivityForResultSlide(WebViewActivity.this, intent, LOGIN_REQUEST_CODE);
                }
            });
        }

        /**
         * @Create_controller 加载楼盘页面
         * @title_back content_toolbar 加载武汉楼盘或其它城市楼盘
         */
        if (cityId <= 0) {
            loadProjectPage();
        }else {
            loadAppPage();
        }
        // The record carries the page address, so it is sent once the page above has set it.
        if (accountManager.isLogin()) {
            //楼盘评论界面上报收藏数据
            reportBrowsingRecord();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are processed, and super.onActivityResult is called only inside
        // this branch.
        if (resultCode == RESULT_OK) {
            // After a login started from the follow icon, the avatar is broadcast, userId is
            // refreshed, the follow state is queried and the icon is rebound so its next tap
            // follows the project instead of opening login.
            if (requestCode == LOGIN_REQUEST_CODE) {
                // Skipped when the cache holds no user even though login reported success.
                if (accountManager.getUser() != null) {
                    //本页面关注头像设置
                    postUserModule(false);

                    userId = accountManager.getDecodeUserId();
                    loadFollowState();
                    notConcernedIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            followProject();
                        }
                    });
                }
            }
            //评论跳转登录成功 重定向到点评发布页
            if (requestCode == LOGIN_REDIRECT_REQUEST_CODE) {
                //设置头像
                postUserModule(false);
                UserBean user = AppDataCache.getInstance().getUser();
                // This local userId shadows the field, which keeps its previous value.
                String userId = AppDataCache.getInstance().getDecodeUserId();
                // commentWriteUrl ends in "/id", so a user ID of 7 gives .../comment/write/id7;
                // this request code is launched only by the Wuhan onPageStarted, and
                // loadProjectPage is where commentWriteUrl is set.
                webView.loadUrl(commentWriteUrl + userId);

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a CommonModule from the cached user's nickname and an image address cut out of the
     * stored avatar string, then posts it on the default EventBus. It needs a cached user with a
     * non-null avatar string. The avatar string is read by position in one of three shapes, chosen
     * by which markers it contains.
     */
    private void postUserModule(boolean isLogout) {
        CommonModule commonModule = new CommonModule();
        commonModule.setIsLogout(isLogout);
        UserBean user = AppDataCache.getInstance().getUser();
        commonModule.setUserNum(user.getNickName());
        String avatarUrl = user.getAvatarUrl();

        if (avatarUrl.contains(",") && avatarUrl.contains("pc_source")) {
            String[] avatarUrlArray = avatarUrl.split(",");
            // Third comma-separated piece, then the fourth quote-separated token: for a piece like
            // "b":"X", splitting on the quote gives ["", "b", ":", "X"], so index 3 is X.
            String image = avatarUrlArray[2].split("\"")[3];
            commonModule.setHeadImageview(image);
        } else if (avatarUrl.contains("android")) {
            // Here the whole string is split on quotes and the fourth token is taken, with no
            // comma step.
            String[] avatarUrlArray = avatarUrl.split("\"");
            if (avatarUrlArray != null) {
                String image = avatarUrlArray[3];
                commonModule.setHeadImageview(image);
            }
        } else {
            // Fallback: the second comma-separated piece is used, and the length check skips
            // strings with no comma.
            String[] avatarUrlArray = avatarUrl.split(",");
            if (avatarUrlArray != null && avatarUrlArray.length >= 2) {
                String image = avatarUrlArray[1].split("\"")[3];
                commonModule.setHeadImageview(image);
            }
        }
        EventBus.getDefault().post(commonModule);
    }

    @Override
    public void setBackFinishListener() {

        super.setBackFinishListener();


    }

    /**
     * @Funtion 武汉楼盘页面加载
     */
    private void loadProjectPage() {

        // With pinyin p, cityPinyin c and userId 7, projectIdUrl is wuhanAppUrl + "p/id7" and
        // houseTypeUrl is appHouseTypeBaseUrl + "c/p/housetype/id7"; onPageStarted compares
        // loading URLs with these exact strings, so changing a pattern here changes title-bar
        // behavior.
        projectUrl = wuhanAppUrl + pinyin + "?";
        projectIdUrl = wuhanAppUrl + pinyin + "/id" + userId;
        projectDetailUrl = appDetailBaseUrl + cityPinyin + "/" + pinyin + "/id" + userId + "/detail.html";
        houseTypeUrl = appHouseTypeBaseUrl + cityPinyin + "/" + pinyin + "/housetype/id" + userId;
        albumUrl = appAlbumBaseUrl + cityPinyin + "/" + pinyin + "/album/id" + userId;
        commentUrl = appCommentBaseUrl + cityPinyin + "/" + pinyin + "/comment/id" + userId;
        // Subdomain address built from the pinyin; it is the page address sent by
        // reportBrowsingRecord on the Wuhan branch.
        wuhanSubdomainUrl = "http://" + pinyin + ".wh." +"realty.example/";
        // Built without the user ID; onActivityResult appends it before loading the write page.
        commentWriteUrl = appCommentWriteBaseUrl + cityPinyin + "/" + pinyin + "/comment/write/id";
        mapUrl = wuhanAppMapBaseUrl + pinyin + "/id" + userId + "/ditu.html";
        // Same map address with no user ID after "/id", so the map hides the title bar whether or
        // not the ID is in its URL.
        mapFallbackUrl = wuhanAppMapBaseUrl + pinyin + "/id/ditu.html";
        webView.loadUrl(projectUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 1024*1024*8 = 8,388,608 bytes, an 8 MB app cache stored under the app's cache directory.
        webSettings.setAppCacheMaxSize(1024*1024*8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both paths return true, so this method handles every navigation itself: tel:
                // links go to the dialer without loading, and all other links are loaded into the
                // same view.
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
                // The loading indicator shown on every page start is dismissed in onPageFinished
                // and again in onDestroy.
                ToastUtil.showLoading(WebViewActivity.this, "");
                Log.e(TAG, "reload url --> " + url);
                // When the web login page starts loading, the view steps back if it has history,
                // then native login opens with LOGIN_REDIRECT_REQUEST_CODE so onActivityResult can
                // load the comment-write page.
                if (url.equals(loginPageUrl)) {
                    if (webView.canGoBack()) {
                        webView.stopLoading();
                        webView.goBack();
                    }
                    Intent intent = new Intent(WebViewActivity.this, LoginNewActivity.class);
                    intent.putExtra(LoginNewActivity.EXTRA_WEB_VIEW, true);
                    CommonUtils.startActivityForResultSlide(WebViewActivity.this, intent, LOGIN_REDIRECT_REQUEST_CODE);
                }

                // 第一个条件恒成立，标题栏显隐只由内层判断决定
                if (url.equals(url) || url.equals(projectUrl) || url.equals(projectIdUrl) || url.equals(projectDetailUrl) || url.equals(houseTypeUrl) || url.equals(albumUrl) || url.equals(commentUrl) || url.equals(commentWriteUrl) || url.equals(mapUrl)) {
                    // Map pages and anything under the discount, kft or accompany prefixes hide
                    // the title bar and every other URL shows it; for example mapFallbackUrl hides
                    // it and projectUrl shows it.
                    if (url.equals(mapUrl) || url.equals(mapFallbackUrl) || url.contains(wuhanDiscountBaseUrl) || url.contains(wuhanKftBaseUrl) || url.contains(wuhanAccompanyBaseUrl)) {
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
                // If a tel: URL or the web login page finishes loading, the view steps back so it
                // does not stay displayed; with no history it is left as is.
                if (url.contains("tel:")) {
                    if (webView.canGoBack()) {
                        webView.stopLoading();
                        webView.goBack();
                    }
                } else if(url.equals(loginPageUrl)){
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
     *
     *@Function 加载其它页面
     */
    private void loadAppPage(){
        // With cityPinyin c and currentPinyin p, appViewUrl is appViewBaseUrl +
        // "c/p/appview.html"; appBaseUrl, cityHouseUrl + "c/p", is the address sent with the
        // browsing record.
        appViewUrl = appViewBaseUrl + cityPinyin + "/" + currentPinyin + "/appview.html";
        appHouseTypeUrl = appHouseTypeViewBaseUrl + cityPinyin + "/" + currentPinyin + "/apphousetype.html";
        appMatingUrl = appMatingBaseUrl + cityPinyin + "/" + currentPinyin + "/appmating.html";
        appBaseUrl = cityHouseUrl + cityPinyin + "/" + currentPinyin;
        webView.loadUrl(appViewUrl);
        // Unlike the Wuhan loader, only JavaScript is switched on here; DOM storage, the app cache
        // and file access keep their defaults.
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
                ToastUtil.showLoading(WebViewActivity.this, "");
                // The three built app pages show the title bar; other URLs hide it.
                if (url.equals(appViewUrl) || url.equals(appHouseTypeUrl) || url.equals(appMatingUrl)) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else if (url.equals(appViewUrl) || view == null) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                // Only tel: URLs are backed out of here; this client has no web-login
                // interception.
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
     * 初始化是否是关注楼盘的图标
     */
    private void loadFollowState() {
        // Asks whether userId follows projectId under the default channel: the call runs in
        // doInBackground and the icons change in onPostExecute. Data "1" shows the followed icon
        // and "0" the follow button; any other value leaves both icons as they were, and an
        // invalid result shows the server message as a toast.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().judgeAttention(userId, projectId, followServiceCodeDefault);
            }

            @Override
            public void onPostExecute() {
                if (result.validate() && result != null) {
                    followState = (String) result.getData();
                    if("1".equals(followState)){
                        alreadyConcernedIcon.setVisibility(View.VISIBLE);
                        notConcernedIcon.setVisibility(View.GONE);
                    }else if("0".equals(followState)){
                        alreadyConcernedIcon.setVisibility(View.GONE);
                        notConcernedIcon.setVisibility(View.VISIBLE);
                    }


                } else {
                    ToastUtil.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * 关注楼盘
     */
    private void followProject() {
        // Sends the follow with the project name and the page address of the current branch,
        // projectUrl for Wuhan and appViewUrl otherwise. On success the returned data is kept in
        // followId and the icons swap; on failure the server message is toasted. The followed icon
        // gets no click listener on this screen.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                if(cityId<=0) {
                    result = HouseApi2.getInstance().addAttention(userId, projectId, followServiceCodeDefault, residentialName, projectUrl);
                }else {
                    result = HouseApi2.getInstance().addAttention(userId, projectId, followServiceCodeDefault, residentialName, appViewUrl);
                }
            }

            @Override
            public void onPostExecute() {
                if (result.validate() && result != null) {
                    ToastUtil.showToast("已关注");
                    followId = (String) result.getData();
                    notConcernedIcon.setVisibility(View.GONE);
                    alreadyConcernedIcon.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * 上报用户浏览履历
     */
    private void reportBrowsingRecord() {
        // Reports the browsing record with wuhanSubdomainUrl on the Wuhan branch or appBaseUrl
        // otherwise; onPostExecute is empty, so the outcome is never shown to the user.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                if(cityId<=0) {
                    result = HouseApi2.getInstance().addFootprint(commentServiceCodeDefault, userId, wuhanSubdomainUrl, browsingRecordJson, projectId);
                }else {
                    result = HouseApi2.getInstance().addFootprint(commentServiceCodeDefault, userId, appBaseUrl, browsingRecordJson, projectId);
                }
            }

            @Override
            public void onPostExecute() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; on the first page it falls through to the
        // default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, and any loading indicator
        // left by a page still loading is dismissed.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        ToastUtil.dismissLoading();
        super.onDestroy();
    }
}
