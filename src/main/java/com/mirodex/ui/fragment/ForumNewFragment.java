/*
 * Runs the forum home screen: a pull-to-refresh post list whose first row is a header placeholder,
 * plus a plate menu in the host activity's right-hand drawer. initListeners shows a loading
 * indicator and calls loadMenus. loadMenus fetches hot plates, the forum menu, user power and
 * carousel ads in the background, then passes them to loadPosts, which fetches one page of posts
 * and then builds or updates the list adapter. The fields pageIndex, advertisements, secMenus and
 * menus are shared by these loads, the refresh handler, the drawer click handler and the EventBus
 * handler. The EventBus handler re-evaluates the drawer's test menu when login state changes, and
 * the subscription registered in initListeners is removed in onDestroy.
 */
package com.mirodex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.ForumMainAdapter;
import com.mirodex.adapter.ForumMenuAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.AdvertisementBean;
import com.mirodex.bean.EventBusModule;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.ForumMainBean;
import com.mirodex.bean.ForumMenuBean;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.ForumPlateListActivity;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.activity.ForumPublishPostsActivity;
import com.mirodex.ui.activity.ForumSearchActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 论坛（主页面）
 */
public class ForumNewFragment extends BaseFragment implements View.OnClickListener, ForumMainAdapter.OnAttachImageClickListener {

    /** 主页面列表 */
    private ListView forumList;
    /** 主页面菜单按钮 */
    private ImageView menuButton;
    /** 主页面编辑帖子按钮 */
    private ImageView editPostButton;
    /** 主页面右侧菜单列表控件 */
    private ListView forumMenuList;

    /** 下拉刷新 */
    private RefreshLayout refreshLayout;

    /** 当前页码 */
    private int pageIndex = 1;

    /** 轮播图数据 */
    private ArrayList<AdvertisementBean> advertisements;

    /** 热门版块 */
    private List<ForumSecMenuBean> secMenus;
    /** 主页面菜单 */
    private ArrayList<ForumMenuBean> menus;

    /** Intent 版块参数key */
    public static final String FORUM_PLATE_KEY = "forum_plate";

    /** Intent 打开plate_list */
    public static final int REQUEST_PLATE_LIST = 99;

    /** 主页面搜索按钮 */
    private ImageView searchButton;

    /** 适配器*/
    private ForumMainAdapter forumAdapter;
    /**
     * Drawer menu adapter; it stays null until loadMenus gets a non-empty menu list from
     * AppDataCache.
     */
    private ForumMenuAdapter menuAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_forum, container, false);
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        forumList = (ListView) view.findViewById(R.id.lv_forum);
        forumList.setHeaderDividersEnabled(false);
        menuButton = (ImageView) view.findViewById(R.id.iv_menu);
        searchButton = (ImageView) view.findViewById(R.id.iv_search);
        editPostButton = (ImageView) view.findViewById(R.id.iv_edit_post);
        // The drawer menu list belongs to the host activity's layout, not this fragment's view, so
        // it is looked up through getActivity().
        forumMenuList = (ListView) getActivity().findViewById(R.id.lv_forum_menu);
    }

    @Override
    protected void initData() {
        menuButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        editPostButton.setOnClickListener(this);
        // Drawer clicks are handled by the row's view type: a TextView row only closes the drawer,
        // while a RelativeLayout row carries its ForumSecMenuBean as the tag of tv_menu_name.
        // Nothing happens if the network check fails.
        forumMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CommonUtils.checkNetworkOrAlert(getActivity())) {
                    // The cast requires the host to be MainActivity, which owns the drawer.
                    final DrawerLayout drawerLayout = ((MainActivity) getActivity()).getDrawerLayout();
                    if (view instanceof TextView) {
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                    if (view instanceof RelativeLayout) {
                        final ForumSecMenuBean secMenu = (ForumSecMenuBean) view.findViewById(R.id.tv_menu_name).getTag();
                        markSelectedMenu(secMenu);// 标记选中的MENU
                        openPlateList(secMenu); // 打开版块帖子列表
                        // Rebinding the same menus list lets the adapter redraw the checked flags
                        // that markSelectedMenu just set. This rebinding and the drawer close run
                        // 500 ms after the plate list activity has been started.
                        drawerLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                menuAdapter.setItems(menus);
                                menuAdapter.notifyDataSetChanged();
                                drawerLayout.closeDrawer(Gravity.RIGHT);
                            }
                        },500);
                    }
                }
            }
        });

        forumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The ListView position indexes the adapter's own list directly, and element 0 of
                // that list is the placeholder bean inserted by loadPosts.
                ForumMainBean forum = forumAdapter.getForumList().get(position);
                ForumBean forumBean = forum.getForumBean();
                Intent intent = new Intent(getActivity(), ForumPostsDetailActivity.class);
                Bundle b = new Bundle();
                b.putParcelable(ForumPostsDetailActivity.EXTRA_POST, forumBean);
                intent.putExtras(b);

                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });


        // One StoreHouseHeader instance serves as both the pull-down header and the pull-up
        // footer, with 20 dp of vertical padding converted to pixels.
        final StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, DensityUtil.dip2px(getActivity(), 20));
        header.initWithString("Loading");

        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        // Both callbacks wait 1000 ms before they load. onLoadMoreBegin fetches the next page,
        // and onRefreshBegin restarts from page 1 and reloads the menus.
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page number is passed, e.g. 2 after 1, and the field advances once
                        // that page arrives. Ads and hot plates from the last loadMenus are reused.
                        loadPosts(pageIndex + 1, advertisements, secMenus, "load_more");
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // loadMenus hands the field to loadPosts, so it has to be reset first, or
                        // a refresh would reload whatever page load-more last reached.
                        pageIndex = 1;
                        loadMenus("refresh");
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);// 注册事件
        // The loading indicator is dismissed in loadPosts' onPostExecute.
        ToastUtil.showLoading(getActivity(), "");
        // A null action marks the initial load: loadPosts then skips the one-second minimum wait
        // and the refreshComplete call.
        loadMenus(null); // 加载菜单以及帖子信息列表
    }

    /**
     * Fetches the header and drawer data, then loads posts with the same action. action is null
     * for the first load and "refresh" for a pull-down, and it is only forwarded to loadPosts.
     */
    private void loadMenus(final String action) {
        new BackgroundTask().execute(new TaskCallback() {

            // Written on the worker thread in doInBackground and read in onPostExecute.
            ApiResult hotForumsResult, adsResult;

            @Override
            public void doInBackground() {
                HouseApi2 api = HouseApi2.getInstance();
                hotForumsResult = api.getHotForums();
                // The return value is discarded; onPostExecute reads the menus back from
                // AppDataCache.
                HouseApi2.getInstance().getForumMenu();
                UserBean user = AppDataCache.getInstance().getUser();
                // Guests skip the power update, so for them the cache's forum-ready flag is left
                // as it was.
                if (user != null) {
                    // 判断用户权限
                    api.updateUserPower(user.getUserid());
                }
                adsResult = api.getCarouselAdvertisements(); // 获取论坛页面轮播图
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                // 设置右侧菜单
                AppDataCache cache = AppDataCache.getInstance();
                menus = cache.getForumMenus();
                // With a null or empty menu list no adapter is created, the drawer keeps whatever
                // adapter it had, and menuAdapter may remain null.
                if (menus != null && !menus.isEmpty()) {
                    menuAdapter = new ForumMenuAdapter(getActivity(), menus, cache.isForumReady());
                    forumMenuList.setAdapter(menuAdapter);
                }

                // Both results' data are cast unchecked to list types. Storing them in fields lets
                // load-more pass them on without fetching them again.
                secMenus = (List<ForumSecMenuBean>) hotForumsResult.getData();
                advertisements = (ArrayList<AdvertisementBean>) adsResult.getData();
                loadPosts(pageIndex, advertisements, secMenus, action);
            }
        });
    }

    @Subscribe
    public void onEventUpdatePlateMenu(EventBusModule eventBus) {
        final AppDataCache cache = AppDataCache.getInstance();
        if (!eventBus.isLogin()) {
            cache.setForumReady(false);
            if (menuAdapter != null) {
                menuAdapter.setShowTestMenu(false);
                menuAdapter.setItems(menus);
                menuAdapter.notifyDataSetChanged();
            }
        } else {
            new BackgroundTask().execute(new TaskCallback() {
                @Override
                public void doInBackground() {
                    UserBean user = AppDataCache.getInstance().getUser();
                    HouseApi2.getInstance().updateUserPower(user.getUserid());
                }

                @Override
                public void onPostExecute() {
                    if (menuAdapter == null) {
                        return;
                    }
                    menuAdapter.setShowTestMenu(cache.isForumReady());
                    menuAdapter.setItems(menus);
                    menuAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Fetches one page of posts and merges it by action: null creates the adapter or replaces its
     * list, "refresh" replaces the list, and "load_more" appends to it. The parameter pageIndex
     * shadows the field, and the field is set to it only when the page is non-empty. For example,
     * if the field is 3, load-more requests page 4; if page 4 comes back empty, the field stays 3
     * and the next pull asks for page 4 again.
     */
    @SuppressWarnings("unchecked")
    private void loadPosts(final int pageIndex, final List<AdvertisementBean> advertisements,
                           final List<ForumSecMenuBean> secMenus, final String action) {
        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                // For pull actions the fetch is padded to at least 1000 ms, so a 300 ms response
                // sleeps another 700 ms. The initial load (null action) continues as soon as the
                // data arrives.
                long startMs = System.currentTimeMillis();
                result = HouseApi2.getInstance().getIndexPostList(pageIndex, 15);
                long endMs = System.currentTimeMillis();
                long delaMs = endMs - startMs;
                if (delaMs < 1000 && action != null) {
                    SystemClock.sleep(1000 - delaMs);
                }
            }

            @Override
            public void onPostExecute() {
                // A null result means no response came back, and a toast is shown on this path.
                if (result == null) {
                    Toast.makeText(getActivity(), "请切换网络后重试", Toast.LENGTH_SHORT).show();
                } else {
                    List<ForumMainBean> forumMainBeanList = (List<ForumMainBean>) result.getData();

                    // A new empty bean fills row 0 of the adapter's list. Each full replacement of
                    // the list inserts it at index 0, so post data starts at index 1.
                    final ForumMainBean header = new ForumMainBean();
                    if (forumMainBeanList != null && !forumMainBeanList.isEmpty()) {
                        ForumNewFragment.this.pageIndex = pageIndex;
                        // The first non-empty page always creates the adapter, whatever the
                        // action; advertisements and secMenus are only used here.
                        if (forumAdapter == null) {
                            // 添加头部
                            forumMainBeanList.add(0, header);
                            forumAdapter = new ForumMainAdapter(getActivity(), forumMainBeanList,
                                    ForumMainAdapter.MODE_BANNER_POSTS, advertisements, secMenus, null);
                            forumAdapter.setOnAttachClickListener(ForumNewFragment.this);
                            forumList.setAdapter(forumAdapter);
                        } else {
                            if (action != null) {
                                if (action == "refresh") {
                                    forumMainBeanList.add(0, header);
                                    forumAdapter.updateForumList(forumMainBeanList);
                                }
                                if (action == "load_more") {
                                    if (forumMainBeanList.isEmpty()) {
                                        ToastUtil.showToast(getResources().getString(
                                                R.string.refresh_compelte));
                                    } else {
                                        // This appends to the adapter's own list in place, and the
                                        // notifyDataSetChanged call below makes the ListView show
                                        // the new rows.
                                        forumAdapter.getForumList().addAll(forumMainBeanList);
                                    }
                                }
                            } else {
                                forumMainBeanList.add(0, header);
                                // 切换 & 重载数据
                                forumAdapter.updateForumList(forumMainBeanList);
                                if (forumMainBeanList.size() == 1 && forumMainBeanList.get(0) == header) {
                                    ToastUtil.showToast(getResources().getString(R.string.refresh_compelte));
                                }
                            }
                            forumAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With an empty or null data list, the message carried by the result is
                        // shown instead, and the list is left unchanged.
                        ToastUtil.showToast(result.getMessage());
                    }
                }
                // The refresh bar is closed for every pull action, including when the page came
                // back empty or no response came back.
                if (action != null) {
                    // 关闭刷新栏
                    refreshLayout.refreshComplete();
                }
                // This dismisses the indicator that initListeners shows. It runs on every path,
                // including pulls for which no indicator was shown.
                ToastUtil.dismissLoading();
            }
        });
    }

    /**
     * 打开对应版块帖子列表
     */
    public void openPlateList(ForumSecMenuBean secMenu) {
        Intent intent = new Intent(getActivity(), ForumPlateListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(FORUM_PLATE_KEY, secMenu);
        intent.putExtras(bundle);
        // The plate list is started for a result, so onActivityResult can redraw the drawer from
        // the cached menus when it returns.
        startActivityForResult(intent, REQUEST_PLATE_LIST);
    }

    /** 标记版块 */
    private void markSelectedMenu(ForumSecMenuBean selectedMenu) {
        // Walks every second-level entry of every menu group, checks only the entries whose fid
        // equals the selected one and unchecks the rest. It then writes menus back to
        // AppDataCache, where onActivityResult reads them.
        for (ForumMenuBean menu : menus) {
            for (ForumSecMenuBean secMenu : menu.getSecMenu()) {
                if (secMenu.getFid() == selectedMenu.getFid()) {
                    secMenu.setIsChecked(true);
                } else {
                    secMenu.setIsChecked(false);
                }
            }
        }
        AppDataCache.getInstance().setForumMenus(menus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_PLATE_LIST == requestCode) {
            // The drawer is rebound to the cache's menus, which may have changed while the plate
            // list was open.
            menuAdapter.setItems(AppDataCache.getInstance().getForumMenus());
            menuAdapter.notifyDataSetChanged();
        }
        // 100 is the request code used when the publish screen is started in onClick. On an OK
        // result, refreshLayout.autoRefresh() runs 1000 ms later.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                if (CommonUtils.checkNetworkOrAlert(getActivity())) {
                    CommonUtils.startActivitySlide(getActivity(), ForumSearchActivity.class);
                }
                break;
            case R.id.iv_menu:
                ((MainActivity) getActivity()).getDrawerLayout().openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_edit_post:
                if (CommonUtils.checkNetworkOrAlert(getActivity())) {
                    // The button stays disabled until the login redirect or the forbid check
                    // finishes. Each exit below re-enables it, so a second tap cannot start
                    // another check meanwhile.
                    editPostButton.setEnabled(false);
                    final UserBean user = AppDataCache.getInstance().getUser();
                    if (user == null) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                        intent.putExtra(LoginNewActivity.EXTRA_FORWARD, true);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        editPostButton.setEnabled(true);
                        return;
                    }
                    new BackgroundTask().execute(new TaskCallback() {

                        private ApiResult result;

                        @Override
                        public void doInBackground() {
                            // 判断是否被禁言
                            result = HouseApi2.getInstance().forbidUser(user.getUserid());
                        }

                        @Override
                        public void onPostExecute() {
                            // If no data came back, the button is re-enabled and nothing is
                            // opened.
                            if (result.getData() == null) {
                                editPostButton.setEnabled(true);
                                return;
                            }
                            int forbidUser = (Integer) result.getData();
                            // Any non-zero value counts as muted: 1 shows the muted toast, and
                            // only 0 opens the publish screen for a result.
                            boolean isShutUp = forbidUser == 0 ? false : true;
                            if (isShutUp) {
                                ToastUtil.showToast("您已被禁言");
                            } else {
                                Intent intent = new Intent(getActivity(),
                                        ForumPublishPostsActivity.class);
                                // 发布帖子
                                CommonUtils.startFragmentActivityForResult(ForumNewFragment.this, intent, 100);
                            }
                            editPostButton.setEnabled(true);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttachImageClick(int position) {
        // position is shifted down by one before indexing the adapter's list, so a position of 3
        // reads element 2.
        ForumMainBean forum = forumAdapter.getForumList().get(position-1);
        ForumBean forumBean = forum.getForumBean();
        Intent intent = new Intent(getActivity(), ForumPostsDetailActivity.class);
        Bundle b = new Bundle();
        b.putParcelable(ForumPostsDetailActivity.EXTRA_POST, forumBean);
        intent.putExtras(b);

        CommonUtils.startActivityIntentSlide(getActivity(), intent);
    }
}
