/*
 * Shows one forum post in a WebView. loadPostDetail reads the ForumBean extra and builds the page
 * URL from its tid, adding the decoded user id and token when logged in. In that case it also
 * records a view footprint unless the screen was opened from history, and it queries the favorite
 * status. shouldOverrideUrlLoading keeps links on the listed forum hosts inside the app, where it
 * closes the screen, opens the main screen, asks for login or opens a board list, and hands any
 * other link to an external viewer. The WebChromeClient file-chooser hooks store the page's
 * ValueCallback and start a picker, and onActivityResult answers them. After a successful login,
 * onActivityResult sets needsHistoryClear and reloads so the back stack starts fresh, and the
 * collect button adds the post as a favorite.
 */
package com.mirodex.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.log.Logger;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贴子详情的webView显示
 */
public class ForumPostsDetailActivity extends BaseActivity {
    private static final String TAG = "ForumPostsDetailAc";

    /**
     * Key of the Parcelable ForumBean extra; callers put it through a Bundle and loadPostDetail
     * reads it each time it runs.
     */
    public static final String EXTRA_POST = "Intent_Post";
    /**
     * When this boolean extra is true, opening the post doesn't record a footprint; it defaults to
     * false.
     */
    public static final String EXTRA_IS_HISTORY_FORWARD = "isHistroyForward";
    /**
     * Shared by every file-chooser path; onActivityResult hands a picked file to the page only for
     * this code.
     */
    private final static int REQUEST_FILE_CHOOSER = 1;
    /**
     * 论坛模块id
     */
    public static final String FORUM_MODULE_ID = "00041";
    /**
     * 登录的申请码
     */
    public static final int REQUEST_LOGIN = 100;
    /**
     * Supplies the tid for the URL and for the favorite and footprint calls, and the subject used
     * as the favorite title and the footprint "head".
     */
    private ForumBean post;
    private String url;
    private WebView webView;
    /**
     * Pending single-file callback from the older chooser hooks; it is answered once and set to
     * null so the page can open the chooser again.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending multi-file callback from onShowFileChooser; it is answered and cleared in the same
     * way as the single-file callback.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * 登录返回后清除之前的历史记录
     */
    private boolean needsHistoryClear;
    // 两个按钮
    private ImageView collectButton;
    private ImageView collectedButton;

    private LinearLayout titleLayout;

    private UserBean currentUser;

    private ImmersionBar immersionBar;

    /**
     * 论坛模块id
     */
    private String moduleId = FORUM_MODULE_ID;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forum_posts_detail);
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    protected void initData() {
        initImmersionBar();
        titleLayout = (LinearLayout) findViewById(R.id.layout_title);
        webView = (WebView) findViewById(R.id.wv_posts_detail);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        setTitleWithBack("贴子详情", new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 绑定两个收藏按钮
        collectButton = (ImageView) findViewById(R.id.not_concerned);
        collectedButton = (ImageView) findViewById(R.id.already_concerned);
        collectButton.setVisibility(View.VISIBLE);
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // White status bar with dark icons; fitsSystemWindows keeps the content below the bar, and
        // onDestroy releases the bar.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initListener() {
        collectButton.setOnClickListener(new OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                // The user is read again on each tap because a login may have happened since the
                // page opened; a logged-out tap goes to login for REQUEST_LOGIN, whose success
                // reloads the post.
                currentUser = AppDataCache.getInstance().getUser();
                if (currentUser == null) {
                    Intent intent = new Intent(ForumPostsDetailActivity.this, LoginNewActivity.class);
                    intent.putExtra(LoginNewActivity.EXTRA_FORWARD, true);
                    CommonUtils.startActivityForResultSlide(ForumPostsDetailActivity.this, intent, REQUEST_LOGIN);
                }else {
                    // Stays disabled until addFavorite answers; on failure it is enabled again,
                    // and on success it is hidden in favor of the collected icon.
                    collectButton.setEnabled(false);
                    addFavorite();
                }

            }
        });
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        loadPostDetail();
    }

    private void loadPostDetail() {
        // After a login the same intent is read again, so the post and the history flag stay the
        // same while the URL gains the new user's token.
        post = getIntent().getParcelableExtra(EXTRA_POST);
        boolean isHistroyForward = getIntent().getBooleanExtra(EXTRA_IS_HISTORY_FORWARD, false);
        // 获取用户的信息
        currentUser = AppDataCache.getInstance().getUser();
        // In the logged-in branch the footprint and favorite requests run in the background while
        // the page loads.
        if (AppDataCache.getInstance().isLogin()) {
            if (!isHistroyForward) {
                recordPostView();
            }
            checkFavoriteStatus();
            // For tid 123 this gives the topic URL followed by "?tid=123&uc_userInfo=<decoded
            // id>&curpage=1&bbs_source=Android&uc_token=<token>".
            url = String.format("%s?tid=%s&uc_userInfo=%s" + "&curpage=1&bbs_source=Android" + "&uc_token=%s",
                    AppConfig.appTopicUrl, String.valueOf(post.getTid()), AppDataCache.getInstance().getDecodeUserId(),
                    AppDataCache.getInstance().getUser().getToken());
        } else {
            // Logged-out URL with no user id or token, so the page loads as anonymous.
            url = String.format("%s?tid=%s&curpage=1&bbs_source=Android", AppConfig.appTopicUrl,
                    String.valueOf(post.getTid()));
        }
        setupWebView();
    }

    private void postUserModule(boolean boo) {
        CommonModule commonModule = new CommonModule();
        commonModule.setIsLogout(boo);

        UserBean userBean = AppDataCache.getInstance().getUser();
        if (userBean != null) {
            commonModule.setUserNum(userBean.getNickName());

            String head = userBean.getAvatarUrl();

            if (head.contains(",") && head.contains("pc_source")) {

                String[] splitTemp = head.split(",");

                String[] split = splitTemp[2].split("\"");

                String res = split[3];
                commonModule.setHeadImageview(res);

            } else if (head.contains("android")) {

                String[] split = head.split("\"");

                if (split != null) {

                    String res = split[3];
                    commonModule.setHeadImageview(res);
                }

            } else {
                String[] split = head.split(",");

                if (split != null) {
                    if (split.length >= 2) {
                        String avatar = split[1].split("\"")[3];
                        commonModule.setHeadImageview(avatar);
                    }

                }
            }

            EventBus.getDefault().post(commonModule);
        }else {
            ToastUtil.showToast("网络连接异常");
        }

    }

    @SuppressLint("DefaultLocale")
    private void setupWebView() {
        webView.loadUrl(url);
        // The regex replaces everything from "uc_token=" up to the next '&' with asterisks, so the
        // log never shows the token value.
        Logger.debug("loadUrl-->" + url.replaceAll("uc_token=[^&]*", "uc_token=***"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("内页跳转路径-->" + url);
                // Returning true at the end means the WebView never navigates on its own; only the
                // final in-host else branch loads a URL here, and links outside these hosts go to
                // ACTION_VIEW.
                if (isForumHostUrl(url)
                        || url.equals("http://v3.jiathis.com/code/jiathis_utility.html")
                        || url.equals("http://uc.m.estate.example/userlogin.html")
                        || url.equals("http://test.uc.m.estate.example/userlogin.html")) {
                    // 处理详情页面的回退
                    if(url.contains("/appGoBack")){
                        ForumPostsDetailActivity.this.finish();
                    }else if (url.equals("http://sns.m.test.estate.example/")) {
                        startActivity(new Intent(ForumPostsDetailActivity.this, MainActivity.class));
                    } else if (url.contains("/forum-")) {// 某一个板块的列表页
                        // The branches are checked in order and the first match wins, so a URL
                        // containing "/forum-" closes this screen before the board-list branch
                        // below is tried.
                        finish();
                    } else if (url.contains("/appForum")) {
                        finish();
                    } else if (url.contains("userlogin")) {
                        Intent intent = new Intent(ForumPostsDetailActivity.this, LoginNewActivity.class);
                        intent.putExtra(LoginNewActivity.EXTRA_FORWARD, true);
                        // Login is started for a result; a successful return reloads the post with
                        // the new token and clears the history.
                        CommonUtils.startActivityForResultSlide(ForumPostsDetailActivity.this, intent, REQUEST_LOGIN);
                    } else if (url.contains("http://bbs.m.estate.example/forum")) {// 某一个板块的列表页
                        // 跳转到板块的帖子列表，并携带板块的id
                        String[] split = url.split("/");
                        if (split != null) {
                            if (split.length > 0) {
                                // The id is the second '-' piece of the last path segment, so a
                                // segment "list-25-1" opens board "25"; a segment without '-'
                                // opens nothing.
                                String idString = split[split.length - 1];
                                String[] idStrings = idString.split("-");
                                if (idStrings != null) {
                                    if (idStrings.length > 1) {
                                        String id = idStrings[1];
                                        Intent intent = new Intent(ForumPostsDetailActivity.this,
                                                ForumPlateListActivity.class);
                                        // With CLEAR_TOP, an existing board list instance in the
                                        // task is reused and the activities above it, including
                                        // this one, are closed.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra(ForumPlateListActivity.EXTRA_FID, id);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else if (url.equals("http://bbs.m.estate.example/")) {
                        finish();
                    } else {
                        // Any other in-host link loads in this WebView and adds to its back
                        // history, which goBackOrFinish walks back through.
                        view.loadUrl(url);
                    }
                } else {
                    // Links outside the allowed hosts open in whatever app handles ACTION_VIEW; if
                    // no app handles them, the error is only logged and the page stays.
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "no activity for url", e);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (url.contains("http://house.m.estate.example/404.html")) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    if (url.contains(AppConfig.appTopicUrl) || url.contains("http://bbs.m.estate.example/thread")
                            || url.contains("http://house.m.estate.example/appdetail.aspx")
                            || url.contains("http://house.m.estate.example/appview.aspx")
                            || url.contains("http://house.m.estate.example/appbibi.aspx")
                            || url.contains("http://house.m.estate.example/appmating.aspx")
                            || url.contains("apphousetype") || url.contains("picture")) {
                        // 隐藏title的布局
                        titleLayout.setVisibility(View.GONE);
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                }
                // The history is cleared after the new page finishes loading, so back can't return
                // to the page shown before login; the flag is reset so it happens only once.
                if (needsHistoryClear) {
                    webView.clearHistory();
                    needsHistoryClear = false;
                }
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // The openFileChooser overloads are not overrides; older WebViews look them up by
            // name. Each one stores the single-Uri callback and opens a picker for any file type.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg)");
                filePathCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_CHOOSER);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                Log.d(TAG, "openFileChoose( ValueCallback uploadMsg, String acceptType )");
                filePathCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
                filePathCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER);
            }

            // The callback-based path: it stores the array callback, limits the picker to images
            // and returns true, which tells the WebView the app will answer the callback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                Log.d(TAG, "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");

                filePathCallbackLollipop = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_FILE_CHOOSER);

                return true;
            }

        });
    }

    /**
     * True only for plain http URLs on one of the four forum hosts; https, hostless URLs such as
     * mailto links, and other hosts return false and go to the external viewer.
     */
    private static boolean isForumHostUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !"http".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        return host.equalsIgnoreCase("bbs.m.estate.example") || host.equalsIgnoreCase("bbs.estate.example")
                || host.equalsIgnoreCase("sns.m.test.estate.example")
                || host.equalsIgnoreCase("sns.test.estate.example");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed result answers both pending callbacks with null so the page is not
        // left waiting; a cancelled login also ends here, without a reload.
        if (resultCode != RESULT_OK) {
            Log.e(TAG, "onActivityResult is not ok");
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbackLollipop != null) {
                filePathCallbackLollipop.onReceiveValue(null);
                filePathCallbackLollipop = null;
            }
        } else {
            if (requestCode == REQUEST_LOGIN) {
                // A successful login reloads the post after 500 ms and rebuilds the URL with the
                // new token; the flag makes the next finished page clear the old history.
                needsHistoryClear = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadPostDetail();
                    }
                }, 500);
            }

            // Results with any other request code end here, so only chooser results reach the
            // callbacks.
            if (requestCode != REQUEST_FILE_CHOOSER) {
                return;
            }

            if (requestCode == REQUEST_FILE_CHOOSER && (filePathCallback != null || filePathCallbackLollipop != null)) {
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

                // The multi-file callback is served first whenever it is set; only otherwise does
                // the single Uri go to the older callback.
                if (filePathCallbackLollipop != null) {
                    handleFileChooserResult(requestCode, resultCode, intent);
                } else {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null;
                    }
                }

            }
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallbackLollipop != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();

                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    if (dataString != null) {
                        results = new Uri[] { Uri.parse(dataString) };
                    }
                }
            }

            filePathCallbackLollipop.onReceiveValue(results);
            filePathCallbackLollipop = null;
        }
    }

    @SuppressWarnings("unused")
    private File compressImage(File file) {
        int imgMaxSize = 800;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
        if (!opt.mCancel && opt.outWidth != -1 && opt.outHeight != -1) {
            float shortSize = opt.outWidth < opt.outHeight ? opt.outWidth : opt.outHeight;
            float longSize = opt.outHeight > opt.outWidth ? opt.outHeight : opt.outWidth;
            // 处理长图和长条图
            if (shortSize / longSize > 1.5f) {
                opt.inSampleSize = (int) Math.ceil(shortSize / 1200);
            } else {
                opt.inSampleSize = (int) Math.ceil(longSize / imgMaxSize);
            }
        }

        opt.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);

        File saveTo = new File(file.getParentFile(), file.getName());
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, new FileOutputStream(saveTo));
        } catch (FileNotFoundException e) {

        }
        return saveTo;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回webView的上一页面，如果是页面栈已经没有了，直接退出界面
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Sends the user id, tid, module id and subject; a payload of 1 counts as success, and any
     * other value or a null payload re-enables the button and shows the failure toast.
     */
    private void addFavorite() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().addAttention(AppDataCache.getInstance().getDecodeUserId(),
                        post.getTid(), moduleId, post.getSubject());
            }

            @Override
            public void onPostExecute() {
                if (result.getData() != null) {
                    if((Integer) result.getData() == 1) {
                        ToastUtil.showToast("收藏成功");
                        collectButton.setVisibility(View.GONE);
                        collectedButton.setVisibility(View.VISIBLE);
                    }else {
                        collectButton.setEnabled(true);
                        ToastUtil.showToast("收藏失败");
                    }
                } else {
                    collectButton.setEnabled(true);
                    ToastUtil.showToast("收藏失败");
                }
            }
        });
    }

    /**
     * A payload of 1 shows the collected icon; any other value shows the collect button, and a
     * null payload leaves both buttons as initData set them.
     */
    private void checkFavoriteStatus() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().judgeAttention(AppDataCache.getInstance().getDecodeUserId(),
                        post.getTid(), moduleId);
            }

            @Override
            public void onPostExecute() {
                if(result.getData()!=null){
                    if((Integer) result.getData()==1){
                        collectButton.setVisibility(View.GONE);
                        collectedButton.setVisibility(View.VISIBLE);
                    } else {
                        collectButton.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Records a footprint whose content is JSON of the form {"head": subject}, together with the
     * module id and tid; the server's reply is ignored, and a JSON error is only printed.
     */
    private void recordPostView() {
        new BackgroundTask().execute(new TaskCallback() {
            @Override
            public void doInBackground() {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("head", post.getSubject());
                    HouseApi2.getInstance().addFootprint(AppDataCache.getInstance().getDecodeUserId(), moduleId,
                            jsonObject.toString(), post.getTid());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPostExecute() {
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bar is built in initData, so this null check covers a destroy that happens before
        // initData has run.
        if (immersionBar != null) {
            immersionBar.destroy();

        }
    }

}
