/*
 * Links a QQ, WeChat or Weibo authorisation, given by login_type and openid in the intent, to a
 * phone number, and logs the user in. On start it makes sure an anonymous id is stored in
 * preferences, creating one if needed, and then loads a picture captcha whose id is kept in
 * pictureCodeId. Requesting an SMS code sends the phone number, the typed captcha, that captcha id
 * and the anonymous id. On success it runs a 60-second countdown, and the counting flag blocks
 * repeat requests during it. The main button is enabled only once phone, SMS code and captcha are
 * all filled in. Binding then stores the login, notifies listeners and returns or moves on
 * depending on which boolean extra the caller set.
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
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.util.EmailValidator;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.AnonymousIdBean;
import com.mirodex.bean.EventBusModule;
import com.mirodex.bean.PictureCodeBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.component.im.ImLoginManager;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录
 */
public class ThirdPhoneBindActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LoginNewActivity";
    /**
     * True from the moment an SMS request is sent until the countdown finishes or the request
     * fails, so the get-code button ignores taps meanwhile.
     */
    private boolean counting = false;

    private ImmersionBar immersionBar;

    // toolbar
    private ImageView backImage;    // 后退
    private TextView titleText;     // 标题
    private TextView menuText;      // 菜单


    // 图片验证码
    private ClearEditText pictureCodeEdit;  // 填写的验证码
    private RoundedImageView pictureCodeImage;  // 验证码图片


    private ImageView typeImage;    // 第三方图标
    private TextView typeText;      // 第三方文本


    private LinearLayout phoneLayout;   // 电话
    private LinearLayout verifyLayout;  // 验证码

    private ClearEditText phoneEdit;    // 手机号
    private ClearEditText verifyEdit;   // 验证码

    private TextView mainButton;        // 主按钮
    private TextView getCodeText;       // 发送验证码
    private TextView agreementText;     // 协议

    private String loginType;   // 第三方登陆类型: 1-QQ，2-微信，3-微博
    private String openId;      // 第三方登陆返回的唯一标识

    /**
     * Stays null until a captcha loads successfully, and is replaced each time a new captcha image
     * is fetched.
     */
    private String pictureCodeId = null;    // 图片验证码id

    /**
     * Counts down 60 seconds in 1-second ticks while the get-code button is greyed out, and
     * restores the button's label and colours on finish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            counting = true;
            getCodeText.setBackgroundResource(R.drawable.shap_half_circle_gray_line);
            getCodeText.setTextColor(ContextCompat.getColor(ThirdPhoneBindActivity.this, R.color.color_text_hui));
            // Integer division turns the first tick of about 60000 ms into (59999) / 1000 = 59,
            // shown as "剩余59秒".
            getCodeText.setText(String.format("剩余%d秒", (millisUntilFinished - 1) / 1000));
            Log.e(TAG, "left seconds -->" + millisUntilFinished / 1000);
            Log.e(TAG, "left seconds -->" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            counting = false;
            getCodeText.setBackgroundResource(R.drawable.shap_half_circle_white);
            getCodeText.setTextColor(ContextCompat.getColor(ThirdPhoneBindActivity.this, R.color.color_new_primary));
            getCodeText.setText("获取验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_phone_bind);
        readIntentExtras();
        initStatusBar();
        initViews();
        addTextWatchers();
        // The captcha request needs an anonymous id, so one is created first when none is stored
        // yet; fetchAnonymousId then loads the captcha itself.
        String anonymousId = PreferenceUtils.get("anonymousId", null);
        if (anonymousId == null) {
            fetchAnonymousId();
        } else {
            loadPictureCode();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void readIntentExtras() {
        // The intent must carry extras, and login_type must be present, because a switch on a null
        // String throws.
        Bundle extras = getIntent().getExtras();
        loginType = extras.getString("login_type");
        openId = extras.getString("openid");
    }

    //设置文字监听
    private void addTextWatchers() {
        phoneEdit.addTextChangedListener(textWatcher);
        verifyEdit.addTextChangedListener(textWatcher);
        pictureCodeEdit.addTextChangedListener(textWatcher);
    }


    private void initViews() {
        // Views must be bound here before addTextWatchers runs, since the watcher and click
        // handlers read these fields.
        backImage = (ImageView) findViewById(R.id.img_toolbar_back);
        titleText = (TextView) findViewById(R.id.tv_toolbar_title);
        menuText = (TextView) findViewById(R.id.tv_toolbar_menu);
        titleText.setText("手机号绑定");
        menuText.setVisibility(View.GONE);

        pictureCodeEdit = (ClearEditText) findViewById(R.id.cet_picture_code);
        pictureCodeImage = (RoundedImageView) findViewById(R.id.riv_picture_code);

        typeImage = (ImageView) findViewById(R.id.img_type);
        typeText = (TextView) findViewById(R.id.tv_type);

        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        verifyLayout = (LinearLayout) findViewById(R.id.ll_verify);
        phoneEdit = (ClearEditText) findViewById(R.id.edt_phone);
        verifyEdit = (ClearEditText) findViewById(R.id.edt_verify);
        mainButton = (TextView) findViewById(R.id.tv_main_icon);
        getCodeText = (TextView) findViewById(R.id.tv_get_verify_code);
        agreementText = (TextView) findViewById(R.id.tv_agreement);

        backImage.setOnClickListener(this);
        menuText.setOnClickListener(this);
        mainButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        pictureCodeImage.setOnClickListener(this);


        // A value other than "1", "2" or "3" leaves the icon and text as the layout defines them.
        switch (loginType) {
            case "1":   // qq
                typeImage.setImageResource(R.mipmap.ic_qq);
                typeText.setText("您的QQ账号已授权成功");
                break;
            case "2":   // 微信
                typeImage.setImageResource(R.mipmap.ic_wx);
                typeText.setText("您的微信账号已授权成功");
                break;
            case "3":   // 微博
                typeImage.setImageResource(R.mipmap.ic_weibo);
                typeText.setText("您的微博账号已授权成功");
                break;
        }
    }

    private void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Cancelling stops further ticks from updating getCodeText after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_toolbar_back:
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.riv_picture_code:
                loadPictureCode();
                break;
            case R.id.tv_get_verify_code:
                // The counting flag prevents a second SMS request while one is pending or the
                // countdown is running.
                if (!counting)
                    requestVerifyCode();
                break;
            case R.id.tv_main_icon:
                doBind();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(ThirdPhoneBindActivity.this, WebNewActivity.class);
                startActivity(intent);

                break;

            default:
                break;
        }
    }


    /**
     * 绑定
     */
    private void doBind() {
        final String phone = phoneEdit.getText().toString();
        final String code = verifyEdit.getText().toString();
        // Only emptiness of the phone is checked here; the SMS code is sent as typed, and the
        // button is normally disabled until it is non-empty.
        if (CommonUtils.isNullOrEmpty(phone)) {
            ToastUtil.showToast("手机号不能为空！");
        } else {
            ToastUtil.showLoading(this, "正在登录中...");
            new BackgroundTask().execute(new TaskCallback() {
                ApiResult result;

                @Override
                public void doInBackground() {
                    result = HouseApi2.getInstance().loginByMobileThirdParty(
                            phone, code, loginType, openId);
                }

                @Override
                public void onPostExecute() {
                    ToastUtil.dismissLoading();
                    // On success the login flag is stored, the login event is posted, the "data"
                    // object is saved as user info and the IM login is started, all before
                    // navigation.
                    if (result.validate()) {
                        JSONObject jObj = (JSONObject) result.getData();
                        ToastUtil.showToast("登录成功!");
                        PreferenceUtils.put("isLogin", true);
                        postLoginEvent();
                        AppDataCache.getInstance().saveUserInfo(jObj.optJSONObject("data"), true, 1);
                        ImLoginManager.getInstance().login();

                        // The branches are checked in order, so the first extra that is true
                        // decides the result; the forward and web-view extras return RESULT_OK to
                        // the caller, the others open a specific page, and with none set the
                        // account page opens.
                        if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_FORWARD, false)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_FOLLOW, false)) {
                            // finish() only marks the activity to close, so the following start
                            // call still runs and the target page opens in its place.
                            finish();
                            CommonUtils.startActivitySlide(ThirdPhoneBindActivity.this, MyFollowActivity.class);
                        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_FOOTPRINT, false)) {
                            finish();
                            CommonUtils.startActivitySlide(ThirdPhoneBindActivity.this, MyFootprintActivity.class);
                        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_FRIEND, false)) {
                            finish();
                            CommonUtils.startActivitySlide(ThirdPhoneBindActivity.this, MyFriendActivity.class);
                        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_ACTIVITY, false)) {
                            finish();
                            CommonUtils.startActivitySlide(ThirdPhoneBindActivity.this, MyActActivity.class);
                        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_MESSAGE, false)) {
                            finish();
                            CommonUtils.startActivitySlide(ThirdPhoneBindActivity.this, IMDisplayListActivity.class);
                        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_IM_CHAT, false)) {
                            finish();
                            CommonUtils.startActivitySlide(ThirdPhoneBindActivity.this, IMDisplayListActivity.class);
                        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_HOME_WEB_VIEW, false)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_WEB_VIEW, false)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_SECOND_WEB_VIEW, false)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_THIRD_WEB_VIEW, false)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            CommonUtils.startActivitySlide(ThirdPhoneBindActivity.this, AccountActivity.class);
                            ThirdPhoneBindActivity.this.finish();
                        }
                    } else {
                        ToastUtil.showToast("登录失败" + result.getMessage());
                    }
                }
            });
        }
    }

    /**
     * post登录事件
     */
    private void postLoginEvent() {
        EventBusModule module = new EventBusModule();
        module.setIsLogin(true);
        EventBus.getDefault().post(module);
    }


    /**
     * 创建匿名id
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
                // If creating the id fails, no captcha is requested and pictureCodeId stays null
                // until the user taps the captcha image.
                if (result.validate()) {
                    AnonymousIdBean bean = (AnonymousIdBean) result.getData();
                    PreferenceUtils.put("anonymousId", bean.getUserid());
                    loadPictureCode();
                }
            }
        });
    }


    /**
     * 加载图片验证码
     */
    private void loadPictureCode() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The id is read from preferences when the task runs, so it picks up the value
                // fetchAnonymousId has just stored.
                String anonymousId = PreferenceUtils.get("anonymousId", null);
                result = HouseApi2.getInstance().createIdentifyCode(anonymousId);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    PictureCodeBean bean = (PictureCodeBean) result.getData();
                    pictureCodeId = bean.getId();
                    // The image comes back as Base64 text and is decoded into a bitmap; tapping
                    // the image calls this method again for a new captcha.
                    Bitmap bp = CommonUtils.decodeBase64Bitmap(bean.getImgUrl());
                    pictureCodeImage.setImageBitmap(bp);
                }
            }
        });
    }


    /**
     * 请求短信验证码
     */
    private void requestVerifyCode() {
        final String phone = phoneEdit.getText().toString();
        if (!EmailValidator.isValidPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号码！");
        } else {
            // The flag is set before the request starts, so taps during the network call are
            // ignored as well.
            counting = true;
            new BackgroundTask().execute(new TaskCallback() {
                ApiResult result;

                @Override
                public void doInBackground() {
                    // The captcha text is read from the field when the task runs, not when the
                    // button was tapped.
                    result = HouseApi2.getInstance().sendSmsCode(
                            phone,
                            pictureCodeEdit.getText().toString(),
                            pictureCodeId,
                            PreferenceUtils.get("anonymousId", null));
                }

                @Override
                public void onPostExecute() {
                    if (result.validate()) {
                        countDownTimer.start();
                    } else {
                        // On failure the flag is cleared so the user can retry, and a new captcha
                        // is loaded for the next attempt.
                        counting = false;
                        loadPictureCode();
                        ToastUtil.showToast(result.getMessage());
                    }
                }
            });
        }
    }

    // 文字监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = phoneEdit.getText().toString();
            String code = verifyEdit.getText().toString();
            String pictureCode = pictureCodeEdit.getText().toString();
            // The state only changes after an edit, so until the first keystroke the button keeps
            // its look from the layout.
            if (phone.length() == 0 || code.length() == 0 || pictureCode.length() == 0) {
                mainButton.setBackgroundResource(R.drawable.shap_half_circle_blue_30alpha);
                mainButton.setEnabled(false);
            } else {
                mainButton.setBackgroundResource(R.drawable.shap_half_circle_blue);
                mainButton.setEnabled(true);
            }
        }
    };

}
