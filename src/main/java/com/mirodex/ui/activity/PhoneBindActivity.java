/*
 * Binds a phone number to a user account after an SMS check that is guarded by a picture captcha.
 * Start-up makes sure an anonymous id is stored in preferences, creating one through the API when
 * absent, and then loads a captcha image requested with that id; tapping the image loads a new
 * one. Requesting an SMS code sends the phone, the captcha text, the captcha id and the anonymous
 * id, and countingDown together with a 60-second timer blocks repeat requests. The bind button is
 * enabled only while the phone, SMS code and captcha fields are all non-empty. A successful rebind
 * stores the login state, the user from the user_info extra and the credentials, then chooses
 * where to go from boolean extras set by the caller.
 */
package com.mirodex.ui.activity;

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
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBindActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String LOG_TAG = "LoginNewActivity";

    private ImageView backImage;
    private TextView titleView;
    private TextView menuView;

    private LinearLayout phoneLayout;
    private ClearEditText phoneEdit;
    private LinearLayout verifyLayout;
    private ClearEditText verifyEdit;
    private ClearEditText pictureCodeEdit;

    private TextView loginButton;
    private TextView getCodeButton;
    private TextView agreementView;

    private RoundedImageView pictureCodeImage;

    /**
     * Taken from the "user_id" and "user_info" extras. userId is sent with the rebind call, and
     * userInfo is parsed as JSON only after a successful bind.
     */
    private String userId;
    private String userInfo;
    private boolean countingDown = false; // 倒计时是否尚未结束
    /**
     * Id of the captcha currently shown, sent with the SMS request next to the typed captcha text.
     * It stays null until the first captcha load succeeds and is replaced by every later load.
     */
    private String pictureCodeId = null;

    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);

        // The extras are read first, and initViews must run before bindInputListeners and before
        // any captcha load, because both use the views that initViews looks up.
        readExtras();
        initStatusBar();
        initViews();
        bindInputListeners();

        // check anonymousId
        if (PreferenceUtils.get("anonymousId", (String) null) == null) {
            // 无匿名id，则新增之
            fetchAnonymousId();
        } else {
            // 下载图片验证码
            loadPictureCode();
        }
    }

    private void readExtras() {
        // getExtras returns null for an intent without extras, which makes the next line throw, so
        // callers must always supply a bundle.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("user_id");
        userInfo = bundle.getString("user_info");
    }

    // 监听输入
    private void bindInputListeners() {
        phoneEdit.addTextChangedListener(inputWatcher);
        verifyEdit.addTextChangedListener(inputWatcher);
        pictureCodeEdit.addTextChangedListener(inputWatcher);
    }

    private  void initViews(){
        backImage = (ImageView) findViewById(R.id.img_toolbar_back);
        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        menuView = (TextView) findViewById(R.id.tv_toolbar_menu);

        // header
        titleView.setText("手机号绑定");
        menuView.setVisibility(View.GONE);

        // picture code
        pictureCodeEdit = (ClearEditText) findViewById(R.id.cet_picture_code);
        pictureCodeImage = (RoundedImageView) findViewById(R.id.riv_picture_code);

        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        verifyLayout = (LinearLayout) findViewById(R.id.ll_verify);
        phoneEdit = (ClearEditText) findViewById(R.id.edt_phone);
        verifyEdit = (ClearEditText) findViewById(R.id.edt_verify);

        loginButton = (TextView) findViewById(R.id.tv_main_icon);
        getCodeButton = (TextView) findViewById(R.id.tv_get_verify_code);
        agreementView = (TextView) findViewById(R.id.tv_agreement);

        backImage.setOnClickListener(this);
        menuView.setOnClickListener(this);

        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        pictureCodeImage.setOnClickListener(this);
    }

    /**
     * 初始化状态栏，沉浸式
     */
    private void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is cancelled so that its pending ticks or finish callback do not update
        // getCodeButton after the activity is gone.
        if (immersionBar != null) {
            immersionBar.destroy();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_back:
                CommonUtils.finishActivityLeft(PhoneBindActivity.this);
                break;
            case R.id.riv_picture_code:
                loadPictureCode();
                break;
            case R.id.tv_get_verify_code:
                // Taps are ignored while the SMS request or the countdown runs. countingDown is set
                // when the request starts and kept by the timer's ticks.
                if (!countingDown) {
                    requestVerifyCode();
                }
                break;
            case R.id.tv_main_icon: // 登录
                bindPhone();
                break;
            case R.id.tv_agreement: // 用户协议
                Intent intent_web = new Intent(PhoneBindActivity.this, WebNewActivity.class);
                startActivity(intent_web);
                break;
        }
    }

    // 新增匿名id
    private void fetchAnonymousId() {
        // The captcha load is chained after the id is saved because loadPictureCode reads
        // anonymousId from preferences. If this call does not validate, no captcha is loaded and
        // nothing is shown to the user.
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
                    AnonymousIdBean anonymousIdBean = (AnonymousIdBean) result.getData();
                    PreferenceUtils.put("anonymousId", anonymousIdBean.getUserid());

                    // 下载图片验证码
                    loadPictureCode();
                }
            }
        });
    }

    private void loadPictureCode() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The anonymous id is read from preferences at request time, on the background
                // thread, so a value saved by fetchAnonymousId is picked up.
                result = HouseApi2.getInstance().createIdentifyCode(PreferenceUtils.get("anonymousId", (String) null));
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    PictureCodeBean bean = (PictureCodeBean) result.getData();
                    pictureCodeId = bean.getId();
                    // imgUrl holds Base64 image data that is decoded locally into a bitmap; it is
                    // not fetched as a URL.
                    Bitmap bitmap = CommonUtils.decodeBase64Bitmap(bean.getImgUrl());
                    pictureCodeImage.setImageBitmap(bitmap);
                }
            }
        });
    }

    // 手机号码绑定
    private void bindPhone() {
        // No local checks are done here. The button that calls this is enabled only when
        // inputWatcher has seen all three fields non-empty.
        final String phone = phoneEdit.getText().toString();
        final String code = verifyEdit.getText().toString();

        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Only the phone, the SMS code and userId are sent. The captcha text and ids are
                // used only for requesting the SMS.
                result = HouseApi2.getInstance().rebindPhone(phone, code, userId);
            }

            @Override
            public void onPostExecute() {
                if (result.validate()) {
                    onBindSuccess(phone, code);
                } else {
                    ToastUtil.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Marks the user logged in, posts the login event and caches the user from the user_info JSON.
     * JSON that fails to parse is only printed and the user is not cached. The phone and the password
     * of the login are then stored as credentials before navigating.
     */
    private void onBindSuccess(String phone, String code) {
        ToastUtil.showToast("验证成功!");

        PreferenceUtils.put("isLogin", true);
        postLoginEvent();

        try {
            JSONObject userJson = new JSONObject(userInfo);
            AppDataCache.getInstance().saveUserInfo(userJson, false, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 保存用户名密码
        AppDataCache.getInstance().saveCredentials(phone, getIntent().getStringExtra("password"));

        // 跳转
        if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_FORWARD, false)) {
            setResult(RESULT_OK);
            finish();
        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_FOLLOW, false)) {
            // finish only schedules the close, so the start call after it still runs from this
            // activity.
            finish();
            CommonUtils.startActivitySlide(PhoneBindActivity.this, MyFollowActivity.class);
        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_FOOTPRINT, false)) {
            finish();
            CommonUtils.startActivitySlide(PhoneBindActivity.this, MyFootprintActivity.class);
        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_FRIEND, false)) {
            finish();
            CommonUtils.startActivitySlide(PhoneBindActivity.this, MyFriendActivity.class);
        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_ACTIVITY, false)) {
            finish();
            CommonUtils.startActivitySlide(PhoneBindActivity.this, MyActActivity.class);
        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_MESSAGE, false)) {
            finish();
            // 我的消息
            CommonUtils.startActivitySlide(PhoneBindActivity.this, IMDisplayListActivity.class);
        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_IM_CHAT, false)) {
            finish();
            // IM行聊天
            CommonUtils.startActivitySlide(PhoneBindActivity.this, IMDisplayListActivity.class);
        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_HOME_WEB_VIEW, false)) {
            setResult(RESULT_OK);
            finish();
        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_WEB_VIEW, false)) {
            setResult(RESULT_OK);
            finish();
        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_SECOND_WEB_VIEW, false)) {
            setResult(RESULT_OK);
            finish();
        } else if (getIntent().getBooleanExtra(LoginNewActivity.EXTRA_THIRD_WEB_VIEW, false)) {
            setResult(RESULT_OK);
            finish();
        } else {
            CommonUtils.startActivitySlide(PhoneBindActivity.this, AccountActivity.class);
            finish();
        }
    }

    private void postLoginEvent() {
        EventBusModule module = new EventBusModule();
        module.setIsLogin(true);
        EventBus.getDefault().post(module);
    }


    // 请求验证码
    private void requestVerifyCode() {
        // The phone number is checked locally first, and an invalid number only shows a toast.
        final String phone = phoneEdit.getText().toString();
        if (!EmailValidator.isValidPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号码！");
        } else {
            // Set before the request starts so taps during the network call are ignored. On
            // failure it is cleared, a fresh captcha is loaded and the server message is shown.
            countingDown = true;
            new BackgroundTask().execute(new TaskCallback() {
                ApiResult result;

                @Override
                public void doInBackground() {
                    result = HouseApi2.getInstance().sendSmsCode(
                            phone, pictureCodeEdit.getText().toString(), pictureCodeId, PreferenceUtils.get("anonymousId", (String) null));
                }

                @Override
                public void onPostExecute() {
                    if (result.validate()) {
                        countDownTimer.start();
                    } else {
                        countingDown = false;

                        // 重新生成验证码
                        loadPictureCode();

                        ToastUtil.showToast(result.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Runs 60,000 ms with 1,000 ms ticks. It is created with the activity instance, so it exists
     * before any click can start it. The label shows (l - 1) / 1000: at l = 60000 it reads 59, and
     * at l = 1000 it reads 0.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long l) {
            countingDown = true;
            getCodeButton.setBackgroundResource(R.drawable.shap_half_circle_gray_line);
            getCodeButton.setTextColor(ContextCompat.getColor(PhoneBindActivity.this, R.color.color_text_hui));
            getCodeButton.setText(String.format("剩余%d秒", (l - 1) / 1000));

            Log.e(LOG_TAG, "left seconds -->" + (l / 1000));
            Log.e(LOG_TAG, "left seconds -->" + l);
        }

        @Override
        public void onFinish() {
            // Clearing the flag and restoring the button style lets the next tap request a new
            // code.
            countingDown = false;
            getCodeButton.setBackgroundResource(R.drawable.shap_half_circle_white);
            getCodeButton.setTextColor(ContextCompat.getColor(PhoneBindActivity.this, R.color.color_new_primary));
            getCodeButton.setText("获取验证码");
        }
    };

    /**
     * One watcher is shared by all three fields. Every change rechecks all three fields, not just
     * the one edited.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the length is tested, so a field that holds only spaces counts as filled.
            if (phoneEdit.getText().toString().length() != 0 && verifyEdit.getText().toString().length() != 0
                    && pictureCodeEdit.getText().toString().length() != 0) {
                loginButton.setBackgroundResource(R.drawable.shap_half_circle_blue);
                loginButton.setEnabled(true);
            } else {
                loginButton.setBackgroundResource(R.drawable.shap_half_circle_blue_30alpha);
                loginButton.setEnabled(false);
            }
        }
    };
}
