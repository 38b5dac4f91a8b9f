/*
 * Lets the user pick a city, either by confirming one of twelve preset city buttons or by taking a
 * device location fix through the location SDK. Both paths look up a city code with
 * CommonUtils.getCityCodeByName. They store it in preferences under "cityID" and return it to the
 * caller through setResult(RESULT_OK, intent). Location goes through a helper shared via the
 * application object: initLocation registers the listener and sets the option, the refresh icon
 * starts it, the listener stops it after each callback, and onDestroy removes the listener.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.yifang.log.Logger;
import com.yifang.dialog.ToastUtil;
import com.yifang.ui.alertview.AlertView;
import com.yifang.ui.alertview.AlertItemListener;
import com.mirodex.R;
import com.mirodex.app.SysApplication;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.AppHelper;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.utils.CommonUtils;

public class LocationActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shared helper fetched from SysApplication rather than owned by this screen, which is why the
	 * listener must be detached in onDestroy.
	 */
	private AppHelper locationManager;// 定位服务
	private Button btnSix;
	private Button btnTwo;
	private Button btnOne;
	private Button btnThree;
	private Button btnFour;
	private Button btnFive;
	private Button btnSeven;
	private Button btnEight;
	private Button btnNine;
	private Button btnTen;
	private Button btnEleven;
	private Button btnTwelve;
	/**
	 * Shows the city name from the latest location result; the preset buttons never change it.
	 */
	private TextView cityTv;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_location);
	}

	@Override
	protected void initData() {
		setBackFinishListener();
		setTitleText("城市切换");
		cityTv = (TextView) findViewById(R.id.city_tv);
		btnOne = (Button) findViewById(R.id.btn_one);
		btnTwo = (Button) findViewById(R.id.btn_two);
		btnThree = (Button) findViewById(R.id.btn_three);
		btnFour = (Button) findViewById(R.id.btn_four);
		btnFive = (Button) findViewById(R.id.btn_five);
		btnSix = (Button) findViewById(R.id.btn_six);
		btnSeven = (Button) findViewById(R.id.btn_seven);
		btnEight = (Button) findViewById(R.id.btn_eight);
		btnNine = (Button) findViewById(R.id.btn_nine);
		btnTen = (Button) findViewById(R.id.btn_ten);
		btnEleven = (Button) findViewById(R.id.btn_eleven);
		btnTwelve = (Button) findViewById(R.id.btn_twelve);
		
		// The refresh icon is the only place in this class that starts a location request.
		findViewById(R.id.iv_location_refresh).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startLocation();
					}
				});
	}

	@Override
	protected void initListener() {
		// The buttons are assigned in initData, so this method must run after it or every call
		// below would dereference null.
		btnOne.setOnClickListener(this);
		btnTwo.setOnClickListener(this);
		btnThree.setOnClickListener(this);
		btnFour.setOnClickListener(this);
		btnFive.setOnClickListener(this);
		btnSix.setOnClickListener(this);
		btnSeven.setOnClickListener(this);
		btnEight.setOnClickListener(this);
		btnNine.setOnClickListener(this);
		btnTen.setOnClickListener(this);
		btnEleven.setOnClickListener(this);
		btnTwelve.setOnClickListener(this);
	}

	@Override
	protected void initExtras(Bundle extras) {
		// Location is wired up here whatever the extras contain; the extras are not read.
		initLocation();
	}

	private void initLocation() {
		locationManager = ((SysApplication) getApplication()).utilHelper;
		// The listener is attached before any start call, so the first result after a refresh tap
		// cannot be missed.
		locationManager.addListener(locationListener);
		locationManager.setOption(locationManager.createOption());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching stops the shared helper from calling back into a destroyed activity and
		// touching its views.
		locationManager.removeListener(locationListener);
	}

	private void startLocation() {
		// The loading indicator is dismissed first thing in onReceiveLocation, on success and on
		// failure alike.
		ToastUtil.showLoading(LocationActivity.this, "正在定位中...");
		locationManager.start();
	}

	private BDLocationListener locationListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			ToastUtil.dismissLoading();
			// A null result or a server-error type only shows a toast; no result is set and the
			// city text stays unchanged.
			if (location == null || location.getLocType() == BDLocation.TypeServerError) {
				ToastUtil.showToast("定位失败,请稍后重试!"); // 定位失败
			} else {
				String city = location.getCity();
				cityTv.setText(city);
				Intent intent = new Intent();
				// "cityName" is put even when the city is null, but the result is only set when it
				// is non-null, so a null city never reaches the caller.
				intent.putExtra("cityName", location.getCity());
				if (location.getCity()!=null) {
					intent.putExtra("cityID", CommonUtils.getCityCodeByName(location.getCity()));
					PreferenceUtils.put("cityID", CommonUtils.getCityCodeByName(location.getCity()));
					setResult(RESULT_OK, intent);
				}
				Logger.log("百度定位结果:" + location.getCity());
			}
			// Stopping after every callback means location runs only until the first result after
			// each refresh tap.
			locationManager.stop();
		}

	};

	@Override
	public void onClick(View v) {
		// Each ID maps to its own button, so the dialog shows and returns the label of the button
		// that was tapped.
		switch (v.getId()) {
		case R.id.btn_one:
			showCityDialog(btnOne);
			break;
		case R.id.btn_two:
			showCityDialog(btnTwo);
			break;
		case R.id.btn_three:
			showCityDialog(btnThree);
			break;
		case R.id.btn_four:
			showCityDialog(btnFour);
			break;
		case R.id.btn_five:
			showCityDialog(btnFive);
			break;
		case R.id.btn_six:
			showCityDialog(btnSix);
			break;
		case R.id.btn_seven:
			showCityDialog(btnSeven);
			break;
		case R.id.btn_eight:
			showCityDialog(btnEight);
			break;
		case R.id.btn_nine:
			showCityDialog(btnNine);
			break;
		case R.id.btn_ten:
			showCityDialog(btnTen);
			break;
		case R.id.btn_eleven:
			showCityDialog(btnEleven);
			break;
		case R.id.btn_twelve:
			showCityDialog(btnTwelve);
			break;
		}
	}

	public void showCityDialog(final Button cityBtn) {
		AlertView alertView = new AlertView("选择当前城市", cityBtn.getText().toString(),
				"取消", new String[] { "确定" }, null,
				LocationActivity.this, AlertView.Style.Alert,
				new AlertItemListener() {
					@Override
					public void onItemClick(Object obj, int position) { // 点击事件回调方法
						// The city name is read from the button text at confirm time; any position
						// other than -1 counts as confirmation.
						if (position != -1) {// 取消键
							String cityName = cityBtn.getText().toString();
							// MainActivity is never launched from here; the intent only carries
							// "FZcityName" and "cityID" back through setResult. This key differs
							// from the "cityName" key used on the location path.
							Intent intent = new Intent(LocationActivity.this,
									MainActivity.class);
							intent.putExtra("FZcityName", cityName);
							int cityCode = CommonUtils.getCityCodeByName(cityName);
							intent.putExtra("cityID", cityCode);
							PreferenceUtils.put("cityID", cityCode);
							setResult(RESULT_OK, intent);
							CommonUtils
									.finishActivityLeft(LocationActivity.this);
						}
					}
				});
		alertView.setCancelable(true);
		alertView.show();
	}

}
