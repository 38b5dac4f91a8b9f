/*
 * Registers a new account with a phone number, an SMS code and a password. Get-code checks the
 * phone number, sends an SMS with empty captcha arguments and, on success, locks the button for a
 * 61-second countdown. Submitting first verifies the SMS code on the server, and only after that
 * runs the local checks and the registration call. A successful registration opens MainActivity
 * with fragid 1 and closes this screen.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.util.EmailValidator;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;

	private RelativeLayout finishLayout;
	private Button getCodeButton;
	private Button registerButton;
	/**
	 * Sets the countdown to 61 × 1000 = 61,000 ms, so the first tick reads 61000 / 1000 = 61
	 * seconds.
	 */
	private static final int CODE_COUNTDOWN_SECONDS = 61;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		initViews();
	}

	@Override
	public void onDestroy() {
		// The timer is a field initialised with the instance, so it is never null here. Cancelling
		// it stops ticks from touching getCodeButton after destroy.
		countDownTimer.cancel();
		super.onDestroy();
	}

	private void initViews(){

		phoneEdit = (EditText) findViewById(R.id.etphone);
		codeEdit = (EditText) findViewById(R.id.etMessageCode);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		registerButton = (Button) findViewById(R.id.btnOK);
		finishLayout = (RelativeLayout) findViewById(R.id.rl_finish);

		registerButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		finishLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()){

			case R.id.rl_finish:
				// The keyboard is hidden before finishing so it is not left open over the screen
				// that comes back.
				hideKeyboard(RegisterActivity.this);
				CommonUtils.finishActivityLeft(RegisterActivity.this);
				break;

			case R.id.btnGetCode:
				sendCode();
				break;

			case R.id.btnOK:
				verifyCode();
				break;
		}
	}

	private void sendCode(){

		final String phone = phoneEdit.getText().toString();

		if (!EmailValidator.isValidPhone(phone)) {
			ToastUtil.showToast("请输入正确的手机号码！");
		} else {
			new BackgroundTask().execute(new TaskCallback() {

				ApiResult result;

				@Override
				public void doInBackground() {
					// The captcha text, captcha id and anonymous id are all sent as empty strings,
					// unlike the phone binding screen.
					result = HouseApi2.getInstance().sendSmsCode(phone, "","","");
				}

				@Override
				public void onPostExecute() {

					if (result.validate()) {
						ToastUtil.showToast("短信验证码发送成功，请稍后查收！");
						// The button is disabled for the countdown, and onFinish sets both
						// selected and clickable back to true.
						getCodeButton.setSelected(false);
						getCodeButton.setClickable(false);
						countDownTimer.start();
					} else {
						ToastUtil.showToast(result.getMessage());
					}
				}
			});
		}
	}

	/**
	 * No local checks run before the server verification. register re-reads and validates the
	 * fields afterwards, so text edited during the call is what gets registered.
	 */
	private void verifyCode(){
		final String phone = phoneEdit.getText().toString();
		final String code = codeEdit.getText().toString();

		new BackgroundTask().execute(new TaskCallback() {

			ApiResult result;

			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().verifySmsCode(phone, code);
			}

			@Override
			public void onPostExecute() {

				if (result.validate()) {
					register();
				} else {
					ToastUtil.showToast(result.getMessage());
				}
			}
		});
	}

	/**
	 * Checks run in order: phone format, empty code, empty password, then password length 6 to 16
	 * inclusive. The first failure shows a toast and stops.
	 */
	private void register(){
		final String phone = phoneEdit.getText().toString();
		final String code = codeEdit.getText().toString();
		final String password = passwordEdit.getText().toString();


		if (!EmailValidator.isValidPhone(phone)) {
			ToastUtil.showToast("请输入正确的手机号码");
		} else if (CommonUtils.isNullOrEmpty(code)) {
			ToastUtil.showToast("短信验证码不能为空");
		} else if (CommonUtils.isNullOrEmpty(password)) {
			ToastUtil.showToast("密码不能为空");
		} else {
			if(password.length()<6||password.length()>16){
				ToastUtil.showToast("新密码长度不符合！");
			}else {

				// The loading dialog covers only the registration call and is dismissed first
				// thing in onPostExecute.
				ToastUtil.showLoading(RegisterActivity.this, "正在注册...");
				new BackgroundTask().execute(new TaskCallback() {
					ApiResult result;

					@Override
					public void doInBackground() {
						result = HouseApi2.getInstance().registerByPhone(phone, password, code);
					}

					@Override
					public void onPostExecute() {
						ToastUtil.dismissLoading();
						if (result.validate()) {
							ToastUtil.showToast("注册成功!");
							Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("fragid", 1);
							intent.putExtras(bundle);
							CommonUtils.startActivityIntentSlide(RegisterActivity.this, intent);
							CommonUtils.finishActivityLeft(RegisterActivity.this);
						} else {
							ToastUtil.showToast("注册失败，" + result.getMessage());
						}
					}
				});
			}
		}

	}

	/**
	 * 验证码倒计时
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(CODE_COUNTDOWN_SECONDS * 1000, 1000) {
		@Override
		public void onTick(long l) {
			getCodeButton.setText(l / 1000 + "秒后重新获取");
		}

		@Override
		public void onFinish() {
			getCodeButton.setText("重新获取");
			getCodeButton.setSelected(true);
			getCodeButton.setClickable(true);
		}
	};

	/**
	 * Does nothing unless the input method is active and some view has focus with a window token.
	 * HIDE_NOT_ALWAYS keeps a keyboard open if it was shown with SHOW_FORCED.
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive() && activity.getCurrentFocus() != null) {
			if (activity.getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
