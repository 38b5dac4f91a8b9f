/*
 * Links an existing account to a third-party login, using a username and password typed here plus
 * a third-party id and type passed in the intent. Tapping login checks the input locally and then
 * runs a background bind call. On success it stores the credentials and the returned token, then
 * starts a second background call that fetches the merged user info. When that succeeds it posts a
 * login event and a profile event with the avatar and nickname, then opens the main screen.
 * Tapping the finish area instead forwards the same third-party id and type to the phone binding
 * screen.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.EventBusModule;
import com.mirodex.component.AppDataCache;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class OldThirdActivity extends Activity implements View.OnClickListener {

    private EditText userEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private RelativeLayout finishLayout;

    /**
     * Filled once in initViews from the "id" and "typeNum" extras, and null when an extra is
     * absent. They go to the bind call, and to the phone binding screen under the keys "openid"
     * and "login_type".
     */
    private String thirdId;
    private String thirdType;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_third);

        initViews();
    }

    private void initViews(){
        finishLayout = (RelativeLayout) findViewById(R.id.rl_finish);

        userEdit = (EditText) findViewById(R.id.et_user);
        passwordEdit = (EditText) findViewById(R.id.et_psd);
        loginButton = (Button) findViewById(R.id.btn_login);

        // Read here rather than in onCreate so the intent values are taken in the same pass that
        // wires the listeners that use them.
        thirdId = getIntent().getStringExtra("id");
        thirdType = getIntent().getStringExtra("typeNum");

        finishLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // Leaving this screen opens the phone binding for this third-party account rather
            // than just returning to the previous one.
            case R.id.rl_finish:
                Intent intent = new Intent(OldThirdActivity.this, ThirdPhoneBindActivity.class);
                intent.putExtra("login_type", thirdType);
                intent.putExtra("openid", thirdId);
                CommonUtils.startActivityIntentSlide(OldThirdActivity.this, intent);
                CommonUtils.finishActivityLeft(OldThirdActivity.this);
                break;

            case R.id.btn_login:
                login();
                break;

            case R.id.btn_forget_psd:
                CommonUtils.startActivitySlide(OldThirdActivity.this, FindbackPasswordNewActivity.class);
                break;
        }
    }

    /**
     * Posts an EventBusModule with isLogin set on the default EventBus, so any subscriber
     * registered at that moment learns that a login happened.
     */
    private void postLoginEvent() {
        EventBusModule module = new EventBusModule();
        module.setIsLogin(true);
        EventBus.getDefault().post(module);
    }

    /**
     * The checks run in order: empty username, then empty password, then password length. Only the
     * first failing check shows a toast, and the network call starts only when all three pass.
     */
    private void login() {

        final String username = userEdit.getText().toString();
        final String password = passwordEdit.getText().toString();

        if (CommonUtils.isNullOrEmpty(username)) {
            ToastUtil.showToast("手机号或账号不能为空！");
        } else if (CommonUtils.isNullOrEmpty(password)) {
            ToastUtil.showToast("密码不能为空！");
        } else {
            // The bounds are inclusive: a 6- or 16-character password passes, while 5 or 17
            // characters shows the length toast and sends nothing.
            if(password.length()<6||password.length()>16){
                ToastUtil.showToast("新密码长度不符合!");
            }else {
                final AppDataCache appDataCache = AppDataCache.getInstance();
                // The loading dialog shown here is dismissed at the start of the first
                // onPostExecute, on both success and failure.
                ToastUtil.showLoading(OldThirdActivity.this, "正在登陆...");
                new BackgroundTask().execute(new TaskCallback() {

                    // Written by doInBackground and read by onPostExecute. A null value is treated
                    // as a failure, the same as a response that does not validate.
                    ApiResult result;

                    @Override
                    public void doInBackground() {
                        result = HouseApi2.getInstance().bindThirdPartyLogin(username, password, thirdId, thirdType);
                    }

                    @Override
                    public void onPostExecute() {
                        ToastUtil.dismissLoading();
                        if (result != null && result.validate()) {
                            appDataCache.saveCredentials(username, password);
                            // The response data is cast to String for the tokenId preference, so
                            // data of any other type throws ClassCastException here.
                            PreferenceUtils.put("tokenId",(String)result.getData());
                            new BackgroundTask().execute(new TaskCallback() {
                                // This result shadows the outer one, so the nested callback sees
                                // only the user-info response.
                                ApiResult result;

                                @Override
                                public void doInBackground() {
                                    // Depends on AppDataCache already holding a user with a
                                    // third-party bean whose userid identifies the account to
                                    // fetch.
                                    result = HouseApi2.getInstance().fetchUserInfoMerged(appDataCache.getUser().getThirdBean().getUserid());
                                }

                                @Override
                                public void onPostExecute() {
                                    ToastUtil.dismissLoading();
                                    if (result != null && result.validate()) {

                                        postLoginEvent();

                                        CommonModule commonModule = new CommonModule();
                                        String image = appDataCache.getUser().getAvatarUrl();
                                        // A comma in the avatar value without pc_source means the
                                        // second comma-separated part is split on double quotes and piece
                                        // 3 is taken. For {"t":"android","url":"U"} the second
                                        // part is "url":"U"} and piece 3 is U. Fewer than four
                                        // pieces throws.
                                        if (image.contains(",") && !image.contains("pc_source")) {
                                            String[] head = image.split(",");
                                            image = head[1].split("\"")[3];

                                        } else if (image.contains(",") && image.contains("pc_source")) {
                                            String[] head = image.split(",");
                                            image = head[2].split("\"")[3];
                                        } else {
                                            if (image.contains("android")) {
                                                String[] head = image.split("\"");
                                                if (head != null) {
                                                    image = head[3];
                                                }
                                            }
                                        }
                                        commonModule.setHeadImageview(image);
                                        commonModule.setUserNum(appDataCache.getUser().getNickName());
                                        EventBus.getDefault().post(commonModule);

                                        Intent intent = new Intent(OldThirdActivity.this, MainActivity.class);
                                        // FLAG_ACTIVITY_CLEAR_TOP means that if MainActivity is
                                        // already in the task, the activities above it are closed
                                        // and that instance is reused.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("isDisplayFragment", 3);
                                        CommonUtils.startActivityIntentSlide(OldThirdActivity.this, intent);
                                    } else {
                                        // The failure toast appends the server message, or nothing
                                        // when the call returned null.
                                        ToastUtil.showToast("登陆失败"+(result != null ? result.getMessage() : ""));
                                    }
                                }
                            });
                        } else {
                            ToastUtil.showToast("登陆失败"+(result != null ? result.getMessage() : ""));
                        }
                    }
                });
            }
        }
    }
}
