/*
 * Signs the user in either with account and password or through QQ, WeChat or Weibo authorization
 * via the social SDK. The password path checks the input and calls loginByPassword on a
 * BackgroundTask. It then saves the user data and credentials, posts a login event, and routes on
 * whichever boolean extra the launching intent set. The third-party path runs in this order:
 * doOauth → authListener → fetchPlatformInfo fills the openId, nickname and loginType fields →
 * handleThirdLogin looks up a user ID. The next step is either completeThirdLogin, which posts
 * avatar and nickname and opens MainActivity, or the phone-binding screen. onActivityResult
 * forwards results to the SDK so its callbacks fire.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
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

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Boolean intent extras checked in this order after a password login; the first one set to
	 * true picks the route, and if none is set AccountActivity opens.
	 */
	public static final String FORWARD_KEY = "forward";
	public static final String FOLLOW_KEY = "follow";
	public static final String FOOTPRINT_KEY = "footprint";
	public static final String FRIEND_KEY = "friend";
	public static final String ACTIVITY_KEY = "activity";
	public static final String MESSAGE_KEY = "message";
	public static final String IM_CHAT_KEY = "IMChat";
	public static final String HOME_WEB_VIEW_KEY = "homeWebView";
	public static final String WEB_VIEW_KEY = "webView";
	public static final String SECOND_WEB_VIEW_KEY = "secondWebView";
	public static final String THIRD_WEB_VIEW_KEY = "thirdWebView";
	
	private Button btnRegister;
	private Button btnForgetPsd;
	private Button btnLogin;
	private EditText etUser;
	private EditText etPsd;
	private RelativeLayout rlFinish;
	private RelativeLayout rlPsd;
	private ImageView ivQq;
	private ImageView ivWeixin;
	private ImageView ivWeibo;
	/**
	 * Set in onCreate through initShare and used by doOauth, fetchPlatformInfo and
	 * onActivityResult, so none of them work before onCreate.
	 */
	private UMShareAPI shareApi = null;
	private SHARE_MEDIA shareMedia = null;
	/**
	 * Filled by the profile callback in fetchPlatformInfo and read later by handleThirdLogin when
	 * it builds the phone-binding intent.
	 */
	private String openId;
	private String nickname;
	private String sinaResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		initShare();
	}
	
	

	private void initShare() {
		shareApi = UMShareAPI.get(this);
	}

	private void initViews() {

		rlFinish = (RelativeLayout) findViewById(R.id.rl_finish);
		rlPsd = (RelativeLayout) findViewById(R.id.rl_psd);
		btnRegister = (Button) findViewById(R.id.btn_register);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnForgetPsd = (Button) findViewById(R.id.btn_forget_psd);
		etUser = (EditText) findViewById(R.id.et_user);
		etPsd = (EditText) findViewById(R.id.et_psd);
		ivQq = (ImageView) findViewById(R.id.iv_qq);
		ivWeixin = (ImageView) findViewById(R.id.iv_weixin);
		ivWeibo = (ImageView) findViewById(R.id.iv_weibo);

		rlFinish.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		btnForgetPsd.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		ivQq.setOnClickListener(this);
		ivWeixin.setOnClickListener(this);
		ivWeibo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_qq:
			doOauth(SHARE_MEDIA.QQ);
			break;
		case R.id.iv_weixin:
			doOauth(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.iv_weibo:
			doOauth(SHARE_MEDIA.SINA);
			break;
		case R.id.rl_finish: // 关闭登陆界面时隐藏键盘
			hideKeyboard(LoginActivity.this);
			CommonUtils.finishActivityLeft(LoginActivity.this);
			break;
		case R.id.btn_login:
			doLogin();
			break;
		case R.id.btn_forget_psd:
			CommonUtils.startActivitySlide(LoginActivity.this,
					FindbackPasswordNewActivity.class);
			break;
		case R.id.btn_register:
			CommonUtils.startActivitySlide(LoginActivity.this,
					RegisterActivity.class);
			break;
		}
	}
	
	private void doOauth(SHARE_MEDIA type) {
		shareApi.doOauthVerify(LoginActivity.this, type, authListener);
	}

	private UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA arg0) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {
			// Authorization only proves consent; the profile request that follows supplies the
			// openId used to find the account.
			fetchPlatformInfo(platform);
			ToastUtil.showToast("授权成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(getApplicationContext(), "授权失败",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "授权取消",
					Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * Platform code sent to the binding screen: "1" for QQ, "2" for WeChat, "3" for Weibo; it
	 * stays "1" until a profile arrives.
	 */
	String loginType = "1";
	private void fetchPlatformInfo(final SHARE_MEDIA platform) {
		shareApi.getPlatformInfo(LoginActivity.this, platform,
				new UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA arg0) {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int action,
							Map<String, String> data) {
						
						// Each platform keeps the id and nickname under different map keys, so the
						// branch decides which keys are read.
						if(platform.name().equals(SHARE_MEDIA.QQ.toString())){
							loginType = "1";
							nickname = data.get("screen_name");
							openId = data.get("openid");
						}else if(platform.name().equals(SHARE_MEDIA.WEIXIN.toString())){
							loginType = "2";
							nickname = data.get("nickname");
							// For WeChat the "unionId" value is stored as openId.
							openId = data.get("unionId");
						}else if(platform.name().equals(SHARE_MEDIA.SINA.toString())){
							loginType = "3";
							sinaResult = data.get("result");
							// Both are reset so values left from an earlier platform cannot be
							// sent if the Weibo result fails to parse.
							openId = null;
							nickname = null;
							
							// The result string is split on double quotes, and more than 11 pieces
							// are required so index 11 exists. For example, 12 pieces give indices
							// 0 to 11; piece 5 becomes openId and piece 11 becomes nickname.
							if(sinaResult != null && sinaResult.contains("\"") && sinaResult.split("\"").length > 11){
								String[] split = sinaResult.split("\"");
								
								openId = split[5];
								nickname = split[11];
							}
							// The null check applies only to the Weibo branch; the QQ and WeChat
							// branches pass on whatever the map returned.
							if(openId == null){
								Toast.makeText(getApplicationContext(), "授权失败",
										Toast.LENGTH_SHORT).show();
								return;
							}
						}
						
						handleThirdLogin(openId);
					}

					// Profile errors and cancellations give the user no feedback.
					@Override
					public void onError(SHARE_MEDIA platform, int action,
							Throwable arg2) {
						
					}

					@Override
					public void onCancel(SHARE_MEDIA platform, int action) {
						
					}
				});
	}
	
	/**
	 * Non-null data means an account is already linked to the openId, and its "data" string is
	 * taken as the user ID. Otherwise the user is sent to bind a phone, carrying nickname, openId
	 * and loginType.
	 */
	public void handleThirdLogin(final String openId){
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;
			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().getUserIdByOpenId(openId);
			}

			@Override
			public void onPostExecute() {
				if(result.getData()!=null){
					String userId = ((JSONObject) result.getData()).optString("data");
					completeThirdLogin(userId);
				}else{
					Intent intent = new Intent(LoginActivity.this, ThirdPhoneBindActivity.class);
					intent.putExtra("name", nickname);
					intent.putExtra("openid", openId);
					intent.putExtra("login_type", loginType);
					CommonUtils.startActivityIntentSlide(LoginActivity.this, intent);
					// The login screen is closed once the binding screen is started, so the back
					// button does not return here.
					LoginActivity.this.finish();
				}
			}
		});
	}
	
	public void completeThirdLogin(final String userId){
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;
			@Override
			public void doInBackground() {
				// The user info read afterwards comes from the AppDataCache, not from this result;
				// the result is only used to check for success.
				result = HouseApi2.getInstance().fetchUserInfoMerged(userId);
			}

			@Override
			public void onPostExecute() {
				if(result!=null && result.validate()){
					CommonModule module = new CommonModule();
					String avatarUrl = userManager.getUser().getAvatarUrl();
					// Picks the avatar URL out of the stored avatar string. With a comma and no
					// "pc_source", the second comma piece is split on quotes and its fourth piece
					// is taken. For example, x,"k":"v" gives pieces "", k, :, v, so v is used.
					// With "pc_source", the third comma piece is used instead. With no comma, a
					// string containing "android" gives its fourth quote piece; any other string
					// is used as is.
					if(avatarUrl.contains(",") && !avatarUrl.contains("pc_source")){
						String[] split = avatarUrl.split(",");
						String[] split2 = split[1].split("\"");
						module.setHeadImageview(split2[3]);
					}else if(avatarUrl.contains(",")&&avatarUrl.contains("pc_source")){
						String[] split = avatarUrl.split(",");
						String[] split2 = split[2].split("\"");
						module.setHeadImageview(split2[3]);
					}else{
						if(avatarUrl.contains("android")){
							String[] split = avatarUrl.split("\"");
							if(split!=null){
								module.setHeadImageview(split[3]);
							}
						}else{
							module.setHeadImageview(avatarUrl);
						}
					}
					// The nickname goes into the user-number slot of the event.
					module.setUserNum(userManager.getUser().getNickName());
					EventBus.getDefault().post(module);
					Intent intent = new Intent(LoginActivity.this, MainActivity.class);
					// CLEAR_TOP removes any activities above an existing MainActivity, so it comes
					// to the front instead of stacking a copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("isDisplayFragment", 3);
					startActivity(intent);
				}else{
					ToastUtil.showToast("登陆失败" + result.getMessage());
				}
			}
		});
	}

	/**
	 * Field initializers run at construction, so this is set before any callback above can read it
	 * despite being declared after them.
	 */
	final AppDataCache userManager = AppDataCache.getInstance();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without this forwarding the SDK never receives results returned by the platform apps,
		// and the auth listeners are never called.
		super.onActivityResult(requestCode, resultCode, data);
		// 增加QQ回调
		shareApi.onActivityResult(requestCode, resultCode, data);
	}

	private void doLogin() {

		final String username = etUser.getText().toString();
		final String password = etPsd.getText().toString();

		// Checks run in order, so only the first problem is reported; length must be 6 to 16
		// inclusive, so 5 characters fail and 16 pass.
		if (CommonUtils.isNullOrEmpty(username))
			ToastUtil.showToast("手机号或账号不能为空！");
		else if (CommonUtils.isNullOrEmpty(password))
			ToastUtil.showToast("密码不能为空！");
		else if (password.length() < 6 || password.length() > 16)
			ToastUtil.showToast("密码长度不符合！");
		else {
			ToastUtil.showLoading(LoginActivity.this, "正在登录中...");
			new BackgroundTask().execute(new TaskCallback() {

				ApiResult result;

				@Override
				public void doInBackground() {
					result = HouseApi2.getInstance().loginByPassword(username, password);
				}

				@Override
				public void onPostExecute() {
					ToastUtil.dismissLoading();
					if (result.validate()) {
						// The login event is posted before the user info and credentials below are
						// saved.
						postLoginEvent();

						ToastUtil.showToast("登录成功!"); // 登录成功
						// Only the "data" object inside the response JSON is stored as the user.
						AppDataCache.getInstance().saveUserInfoWithoutPassed(((JSONObject) result.getData()).optJSONObject("data"), false);
						AppDataCache.getInstance().saveCredentials(username,
								password);
						// The forward and web-view keys return RESULT_OK to the caller. The others
						// finish and open a target screen; both MESSAGE_KEY and IM_CHAT_KEY open
						// IMDisplayListActivity.
						if (getIntent().getBooleanExtra(FORWARD_KEY, false)) {
							setResult(RESULT_OK);
							finish();
						} else if (getIntent().getBooleanExtra(FOLLOW_KEY,
								false)) {
							finish();
							CommonUtils.startActivitySlide(
									LoginActivity.this,
									MyFollowActivity.class);
						} else if (getIntent().getBooleanExtra(FOOTPRINT_KEY,
								false)) {
							finish();
							CommonUtils.startActivitySlide(
									LoginActivity.this,
									MyFootprintActivity.class);
						} else if (getIntent().getBooleanExtra(
								FRIEND_KEY, false)) {
							finish();
							CommonUtils.startActivitySlide(
									LoginActivity.this, MyFriendActivity.class);
						} else if (getIntent().getBooleanExtra(
								ACTIVITY_KEY, false)) {
							finish();
							CommonUtils.startActivitySlide(LoginActivity.this,
									MyActActivity.class);
						} else if (getIntent().getBooleanExtra(
								MESSAGE_KEY, false)) {
							finish();
							CommonUtils.startActivitySlide(
									LoginActivity.this,
									IMDisplayListActivity.class);
						} else if (getIntent().getBooleanExtra(
								IM_CHAT_KEY, false)) {
							finish();
							CommonUtils.startActivitySlide(
									LoginActivity.this,
									IMDisplayListActivity.class);
						} else if (getIntent().getBooleanExtra(
								HOME_WEB_VIEW_KEY, false)) {
							setResult(RESULT_OK);
							finish();
						} else if (getIntent().getBooleanExtra(
								WEB_VIEW_KEY, false)) {
							setResult(RESULT_OK);
							finish();
						} else if (getIntent().getBooleanExtra(
								SECOND_WEB_VIEW_KEY, false)) {
							setResult(RESULT_OK);
							finish();
						} else if (getIntent().getBooleanExtra(
								THIRD_WEB_VIEW_KEY, false)) {
							setResult(RESULT_OK);
							finish();
						}else {
							CommonUtils.startActivitySlide(LoginActivity.this,
									AccountActivity.class);
							finish();
						}
					}else {
						ToastUtil.showToast("登录失败" + result.getMessage());
					}
				}

			});
		}
	}
	
	/**
	 * Subscribers receive an EventBusModule with the login flag set to true.
	 */
	private void postLoginEvent() {
		EventBusModule eventBusModule = new EventBusModule();
		eventBusModule.setIsLogin(true);
		EventBus.getDefault().post(eventBusModule);
	}


	/**
	 * 隐藏软键盘输入法
	 */
	public static void hideKeyboard(Activity activity) {
		// 得到InputMethodManager的实例
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active and a focused view with a
		// window token exists; otherwise nothing happens.
		if (imm.isActive()) {
			if (activity.getCurrentFocus() != null
					&& activity.getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

}
