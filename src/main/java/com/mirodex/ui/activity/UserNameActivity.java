/*
 * Lets the logged-in user change their user name. A text watcher enables the save text only for
 * lengths 4 to 20. Saving checks the name again, sends the changed UserBean through
 * HouseApi2.modifyUserInfo, and on success posts CommonModule and AccountModule events before
 * closing. The cached user is changed before the request and restored to the old name when the
 * server rejects it.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.util.EmailValidator;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.AccountModule;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class UserNameActivity extends BaseActivity {
    private TextView saveText;
    private LinearLayout backButton;
    private EditText nameInput;
    private Button deleteButton;
    /**
     * The text read at save time, used by both the background request and the success handler.
     */
    private String newName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name);
        saveText = (TextView) findViewById(R.id.tvRegister);
        backButton = (LinearLayout) findViewById(R.id.btnBack);
        deleteButton = (Button) findViewById(R.id.btn_userName_delete);
        nameInput = (EditText) findViewById(R.id.et_user_name);
        final AppDataCache userManger = AppDataCache.getInstance();
        final String userName = userManger.getUser().getUserName();
        // The watcher is added before setText below, so it also runs for the initial text; the
        // check after setText then overrides its result.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.INVISIBLE);
                }
                //获取新昵称
                String newNickName = nameInput.getText().toString();
                // Length decides whether save is enabled. "abc" (3 characters) disables it, "abcd"
                // (4) enables it, and 21 characters disables it again. The click listener is set
                // again on every qualifying change.
                if (newNickName.length() < 4 || newNickName.length() > 20) {
                    //昵称不符合规定范围
                    saveText.setSelected(false);
                    saveText.setClickable(false);
                    saveText.setTextColor(getResources().getColor(R.color.color_gray));
                } else {
                    saveText.setSelected(true);
                    saveText.setClickable(true);
                    saveText.setTextColor(getResources().getColor(R.color.color_white));
                    saveText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveUserName();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        nameInput.setText(userName);
        // Setting the current name may have enabled save through the watcher, so save is switched
        // off again here; the first real edit in range enables it once more.
        if (userName.equals(nameInput.getText().toString().trim())) {
            saveText.setSelected(false);
            saveText.setClickable(false);
            saveText.setTextColor(this.getResources().getColor(R.color.color_gray));
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the watcher, which hides this button and disables save.
                if (nameInput.getText().toString().trim() != null) {
                    nameInput.setText("");
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the screen closes with a left slide.
                hideKeyboard(UserNameActivity.this);
                CommonUtils.finishActivityLeft(UserNameActivity.this);
            }
        });
    }

    private void saveUserName() {
        newName = nameInput.getText().toString();
        // An unchanged name does nothing. Otherwise the name is checked in order: empty,
        // EmailValidator.isInvalidFormat, then length 4 to 20, and each failure shows a toast and
        // returns.
        if (!newName.equals(AppDataCache.getInstance().getUser().getUserName())) {
            if (CommonUtils.isNullOrEmpty(newName)) {
                ToastUtil.showToast("不能为空啊，亲");
                return;
            } else if (EmailValidator.isInvalidFormat(newName)) {
                ToastUtil.showToast("格式不对请重新输入，亲");
                return;
            } else {
                if (newName.length() < 4 || newName.length() > 20) {
                    ToastUtil.showToast("昵称长度不符合！");
                    return;
                } else {
                    // The loading indicator is dismissed in onPostExecute on both success and
                    // failure.
                    ToastUtil.showLoading(this, "");
                    new BackgroundTask().execute(new TaskCallback() {
                        ApiResult result;
                        String oldName;

                        @Override
                        public void doInBackground() {
                            // The cached bean is changed before the request is sent; oldName keeps
                            // the previous value for rollback.
                            UserBean bean = AppDataCache.getInstance().getUser();
                            oldName = bean.getUserName();
                            bean.setUserName(newName);
                            result = HouseApi2.getInstance().modifyUserInfo(bean);
                        }

                        @Override
                        public void onPostExecute() {
                            ToastUtil.dismissLoading();
                            // On failure, the cached name goes back to oldName and a toast shows
                            // the server message. On success, the new name is set, a module with
                            // isModifyAccount and the nickname and an account module with the new
                            // name are posted, and the screen closes.
                            if (!result.validate()) {
                                AppDataCache.getInstance().getUser().setUserName(oldName);
                                ToastUtil.showToast("修改失败" + result.getMessage());
                            } else {
                                ToastUtil.showToast("修改成功！");
                                AppDataCache.getInstance().getUser().setUserName(newName);
                                CommonModule module = new CommonModule();
                                AccountModule accountModule = new AccountModule();
                                module.setIsModifyAccount(true);
                                accountModule.setUserNum(newName);
                                module.setUserNum(AppDataCache.getInstance().getUser().getNickName());
                                EventBus.getDefault().post(module);
                                EventBus.getDefault().post(accountModule);
                                CommonUtils.finishActivityLeft(UserNameActivity.this);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 关闭系统键盘
     */
    public static void hideKeyboard(Activity activity) {
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists; otherwise nothing happens.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
