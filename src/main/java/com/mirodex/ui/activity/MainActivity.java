/*
 * Hosts the app's four bottom tabs, swapping the home, message, forum and user-center fragments
 * inside one container and restyling the status bar for each. onCreate picks up fragments already
 * held by the FragmentManager under their tags, builds the tab views, and then starts background
 * work: a login with stored credentials, an upgrade check that may offer a download, and a preload
 * of search data for the current city. Other screens choose a tab by posting an EventBusBean; its
 * message is kept in pendingPage and acted on at the next onResume. A city-picker result (request
 * 1000) changes the city ids and reloads the city data.
 */
package com.mirodex.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.AppUpgradeInfo;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.component.im.ImLoginManager;
import com.mirodex.service.NotificationDownloadService;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.ui.fragment.ForumNewFragment;
import com.mirodex.ui.fragment.HomeNewFragment;
import com.mirodex.ui.fragment.MsgFragment;
import com.mirodex.ui.fragment.UserNewFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.Constants;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Bundle key that handleIntentExtras reads for the tab index to show; when it is absent, the
	 * "fragid" extra decides.
	 */
	private static final String KEY_IS_DISPLAY_FRAGMENT = "isDisplayFragment";

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Static so other code can reach it; onDestroy nulls it only while it is attached to this
	 * instance, so a newer MainActivity keeps its own fragment.
	 */
	public static HomeNewFragment homeFragment;
	private ForumNewFragment forumFragment;
	public static UserNewFragment userFragment;
	private MsgFragment msgFragment;

	private LinearLayout contentLayout;
	private LinearLayout homeButton;
	private LinearLayout userCenterButton;
	private LinearLayout msgButton;
	private LinearLayout forumButton;
	// 在Tab布局上显示图标的控件
	private ImageView homeImageView;
	private ImageView msgImageView;
	private ImageView userCenterImageView;
	private ImageView forumImageView;
	// 在Tab布局上显示标题的控件
	private TextView homeTextView;
	private TextView msgTextView;
	private TextView userCenterTextView;
	private TextView forumTextView;

	private DrawerLayout drawerLayout;
	/** 需要跳转的页面值 */
	private String pendingPage = "";

	/**
	 * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
	 * press always show the toast.
	 */
	private long lastBackPressTime = 0;

	private WebView webView;
	/**
	 * City id from the picker; at 0 (the default) or below, loadCityData fetches the general
	 * search parameters instead of per-city lists. cityIdText is its decimal string, passed to the
	 * new-house search.
	 */
	private int cityId;
	private String cityIdText;

	/**
	 * Ordinal that CommonUtils.getCityOrdinalByName returns for the picked city name; its text
	 * form feeds the old-house and rent searches.
	 */
	private int fzCityId;
	private String fzCityIdText;
	private ImmersionBar immersionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// EventBus refuses a second registration of the same subscriber, so the check keeps
		// onCreate from failing if the object is already registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		immersionBar = ImmersionBar.with(this);
		immersionBar.fitsSystemWindows(false)
				.transparentStatusBar()
				.statusBarDarkFont(true, 0.2f)
				.init();
		fragmentManager = getSupportFragmentManager();
		// These tags are the same ones showFragment uses when adding, so a fragment that already
		// exists is shown rather than a second copy added to the container.
		homeFragment = (HomeNewFragment) fragmentManager.findFragmentByTag("HomeNewFragment");
		userFragment = (UserNewFragment) fragmentManager.findFragmentByTag("UserNewFragment");
		msgFragment = (MsgFragment) fragmentManager.findFragmentByTag("MsgFragment");
		forumFragment = (ForumNewFragment) fragmentManager.findFragmentByTag("ForumNewFragment");

		// When the cached login flag is false, stored user data is cleared and the flag is then
		// set to true, so this reset runs once until the flag is cleared again.
		if (!AppDataCache.getInstance().getLoginState()) {
			AppDataCache.getInstance().clearUserData();
			AppDataCache.getInstance().setLoginState(true);
		}
		// initViews must come first: showFragment, which handleIntentExtras also calls, uses the
		// tab view fields it fills in.
		initViews();
		handleIntentExtras();
		autoLogin();
		checkUpgrade();
		loadCityData();
		checkUserToken();
	}

	private void checkUserToken() {
		UserBean currentUser = AppDataCache.getInstance().getUser();
		if (currentUser != null && currentUser.getUserid() != null &&
				TextUtils.isEmpty(currentUser.getToken())) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each branch resets pendingPage to "", so a request posted through onEvent switches tabs
		// only once, at the next resume; "information" maps to the message tab (1) with the white
		// status bar used for it in onClick.
		if ("homepage".equals(pendingPage)) {
			showFragment(0);
			immersionBar.reset();
			immersionBar.fitsSystemWindows(false)
					.transparentStatusBar()
					.statusBarDarkFont(true, 0.2f)
					.init();
			pendingPage = "";
		}
		if ("usercenter".equals(pendingPage)) {
			showFragment(3);
			immersionBar.reset();
			immersionBar.fitsSystemWindows(false)
					.transparentStatusBar()
					.statusBarDarkFont(true, 0.2f)
					.init();
			pendingPage = "";
		}
		if ("information".equals(pendingPage)) {
			showFragment(1);
			immersionBar.reset();
			immersionBar.fitsSystemWindows(true)
					.statusBarColor(R.color.white)
					.statusBarDarkFont(true, 0.2f)
					.init();
			pendingPage = "";
		}
	}

	/**
	 * Only stores the requested page; the switch waits for onResume, so the fragment transaction
	 * runs while the activity is resumed.
	 */
	@Subscribe
	public void onEvent(EventBusBean event) {
		pendingPage = event.getMsg();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes handleIntentExtras read the new intent instead of the one that first
		// launched the activity.
		setIntent(intent);

		handleIntentExtras();
	}

	private void handleIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// An explicit "isDisplayFragment" value wins; otherwise a positive "fragid" selects
			// tab 3 and anything else tab 0. Example: {fragid=5} gives 3, {isDisplayFragment=2,
			// fragid=5} gives 2. A value outside 0–3 reaches the default branch of showFragment,
			// which hides every fragment and leaves no tab selected.
			showFragment(extras.getInt(KEY_IS_DISPLAY_FRAGMENT, extras.getInt("fragid", -1) > 0 ? 3 : 0));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// super is not called, so no instance state is saved
	}

	/**
	 * Binds the tab icons, titles and buttons, then shows the first tab by the same "fragid" rule
	 * that handleIntentExtras applies, so with extras present the tab can be chosen twice during
	 * onCreate.
	 */
	private void initViews() {
		homeImageView = (ImageView) findViewById(R.id.ivHome);
		msgImageView = (ImageView) findViewById(R.id.ivMsg);
		forumImageView = (ImageView) findViewById(R.id.ivForum);
		userCenterImageView = (ImageView) findViewById(R.id.ivUserCenter);

		homeTextView = (TextView) findViewById(R.id.tvHome);
		msgTextView = (TextView) findViewById(R.id.tvMsg);
		userCenterTextView = (TextView) findViewById(R.id.tvUserCenter);
		forumTextView = (TextView) findViewById(R.id.tvForum);

		contentLayout = (LinearLayout) findViewById(R.id.linlay_conents);

		homeButton = (LinearLayout) findViewById(R.id.btnHome);
		userCenterButton = (LinearLayout) findViewById(R.id.btnUserCenter);
		msgButton = (LinearLayout) findViewById(R.id.btnMsg);
		forumButton = (LinearLayout) findViewById(R.id.btnForum);

		homeButton.setOnClickListener(this);
		userCenterButton.setOnClickListener(this);
		msgButton.setOnClickListener(this);
		forumButton.setOnClickListener(this);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		// Locked closed, the drawer cannot be swiped open; getDrawerLayout hands it to other code.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


		if (getIntent().getIntExtra("fragid", -1) > 0) {
			showFragment(3);
		} else {
			showFragment(0);
		}
	}

	private void setTabButtonsEnabled(boolean on) {
		homeButton.setEnabled(on);
		userCenterButton.setEnabled(on);
		msgButton.setEnabled(on);
		forumButton.setEnabled(on);
	}

	private void loadCityData() {
		// Runs on a BackgroundTask worker. Each call overwrites result and onPostExecute is empty,
		// so only the calls' own effects matter. cityId is read when the task runs, so
		// onActivityResult must set the new ids before calling this.
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;

			@Override
			public void doInBackground() {
				if (cityId <= 0) {
					result = HouseApi2.getInstance().loadSearchCondition();
					result = HouseApi2.getInstance().getOldHouseParameters();
					result = HouseApi2.getInstance().getRentHouseParameters();
					result = HouseApi2.getInstance().cacheNewHouseDistricts();
					result = HouseApi2.getInstance().cacheOldHouseDistricts();
				} else {
					result = HouseApi2.getInstance().cacheNewHouseSearchList(
							cityIdText);
					result = HouseApi2.getInstance().searchOldHouse(
							fzCityIdText);
					result = HouseApi2.getInstance().searchRentHouse(
							fzCityIdText);
				}
			}

			@Override
			public void onPostExecute() {
			}
		});
	}

	/**
	 * 从缓存中读取用户名和密码,软件启动自动进行登录
	 * */
	private void autoLogin() {
		// The worker thread reads the saved name and password; if either is empty, user data is
		// cleared and loginResult stays null, so onPostExecute does nothing.
		if (AppDataCache.getInstance().isLogin()) {
			new BackgroundTask().execute(new TaskCallback() {
				ApiResult loginResult;

				@Override
				public void doInBackground() {
					String loginName = PreferenceUtils.get(Constants.KEY_USERNAME,
							null);
					String loginPassword = PreferenceUtils.get(
							Constants.KEY_PASSWORD, null);
					if (!TextUtils.isEmpty(loginName)
							&& !TextUtils.isEmpty(loginPassword)) {
						loginResult = HouseApi2.getInstance().loginByPassword(
								loginName, loginPassword);
					} else {
						AppDataCache.getInstance().clearUserData();
					}
				}

				@Override
				public void onPostExecute() {
					if (loginResult != null) {
						// A result that fails validation clears the cached user. On success, the
						// "data" object and the "is_passed" flag (optInt gives 0 when it is
						// absent) are saved before the IM login starts, so that login sees the new
						// user.
						if (!loginResult.validate()) {
							AppDataCache.getInstance().clearUserData();
							return;
						}
						JSONObject resultData = (JSONObject) loginResult
								.getData();
						AppDataCache.getInstance().saveUserInfo(
								resultData.optJSONObject("data"), false,
								resultData.optInt("is_passed"));
						ImLoginManager.getInstance().login();
					}
				}
			});
		}
	}

	private void checkUpgrade() {
		new BackgroundTask().execute(new TaskCallback() {
			AppUpgradeInfo upgradeInfo;

			@Override
			public void doInBackground() {
				upgradeInfo = HouseApi2.getInstance().fetchAppUpgradeInfo();
			}

			@Override
			public void onPostExecute() {
				// A null result means no upgrade info arrived, and no dialog is shown.
				if (upgradeInfo != null) {
					String currentVersion = getVersionName();
					String newVersion = upgradeInfo.getVersion();

					// The dialog appears only when the server version is strictly newer by
					// isNewerVersion.
					boolean isNewVersion = isNewerVersion(currentVersion,
							newVersion);
					if (isNewVersion) {
						PromptDialog.Builder builder = new PromptDialog.Builder(
								MainActivity.this);
						builder.setTitle("新版本更新提醒").setMessage(upgradeInfo.getDescription())
								.setCancelable(true).setCanceledOnTouchOutside(false).setCancelButton("以后再说",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).setConfirmButton("更新看看",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
												// On API level 9 (GINGERBREAD) and up, the APK URL
												// goes to NotificationDownloadService; below that,
												// the URL is opened with ACTION_VIEW for another app
												// to handle.
												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
													Intent updateIntent = new Intent(
															MainActivity.this,
															NotificationDownloadService.class);
													updateIntent
															.putExtra(
																	NotificationDownloadService.EXTRA_URL,
																	upgradeInfo
																			.getApkUrl());
													startService(updateIntent);
												} else {
													Intent intent = new Intent(
															Intent.ACTION_VIEW,
															Uri.parse(upgradeInfo
																	.getApkUrl()));
													startActivity(intent);
												}
											}
										});
						builder.build().show();
					}
				}
			}
		});
	}

	/**
	 * Compares exactly three dot-separated numeric parts from left to right, and the first part
	 * that differs decides. Example: "1.2.9" against "1.3.0" gives 1=1, then 3>2, so true. Equal
	 * versions, or any count of parts other than three, give false. A non-numeric part makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private boolean isNewerVersion(String currentVerions, String newVersion) {
		String[] cVersions = currentVerions.split("\\.");
		String[] nVersions = newVersion.split("\\.");
		if (cVersions.length != 3 || nVersions.length != 3) {
			return false;
		}
		for (int i = 0; i < cVersions.length; i++) {
			int nPart = Integer.parseInt(nVersions[i]);
			int cPart = Integer.parseInt(cVersions[i]);
			if (nPart > cPart) {
				return true;
			}
			if (nPart < cPart) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Keeps only the text before the first "-", so "2.1.0-beta" becomes "2.1.0"; returns null if
	 * the package lookup fails.
	 */
	private String getVersionName() {
		PackageManager pm = getPackageManager();
		PackageInfo pi;
		String versionName = null;
		try {
			pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName.contains("-")) {
				versionName = versionName.split("-")[0];
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 *
	 * @param index
	 *            每个tab页对应的下标。0表示首页，1表示消息，2表示论坛，3表示个人中心
	 */
	private void showFragment(int index) {
		// Clears every tab highlight, hides every fragment that exists, then adds the chosen one
		// under its tag the first time or shows it later, all in one committed transaction, so
		// only one fragment is ever visible.
		resetTabSelection();

		// The field holds a new transaction on each call; a transaction can be committed only
		// once.
		fragmentTransaction = fragmentManager.beginTransaction();
		hideFragments(fragmentTransaction);
		switch (index) {
		case 0:
			homeImageView.setSelected(true);
			homeTextView.setSelected(true);
			if (homeFragment == null) {
				homeFragment = new HomeNewFragment();
				fragmentTransaction.add(R.id.fragment_container, homeFragment, "HomeNewFragment");
			} else {
				fragmentTransaction.show(homeFragment);
			}
			break;
		case 1:
			msgImageView.setSelected(true);
			msgTextView.setSelected(true);
			if (msgFragment == null) {
				msgFragment = new MsgFragment();
				fragmentTransaction.add(R.id.fragment_container, msgFragment, "MsgFragment");
			} else {
				fragmentTransaction.show(msgFragment);
			}
			break;
		case 2:
			forumImageView.setSelected(true);
			forumTextView.setSelected(true);
			if (forumFragment == null) {
				forumFragment = new ForumNewFragment();
				fragmentTransaction.add(R.id.fragment_container,
						forumFragment, "ForumNewFragment");
			} else {
				fragmentTransaction.show(forumFragment);
			}
			break;
		case 3:
			userCenterImageView.setSelected(true);
			userCenterTextView.setSelected(true);
			if (userFragment == null) {
				userFragment = new UserNewFragment();
				fragmentTransaction.add(R.id.fragment_container, userFragment, "UserNewFragment");
			} else {
				fragmentTransaction.show(userFragment);
			}
			break;
		default:
			break;
		}
		fragmentTransaction.commit();
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 *
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Fragments are created lazily by showFragment, so any of them can still be null here.
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (msgFragment != null) {
			transaction.hide(msgFragment);
		}
		if (forumFragment != null) {
			transaction.hide(forumFragment);
		}
		if (userFragment != null) {
			transaction.hide(userFragment);
		}
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void resetTabSelection() {
		homeImageView.setSelected(false);
		msgImageView.setSelected(false);
		forumImageView.setSelected(false);
		userCenterImageView.setSelected(false);
		homeTextView.setSelected(false);
		msgTextView.setSelected(false);
		forumTextView.setSelected(false);
		userCenterTextView.setSelected(false);
	}

	@Override
	public void onClick(View v) {
		// Each tab button shows its fragment, then resets and reapplies ImmersionBar: home and
		// user center draw under a transparent status bar, while message and forum fit system
		// windows with a white bar; all four use a dark status-bar font.
		int what = v.getId();
		if (what ==R.id.btnForum) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}else{
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		switch (what) {
		case R.id.btnHome:
			showFragment(0);
			immersionBar.reset();
			immersionBar.fitsSystemWindows(false)
					.transparentStatusBar()
					.statusBarDarkFont(true, 0.2F)
					.init();
			break;
		case R.id.btnMsg:
			showFragment(1);
			immersionBar.reset();
			immersionBar.fitsSystemWindows(true)
					.statusBarColor(R.color.white)
					.statusBarDarkFont(true, 0.2F)
					.init();
			break;
		case R.id.btnForum:
			showFragment(2);
			immersionBar.reset();
			immersionBar.fitsSystemWindows(true)
					.statusBarColor(R.color.white)
					.statusBarDarkFont(true, 0.2F)
					.init();
			break;
		case R.id.btnUserCenter:
			showFragment(3);
			immersionBar.reset();
			immersionBar.fitsSystemWindows(false)
					.transparentStatusBar()
					.statusBarDarkFont(true, 0.2F)
					.init();
			break;
		default:
			break;
		}

		if (what ==R.id.iv_edit_posts) {
			Log.e("TAG","heheda");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning before data is read means a cancelled picker changes nothing.
		if (resultCode == RESULT_CANCELED)
			return;
		if (requestCode == 1000) {  //切换城市
			Bundle bundle = data.getExtras();
			int tmpCityId = bundle.getInt("cityID");
			// Picking the city that is already current skips the id update and the reload.
			if (tmpCityId != cityId) {
				cityId = tmpCityId;
				cityIdText = "" + cityId;

				// "FZcityName" is preferred over "cityName" and is turned into the ordinal used by
				// the old-house and rent searches.
				String fzCityName = data.hasExtra("FZcityName") ? data.getStringExtra("FZcityName") : data.getStringExtra("cityName");
				fzCityId = CommonUtils.getCityOrdinalByName(fzCityName);
				fzCityIdText = "" + fzCityId;
				// 更新首页显示的城市名
				if (cityId <=0) {
					homeFragment.setCityName(data.getStringExtra("cityName"));
				}else {
					homeFragment.setCityName(fzCityName);
				}
				// The reload runs only after both ids and their text forms are updated. The home
				// tab shows "cityName" when cityId is 0 or below, and the FZ name otherwise.
				loadCityData();
			}
		}
	}

	/**
	 * @return 菜单控制器
	 */
	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The getActivity check keeps a later MainActivity's fragment in the static field when an
		// older instance is destroyed.
		if (homeFragment != null && homeFragment.getActivity() == this) {
			homeFragment = null;
		}
		if (userFragment != null && userFragment.getActivity() == this) {
			userFragment = null;
		}
		super.onDestroy();
		// Balances the registration made in onCreate.
		EventBus.getDefault().unregister(this);
		if(immersionBar!=null){
			immersionBar.destroy();
		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the web view's history while it has one; otherwise it goes
		// through the double-press exit below.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null
				&& webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// 判断是否点击的是返回键,即是否发起了onKeyDown事件
		else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at t=10000 ms with lastBackPressTime 0 differs by more than 2000,
			// so it shows the toast and records 10000. A press at 11500 differs by 1500, so the
			// activity finishes and System.exit(0) ends the process; a press at 12500 instead
			// differs by 2500 and shows the toast again.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次返回键退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
				return true;
			} else {
				this.finish();
				System.exit(0);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stays null until the forum tab has been shown once in this instance.
	 */
	public ForumNewFragment getForumFragment() {
		return forumFragment;
	}
}
