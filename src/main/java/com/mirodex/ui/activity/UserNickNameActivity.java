/*
 * Lets the signed-in user edit the nickname held on AppDataCache's user. A text watcher turns the
 * submit view on only for 2 to 16 characters. A tap runs local checks, then a background name
 * check, and only a passing check leads to a second background save. The save writes the new name
 * into the cached user before the request and puts the old name back if the request fails. On
 * success it posts an AccountModule event and closes the screen.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class UserNickNameActivity extends BaseActivity {
     private LinearLayout backLayout;
     private TextView submitView;
     private EditText nickNameInput;
     private Button clearButton;
     /**
      * Set from the input on each submit and read later by both background callbacks, so it holds
      * the name being checked and then saved.
      */
     private String newNickName;
     
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nick_name);
		submitView=findViewById(R.id.tvRegister);
		backLayout=findViewById(R.id.btnBack);
		nickNameInput=findViewById(R.id.et_user_name);
		clearButton=findViewById(R.id.btn_nickName_delete);
		EmailValidator.focusInput(nickNameInput);
		String nickName=AppDataCache.getInstance().getUser().getNickName();
		
		// Registered before the setText call below, so the prefilled name also runs through this
		// watcher and sets the starting submit state.
		nickNameInput.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if (!TextUtils.isEmpty(s.toString())) {
		            clearButton.setVisibility(View.VISIBLE);
		        }else {
		            clearButton.setVisibility(View.INVISIBLE);
		        }
				String nickString=nickNameInput.getText().toString();
				//设置昵称字数限制
				if (nickString.length()>=2&&nickString.length()<=16) {
					submitView.setSelected(true);
					submitView.setClickable(true);
					submitView.setTextColor(getResources().getColor(R.color.color_white));
					submitView.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							submitNickName();
						}
					});
				}else {
					submitView.setSelected(false);
					submitView.setClickable(false);
					submitView.setTextColor(getResources().getColor(R.color.color_gray));
				}
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		nickNameInput.setText(nickName);
		nickNameInput.setSelection(nickNameInput.getText().length());
		// Runs after the watcher has enabled submit for a prefilled name of valid length, and
		// turns it back off so the unchanged name can't be sent until the text is edited.
		if (nickName.equals(nickNameInput.getText().toString().trim())) {
			submitView.setSelected(false);
			submitView.setClickable(false);
			submitView.setTextColor(getResources().getColor(R.color.color_gray));
		}
		clearButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (nickNameInput.getText().toString().trim()!=null) {
					nickNameInput.setText("");
				}
			}
		});
		backLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				hideKeyboard(UserNickNameActivity.this);
				CommonUtils.finishActivityLeft(UserNickNameActivity.this);
			}
		});
	}
	
	private void submitNickName() {
		newNickName=nickNameInput.getText().toString();
		// An unchanged name returns here with no toast and no request.
		if (newNickName.equals(AppDataCache.getInstance().getUser().getNickName())) {
			return;
		}
		if (CommonUtils.isNullOrEmpty(newNickName)) {			
			ToastUtil.showToast("不能为空啊，亲");
			return ;
		}
		if (EmailValidator.isInvalidNickname(newNickName)) {
			ToastUtil.showToast("格式不对请重新输入，亲");
			return ;
		}
		// The watcher only toggles the view, so this check is what guards the request against
		// lengths outside 2 to 16.
		if (newNickName.length() < 2 || newNickName.length() > 16) {
			ToastUtil.showToast("昵称长度不符合！");
			return;
		}
		// checkNickname runs off the main thread; onPostExecute reads the result field that
		// doInBackground filled.
		new BackgroundTask().execute(new TaskCallback() {

			ApiResult result;
			// 耗时操作
			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().checkNickname(newNickName);
			}
			// 执行结果
			@Override
			public void onPostExecute() {
				// The save happens only when the result is valid and the data is true. A taken
				// name or a failure has already been toasted by checkNickname or validate().
				if (result.validate()&&((boolean)result.getData())) {//返回_检查成功
					saveNickName();
				} 
			}
		});
	}
	
	private void saveNickName() {
		// The loading dialog stays up until onPostExecute dismisses it, on both success and
		// failure.
		ToastUtil.showLoading(this, "");
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult saveResult;
			String oldNickName;

			// 耗时操作
			@Override
			public void doInBackground() {
				// The cached user object is changed in place and sent as the request body;
				// oldNickName keeps the prior value so a failed save can restore it.
				UserBean user=AppDataCache.getInstance().getUser();
				oldNickName=user.getNickName();
				user.setNickName(newNickName);
				saveResult = HouseApi2.getInstance().modifyUserInfo(user) ;
			}

			// 执行结果
			@Override
			public void onPostExecute() {
		    	ToastUtil.dismissLoading();
		        if (!saveResult.validate()) {
		        	AppDataCache.getInstance().getUser().setNickName(oldNickName);
		        	ToastUtil.showToast("修改失败"+saveResult.getMessage());
	    		} else {
	    			ToastUtil.showToast("修改成功！");
	    			// The posted AccountModule carries only the new name, for any EventBus
	    			// subscriber that shows it.
	    			AppDataCache.getInstance().getUser().setNickName(newNickName);
	    			AccountModule module=new AccountModule();
	    			module.setNickNum(newNickName);
	    			EventBus.getDefault().post(module);
	    			CommonUtils.finishActivityLeft(UserNickNameActivity.this);
	    		}
			}
		});
	}
	
	/**
	 * Hides the soft keyboard only when the input method is active and the activity has a focused
	 * view with a window token; otherwise it does nothing.
	 */
	public static void hideKeyboard(Activity act) {
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()&&act.getCurrentFocus()!=null) {
			if (act.getCurrentFocus().getWindowToken()!=null) {
				imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
    
}
