/*
 * Runs a keyword search for rental houses and shows the user's past search keywords. onCreate
 * reads the city ordinal from the starting intent, builds the views, loads the logged-in user's
 * history, and searches at once when the intent's "isVisible" flag is false. Each search,
 * load-more and history call runs on a BackgroundTask: doInBackground fills a private list off the
 * UI thread, then onPostExecute copies it into the lists the adapters show. page and pageKey hold
 * the paging position that the first-page search resets and that each non-empty load advances. A
 * rentCityId of zero or less picks the name-based methods; any other value picks the city methods.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class SearchRentalHouseActivity extends BaseActivity {
	/**
	 * Backing list of houseAdapter and the index source for item clicks; it is only changed in
	 * onPostExecute, on the UI thread.
	 */
	private ArrayList<RenatalHouseListBean> houses = new ArrayList<RenatalHouseListBean>();
	private ArrayList<RenatalHouseListBean> loadedHouses;
	private RentalHouseListAdapter houseAdapter;
	static Handler handler = new Handler();
	private String cityName;
	private String cityIdText;
	private EditText searchEditText;
	private TextView cancelTextView;
	private Button deleteButton;
	private LinearLayout historyLayout;
	private LinearLayout emptyLayout;
	private ArrayAdapter historyAdapter;
	private ListView historyListView;
	private ListView houseListView;
	private UserBean user;
	private String userId; 
	private int rentCityId;
	/**
	 * The history adapter shows this list, while fetchedKeywords is filled in the background and
	 * copied over afterwards, so the shown list never changes off the UI thread.
	 */
	private List<String> historyKeywords = new ArrayList<String>();
	private List<String> fetchedKeywords = new ArrayList<String>();
	private RefreshLayout refreshLayout;
	private String currentKeyword;
	private String pagePrefix = "i2";
	private int page = 1;
	/**
	 * pageKey is pagePrefix followed by the page number, so it starts as pagePrefix + "1".
	 */
	private String pageKey = pagePrefix + page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// getExtras() must be non-null, so the starting intent has to carry extras; a missing
		// "rentcityId" reads as 0, which selects name search.
		rentCityId = this.getIntent().getExtras().getInt("rentcityId");
		cityName = CommonUtils.getCityNameByOrdinal(rentCityId);
		cityIdText = rentCityId + "";
		initViews();
		if (AppDataCache.getInstance().isLogin()) {
			user = AppDataCache.getInstance().getUser();
			if (user != null) {
				userId = user.getUserid();
				loadSearchHistory(userId);
			}
		}
		String keyWords = this.getIntent().getStringExtra("keyWord");
		// When "isVisible" is false the caller supplies the keyword, so the panels are hidden and
		// the search runs at once; the default of true waits for typed input.
		if (!this.getIntent().getBooleanExtra("isVisible", true)) {
			currentKeyword = keyWords;
			emptyLayout.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			historyListView.setVisibility(View.GONE);
			if (rentCityId <= 0) {
				searchHousesByKeyword(keyWords);
			} else {
				searchHousesInCity(keyWords);
			}
		}   
	}

	private void initViews() {
		searchEditText = (EditText) findViewById(R.id.search_et);
		cancelTextView = (TextView) findViewById(R.id.tv_search_cancel);
		deleteButton = (Button) findViewById(R.id.search_btn_delete);
		historyLayout = (LinearLayout) findViewById(R.id.ll_History_Record);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_not_search);
		houseListView = (ListView) findViewById(R.id.lv_newhouse);
		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		historyListView = (ListView) findViewById(R.id.mlv);
		// The adapter wraps historyKeywords itself, so changes to that list appear only after
		// notifyDataSetChanged.
		historyAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, historyKeywords);
		historyListView.setAdapter(historyAdapter);
		houseAdapter = new RentalHouseListAdapter(this, houses);
		houseListView.setAdapter(houseAdapter);
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(SearchRentalHouseActivity.this);
				CommonUtils.finishActivityLeft(SearchRentalHouseActivity.this);
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing the search hides the results, shows the history panel, and reloads
				// history for a logged-in user.
				houseListView.setVisibility(View.GONE);
				hideKeyboard(SearchRentalHouseActivity.this);
				historyLayout.setVisibility(View.VISIBLE);
				if (searchEditText.getText().toString().trim() != null) {
					searchEditText.setText("");
					if (userId != null) {
						loadSearchHistory(userId);
					}
					emptyLayout.setVisibility(View.GONE);
				}

			}
		});

		houseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes houses directly, which is valid because houseAdapter was built
				// on the same list.
				RenatalHouseListBean bean = houses.get(position);
				Intent intent = new Intent(SearchRentalHouseActivity.this, ThirdWebViewActivity.class);
				intent.putExtra("bean", bean);
				intent.putExtra("cityName", cityName);
				CommonUtils.startActivityIntentSlide(SearchRentalHouseActivity.this, intent);
			}
		});

		StoreHouseHeader header = new StoreHouseHeader(this);
		header.setTextColor(getResources().getColor(R.color.main_blue));
		header.setPadding(0, DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 20.0F));
		header.initWithString("Loading");
		// One header view serves as both the pull-down header and the load-more footer.
		refreshLayout.setFooterView(header);
		refreshLayout.setHeaderView(header);
		refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
			@Override
			public void onLoadMoreBegin(final PtrFrameLayout ptrFrameLayout) {
				// Waits 1000 ms, then requests the next page; every paging method calls
				// refreshComplete to stop the indicator.
				refreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (rentCityId <= 0) {
							loadMoreHouses(currentKeyword);
						} else {
							loadMoreHousesInCity(currentKeyword);
						}

					}
				}, 1000);
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
				// Pull-to-refresh only stops the indicator after one second and does not reload
				// any data.
				refreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshLayout.refreshComplete();
					}
				}, 1000);
			}

		});

		searchEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 判断是否为回车键
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					hideKeyboard(SearchRentalHouseActivity.this);
					houseListView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					historyLayout.setVisibility(View.GONE);
					// Empty or blank input only shows a toast asking for text; the panels above
					// are already hidden by then.
					if (searchEditText.getText().toString().trim().isEmpty()) {
						ToastUtil.showToast("请输入内容");
					} else {
						currentKeyword = searchEditText.getText().toString().trim();
						if (rentCityId <= 0) {
							searchHousesByKeyword(currentKeyword);
						} else {
							searchHousesInCity(currentKeyword);
						}
						// History is saved only for a logged-in user, using the trimmed keyword.
						if (AppDataCache.getInstance().isLogin()) {
							saveSearchHistory(userId, currentKeyword);
						}
					}
				}
				return false;
			}
		});

		historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				hideKeyboard(SearchRentalHouseActivity.this);
				houseListView.setVisibility(View.VISIBLE);
				historyLayout.setVisibility(View.GONE);
				String item = historyKeywords.get(position);
				currentKeyword = item;
				if (rentCityId <= 0) {
					searchHousesByKeyword(item);
				} else {
					searchHousesInCity(item);
				}
			}
		});
	}

	private void loadSearchHistory(final String userId) {
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;

			@Override
			public void doInBackground() {
				// fetchedKeywords is reused across calls, so it is cleared before the API appends
				// to it.
				fetchedKeywords.clear();
				result = HouseApi2.getInstance().loadRentalSearchHistory(fetchedKeywords, userId);
			}

			@Override
			public void onPostExecute() {
				// On an invalid result the shown history stays as it was. If the history panel is
				// visible, the results list is hidden so it does not cover the history.
				if (result.validate()) {
					if (historyLayout.getVisibility() == View.VISIBLE) {
						houseListView.setVisibility(View.GONE);
					}
					historyKeywords.clear();
					historyKeywords.addAll(fetchedKeywords);
					historyAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	 private void searchHousesByKeyword(final String keyword) {
		 // A new keyword starts from page 1. pageKey is rebuilt before the task starts because
		 // doInBackground reads the field.
		 page = 1;
		 pageKey = pagePrefix + page;
		 new BackgroundTask().execute(new TaskCallback() {
				ApiResult result;
				ArrayList<RenatalHouseListBean> loadedHouses;

				@Override
				public void doInBackground() {
					loadedHouses = new ArrayList<RenatalHouseListBean>();
					// The keyword is sent with the "k9" prefix, and the page is chosen by pageKey.
					result = HouseApi2.getInstance().loadRentalHouseListByName("k9" + keyword, loadedHouses, pageKey);
				}

				@Override
				public void onPostExecute() {
					// Stops the refresh indicator whether or not the request succeeded.
					refreshLayout.refreshComplete();
					if (result.validate()) {
						houses.clear();
						if (loadedHouses.size() <= 0) {
							houseListView.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
						} else {
							houseListView.setVisibility(View.VISIBLE);
							emptyLayout.setVisibility(View.GONE);
							houses.addAll(loadedHouses);
							houseAdapter.notifyDataSetChanged();
							// Advances past the page just shown. For example, after page 1 loads,
							// page becomes 2 and pageKey becomes pagePrefix + "2", so the next
							// load-more asks for page 2.
							pageKey = pagePrefix + (++page);
						}
					}
				}
			});
	 }
	 
	    private void loadMoreHouses(final String keyword) {
	        new BackgroundTask().execute(new TaskCallback() {
	        	ApiResult result;
	        	ArrayList<RenatalHouseListBean> loadedHouses;

	            @Override
	            public void doInBackground() {
	            	loadedHouses = new ArrayList<RenatalHouseListBean>();
					// With a null keyword no request is made, so the list stays empty and the "all
					// loaded" toast is shown.
					if (keyword != null) {
						result = HouseApi2.getInstance().loadRentalHouseListByName("k9" + keyword, loadedHouses, pageKey);
					}
	            }

	            @Override
	            public void onPostExecute() {
					refreshLayout.refreshComplete();
	                // An empty page leaves page and pageKey unchanged, so the next pull asks for
	                // the same page again.
	                if (loadedHouses.size() == 0) {
	                    ToastUtil.showToast("已全部加载!");
					} else {
	                    houses.addAll(loadedHouses);
	                    houseAdapter.notifyDataSetChanged();
	                    pageKey = pagePrefix + (++page);
	                }   
	            }});
	    }

	private void searchHousesInCity(final String keyword) {
		page = 1;
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;
			ArrayList<RenatalHouseListBean> loadedHouses;

			@Override
			public void doInBackground() {
				loadedHouses = new ArrayList<RenatalHouseListBean>();
			}

			@Override
			public void onPostExecute() {
				refreshLayout.refreshComplete();
				houses.clear();
				// A null result is treated the same as a valid one, so the list is still updated.
				if (result == null || result.validate()) {
					if (loadedHouses.size() <= 0) {
						houseListView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						houses.addAll(loadedHouses);
						houseAdapter.notifyDataSetChanged();
						loadedHouses = null;
						page++;
					}
				}
			}
		});
	}

	 private void loadMoreHousesInCity(final String keyword) {
	        new BackgroundTask().execute(new TaskCallback() {
	        	ApiResult result;
	        	ArrayList<RenatalHouseListBean> loadedHouses;

	            @Override
	            public void doInBackground() {
	            	loadedHouses = new ArrayList<RenatalHouseListBean>();
	            }

	            @Override
	            public void onPostExecute() {
	            	refreshLayout.refreshComplete();
	                // An empty page shows the toast; a non-empty one is appended and page moves
	                // forward by one.
	                if (loadedHouses.size() == 0) {
	                    ToastUtil.showToast("已全部加载!");
	            } else {
	                    houses.addAll(loadedHouses);
	                    houseAdapter.notifyDataSetChanged();
	                    page++;
	                }
	                loadedHouses = null;
	            }
	        });
	    }
	
	/**
	 * Saves the keyword and ignores the outcome; onPostExecute does nothing with result.
	 */
	private void saveSearchHistory(final String userId, final String keyword) {
		new BackgroundTask().execute(new TaskCallback() {
			ApiResult result;

			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().addRentalSearchHistory(userId, keyword);
			}

			@Override
			public void onPostExecute() {

			}
		});
	}

	/**
	 * Works with any activity. It hides the keyboard only when a focused view with a window token
	 * exists; otherwise it does nothing.
	 */
	public static void hideKeyboard(Activity activity) {
		// 隐藏软键盘
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
