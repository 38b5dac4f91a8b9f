/*
 * Shows one building's pages in a WebView, picking between two URL sets by whether the "cityID"
 * extra is at most zero or positive. onCreate fills the shared fields (build ids, city pinyin,
 * URLs, beanJson, userId) that the background tasks read later. Logged-in users get a browsing
 * footprint, and in the at-most-zero case also a follow-state check and a follow action on the
 * not-followed icon. Logged-out users instead see that icon as a login entry, and a successful
 * login result reruns the same follow and footprint steps and posts a CommonModule event on
 * EventBus. Network calls run through BackgroundTask, with doInBackground calling HouseApi2 and
 * onPostExecute updating the icons.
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
import com.mirodex.bean.BuildBean;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeWebViewActivity extends BaseActivity {

    private ImageView alreadyConcernedView, notConcernedView;
    private WebView webView;
    private LinearLayout titleLayout;

    /**
     * The query-style prefixes end in "buildnickname=" so the nickname and an "&city=" part can be
     * appended; the other bases get "city/nickname/page" path segments.
     */
    private String baseUrl = "http://property.example/", htmlBaseUrl = "http://property.example/", appViewUrlPrefix = "http://property.example/appview.aspx?buildnickname=";
    private String appTypeBaseUrl = "http://property.example/", matingUrlPrefix = "http://property.example/appmating.aspx?buildnickname=";
    private String housingDateUrlPrefix = "http://property.example/appbibi.aspx?buildnickname=";
    /**
     * Set by loadNewHouseWeb; they drive the title-bar check in its client and supply the URLs
     * sent by followHouse and recordBrowsing.
     */
    private String houseDetailUrl, houseTypeUrl, matingUrl, matingHousingDateUrl, htmlDetailUrl;
    private String userId, buildId, followId, buildNickName, cityName, buildName, avgPrice, address, followState, beanJson;
    /**
     * Fixed codes passed to judgeAttention, addAttention and addFootprint.
     */
    private String salesCode = "0001", channelCode = "0001";
    private AppDataCache userManager;
    private int cityId;

    private String viewBaseUrl = "http://property.example/", houseTypeHtmlBase = "http://property.example/", matingHtmlBase = "http://property.example/";
    /**
     * Set by loadHouseWeb, the counterparts of the URLs above for a positive cityId.
     */
    private String appViewUrl, appHouseTypeUrl, appMatingUrl, htmlViewUrl;

    /**
     * Matched in onActivityResult to find the login screen's result.
     */
    public static final int loginRequestCode = 100;
    private String shareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        setBackFinishListener();

        titleLayout = (LinearLayout) findViewById(R.id.rl_title);

        webView = (WebView) findViewById(R.id.wb_view_one);
        alreadyConcernedView = (ImageView) findViewById(R.id.already_concerned);
        notConcernedView = (ImageView) findViewById(R.id.not_concerned);

        // Both extras are required: bean is dereferenced at once and getExtras() must not be null.
        BuildBean bean = (BuildBean) getIntent().getSerializableExtra("bean");
        cityId = getIntent().getExtras().getInt("cityID");
        // Maps the city code to a name and then to pinyin, which becomes the city segment or query
        // value in every URL.
        cityName = CommonUtils.getCityPinyinByName(CommonUtils.getCityNameByCode(cityId));
        buildNickName = bean.getBuildNickName();
        buildName = bean.getBuildName();
        buildId = bean.getId();
        avgPrice = bean.getAvegprice();
        address = bean.getAddress();

        BrowsingRecordBean browsingRecordBean = new BrowsingRecordBean();
        String head = browsingRecordBean.getHead();
        String price = browsingRecordBean.getPrice();
        // Only head and price are set before the record is serialized; beanJson is later sent with
        // each footprint.
        browsingRecordBean.setHead(buildName);
        browsingRecordBean.setPrice(avgPrice);
        beanJson = new Gson().toJson(browsingRecordBean);

        setTitleText(buildName);

        // A cityId of at most zero selects the query-string pages; a positive one selects the
        // static .html pages.
        if (cityId <= 0) {
            loadNewHouseWeb();
        } else {
            loadHouseWeb();
        }

        userManager = AppDataCache.getInstance();
        if (userManager.isLogin()) {
            userId = userManager.getUser().getUserid();

            // Following is only offered on the at-most-zero path; a positive cityId hides both
            // icons and only records the footprint.
            if (cityId <= 0) {
                checkFollowState();
                recordBrowsing();
                notConcernedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followHouse();
                    }
                });
            } else {
                alreadyConcernedView.setVisibility(View.GONE);
                notConcernedView.setVisibility(View.GONE);

                recordBrowsing();
            }

        } else {
            // This runs after loadHouseWeb, so for a positive cityId it makes the not-followed
            // icon visible again as the login entry.
            alreadyConcernedView.setVisibility(View.GONE);
            notConcernedView.setVisibility(View.VISIBLE);
            notConcernedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeWebViewActivity.this, LoginNewActivity.class);
                    intent.putExtra(LoginNewActivity.EXTRA_HOME_WEB_VIEW, true);
                    CommonUtils.startActivityForResultSlide(HomeWebViewActivity.this, intent, loginRequestCode);
                    ToastUtil.showToast("请登录");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super.onActivityResult is reached only in that
        // case.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case loginRequestCode:
                        // After a successful login the same steps as the logged-in path of
                        // onCreate run, with userId read from the now-present user.
                        if (userManager.getUser() != null) {

                            postUserModule(false);

                            userId = userManager.getUser().getUserid();
                            checkFollowState();
                            recordBrowsing();

                            notConcernedView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    followHouse();
                                }
                            });
                        }
                        break;
                }
                // 回调当前项目的 onActivityResult
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Builds a CommonModule from the cached user's nickname and an avatar value cut out of
     * avatarUrl, then posts it on the default EventBus; isLogout is false when called after login.
     */
    private void postUserModule(final boolean isLogout) {
        CommonModule commonModule = new CommonModule();
        commonModule.setIsLogout(isLogout);
        UserBean userBean = AppDataCache.getInstance().getUser();
        commonModule.setUserNum(userBean.getNickName());
        String avatarUrl = userBean.getAvatarUrl();
        String avatar = null;
        // The avatar is the fourth piece of one comma-separated segment split on double quotes;
        // for a segment "b":"x" the pieces are "", b, :, x and index 3 gives x.
        if (avatarUrl.contains(",") && avatarUrl.contains("pc_source")) {
            String[] s = avatarUrl.split(",");
            avatar = s[2].split("\"")[3];

            commonModule.setHeadImageview(avatar);
        } else {
            String[] s = avatarUrl.split(",");
            if (s != null && s.length > 2) {
                avatar = s[1].split("\"")[3];
                commonModule.setHeadImageview(avatar);
            }
        }
        EventBus.getDefault().post(commonModule);
    }

    private void loadNewHouseWeb() {
        // For nickname n and city c, houseDetailUrl becomes the appview.aspx prefix plus
        // "n&city=c", and houseTypeUrl becomes the base plus "c/n/apphousetype.html".
        houseDetailUrl = appViewUrlPrefix + buildNickName + "&city=" + cityName;
        houseTypeUrl = appTypeBaseUrl + cityName + "/" + buildNickName + "/apphousetype.html";
        matingUrl = matingUrlPrefix + buildNickName + "&city=" + cityName;
        matingHousingDateUrl = housingDateUrlPrefix + buildNickName + "&city=" + cityName;
        htmlDetailUrl = baseUrl + cityName + "/" + buildNickName;
        webView.loadUrl(houseDetailUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else {
                    view.loadUrl(url);// 使用当前WebView打开链接
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ToastUtil.showLoading(HomeWebViewActivity.this, "");

                // Only the part before "?" is compared, so the title bar stays visible for any
                // query on the four own pages and is hidden elsewhere; houseTypeUrl has no "?" and
                // is compared whole.
                String url1 = url.split("\\?")[0];
                String url2 = houseDetailUrl.split("\\?")[0];
                String url3 = houseTypeUrl.split("\\?")[0];
                String url4 = matingUrl.split("\\?")[0];
                String url5 = matingHousingDateUrl.split("\\?")[0];

                if (!url1.equals(url2) && !url1.equals(url3) && !url1.equals(url4) && !url1.equals(url5) && view != null) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                // If a page whose URL contains "tel:" still finishes loading, the view steps back
                // to the previous page.
                if (url.contains("tel:")) {
                    if (webView.canGoBack()) {
                        webView.stopLoading();// 关闭页面的链接
                        webView.goBack();// 返回上一页面
                    }
                }
                super.onPageFinished(view, url);
            }

        });
    }

    private void loadHouseWeb() {
        // For city c and nickname n this gives the base plus "c/n/appview.html"; the matching type
        // and mating pages follow the same pattern.
        appViewUrl = viewBaseUrl + cityName + "/" + buildNickName + "/appview.html";
        appHouseTypeUrl = houseTypeHtmlBase + cityName + "/" + buildNickName + "/apphousetype.html";
        appMatingUrl = matingHtmlBase + cityName + "/" + buildNickName + "/appmating.html";
        htmlViewUrl = htmlBaseUrl + cityName + "/" + buildNickName;
        webView.loadUrl(appViewUrl);
        notConcernedView.setVisibility(View.GONE);
        alreadyConcernedView.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else {
                    view.loadUrl(url);// 使用当前WebView打开链接
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ToastUtil.showLoading(HomeWebViewActivity.this, "");

                // Exact matches here, since these URLs carry no query string; only the three own
                // pages keep the title bar.
                if (!url.equals(appViewUrl) && !url.equals(appHouseTypeUrl) && !url.equals(appMatingUrl) && view != null) {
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
                        webView.stopLoading();// 关闭页面的链接
                        webView.goBack();// 返回上一页面
                    }
                }
                super.onPageFinished(view, url);
            }

        });
    }

    /**
     * Asks the server whether userId follows buildId; data "1" shows the followed icon, "0" shows
     * the not-followed one, and any other value leaves both unchanged.
     */
    private void checkFollowState() {
        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().judgeAttention(userId, buildId, salesCode);
            }

            @Override
            public void onPostExecute() {
                // A failed result shows its message and leaves the icons as they are.
                if (!result.validate() || result == null) {
                    ToastUtil.showToast(result.getMessage());
                    return;
                }
                followState = (String) result.getData();
                if ("1".equals(followState)) {
                    alreadyConcernedView.setVisibility(View.VISIBLE);
                    notConcernedView.setVisibility(View.GONE);
                } else if ("0".equals(followState)) {
                    alreadyConcernedView.setVisibility(View.GONE);
                    notConcernedView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sends the follow with the landing URL of whichever page set is loaded, then stores the
     * returned id in followId and swaps the icons.
     */
    private void followHouse() {
        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                if (cityId <= 0) {
                    result = HouseApi2.getInstance().addAttention(userId, buildId, salesCode, buildName, houseDetailUrl);
                } else {
                    result = HouseApi2.getInstance().addAttention(userId, buildId, salesCode, buildName, appViewUrl);
                }
            }

            @Override
            public void onPostExecute() {
                if (!result.validate() || result == null) {
                    ToastUtil.showToast(result.getMessage());
                    return;
                }
                ToastUtil.showToast("已关注");
                followId = (String) result.getData();
                notConcernedView.setVisibility(View.GONE);
                alreadyConcernedView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Records the visit with the query-free page URL and beanJson; the result is never inspected.
     */
    private void recordBrowsing() {
        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                if (cityId <= 0) {
                    result = HouseApi2.getInstance().addFootprint(channelCode, userId, htmlDetailUrl, beanJson, buildId);
                } else
                    result = HouseApi2.getInstance().addFootprint(channelCode, userId, htmlViewUrl, beanJson, buildId);
            }

            @Override
            public void onPostExecute() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and closes the activity only when there is nothing
        // left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The loading indicator is dismissed as well, since a page that started but never finished
        // leaves it shown.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        ToastUtil.dismissLoading();
        super.onDestroy();
    }
}
