/*
 * Runs the reset-password flow. On create it makes sure an anonymous id is stored in preferences,
 * fetching one first if absent, then loads a picture captcha tied to that id. Sending an SMS code
 * needs a valid phone and passes the captcha text, the captcha id and the anonymous id. Success
 * starts a 60-second countdown that blocks further sends, and failure reloads the captcha. Submit
 * is enabled only when all four inputs are non-empty, and tapping it validates them before sending
 * the phone, new password and SMS code. It opens the main screen on success. Each network call
 * runs in a BackgroundTask and updates the UI in onPostExecute.
 */
package com.mirodex.ui.activity;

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
import com.mirodex.bean.PictureCodeBean;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.ClearEditText;

public class FindbackPasswordNewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LoginNewActivity";
    private ImmersionBar statusBar;
    private ImageView backButton;
    private TextView titleView;
    private TextView menuView;
    private LinearLayout pictureCodeLayout;
    private LinearLayout passwordLayout;
    private LinearLayout phoneLayout;
    private LinearLayout verifyLayout;
    private ClearEditText pictureCodeEdit, passwordEdit, phoneEdit, verifyEdit;
    private RoundedImageView pictureCodeImage;
    private ImageView passwordToggle;
    private TextView submitButton;
    private TextView verifyCodeButton;
    private TextView agreementView;
    /**
     * Starts true to match the field's initial hidden-password state; each toggle flips it
     * together with the icon and input type.
     */
    private boolean passwordHidden = true;
    /**
     * While true, tapping the SMS button sends nothing. It is set when the SMS request is sent,
     * cleared if the request fails, and otherwise stays true until onFinish.
     */
    private boolean countingDown = false;
    /**
     * Set only by a successful captcha fetch and sent with the SMS request; it stays null until
     * the first captcha arrives.
     */
    private String pictureCodeId = null;

    /**
     * Counts 60 s in 1 s ticks. The same timer is restarted after each successful send, and
     * onDestroy cancels it and sets it to null.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys the button and shows whole seconds left as (ms - 1) / 1000, e.g.
            // 59,400 ms shows 59 and 1,000 ms shows 0.
            countingDown = true;
            // 重新绘制Button的背景为未点击样式
            verifyCodeButton.setBackgroundResource(R.drawable.shap_half_circle_gray_line);
            // 重新设置Button的文本颜色
            verifyCodeButton.setTextColor(ContextCompat.getColor(FindbackPasswordNewActivity.this, R.color.color_text_hui));
            // 计时过程中的显示文字
            verifyCodeButton.setText(String.format("剩余%d秒", (millisUntilFinished - 1) / 1000));
            Log.e(TAG, "left seconds -->" + millisUntilFinished / 1000);
            Log.e(TAG, "left seconds -->" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Unlocks sending and restores the button's active style and label.
            countingDown = false;
            // 重新绘制Button的背景为点击样式
            verifyCodeButton.setBackgroundResource(R.drawable.shap_half_circle_white);
            // 重新设置Button的文本颜色
            verifyCodeButton.setTextColor(ContextCompat.getColor(FindbackPasswordNewActivity.this, R.color.color_new_primary));
            // 计时结束后的显示文字
            verifyCodeButton.setText("获取验证码");
        }
    };


    /**
     * One watcher is shared by all four fields; any edit rechecks every field, so the order of
     * typing makes no difference.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptiness is checked here; the phone format, password length and other rules
            // are enforced in resetPassword.
            if (passwordEdit.getText().toString().length() == 0 ||
                    phoneEdit.getText().toString().length() == 0 ||
                    verifyEdit.getText().toString().length() == 0 ||
                    pictureCodeEdit.getText().toString().length() == 0) {
                submitButton.setBackgroundResource(R.drawable.shap_half_circle_blue_30alpha);
                submitButton.setEnabled(false);
            } else {
                submitButton.setBackgroundResource(R.drawable.shap_half_circle_blue);
                submitButton.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findback_password_new);
        initStatusBar();
        initViews();
        bindInputWatchers();
        // The captcha request needs the anonymous id, so without a stored id fetchAnonymousId runs
        // first and chains into fetchPictureCode on success.
        if (PreferenceUtils.get("anonymousId", (String) null) == null) {
            fetchAnonymousId();
        } else {
            fetchPictureCode();
        }
    }

    private void bindInputWatchers() {
        passwordEdit.addTextChangedListener(inputWatcher);
        phoneEdit.addTextChangedListener(inputWatcher);
        verifyEdit.addTextChangedListener(inputWatcher);
        pictureCodeEdit.addTextChangedListener(inputWatcher);
    }

    private void initViews() {

        backButton = (ImageView) findViewById(R.id.img_toolbar_back);
        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        menuView = (TextView) findViewById(R.id.tv_toolbar_menu);
        // The menu view is hidden, so its click listener below never fires.
        titleView.setText("找回密码");
        menuView.setVisibility(View.GONE);

        pictureCodeLayout = (LinearLayout) findViewById(R.id.ll_picture_code);
        pictureCodeEdit = (ClearEditText) findViewById(R.id.cet_picture_code);
        pictureCodeImage = (RoundedImageView) findViewById(R.id.riv_picture_code);

        passwordLayout = (LinearLayout) findViewById(R.id.ll_psd);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        verifyLayout = (LinearLayout) findViewById(R.id.ll_verify);
        passwordEdit = (ClearEditText) findViewById(R.id.edt_psd);
        phoneEdit = (ClearEditText) findViewById(R.id.edt_phone);
        verifyEdit = (ClearEditText) findViewById(R.id.edt_verify);
        passwordToggle = (ImageView) findViewById(R.id.img_psd_hide);
        submitButton = (TextView) findViewById(R.id.tv_main_icon);
        verifyCodeButton = (TextView) findViewById(R.id.tv_get_verify_code);
        agreementView = (TextView) findViewById(R.id.tv_agreement);

        backButton.setOnClickListener(this);
        menuView.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        pictureCodeImage.setOnClickListener(this);
    }

    private void initStatusBar() {
        statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusBar != null) {
            statusBar.destroy();
        }
        // Cancelling stops further ticks from touching views of a destroyed activity; nulling it
        // makes a late SMS reply skip start.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_back:
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.riv_picture_code:
                // Tapping the captcha image loads a new one.
                fetchPictureCode();
                break;
            case R.id.tv_get_verify_code:
                // Taps are ignored while a send is pending or the countdown runs.
                if (!countingDown) {
                    sendVerifyCode();
                }
                break;
            case R.id.img_psd_hide:
                // 明文密码按钮
                if (passwordHidden) {
                    passwordHidden = false;
                    passwordToggle.setImageResource(R.mipmap.ic_psd_show);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordHidden = true;
                    passwordToggle.setImageResource(R.mipmap.ic_psd_hide);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type change.
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;
            case R.id.tv_main_icon:
                // 提交重置密码
                resetPassword();
                break;
            case R.id.tv_agreement:
                // Opens the agreement screen with no extras.
                startActivity(new Intent(this, WebNewActivity.class));
                break;
        }
    }

    private void fetchAnonymousId() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult apiResult;

            @Override
            public void doInBackground() {
                apiResult = HouseApi2.getInstance().createAnonymousId();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // On failure no captcha is requested, so the image stays empty until the user taps
                // it.
                if (apiResult.validate()) {
                    AnonymousIdBean idBean = (AnonymousIdBean) apiResult.getData();
                    PreferenceUtils.put("anonymousId", idBean.getUserid());
                    fetchPictureCode();
                }
            }
        });
    }

    private void fetchPictureCode() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult apiResult;

            @Override
            public void doInBackground() {
                apiResult = HouseApi2.getInstance().createIdentifyCode(PreferenceUtils.get("anonymousId", (String) null));
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (apiResult.validate()) {
                    PictureCodeBean codeBean = (PictureCodeBean) apiResult.getData();
                    pictureCodeId = codeBean.getId();
                    // imgUrl holds a Base64-encoded image that is decoded into the bitmap shown
                    // here.
                    Bitmap image = CommonUtils.decodeBase64Bitmap(codeBean.getImgUrl());
                    pictureCodeImage.setImageBitmap(image);
                }
            }
        });
    }

    private void sendVerifyCode() {
        final String phone = phoneEdit.getText().toString();
        // An invalid phone shows a toast and leaves countingDown unset, so the user can retry at
        // once.
        if (!EmailValidator.isValidPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号码！");
            return;
        }

        // Set before the request starts, so repeat taps cannot send twice while it is pending.
        countingDown = true;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult apiResult;

            @Override
            public void doInBackground() {
                apiResult = HouseApi2.getInstance().sendSmsCode(phone,
                        pictureCodeEdit.getText().toString(), pictureCodeId,
                        PreferenceUtils.get("anonymousId", (String) null));
            }

            @Override
            public void onPostExecute() {
                if (apiResult.validate()) {
                    ToastUtil.showToast("短信验证码发送成功，请稍后查收！");
                    // The timer is null only after onDestroy, in which case the countdown is
                    // skipped.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                } else {
                    // A failed send unlocks the button and loads a new captcha before showing the
                    // server message.
                    countingDown = false;
                    fetchPictureCode();
                    ToastUtil.showToast(apiResult.getMessage());
                }
            }
        });
    }

    private void resetPassword() {
        final String phone = phoneEdit.getText().toString();
        final String verifyCode = verifyEdit.getText().toString();
        final String password = passwordEdit.getText().toString();
        // Checks run in order and stop at the first failure: phone, SMS code, password, length 6
        // to 16 (5 characters is rejected, 16 accepted), then the captcha text.
        if (!EmailValidator.isValidPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (CommonUtils.isNullOrEmpty(verifyCode)) {
            ToastUtil.showToast("短信验证码不能为空");
            return;
        }
        if (CommonUtils.isNullOrEmpty(password)) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showToast("新密码长度不符合！");
            return;
        }
        if (CommonUtils.isNullOrEmpty(pictureCodeEdit.getText().toString())) {
            ToastUtil.showToast("图形校验码不能为空");
            return;
        }

        ToastUtil.showLoading(this, "正在重置...");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult apiResult;

            @Override
            public void doInBackground() {
                // Only phone, password and SMS code are sent; the captcha is checked here only for
                // being non-empty.
                apiResult = HouseApi2.getInstance().resetPassword(phone, password, verifyCode);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (apiResult.validate()) {
                    ToastUtil.showToast("重置成功!");
                    Intent intent = new Intent(FindbackPasswordNewActivity.this, MainActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes fragid 1 to MainActivity in the extras.
                    bundle.putInt("fragid", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast("重置失败，" + apiResult.getMessage());
                }
            }
        });
    }
}
