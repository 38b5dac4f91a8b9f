/*
 * Shows the posts of one forum section, reached with either a parcelable "forum_plate" section or
 * a numeric "fid" string extra. loadPlate fetches the section's categories and moderators in the
 * background, puts a synthetic "全部" category with cid -1 at index 0, and then calls loadPosts for
 * page 1 of that category. loadPosts builds the posts adapter on its first success and later
 * either replaces or appends its list, depending on the mode string. currentCategory, pageNumber,
 * sortType and selectedCategoryIndex are shared by refresh, load-more, the sort tabs and the
 * category popup. Each of these dereferences currentCategory, so each needs a finished loadPlate
 * before it runs.
 */
package com.mirodex.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.ForumMainAdapter;
import com.mirodex.adapter.ForumMenuAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.ForumMainBean;
import com.mirodex.bean.ForumMenuBean;
import com.mirodex.bean.ForumPlateHeaderCategory;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.bean.ModeratorBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.popup.WindowHelper;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛版块列表页
 */
public class ForumPlateListActivity extends BaseActivity implements View.OnClickListener,ForumMainAdapter.OnAttachImageClickListener,ForumMainAdapter.OnSortChangeListener {

	private final static String TAG = "ForumPlateListActivity";

	// intent参数: 论坛版块id
	public final static String EXTRA_FID = "fid";

	/**
	 * Used when starting the publish screen; onActivityResult refreshes the list only when that
	 * screen returns RESULT_OK with this code.
	 */
	public final static int REQUEST_CODE_PUBLISH = 100;
	/** DrawerLayout */
	private DrawerLayout drawerLayout;
	/** 目录ListView */
	private ListView menuListView;
	/** 内容区域 */
	private LinearLayout contentLayout;
	/* 搜索 */
	private ImageView searchButton;
	/* 目录 */
	private ImageView menuButton;
	/* 返回 */
	private LinearLayout backButton;
	/* 页面标题 */
	private TextView titleView;
	/** 默认 排序 */
	private TextView defaultTab;
	/** 精华 排序*/
	private TextView marrowTab;
	/** 筛选下拉按钮 */
	private LinearLayout dropLayout;

	/** 筛选布局 */
	private LinearLayout filterLayout;

	/** 下拉刷新 */
	private RefreshLayout refreshLayout;

	/** 帖子列表View */
	private ListView postsListView;
	private ImageView editButton;

	/** 帖子列表Adapter */
	private ForumMainAdapter postsAdapter;

	/** 当前的版块 */
	private ForumSecMenuBean selectedForum;

	/** 板块的分类 */
	private List<ForumPlateHeaderCategory> categories;

	/**当前选中的分类 */
	private ForumPlateHeaderCategory currentCategory;

	/** 筛选条件可见 */
	private boolean filterVisible;

	/** 论坛列表菜单列表 */
	private ArrayList<ForumMenuBean> menuData;

	/**论坛列表菜单适配器 */
	private ForumMenuAdapter menuAdapter;

	/** 帖子sort_by列表 */
	private String sortTypes[]=new String[]{"default","newest","marrow"};

	/**
	 * Passed as sortBy to every loadPosts call and kept across category changes; onSortChanged
	 * replaces it with an entry of sortTypes.
	 */
	private String sortType="default";

	/**
	 * A new popup is built on each showMenuPopup call; its item clicks and the offline path
	 * dismiss it.
	 */
	private PopupWindow menuPopup;

	/**
	 * One-based page index. Load-more advances it before the request and steps it back when the
	 * result is null. A refresh, a category change, a sort change or a new section resets it to 1.
	 */
	private int pageNumber=1;

	/**
	 * Index into categories that the popup highlights; 0 is the synthetic "全部" entry.
	 */
	private int selectedCategoryIndex=0;

	/**
	 * Handed to ForumMainAdapter when that adapter is built, so a new list only shows up after the
	 * adapter is recreated.
	 */
	private List<ModeratorBean> moderators=new ArrayList<>();

	@Override
	protected void initView() {

		// The layout set here supplies every view that initData looks up by id.
		setContentView(R.layout.activity_forum_plate_list);
	}

	@Override
	protected void initData() {

		drawerLayout=(DrawerLayout)findViewById(R.id.drawerLayout);
		// Locked closed, so swipe gestures do not open the drawer; the menu item handler closes it
		// explicitly after a pick.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		menuListView = (ListView) findViewById(R.id.lv_forum_menu);
		contentLayout=(LinearLayout)findViewById(R.id.linlay_conents);

		searchButton=(ImageView)findViewById(R.id.iv_search);
		menuButton=(ImageView)findViewById(R.id.iv_menu);
		backButton = (LinearLayout)findViewById(R.id.linlay_back);
		titleView=(TextView)findViewById(R.id.tv_title);
		defaultTab=(TextView)findViewById(R.id.tv_default);
		marrowTab=(TextView)findViewById(R.id.tv_marrow);
		dropLayout=(LinearLayout)findViewById(R.id.linlay_drop);
		filterLayout=(LinearLayout)findViewById(R.id.linlay_filter);
		refreshLayout=(RefreshLayout)findViewById(R.id.refresh_layout);
		postsListView=(ListView)findViewById(R.id.lv_forum_posts);
		postsListView.setFooterDividersEnabled(false);
		editButton=(ImageView) findViewById(R.id.iv_edit_posts);

	}

	@Override
	protected void initListener() {

		defaultTab.setOnClickListener(this);

		marrowTab.setOnClickListener(this);

		editButton.setOnClickListener(this);

		backButton.setOnClickListener(this);
		dropLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		// One StoreHouseHeader instance serves as both the pull-down header and the load-more
		// footer.
		StoreHouseHeader header=new StoreHouseHeader(this);
		header.setTextColor(getResources().getColor(R.color.main_blue));
		header.setPadding(0, DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 20.0F));
		header.initWithString("Loading");
		refreshLayout.setFooterView(header);
		refreshLayout.setHeaderView(header);
		refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {

			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// Both handlers wait one second before loading. loadPosts also pads refresh-mode
				// requests to at least one second.
				refreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Pre-increments the shared counter, so on page 1 this requests page 2. If
						// the result is null, loadPosts decrements it back to 1.
						loadPosts(currentCategory.getFid(),currentCategory.getCid(),++pageNumber,20, sortType,"load_more");
					}
				}, 1000L);
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						// A refresh restarts at page 1 in "refresh" mode, which replaces the
						// adapter's list instead of appending to it.
						resetPageNumber();
						loadPosts(currentCategory.getFid(),currentCategory.getCid(),pageNumber,20, sortType,"refresh");
					}
				}, 1000L);
			}
		});
		postsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position indexes the adapter's list directly, so position 0 is the
				// header placeholder that loadPosts inserts.
				ForumBean forum = postsAdapter.getForumList().get(position).getForumBean();
				Intent intent=new Intent(ForumPlateListActivity.this,ForumPostsDetailActivity.class);
				Bundle bundle=new Bundle();
				bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST,forum);
				intent.putExtras(bundle);
				CommonUtils.startActivityIntentSlide(ForumPlateListActivity.this,intent);
			}
		});
		menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A TextView row closes this screen. A RelativeLayout row is a section entry whose
				// bean is stored as the tag of its tv_menu_name view.
				if(view instanceof TextView){
					finish();
				}else if(view instanceof RelativeLayout){

					// 获取点击的版块
					ForumSecMenuBean forum = (ForumSecMenuBean)view.findViewById(R.id.tv_menu_name).getTag();

					// 所有的版块中只有被点击的版块为true
					for( ForumMenuBean model:menuData) {

						for (ForumSecMenuBean bean:model.getSecMenu()) {
							// Compares by reference, so only the exact bean taken from the clicked
							// row's tag is marked checked; every other bean in menuData is
							// cleared.
							if(bean != forum) {
								bean.setIsChecked(false);
							} else {
								bean.setIsChecked(true);
							}
						}
					}
					menuAdapter.setItems(menuData);
					menuAdapter.notifyDataSetChanged();
					drawerLayout.closeDrawer(Gravity.RIGHT);
					// Reloads categories, moderators and posts for the chosen section.
					loadPlate(forum);
				}
			}
		});

	}

	/**
	 * Refetches moderators for fid and reloads posts from categories.get(0). It needs a non-empty
	 * categories list, and it leaves selectedCategoryIndex unchanged.
	 */
	private void loadModerators(final String fid){

		ToastUtil.showLoading(this,"");
		new BackgroundTask().execute(new TaskCallback() {
			private ApiResult result;
			@Override
			public void doInBackground() {
				result = HouseApi2.getInstance().getSideBannerListByFid(fid);
			}

			@Override
			public void onPostExecute() {
				// Network availability is checked only after the request has already completed.
				moderators = (List<ModeratorBean>) result.getData();
				if(CommonUtils.checkNetworkOrAlert(ForumPlateListActivity.this)) {
					currentCategory=categories.get(0);
					resetPageNumber();
					loadPosts(currentCategory.getFid(), currentCategory.getCid(), pageNumber, 20, sortType,null);
				}
			}
		});
	}

	@Override
	protected void initExtras(Bundle bundle) {
		// Section bean passed by the caller; when it is absent, the numeric fid extra is used
		// instead.
		selectedForum=getIntent().getParcelableExtra("forum_plate");

		updateTabSelection(defaultTab);

		AppDataCache cache=AppDataCache.getInstance();
		menuData= cache.getForumMenus();
		// The section menu adapter is attached only when the cache holds at least one menu group.
		if(menuData != null && !menuData.isEmpty()) {
			menuAdapter = new ForumMenuAdapter(ForumPlateListActivity.this, menuData, cache.isForumReady());
			menuListView.setAdapter(menuAdapter);
		}
		if(selectedForum==null){
			loadForumFromIntent();
			return;
		}
		loadPlate(selectedForum);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.e(TAG,"ForumPlateListActivityonNewIntent");
		// Replaces the stored intent so that getIntent and loadForumFromIntent read the new
		// extras.
		setIntent(intent);
		selectedForum=null;
		selectedForum=getIntent().getParcelableExtra("forum_plate");
		// Without a parcelable section, the fid fallback runs without clearing the previous
		// section's categories, adapter or moderators.
		if(selectedForum==null){
			loadForumFromIntent();
			return;
		}
		if(categories!=null){
			categories.clear();
		}
		// With the adapter dropped, the next successful loadPosts builds a fresh one with the
		// header row and the new moderators instead of updating the old list.
		postsAdapter=null;
		moderators.clear();
		resetPageNumber();
		loadPlate(selectedForum);
	}

	private void loadForumFromIntent(){
		// Builds a bean that carries only the fid. A missing or empty extra does nothing, and a
		// non-numeric value makes Long.parseLong throw NumberFormatException.
		String fid=getIntent().getStringExtra(EXTRA_FID);
		if(!TextUtils.isEmpty(fid)){
			ForumSecMenuBean bean=new ForumSecMenuBean();
			bean.setFid(Long.parseLong(fid));
			selectedForum=bean;
			loadPlate(bean);
		}
	}
	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
			case R.id.iv_search:
				CommonUtils.startActivitySlide(this,ForumSearchActivity.class);
				break;
			case R.id.iv_menu:
				showMenuPopup();
				break;
			case R.id.linlay_back:
				CommonUtils.finishActivityLeft(this);
				break;
			case R.id.iv_edit_posts:
				Log.e("TAG","点击了发帖1");
				if(CommonUtils.checkNetworkOrAlert(ForumPlateListActivity.this)){

					// Disabled so repeated taps can't start several ban checks at once; every path
					// through the check enables it again.
					editButton.setEnabled(false);

					final UserBean user=AppDataCache.getInstance().getUser();
					// Without a logged-in user, the login screen opens with the forward flag and
					// the button is re-enabled right away.
					if(user==null){
						intent = new Intent(ForumPlateListActivity.this, LoginNewActivity.class);
						intent.putExtra(LoginNewActivity.EXTRA_FORWARD,true);
						CommonUtils.startActivityIntentSlide(ForumPlateListActivity.this,intent);
						editButton.setEnabled(true);
					}
					else{

						new BackgroundTask().execute(new TaskCallback() {
							private ApiResult result;

							@Override
							public void doInBackground() {
								result= HouseApi2.getInstance().forbidUser(user.getUserid());
							}

							@Override
							public void onPostExecute() {

								// With no data the check is treated as inconclusive: nothing opens
								// and the button is re-enabled.
								if(result.getData()==null){
									editButton.setEnabled(true);
									return;
								}
								// A non-zero value means posting is blocked. For example, 1 shows
								// the "您已被禁言" toast, while 0 opens the publish screen.
								Boolean isForbid=((int) result.getData() != 0);
								if(isForbid){
									ToastUtil.showToast("您已被禁言");
								}
								else {
									Intent intent = new Intent(ForumPlateListActivity.this, ForumPublishPostsActivity.class);
									// The synthetic "全部" category has cid -1, so the first real
									// category at index 1 is sent instead. When only "全部" exists,
									// the publish screen gets no section or category extras.
									if(currentCategory.getCid() == -1) {
										if (categories.size() > 1) {
											intent.putExtra("fid", selectedForum.getFid());
											intent.putExtra("fname", selectedForum.getName());
											intent.putExtra("cid", categories.get(1).getCid());
											intent.putExtra("cname", categories.get(1).getName());
										}
									}else{
										intent.putExtra("fid", selectedForum.getFid());
										intent.putExtra("fname", selectedForum.getName());
										intent.putExtra("cid", currentCategory.getCid());
										intent.putExtra("cname", currentCategory.getName());
									}
									CommonUtils.startActivityForResultSlide(ForumPlateListActivity.this, intent, REQUEST_CODE_PUBLISH);
								}
								editButton.setEnabled(true);
							}
						});
					}
				}
				break;
			case R.id.linlay_drop:
				toggleFilter();
				break;
			case R.id.tv_default:
			case R.id.tv_marrow:
				updateTabSelection((TextView) v);
				// The default tab maps to sortTypes[0] ("default") and the marrow tab to
				// sortTypes[2] ("marrow").
				onSortChanged(v == defaultTab ? 0 : 2);
				break;
		}
	}

	private void showMenuPopup(){
		// The window is dimmed here and restored by the dismiss listener below, so every dismiss
		// path undoes the dimming.
		WindowHelper.dimWindow(this);
		View view=View.inflate(this, R.layout.pop_forum_menu,null);
		ListView listView=(ListView)view.findViewById(R.id.lv_posts_type);
		// 当分类不超过5个时,高度根据数量自动调整,超过5个时,固定高度
		if(categories.size()<=5) {
			menuPopup = new PopupWindow(view, DensityUtil.dip2px(this,130.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
			listView.setVerticalScrollBarEnabled(false);
		} else {
			menuPopup = new PopupWindow(view, DensityUtil.dip2px(this,130.0F), DensityUtil.dip2px(this,220.0F));
			listView.setVerticalScrollBarEnabled(true);
		}

		menuPopup.setFocusable(true);
		menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
		// Anchored to the top right of the decor view, 12dp in from the edge and 70dp down.
		menuPopup.showAtLocation(getWindow().getDecorView(),Gravity.RIGHT|Gravity.TOP, DensityUtil.dip2px(this,12.0F), DensityUtil.dip2px(this, 70.0F));
		menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowHelper.restoreWindow(ForumPlateListActivity.this);
			}
		});

		listView.setAdapter(new CommonAdapter<ForumPlateHeaderCategory>(this,categories,R.layout.item_pop_forum_menu) {
			@Override
			public void convert(ViewHolder holder, ForumPlateHeaderCategory item, final int position) {
				TextView textView = (TextView)holder.findView(R.id.tv_title);
				textView.setText(item.getName());
				// Only the row at selectedCategoryIndex gets the blue-on-light highlight; the
				// other rows use the gray selector.
				if (position == selectedCategoryIndex) {
					textView.setBackgroundColor(Color.parseColor("#F4F9FF"));
					textView.setTextColor(Color.parseColor("#1B6BD3"));
				} else{
					textView.setBackgroundResource(R.drawable.selector_text_bg_gray_2_blue);
					textView.setTextColor(Color.parseColor("#666666"));
				}
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// When offline, the popup closes without changing the selected category or
						// the page.
						if (!CommonUtils.checkNetworkOrAlert(ForumPlateListActivity.this)) {
							menuPopup.dismiss();
							return;
						}

						// Stored so the next popup highlights this row; the page restarts at 1 for
						// the new category.
						selectedCategoryIndex=position;
						currentCategory = categories.get(position);
						resetPageNumber();
						loadPosts(currentCategory.getFid(),currentCategory.getCid(),pageNumber,20, sortType,null);
						menuPopup.dismiss();
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==Activity.RESULT_OK&&requestCode==REQUEST_CODE_PUBLISH){
			// Waits one second after the publish screen returns, then triggers the list refresh
			// through refreshLayout.
			refreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshLayout.autoRefresh();
				}
			},1000L);
		}
	}

	/**
	 * 加载版块信息和帖子列表
	 */
	private void loadPlate(final ForumSecMenuBean forum){

		ToastUtil.showLoading(this,"");
		// The category and moderator requests run one after the other on the background thread,
		// and the results are applied together on completion.
		new BackgroundTask().execute(new TaskCallback() {
			private com.mirodex.api.ApiResult categoryResult;
			private ApiResult moderatorResult;
			@Override
			public void doInBackground() {
				HouseApi2 api = HouseApi2.getInstance();
				categoryResult = api.getCateInfo(String.valueOf(forum.getFid()));
				moderatorResult = api.getSideBannerListByFid(String.valueOf(forum.getFid()));
			}

			@Override
			public void onPostExecute() {
				// The category result is read as an array holding the category list at index 0 and
				// the section name at index 1; an empty name falls back to "版块页".
				Object[] data=(Object[]) categoryResult.getData();
				String forumName =(String)data[1];
				titleView.setText(TextUtils.isEmpty(forumName)?"版块页":forumName);
				categories=(List<ForumPlateHeaderCategory>)data[0];
				if(categories==null){
					categories=new ArrayList<>();
				}
				ForumPlateHeaderCategory category=new ForumPlateHeaderCategory();
				category.setFid(forum.getFid());
				category.setCid(-1);
				category.setName("全部");
				// After this insert, categories always has "全部" at index 0. The popup, the default
				// selection and the publish extras rely on that position.
				categories.add(0,category);
				moderators = (List<ModeratorBean>) moderatorResult.getData();
				// When online, the loading dialog shown above stays up until loadPosts dismisses
				// it; when offline, it is dismissed here.
				if(CommonUtils.checkNetworkOrAlert(ForumPlateListActivity.this)) {
					currentCategory=categories.get(0);
					selectedCategoryIndex=0;
					resetPageNumber();
					loadPosts(currentCategory.getFid(), currentCategory.getCid(), pageNumber, 20, sortType,null);
				} else {
					ToastUtil.dismissLoading();
				}
			}
		});
	}

	/**
	 * 加载帖子列表
	 * @param pageIndex : 加载的第几页
	 * @param pageSize ：每次请求数量
	 * @param refresh : 加载方式, null、"refresh" 或 "load_more"
	 */
	private void loadPosts(final long fid,final long cid,final int pageIndex, final int pageSize, final String sortBy, final String refresh){
		// Only the null mode shows the modal loading dialog; refresh modes rely on the pull
		// indicator.
		if(refresh==null){
			ToastUtil.showLoading(this,null);
		}
		new BackgroundTask().execute(new TaskCallback() {
			private ApiResult result;
			@Override
			public void doInBackground() {
				long start=System.currentTimeMillis();
				result = HouseApi2.getInstance().getForumPostList(fid,cid,pageIndex,pageSize,sortBy);
				long time=System.currentTimeMillis()-start;
				// Pads refresh-mode requests to at least one second. For example, a 300 ms
				// response sleeps 700 ms before onPostExecute runs.
				if (time < 1000L && refresh != null) {
					SystemClock.sleep(1000L - time);
				}
			}

			@Override
			public void onPostExecute() {
				if (result==null) {
					Toast.makeText(ForumPlateListActivity.this,"请切换网络后重试",Toast.LENGTH_SHORT).show();
					if(refresh==null) {
						ToastUtil.dismissLoading();
					}else{
						refreshLayout.refreshComplete();
						// Undoes the pre-increment from onLoadMoreBegin so the next load-more asks
						// for the same page again.
						if(refresh=="load_more") pageNumber--;
					}
				} else {
					List<ForumMainBean> posts = (List<ForumMainBean>) result.getData();
					if (posts == null) {
						posts = new ArrayList<ForumMainBean>();
					}
					// Placeholder object inserted at index 0 of every replaced list, so the
					// adapter's first row is its header rather than a post.
					ForumMainBean headerItem = new ForumMainBean();
					// The first successful load builds the adapter and registers this activity for
					// sort changes and attachment clicks.
					if (postsAdapter == null) {
						posts.add(0, headerItem);
						postsAdapter = new ForumMainAdapter(ForumPlateListActivity.this,posts,ForumMainAdapter.MODE_BANNER_PLATE_POSTS,moderators);
						postsAdapter.setOnSortChangeListener(ForumPlateListActivity.this);
						postsAdapter.setOnAttachClickListener(ForumPlateListActivity.this);
						postsListView.setAdapter(postsAdapter);
					} else {
						if(refresh!=null){
							if(refresh=="refresh") {
								posts.add(0, headerItem);
								postsAdapter.updateForumList(posts);
							}
							// Load-more appends only the new posts, without a header, to the
							// adapter's existing list; an empty page shows the completion toast
							// instead.
							if(refresh=="load_more") {
								if (posts.isEmpty()) {
									ToastUtil.showToast(ForumPlateListActivity.this.getResources().getString(R.string.refresh_compelte));
								} else {
									postsAdapter.getForumList().addAll(posts);
								}
							}
						}else{
							posts.add(0, headerItem);
							postsAdapter.updateForumList(posts);

							// A list holding only the header means the category has no posts, so
							// the completion toast is shown.
							if(posts.size()==1&&posts.get(0)==headerItem){
								ToastUtil.showToast(ForumPlateListActivity.this.getResources().getString(R.string.refresh_compelte));
							}
						}
						postsAdapter.notifyDataSetChanged();
					}

					// Initial, category and sort loads scroll back to the top and close the
					// dialog; refresh modes end the pull indicator instead.
					if(refresh==null) {
						postsListView.setSelection(0);
						ToastUtil.dismissLoading();
					}else{
						refreshLayout.refreshComplete();
					}
				}
			}
		});
	}

	/**
	 * 筛选条件
	 */
	private void toggleFilter() {
		// The drop and tab clicks stay disabled for the 300 ms animation so a second toggle can't
		// start from a mid-animation translation.
		dropLayout.setClickable(false);
		defaultTab.setClickable(false);
		marrowTab.setClickable(false);
		ObjectAnimator translationAnimator;
		if (filterVisible) {
			// Moves the panel by exactly its own height from its current translation. For a 120 px
			// panel at 0, showing it animates to 120 and the next toggle animates back to 0.
			translationAnimator = ObjectAnimator.ofFloat(filterLayout, "translationY", filterLayout.getTranslationY(), filterLayout.getTranslationY() - filterLayout.getHeight());
		} else {
			translationAnimator = ObjectAnimator.ofFloat(filterLayout, "translationY", filterLayout.getTranslationY(), filterLayout.getTranslationY() + filterLayout.getHeight());
		}
		filterVisible = !filterVisible;
		translationAnimator.setDuration(300);
		translationAnimator.start();
		translationAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				dropLayout.setClickable(true);
				defaultTab.setClickable(true);
				marrowTab.setClickable(true);
			}
		});
	}

	/**
	 * 更新选项卡
	 */
	private void updateTabSelection(TextView selectedTab) {

		// Only colors change here: defaultTab gets the selected color, and any other argument
		// highlights marrowTab.
		int selectedColor = Color.parseColor("#4CA4E9");
		int normalColor = Color.parseColor("#999999");

		if (selectedTab == defaultTab) {
			defaultTab.setTextColor(selectedColor);
			marrowTab.setTextColor(normalColor);

		} else {
			defaultTab.setTextColor(normalColor);
			marrowTab.setTextColor(selectedColor);
		}
	}

	private void resetPageNumber() {
		pageNumber = 1;
	}

	/**
	 * 切换排序
	 */
	@Override
	public void onSortChanged(int selectedIndex) {
		// Also called by the adapter through OnSortChangeListener. selectedIndex indexes sortTypes
		// (0 default, 1 newest, 2 marrow), and the posts reload from page 1 in the current
		// category.
		sortType=sortTypes[selectedIndex];
		resetPageNumber();
		loadPosts(currentCategory.getFid(),currentCategory.getCid(),pageNumber,20, sortType,null);
	}

	/**
	 * 帖子中附件点击
	 */
	@Override
	public void onAttachImageClick(int position) {
		// Reads the adapter's list at position minus one, then opens that post's detail screen the
		// same way a row click does.
		ForumBean forum = postsAdapter.getForumList().get(position-1).getForumBean();
		Intent intent=new Intent(this,ForumPostsDetailActivity.class);
		Bundle bundle=new Bundle();
		bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST,forum);
		intent.putExtras(bundle);
		CommonUtils.startActivityIntentSlide(this,intent);
	}
}
