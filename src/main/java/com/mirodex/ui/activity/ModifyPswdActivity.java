/*
 * Lets a signed-in user change their password. Three watched fields enable the submit text only
 * when all are filled, and submitting checks the input locally before a background call sends the
 * new password for the cached user id. On failure the form stays visible with the server message.
 * On success the account screen is closed, cached user data is cleared, a logout event is posted
 * on the default EventBus, and a success panel counts down before the login screen opens. A shared
 * Handler runnable and a CountDownTimer drive that exit, and onDestroy cancels both.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.app.SysApplication;
import com.mirodex.bean.CommonModule;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.Constants;
import com.mirodex.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds both the password form and the success panel; the two are swapped by toggling the
 * visibility of userCenterPsdContainer and userCenterPsdLayout.
 */
public class ModifyPswdActivity extends BaseActivity{
    private LinearLayout backLayout;
    private TextView submitText;
    /**
     * Read once in onCreate from preferences and used as the reference for the old-password check
     * in submitPasswordChange.
     */
    private String savedPassword;
    private EditText oldPasswordEdit, newPasswordEdit, reNewPasswordEdit;
    /**
     * Length of the success countdown in seconds; it is multiplied by 1000 for the timer's total,
     * so 4 gives 4000 ms ticking once per second.
     */
    private static final int countDownSeconds = 4;
    private Button oldPsdDeleteButton, newPsdDeleteButton, reNewPsdDeleteButton;
    private LinearLayout userCenterPsdContainer;
    private RelativeLayout popupLayout, userCenterPsdLayout;
    private TextView countDownText;
    private TextView loginButton;
    /**
     * Static, so one Handler is shared by every instance of this screen; runnables posted to it
     * can outlive an instance unless removed, which onDestroy does.
     */
    static Handler handler = new Handler();
    /**
     * Remembers the delayed return-to-login task so onDestroy can remove it; stays null until a
     * change succeeds.
     */
    private Runnable pendingReturnRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pswd);
        submitText = (TextView) findViewById(R.id.tvRegister);
        backLayout = (LinearLayout) findViewById(R.id.btnBack);
        // The snapshot is taken here, so a value changed in preferences while the screen is open
        // is not seen by the old-password check.
        savedPassword = PreferenceUtils.get(Constants.KEY_PASSWORD, "");
        oldPasswordEdit = (EditText) findViewById(R.id.etOldPassword);
        newPasswordEdit = (EditText) findViewById(R.id.etNewPassword);
        reNewPasswordEdit = (EditText) findViewById(R.id.etReNewPassword);
        popupLayout = (RelativeLayout) findViewById(R.id.rl_popup);
        oldPsdDeleteButton =(Button) findViewById(R.id.btn_oldPsd_delete);
        newPsdDeleteButton = (Button) findViewById(R.id.btn_newPsd_delete);
        reNewPsdDeleteButton = (Button) findViewById(R.id.btn_reNewPsd_delete);
        userCenterPsdContainer = (LinearLayout) findViewById(R.id.llUserCenterPsd);
        userCenterPsdLayout = (RelativeLayout) findViewById(R.id.rlUserCenterPsd);
        loginButton = (TextView) findViewById(R.id.btn_usercenter_login);
        countDownText = (TextView) findViewById(R.id.tvCountDown);
        // Hides the soft keyboard before finishing with the left-slide transition, so it does not
        // stay up over the previous screen.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard(ModifyPswdActivity.this);
                CommonUtils.finishActivityLeft(ModifyPswdActivity.this);
            }
        });
        // Each of the three watchers does the same two things: it shows its own clear button while
        // its field has text, then re-checks all three fields to enable or grey out the submit
        // text.
        oldPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s.toString())){
                    oldPsdDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    oldPsdDeleteButton.setVisibility(View.INVISIBLE);
                }
                String oldPasswordString = oldPasswordEdit.getText().toString();
                String newPasswordString = newPasswordEdit.getText().toString();
                String reNewPasswordString = reNewPasswordEdit.getText().toString();
                // Emptiness is tested on untrimmed text here, so a field holding only spaces still
                // enables submit; submitPasswordChange then trims it and reports it as empty.
                if(CommonUtils.isNullOrEmpty(oldPasswordString) || CommonUtils.isNullOrEmpty(newPasswordString) || CommonUtils.isNullOrEmpty(reNewPasswordString)){
                    submitText.setSelected(false);
                    submitText.setClickable(false);
                    submitText.setTextColor(getResources().getColor(R.color.color_gray));
                } else {
                    submitText.setSelected(true);
                    submitText.setClickable(true);
                    submitText.setTextColor(getResources().getColor(R.color.color_white));
                    // Each qualifying keystroke replaces the previous listener with a new one, and
                    // setting a click listener also makes the view clickable.
                    submitText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitPasswordChange();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same logic as the old-password watcher, here driving the new-password clear button.
        newPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s.toString())){
                    newPsdDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    newPsdDeleteButton.setVisibility(View.INVISIBLE);
                }
                String oldPasswordString = oldPasswordEdit.getText().toString();
                String newPasswordString = newPasswordEdit.getText().toString();
                String reNewPasswordString = reNewPasswordEdit.getText().toString();
                if(CommonUtils.isNullOrEmpty(oldPasswordString) || CommonUtils.isNullOrEmpty(newPasswordString) || CommonUtils.isNullOrEmpty(reNewPasswordString)){
                    submitText.setSelected(false);
                    submitText.setClickable(false);
                    submitText.setTextColor(getResources().getColor(R.color.color_gray));
                } else {
                    submitText.setSelected(true);
                    submitText.setClickable(true);
                    submitText.setTextColor(getResources().getColor(R.color.color_white));
                    submitText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitPasswordChange();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same logic again, for the confirmation field and its clear button.
        reNewPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s.toString())){
                    reNewPsdDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    reNewPsdDeleteButton.setVisibility(View.INVISIBLE);
                }
                String oldPasswordString = oldPasswordEdit.getText().toString();
                String newPasswordString = newPasswordEdit.getText().toString();
                String reNewPasswordString = reNewPasswordEdit.getText().toString();
                if(CommonUtils.isNullOrEmpty(oldPasswordString) || CommonUtils.isNullOrEmpty(newPasswordString) || CommonUtils.isNullOrEmpty(reNewPasswordString)){
                    submitText.setSelected(false);
                    submitText.setClickable(false);
                    submitText.setTextColor(getResources().getColor(R.color.color_gray));
                } else {
                    submitText.setSelected(true);
                    submitText.setClickable(true);
                    submitText.setTextColor(getResources().getColor(R.color.color_white));
                    submitText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitPasswordChange();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the initial disabled look, because the watchers run only once text changes; with
        // all fields blank at start, submit is greyed out.
        if (oldPasswordEdit.getText().toString().trim().equals("") || newPasswordEdit.getText().toString().trim().equals("") || reNewPasswordEdit.getText().toString().trim().equals("")) {
            submitText.setSelected(false);
            submitText.setClickable(false);
            submitText.setTextColor(getResources().getColor(R.color.color_gray));
        }
        // Clearing with setText("") fires the field's watcher, which then hides this button and
        // disables submit.
        oldPsdDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oldPasswordEdit.getText().toString().trim() != null){
                    oldPasswordEdit.setText("");
                }

            }
        });
        newPsdDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newPasswordEdit.getText().toString().trim() != null){
                    newPasswordEdit.setText("");
                }

            }
        });
        reNewPsdDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reNewPasswordEdit.getText().toString().trim() != null){
                    reNewPasswordEdit.setText("");
                }

            }
        });
    }

    /**
     * Checks the trimmed inputs in a fixed order and shows only the first failing message. For
     * example, a wrong old password together with mismatched new ones shows just the old-password
     * message. The change is sent to the server only when every check passes.
     */
    private void submitPasswordChange(){
        final String oldPassword = oldPasswordEdit.getText().toString().trim();
        final String newPassword = newPasswordEdit.getText().toString().trim();
        String reNewPassword = reNewPasswordEdit.getText().toString().trim();

        // The old password is checked against the locally stored one
        if(CommonUtils.isNullOrEmpty(oldPassword) || CommonUtils.isNullOrEmpty(newPassword) || CommonUtils.isNullOrEmpty(reNewPassword)){
            ToastUtil.showToast("密码不能为空!");
        }else if(!oldPassword.equals(savedPassword)){
            ToastUtil.showToast("旧密码不正确!");
        }else if (!newPassword.equals(reNewPassword)) {
            ToastUtil.showToast("两次输入的新密码不一致!");
        }else if (oldPassword.equals(newPassword)) {
            ToastUtil.showToast("新密码不能和当前密码相同!");
        } else if (newPassword.length() < 6 || newPassword.length() > 16) {
            // The length bounds are inclusive: 6 and 16 characters pass, while 5 or 17 characters
            // reach this message.
            ToastUtil.showToast("新密码长度不符合!");
        } else {
            // The loading indicator stays up until onPostExecute dismisses it, whichever way the
            // call ends.
            ToastUtil.showLoading(this, "");
            new BackgroundTask().execute(new TaskCallback() {
                // Written in doInBackground and read in onPostExecute, carrying the API result
                // from the background phase to the UI phase.
                ApiResult result;
                @Override
                public void doInBackground() {
                    // Only the cached user's id and the new password are sent; the old password
                    // was checked locally above.
                    result = HouseApi2.getInstance().updatePassword(AppDataCache.getInstance().getUser().getUserid(), newPassword);
                }

                @Override
                public void onPostExecute() {
                    ToastUtil.dismissLoading();
                    // Failure keeps the form visible and the success panel hidden, and appends the
                    // server's message to the toast.
                    if(!result.validate()){
                        userCenterPsdContainer.setVisibility(View.VISIBLE);
                        userCenterPsdLayout.setVisibility(View.INVISIBLE);
                        ToastUtil.showToast("密码修改失败，" + result.getMessage());
                    } else {
                        // Closes the account screen, drops cached user data and announces logout
                        // before switching to the success panel. Back is hidden and submit made
                        // unclickable so the form cannot be sent again during the countdown.
                        finishAccountActivity();
                        AppDataCache.getInstance().clearUserData();
                        postLogoutEvent(true);
                        hideKeyboard(ModifyPswdActivity.this);
                        backLayout.setVisibility(View.GONE);
                        submitText.setClickable(false);
                        userCenterPsdContainer.setVisibility(View.INVISIBLE);
                        userCenterPsdLayout.setVisibility(View.VISIBLE);
                        // Starts the visible countdown. Its text updates each tick, but onFinish
                        // does nothing, so navigation relies on the delayed runnable below.
                        countDownTimer.start();
                        // Go to the login screen after the countdown, unless the user taps login first
                        final Runnable returnRunnable = new Runnable(){
                            @Override
                            public void run() {
                                CommonUtils.startActivitySlide(ModifyPswdActivity.this, com.mirodex.ui.activity.LoginNewActivity.class);
                                CommonUtils.finishActivityLeft(ModifyPswdActivity.this);
                            }
                        };
                        // After 3000 ms the runnable opens the login screen and finishes this one.
                        handler.postDelayed(returnRunnable, 3000);
                        // Stored so onDestroy can remove it if the screen is destroyed before it
                        // runs.
                        pendingReturnRunnable = returnRunnable;
                        // Tapping login removes the pending runnable first, so the login screen is
                        // not opened a second time, then navigates at once.
                        loginButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handler.removeCallbacks(returnRunnable);
                                CommonUtils.startActivitySlide(ModifyPswdActivity.this, LoginNewActivity.class);
                                CommonUtils.finishActivityLeft(ModifyPswdActivity.this);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Finishes only the first AccountActivity found in the application's activity list and stops
     * there; if there is none, the loop ends without doing anything.
     */
    private void finishAccountActivity() {
        for (Activity activity : SysApplication.getInstance().getActivities()) {
            if (activity instanceof AccountActivity) {
                activity.finish();
                break;
            }
        }
    }

    /**
     * Posts a CommonModule carrying the logout flag to the default EventBus so its subscribers can
     * react.
     */
    private void postLogoutEvent(boolean isLogout) {
        CommonModule commonModule = new CommonModule();
        commonModule.setIsLogout(isLogout);
        EventBus.getDefault().post(commonModule);
    }

    /**
     * Static so the back handler and the success path can share it. It acts only when the input
     * method is active and a focused view in the activity has a window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels the timer so onTick stops writing to this screen's views, and removes the
        // pending return so it cannot start the login screen after this screen is gone.
        countDownTimer.cancel();
        if (pendingReturnRunnable != null) {
            handler.removeCallbacks(pendingReturnRunnable);
        }
        super.onDestroy();
    }

    /**
     * Built when the instance is created, since field initializers run before onCreate, so
     * onDestroy can cancel it whether or not it was ever started.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(countDownSeconds * 1000, 1000) {

        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left using integer division; for example, 2999 ms becomes 2.
            countDownText.setText("" + millisUntilFinished / 1000);
        }

        public void onFinish() {

        }
    };
}
