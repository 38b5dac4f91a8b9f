/*
 * Shows a second-hand house listing in a WebView and, for a logged-in user, loads and sets the
 * follow state and records a browsing footprint through HouseApi2. onCreate reads the listing from
 * one of two serializable extras and derives the city from the "cityName" extra. It then loads a
 * detail page when the city ordinal is zero or less, and a city page otherwise. Login runs in
 * LoginNewActivity, started from the unfollowed icon or when a page navigates to the web login
 * URL, and its result returns through onActivityResult keyed by the two request codes. Server
 * calls run on BackgroundTask with results applied in onPostExecute, and they read the URL fields
 * that the loaders fill in, so a loader runs before recordBrowsing and addFollow.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.BrowsingRecordBean;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.OldHouseCenterBean;
import com.mirodex.bean.OldHouseListBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 二手房
 */
public class SecondWebViewActivity extends BaseActivity{
    /**
     * 请求登录-关注
     */
    public static final int REQUEST_LOGIN_FOLLOW = 100;
    /**
     * 请求登录-评价
     */
    public static final int REQUEST_LOGIN_COMMENT = 200;
    private WebView webView;
    private ImageView followedIcon;
    private ImageView unfollowedIcon;
    private AppDataCache accountManager;
    private LinearLayout titleLayout;

    /**
     * oldHouseHost builds the html path stored in browsing records, saleDetailUrl plus the house
     * id and ".htm" is the page the detail loader opens, and loginUrl is compared exactly in the
     * page callbacks so the native login screen is used instead of the web one.
     */
    private String oldHouseHost = "http://oldhouse.m.realty.example/";
    private String oldHouseBaseUrl = "http://oldhouse.m.realty.example/";
    private String loginUrl = "http://uc.m.realty.example/userlogin.html";
    private String saleDetailUrl = "http://oldhouse.m.realty.example/app/wuhan/chushou/detail/";
    private String oldHouseRootUrl = "http://oldhouse.m.realty.example/";
    //新房基地址
    private String newHouseBaseUrlDefault = "http://house.m.realty.example/app/wuhan/";

    /**
     * Filled by loadDetailWebView and replaced in onPageStarted whenever a new-house page gives a
     * slug; after a comment login the user id is appended to it and the result is loaded.
     */
    private String commentUrl;
    //关注，收藏查询的bizcode
    private String followBizCode = "0002";
    //浏览记录的bizcode
    private String commentBizCode = "0002";
    /**
     * Sixth "/"-separated piece of a visited new-house URL, combined with newHouseBaseUrlDefault
     * into commentUrl.
     */
    private String houseSlug;
    /**
     * Built only when the two sets of house fields match; the detail client shows the title bar
     * for any URL containing it and addFollow sends it for detail pages.
     */
    private String detailUrl;
    //浏览记录的html路径
    private String detailHtmlUrl;
    /**
     * cityDetailUrl is what the city loader opens and what addFollow sends; cityHtmlUrl is what
     * recordBrowsing stores for city pages.
     */
    private String cityDetailUrl;
    private String cityHtmlUrl;
    /**
     * Gson text of a BrowsingRecordBean, set only when the house fields match, and sent with each
     * footprint.
     */
    private String browsingJson;
    private String cityCode;
    /**
     * City ordinal from CommonUtils: zero or less selects the detail page with follow support, any
     * higher value the city page with both follow icons hidden.
     */
    private int cityType;

    /**
     * 关注接口返回的关注ID
     */
    private String followId;
    /**
     * 用户关注状态，0-未关注，1-已关注
     */
    private String followState;
    private String remark;
    /**
     * Set from the cached user once a login is known; read by every HouseApi2 call here.
     */
    private String userId;

    /**
     * 二手房中列表传来的值
     */
    private String houseId;
    private String houseName;
    private String housePrice;
    private String houseAddress;
    private String houseArea;
    private String houseRoomCount;
    private String phone;
    private String contact;
    /**
     * OldHouseCenterBean 传来的值
     */
    private String otherHouseId;
    private String otherHouseName;
    private String otherHousePrice;
    private String otherHouseAddress;
    private String otherHouseArea;
    private String otherHouseRoomCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        //返回按钮监听
        setBackFinishListener();

        titleLayout = (LinearLayout) findViewById(R.id.rl_title);
        webView= (WebView) findViewById(R.id.wb_view_one);
        followedIcon = (ImageView) findViewById(R.id.already_concerned);
        unfollowedIcon = (ImageView) findViewById(R.id.not_concerned);
        // At least one of the two extras has to be present, because each else branch below reads
        // the other one.
        OldHouseListBean bean = (OldHouseListBean) getIntent().getSerializableExtra("bean");
        OldHouseCenterBean beans = (OldHouseCenterBean) getIntent().getSerializableExtra("beans");
        String cityName = getIntent().getStringExtra("cityName");
        // cityType and cityCode both come from the same city name; cityCode becomes a path segment
        // in the city and html URLs.
        cityType = CommonUtils.getCityOrdinalByName(cityName);
        cityCode = CommonUtils.getCityPinyinByName(cityName);
        // With only "bean", this block is overwritten by the bean-only branch below, which takes
        // the name from getHouseTitle rather than getResidentialName.
        if (bean != null) {
            houseId = bean.getId();
            houseName = bean.getResidentialName();
            housePrice = bean.getTotalPrice() + "";
            houseAddress = bean.getHouseAddress();
            houseArea = bean.getAcreage() + "";
            houseRoomCount = bean.getRoom() + "";
        } else {
            otherHouseId = beans.getId();
            otherHouseName = beans.getResidentialName();
            otherHousePrice = beans.getTotalPrice() + "";
            otherHouseAddress = beans.getHouseAddress();
            otherHouseArea = beans.getAcreage() + "";
            otherHouseRoomCount = beans.getRoom() + "";

            houseId = otherHouseId;
            houseName = otherHouseName;
            housePrice = otherHousePrice;
            houseAddress = otherHouseAddress;
            houseArea = otherHouseArea;
            houseRoomCount = otherHouseRoomCount;
        }
        // When both extras exist, the house fields keep the "bean" values and the other set takes
        // "beans", so the check below passes only if both carry the same id, name, price, address,
        // area and room count.
        if (beans != null) {
            otherHouseId = beans.getId();
            otherHouseName = beans.getResidentialName();
            otherHousePrice = beans.getTotalPrice() + "";
            otherHouseAddress = beans.getHouseAddress();
            otherHouseArea = beans.getAcreage() + "";
            otherHouseRoomCount = beans.getRoom() + "";
        } else {
            houseId = bean.getId();
            houseName = bean.getHouseTitle();
            housePrice = bean.getTotalPrice() + "";
            houseAddress = bean.getHouseAddress();
            houseArea = bean.getAcreage() + "";
            houseRoomCount = bean.getRoom() + "";

            otherHouseId = houseId;
            otherHouseName = houseName;
            otherHousePrice = housePrice;
            otherHouseAddress = houseAddress;
            otherHouseArea = houseArea;
            otherHouseRoomCount = houseRoomCount;
        }
        // On a full match the browsing record JSON and the title are set; otherwise browsingJson
        // stays null and the title is not set here.
        if (houseId.equals(otherHouseId) &&
                houseName.equals(otherHouseName) &&
                housePrice.equals(otherHousePrice) &&
                houseAddress.equals(otherHouseAddress) &&
                houseArea.equals(otherHouseArea) &&
                houseRoomCount.equals(otherHouseRoomCount)){
            BrowsingRecordBean browsing = new BrowsingRecordBean();

            // The record takes the name as its head, the room count as its house type and the
            // total price string as its price.
            browsing.setHead(houseName);
            browsing.setArea(houseArea);
            browsing.setHouseType(houseRoomCount);
            browsing.setAddress(houseAddress);
            browsing.setPrice(housePrice);

            Gson gson = new Gson();
            browsingJson = gson.toJson(browsing);
            setTitleText(houseName);
        }
        // Loading runs before the login check, so the URL fields recordBrowsing and addFollow read
        // are already set when those calls start.
        if (cityType <= 0){
            loadDetailWebView();
        }else {
            loadCityWebView();
        }

        accountManager = AppDataCache.getInstance();
        //判断是否登录
        if (accountManager.isLogin()) {
            userId = accountManager.getUser().getUserid();

            // Detail pages query the follow state and allow following, while city pages hide both
            // icons and only record the visit.
            if (cityType <= 0){
                loadFollowStatus();
                recordBrowsing();
                // Only the unfollowed icon gets a click handler, and addFollow only adds a
                // follow; nothing here removes one.
                unfollowedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFollow();
                    }
                });
            }else {
                followedIcon.setVisibility(View.GONE);
                unfollowedIcon.setVisibility(View.GONE);
                recordBrowsing();
            }
        }else{
            // Logged out: the unfollowed icon is shown only for detail pages and opens the login
            // screen, whose result comes back as REQUEST_LOGIN_FOLLOW.
            followedIcon.setVisibility(View.GONE);
            unfollowedIcon.setVisibility(cityType <= 0 ? View.VISIBLE : View.GONE);
            unfollowedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //需要登录
                    Intent intent = new Intent(SecondWebViewActivity.this, LoginNewActivity.class);
                    intent.putExtra(LoginNewActivity.EXTRA_SECOND_WEB_VIEW, true);
                    CommonUtils.startActivityForResultSlide(SecondWebViewActivity.this, intent, REQUEST_LOGIN_FOLLOW);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch, including the call to super, is taken only when the result is RESULT_OK.
        if (resultCode == RESULT_OK){
            // After a follow login the new user is broadcast, then the logged-in setup from
            // onCreate is repeated: follow state, footprint and the click handler that adds a
            // follow.
            if (requestCode == REQUEST_LOGIN_FOLLOW){
                if (accountManager.getUser() != null){
                    postUserModule(false);
                    userId = accountManager.getUser().getUserid();
                    //获取对应userid 和 houseId 请求接口，获取对应记录的信息，status为1或者0，表示已关注，未关注状态
                    loadFollowStatus();
                    recordBrowsing();
                    unfollowedIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addFollow();
                        }
                    });
                }
            }
            // After a comment login the user is broadcast and the comment page opens with the user
            // id appended to commentUrl.
            if (requestCode == REQUEST_LOGIN_COMMENT){
                postUserModule(false);
                String userid = com.mirodex.component.AppDataCache.getInstance().getUser().getUserid();
                webView.loadUrl(commentUrl + userid);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posts a CommonModule on the default EventBus with the logout flag, the nickname and an image
     * URL cut out of the stored avatar string, which is split on commas and double quotes, keeping
     * the fourth quote-separated piece. It uses the third comma piece when the string also holds
     * "pc_source", the whole string when it holds "android", otherwise the second comma piece when
     * there are at least two. Example for the last case: {"a":"x","b":"y"} gives the comma piece
     * "b":"y"}, whose quote split is ["", "b", ":", "y", "}"], so "y" is used.
     */
    private void postUserModule(boolean isLoginOut){
        CommonModule modules = new CommonModule();
        modules.setIsLogout(isLoginOut);
        UserBean user = com.mirodex.component.AppDataCache.getInstance().getUser();

        modules.setUserNum(user.getNickName());
        String avatarUrl = user.getAvatarUrl();
        if (avatarUrl.contains(",") && avatarUrl.contains("pc_source")) {
            String s = avatarUrl.split(",")[2];
            String imageUrl = s.split("\"")[3];
            modules.setHeadImageview(imageUrl);
        } else if (avatarUrl.contains("android")) {
            String[] split = avatarUrl.split("\"");
            if (split != null) {
                modules.setHeadImageview(split[3]);
            }
        } else {
            String[] split = avatarUrl.split(",");
            if (split != null && split.length >= 2) {
                String s = split[1];
                String imageUrl = s.split("\"")[3];
                modules.setHeadImageview(imageUrl);
            }
        }
        EventBus.getDefault().post(modules);
    }

    /**
     * 二手房页面的加载
     */
    private void loadDetailWebView() {
        // Same full-match test as onCreate. Example: houseId "p1" and cityCode "xx" give
        // saleDetailUrl + "p1.htm" to display and oldHouseHost + "xx/p1.html" for the footprint.
        if (houseId.equals(otherHouseId) &&
                houseName.equals(otherHouseName) &&
                housePrice.equals(otherHousePrice) &&
                houseAddress.equals(otherHouseAddress) &&
                houseArea.equals(otherHouseArea) &&
                houseRoomCount.equals(otherHouseRoomCount)){
            detailUrl = saleDetailUrl + houseId + ".htm";
            detailHtmlUrl = oldHouseHost + cityCode + "/"+ houseId+".html";
            // onPageStarted replaces this value as soon as a new-house page provides a slug.
            commentUrl = newHouseBaseUrlDefault + houseSlug + "/comment/write/id";
        }
        webView.loadUrl(detailUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer instead of loading, and every other URL is loaded in
                // this same WebView; returning true tells the WebView the URL was handled here.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SecondWebViewActivity.this.startActivity(intent);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A loading indicator is shown on every page start and dismissed in
                // onPageFinished.
                ToastUtil.showLoading(SecondWebViewActivity.this, "");
                // The web login page is swapped for the native login screen: the WebView steps
                // back off it when it has history, and LoginNewActivity reports back as
                // REQUEST_LOGIN_COMMENT.
                if (url.equals(loginUrl)){
                    if (webView.canGoBack()) {
                        webView.stopLoading();
                        webView.goBack();
                    }
                    Intent intent = new Intent(SecondWebViewActivity.this, LoginNewActivity.class);
                    intent.putExtra(LoginNewActivity.EXTRA_SECOND_WEB_VIEW, true);
                    CommonUtils.startActivityForResultSlide(SecondWebViewActivity.this, intent, REQUEST_LOGIN_COMMENT);
                }
                if (url.contains("http://house.m.realty.example/app/wuhan/")) {
                    String[] split = url.split("/");
                    if (split.length > 5) {
                        houseSlug = split[5];
                        commentUrl = newHouseBaseUrlDefault + houseSlug + "/comment/write/id";
                    }
                }
                // The title bar shows only on URLs containing detailUrl and is hidden on pages
                // reached from it.
                if (url.contains(detailUrl) || view == null){
                    titleLayout.setVisibility(View.VISIBLE);
                }else {
                    titleLayout.setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                // If a tel: or login URL still finishes loading, the WebView goes back so it does
                // not stay on that page.
                if (url.contains("tel:") || url.equals(loginUrl)) {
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
     * 按城市加载房源页面
     */
    private void loadCityWebView() {
        // With cityCode "xx" and houseId "p1", cityDetailUrl ".../xx/app/p1.html" is loaded, while
        // cityHtmlUrl ".../xx/p1.html" is what the browsing record stores.
        cityDetailUrl = oldHouseRootUrl + cityCode + "/app/" + houseId + ".html";
        cityHtmlUrl = oldHouseHost + cityCode + "/"+ houseId+".html";
        webView.loadUrl(cityDetailUrl);
        // Follow icons are hidden for every city page, whatever the login state.
        followedIcon.setVisibility(View.GONE);
        unfollowedIcon.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SecondWebViewActivity.this.startActivity(intent);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ToastUtil.showLoading(SecondWebViewActivity.this, "");
                // Unlike the detail client, the title bar needs an exact URL match here, and there
                // is no login or slug handling.
                if (url.equals(cityDetailUrl) || view == null){
                    titleLayout.setVisibility(View.VISIBLE);
                }else {
                    titleLayout.setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                // Only tel: URLs trigger the step back in the city client.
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
     * 通过userId和houseId，获取当前用户关注状态
     */
    private void loadFollowStatus() {
        // judgeAttention runs off the main thread and the icons change in onPostExecute. The data
        // is read as a string: "1" shows the followed icon, "0" the unfollowed one, and any other
        // value leaves both as they are; a failed result shows the server message as a toast.
        new BackgroundTask().execute(new TaskCallback() {
            // Written on the worker thread in doInBackground and read afterwards in onPostExecute.
            ApiResult result;
            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance()
                        .judgeAttention(userId,houseId,followBizCode);
            }

            @Override
            public void onPostExecute() {
                if (!result.validate() || result == null){
                    ToastUtil.showToast(result.getMessage());
                }else {
                    followState = (String)result.getData();

                    if ("1".equals(followState)) {
                        followedIcon.setVisibility(View.VISIBLE);
                        unfollowedIcon.setVisibility(View.GONE);
                    } else if("0".equals(followState)){
                        followedIcon.setVisibility(View.GONE);
                        unfollowedIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 添加关注
     */
    private void addFollow() {
        // Sends the page URL of the loader in use, detailUrl for detail pages and cityDetailUrl
        // for city pages. On success the returned data is kept as followId and the icons switch to
        // the followed state, which hides the icon that triggers this call.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            @Override
            public void doInBackground() {
                if (cityType <= 0){
                    result = HouseApi2.getInstance().addAttention(userId, houseId, followBizCode, houseName, detailUrl);
                }else {
                    result = HouseApi2.getInstance().addAttention(userId, houseId, followBizCode, houseName, cityDetailUrl);
                }
            }

            @Override
            public void onPostExecute() {
                if (!result.validate() || result == null){
                    ToastUtil.showToast(result.getMessage());
                } else {
                    ToastUtil.showToast("已关注");
                    followId = (String)result.getData();
                    unfollowedIcon.setVisibility(View.GONE);
                    followedIcon.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Stores a footprint with commentBizCode, the user, the html path for the page type, the
     * browsing JSON and the house id; onPostExecute is empty, so nothing is shown whatever the
     * result.
     */
    private void recordBrowsing() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;
            @Override
            public void doInBackground() {
                if (cityType <= 0) {
                    result = HouseApi2.getInstance().addFootprint(commentBizCode, userId, detailHtmlUrl, browsingJson, houseId);
                } else {
                    result = HouseApi2.getInstance().addFootprint(commentBizCode, userId, cityHtmlUrl, browsingJson, houseId);
                }
            }

            @Override
            public void onPostExecute() {
            }
        });
    }

    /**
     * 点击back键返回上一页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; only when there is none is the key passed on to
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super, and a loading indicator still left by
        // a page start is dismissed.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        ToastUtil.dismissLoading();
        super.onDestroy();
    }
}
