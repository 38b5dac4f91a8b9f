/*
 * Base activity: on create it registers itself with SysApplication, then runs four overridable
 * setup hooks in a fixed order, and on destroy it unregisters. It also supplies title-bar helpers
 * that look up btnBack, tvTitle and tv_right in the subclass layout, so a subclass using them must
 * have those ids. The back key and the default back button both leave through
 * CommonUtils.finishActivityLeft. Touches that reach the activity try to hide the soft keyboard.
 */
package com.mirodex.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mirodex.R;
import com.mirodex.app.SysApplication;
import com.mirodex.utils.CommonUtils;

public class BaseActivity extends AppCompatActivity {
    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the hooks and is undone in onDestroy. initExtras runs last and
        // is the only hook given the saved state, so state restored there is applied after views,
        // data and listeners are set up.
        SysApplication.getInstance().addActivity(this);
        initView();
        initData();
        initListener();
        initExtras(savedInstanceState);
    }

    /**
     * Empty defaults; a subclass overrides only the hooks it needs.
     */
    protected void initView() { }
    protected void initData() { }
    protected void initListener() { }
    protected void initExtras(Bundle savedInstanceState) { }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach here. On ACTION_DOWN with a focused,
        // attached view it tries hideKeyboard, and the event is always passed on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                hideKeyboard();
            }
        }
        return super.onTouchEvent(event);
    }

    protected void hideKeyboard() {
        int mode = getWindow().getAttributes().softInputMode;
        // The whole softInputMode field must equal SOFT_INPUT_STATE_UNSPECIFIED, so a window with
        // any state or adjust value set keeps its keyboard. HIDE_NOT_ALWAYS leaves a keyboard the
        // user opened explicitly.
        if (mode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED && getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides regardless of softInputMode. Does nothing when no view has focus.
     */
    protected void forceHideKeyboard() {
        if (getCurrentFocus() == null) {
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing the add in onCreate.
        SysApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        // Back is consumed here: the activity leaves through finishActivityLeft and true is
        // returned, so the default back handling never runs; other keys keep the default
        // behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtils.finishActivityLeft(BaseActivity.this);
            isExit = true;
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        // A null listener is replaced by a default that first tries hideKeyboard (subject to its
        // mode check) and then finishes.
        if (listener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    CommonUtils.finishActivityLeft(BaseActivity.this);
                }
            };
        }
        findViewById(R.id.btnBack).setOnClickListener(listener);
    }

    public void setBackFinishListener() {
        // Unlike the default in setBackClickListener, this listener does not try to hide the
        // keyboard first.
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.finishActivityLeft(BaseActivity.this);
            }
        });
    }

    public void setTitleText(String s) {
        ((TextView) findViewById(R.id.tvTitle)).setText(s);
    }

    public void setTitleWithBack(String title, View.OnClickListener listener) {
        setBackClickListener(listener);
        setTitleText(title);
    }

    public void setTitleWithDefaultBack(String title) {
        setBackClickListener(null);
        setTitleText(title);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        TextView tv = (TextView) findViewById(R.id.tv_right);
        // Shows tv_right whenever a right button is set; nothing in this class hides it again.
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        tv.setOnClickListener(listener);
    }

    public boolean isTouchOutside(View currentFocus, MotionEvent event) {
        boolean touchOutSide = false;
        // Only a focused EditText can give true; null or other focus gives false. The strict
        // comparisons make edges count as outside: an EditText at (10,100) sized 200x50 spans
        // 10..210 by 100..150, so a touch at (50,120) gives false and one at (10,120) gives true.
        if (currentFocus != null && (currentFocus instanceof EditText)) {
            int[] location = new int[] { 0, 0 };
            currentFocus.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left
                    + currentFocus.getWidth(), bottom = top
                    + currentFocus.getHeight();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域
                touchOutSide = false;
            } else {
                touchOutSide = true;
            }
        }
        return touchOutSide;
    }

    protected String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    protected boolean validateNotEmpty(TextView textView, String toastMsg) {
        // Returns true, after showing toastMsg, when the trimmed text is empty, so whitespace-only
        // input counts as empty.
        if (TextUtils.isEmpty(getTrimmedText(textView))) {
            Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
