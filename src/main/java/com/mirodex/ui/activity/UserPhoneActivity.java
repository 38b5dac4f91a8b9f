/*
 * Runs the change-phone flow for the signed-in user: picture code, then SMS code, then a
 * server-side rebinding that ends the session. On open it makes sure an anonymous id is stored in
 * preferences, requesting one if absent, then loads a picture code whose id goes into
 * pictureCodeId. The get-code button checks the new number with the server, then sends an SMS
 * using the typed picture code, its id and the anonymous id. Submit verifies the SMS code, then
 * rebinds the number. Success clears cached user data, posts a logout event and moves to login
 * after a countdown.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.util.EmailValidator;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.app.SysApplication;
import com.mirodex.bean.AnonymousIdBean;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.PictureCodeBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class UserPhoneActivity extends BaseActivity {
	private TextView submitText,oldPhoneText,loginText;
	private LinearLayout backLayout,inputLayout;
	private EditText newPhoneInput,codeInput,pictureCodeInput;
	private Button getCodeButton,clearPhoneButton,clearCodeButton;
	private RelativeLayout verifyLayout;
	/**
	 * newPhone is shared: the get-code click and submitPhoneChange set it, and sendSmsCode reads
	 * it. sessionKey comes from AppDataCache's decoded user id and is sent with the rebind
	 * request.
	 */
	private String oldPhone,newPhone,sessionKey,verifyCode,nickName;
	private UserBean user;

	private RoundedImageView pictureCodeImage;
	/**
	 * Stays null until loadPictureCode succeeds; a tap on the image or a failed SMS send replaces
	 * it with a new id.
	 */
	private String pictureCodeId = null; // 图形校验码id

	private TextView countDownText;
	private static final int MAX_TICK_SECONDS = 4; // 限定默认显示默认跳转的秒数
	private static final int CODE_WAIT_SECONDS = 61; // 限定显示重新获取的秒数
	// 定时器，倒计时默认跳转到登陆页面，默认3秒
	private CountDownTimer redirectTimer = new CountDownTimer(MAX_TICK_SECONDS*1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division rounds down, so 2600 ms left shows 2.
			countDownText.setText(""+ millisUntilFinished / 1000);
		}
		@Override
		public void onFinish() { }
	};

	// 定时器，倒计时获取验证码
	private CountDownTimer codeTimer =  new CountDownTimer(CODE_WAIT_SECONDS*1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setText((millisUntilFinished / 1000)+"S");
		}
		@Override
		public void onFinish() {
			getCodeButton.setText("重新获取");
			getCodeButton.setSelected(true);
			getCodeButton.setClickable(true);
		}
	};
	/**
	 * Static, so it is shared by every instance; onDestroy removes the pending redirect from it so
	 * a destroyed screen does not open the login page.
	 */
	static Handler mainHandler = new Handler();
	private Runnable redirectRunnable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_phone);
		submitText=findViewById(R.id.tvRegister);
		backLayout=findViewById(R.id.btnBack);
		oldPhoneText=findViewById(R.id.tv_usercenter_oldNum);
		newPhoneInput=findViewById(R.id.etNewPhoneNum);
		codeInput=findViewById(R.id.etVerificationCode);
		getCodeButton=findViewById(R.id.btnGetCode);
		clearPhoneButton=findViewById(R.id.btn_newNum_delete);
		clearCodeButton=findViewById(R.id.btn_code_delete);
		pictureCodeInput = findViewById(R.id.et_picture_code);

		pictureCodeImage = findViewById(R.id.riv_picture_code);

		verifyLayout=findViewById(R.id.rlUserCenterPhone);
		inputLayout=findViewById(R.id.llUserCenterPhone);
		loginText=findViewById(R.id.btn_usercenter_login);
		countDownText=findViewById(R.id.tvCountDown);
		oldPhone=AppDataCache.getInstance().getUser().getMobileNum();
		nickName=AppDataCache.getInstance().getUser().getNickName();
		user=AppDataCache.getInstance().getUser();
		sessionKey=AppDataCache.getInstance().getDecodeUserId();
		oldPhoneText.setText("您当前的手机号为"+oldPhone);

		// A missing stored id must be fetched first, because loadPictureCode sends that id with
		// its request.
		if (null == PreferenceUtils.get("anonymousId", (String) null)) {
			requestAnonymousId();
		} else {
			loadPictureCode();
		}

		newPhoneInput.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if (!TextUtils.isEmpty(s.toString())) {
					clearPhoneButton.setVisibility(View.VISIBLE);
		        }else {
		             clearPhoneButton.setVisibility(View.INVISIBLE);
		        }
				String phoneString=newPhoneInput.getText().toString();
				String codeString=codeInput.getText().toString();
				// Submit is enabled only when both the phone and the code field hold text,
				// whatever their format; format checks wait until verifyPhoneCode.
				if (CommonUtils.isNullOrEmpty(phoneString)||CommonUtils.isNullOrEmpty(codeString)) {
					submitText.setSelected(false);
					submitText.setClickable(false);
					submitText.setTextColor(getResources().getColor(R.color.color_gray));
				}else {
					submitText.setSelected(true);
					submitText.setClickable(true);
					submitText.setTextColor(getResources().getColor(R.color.color_white));
					submitText.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							verifyPhoneCode();
						}
					});
				}
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		codeInput.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s.toString())) {
					clearCodeButton.setVisibility(View.VISIBLE);
		        }else {
		        	clearCodeButton.setVisibility(View.INVISIBLE);
		        }
				String phoneString=newPhoneInput.getText().toString();
				String codeString=codeInput.getText().toString();
				// Same rule as the phone watcher, so editing either field updates the submit
				// state.
				if (CommonUtils.isNullOrEmpty(phoneString)||CommonUtils.isNullOrEmpty(codeString)) {
					submitText.setSelected(false);
					submitText.setClickable(false);
					submitText.setTextColor(getResources().getColor(R.color.color_gray));
				}else {
					submitText.setSelected(true);
					submitText.setClickable(true);
					submitText.setTextColor(getResources().getColor(R.color.color_white));
					submitText.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {						
							verifyPhoneCode();
						}
					});
				}
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		// No watcher has fired yet when the screen opens, so this sets the starting disabled
		// state.
		if (newPhoneInput.getText().toString().trim().equals("")||codeInput.getText().toString().trim().equals("")) {
			submitText.setSelected(false);
			submitText.setClickable(false);
			submitText.setTextColor(getResources().getColor(R.color.color_gray));
		}

		getCodeButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Stored in the field because sendSmsCode, reached after the server check, reads
				// newPhone rather than a parameter.
				newPhone=newPhoneInput.getText().toString();
				verifyNewPhone(newPhone);
			}
		});
		clearPhoneButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (newPhoneInput.getText().toString().trim()!=null) {
					newPhoneInput.setText("");
				}
			}
		});
		clearCodeButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (codeInput.getText().toString().trim()!=null) {
					codeInput.setText("");
				}
			}
		});
		backLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				hideKeyboard(UserPhoneActivity.this);
				CommonUtils.finishActivityLeft(UserPhoneActivity.this);
			}
		});

		// Tapping the image asks for a fresh picture code and id.
		pictureCodeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadPictureCode();
			}
		});
	}

	/**
	 * Fetches a new anonymous id, stores it in preferences under "anonymousId" and only then loads
	 * the picture code; on failure no picture code is requested.
	 */
	private void requestAnonymousId() {

		ToastUtil.showLoading(this, "");

		new BackgroundTask().execute(new TaskCallback() {

			ApiResult result;
			// 耗时操作
			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().createAnonymousId();
			}

			// 执行结果
			@Override
			public void onPostExecute() {
				ToastUtil.dismissLoading();
				if (result.validate()) {
					PreferenceUtils.put("anonymousId", ((AnonymousIdBean) result.getData()).getUserid());
					loadPictureCode();
				}
			}
		});
	}

	// 请求图片验证码
	private void loadPictureCode() {
		// The response holds the code's id and its image as a Base64 string, which is decoded to a
		// Bitmap; the id is what sendSmsCode later sends with the typed text.
		ToastUtil.showLoading(this, "");
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;
			// 耗时操作
			@Override
			public void doInBackground() {
				String anonymousId = PreferenceUtils.get("anonymousId", (String) null);
				result = HouseApi2.getInstance().createIdentifyCode(anonymousId);
			}

			// 执行结果
			@Override
			public void onPostExecute() {
				ToastUtil.dismissLoading();
				if (result.validate()) {
					PictureCodeBean pictureCodeBean = (PictureCodeBean) result.getData();
					pictureCodeId = pictureCodeBean.getId();

					Bitmap bitmap = CommonUtils.decodeBase64Bitmap(pictureCodeBean.getImgUrl());
					pictureCodeImage.setImageBitmap(bitmap);
				}
			}
		});
	}
	
	/**
	 * Reached only after verifyPhoneCode's server check passes; it re-reads both fields and asks
	 * the server to bind newPhone to the session given by sessionKey, using the SMS code.
	 */
	private void submitPhoneChange() {
		newPhone=newPhoneInput.getText().toString();
		verifyCode=codeInput.getText().toString();
		if (!EmailValidator.isValidPhone(newPhone)) {
			ToastUtil.showToast("手机号格式不正确！");
			return;
		}
		if (CommonUtils.isNullOrEmpty(newPhone)) {			
			ToastUtil.showToast("手机号不能为空!");
			return ;
		}
		if (CommonUtils.isNullOrEmpty(verifyCode)) {
			ToastUtil.showToast("验证码不能为空!");
			return ;
		}

		new BackgroundTask().execute(new TaskCallback() {
			ApiResult changeResult;
			// 耗时操作
			@Override
			public void doInBackground() {
				changeResult = HouseApi2.getInstance().checkMobileBinding(newPhone,sessionKey,verifyCode);
			}
			// 执行结果
			@Override
			public void onPostExecute() {

				if (changeResult.validate()&&changeResult!=null) {
					// The account screen is finished and local user data cleared before the logout
					// event is posted. The input layout is then swapped for the verify layout,
					// which shows the countdown and the login link.
					closeAccountActivity();
					AppDataCache.getInstance().clearUserData();
					postLogoutEvent(true);
					//隐藏键盘提交成功后使用定时器倒计时默认跳登陆页
					hideKeyboard(UserPhoneActivity.this); 
					backLayout.setVisibility(View.GONE);
					submitText.setClickable(false);
					inputLayout.setVisibility(View.INVISIBLE);
					verifyLayout.setVisibility(View.VISIBLE);
					redirectTimer.start(); //设定倒计时监听器
					//延迟计时3秒，不受定时器影响，可单独自定义跳转页面 
					redirectRunnable = new Runnable() {
			            @Override
			            public void run() {
			            	CommonUtils.startActivitySlide(UserPhoneActivity.this, LoginNewActivity.class);
							CommonUtils.finishActivityLeft(UserPhoneActivity.this);
			            }
			        };
					// Fires 3 seconds after posting; a tap on the login text removes it first, so
					// the login page opens only once.
					mainHandler.postDelayed(redirectRunnable, 3*1000);  //3秒后执行跳转至登陆页操作
					loginText.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							//手动点击登陆文字后，取消定时任务
							mainHandler.removeCallbacks(redirectRunnable);
							CommonUtils.startActivitySlide(UserPhoneActivity.this, LoginNewActivity.class);
							CommonUtils.finishActivityLeft(UserPhoneActivity.this);
						}
					});
				} else {
					// A failed rebind keeps the input form visible and shows the server's message.
					inputLayout.setVisibility(View.VISIBLE);
					verifyLayout.setVisibility(View.INVISIBLE);
					ToastUtil.showToast("修改失败，"+changeResult.getMessage());
				}
			}
	     });
		
	}

	private void closeAccountActivity() {
		// Only the first AccountActivity found in the application's activity list is finished.
		for (Activity activity : SysApplication.getInstance().getActivities()) {
			if (activity instanceof AccountActivity) {
				activity.finish();
				break;
			}
		}
	}
	
	
	/**
	 * checkLoginName must pass before any SMS is sent; a failing check shows the server's message
	 * and sends nothing.
	 */
	private void verifyNewPhone(final String phone) {		
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;
			// 耗时操作
			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().checkLoginName(phone);
			}
			// 执行结果
			@Override
			public void onPostExecute() {
				if (result.validate()) {
					sendSmsCode();
				}else {
					ToastUtil.showToast(result.getMessage());
				}
			}
		});

	}

	/**
	 * Local checks run in order and stop at the first failure: empty number, bad format, same as
	 * the current number, then empty picture code text.
	 */
	private void sendSmsCode() {
		if (CommonUtils.isNullOrEmpty(newPhone)) {
			ToastUtil.showToast("手机号不能为空!");
		} else if (!EmailValidator.isValidPhone(newPhone)) {
			ToastUtil.showToast("手机号格式不正确！");
		} else if (oldPhone.equals(newPhone)) {
			ToastUtil.showToast("新手机号不能为原手机号");
		} else if (CommonUtils.isNullOrEmpty(pictureCodeInput.getText().toString())) {
			ToastUtil.showToast("图形校验码不能为空");
		} else {
			new BackgroundTask().execute(new TaskCallback() {

				ApiResult result;
				@Override
				public void doInBackground() {
					result = HouseApi2.getInstance().sendSmsCode(newPhone, pictureCodeInput.getText().toString(), pictureCodeId
							, PreferenceUtils.get("anonymousId", (String) null));
				}
				// 执行结果
				@Override
				public void onPostExecute() {
					if (result.validate()) {
						ToastUtil.showToast("短信验证码发送成功，请稍后查收！");
						getCodeButton.setSelected(false);
						getCodeButton.setClickable(false);
						codeTimer.start();
					}else {
						// A failed send loads a new picture code, so the next attempt uses a fresh
						// image and id.
						loadPictureCode();
						ToastUtil.showToast(result.getMessage());
					}
				}
			});

		}
	}

	/**
	 * Checks the SMS code with the server before the rebind; only a passing check calls
	 * submitPhoneChange, which re-reads and re-checks the fields itself.
	 */
	private void verifyPhoneCode() {
		final String phone=newPhoneInput.getText().toString();
		final String code=codeInput.getText().toString();
		if (!EmailValidator.isValidPhone(phone)) {
			ToastUtil.showToast("手机号格式不正确！");
		} else if (CommonUtils.isNullOrEmpty(phone)) {
			ToastUtil.showToast("手机号不能为空!");
		} else if (CommonUtils.isNullOrEmpty(code)) {
			ToastUtil.showToast("验证码不能为空!");
		} else {
			new BackgroundTask().execute(new TaskCallback() {

				ApiResult result;
				// 耗时操作
				@Override
				public void doInBackground() {
					result = HouseApi2.getInstance().verifySmsCode(phone, code);
				}
				// 执行结果
				@Override
				public void onPostExecute() {
					if (result.validate()) {
						submitPhoneChange();
					}else {
						ToastUtil.showToast(result.getMessage());
					}
				}
			});
		}

	}
	
	/**
	 * Posts a CommonModule carrying the logout flag on EventBus for any subscriber.
	 */
	private void postLogoutEvent(boolean bLogout) {
		CommonModule commonModule = new CommonModule();
		commonModule.setIsLogout(bLogout);
		EventBus.getDefault().post(commonModule);		//发消息通知已退出
	}
	
	/**
	 * Both timers are cancelled and the pending redirect removed, so no tick or redirect touches
	 * this activity after it is destroyed.
	 */
	@Override
	public void onDestroy() {
		redirectTimer.cancel();
		codeTimer.cancel();
		mainHandler.removeCallbacks(redirectRunnable);
		super.onDestroy();
	}

	/**
	 * Same logic as the nickname screen's copy: hides the keyboard only when the input method is
	 * active and a focused view has a window token.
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
