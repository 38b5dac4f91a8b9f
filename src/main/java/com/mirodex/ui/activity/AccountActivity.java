/*
 * Shows and edits the logged-in user's account. It reads the user from the AppDataCache singleton
 * and fills the profile views: avatar, user name, phone, nickname, birth date and sex.
 * refreshAccountInfo then fetches third-party and email binding state on background tasks. Clicks
 * from the screen, the gender dialog and the date picker all go through one onClick switch. Sex
 * and birth edits change the cached user before sending it, undo the change on failure and post an
 * AccountModule. This activity also subscribes to that event and answers it by refetching the
 * user. A new avatar goes through pick, crop and upload via onActivityResult, and logout clears
 * the cache and cookies and posts logout events before finishing.
 */
package com.mirodex.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yifang.log.Logger;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.yifang.ui.alertview.AlertView;
import com.yifang.ui.alertview.AlertItemListener;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.AccountModule;
import com.mirodex.bean.BindEmailBean;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.EventBusModule;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.CircleYFImageView;
import com.mirodex.view.widgets.datepicker.WheelView;
import com.mirodex.view.widgets.datepicker.NumericWheelAdapter;
import com.mirodex.view.widgets.datepicker.OnWheelChangedListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的账号
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 选择图片回调
	 */
	public static final int PICK_IMAGE_REQUEST = 1000;

	/**
	 * 裁剪图片回调
	 */
	public static final int CROP_IMAGE_REQUEST = 2000;

	/**
	 * 修改密码布局控件
	 */
	private RelativeLayout modifyPswdLayout;

	/**
	 * 个人信息布局控件
	 */
	private RelativeLayout mailboxLayout, phoneLayout, birthLayout,
			genderLayout, nicknameLayout, usernameLayout, userHeadLayout;
	/**
	 * Each bound and not-bound pair is toggled in refreshAccountInfo. A provider found in the
	 * binding list shows its bound icon and label and hides the other pair.
	 */
	private ImageView qqIcon, notQqIcon, weixinIcon, notWeixinIcon, weiboIcon,
			notWeiboIcon, unusedIcon, accountIcon;
	private TextView qqLabel, notQqLabel, weixinLabel, notWeixinLabel,
			weiboLabel, notWeiboLabel;
	private TextView mailText;

	/**
	 * Copied from the cached user in initData. The third-party refresh callback writes these same
	 * values back to the views.
	 */
	private String userName, avatarUrl, mobileNum, nickName, formattedBirth,
			birth, sex;
	/**
	 * Starts as the AppDataCache user. onModifyAccount replaces it with the bean fetched from the
	 * server, while updateSex, updateBirth and uploadAvatar change the cache's user instead.
	 */
	private UserBean currentUser;
	/**
	 * userId is set in refreshAccountInfo and is the id every later request in this class sends.
	 */
	private String unusedId, userId;
	private BindEmailBean bindEmail;

	/**
	 * 性别Dialog
	 */
	private AlertDialog genderDialog;
	StringBuffer tempBuffer;
	private Dialog pickerDialog;
	/**
	 * The date chosen in the picker, as yyyy-MM-dd. It is set to today when the picker opens,
	 * rewritten by onDateChanged and split on submit.
	 */
	private String selectedDate;
	/**
	 * Starting wheel positions, derived from selectedDate in showBirthPicker.
	 */
	private int yearIndex, monthIndex, dayIndex, dialogStyle;
	/**
	 * Wheel labels from R.array.date: index 0 is for the year wheel, 1 for month and 2 for day.
	 */
	private String[] dateLabels;
	private String paddedMonth, paddedDay;

	/**
	 * 性别名称
	 */
	private String sexLabel;
	private TextView nickText, sexText, mobileText, phoneText, birthText,
			submitButton, cancelPickerButton;
	/**
	 * The day adapter is rebuilt on each onDateChanged call so its range matches the chosen month.
	 */
	private DateWheelAdapter yearAdapter, monthAdapter, dayAdapter;
	private Button exitButton, boyButton, girlButton, secrecyButton,
			genderCancelButton;

	/**
	 * Crop output target. Its path is what gets uploaded and shown after cropping.
	 */
	private File tempImageFile = CommonUtils.createTimestampedFile("jpg");
	/**
	 * Built on the first exit click and reused afterwards.
	 */
	private AlertView logoutAlert;

	private CircleYFImageView headView;
	private LayoutInflater inflater = null;

	/**
	 * 返回键
	 */
	private LinearLayout backButton;
	/**
	 * Shared singleton holding the logged-in user. Changes made to its user are seen by anything
	 * else that reads the cache.
	 */
	final AppDataCache userSession = AppDataCache.getInstance();

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy. This lets onModifyAccount receive
		// AccountModule events, including the ones this activity posts itself.
		EventBus.getDefault().register(this);

		setTitleText("我的账号");

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_account);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		// Every clickable row and button found here uses this activity as its listener, so all
		// their clicks go through onClick.
		modifyPswdLayout = (RelativeLayout) findViewById(R.id.rl_modify_psd);
		mailboxLayout = (RelativeLayout) findViewById(R.id.rl_mailbox);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
		birthLayout = (RelativeLayout) findViewById(R.id.rl_birth);
		genderLayout = (RelativeLayout) findViewById(R.id.rl_gender);
		nicknameLayout = (RelativeLayout) findViewById(R.id.rl_nickname);
		usernameLayout = (RelativeLayout) findViewById(R.id.rl_username);
		userHeadLayout = (RelativeLayout) findViewById(R.id.rl_userhead);
		qqIcon = (ImageView) findViewById(R.id.iv_qq);
		notQqIcon = (ImageView) findViewById(R.id.iv_not_qq);
		weixinIcon = (ImageView) findViewById(R.id.iv_weixin);
		notWeixinIcon = (ImageView) findViewById(R.id.iv_not_weixin);
		weiboIcon = (ImageView) findViewById(R.id.iv_weibo);
		notWeiboIcon = (ImageView) findViewById(R.id.iv_not_weibo);
		headView = (CircleYFImageView) findViewById(R.id.iv_head);
		qqLabel = (TextView) findViewById(R.id.tv_qq);
		notQqLabel = (TextView) findViewById(R.id.tv_not_qq);
		weixinLabel = (TextView) findViewById(R.id.tv_weixin);
		notWeixinLabel = (TextView) findViewById(R.id.tv_not_weixin);
		weiboLabel = (TextView) findViewById(R.id.tv_weibo);
		notWeiboLabel = (TextView) findViewById(R.id.tv_not_weibo);
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btn_exit);
		mobileText = (TextView) findViewById(R.id.tv_mobileNum);
		phoneText = (TextView) findViewById(R.id.tv_phoneNum);
		nickText = (TextView) findViewById(R.id.tv_nickNum);
		birthText = (TextView) findViewById(R.id.tv_birthNum);
		sexText = (TextView) findViewById(R.id.tv_sexNum);
		mailText = (TextView) findViewById(R.id.tv_mail);
		accountIcon = (ImageView) findViewById(R.id.iv_account2);
		exitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		modifyPswdLayout.setOnClickListener(this);
		usernameLayout.setOnClickListener(this);
		userHeadLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		birthLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		mailboxLayout.setOnClickListener(this);

		// Nothing below runs when the cache has no user, so refreshAccountInfo does not run and
		// userId stays unset.
		currentUser = userSession.getUser();
		if (currentUser != null) {
			mobileNum = currentUser.getMobileNum();
			nickName = currentUser.getNickName();
			sex = currentUser.getSex();
			avatarUrl = currentUser.getAvatarUrl();
			if (avatarUrl.contains(",")) {
				String[] imageStrArr = avatarUrl.split(",");
				String secondImageStr = imageStrArr[imageStrArr.length - 1];
				String headImage = secondImageStr
						.substring(secondImageStr.indexOf("h"),
								secondImageStr.indexOf("\"}"));
				headView.setImageHttp(headImage);
			} else {
				headView.setImageHttp(avatarUrl);
			}
			birth = currentUser.getBirth();
			userName = currentUser.getUserName();

			// Birth is stored as yyyyMMdd, and displayBirth turns it into year-month-day text.
			if (birth != null && !birth.equals("")) {
				displayBirth(birth);
			} else {
				birthText.setText("未填写");
			}
			// A non-empty user name is shown and accountIcon is hidden. Otherwise the icon stays
			// visible, and the rl_username row opens UserNameActivity.
			if (userName != null && !userName.equals("")) {
				mobileText.setText(userName);
				accountIcon.setVisibility(View.INVISIBLE);
			} else {
				accountIcon.setVisibility(View.VISIBLE);
			}
			phoneText.setText(mobileNum);
			nickText.setText(nickName);

			// The codes match updateSex: "1" is male, "0" female and "-1" undisclosed. Any other
			// value leaves sexText as laid out.
			if (sex.equals("1")) {
				sexLabel = "男";
				sexText.setText(sexLabel);
			} else if (sex.equals("0")) {
				sexLabel = "女";
				sexText.setText(sexLabel);
			} else if (sex.equals("-1")) {
				sexLabel = "保密";
				sexText.setText(sexLabel);
			}
			refreshAccountInfo();
		}
	}

	public void refreshAccountInfo() {
		userId = currentUser.getUserid();
		// Only third-party accounts get the merged user-info request, which is keyed by the
		// third-party bean's user id rather than userId.
		if (currentUser.isThirdUser()) {
			ToastUtil.showLoading(this, "");
			new BackgroundTask().execute(new TaskCallback() {

				private ApiResult result;

				@Override
				public void doInBackground() {
					result = HouseApi2.getInstance()
							.fetchUserInfoMerged(currentUser.getThirdBean().getUserid());
				}

				@Override
				public void onPostExecute() {
					ToastUtil.dismissLoading();
					// On success the views are rewritten from the fields captured in initData. The
					// result's data is not read here.
					if (result != null && result.validate()) {
						mobileText.setText(userName);
						phoneText.setText(mobileNum);
						nickText.setText(nickName);
						if (birth != null && !birth.equals("")) {
							displayBirth(birth);
						}
					}
				}

			});
		}

		// Binding state is requested for every user. The bound providers are read from
		// AppDataCache's bind-info list, not from result.
		new BackgroundTask().execute(new TaskCallback() {
			private ApiResult result;

			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().getBindingSettings(userId);
			}

			@Override
			public void onPostExecute() {
				if (result != null && result.validate()) {
					List<String> thirdTypeUsedList = userSession.getBindInfoList();
					// "1", "2" and "3" select the QQ, WeChat and Weibo rows. Views only switch
					// toward the bound state, so a missing code leaves its row as laid out.
					if (thirdTypeUsedList.contains("1")) {
						qqIcon.setVisibility(View.VISIBLE);
						notQqIcon.setVisibility(View.GONE);
						qqLabel.setVisibility(View.VISIBLE);
						notQqLabel.setVisibility(View.GONE);
					}
					if (thirdTypeUsedList.contains("2")) {
						weixinIcon.setVisibility(View.VISIBLE);
						notWeixinIcon.setVisibility(View.GONE);
						weixinLabel.setVisibility(View.VISIBLE);
						notWeixinLabel.setVisibility(View.GONE);
					}
					if (thirdTypeUsedList.contains("3")) {
						weiboIcon.setVisibility(View.VISIBLE);
						notWeiboIcon.setVisibility(View.GONE);
						weiboLabel.setVisibility(View.VISIBLE);
						notWeiboLabel.setVisibility(View.GONE);
					}

				}
			}
		});

		// Email binding check. On success with a bound address, its login name replaces mailText;
		// on failure a toast shows the server message when there is one.
		new BackgroundTask().execute(new TaskCallback() {
			private ApiResult result;

			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().checkEmailBinding(userId);

			}

			@Override
			public void onPostExecute() {
				if (result != null && result.validate()) {
					if (result != null) {
						bindEmail = (BindEmailBean) result.getData();
						if (bindEmail != null && bindEmail.isBinded()) {
							mailText.setText(bindEmail.getLoginName());
						}
					}
				} else {
					ToastUtil.showToast("绑定失败" + (result != null ? result.getMessage() : ""));
				}
			}

		});
	}

	@Override
	public void onClick(final View view) {

		// Also receives clicks from the gender dialog (btnBoy, btnGirl, btnSecrecy, btnCancel) and
		// the date picker (submit, cancel), because their buttons use this activity as listener.
		switch (view.getId()) {
		case R.id.rl_userhead:
			DlgGetImageActivity.start(AccountActivity.this, PICK_IMAGE_REQUEST);
			break;

		case R.id.rl_username:
			// getUserName is called directly here, so currentUser must be set and its user name
			// non-null.
			if (currentUser.getUserName().equals("")) {
				CommonUtils.startActivitySlide(AccountActivity.this, UserNameActivity.class);
			} else {
				accountIcon.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.rl_nickname:
			CommonUtils.startActivitySlide(AccountActivity.this, UserNickNameActivity.class);

			break;
		case R.id.rl_gender:
			showGenderDialog();

			break;
		case R.id.rl_birth:
			showBirthPicker();
			break;

		case R.id.rl_modify_psd:
			CommonUtils.startActivitySlide(AccountActivity.this, ModifyPswdActivity.class);

			break;
		case R.id.rl_phone:
			CommonUtils.startActivitySlide(AccountActivity.this, UserPhoneActivity.class);

			break;
		case R.id.rl_mailbox:
			CommonUtils.startActivitySlide(AccountActivity.this, BindMailActivity.class);
			break;
		case R.id.btn_exit:
			if (logoutAlert == null) {
				logoutAlert = new AlertView("提示",
						"  退出当前账号后不会删除任何历史数据,下次登录依然可以使用本账号",
						"取消", new String[] { "退出" }, null, AccountActivity.this,
						AlertView.Style.Alert, new AlertItemListener() {
							@Override
							public void onItemClick(Object obj, int position) {
								// A position of -1 does nothing; any other position logs out.
								if (position == -1) {
									return;
								}

								final AppDataCache cache = AppDataCache
										.getInstance();
								// The cache and web cookies are cleared first. logoutAndFinish
								// then posts the events and closes the screen.
								cache.clearUserData();

								clearCookies(getApplicationContext());
								logoutAndFinish();
							}
						});
				logoutAlert.setCancelable(true);
			}
			logoutAlert.show();

			break;
		case R.id.btnBack:
			// Sends the current nickname and avatar to subscribers before leaving.
			postUserModule(false);
			CommonUtils.finishActivityLeft(AccountActivity.this);
			break;
		case R.id.btnBoy:
			updateSex("1");
			break;
		case R.id.btnGirl:
			updateSex("0");
			break;
		case R.id.btnSecrecy:
			updateSex("-1");
			break;
		case R.id.btnCancel:
			genderDialog.dismiss();
			break;
		case R.id.cancel:
			pickerDialog.dismiss();
			break;
		case R.id.submit:
			// selectedDate is yyyy-MM-dd, and a single-digit month or day gets a leading zero.
			// Both "1990-3-7" and "1990-03-07" become "19900307", the yyyyMMdd form that
			// displayBirth reads.
			String[] parts = selectedDate.split("-");
			if (parts[1].length() == 1) {
				paddedMonth = "0" + parts[1];
			} else {
				paddedMonth = parts[1];
			}
			if (parts[2].length() == 1) {
				paddedDay = "0" + parts[2];
			} else {
				paddedDay = parts[2];
			}
			updateBirth(parts[0] + paddedMonth + paddedDay);
			// The dialog closes at once, and updateBirth reports success or failure later by
			// toast.
			pickerDialog.dismiss();
			break;
		}

	}

	/**
	 * Posts the logged-out event and a CommonModule flagged as logout, then closes the screen.
	 */
	private void logoutAndFinish() {
		notifyLoggedOut();
		postUserModule(true);
		finish();
	}

	private void notifyLoggedOut() {
		EventBusModule eventBusModule = new EventBusModule();
		eventBusModule.setIsLogin(false);
		EventBus.getDefault().post(eventBusModule);
	}

	/**
	 * createInstance must come before CookieSyncManager.getInstance, which otherwise throws. sync
	 * then flushes the cookie removal to storage.
	 */
	private void clearCookies(final Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for every key press, whatever the key code, before the default handling.
		postUserModule(false);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the CommonModule that other subscribers read: the logout flag, plus nickname and
	 * avatar URL while the cache still holds a user. The check uses the cache, but the values come
	 * from currentUser, and the avatar is trimmed the same way as in initData.
	 */
	private void postUserModule(boolean mark) {
		CommonModule commonModule = new CommonModule();
		commonModule.setIsLogout(mark);
		if (AppDataCache.getInstance().getUser() != null) {
			commonModule.setUserNum(currentUser.getNickName());
			avatarUrl = currentUser.getAvatarUrl();
			if (avatarUrl.contains(",")) {
				String[] imageStrArr = avatarUrl.split(",");
				String secondImageStr = imageStrArr[imageStrArr.length - 1];
				String headImage = secondImageStr
						.substring(secondImageStr.indexOf("h"),
								secondImageStr.indexOf("\"}"));
				commonModule.setHeadImageview(headImage);
			} else {
				commonModule.setHeadImageview(avatarUrl);
			}
		}
		EventBus.getDefault().post(commonModule);

	}

	/**
	 * Called for every AccountModule posted on the default bus, including those that updateSex and
	 * updateBirth post after a successful edit. It refetches the user by userId and redraws all
	 * profile views from the new bean.
	 */
	@Subscribe
	public void onModifyAccount(final AccountModule eventBusModule) {
		new BackgroundTask().execute(new TaskCallback() {
			private ApiResult result;

			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().fetchUserInfo(userId);
			}

			@Override
			public void onPostExecute() {
				ToastUtil.dismissLoading();
				if (result != null && result.validate()) {
					if (result.getData() != null) {
						// currentUser now points at the fetched bean. The user held in
						// AppDataCache is not replaced here.
						currentUser = (UserBean) result.getData();
						mobileText.setText(currentUser.getUserName());
						phoneText.setText(currentUser.getMobileNum());
						nickText.setText(currentUser.getNickName());
						avatarUrl = currentUser.getAvatarUrl();
						if (avatarUrl.contains(",")) {
							String[] imageStrArr = avatarUrl.split(",");
							String secondImageStr = imageStrArr[imageStrArr.length - 1];
							String headImage = secondImageStr
									.substring(secondImageStr.indexOf("h"),
											secondImageStr.indexOf("\"}"));
							headView.setImageHttp(headImage);
						} else {
							headView.setImageHttp(avatarUrl);
						}

						birth = currentUser.getBirth();
						if (birth != null && !birth.equals("")) {
							displayBirth(birth);
						}
						if (currentUser.getSex().equals("1")) {
							sexLabel = "男";
							sexText.setText(sexLabel);
						} else if (currentUser.getSex().equals("0")) {
							sexLabel = "女";
							sexText.setText(sexLabel);
						} else if (currentUser.getSex().equals("-1")) {
							sexLabel = "保密";
							sexText.setText(sexLabel);
						}
					}

				}
			}
		});
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// A cancelled picker or crop stops here, so data is only read for other result codes.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {

		// 选择相册
		case PICK_IMAGE_REQUEST:

			// The chosen file path comes back in the extras under DlgGetImageActivity.RESULT_KEY.
			// It is cropped to 200 by 200 into tempImageFile, and the crop returns as
			// CROP_IMAGE_REQUEST.
			Bundle bundle = data.getExtras();
			String path = bundle.getString(DlgGetImageActivity.RESULT_KEY);
			Logger.debug("path:---" + path);

			int with = 200;
			int height = 200;
			CommonUtils.cropImage(this, Uri.fromFile(new File(path)),
					Uri.fromFile(tempImageFile), with, height,
					CROP_IMAGE_REQUEST);

			break;

		// 裁剪图片
		case CROP_IMAGE_REQUEST:

			// The cropped file is uploaded and also shown locally right away, before the upload's
			// outcome is known.
			String headUrl = tempImageFile.getPath();
			uploadAvatar(headUrl);
			headView.setImagePath(headUrl);

		default:
			break;
		}

	}

	/**
	 * Uploads the file for userId. On success the returned URL becomes the cached user's avatar.
	 * Null data or a failed result shows a failure toast with the server message.
	 */
	private void uploadAvatar(final String filePath) {

		new BackgroundTask().execute(new TaskCallback() {

			private ApiResult result;

			@Override
			public void doInBackground() {
				Logger.debug("filePath:" + filePath);
				result = HouseApi2.getInstance().uploadUserImage(userId, filePath);
			}

			@Override
			public void onPostExecute() {
				if (result != null && result.validate()) {
					if (result.getData() != null) {
						ToastUtil.showToast("修改成功!");
						String url = (String) result.getData();
						userSession.getUser().setAvatarUrl(url);
					} else {
						ToastUtil.showToast("修改失败," + result.getMessage());
					}
				} else {
					ToastUtil.showToast("修改失败," + (result != null ? result.getMessage() : ""));
				}

			}
		});

	}

	private void showGenderDialog() {
		// A new dialog is built on each call and replaces genderDialog. The window content is set
		// after show() because AlertDialog installs its own layout when first shown, which would
		// overwrite an earlier setContentView.
		genderDialog = new AlertDialog.Builder(this).create();
		genderDialog.show();
		final Window window = genderDialog.getWindow();
		window.setContentView(R.layout.activity_gender);
		// Spans the screen width at the bottom of the window, with its own animation style.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dlgGetImage_anim);

		genderCancelButton = (Button) window.findViewById(R.id.btnCancel);
		genderCancelButton.setOnClickListener(this);
		boyButton = (Button) window.findViewById(R.id.btnBoy);
		boyButton.setOnClickListener(this);
		girlButton = (Button) window.findViewById(R.id.btnGirl);
		girlButton.setOnClickListener(this);
		secrecyButton = (Button) window.findViewById(R.id.btnSecrecy);
		secrecyButton.setOnClickListener(this);
	}

	private void updateSex(final String sex) {
		new BackgroundTask().execute(new TaskCallback() {
			private ApiResult result;
			private String oldSex;

			@Override
			public void doInBackground() {
				// The shared cached user is changed before the request, and the whole bean is sent
				// to the server. A failure puts the old value back.
				UserBean user = userSession.getUser();
				oldSex = user.getSex();
				user.setSex(sex);
				result = HouseApi2.getInstance().modifyUserInfo(user);
			}

			@Override
			public void onPostExecute() {
				// On failure, the saved old sex goes back into the cache and the dialog stays
				// open. On success, the sex is set again and an AccountModule carrying it is
				// posted; onModifyAccount here answers with a refetch, and the dialog closes.
				ToastUtil.dismissLoading();
				if (!result.validate()) {
					userSession.getUser().setSex(oldSex);
					ToastUtil.showToast("修改失败" + result.getMessage());
				} else {
					ToastUtil.showToast("修改成功！");
					userSession.getUser().setSex(sex);
					AccountModule accountModule = new AccountModule();
					accountModule.setSexNum(sex);
					EventBus.getDefault().post(accountModule);
					genderDialog.dismiss();

				}
			}

		});
	}

	/**
	 * Same pattern as updateSex, for the birth date in yyyyMMdd form. The cached user is changed
	 * before the request, restored on failure, and an AccountModule carrying the birth is posted
	 * on success.
	 */
	private void updateBirth(final String birth) {
		new BackgroundTask().execute(new TaskCallback() {
			private ApiResult result;
			private String oldBirth;

			@Override
			public void doInBackground() {
				UserBean user = userSession.getUser();
				oldBirth = user.getBirth();
				user.setBirth(birth);
				result = HouseApi2.getInstance().modifyUserInfo(user);
			}

			@Override
			public void onPostExecute() {
				ToastUtil.dismissLoading();
				if (!result.validate()) {
					userSession.getUser().setBirth(oldBirth);
					ToastUtil.showToast("修改失败" + result.getMessage());
				} else {
					ToastUtil.showToast("修改成功！");
					userSession.getUser().setBirth(birth);
					AccountModule accountModule = new AccountModule();
					accountModule.setBirthNum(birth);
					EventBus.getDefault().post(accountModule);
				}
			}

		});
	}

	/**
	 * Numeric wheel adapter from minValue to maxValue, drawing items in size 16 sans-serif.
	 * defaultIndex is stored as given, and currentIndex holds the index of the latest getItemText
	 * call.
	 */
	private class DateWheelAdapter extends NumericWheelAdapter {

		int currentIndex;
		int defaultIndex;

		public DateWheelAdapter(final AccountActivity activity,
				final int minValue, final int maxValue, final int defaultIndex) {

			super(activity, minValue, maxValue);

			this.defaultIndex = defaultIndex;

			setTextSize(16);

		}

		@Override
		protected void configureItemView(final TextView item) {
			super.configureItemView(item);

			item.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public CharSequence getItemText(final int index) {
			currentIndex = index;
			return super.getItemText(index);
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void showBirthPicker() {
		// Builds a fresh dialog and views on every call. The submit and cancel texts route back
		// through onClick.
		View pickerView = createPickerView(R.layout.picker_date);
		submitButton = (TextView) pickerView.findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		cancelPickerButton = (TextView) pickerView.findViewById(R.id.cancel);
		cancelPickerButton.setOnClickListener(this);

		final WheelView yearWheel = (WheelView) pickerView
				.findViewById(R.id.year);
		final WheelView monthWheel = (WheelView) pickerView.findViewById(R.id.month);
		final WheelView dayWheel = (WheelView) pickerView.findViewById(R.id.day);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date curDate = new java.util.Date(System
				.currentTimeMillis());
		// The picker always starts at today, not at the saved birth date.
		selectedDate = formatter.format(curDate);

		final Calendar calendar = Calendar.getInstance();
		final OnWheelChangedListener listener = new OnWheelChangedListener() {

			@Override
			public void onChanged(final WheelView wheel, final int oldValue,
					final int newValue) {
				onDateChanged(yearWheel, monthWheel, dayWheel);

			}
		};

		final int currentYear = calendar.get(Calendar.YEAR);

		if (selectedDate != null && selectedDate.contains("-")) {
			String[] parts = selectedDate.split("-");
			// The year wheel runs from currentYear - 100 to currentYear + 100, so year Y sits at
			// index 100 - (currentYear - Y), and today gives index 100. The month and day indexes
			// are zero-based.
			yearIndex = 100 - (currentYear - Integer.parseInt(parts[0]));
			monthIndex = Integer.parseInt(parts[1]) - 1;
			dayIndex = Integer.parseInt(parts[2]) - 1;
		}

		dateLabels = getResources().getStringArray(R.array.date);

		// The month wheel has twelve entries with index 0 for January, which matches
		// Calendar.MONTH in onDateChanged.
		monthAdapter = new DateWheelAdapter(this, 1, 12, 5);
		monthAdapter.setLabel(dateLabels[1]);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(monthIndex);
		monthWheel.addChangingListener(listener);

		yearAdapter = new DateWheelAdapter(this, currentYear - 100,
				currentYear + 100, 80);
		yearAdapter.setLabel(dateLabels[0]);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(yearIndex);
		yearWheel.addChangingListener(listener);

		// Year and month are set first so onDateChanged can size the day wheel. The day index is
		// then applied and onDateChanged runs again so selectedDate includes it. The day listener
		// is added last.
		onDateChanged(yearWheel, monthWheel, dayWheel);

		dayWheel.setCurrentItem(dayIndex);
		onDateChanged(yearWheel, monthWheel, dayWheel);
		dayWheel.addChangingListener(listener);

		pickerDialog.show();
	}

	private View createPickerView(final int pickerLayout) {

		tempBuffer = new StringBuffer();

		// dialogStyle is not assigned in this class, so it is 0 here, and Dialog then uses the
		// context's default dialog theme.
		pickerDialog = new Dialog(this, dialogStyle);
		pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(pickerLayout, null);
		// The content is at least as wide as the display, so the bottom sheet spans the screen.
		int minWidth = getWindowManager().getDefaultDisplay().getWidth();

		Window window = pickerDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setWindowAnimations(R.style.addresspickerstyle);
		window.setGravity(Gravity.BOTTOM);

		lp.x = 0;
		lp.y = 0;

		contentView.setMinimumWidth(minWidth);

		pickerDialog.setContentView(contentView, lp);

		return contentView;
	}

	public void onDateChanged(final WheelView yearWheel,
			final WheelView monthWheel, final WheelView dayWheel) {
		Calendar calendar = Calendar.getInstance();
		// The calendar is moved to the year shown on the wheel (currentYear - 100 + year index),
		// only so the month's length can be read below.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 100
				+ yearWheel.getCurrentItem());
		// Calendar.MONTH is zero-based, the same as the month wheel index 0..11. The day is set
		// to 1 so that today's day does not roll the calendar into the next month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());

		// Length of the chosen month in the chosen year, for example 29 for February 2000 and 28
		// for February 1900.
		int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		// A new day adapter from 1 to max. The day of month is 1 at this point, so defaultIndex is
		// 0.
		dayAdapter = new DateWheelAdapter(this, 1, max, calendar
				.get(Calendar.DAY_OF_MONTH) - 1);

		dayAdapter.setLabel(dateLabels[2]);
		dayWheel.setViewAdapter(dayAdapter);

		// Keeps the day inside the new month. Day index 30 (the 31st) moved to a 28-day February
		// gives min(28, 31) - 1 = 27, which is the 28th.
		dayWheel.setCurrentItem(Math.min(max, dayWheel.getCurrentItem() + 1) - 1);

		// The calendar year is the year shown on the wheel. Month and day are zero-padded, for
		// example "1990-03-07".
		selectedDate = calendar.get(Calendar.YEAR)
				+ "-"
				+ ((monthWheel.getCurrentItem() + 1) <= 9 ? ("0" + (monthWheel
						.getCurrentItem() + 1)) : (""
						+ (monthWheel.getCurrentItem() + 1)))
				+ "-"
				+ ((dayWheel.getCurrentItem() + 1) <= 9 ? ("0" + (dayWheel
						.getCurrentItem() + 1)) : ("" + (dayWheel
						.getCurrentItem() + 1)));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Matches the registration in onCreate.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Expects yyyyMMdd: the year comes from chars 0-3, the month from 4-5 and the day from the
	 * last two, so "19900307" becomes "1990年03月07日". A string shorter than six characters makes
	 * substring throw.
	 */
	private void displayBirth(final String birthStr) {
		if (birthStr != null) {
			String formatYear = birthStr.substring(0, 4) + "年";
			String formatMonth = birthStr.substring(4, 6) + "月";
			String formatDay = birthStr.substring(birthStr.length() - 2,
					birthStr.length())
					+ "日";
			formattedBirth = formatYear + formatMonth + formatDay;
			birthText.setText(formattedBirth);
		}

	}

}
