/*
 * Shows a rental listing's web page inside a WebView and, for a logged-in user, checks and adds a
 * follow on that listing and reports the view as a browsing footprint. onCreate reads one or two
 * listing beans from the intent and turns the city name extra into an ordinal and a pinyin name.
 * It then picks one of two page loaders: cityType <= 0 loads a detail page built from houseId, and
 * any other value loads a city-specific app page. The loaders set the URL fields that addFavorite
 * and reportBrowse later send to HouseApi2, so a loader runs before either call. When the user is
 * not logged in, tapping the follow icon opens the login screen with REQUEST_LOGIN, and
 * onActivityResult then repeats the logged-in setup.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.BrowsingRecordBean;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.RenatalHouseListBean;
import com.mirodex.bean.RentHouseCenterBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class ThirdWebViewActivity extends BaseActivity {
    private String houseId;
    private String houseTitle;
    private String residentialName;
    private String price;
    private String houseAddress;
    private String acreage;
    private String room;
    private WebView webView;
    /**
     * Request code used when starting the login screen; onActivityResult matches it to run the
     * logged-in setup after a successful login.
     */
    public static final int REQUEST_LOGIN = 100;
    /**
     * Base for both footprint URLs: houseId plus ".htm" for the detail path, or cityName, "/",
     * houseId and ".html" for the city path.
     */
    private String pcBaseUrl = "http://zufang.wh.listings.example/zufang/";
    private String mobileBaseUrl = "http://zufang.m.listings.example/";
    /**
     * Detail page base; for houseId "123" the page loaded is this base followed by "123.htm".
     */
    private String mobileDetailBase = "http://zufang.m.listings.example/wuhan/chuzu/appdetail/";
    private LinearLayout titleLayout;
    /**
     * Set only in loadDetailPage, and only when the house and compare fields match. It is both the
     * URL loaded and the URL onPageStarted compares against to decide whether the title bar shows.
     */
    private String mobileDetailUrl;
    private String pcDetailUrl; //租房详情链接
    private String mobileAppUrl;//租房打开app的链接
    private String pcCityUrl;
    private String pageTag;
    private ImageView concernedIcon;
    private ImageView unconcernedIcon;
    private AppDataCache userManager;
    /**
     * Holds the judgeAttention data; "1" and "0" are the only values that change the icons.
     */
    private String favoriteStatus; //收藏返回结果
    private String favoriteResult;
    /**
     * Gson JSON of a BrowsingRecordBean sent with each footprint report; it stays null unless both
     * field sets match in onCreate.
     */
    private String recordJson; //历史浏览记录
    /**
     * Ordinal from CommonUtils.getCityOrdinalByName. Values <= 0 select the detail-page path with
     * follow support; positive values select the city app page with follow icons hidden.
     */
    private int cityType;
    /**
     * The compare fields are a second copy of the listing fields, taken from the "beans" extra or
     * copied from the house fields when that extra is absent.
     */
    private String compareId;
    private String compareTitle;
    private String compareResidential;
    private String comparePrice;
    private String compareAddress;
    private String compareAcreage;
    private String compareRoom;
    private String userId;
    /**
     * Type code sent with judgeAttention and addAttention; collectTypeCode is the one sent with
     * addFootprint.
     */
    private String houseTypeCode = "0003";
    private String collectTypeCode = "0003";
    private String mobileHost = "http://zufang.m.listings.example/";
    /**
     * Pinyin city name from CommonUtils, used as a path segment in both city-path URLs.
     */
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setBackFinishListener();
        titleLayout = (LinearLayout) findViewById(R.id.rl_title);
        webView = (WebView) findViewById(R.id.wb_view_one);
        concernedIcon = (ImageView) findViewById(R.id.already_concerned);
        unconcernedIcon = (ImageView) findViewById(R.id.not_concerned);
        // The listing may arrive as "bean", as "beans", or as both. The two if blocks below fill
        // the house fields and the compare fields from whichever extras are present.
        RenatalHouseListBean bean = (RenatalHouseListBean) getIntent().getSerializableExtra("bean");
        RentHouseCenterBean beans = (RentHouseCenterBean) getIntent().getSerializableExtra("beans");
        String cityNameStr = getIntent().getStringExtra("cityName");
        cityType = CommonUtils.getCityOrdinalByName(cityNameStr);
        cityName = CommonUtils.getCityPinyinByName(cityNameStr);
        // With "bean" present, the house fields come from it; otherwise both field sets come from
        // "beans", which this branch reads without a null check.
        if (bean != null) {
            houseId = bean.getId();
            houseTitle = bean.getHouseTitle();
            residentialName = bean.getResidentialName();
            price = bean.getPrice() + "";
            houseAddress = bean.getHouseAddress();
            acreage = bean.getAcreage() + "";
            room = bean.getRoom() + "";
        } else {
            compareId = beans.getId();
            compareTitle = beans.getHouseTitle();
            compareResidential = beans.getResidentialName();
            comparePrice = beans.getPrice() + "";
            compareAddress = beans.getHouseAddress();
            compareAcreage = beans.getAcreage() + "";
            compareRoom = beans.getRoom() + "";
            houseId = compareId;
            houseTitle = compareTitle;
            residentialName = compareResidential;
            price = comparePrice;
            houseAddress = compareAddress;
            acreage = compareAcreage;
            room = compareRoom;
        }
        // With "beans" present, the compare fields come from it. Otherwise they copy the house
        // fields, so a lone "bean" extra always passes the equality check below.
        if (beans != null) {
            compareId = beans.getId();
            compareTitle = beans.getHouseTitle();
            compareResidential = beans.getResidentialName();
            comparePrice = beans.getPrice() + "";
            compareAddress = beans.getHouseAddress();
            compareAcreage = beans.getAcreage() + "";
            compareRoom = beans.getRoom() + "";
        } else {
            houseId = bean.getId();
            houseTitle = bean.getHouseTitle();
            residentialName = bean.getResidentialName();
            price = bean.getPrice() + "";
            houseAddress = bean.getHouseAddress();
            acreage = bean.getAcreage() + "";
            room = bean.getRoom() + "";
            compareId = houseId;
            compareTitle = houseTitle;
            compareResidential = residentialName;
            comparePrice = price;
            compareAddress = houseAddress;
            compareAcreage = acreage;
            compareRoom = room;
        }
        // All seven fields must match as strings. With only one extra they match by construction;
        // with both extras and any difference, recordJson stays null and the title is not set.
        if (houseId.equals(compareId) && houseTitle.equals(compareTitle) &&
                residentialName.equals(compareResidential) && price.equals(comparePrice) &&
                houseAddress.equals(compareAddress) && acreage.equals(compareAcreage) &&
                room.equals(compareRoom)) {
            BrowsingRecordBean recordBean = new BrowsingRecordBean();
            recordBean.setHead(houseTitle);
            recordBean.setArea(acreage);
            recordBean.setHouseType(room);
            recordBean.setAddress(houseAddress);
            recordBean.setPrice(price);
            recordJson = new Gson().toJson(recordBean);
            setTitleText(residentialName);
        }

        // The loader runs before the login branch because reportBrowse and addFavorite read the
        // URL fields it sets.
        if (cityType <= 0) {
            //武汉租房的详情
            loadDetailPage();
        } else {
            //加载移动端租房页面
            loadMobilePage();
        }
        userManager = AppDataCache.getInstance();
        // Logged in on the detail path: query the follow state, report the view, and make the
        // unfollowed icon add a follow. On the city path, only the view is reported and both icons
        // are hidden.
        if (userManager.isLogin()) {
            userId = userManager.getUser().getUserid();
            if (cityType <= 0) {
                //武汉
                //详情页加载后，判断是否已关注
                loadFavoriteStatus();
                reportBrowse();
                unconcernedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFavorite();
                    }
                });
            } else {
                //移动端租房不做那些处理
                concernedIcon.setVisibility(View.GONE);
                unconcernedIcon.setVisibility(View.GONE);
                reportBrowse();
            }
        } else {
            //未登录
            concernedIcon.setVisibility(View.GONE);
            // Not logged in: the unfollowed icon stays visible only on the detail path, and
            // tapping it opens login flagged with EXTRA_THIRD_WEB_VIEW.
            unconcernedIcon.setVisibility(cityType <= 0 ? View.VISIBLE : View.GONE);
            unconcernedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ThirdWebViewActivity.this, LoginNewActivity.class);
                    intent.putExtra(LoginNewActivity.EXTRA_THIRD_WEB_VIEW, true);
                    CommonUtils.startActivityForResultSlide(ThirdWebViewActivity.this, intent, REQUEST_LOGIN);
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; super.onActivityResult is called only inside this
        // branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    //登录成功后加载原始跳转逻辑
                    if (userManager.getUser() != null) {
                        postUserModule(false);
                        userId = userManager.getUser().getUserid();
                        loadFavoriteStatus();
                        reportBrowse();
                        unconcernedIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addFavorite();
                            }
                        });
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a CommonModule from the cached user's nickname and an image URL cut out of the avatar
     * string, then posts it on the default EventBus. Each format below splits a piece on double
     * quotes and takes index 3. For example, {"k":"v"} splits into "{", "k", ":", "v", "}", giving
     * "v".
     */
    private void postUserModule(boolean isLogout) {
        CommonModule module = new CommonModule();
        module.setIsLogout(isLogout);
        UserBean bean = AppDataCache.getInstance().getUser();
        module.setUserNum(bean.getNickName());
        String str = bean.getAvatarUrl();
        // Avatar strings with both "," and "pc_source" use the third comma piece, strings with
        // "android" use the whole string, and any other string uses the second comma piece.
        if (str.contains(",") && str.contains("pc_source")) {
            String[] strHead = str.split(",");
            String strAll = strHead[2];
            String strJson = strAll.split("\"")[3];
            module.setHeadImageview(strJson);
        } else if (str.contains("android")) {
            String[] quoteParts = str.split("\"");
            if (quoteParts != null) {
                String imageUrl = quoteParts[3];
                module.setHeadImageview(imageUrl);
            }
        } else {
            String[] commaParts = str.split(",");
            // With fewer than two comma pieces no head image is set, and the module is posted
            // without one.
            if (commaParts != null && commaParts.length >= 2) {
                String s = commaParts[1];
                String[] quoteParts = s.split("\"");
                String imageUrl = quoteParts[3];
                module.setHeadImageview(imageUrl);
            }
        }
        EventBus.getDefault().post(module);
    }

    private void loadDetailPage() {
        // The detail URLs are built only when both field sets match. For houseId "123" they end in
        // "123.htm" under mobileDetailBase and pcBaseUrl.
        if (houseId.equals(compareId) && houseTitle.equals(compareTitle) &&
                residentialName.equals(compareResidential) && price.equals(comparePrice) &&
                houseAddress.equals(compareAddress) && acreage.equals(compareAcreage) &&
                room.equals(compareRoom)) {
            mobileDetailUrl = mobileDetailBase + houseId + ".htm";
            pcDetailUrl = pcBaseUrl + houseId + ".htm";
        }
        WebSettings webSettings = webView.getSettings();
        // Wide viewport with overview mode lays the page out at its own width and zooms out to fit
        // the screen; DOM storage lets page scripts keep local data.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(mobileDetailUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置在当前网页内加载网页，而不跳转到外部浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer as a new task, and every other URL is loaded in this
                // same WebView. Returning true tells the WebView not to handle the original
                // navigation itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A loading indicator appears at each page start and is dismissed in
                // onPageFinished and in onDestroy.
                ToastUtil.showLoading(ThirdWebViewActivity.this, "");
                Log.e("===startUrl====>", url);
                // The native title bar shows only on the detail URL; any page reached from it
                // hides the bar.
                if (!url.equals(mobileDetailUrl) && view != null) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                // If a tel: URL ends up loaded in the view and there is history, loading stops and
                // the view returns to the previous page.
                if (url.contains("tel:") && webView.canGoBack()) {
                    webView.stopLoading();
                    webView.goBack();
                }
                super.onPageFinished(view, url);
            }
        });
    }

    private void loadMobilePage() {
        // For cityName c and houseId 42, the page is mobileHost + "c/app/42.html" and the
        // footprint URL is pcBaseUrl + "c/42.html".
        mobileAppUrl = mobileHost + cityName + "/app/" + houseId + ".html";
        pcCityUrl = pcBaseUrl + cityName + "/" + houseId + ".html";
        webView.loadUrl(mobileAppUrl);
        concernedIcon.setVisibility(View.GONE);
        unconcernedIcon.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置在当前网页内加载网页，而不跳转到外部浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ToastUtil.showLoading(ThirdWebViewActivity.this, "");
                Log.e("===startUrl====>", url);
                // The title bar shows only while the city app page itself is displayed.
                if (!url.equals(mobileAppUrl) && view != null) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                if (url.contains("tel:") && webView.canGoBack()) {
                    webView.stopLoading();
                    webView.goBack();
                }
                super.onPageFinished(view, url);
            }
        });
    }

    private void loadFavoriteStatus() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The follow query runs inside doInBackground, and its result is read in
                // onPostExecute.
                result = HouseApi2.getInstance().judgeAttention(userId, houseId, houseTypeCode);
            }

            @Override
            public void onPostExecute() {
                // On failure the server message is shown as a toast. On success, "1" shows the
                // followed icon, "0" shows the unfollowed icon, and any other value leaves the
                // icons as they are.
                if (!result.validate() || result == null) {
                    ToastUtil.showToast(result.getMessage());
                } else {
                    favoriteStatus = (String) result.getData();
                    if ("1".equals(favoriteStatus)) {
                        concernedIcon.setVisibility(View.VISIBLE);
                        unconcernedIcon.setVisibility(View.GONE);
                    } else if ("0".equals(favoriteStatus)) {
                        concernedIcon.setVisibility(View.GONE);
                        unconcernedIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void addFavorite() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The link stored with the follow is the detail URL for cityType <= 0 and the city
                // app URL otherwise.
                if (cityType <= 0) {
                    result = HouseApi2.getInstance().addAttention(userId, houseId, houseTypeCode, houseTitle, mobileDetailUrl);
                } else {
                    result = HouseApi2.getInstance().addAttention(userId, houseId, houseTypeCode, houseTitle, mobileAppUrl);
                }
            }

            @Override
            public void onPostExecute() {
                // On success, the "已关注" toast is shown, the returned data is kept in
                // favoriteResult, and the icons are swapped to the followed state.
                if (!result.validate() || result == null) {
                    ToastUtil.showToast(result.getMessage());
                } else {
                    ToastUtil.showToast("已关注");
                    favoriteResult = (String) result.getData();
                    unconcernedIcon.setVisibility(View.GONE);
                    concernedIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void reportBrowse() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The footprint sends the pcBaseUrl-based URL for the current path, together with
                // recordJson and houseId.
                if (cityType <= 0) {
                    result = HouseApi2.getInstance().addFootprint(collectTypeCode, userId, pcDetailUrl, recordJson, houseId);
                } else {
                    result = HouseApi2.getInstance().addFootprint(collectTypeCode, userId, pcCityUrl, recordJson, houseId);
                }
            }

            // The footprint result is not read, so the user sees nothing either way.
            @Override
            public void onPostExecute() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back first steps through the WebView's history; only when none is left does the
        // activity's normal back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is stopped and destroyed before super.onDestroy. The loading indicator
            // is also dismissed here in case a page was still loading.
            webView.stopLoading();
            webView.destroy();
        }
        ToastUtil.dismissLoading();
        super.onDestroy();
    }
}
