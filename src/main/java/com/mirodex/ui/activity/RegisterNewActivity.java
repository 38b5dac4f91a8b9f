/*
 * Runs a phone-number registration form that needs three server steps in order: an anonymous id,
 * then a picture code tied to that id, then an SMS code sent with the typed picture code answer
 * and its id. The anonymous id is kept in preferences under "anonymousId", so it is requested only
 * when missing and is reused on later launches. Every request runs through BackgroundTask, with
 * the network call in doInBackground and UI updates in onPostExecute. The countingDown flag and
 * countDownTimer together stop a second SMS request from starting while one is pending or the 60 s
 * wait runs. Registration sends username, phone, password and SMS code once the local checks pass.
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

public class RegisterNewActivity extends AppCompatActivity implements View.OnClickListener {
	private static final String TAG = "LoginNewActivity";

	private LinearLayout pictureCodeLayout, usernameLayout, passwordLayout, phoneLayout, verifyLayout;
	private RoundedImageView pictureCodeImage;
	private ClearEditText pictureCodeEdit, usernameEdit, passwordEdit, phoneEdit, verifyEdit;
	private ImageView backButton, passwordToggle;
	private TextView titleView, menuView;
	private TextView registerButton, getVerifyCodeButton, agreementView;
	/** This variable marks if the password is shown or hidden. */
	private boolean passwordHidden = true;
	/** This variable marks if it is in the state of counting down. */
	private boolean countingDown = false;
	/** The identify code id */
	private String pictureCodeId = null;

	private ImmersionBar immersionBar;

	/**
	 * Counts down 60 s in 1 s steps. countingDown is set when the SMS request is sent and by the
	 * ticks, not by start(), and is cleared in onFinish. The verify-code click is ignored while it is true.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			countingDown = true;
			getVerifyCodeButton.setBackgroundResource(R.drawable.shap_half_circle_gray_line);
			getVerifyCodeButton.setTextColor(ContextCompat.getColor(RegisterNewActivity.this,
					R.color.color_text_hui));
			// Shows whole seconds left, rounded down after subtracting 1 ms, so a tick at 60000 ms
			// shows 59 and a tick at 1000 ms shows 0; the label is rebuilt on every tick.
			getVerifyCodeButton.setText(String.format("剩余%d秒", (millisUntilFinished - 1) / 1000));

			Log.e(TAG, "left seconds -->" + millisUntilFinished / 1000);
			Log.e(TAG, "left seconds -->" + millisUntilFinished);
		}

		@Override
		public void onFinish() {
			// Clearing the flag here is what makes the verify-code button respond again, and the
			// button style and label return to the idle look.
			countingDown = false;
			getVerifyCodeButton.setBackgroundResource(R.drawable.shap_half_circle_white);
			getVerifyCodeButton.setTextColor(ContextCompat.getColor(RegisterNewActivity.this,
					R.color.color_new_primary));
			getVerifyCodeButton.setText("获取验证码");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_new);

		initStatusBar();

		initViews();
		// Must follow initViews, because the watcher reads the edit fields that initViews assigns.
		addInputListeners();

		// Step 1: Get the anonymous id from remote.
		// Step 2: Fetch the identify code.
		if (PreferenceUtils.get("anonymousId", null) == null) {
			requestAnonymousId();
		} else {
			loadPictureCode();
		}
	}

	/**
	 * One shared watcher goes on all five inputs, so an edit in any of them re-checks the whole
	 * form.
	 */
	private void addInputListeners() {
		usernameEdit.addTextChangedListener(inputWatcher);
		passwordEdit.addTextChangedListener(inputWatcher);
		phoneEdit.addTextChangedListener(inputWatcher);
		verifyEdit.addTextChangedListener(inputWatcher);
		pictureCodeEdit.addTextChangedListener(inputWatcher);
	}

	/**
	 * Only afterTextChanged does work, and it reads all five fields each time rather than just the
	 * one that changed.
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
			// The register button is enabled only when none of the five fields is empty; spaces
			// count as content here, and the stricter checks are left to register().
			if (usernameEdit.getText().toString().length() != 0 && passwordEdit.getText().toString().length() != 0
					&& phoneEdit.getText().toString().length() != 0 && verifyEdit.getText().toString().length() != 0
					&& pictureCodeEdit.getText().toString().length() != 0) {
				registerButton.setBackgroundResource(R.drawable.shap_half_circle_blue);
				registerButton.setEnabled(true);
			} else {
				registerButton.setBackgroundResource(R.drawable.shap_half_circle_blue_30alpha);
				registerButton.setEnabled(false);
			}
		}
	};

	/**
	 * Looks up every view and routes their clicks to onClick; it must run before any listener or
	 * request touches these fields.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.img_toolbar_back);
		titleView = (TextView) findViewById(R.id.tv_toolbar_title);
		menuView = (TextView) findViewById(R.id.tv_toolbar_menu);

		titleView.setText("用户注册");
		menuView.setVisibility(View.GONE);

		pictureCodeLayout = (LinearLayout) findViewById(R.id.ll_picture_code);
		pictureCodeEdit = (ClearEditText) findViewById(R.id.cet_picture_code);
		pictureCodeImage = (RoundedImageView) findViewById(R.id.riv_picture_code);
		usernameLayout = (LinearLayout) findViewById(R.id.ll_username);
		passwordLayout = (LinearLayout) findViewById(R.id.ll_psd);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
		verifyLayout = (LinearLayout) findViewById(R.id.ll_verify);

		usernameEdit = (ClearEditText) findViewById(R.id.edt_username);
		passwordEdit = (ClearEditText) findViewById(R.id.edt_psd);
		phoneEdit = (ClearEditText) findViewById(R.id.edt_phone);
		verifyEdit = (ClearEditText) findViewById(R.id.edt_verify);

		passwordToggle = (ImageView) findViewById(R.id.img_psd_hide);
		registerButton = (TextView) findViewById(R.id.tv_main_icon);
		getVerifyCodeButton = (TextView) findViewById(R.id.tv_get_verify_code);
		agreementView = (TextView) findViewById(R.id.tv_agreement);

		backButton.setOnClickListener(this);
		menuView.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		getVerifyCodeButton.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		pictureCodeImage.setOnClickListener(this);
	}

	/**
	 * The ImmersionBar instance is kept in a field so onDestroy can release it.
	 */
	private void initStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar
				.fitsSystemWindows(true)
				.statusBarColor(R.color.white)
				.statusBarDarkFont(true, 0.2f)
				.init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (immersionBar != null) {
			immersionBar.destroy();
		}

		// Cancelling the timer stops onTick and onFinish from updating the verify-code button
		// after the activity is destroyed.
		if (countDownTimer != null) countDownTimer.cancel();
	}

	/**
	 * Dispatches by view id; tv_toolbar_menu is registered but has no case, so taps on it do
	 * nothing.
	 */
	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_toolbar_back:
				CommonUtils.finishActivityLeft(RegisterNewActivity.this);
				break;
			case R.id.riv_picture_code:
				loadPictureCode();
				break;
			case R.id.tv_get_verify_code:
				// Taps are dropped while countingDown is true, which covers both the pending SMS
				// request and the 60 s wait.
				if (!countingDown) requestVerifyCode();
				break;
			case R.id.img_psd_hide:
				if (passwordHidden) {
					passwordHidden = false;
					passwordToggle.setImageResource(R.mipmap.ic_psd_show);
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					passwordHidden = true;
					passwordToggle.setImageResource(R.mipmap.ic_psd_hide);
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				// Changing the input type can move the cursor, so it is put back at the end of the
				// current text.
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
				break;
			case R.id.tv_main_icon:
				register();
				break;
			case R.id.tv_agreement:
				startActivity(new Intent(RegisterNewActivity.this, WebNewActivity.class));
				break;
		}
	}

	/** Create the anonymous id for further identify code use. */
	private void requestAnonymousId() {
		// The loading dialog is dismissed in onPostExecute whether or not the call succeeds.
		ToastUtil.showLoading(RegisterNewActivity.this, "");
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;

			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().createAnonymousId();
			}

			@Override
			public void onPostExecute() {
				ToastUtil.dismissLoading();

				// Only on success is the id stored and the picture code loaded; otherwise the
				// dialog closes with no message and no image.
				if (result.validate()) {
					String anonymousId = ((AnonymousIdBean) result.getData()).getUserid();
					// Stored before loadPictureCode runs, because that method reads the id back
					// from preferences rather than taking it as an argument.
					PreferenceUtils.put("anonymousId", anonymousId);
					loadPictureCode();
				}
			}
		});
	}

	/**
	 * Fetches a picture code for the stored anonymous id; it is called at start, when the image is
	 * tapped and after a failed SMS request, and each call replaces pictureCodeId.
	 */
	private void loadPictureCode() {
		ToastUtil.showLoading(RegisterNewActivity.this, "");

		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;

			@Override public void doInBackground() {
				result = HouseApi2.getInstance().createIdentifyCode(PreferenceUtils.get("anonymousId", null));
			}

			@Override public void onPostExecute() {
				ToastUtil.dismissLoading();

				if (result.validate()) {
					PictureCodeBean data = (PictureCodeBean) result.getData();
					// Kept for requestVerifyCode, which sends it together with the typed picture
					// code answer.
					pictureCodeId = data.getId();
					// The value from getImgUrl is decoded as a Base64 image into a Bitmap.
					Bitmap bitmap = CommonUtils.decodeBase64Bitmap(data.getImgUrl());
					pictureCodeImage.setImageBitmap(bitmap);
				}
			}
		});
	}

	/**
	 * The phone format is checked locally before any network call; an invalid number only shows a
	 * toast and leaves countingDown unchanged.
	 */
	private void requestVerifyCode() {
		final String phone = phoneEdit.getText().toString();
		if (!EmailValidator.isValidPhone(phone)) {
			ToastUtil.showToast("请输入正确的手机号码！");
		} else {
			// Set before the request starts, so repeated taps are ignored while it is in flight
			// and not only once the timer runs.
			countingDown = true;
			new BackgroundTask().execute(new TaskCallback() {
				ApiResult result;

				@Override
				public void doInBackground() {
					result = HouseApi2.getInstance().sendSmsCode(phone, pictureCodeEdit.getText().toString(),
							pictureCodeId, PreferenceUtils.get("anonymousId", null));
				}

				@Override
				public void onPostExecute() {
					if (result.validate()) {
						ToastUtil.showToast("短信验证码发送成功，请稍后查收！");
						// The timer starts only after the server accepts the request; its ticks
						// then keep countingDown true until onFinish.
						countDownTimer.start();
					} else {
						// On failure the flag is cleared so the button works again, and a new
						// picture code and id are fetched so the next attempt uses a fresh image.
						countingDown = false;
						loadPictureCode();
						ToastUtil.showToast(result.getMessage());
					}
				}
			});
		}
	}

	/**
	 * Validates fields in a fixed order and shows only the first failing message; the picture code
	 * must be filled in, though the call below takes only username, phone, password and SMS code.
	 */
	private void register() {
		final String username = usernameEdit.getText().toString();
		final String phone = phoneEdit.getText().toString();
		final String verifyCode = verifyEdit.getText().toString();
		final String password = passwordEdit.getText().toString();

		if (EmailValidator.isBlank(username)) {
			ToastUtil.showToast("用户名不能为空");
		} else if (!EmailValidator.isValidPhone(phone)) {
			ToastUtil.showToast("请输入正确的手机号码");
		} else if (CommonUtils.isNullOrEmpty(verifyCode)) {
			ToastUtil.showToast("短信验证码不能为空");
		} else if (CommonUtils.isNullOrEmpty(password)) {
			ToastUtil.showToast("密码不能为空");
		} else if (password.length() < 6 || password.length() > 16) {
			ToastUtil.showToast("新密码长度不符合！");
		} else if (CommonUtils.isNullOrEmpty(pictureCodeEdit.getText().toString())) {
			ToastUtil.showToast("图形校验码不能为空");
		} else {
			ToastUtil.showLoading(RegisterNewActivity.this, "正在注册...");
			new BackgroundTask().execute(new TaskCallback() {
				ApiResult result;

				@Override
				public void doInBackground() {
					result = HouseApi2.getInstance().addUserByMobile(username, phone, password, verifyCode);
				}

				@Override
				public void onPostExecute() {
					ToastUtil.dismissLoading();
					if (result.validate()) {
						ToastUtil.showToast("注册成功!");
						// On success the main screen opens with fragid 3 in its extras and this
						// activity finishes, so back does not return to the filled form.
						Intent intent = new Intent(RegisterNewActivity.this, MainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("fragid", 3);
						intent.putExtras(bundle);
						CommonUtils.startActivityIntentSlide(RegisterNewActivity.this, intent);

						CommonUtils.finishActivityLeft(RegisterNewActivity.this);
					} else {
						// On failure the form keeps its contents and the server message is
						// appended to the toast.
						ToastUtil.showToast("注册失败，" + result.getMessage());
					}
				}
			});
		}
	}
}
