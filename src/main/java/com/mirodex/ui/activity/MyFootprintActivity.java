/*
 * Shows the user's footprint in two tabs, browsing history and search history, each filled by its
 * own API call into its own ListView, with one shared empty-state layout. initExtras resolves
 * userId and loads the browsing tab. Tapping a tab restyles both tab headers, sets
 * searchTabSelected, reloads that tab and rebinds its item click listener. Both loaders share the
 * loading dialog and the three views whose visibility they toggle, and each checks
 * searchTabSelected on completion. Item clicks route by the record's category id to a detail or
 * search screen, and a drop-down menu offers message, home and exit actions.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.BrowsingAdapter;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.NewHouseSearchAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.JsonTitleBean;
import com.mirodex.bean.NewHouseSearchBean;
import com.mirodex.bean.ShowBrowsingBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.popup.WindowHelper;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要功能：我的足迹页面活动
 */
public class MyFootprintActivity extends BaseActivity {
	// 调用接口参数
	private String userId;
	/**
	 * After a load completes, at most one of these two lists is visible.
	 */
	private ListView viewHistoryListView;
	private ListView searchHistoryListView;
	/**
	 * Replaced on each load; the browsing item click indexes into this list, so it must match what
	 * the adapter shows.
	 */
	private ArrayList<ShowBrowsingBean> viewHistoryList;
	private ArrayList<NewHouseSearchBean> searchHistoryList;
	private BrowsingAdapter viewHistoryAdapter;
	private NewHouseSearchAdapter searchHistoryAdapter;
	/**
	 * Shown instead of either list when the current tab's result is null or empty.
	 */
	private LinearLayout emptyView;
	private boolean hasData;

	private ImmersionBar immersionBar;

	@Bind(R.id.tv_view_history)
	TextView tvViewHistory;
	@Bind(R.id.v_view_history)
	View vViewHistory;

	@Bind(R.id.tv_search_history)
	TextView tvSearchHistory;
	@Bind(R.id.v_search_history)
	View vSearchHistory;

	@Bind(R.id.iv_menu)
	ImageView ivMenu;
	/**
	 * The order matters: the icon switch in convert and the click switch in showMenuPopup both
	 * rely on positions 0, 1 and 2.
	 */
	private List<String> menuTitles;
	private PopupWindow menuPopup;

	/**
	 * Used only for the browsing list; the search list inflates its own header.
	 */
	private View headerView;
	private boolean isFirstLoad;
	private int cityId;
	private String[] urlSegments;
	private boolean isVisible = false;
	private String cityPinyin;
	/**
	 * Counts taps on the search tab; only the first tap adds a header.
	 */
	private int searchHistoryClickCount = 0;
	/**
	 * Set by a browsing item click just before the forum branch of the same click reads it.
	 */
	private String topicId;
	private String lastUrl;
	/**
	 * Read by both loaders when they finish to decide whether their result still belongs to the
	 * visible tab.
	 */
	private boolean searchTabSelected = false;

	/************************** 标准初始化方法 *************** begin ****************/

	public MyFootprintActivity() {
		// Read once at construction with 0 as the default, so a later change to the preference is
		// not seen by this instance.
		cityId = PreferenceUtils.get("cityID", 0);
		isVisible = false;
		menuTitles = Arrays.asList("消息", "首页", "我的");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_footprint);
		// Must come after setContentView, because binding looks the views up in the layout just
		// set.
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		// These lookups need the layout from initView to be set already.
		viewHistoryListView = (ListView) findViewById(R.id.lv_follow_content);
		searchHistoryListView = (ListView) findViewById(R.id.lv_follow_content02);
		emptyView = (LinearLayout) findViewById(R.id.ll_not_found);
		// Inflated with no parent so it can be added as a header to the browsing list.
		headerView = getLayoutInflater().inflate(R.layout.myfootprint, null);
		// 初始化沉浸栏
		initImmersionBar();
	}

	/**
	 * 初始化沉浸式栏
	 */
	private void initImmersionBar() {
		immersionBar = ImmersionBar.with(this);
		// Gives a white status bar with dark text, with content laid out below the bar.
		immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where initImmersionBar never ran.
		if (immersionBar != null) {
			immersionBar.destroy();
		}
	}

	/**
	 * 我的楼盘页面发送通知
	 * 
	 * @param isLogout
	 */
	private void postUserModule(boolean isLogout) {
		CommonModule commonModule = new CommonModule();
		commonModule.setIsLogout(isLogout);

		UserBean user = AppDataCache.getInstance().getUser();
		if (null != user) {

			commonModule.setUserNum(user.getNickName());

			String avatarUrl = user.getAvatarUrl();
			String newImageUrl = null;
			if (avatarUrl.contains(",") && avatarUrl.contains("pc_source")) {
				String[] split = avatarUrl.split(",");
				String s = split[2];
				String[] split1 = s.split("\"");
				newImageUrl = split1[3];

			} else {
				String[] split = avatarUrl.split(",");
				if (null != split && split.length > 1) {
					String s = split[1];
					String[] split1 = s.split("\"");
					newImageUrl = split1[3];
				}
			}

			if (null != newImageUrl) {
				commonModule.setHeadImageview(newImageUrl);
			}

			EventBus.getDefault().post(commonModule);
		} else {
			ToastUtil.showToast("网络连接异常");
			return;
		}
	}

	/**
	 * 浏览历史加载头
	 */
	private void addViewHistoryHeader() {
		// The header stays for 3000 ms and is then removed; while it is present, item positions
		// shift by one, which the click listener corrects with getHeaderViewsCount.
		if (null != viewHistoryListView) {
			viewHistoryListView.addHeaderView(headerView);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					viewHistoryListView.removeHeaderView(headerView);
				}
			}, 3000);
		}
	}
    /**
	 * 搜索历史加载头
	 */
	private void addSearchHistoryHeader() {
		if (null != searchHistoryListView) {
			// A new view is inflated because headerView may already be attached to the browsing
			// list, and one view cannot sit in two parents.
			final View searchHeaderView = getLayoutInflater().inflate(R.layout.myfootprint, null);
			searchHistoryListView.addHeaderView(searchHeaderView);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					searchHistoryListView.removeHeaderView(searchHeaderView);
				}
			}, 3000);
		}
	}

	/**
	 * Third-party users take their id from getThirdBean, others from the user itself; userId must
	 * be set before loadViewHistory, whose background call reads it.
	 */
	@Override
	protected void initExtras(Bundle savedInstanceState) {
		UserBean user = AppDataCache.getInstance().getUser();
		if (user.isThirdUser()) {
			userId = user.getThirdBean().getUserid();
		} else {
			userId = user.getUserid();
		}

		addViewHistoryHeader();
		loadViewHistory();
		setViewHistoryClickListener();
	}

	/************************** 标准初始化方法 *************** end ****************/

	/************************** 足迹浏览视图 *************** begin ****************/

	/***
	 * 加载足迹浏览记录数据
	 */
	private void loadViewHistory() {
		// The loading dialog shown here is dismissed first thing in onPostExecute, so it closes
		// even when the result is dropped.
		ToastUtil.showLoading(MyFootprintActivity.this,"");
		new BackgroundTask().execute(new TaskCallback() {

			// Carries the API response from doInBackground to onPostExecute.
			private ApiResult result;

			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().getFootprintList(userId);
			}

			@Override
			public void onPostExecute() {
				ToastUtil.dismissLoading();
				if (searchTabSelected) {
					return;
				}

				viewHistoryList = (ArrayList<ShowBrowsingBean>) result.getData();

				// Both loaders toggle the same three views, so a result for the tab no longer
				// selected is dropped.
				if (viewHistoryList != null && !viewHistoryList.isEmpty()) {
					emptyView.setVisibility(View.GONE);
					viewHistoryListView.setVisibility(View.VISIBLE);
					searchHistoryListView.setVisibility(View.GONE);
					// The adapter is created once; later loads hand it the new list instead of
					// building another.
					if (viewHistoryAdapter == null) {
						viewHistoryAdapter = new BrowsingAdapter(
								MyFootprintActivity.this, viewHistoryList);
						viewHistoryListView.setAdapter(viewHistoryAdapter);
					} else {
						viewHistoryAdapter.setBrowsings(viewHistoryList);
						// getAdapter can return a header wrapper rather than the adapter itself;
						// in that case the adapter is set again, otherwise a notify is enough.
						if (viewHistoryListView.getAdapter() != viewHistoryAdapter) {
							viewHistoryListView.setAdapter(viewHistoryAdapter);
						} else {
							viewHistoryAdapter.notifyDataSetChanged();
						}
					}
				} else {
					// A null or empty result hides both lists and shows the empty layout.
					emptyView.setVisibility(View.VISIBLE);
					viewHistoryListView.setVisibility(View.GONE);
					searchHistoryListView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 设置历史记录 item 点击事件
	 */
	private void setViewHistoryClickListener() {
		// Called on every tap of the browsing tab; each call replaces the previous listener, so
		// only one is ever active.
		viewHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// With the header present, position 1 gives index 0; a tap on the header
						// itself (position 0) gives -1 and is ignored.
						int index = position - viewHistoryListView.getHeaderViewsCount();
						if (index < 0) {
							return;
						}
						ShowBrowsingBean browsing = viewHistoryList.get(index);

						String catagoryId = browsing.getCatagoryId();
						String url = browsing.getUrl();
						// Forum entries take topicId from the second '-' separated piece of the
						// last path segment. For "a//h/t-123-1", splitting "t-123-1" on '-' gives
						// ["t", "123", "1"], so topicId is "123".
						if (catagoryId.equals("0004")
								|| catagoryId.equals("00041")
								|| catagoryId.equals("00042")) {
							if (url.contains("//")) {
								String[] split = url.substring(url.lastIndexOf("/") + 1).split("-");
								topicId = split[1];
							}
						} else {
							if (url.contains("http://house.m.homesite.example/")
									|| url.contains("http://oldhouse.m.homesite.example/")
									|| url.contains("http://zufang.m.homesite.example/")) {
								String str = url.split("//")[1];

								urlSegments = str.split("/");
								cityPinyin = urlSegments[1];
							}
						}
					

						if (browsing.getCatagoryId().equals("0001")) {
							String str = browsing.getUrl().
									substring(browsing.getUrl().indexOf("/") + 2,
											browsing.getUrl().indexOf("."));
							Intent intent = new Intent(MyFootprintActivity.this,
									DetailsActivity.class);
							intent.putExtra("tag", 0);
							intent.putExtra("haveTitle", false);
							intent.putExtra("pinyin", str);
							CommonUtils.startActivityIntentSlide(MyFootprintActivity.this, intent);
						} else if (browsing.getCatagoryId().equals("0002")
								|| browsing.getCatagoryId().equals("00021")) {
							// Both of these ids open the detail screen in mode 2 with a title,
							// keyed by the record's id.
							Intent intent = new Intent(MyFootprintActivity.this,
									DetailsActivity.class);
							intent.putExtra("tag", 2);
							intent.putExtra("haveTitle", true);
							intent.putExtra("secondary_id", browsing.getId());
							CommonUtils.startActivityIntentSlide(MyFootprintActivity.this, intent);
						} else if (browsing.getCatagoryId().equals("00022")) {

							// This id opens the referer page, while "0003" below opens the
							// record's own url; both use mode 8 with no title.
							Intent intent = new Intent(MyFootprintActivity.this,
									DetailsActivity.class);
							intent.putExtra("url", browsing.getReferer());
							intent.putExtra("tag", 8);
							intent.putExtra("haveTitle", false);
							CommonUtils.startActivityIntentSlide(MyFootprintActivity.this, intent);
						} else if (browsing.getCatagoryId().equals("0003")) {
							// 租房资讯详情
							Intent intent = new Intent(MyFootprintActivity.this,
									DetailsActivity.class);
							intent.putExtra("url", url);
							intent.putExtra("tag", 8);
							intent.putExtra("haveTitle", false);
							CommonUtils.startActivityIntentSlide(MyFootprintActivity.this, intent);
						} else if (browsing.getCatagoryId().equals("0004")
								|| browsing.getCatagoryId().equals("00041")
								|| browsing.getCatagoryId().equals("00042")) {
							// The record title holds JSON, which Gson parses to take the post
							// subject from its head; the tid comes from the topicId this same
							// click parsed from the url.
							ForumBean forumPost = new ForumBean();
							String title = browsing.getTitle();
							JsonTitleBean jsonTitleBean = new com.google.gson.Gson()
									.fromJson(title, JsonTitleBean.class);
							forumPost.setSubject(jsonTitleBean.getHead());
							forumPost.setTid(Long.parseLong(topicId));

							Intent intent = new Intent(MyFootprintActivity.this,
									ForumPostsDetailActivity.class);

							Bundle bundle = new Bundle();
							bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, forumPost);
							// Marks the detail screen as opened from history.
							bundle.putBoolean(ForumPostsDetailActivity.EXTRA_IS_HISTORY_FORWARD, true);
							intent.putExtras(bundle);
							CommonUtils.startActivityIntentSlide(MyFootprintActivity.this, intent);
						}
					}
				});
	}

	/************************** 足迹浏览视图 *************** end ****************/

	/********************** 搜索历史视图 ******************* begin *************/

	/**
	 * 加载足迹搜索历史记录数据
	 */
	private void loadSearchHistory() {
		ToastUtil.showLoading(MyFootprintActivity.this,"");
		new BackgroundTask().execute(new TaskCallback() {

			private ApiResult result;

			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().getSearchFootprintList(userId);
			}

			@Override
			public void onPostExecute() {
				ToastUtil.dismissLoading();
				// The reverse of the browsing loader's check: this result is used only while the
				// search tab is selected.
				if (!searchTabSelected) {
					return;
				}

				searchHistoryList = (ArrayList<NewHouseSearchBean>) result.getData();

				if (searchHistoryList != null && !searchHistoryList.isEmpty()) {
					emptyView.setVisibility(View.GONE);
					viewHistoryListView.setVisibility(View.GONE);
					searchHistoryListView.setVisibility(View.VISIBLE);
					if (searchHistoryAdapter == null) {
						searchHistoryAdapter = new NewHouseSearchAdapter(
								MyFootprintActivity.this, searchHistoryList);
						searchHistoryListView.setAdapter(searchHistoryAdapter);
					} else {
						// Same reuse-or-reset adapter logic as the browsing loader.
						searchHistoryAdapter.setItems(searchHistoryList);

						if (searchHistoryListView.getAdapter() != searchHistoryAdapter) {
							searchHistoryListView.setAdapter(searchHistoryAdapter);
						} else {
							searchHistoryAdapter.notifyDataSetChanged();
						}
					}
				} else {
					emptyView.setVisibility(View.VISIBLE);
					viewHistoryListView.setVisibility(View.GONE);
					searchHistoryListView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 设置搜索历史项的点击事件
	 */
	private void setSearchHistoryClickListener() {
		// Replaced on every tap of the search tab, like the browsing listener.
		searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Without a network connection a tap does nothing and shows no message.
						if(CommonUtils.isNetworkAvailable()){
							int index = position - searchHistoryListView.getHeaderViewsCount();
							if (index < 0) {
								return;
							}
							NewHouseSearchBean houseSearch = searchHistoryList.get(index);
							String keyWord = houseSearch.getKeyWord();
							// The category id picks the search screen; the keyword and the
							// isVisible flag go to each of them.
							if (houseSearch.getCatagoryId().equals("0001")) {

								// 新房搜索结果页
								Intent intent = new Intent(MyFootprintActivity.this,
										SearchActivity.class);
								intent.putExtra("keyWord", keyWord);
								intent.putExtra("isVisible", isVisible);
								intent.putExtra("cityID", cityId);
								CommonUtils.startActivityIntentSlide(MyFootprintActivity.this, intent);
							} else if (houseSearch.getCatagoryId().equals("0002")
									|| houseSearch.getCatagoryId().equals("00021")
									|| houseSearch.getCatagoryId().equals("00022")) {
								// 二手房搜索结果页
								Intent intent = new Intent(MyFootprintActivity.this,
										SearchOldHouseActivity.class);
								// The stored city code is turned into a name and then into an
								// ordinal, since these two search screens take the ordinal rather
								// than the code the new-house search gets.
								intent.putExtra("oldCityId", CommonUtils.getCityOrdinalByName(CommonUtils.getCityNameByCode(cityId)));
								intent.putExtra("keyWord", keyWord);
								intent.putExtra("isVisible", isVisible);
								CommonUtils.startActivityIntentSlide(MyFootprintActivity.this, intent);
							} else if (houseSearch.getCatagoryId().equals("0003")) {
								// 租房搜索结果页
								Intent intent = new Intent(MyFootprintActivity.this,
										SearchRentalHouseActivity.class);
								intent.putExtra("rentcityId", CommonUtils.getCityOrdinalByName(CommonUtils.getCityNameByCode(cityId)));
								intent.putExtra("keyWord", keyWord);
								intent.putExtra("isVisible", isVisible);
								CommonUtils.startActivityIntentSlide(MyFootprintActivity.this, intent);
							} else if (houseSearch.getCatagoryId().equals("0004")) {

								// 论坛搜索结果页
								Intent intent = new Intent(MyFootprintActivity.this,
										ForumSearchActivity.class);
								intent.putExtra("keyWord", keyWord);
								intent.putExtra("isVisible", isVisible);
								CommonUtils.startActivityIntentSlide(MyFootprintActivity.this, intent);
							}

						}


					}
				});
	}

	/********************** 搜索历史视图 ********************* end *************/

	/********************* 基本点击事件处理 ********************** begin *************/

	@OnClick({ R.id.iv_back, R.id.ll_view_history, R.id.ll_search_history,
			R.id.iv_menu })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			CommonUtils.finishActivityLeft(this);
			break;
		case R.id.iv_menu:
			showMenuPopup();
			break;
		case R.id.ll_view_history:
			tvViewHistory.setTextColor(Color.parseColor("#1B6BD2"));
			tvSearchHistory.setTextColor(Color.parseColor("#999999"));
			vViewHistory.setVisibility(View.VISIBLE);
			vSearchHistory.setVisibility(View.GONE);
			// The flag is set before the reload, so a search-history result that arrives later is
			// dropped by its own check.
			searchTabSelected = false;
			loadViewHistory();
			setViewHistoryClickListener();
			break;
		case R.id.ll_search_history:
			tvViewHistory.setTextColor(Color.parseColor("#999999"));
			tvSearchHistory.setTextColor(Color.parseColor("#1B6BD2"));
			vViewHistory.setVisibility(View.GONE);
			vSearchHistory.setVisibility(View.VISIBLE);
			searchTabSelected = true;
			// Adds the search header only on the first tap, so repeated taps do not stack headers.
			if (searchHistoryClickCount <= 0) {
				addSearchHistoryHeader();
			}
			searchHistoryClickCount++;
			loadSearchHistory();
			setSearchHistoryClickListener();
			break;
		}
	}

	/**
	 * 功能标题栏点击事件处理
	 */
	private void showMenuPopup() {
		WindowHelper.dimWindow(this);
		View contentView = View.inflate(this, R.layout.pop_forum_menu,
				null);
		ListView lvPosts = (ListView) contentView.findViewById(R.id.lv_posts_type);
		// Fixed size of 120 by 125 dp, converted to pixels for this screen.
		menuPopup = new PopupWindow(contentView,
				DensityUtil.dip2px(MyFootprintActivity.this, 120f),
				DensityUtil.dip2px(MyFootprintActivity.this, 125f));
		// 点击外部可消失
		menuPopup.setFocusable(true);
		// 软键盘弹出时调整大小
		menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// A background drawable is set so the popup can close when the user taps outside it.
		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				android.R.color.transparent));
		// Placed 90 dp to the left of ivMenu and 10 dp below it, so it opens toward the screen's
		// inside.
		menuPopup.showAsDropDown(ivMenu, DensityUtil.dip2px(MyFootprintActivity.this, -90f),
				DensityUtil.dip2px(MyFootprintActivity.this, 10f));
		// The dim applied at the start of this method is undone only here, so every way of
		// closing must go through dismiss.
		menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowHelper.restoreWindow(MyFootprintActivity.this);
			}
		});
		lvPosts.setAdapter(new CommonAdapter<String>(this, menuTitles,
				R.layout.item_pop_menu) {

			@Override
			public void convert(ViewHolder holder, String item, int position) {
				TextView tv = (TextView) holder.findView(R.id.tv_name);
				final ImageView imageView = (ImageView) holder.findView(R.id.iv_icon);
				// Icons follow the order of menuTitles; a position outside 0 to 2 would keep
				// whatever icon the layout has.
				switch (position) {
				case 0:
					imageView.setImageResource(R.mipmap.icon_message);
					break;
				case 1:
					imageView.setImageResource(R.mipmap.icon_homepage);
					break;
				case 2:
					imageView.setImageResource(R.mipmap.icon_mine);
					break;
				}

				tv.setText(item);
			}
		});
		lvPosts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dismissing first also restores the dimmed window through the dismiss listener,
				// before any navigation starts.
				menuPopup.dismiss();
				switch (position) {
				case 0:
					// The message list needs a login; otherwise the login screen opens with
					// EXTRA_MESSAGE set.
					if (AppDataCache.getInstance().isLogin()) {
						CommonUtils.startActivitySlide(MyFootprintActivity.this,
								IMDisplayListActivity.class);
					} else {
						Intent intent = new Intent(MyFootprintActivity.this,
								LoginNewActivity.class);
						intent.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
						CommonUtils.startActivityIntentSlide(MyFootprintActivity.this, intent);
					}
					break;
				case 1:
					//发送事件打开首页
					EventBus.getDefault().post(
							new EventBusBean("homepage"));
					// 结束本页面
					CommonUtils.finishActivityLeft(MyFootprintActivity.this);
					break;
				case 2:
					// The third item only closes this screen.
					CommonUtils.finishActivityLeft(MyFootprintActivity.this);
					break;
				}

			}
		});
	}

	/********************* 基本点击事件处理 ********************** end *************/

}
