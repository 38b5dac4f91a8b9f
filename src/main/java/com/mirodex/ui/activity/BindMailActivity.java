/*
 * Lets the user bind an email address to the signed-in account. onCreate wires the confirm text to
 * bindMail, and the back area to hideKeyboard followed by a left-slide finish. bindMail checks the
 * trimmed input locally and, when it is invalid, shows a fading popup through showPopup. Otherwise
 * it calls the bind API on a BackgroundTask with the cached user id, toasts the outcome and posts
 * an AccountModule event on success. The static handler carries the popup's delayed hide and is
 * cleared in onDestroy.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.util.EmailValidator;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.AccountModule;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class BindMailActivity extends BaseActivity {
    private TextView registerText;
    private LinearLayout backLayout;
    /**
     * Static, so every instance of this activity shares it; queued hide runnables keep a reference
     * to the instance that posted them until they run or are removed.
     */
    static Handler handler = new Handler();
    private RelativeLayout popupLayout;
    private TextView popupText;
    private EditText mailEditText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mail);
        registerText = (TextView) findViewById(R.id.tvRegister);
        backLayout = (LinearLayout) findViewById(R.id.btnBack);
        mailEditText = (EditText) findViewById(R.id.et_bind_mail);
        popupLayout = (RelativeLayout) findViewById(R.id.rl_popup);
        popupText = (TextView) findViewById(R.id.tv_mail_popup);
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindMail();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(BindMailActivity.this);
                CommonUtils.finishActivityLeft(BindMailActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending callback and message on the shared handler, so a queued
        // popup hide does not run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void bindMail() {
        // Because of the trim, input with only surrounding spaces can still validate; an empty
        // field fails and shows the popup.
        final String email = mailEditText.getText().toString().trim();
        if (!EmailValidator.isValid(email)) {
            showPopup();
            popupText.setText("请输入正确的邮箱");
            return;
        }

        ToastUtil.showLoading(BindMailActivity.this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Runs off the UI thread; the result is kept in the callback's field so
                // onPostExecute can read it.
                result = HouseApi2.getInstance().bindEmailWithoutVerify(email, AppDataCache.getInstance().getUser().getUserid());
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // A null result counts as failure, and the failure toast then carries no message
                // suffix.
                if (result != null && result.validate()) {
                    ToastUtil.showToast("绑定成功!");
                    AccountModule module = new AccountModule();
                    // Posted on the default bus so that subscribers elsewhere can react to the
                    // account change.
                    EventBus.getDefault().post(module);
                } else {
                    ToastUtil.showToast("绑定失败" + (result != null ? result.getMessage() : ""));
                }
            }
        });
    }

    /**
     * 出现弹框
     */
    private void showPopup() {
        popupLayout.setVisibility(View.VISIBLE);
        // Fades from fully opaque to transparent over 3000 ms; the runnable below sets the view
        // GONE at 2900 ms, just before the fade would end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(3000);
        popupLayout.startAnimation(alphaAnimation);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popupLayout.setVisibility(View.GONE);
                    }
                });
            }
        }, 2900);

    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(activity.INPUT_METHOD_SERVICE);
        // Hiding needs an active input method and a focused view that has a window token; if
        // either is missing, nothing happens.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
