/*
 * Shows a pull-to-refresh list of rental houses whose filters live in the public requestBean and
 * whose paging uses a token built from pagePrefix and page. Four tabs open filter panels as
 * fragments in one container; the public setter methods close the panels, update requestBean and
 * reload from page one. loadHouses replaces the list and loadMoreHouses appends to it, and both
 * advance the page only when a non-empty result arrives. Most loads run only when rentCityId is
 * zero or below; setDictFilter and setLineStationFilter reload regardless.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.RentalHouseListAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.RenatalHouseListBean;
import com.mirodex.bean.RequstRentalHouseBean;
import com.mirodex.ui.fragment.RentAreaFragment;
import com.mirodex.ui.fragment.RentMoneyFragment;
import com.mirodex.ui.fragment.RentMoreFragment;
import com.mirodex.ui.fragment.RentSourceFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;

public class RentalActivity extends FragmentActivity implements OnClickListener {
	static Handler mainHandler = new Handler();

	private LinearLayout moreTabLayout;
	private LinearLayout emptyLayout;
	private Button areaTab, moneyTab, sourceTab;
	private TextView screenText;

	private RentAreaFragment areaFragment;
	private RentMoreFragment moreFragment;
	private RentMoneyFragment moneyFragment;
	private RentSourceFragment sourceFragment;

	private RefreshLayout refreshLayout;
	private ListView listView;

	// adapter
	private RentalHouseListAdapter rentalAdapter;
	/**
	 * Backs the adapter directly, so changes must be followed by notifyDataSetChanged; item clicks
	 * index into it by position.
	 */
	private ArrayList<RenatalHouseListBean> houseList = new ArrayList<RenatalHouseListBean>();
	private ArrayList<RenatalHouseListBean> newHouses = new ArrayList<RenatalHouseListBean>();
	/**
	 * Holds every active filter and is sent as is on each load, so a field set earlier stays in
	 * effect until some setter changes it.
	 */
	public RequstRentalHouseBean requestBean = new RequstRentalHouseBean();

	private String cityIdText, cityName;
	private int rentCityId;

	/**
	 * Entry mode from the launching intent, -1 when absent; it presets filters in onCreate and is
	 * passed to the source and more panels.
	 */
	private int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rental);

		initViews();

		// Bundle.getInt returns 0 when the key is missing, which falls into the rentCityId <= 0
		// case that allows loading.
		rentCityId = getIntent().getExtras().getInt("rentCityID");
		tag = getIntent().getIntExtra("tag", -1);
		cityName = CommonUtils.getCityNameByOrdinal(rentCityId);
		cityIdText = "" + rentCityId;

		// Each known tag presets one filter before the first load, and any other value, including
		// the -1 default, leaves requestBean unset. Tags 0 to 2 set the screen label to "1", while
		// tag 3 relabels the source tab instead.
		switch (tag) {
			case 0:
				requestBean.setRenttype("m501");
				setScreenText("1");
				break;
			case 1:
				requestBean.setRenttype("m502");
				setScreenText("1");
				break;
			case 2:
				requestBean.setAcreagemin("j30");
				requestBean.setAcreagemax("k330");
				setScreenText("1");
				break;
			case 3:
				requestBean.setHousesource("z21");
				setSourceTabText("个人");
				break;
		}

		// The first page loads here only when rentCityId is zero or below; otherwise the list
		// stays empty until setDictFilter or setLineStationFilter is called.
		if (rentCityId <= 0) {
			loadHouses();
		}
	}

	private void initViews() {
		areaTab = (Button) findViewById(R.id.btn_one);
		sourceTab = (Button) findViewById(R.id.btn_two);
		moneyTab = (Button) findViewById(R.id.btn_three);
		moreTabLayout = (LinearLayout) findViewById(R.id.btn_four);

		screenText = (TextView) findViewById(R.id.tvScreen);
		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		listView = (ListView) findViewById(R.id.lv_rental);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_not_search);

		EditText searchEditText = (EditText) findViewById(R.id.search_et);

		rentalAdapter = new RentalHouseListAdapter(this, houseList);
		listView.setAdapter(rentalAdapter);

		findViewById(R.id.btnBack).setOnClickListener(this);

		areaTab.setOnClickListener(tabClickListener);
		sourceTab.setOnClickListener(tabClickListener);
		moneyTab.setOnClickListener(tabClickListener);
		moreTabLayout.setOnClickListener(tabClickListener);

		// A tap on the search field opens the search screen with the city id, hiding the keyboard
		// first.
		searchEditText.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Nothing opens when checkNetworkOrAlert returns false.
				if (!CommonUtils.checkNetworkOrAlert(RentalActivity.this)) return;

				Intent intent = new Intent(RentalActivity.this, SearchRentalHouseActivity.class);
				intent.putExtra("rentcityId", rentCityId);
				hideKeyboard(RentalActivity.this);
				CommonUtils.startActivityIntentSlide(RentalActivity.this, intent);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position maps straight into houseList because the adapter was built on that same
				// list.
				RenatalHouseListBean bean = houseList.get(position);
				Intent intent = new Intent(RentalActivity.this, DetailsActivity.class);
				intent.putExtra("tag", 7);
				intent.putExtra("haveTitle", false);
				intent.putExtra("rentId", bean.getId());
				CommonUtils.startActivityIntentSlide(RentalActivity.this, intent);
			}
		});

		StoreHouseHeader header = new StoreHouseHeader(this);
		header.setTextColor(getResources().getColor(R.color.main_blue));
		header.setPadding(0, DensityUtil.dip2px(this, 20.0f), 0, DensityUtil.dip2px(this, 20.0f));
		header.initWithString("Loading");
		// The same StoreHouseHeader, drawing "Loading" with 20 dp padding above and below, serves
		// as both header and footer.
		refreshLayout.setFooterView(header);
		refreshLayout.setHeaderView(header);
		refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
			@Override
			public void onLoadMoreBegin(final PtrFrameLayout refreshView) {
				// Loading starts 1 s after the pull begins; refreshComplete is called in the
				// load's onPostExecute, not here.
				refreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (rentCityId <= 0) {
							loadMoreHouses();
						}
					}
				}, 1000);
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout refreshView) {
				refreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (rentCityId <= 0) {
							loadHouses();
						}
					}
				}, 1000);
			}
		});
	}

	/**
	 * The page token is pagePrefix followed by the page number, so page 1 gives "i21" and page 2
	 * gives "i22".
	 */
	private String pagePrefix = "i2";
	private int page = 1;
	private String pageToken = pagePrefix + page;

	/**
	 * Restarts from page 1 behind a loading dialog, replaces the whole list on success and then
	 * points pageToken at page 2.
	 */
	private void loadHouses() {
		ToastUtil.showLoading(this, "");

		page = 1;
		pageToken = pagePrefix + page;

		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;
			ArrayList<RenatalHouseListBean> newHouses;

			@Override
			public void doInBackground() {
				// A fresh list is made per request and read back in onPostExecute. Each task keeps
				// its own list.
				newHouses = new ArrayList<RenatalHouseListBean>();
				// The items are read back from this task's newHouses after the call, while result
				// carries only the status and data.
				result = HouseApi2.getInstance().loadRentalHouseList(requestBean, newHouses, pageToken);
			}

			@Override
			public void onPostExecute() {
				// The refresh indicator and the dialog are closed whether or not the call
				// succeeded.
				refreshLayout.refreshComplete();
				ToastUtil.dismissLoading();

				if (result.validate()) {
					// The old list is cleared only on success, so a failed reload leaves the
					// previous items on screen.
					houseList.clear();
					if (newHouses.size() <= 0) {
						// An empty first page hides the list and shows the empty layout;
						// refreshLayout becomes visible again only when a later load returns
						// items.
						refreshLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						houseList.addAll(newHouses);
						refreshLayout.setVisibility(View.VISIBLE);
						rentalAdapter.notifyDataSetChanged();
						// Pre-increment moves page from 1 to 2, so the next load-more asks for
						// "i22".
						pageToken = pagePrefix + (++page);
					}
				}
			}
		});
	}

	/**
	 * Fetches the page named by pageToken without a loading dialog and appends its items to the
	 * list.
	 */
	private void loadMoreHouses() {
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;
			ArrayList<RenatalHouseListBean> newHouses;

			@Override
			public void doInBackground() {
				newHouses = new ArrayList<RenatalHouseListBean>();
				result = HouseApi2.getInstance().loadRentalHouseList(requestBean, newHouses, pageToken);
			}

			@Override
			public void onPostExecute() {
				refreshLayout.refreshComplete();

				if (result.validate()) {
					if (newHouses.size() == 0) {
						// An empty page leaves page and pageToken unchanged, so the next pull asks
						// for the same page again.
						ToastUtil.showToast("已全部加载!");
					} else {
						houseList.addAll(newHouses);
						rentalAdapter.notifyDataSetChanged();
						// Each non-empty page advances the token by one; with page at 3, success
						// sets page to 4 and the token to "i24".
						pageToken = pagePrefix + (++page);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btnBack:
				CommonUtils.finishActivityLeft(this);
				break;
			default:
				break;
		}
	}

	/**
	 * All panels are hidden first in both branches, so at most one stays open. Tapping the
	 * selected tab just deselects it, closing its panel; tapping another tab clears every
	 * selection, selects it and opens its panel.
	 */
	private OnClickListener tabClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			hideFragments();
			if (v.isSelected()) {
				v.setSelected(false);
			} else {
				resetTabs();
				v.setSelected(true);
				showFragment(v.getId());
			}
		}
	};

	/**
	 * Hides every panel that exists in one transaction; panels are only hidden, never removed, so
	 * reopening reuses the same instance.
	 */
	private void hideFragments() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (areaFragment != null) transaction.hide(areaFragment);
		if (sourceFragment != null) transaction.hide(sourceFragment);
		if (moneyFragment != null) transaction.hide(moneyFragment);
		if (moreFragment != null) transaction.hide(moreFragment);
		transaction.commit();
	}

	/**
	 * Creates each panel on its first opening and adds it to fragment_container with rentCityId,
	 * plus tag for the source and more panels, as arguments; later openings only show it. The
	 * empty layout is hidden in every case.
	 */
	private void showFragment(int viewId) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch (viewId) {
			case R.id.btn_one:
				emptyLayout.setVisibility(View.GONE);
				if (areaFragment == null) {
					areaFragment = new RentAreaFragment();
					transaction.add(R.id.fragment_container, areaFragment);
					Bundle bundle = new Bundle();
					bundle.putInt("rentCityId", rentCityId);
					// Arguments are set before the transaction is committed, so they are in place
					// by the time the fragment attaches.
					areaFragment.setArguments(bundle);
				} else {
					transaction.show(areaFragment);
				}
				break;
			case R.id.btn_two:
				emptyLayout.setVisibility(View.GONE);
				if (sourceFragment == null) {
					sourceFragment = new RentSourceFragment();
					transaction.add(R.id.fragment_container, sourceFragment);
					Bundle bundle = new Bundle();
					bundle.putInt("rentCityId", rentCityId);
					bundle.putInt("tag", tag);
					sourceFragment.setArguments(bundle);
				} else {
					transaction.show(sourceFragment);
				}
				break;
			case R.id.btn_three:
				emptyLayout.setVisibility(View.GONE);
				if (moneyFragment == null) {
					moneyFragment = new RentMoneyFragment();
					transaction.add(R.id.fragment_container, moneyFragment);
					Bundle bundle = new Bundle();
					bundle.putInt("rentCityId", rentCityId);
					moneyFragment.setArguments(bundle);
				} else {
					transaction.show(moneyFragment);
				}
				break;
			case R.id.btn_four:
				emptyLayout.setVisibility(View.GONE);
				if (moreFragment == null) {
					moreFragment = new RentMoreFragment();
					transaction.add(R.id.fragment_container, moreFragment);
					Bundle bundle = new Bundle();
					bundle.putInt("rentCityId", rentCityId);
					bundle.putInt("tag", tag);
					moreFragment.setArguments(bundle);
				} else {
					transaction.show(moreFragment);
				}
				break;
		}
		transaction.commit();
	}

	private void resetTabs() {
		areaTab.setSelected(false);
		sourceTab.setSelected(false);
		moneyTab.setSelected(false);
		moreTabLayout.setSelected(false);
	}

	/**
	 * Closes any open panel, clears tab selection and reloads with requestBean as it stands.
	 */
	public void resetFilter() {
		hideFragments();
		resetTabs();

		if (rentCityId <= 0) {
			loadHouses();
		}
	}

	/**
	 * Takes the maximum first and the minimum second, and stores both before reloading.
	 */
	public void setPriceRange(String maxPrice, String minPrice) {
		hideFragments();
		resetTabs();

		requestBean.setPricemax(maxPrice);
		requestBean.setPricemin(minPrice);

		if (rentCityId <= 0) {
			loadHouses();
		}
	}

	public void applyAreaFilter(String acreace) {
		hideFragments();
		resetTabs();

		if (rentCityId <= 0) {
			loadHouses();
		}
	}

	/**
	 * The dictionary filter and the line and station filter exclude each other, since each setter
	 * blanks the other pair before setting its own. Both setters reload even when rentCityId is
	 * above zero.
	 */
	public void setDictFilter(String acreage, String areaTx) {
		hideFragments();
		resetTabs();

		// 清空trafficLine 标志
		requestBean.setLineid("");
		requestBean.setStation("");

		requestBean.setDictitemcode(acreage);
		requestBean.setDictitemsubcode(areaTx);

		loadHouses();
	}

	/**
	 * Counterpart of setDictFilter for a line id and station name.
	 */
	public void setLineStationFilter(String lineid, String corename) {
		hideFragments();
		resetTabs();

		// 清空areatypecode areaCode
		requestBean.setDictitemcode("");
		requestBean.setDictitemsubcode("");

		requestBean.setLineid(lineid);
		requestBean.setStation(corename);

		loadHouses();
	}

	public void applyMoneyFilter(String moneyTx) {
		hideFragments();
		resetTabs();

		if (rentCityId <= 0) {
			loadHouses();
		}
	}

	/**
	 * Replaces any house source preset in onCreate for tag 3.
	 */
	public void setHouseSource(String tabText) {
		hideFragments();
		resetTabs();

		requestBean.setHousesource(tabText);

		if (rentCityId <= 0) {
			loadHouses();
		}
	}

	/**
	 * These label setters only change tab text and leave requestBean untouched.
	 */
	public void setAreaTabText(String str) {
		areaTab.setText(str);
	}

	public void setSourceTabText(String str) {
		sourceTab.setText(str);
	}

	public void setMoneyTabText(String str) {
		moneyTab.setText(str);
	}

	public void setScreenText(String str) {
		screenText.setText(str);
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(Activity activity) {
		// The keyboard is hidden only when the manager is active and a focused view with a window
		// token exists; with no focus this does nothing.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive() && activity.getCurrentFocus() != null
				&& activity.getCurrentFocus().getWindowToken() != null) {
			// HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
