/*
 * Runs the sign-in screen: phone plus SMS code login guarded by a picture code, username and
 * password login, and QQ, WeChat and Weibo authorization through UMShareAPI. onCreate makes sure
 * an anonymousId is stored before any picture code is requested, because createIdentifyCode and
 * sendSmsCode both send that id, and sendSmsCode also sends the pictureCodeId the image request
 * returned. Each network call runs in a BackgroundTask callback whose result field is filled in
 * doInBackground and read in onPostExecute, where views are updated. isPhoneMode picks the visible
 * inputs, what the shared text watcher needs before it enables the login button, and which login
 * method the button calls. After a login the launching intent's boolean extras choose the next
 * screen, and both binding screens are passed the same extras.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yifang.util.EmailValidator;
import com.yifang.dialog.ToastUtil;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.AnonymousIdBean;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.EventBusModule;
import com.mirodex.bean.PictureCodeBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.component.im.ImLoginManager;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.ClearEditText;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginNewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LoginNewActivity";
    /**
     * Boolean intent extras the caller sets to say where the user goes after login; the success
     * paths test them in declaration order and the first true one wins. All eleven are copied
     * unchanged into the intents for ThirdPhoneBindActivity and PhoneBindActivity.
     */
    public static final String EXTRA_FORWARD = "forward";
    public static final String EXTRA_FOLLOW = "follow";
    public static final String EXTRA_FOOTPRINT = "footprint";
    public static final String EXTRA_FRIEND = "friend";
    public static final String EXTRA_ACTIVITY = "activity";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_IM_CHAT = "IMChat";
    public static final String EXTRA_HOME_WEB_VIEW = "homeWebView";
    public static final String EXTRA_WEB_VIEW = "webView";
    public static final String EXTRA_SECOND_WEB_VIEW = "secondWebView";
    public static final String EXTRA_THIRD_WEB_VIEW = "thirdWebView";
    private ClearEditText pictureCodeEdit;
    private RoundedImageView pictureCodeImage;
    private ClearEditText usernameEdit;
    private ClearEditText passwordEdit;
    private ClearEditText phoneEdit;
    private ClearEditText verifyCodeEdit;
    private ImageView hidePsdImage;
    private TextView changeToUsernameText;
    private TextView loginButton;
    private TextView forgetPsdText;
    private TextView getVerifyCodeText;
    private LinearLayout wxLayout;
    private LinearLayout qqLayout;
    private LinearLayout weiboLayout;

    private ImmersionBar immersionBar;

    private ImageView backImage;
    private TextView titleText;
    private TextView menuText;
    private LinearLayout pictureCodeLayout;
    private LinearLayout usernameLayout;
    private LinearLayout passwordLayout;
    private LinearLayout phoneLayout;
    private LinearLayout verifyLayout;
    /**
     * Set in initShareApi from onCreate; authorize, fetchPlatformInfo and onActivityResult all use
     * it, so none of them may run before onCreate.
     */
    private UMShareAPI shareApi = null;
    private TextView agreementText;
    /**
     * Id of the picture code now shown, stored by loadPictureCode and sent with the typed picture
     * code in sendSmsCode; it stays null until the first image loads.
     */
    private String pictureCodeId = null;
    /**
     * True shows phone, verify code and picture code inputs; false shows username and password. It
     * is read by the back button, the login button and the text watcher, so changing it must be
     * followed by updateLoginMode and a recomputed button state.
     */
    private boolean isPhoneMode = true;
    /**
     * Tracks the password field's input type; it starts true to match a hidden password and the
     * eye icon showing the hidden state.
     */
    private boolean isPasswordHidden = true;
    /**
     * Blocks repeat SMS requests. It becomes true as soon as a request is sent, so taps while the
     * request is running are ignored, and goes back to false only when the request fails or the 60
     * second timer finishes.
     */
    private boolean isCountingDown = false;

    /**
     * Receives the result of doOauthVerify. Only onComplete continues the flow, by asking the same
     * platform for user info; errors and cancels only show a toast, so the user stays on this
     * screen.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Authorization alone gives no account id here; fetchPlatformInfo reads it from the
            // user info map and then checks it against the server.
            fetchPlatformInfo(platform);
            ToastUtil.showToast("授权成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e(TAG, "platform" + platform + ",UM error throwable" + t.toString());
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        initImmersionBar();
        initViews();

        // The picture code request needs the anonymousId, so on first launch the id is fetched and
        // stored before fetchAnonymousId itself calls loadPictureCode; later launches reuse the
        // stored id and load the image directly.
        if (PreferenceUtils.get("anonymousId", (String) null) == null) {
            fetchAnonymousId();
        } else {
            loadPictureCode();
        }

        // Must run after initViews, because it touches the layouts and title the view lookups set.
        updateLoginMode();
        // Added after updateLoginMode so the first setup of the views does not pass through the
        // watcher.
        addTextWatchers();
        initShareApi();
    }

    private void initShareApi() {
        shareApi = UMShareAPI.get(this);
    }

    /**
     * One watcher serves all five inputs, because whichever field changes, the button state
     * depends on the mode and on several fields together.
     */
    private void addTextWatchers() {
        usernameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);
        pictureCodeEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Only sets visibility and titles; it does not touch the login button, so callers that switch
     * mode recompute the button's enabled state themselves.
     */
    private void updateLoginMode() {
        if (isPhoneMode) {
            usernameLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.VISIBLE);
            forgetPsdText.setVisibility(View.GONE);
            changeToUsernameText.setVisibility(View.VISIBLE);
            // The picture code row is visible only in phone mode, since only the SMS request uses
            // it.
            pictureCodeLayout.setVisibility(View.VISIBLE);
            titleText.setText("登录");
        } else {
            usernameLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            verifyLayout.setVisibility(View.GONE);
            forgetPsdText.setVisibility(View.VISIBLE);
            changeToUsernameText.setVisibility(View.GONE);
            pictureCodeLayout.setVisibility(View.GONE);
            titleText.setText("账号密码登录");
        }
        menuText.setText("注册");
    }

    /**
     * Every listed view sends its clicks to onClick, which tells them apart by view id; a new
     * clickable view needs both a listener here and a case there.
     */
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.img_toolbar_back);
        titleText = (TextView) findViewById(R.id.tv_toolbar_title);
        menuText = (TextView) findViewById(R.id.tv_toolbar_menu);

        pictureCodeLayout = (LinearLayout) findViewById(R.id.ll_picture_code);
        pictureCodeEdit = (ClearEditText) findViewById(R.id.cet_picture_code);
        pictureCodeImage = (RoundedImageView) findViewById(R.id.riv_picture_code);

        usernameLayout = (LinearLayout) findViewById(R.id.ll_username);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_psd);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        verifyLayout = (LinearLayout) findViewById(R.id.ll_verify);

        usernameEdit = (ClearEditText) findViewById(R.id.edt_username);
        passwordEdit = (ClearEditText) findViewById(R.id.edt_psd);
        phoneEdit = (ClearEditText) findViewById(R.id.edt_phone);
        verifyCodeEdit = (ClearEditText) findViewById(R.id.edt_verify);

        hidePsdImage = (ImageView) findViewById(R.id.img_psd_hide);
        changeToUsernameText = (TextView) findViewById(R.id.tv_change_to_username);
        loginButton = (TextView) findViewById(R.id.tv_main_icon);
        forgetPsdText = (TextView) findViewById(R.id.tv_forget_psd);
        getVerifyCodeText = (TextView) findViewById(R.id.tv_get_verify_code);

        wxLayout = (LinearLayout) findViewById(R.id.ll_wx);
        qqLayout = (LinearLayout) findViewById(R.id.ll_qq);
        weiboLayout = (LinearLayout) findViewById(R.id.ll_weibo);
        agreementText = (TextView) findViewById(R.id.tv_agreement);

        backImage.setOnClickListener(this);
        menuText.setOnClickListener(this);
        hidePsdImage.setOnClickListener(this);
        changeToUsernameText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPsdText.setOnClickListener(this);
        getVerifyCodeText.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        pictureCodeImage.setOnClickListener(this);
    }

    /**
     * White status bar with dark icons and fitsSystemWindows so the layout sits below it; the
     * instance is kept so onDestroy can release it.
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Stops any running countdown so no onTick or onFinish touches the views of a destroyed
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_toolbar_back:
                // In password mode the back arrow returns to phone mode instead of closing; only
                // in phone mode does it leave the screen.
                if (isPhoneMode) {
                    CommonUtils.finishActivityLeft(this);
                } else {
                    isPhoneMode = true;
                    updateLoginMode();
                    // The text watcher only runs on edits, so after switching mode the button
                    // state must be set here from the phone and verify code fields already typed.
                    if (phoneEdit.getText().toString().length() != 0 && verifyCodeEdit.getText().toString().length() != 0) {
                        loginButton.setBackgroundResource(R.drawable.shap_half_circle_blue);
                        loginButton.setEnabled(true);
                    } else {
                        loginButton.setBackgroundResource(R.drawable.shap_half_circle_blue_30alpha);
                        loginButton.setEnabled(false);
                    }
                }
                break;

            case R.id.tv_toolbar_menu:
                CommonUtils.startActivitySlide(this, RegisterNewActivity.class);
                break;

            case R.id.riv_picture_code:
                loadPictureCode();
                break;

            case R.id.tv_get_verify_code:
                // Ignored while a code request is running or the countdown is active, so one phone
                // number is not sent several codes at once.
                if (!isCountingDown) {
                    sendVerifyCode();
                }
                break;

            case R.id.img_psd_hide:
                if (isPasswordHidden) {
                    isPasswordHidden = false;
                    hidePsdImage.setImageResource(R.mipmap.ic_psd_show);
                    // Switching between visible password and password input types shows or masks
                    // the text without changing its content.
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    isPasswordHidden = true;
                    hidePsdImage.setImageResource(R.mipmap.ic_psd_hide);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type change.
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;

            case R.id.tv_main_icon:
                // The same button serves both modes; isPhoneMode picks the login method.
                if (isPhoneMode) {
                    loginWithPhone();
                } else {
                    loginWithPassword();
                }
                break;

            case R.id.tv_forget_psd:
                CommonUtils.startActivitySlide(this, FindbackPasswordNewActivity.class);
                break;

            case R.id.tv_change_to_username:
                isPhoneMode = false;
                updateLoginMode();
                // Same reason as the back case: entering password mode does not fire the watcher,
                // so the button state is rebuilt from the username and password already typed.
                if (usernameEdit.getText().toString().length() != 0 && passwordEdit.getText().toString().length() != 0) {
                    loginButton.setBackgroundResource(R.drawable.shap_half_circle_blue);
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setBackgroundResource(R.drawable.shap_half_circle_blue_30alpha);
                    loginButton.setEnabled(false);
                }
                break;

            case R.id.tv_agreement:
                startActivity(new Intent(this, WebNewActivity.class));
                break;

            case R.id.ll_wx:
                authorize(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_qq:
                authorize(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_weibo:
                authorize(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Starts the platform's authorization; the outcome reaches authListener, and the platform's
     * return to this screen must go through onActivityResult for that to happen.
     */
    private void authorize(SHARE_MEDIA platform) {
        shareApi.doOauthVerify(this, platform, authListener);
    }

    /**
     * Second step of third-party login: asks the platform for user info and turns it into
     * loginType and thirdPartyId. Errors and cancels here are ignored, so the user is left on this
     * screen with no message.
     */
    private void fetchPlatformInfo(SHARE_MEDIA platform) {
        shareApi.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                Log.e(TAG, "user info map -->" + map.keySet());
                // Each platform gives its id under a different key: QQ uses uid with type 1,
                // WeChat openid with type 2, Weibo id with type 3. A platform outside these three
                // leaves loginType and thirdPartyId at their earlier values, for example type 1
                // from the field default.
                if (platform.name().equals(SHARE_MEDIA.QQ.toString())) {
                    loginType = "1";
                    thirdPartyName = map.get("name");
                    thirdPartyId = map.get("uid");
                } else if (platform.name().equals(SHARE_MEDIA.WEIXIN.toString())) {
                    loginType = "2";
                    thirdPartyName = map.get("name");
                    thirdPartyId = map.get("openid");
                } else if (platform.name().equals(SHARE_MEDIA.SINA.toString())) {
                    loginType = "3";
                    thirdPartyId = map.get("id");
                    thirdPartyName = map.get("name");
                }
                // The verify step sends only the platform id; loginType is used later, only if the
                // account still has to be bound.
                verifyThirdPartyLogin(thirdPartyId);
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia, int i) {

            }
        });
    }

    /**
     * Asks the server whether this platform id already belongs to a user. If is_passed is 1 the
     * data string is treated as the user id and passed to loginByThirdParty; any other value, or
     * no data at all, closes this screen and opens ThirdPhoneBindActivity with the login type, the
     * id and the routing extras.
     */
    public void verifyThirdPartyLogin(final String openId) {
        ToastUtil.showLoading(this, "验证信息中...");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getUserIdByOpenId(openId);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // A missing data object is handled the same as an unbound account: both go to the
                // phone binding screen.
                if (result.getData() != null) {
                    JSONObject object = (JSONObject) result.getData();
                    if (object.optInt("is_passed") == 1) {
                        String userData = object.optString("data");
                        loginByThirdParty(userData);
                    } else {
                        // Third-party account not bound yet: go to phone binding
                        finish();
                        Intent intent = new Intent(LoginNewActivity.this, ThirdPhoneBindActivity.class);
                        intent.putExtra("login_type", loginType);
                        intent.putExtra("openid", openId);
                        intent.putExtra(EXTRA_FORWARD, getIntent().getBooleanExtra(EXTRA_FORWARD, false));
                        intent.putExtra(EXTRA_FOLLOW, getIntent().getBooleanExtra(EXTRA_FOLLOW, false));
                        intent.putExtra(EXTRA_FOOTPRINT, getIntent().getBooleanExtra(EXTRA_FOOTPRINT, false));
                        intent.putExtra(EXTRA_FRIEND, getIntent().getBooleanExtra(EXTRA_FRIEND, false));
                        intent.putExtra(EXTRA_ACTIVITY, getIntent().getBooleanExtra(EXTRA_ACTIVITY, false));
                        intent.putExtra(EXTRA_MESSAGE, getIntent().getBooleanExtra(EXTRA_MESSAGE, false));
                        intent.putExtra(EXTRA_IM_CHAT, getIntent().getBooleanExtra(EXTRA_IM_CHAT, false));
                        intent.putExtra(EXTRA_HOME_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_HOME_WEB_VIEW, false));
                        intent.putExtra(EXTRA_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_WEB_VIEW, false));
                        intent.putExtra(EXTRA_SECOND_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_SECOND_WEB_VIEW, false));
                        intent.putExtra(EXTRA_THIRD_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_THIRD_WEB_VIEW, false));
                        CommonUtils.startActivityIntentSlide(LoginNewActivity.this, intent);
                    }
                } else {
                    finish();
                    Intent intent = new Intent(LoginNewActivity.this, ThirdPhoneBindActivity.class);
                    intent.putExtra("login_type", loginType);
                    intent.putExtra("openid", openId);
                    intent.putExtra(EXTRA_FORWARD, getIntent().getBooleanExtra(EXTRA_FORWARD, false));
                    intent.putExtra(EXTRA_FOLLOW, getIntent().getBooleanExtra(EXTRA_FOLLOW, false));
                    intent.putExtra(EXTRA_FOOTPRINT, getIntent().getBooleanExtra(EXTRA_FOOTPRINT, false));
                    intent.putExtra(EXTRA_FRIEND, getIntent().getBooleanExtra(EXTRA_FRIEND, false));
                    intent.putExtra(EXTRA_ACTIVITY, getIntent().getBooleanExtra(EXTRA_ACTIVITY, false));
                    intent.putExtra(EXTRA_MESSAGE, getIntent().getBooleanExtra(EXTRA_MESSAGE, false));
                    intent.putExtra(EXTRA_IM_CHAT, getIntent().getBooleanExtra(EXTRA_IM_CHAT, false));
                    intent.putExtra(EXTRA_HOME_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_HOME_WEB_VIEW, false));
                    intent.putExtra(EXTRA_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_WEB_VIEW, false));
                    intent.putExtra(EXTRA_SECOND_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_SECOND_WEB_VIEW, false));
                    intent.putExtra(EXTRA_THIRD_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_THIRD_WEB_VIEW, false));
                    CommonUtils.startActivityIntentSlide(LoginNewActivity.this, intent);
                }
            }
        });
    }

    /**
     * Loads the merged user info for the given id, then posts the avatar and nickname to EventBus,
     * starts the IM login and returns to MainActivity with isDisplayFragment set to 3. On failure
     * it shows the server message and stays here.
     */
    public void loginByThirdParty(final String userId) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().fetchUserInfoMerged(userId);
            }

            @Override
            public void onPostExecute() {
                if (result != null && result.validate()) {
                    CommonModule module = new CommonModule();
                    // The avatar field may hold a quoted list of URLs; pick the URL out of it
                    String avatarUrl = accountManager.getUser().getAvatarUrl();
                    // The stored value may be a quoted list, and the URL is taken as the fourth
                    // quote-separated piece of one comma-separated entry, the second entry
                    // normally and the third when pc_source is present. Example:
                    // [{"a":"x"},{"b":"p.png"}] splits at the comma into [{"a":"x"} and
                    // {"b":"p.png"}]; the second split at quotes gives {, b, :, p.png, }] and
                    // index 3 is p.png.
                    if (avatarUrl.contains(",") && !avatarUrl.contains("pc_source")) {
                        module.setHeadImageview(avatarUrl.split(",")[1].split("\"")[3]);
                    } else if (avatarUrl.contains(",") && avatarUrl.contains("pc_source")) {
                        module.setHeadImageview(avatarUrl.split(",")[2].split("\"")[3]);
                    } else if (avatarUrl.contains("android")) {
                        String[] social = avatarUrl.split("\"");
                        if (social != null) {
                            module.setHeadImageview(social[3]);
                        }
                    } else {
                        module.setHeadImageview(avatarUrl);
                    }
                    module.setUserNum(accountManager.getUser().getNickName());
                    EventBus.getDefault().post(module);
                    ImLoginManager.getInstance().login();
                    Intent intent = new Intent(LoginNewActivity.this, MainActivity.class);
                    // CLEAR_TOP brings back an existing MainActivity and closes screens above it,
                    // this one included, instead of stacking a new MainActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("isDisplayFragment", 3);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("登陆失败" + result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives the platform's authorization result through this call; without it
        // authListener would never be called.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests a new picture code for the stored anonymousId; tapping the image calls this again
     * to get a new one. On failure the old image and pictureCodeId stay as they are.
     */
    private void loadPictureCode() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().createIdentifyCode(PreferenceUtils.get("anonymousId", (String) null));
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    PictureCodeBean bean = (PictureCodeBean) result.getData();
                    // Saved so the next sendSmsCode call can send which code the user typed
                    // against.
                    pictureCodeId = bean.getId();
                    // The image comes back as a string in imgUrl and is turned into a Bitmap with
                    // decodeBase64Bitmap instead of being loaded from a URL.
                    Bitmap bitmap = CommonUtils.decodeBase64Bitmap(bean.getImgUrl());
                    pictureCodeImage.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Creates an anonymous user id, saves it under anonymousId so later launches skip this
     * request, and only then loads the picture code, which needs that id. If the request fails no
     * picture code is loaded until the screen is opened again.
     */
    private void fetchAnonymousId() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().createAnonymousId();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    AnonymousIdBean bean = (AnonymousIdBean) result.getData();
                    PreferenceUtils.put("anonymousId", bean.getUserid());
                    loadPictureCode();
                }
            }
        });
    }

    /**
     * Checks the phone format, then sends the phone, the typed picture code, pictureCodeId and
     * anonymousId to request an SMS code. Success starts the 60 second countdown; failure clears
     * the lock, shows the server message and loads a new picture code.
     */
    private void sendVerifyCode() {
        final String phone = phoneEdit.getText().toString();
        if (!EmailValidator.isValidPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号码！");
            return;
        }

        // Set before the request starts, not after it succeeds, so a second tap during the request
        // is already ignored by onClick.
        isCountingDown = true;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Reads pictureCodeEdit from the background callback, because only phone was
                // copied into a final local.
                result = HouseApi2.getInstance().sendSmsCode(phone,
                        pictureCodeEdit.getText().toString(),
                        pictureCodeId,
                        PreferenceUtils.get("anonymousId", (String) null));
            }

            @Override
            public void onPostExecute() {
                if (result.validate()) {
                    ToastUtil.showToast("短信验证码发送成功，请稍后查收！");
                    // Keeps isCountingDown true; onTick sets it again each second and onFinish
                    // releases it.
                    countDownTimer.start();
                } else {
                    isCountingDown = false;
                    // A failed SMS request gets a new picture code, so the user retries with a new
                    // image and id.
                    loadPictureCode();
                    ToastUtil.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Recomputes whether the login button is usable after every edit in any of the five inputs,
     * based on the current mode. An enabled button gets the solid background and a disabled one
     * the 30alpha one, so look and clickability stay matched.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isPhoneMode) {
                // Phone mode needs phone, SMS code and picture code all non-empty; one empty
                // field, even in a hidden layout, keeps the button disabled.
                if (phoneEdit.getText().toString().length() != 0 && verifyCodeEdit.getText().toString().length() != 0 &&
                        pictureCodeEdit.getText().toString().length() != 0) {
                    loginButton.setBackgroundResource(R.drawable.shap_half_circle_blue);
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setBackgroundResource(R.drawable.shap_half_circle_blue_30alpha);
                    loginButton.setEnabled(false);
                }
            } else {
                // Password mode only needs username and password non-empty; length and format
                // checks happen in loginWithPassword.
                if (usernameEdit.getText().toString().length() != 0 && passwordEdit.getText().toString().length() != 0) {
                    loginButton.setBackgroundResource(R.drawable.shap_half_circle_blue);
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setBackgroundResource(R.drawable.shap_half_circle_blue_30alpha);
                    loginButton.setEnabled(false);
                }
            }
        }
    };

    /**
     * Runs 60 seconds with a tick each second; while it runs the code button is grey and shows the
     * seconds left, and onFinish brings back the normal look and the request text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isCountingDown = true;
            getVerifyCodeText.setBackgroundResource(R.drawable.shap_half_circle_gray_line);
            getVerifyCodeText.setTextColor(ContextCompat.getColor(LoginNewActivity.this, R.color.color_text_hui));
            // Subtracting 1 before dividing rounds down across whole seconds: 60000 ms gives 59999
            // / 1000 = 59, and 1000 ms gives 999 / 1000 = 0.
            getVerifyCodeText.setText(String.format("剩余%d秒", (millisUntilFinished - 1) / 1000));
            Log.e(TAG, "left seconds -->" + millisUntilFinished / 1000);
            Log.e(TAG, "left seconds -->" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Releases the lock so the next tap can request a new code.
            isCountingDown = false;
            getVerifyCodeText.setBackgroundResource(R.drawable.shap_half_circle_white);
            getVerifyCodeText.setTextColor(ContextCompat.getColor(LoginNewActivity.this, R.color.color_new_primary));
            getVerifyCodeText.setText("获取验证码");
        }
    };

    /**
     * Requires a non-empty phone and picture code before logging in; the verify code is kept
     * non-empty only through the text watcher's button state. Only phone and verifyCode go to
     * loginByMobile, as the picture code was already used when the SMS was requested.
     */
    private void loginWithPhone() {
        final String phone = phoneEdit.getText().toString();
        final String verifyCode = verifyCodeEdit.getText().toString();

        if (CommonUtils.isNullOrEmpty(phone)) {
            ToastUtil.showToast("手机号不能为空！");
            return;
        }

        if (CommonUtils.isNullOrEmpty(pictureCodeEdit.getText().toString())) {
            ToastUtil.showToast("图形校验码不能为空！");
            return;
        }

        ToastUtil.showLoading(this, "正在登录中...");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().loginByMobile(phone, verifyCode);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // On success the login flag, the user data and the EventBus login event are set
                // first, so whichever screen comes next already sees the logged-in state.
                if (result.validate()) {
                    JSONObject object = (JSONObject) result.getData();
                    ToastUtil.showToast("登录成功!");
                    PreferenceUtils.put("isLogin", true);
                    // The last argument is fixed at 1 for phone login, where the password path
                    // passes the server's is_passed value.
                    AppDataCache.getInstance().saveUserInfo(object.optJSONObject("data"), false, 1);
                    postLoginEvent();
                    ImLoginManager.getInstance().login();
                    // Forward and the four web view flags return RESULT_OK to the caller; follow,
                    // footprint, friend, activity, message and IMChat close this screen and open
                    // the matching screen, message and IMChat both opening IMDisplayListActivity;
                    // ask_question and tag only close it. With no flag set the user goes to
                    // AccountActivity.
                    if (getIntent().getBooleanExtra(EXTRA_FORWARD, false)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (getIntent().getBooleanExtra(EXTRA_FOLLOW, false)) {
                        finish();
                        CommonUtils.startActivitySlide(LoginNewActivity.this, MyFollowActivity.class);
                    } else if (getIntent().getBooleanExtra(EXTRA_FOOTPRINT, false)) {
                        finish();
                        CommonUtils.startActivitySlide(LoginNewActivity.this, MyFootprintActivity.class);
                    } else if (getIntent().getBooleanExtra(EXTRA_FRIEND, false)) {
                        finish();
                        CommonUtils.startActivitySlide(LoginNewActivity.this, MyFriendActivity.class);
                    } else if (getIntent().getBooleanExtra(EXTRA_ACTIVITY, false)) {
                        finish();
                        CommonUtils.startActivitySlide(LoginNewActivity.this, MyActActivity.class);
                    } else if (getIntent().getBooleanExtra(EXTRA_MESSAGE, false)) {
                        finish();
                        CommonUtils.startActivitySlide(LoginNewActivity.this, IMDisplayListActivity.class);
                    } else if (getIntent().getBooleanExtra(EXTRA_IM_CHAT, false)) {
                        finish();
                        CommonUtils.startActivitySlide(LoginNewActivity.this, IMDisplayListActivity.class);
                    } else if (getIntent().getBooleanExtra(EXTRA_HOME_WEB_VIEW, false)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (getIntent().getBooleanExtra(EXTRA_WEB_VIEW, false)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (getIntent().getBooleanExtra(EXTRA_SECOND_WEB_VIEW, false)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (getIntent().getBooleanExtra(EXTRA_THIRD_WEB_VIEW, false)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (getIntent().getBooleanExtra("ask_question", false)) {
                        finish();
                    } else if (getIntent().getBooleanExtra("tag", false)) {
                        finish();
                    } else {
                        CommonUtils.startActivitySlide(LoginNewActivity.this, AccountActivity.class);
                        finish();
                    }
                } else {
                    ToastUtil.showToast("登录失败" + result.getMessage());
                }
            }
        });
    }

    /**
     * Checks username, password and password length before sending them. The server answer either
     * sends the user to phone binding or completes the login, stores the credentials and routes by
     * the intent extras in the same order as loginWithPhone.
     */
    private void loginWithPassword() {
        final String username = usernameEdit.getText().toString();
        final String password = passwordEdit.getText().toString();

        if (CommonUtils.isNullOrEmpty(username)) {
            ToastUtil.showToast("手机号或账号不能为空！");
            return;
        }

        if (CommonUtils.isNullOrEmpty(password)) {
            ToastUtil.showToast("密码不能为空！");
            return;
        }

        // Length must be 6 to 16 characters inclusive: 5 is rejected, 6 and 16 pass, 17 is
        // rejected.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showToast("密码长度不符合！");
            return;
        }

        ToastUtil.showLoading(this, "正在登录中...");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().loginByPassword(username, password);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    JSONObject object = (JSONObject) result.getData();
                    // A missing is_passed counts as 0, so the user is sent to bind a phone; the
                    // binding screen receives the user id, the full user JSON and the typed
                    // username and password.
                    if (object.optInt("is_passed", 0) == 0) {
                        // Account has no bound phone yet: go to phone binding
                        finish();
                        Intent intent = new Intent(LoginNewActivity.this, PhoneBindActivity.class);
                        // Reads data without a null check, so this branch needs the server to
                        // always return a data object here.
                        intent.putExtra("user_id", object.optJSONObject("data").optString("userid"));
                        intent.putExtra("user_info", object.optJSONObject("data").toString());
                        intent.putExtra("username", username);
                        intent.putExtra("password", password);
                        intent.putExtra(EXTRA_FORWARD, getIntent().getBooleanExtra(EXTRA_FORWARD, false));
                        intent.putExtra(EXTRA_FOLLOW, getIntent().getBooleanExtra(EXTRA_FOLLOW, false));
                        intent.putExtra(EXTRA_FOOTPRINT, getIntent().getBooleanExtra(EXTRA_FOOTPRINT, false));
                        intent.putExtra(EXTRA_FRIEND, getIntent().getBooleanExtra(EXTRA_FRIEND, false));
                        intent.putExtra(EXTRA_ACTIVITY, getIntent().getBooleanExtra(EXTRA_ACTIVITY, false));
                        intent.putExtra(EXTRA_MESSAGE, getIntent().getBooleanExtra(EXTRA_MESSAGE, false));
                        intent.putExtra(EXTRA_IM_CHAT, getIntent().getBooleanExtra(EXTRA_IM_CHAT, false));
                        intent.putExtra(EXTRA_HOME_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_HOME_WEB_VIEW, false));
                        intent.putExtra(EXTRA_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_WEB_VIEW, false));
                        intent.putExtra(EXTRA_SECOND_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_SECOND_WEB_VIEW, false));
                        intent.putExtra(EXTRA_THIRD_WEB_VIEW, getIntent().getBooleanExtra(EXTRA_THIRD_WEB_VIEW, false));
                        CommonUtils.startActivityIntentSlide(LoginNewActivity.this, intent);
                    } else {
                        ToastUtil.showToast("登录成功!");
                        PreferenceUtils.put("isLogin", true);
                        postLoginEvent();
                        // is_passed is passed through here, while phone login always passes 1.
                        AppDataCache.getInstance().saveUserInfo(object.optJSONObject("data"), false, object.optInt("is_passed"));
                        // Only this password path stores the username and password; phone and
                        // third-party logins do not.
                        AppDataCache.getInstance().saveCredentials(username, password);
                        if (getIntent().getBooleanExtra(EXTRA_FORWARD, false)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (getIntent().getBooleanExtra(EXTRA_FOLLOW, false)) {
                            finish();
                            CommonUtils.startActivitySlide(LoginNewActivity.this, MyFollowActivity.class);
                        } else if (getIntent().getBooleanExtra(EXTRA_FOOTPRINT, false)) {
                            finish();
                            CommonUtils.startActivitySlide(LoginNewActivity.this, MyFootprintActivity.class);
                        } else if (getIntent().getBooleanExtra(EXTRA_FRIEND, false)) {
                            finish();
                            CommonUtils.startActivitySlide(LoginNewActivity.this, MyFriendActivity.class);
                        } else if (getIntent().getBooleanExtra(EXTRA_ACTIVITY, false)) {
                            finish();
                            CommonUtils.startActivitySlide(LoginNewActivity.this, MyActActivity.class);
                        } else if (getIntent().getBooleanExtra(EXTRA_MESSAGE, false)) {
                            finish();
                            CommonUtils.startActivitySlide(LoginNewActivity.this, IMDisplayListActivity.class);
                        } else if (getIntent().getBooleanExtra(EXTRA_IM_CHAT, false)) {
                            finish();
                            CommonUtils.startActivitySlide(LoginNewActivity.this, IMDisplayListActivity.class);
                        } else if (getIntent().getBooleanExtra(EXTRA_HOME_WEB_VIEW, false)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (getIntent().getBooleanExtra(EXTRA_WEB_VIEW, false)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (getIntent().getBooleanExtra(EXTRA_SECOND_WEB_VIEW, false)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (getIntent().getBooleanExtra(EXTRA_THIRD_WEB_VIEW, false)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (getIntent().getBooleanExtra("ask_question", false)) {
                            finish();
                        } else if (getIntent().getBooleanExtra("tag", false)) {
                            finish();
                        } else {
                            CommonUtils.startActivitySlide(LoginNewActivity.this, AccountActivity.class);
                            finish();
                        }
                    }
                } else {
                    ToastUtil.showToast("登录失败" + result.getMessage());
                }
            }
        });
    }

    /**
     * Tells EventBus subscribers that the user is now logged in; they receive an EventBusModule
     * whose isLogin is true.
     */
    private void postLoginEvent() {
        EventBusModule module = new EventBusModule();
        module.setIsLogin(true);
        EventBus.getDefault().post(module);
    }

    /**
     * Platform type sent to ThirdPhoneBindActivity as login_type; fetchPlatformInfo sets it to 1,
     * 2 or 3, and the default 1 is used if no known platform matched.
     */
    String loginType = "1";

    /**
     * Taken once when the activity is created; loginByThirdParty reads the current user's avatar
     * and nickname from it.
     */
    final AppDataCache accountManager = AppDataCache.getInstance();

    private String thirdPartyName;
    /**
     * Id read from the platform's user info; fetchPlatformInfo passes it to verifyThirdPartyLogin
     * as the openid.
     */
    private String thirdPartyId;
    private String pendingText;

}
