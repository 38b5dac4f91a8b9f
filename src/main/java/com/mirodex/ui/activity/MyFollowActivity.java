/*
 * Shows the signed-in user's follows under five tabs and lets the user delete one by swiping a
 * row. Each tab first fetches follow records for a type code. collectAttentionIds then joins their
 * attention ids into a comma list, and a second request fetches the items to show, which are bound
 * to an adapter that is kept for reuse. Four tabs share contentListView and its swipe handler. The
 * forum tab uses forumListView, whose radio header switches between plate follows and post
 * follows. followList, attentionIds, currentTab and isPlateMode are shared by the loaders, the
 * click listeners and deleteFollow, and userId is set only in loadVillageFollows, which every
 * later request depends on.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yifang.log.Logger;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.FollowForumAdapter;
import com.mirodex.adapter.InformationListAdapter;
import com.mirodex.adapter.OldHouseAdapter;
import com.mirodex.adapter.RentHouseAdapter;
import com.mirodex.adapter.VillageFollowAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.ForumFollowBean;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.bean.InformationBean;
import com.mirodex.bean.MyFollowBean;
import com.mirodex.bean.OldHouseCenterBean;
import com.mirodex.bean.RentHouseCenterBean;
import com.mirodex.bean.UserBean;
import com.mirodex.bean.VillageFollowBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.SwipeMenu.SwipeMenu;
import com.mirodex.view.SwipeMenu.SwipeMenuCreator;
import com.mirodex.view.SwipeMenu.SwipeMenuItem;
import com.mirodex.view.SwipeMenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's followed villages, second-hand houses, rentals, news and forum items under one
 * tab each, and deletes a follow by swiping a row. Each tab loads in two steps:
 * getAttentionList returns the follow records, then their attention ids fetch the items to show.
 */
public class MyFollowActivity extends BaseActivity {

    /**
     * The tab labels double as tab identifiers: initTabs sets them as tab text, onTabSelected
     * compares the selected tab's text against them, and the swipe handlers compare currentTab
     * against them, so changing a label changes all three at once.
     */
    public static final String VILLAGE_TAB = "小区";
    public static final String SECOND_HAND_TAB = "二手房";
    public static final String RENT_TAB = "租房";
    public static final String NEWS_TAB = "资讯";
    public static final String FORUM_TAB = "论坛";
    /**
     * Set by loadCurrentUser from AppDataCache. When it is null, loadVillageFollows returns early
     * and userId is never assigned.
     */
    private UserBean currentUser;

    TabLayout tabLayout;
    LinearLayout emptyView;
    /**
     * Shared by the village, second-hand, rent and news tabs. Each tab selection swaps its click
     * listener, and each list loader swaps its adapter.
     */
    SwipeMenuListView contentListView;
    /**
     * Used only by the forum tab. It carries headerView as its first row, so its list positions
     * start at 1.
     */
    SwipeMenuListView forumListView;
    private VillageFollowAdapter villageAdapter;
    private OldHouseAdapter secondHandAdapter;
    private RentHouseAdapter rentAdapter;
    private InformationListAdapter newsAdapter;
    private FollowForumAdapter forumAdapter;
    private ArrayList<VillageFollowBean> villageList;
    private ArrayList<OldHouseCenterBean> secondHandList;
    private ArrayList<RentHouseCenterBean> rentList;
    private ArrayList<InformationBean> newsList;
    private ArrayList<ForumFollowBean> forumList;
    private RadioGroup radioGroup;
    private RadioButton postRadioButton;
    private RadioButton sectionRadioButton;
    private View headerView;
    private LinearLayout radioGroupLayout;

    private String userId;
    /**
     * Follow records of the tab that loaded last. Each loader keeps this list index-aligned with
     * its item list, and deleteFollow removes entries from both at the same index.
     */
    private ArrayList<MyFollowBean> followList;
    /**
     * Comma-joined attention ids built by collectAttentionIds and read by every item loader in its
     * background step.
     */
    private String attentionIds;
    /**
     * Number of follow records as a string. Only loadNewsList sends it.
     */
    private String attentionCount;
    /**
     * Read once when the activity object is created, with 0 when the preference is missing. It is
     * passed to getCityNameByCode for house detail screens.
     */
    private int cityId = PreferenceUtils.get("cityID", 0);
    /**
     * Updated on each tab selection that passes the network check. The swipe handlers read it to
     * pick the type code for deleteAttention.
     */
    private String currentTab = VILLAGE_TAB;
    private boolean isFirstLoad = true;
    /**
     * Type codes sent to getAttentionList and deleteAttention, one per tab. The forum tab has
     * two: a plate code and a post code.
     */
    private String VILLAGE_CODE = "0001";
    private String SECOND_HAND_CODE = "0002";
    private String RENT_CODE = "0003";
    private String FORUM_PLATE_CODE = "00042";
    private String FORUM_POST_CODE = "00041";
    private String NEWS_CODE = "0005";
    /**
     * Starts false, so the forum tab first loads post follows. The radio header flips it. It picks
     * the type code in loadForumFollows and deleteFollow, and the target screen when a forum row
     * is clicked.
     */
    private boolean isPlateMode;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_follow);
        setTitleWithBack("我的关注", null);
        tabLayout = (TabLayout) findViewById(R.id.table_layout);
        emptyView = (LinearLayout) findViewById(R.id.ll_not_found_follow);
        contentListView = (SwipeMenuListView) findViewById(R.id.lv_follow_content);
        forumListView = (SwipeMenuListView) findViewById(R.id.lv_follow_content02);
        // The header is inflated without a parent. Its radio group switches forumListView between
        // post and plate follows.
        headerView = getLayoutInflater().inflate(R.layout.headview, null);
        radioGroup = (RadioGroup) headerView.findViewById(R.id.rg);
        radioGroupLayout = (LinearLayout) headerView.findViewById(R.id.ll_rg);
        postRadioButton = (RadioButton) headerView.findViewById(R.id.btn_post);
        sectionRadioButton = (RadioButton) headerView.findViewById(R.id.btn_section);
        // The first radio button is checked here before any change listener is attached, so this
        // starting state triggers no load. The listener is set only when loadForumFollows
        // completes.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
        radioButton.setChecked(true);
        // Passing false marks the module as not logged out. The call also fills currentUser, which
        // the first data load reads.
        loadCurrentUser(false);
        // The header is added before any adapter is set on forumListView, because older ListView
        // versions accept header views only before setAdapter.
        forumListView.addHeaderView(headerView);
    }

    /**
     * Besides filling a CommonModule, this stores currentUser. loadVillageFollows reads
     * currentUser, so initView must run before initData.
     */
    private void loadCurrentUser(boolean isLogOut) {
        CommonModule commonModule = new CommonModule();
        commonModule.setIsLogout(isLogOut);
        currentUser = AppDataCache.getInstance().getUser();
        if (null != currentUser) {
            commonModule.setUserNum(currentUser.getNickName());
            String avatarUrl = currentUser.getAvatarUrl();
            // An avatar string holding both a comma and "pc_source" uses its third comma-separated
            // piece, and any other avatar string uses its second.
            if (avatarUrl.contains(",") && avatarUrl.contains("pc_source")) {
                String[] split = avatarUrl.split(",");
                if (null != split && split.length > 2) {
                    // The piece is split on double quotes and element 3 is kept. For example, the
                    // piece "url":"x" splits into "", url, :, x, "" and yields x.
                    commonModule.setHeadImageview(split[2].split("\"")[3]);
                }
            } else {
                String[] split = avatarUrl.split(",");
                if (null != split && split.length > 1) {
                    commonModule.setHeadImageview(split[1].split("\"")[3]);
                }
            }
        } else {
            // Without a cached user the only feedback is this toast, and the tabs then load
            // nothing because userId stays unset.
            ToastUtil.showToast("网络连接异常");
        }
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When the network check fails, currentTab keeps its previous value and neither
                // the list nor its click listener changes.
                if (CommonUtils.checkNetworkOrAlert(MyFollowActivity.this)) {
                    currentTab = tab.getText().toString();
                    if (VILLAGE_TAB.equals(tab.getText())) {
                        // Non-forum tabs hide forumListView here. contentListView becomes visible
                        // again only when the list loader gets a non-empty result.
                        forumListView.setVisibility(View.GONE);
                        loadVillageFollows();
                        // A new listener is set on each selection because the list is shared: each
                        // listener reads the item list that belongs to its own tab.
                        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                VillageFollowBean villageFollowBean = villageList.get(position);
                                Intent intent = new Intent(MyFollowActivity.this, DetailsActivity.class);
                                // The pinyin lies between "http://" and the community host.
                                intent.putExtra("pinyin", villageList.get(position).getLinkUrl().substring(7, villageList.get(position).getLinkUrl().indexOf(".city.estate.example")));
                                intent.putExtra("tag", 0);
                                intent.putExtra("haveTitle", false);
                                CommonUtils.startActivityIntentSlide(MyFollowActivity.this, intent);
                            }
                        });

                    } else if (SECOND_HAND_TAB.equals(tab.getText())) {
                        forumListView.setVisibility(View.GONE);
                        loadSecondHandFollows();
                        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                OldHouseCenterBean h = secondHandList.get(position);
                                Intent intent = new Intent(MyFollowActivity.this, SecondWebViewActivity.class);
                                // The city name comes from the cityId read at construction, not
                                // from the followed house itself.
                                intent.putExtra("cityName", CommonUtils.getCityNameByCode(cityId));
                                intent.putExtra("beans", h);
                                CommonUtils.startActivityIntentSlide(MyFollowActivity.this, intent);
                            }
                        });
                    } else if (RENT_TAB.equals(tab.getText())) {
                        forumListView.setVisibility(View.GONE);
                        loadRentFollows();
                        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                RentHouseCenterBean r = rentList.get(position);
                                Intent intent = new Intent(MyFollowActivity.this, ThirdWebViewActivity.class);
                                intent.putExtra("cityName", CommonUtils.getCityNameByCode(cityId));
                                intent.putExtra("beans", r);
                                CommonUtils.startActivityIntentSlide(MyFollowActivity.this, intent);
                            }
                        });
                    } else if (FORUM_TAB.equals(tab.getText())) {
                        // The forum tab hides the shared list. forumListView is made visible by
                        // loadPostList or loadPlateList.
                        contentListView.setVisibility(View.GONE);
                        loadForumFollows();
                        forumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position is offset by one because of the list header
                                if (forumList == null || position < 1 || position > forumList.size()) {
                                    return;
                                }
                                // In plate mode the click opens the plate list with only the fid
                                // filled in. In post mode it opens the post detail with the
                                // subject and tid.
                                if (isPlateMode) {
                                    Intent intent = new Intent(MyFollowActivity.this, ForumPlateListActivity.class);
                                    Bundle bundle = new Bundle();
                                    ForumSecMenuBean forum_plate = new ForumSecMenuBean();
                                    forum_plate.setFid(forumList.get(position - 1).getFid());
                                    bundle.putParcelable("forum_plate", forum_plate);
                                    intent.putExtras(bundle);
                                    CommonUtils.startActivityIntentSlide(MyFollowActivity.this, intent);
                                } else {

                                    ForumFollowBean forumFollowBean = forumList.get(position - 1);
                                    ForumBean forumBean = new ForumBean();
                                    forumBean.setSubject(forumFollowBean.getSubject());
                                    forumBean.setTid(forumFollowBean.getTid());
                                    Intent intent = new Intent(MyFollowActivity.this, ForumPostsDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, forumBean);
                                    intent.putExtras(bundle);
                                    CommonUtils.startActivityIntentSlide(MyFollowActivity.this, intent);
                                }
                            }
                        });
                    } else if (NEWS_TAB.equals(tab.getText())) {
                        forumListView.setVisibility(View.GONE);
                        loadNewsFollows();
                        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                Intent intent = new Intent(MyFollowActivity.this, DetailsActivity.class);
                                // The detail page address is built from the item's contentid, with
                                // fromApp=1 added as a query parameter.
                                intent.putExtra("url", "http://news.m.portal.example/" + newsList.get(position).getContentid() + ".html?fromApp=1");
                                intent.putExtra("haveTitle", false);
                                intent.putExtra("tag", 6);
                                CommonUtils.startActivityIntentSlide(MyFollowActivity.this, intent);
                            }
                        });
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // Tabs are added in initTabs, and then the village data is loaded directly so that the
        // first tab has content.
        initTabs();
        loadVillageFollows();
        // One creator is shared by both lists, so every row in either list gets a single delete
        // item 90 dp wide.
        final SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
                item.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                item.setWidth(dpToPx(90));
                item.setTitle("删除");
                item.setTitleColor(Color.WHITE);
                item.setTitleSize(18);
                menu.addMenuItem(item);
            }
        };
        contentListView.setMenuCreator(creator);
        forumListView.setMenuCreator(creator);
        contentListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The tapped position indexes followList, whose id is sent to deleteAttention
                // along with the code for the current tab. The forum tab is handled by
                // forumListView's own listener.
                if (currentTab.equals(VILLAGE_TAB)) {
                    String id = followList.get(position).getId();
                    deleteFollow(id, VILLAGE_CODE, villageAdapter, position);
                } else if (currentTab.equals(SECOND_HAND_TAB)) {
                    String id = followList.get(position).getId();
                    deleteFollow(id, SECOND_HAND_CODE, secondHandAdapter, position);

                } else if (currentTab.equals(RENT_TAB)) {
                    String id = followList.get(position).getId();
                    deleteFollow(id, RENT_CODE, rentAdapter, position);

                } else if (currentTab.equals(NEWS_TAB)) {
                    String id = followList.get(position).getId();
                    deleteFollow(id, NEWS_CODE, newsAdapter, position);
                }
                return false;
            }
        });
        forumListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (currentTab.equals(FORUM_TAB)) {
                    String id = followList.get(position).getId();
                    // The forum code follows isPlateMode, so it matches whichever follow records
                    // loadForumFollows last fetched.
                    deleteFollow(id, isPlateMode ? FORUM_PLATE_CODE : FORUM_POST_CODE, forumAdapter, position);
                }
                return false;
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dpToPx(int dp) {
        // applyDimension scales by the display density, and the cast drops the fraction. For
        // example, 90 dp at density 2.0 becomes 180 px, and 90 dp at density 1.5 becomes 135 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void initTabs() {
        // Tabs are created and added in a fixed order: village, second-hand, rent, news, forum.
        // The first tab added is the one whose data initExtras loads.
        TabLayout.Tab villageTab = tabLayout.newTab();
        villageTab.setText(VILLAGE_TAB);
        TabLayout.Tab secondHandTab = tabLayout.newTab();
        secondHandTab.setText(SECOND_HAND_TAB);
        TabLayout.Tab rentTab = tabLayout.newTab();
        rentTab.setText(RENT_TAB);
        TabLayout.Tab newsTab = tabLayout.newTab();
        newsTab.setText(NEWS_TAB);
        TabLayout.Tab forumTab = tabLayout.newTab();
        forumTab.setText(FORUM_TAB);

        tabLayout.addTab(villageTab);
        tabLayout.addTab(secondHandTab);
        tabLayout.addTab(rentTab);
        tabLayout.addTab(newsTab);
        tabLayout.addTab(forumTab);
    }

    private void loadVillageFollows() {
        // Without a user nothing is requested, and userId stays null for the other tabs as well.
        if (currentUser == null) {
            return;
        }
        // Third-party users are identified by the id in their third-party bean, everyone else by
        // their own user id. The value is kept in userId for all later requests, including
        // deleteAttention.
        if (currentUser.isThirdUser()) {
            userId = currentUser.getThirdBean().getUserid();
        } else {
            userId = currentUser.getUserid();
        }
        // This dialog stays open through the second request. On the non-null path, loadVillageList
        // dismisses it when it completes.
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                // The request runs off the main thread. Its result is read only in onPostExecute,
                // after doInBackground has assigned it.
                result = HouseApi2.getInstance().getAttentionList(userId, VILLAGE_CODE);
            }

            @Override
            public void onPostExecute() {
                // A null data value means the user has no follows of this type, so the empty view
                // is shown and no item request is made.
                followList = (ArrayList<MyFollowBean>) result.getData();
                if (followList == null) {
                    // The loading dialog is dismissed here only on the null path. Otherwise the
                    // list loader started below dismisses it in its own onPostExecute.
                    ToastUtil.dismissLoading();
                    contentListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // The ids must be collected before loadVillageList starts, because its
                    // background step reads attentionIds.
                    collectAttentionIds();
                    loadVillageList();
                }
            }
        });
    }

    /**
     * Reuses the userId that loadVillageFollows set. This method does not check currentUser
     * itself.
     */
    private void loadSecondHandFollows() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                // Same two-step pattern as the village tab, with the second-hand type code.
                result = HouseApi2.getInstance().getAttentionList(userId, SECOND_HAND_CODE);
            }

            @Override
            public void onPostExecute() {
                followList = (ArrayList<MyFollowBean>) result.getData();
                if (followList == null) {
                    ToastUtil.dismissLoading();
                    contentListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    collectAttentionIds();
                    loadSecondHandList();
                }
            }
        });
    }

    /**
     * Unlike the other follow loaders, this one opens no loading dialog of its own before its
     * requests run.
     */
    private void loadRentFollows() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getAttentionList(userId, RENT_CODE);
            }

            @Override
            public void onPostExecute() {
                // A null result hides the shared list and shows the empty view; otherwise the ids
                // are collected and loadRentList fetches the rentals.
                followList = (ArrayList<MyFollowBean>) result.getData();
                if (followList == null) {
                    ToastUtil.dismissLoading();
                    contentListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    collectAttentionIds();
                    loadRentList();
                }
            }
        });
    }

    private void loadNewsFollows() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                // The news follow records use their own type code, and their ids and count feed
                // loadNewsList.
                result = HouseApi2.getInstance().getAttentionList(userId, NEWS_CODE);
            }

            @Override
            public void onPostExecute() {
                followList = (ArrayList<MyFollowBean>) result.getData();
                if (followList == null) {
                    ToastUtil.dismissLoading();
                    contentListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    collectAttentionIds();
                    loadNewsList();
                }
            }
        });
    }

    private void loadForumFollows() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                // isPlateMode picks which forum follow records to fetch, either plates or posts.
                if (isPlateMode) {
                    result = HouseApi2.getInstance().getAttentionList(userId, FORUM_PLATE_CODE);
                } else {
                    result = HouseApi2.getInstance().getAttentionList(userId, FORUM_POST_CODE);
                }
            }

            @Override
            public void onPostExecute() {
                followList = (ArrayList<MyFollowBean>) result.getData();
                // The radio header is made visible on every completion, so the user can switch
                // modes even when there are no follows.
                radioGroup.setVisibility(View.VISIBLE);
                if (followList == null) {
                    ToastUtil.dismissLoading();
                    // On this path only the empty view changes. forumListView keeps whatever it
                    // showed before.
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    collectAttentionIds();
                    // The item loader must match the records just fetched: plate ids go to
                    // getForumList and post ids go to getMyThemeList.
                    if (isPlateMode) {
                        loadPlateList();
                    } else {
                        loadPostList();
                    }
                }
                // Set again on every completion, replacing the earlier listener. Each change
                // re-fetches the follow records, whose completion then loads the chosen list.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // A loading dialog opens for each switch. The follow request that follows
                        // dismisses it only on its null path; otherwise the item loader dismisses
                        // it.
                        ToastUtil.showLoading(MyFollowActivity.this, "");
                        if (checkedId == postRadioButton.getId()) {
                            isPlateMode = false;
                            loadForumFollows();
                        } else if (checkedId == sectionRadioButton.getId()) {
                            isPlateMode = true;
                            loadForumFollows();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds attentionIds and attentionCount from followList. For example, records with ids a, b
     * and c give "a,b,c" and "3", and a single record gives "a" and "1". With an empty list the
     * loop does not run and both fields keep the values from the previous call.
     */
    private void collectAttentionIds() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < followList.size(); i++) {
            String attentionId = followList.get(i).getAttentionId();
            Logger.debug("attentionId :" + "---------" + attentionId);
            // With more than one record, every pass rewrites both fields from the partial buffer,
            // so only the values from the last pass remain. No comma is added after the last id.
            if (followList.size() > 1) {
                if (i == followList.size() - 1) {
                    buffer.append(attentionId);
                } else {
                    buffer.append(attentionId + ",");
                }
                attentionCount = "" + followList.size();
                attentionIds = buffer.toString();

            } else {
                attentionCount = "1";
                attentionIds = followList.get(i).getAttentionId();
            }
        }

    }

    private void loadVillageList() {
        // The dialog from loadVillageFollows is normally still open when this one is shown, and a
        // single dismiss in onPostExecute closes it.
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getVillageIntro(attentionIds);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // When the result does not validate, only the dialog is dismissed, and both views
                // and villageList keep their previous state.
                if (result.validate()) {
                    villageList = (ArrayList<VillageFollowBean>) result.getData();
                    if (villageList == null || villageList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        contentListView.setVisibility(View.GONE);
                    } else {
                        //设置布局GONE
                        emptyView.setVisibility(View.GONE);
                        contentListView.setVisibility(View.VISIBLE);
                        // The adapter is created once and then refilled. Because the list is
                        // shared, it is set again when another tab's adapter is showing; otherwise
                        // notifyDataSetChanged redraws the rows.
                        if (villageAdapter == null) {
                            villageAdapter = new VillageFollowAdapter(MyFollowActivity.this, villageList);
                            contentListView.setAdapter(villageAdapter);
                        } else {

                            villageAdapter.setItems(villageList);
                            if (contentListView.getAdapter() != villageAdapter) {
                                contentListView.setAdapter(villageAdapter);
                            } else {
                                villageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

            }
        });
    }


    private void loadSecondHandList() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                // Fetches the followed second-hand listings by the comma-joined ids.
                result = HouseApi2.getInstance().getOldHouseList2(attentionIds);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    secondHandList = (ArrayList<OldHouseCenterBean>) result.getData();

                    // Null and empty results are treated alike: the empty view is shown and the
                    // shared list is hidden.
                    if (secondHandList == null || secondHandList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        contentListView.setVisibility(View.GONE);
                    } else {
                        //设置布局GONE
                        emptyView.setVisibility(View.GONE);
                        contentListView.setVisibility(View.VISIBLE);
                        // Same reuse rule as the village adapter: create on first use, set again
                        // if another adapter is attached, otherwise notify.
                        if (secondHandAdapter == null) {
                            secondHandAdapter = new OldHouseAdapter(MyFollowActivity.this, secondHandList);
                            contentListView.setAdapter(secondHandAdapter);
                        } else {
                            secondHandAdapter.setItems(secondHandList);
                            if (contentListView.getAdapter() != secondHandAdapter) {
                                contentListView.setAdapter(secondHandAdapter);
                            } else {
                                secondHandAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                }

            }
        });
    }

    private void loadRentList() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                // Fetches the followed rentals by the comma-joined ids.
                result = HouseApi2.getInstance().getRentHouseList(attentionIds);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    rentList = (ArrayList<RentHouseCenterBean>) result.getData();
                    if (rentList == null || rentList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        contentListView.setVisibility(View.GONE);
                    } else {
                        //设置布局GONE
                        emptyView.setVisibility(View.GONE);
                        contentListView.setVisibility(View.VISIBLE);
                        // The rent adapter is kept between loads and swapped back onto the shared
                        // list when another tab's adapter is attached.
                        if (rentAdapter == null) {
                            rentAdapter = new RentHouseAdapter(MyFollowActivity.this, rentList);
                            contentListView.setAdapter(rentAdapter);
                        } else {
                            rentAdapter.setItems(rentList);
                            if (contentListView.getAdapter() != rentAdapter) {
                                contentListView.setAdapter(rentAdapter);
                            } else {
                                rentAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }

            }
        });
    }

    private void loadNewsList() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                // The only item request that also sends the record count along with the ids.
                result = HouseApi2.getInstance().getNewsList(attentionIds, attentionCount);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    newsList = (ArrayList<InformationBean>) result.getData();
                    if (newsList == null || newsList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        contentListView.setVisibility(View.GONE);
                    } else {
                        //设置布局GONE
                        emptyView.setVisibility(View.GONE);
                        contentListView.setVisibility(View.VISIBLE);
                        if (newsAdapter == null) {
                            newsAdapter = new InformationListAdapter(MyFollowActivity.this, newsList);
                            contentListView.setAdapter(newsAdapter);
                        } else {
                            // The news adapter is refilled through setInformations rather than
                            // setItems.
                            newsAdapter.setInformations(newsList);
                            if (contentListView.getAdapter() != newsAdapter) {
                                contentListView.setAdapter(newsAdapter);
                            } else {
                                newsAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }
        });
    }

    private void loadPostList() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                // Fetches the followed posts by the comma-joined ids.
                result = HouseApi2.getInstance().getMyThemeList(attentionIds);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    forumList = (ArrayList<ForumFollowBean>) result.getData();
                    // On an empty post list the empty view and the list are both shown, so the
                    // radio header stays reachable above a blank row.
                    if (forumList == null || forumList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        forumListView.setVisibility(View.VISIBLE);
                        // placeholder row keeps the list header visible
                        List<String> data = new ArrayList<>();
                        data.add(0, "");
                        ArrayAdapter adapter = new ArrayAdapter<String>(MyFollowActivity.this, android.R.layout.simple_list_item_1, data);
                        forumListView.setAdapter(adapter);
                    } else {
                        //设置布局GONE
                        emptyView.setVisibility(View.GONE);
                        forumListView.setVisibility(View.VISIBLE);
                        // forumAdapter serves both post and plate mode. setForums refills it, and
                        // it is set again if the placeholder adapter replaced it.
                        if (forumAdapter == null) {
                            forumAdapter = new FollowForumAdapter(MyFollowActivity.this, forumList);
                            forumListView.setAdapter(forumAdapter);
                        } else {
                            forumAdapter.setForums(forumList);
                            if (forumListView.getAdapter() != forumAdapter) {
                                forumListView.setAdapter(forumAdapter);
                            } else {
                                forumAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }
        });
    }

    private void loadPlateList() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                // Fetches the followed plates by the comma-joined ids.
                result = HouseApi2.getInstance().getForumList(attentionIds);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    forumList = (ArrayList<ForumFollowBean>) result.getData();
                    // Only a null result leads to the placeholder. An empty list goes to the
                    // adapter branch, which shows no rows and keeps the empty view hidden.
                    if (forumList == null) {
                        emptyView.setVisibility(View.VISIBLE);
                        forumListView.setVisibility(View.VISIBLE);

                        List<String> data = new ArrayList<>();
                        data.add(0, "");
                        ArrayAdapter adapter = new ArrayAdapter<String>(MyFollowActivity.this, android.R.layout.simple_list_item_1, data);
                        forumListView.setAdapter(adapter);
                    } else {

                        //设置布局GONE
                        emptyView.setVisibility(View.GONE);
                        forumListView.setVisibility(View.VISIBLE);
                        // Same reuse rule as in loadPostList. After a placeholder load the adapter
                        // is set on forumListView again.
                        if (forumAdapter == null) {
                            forumAdapter = new FollowForumAdapter(MyFollowActivity.this, forumList);
                            forumListView.setAdapter(forumAdapter);
                        } else {
                            forumAdapter.setForums(forumList);
                            if (forumListView.getAdapter() != forumAdapter) {
                                forumListView.setAdapter(forumAdapter);
                            } else {
                                forumAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }

            }
        });
    }


    /**
     * deleteAttention runs with the given type code and the current userId. Local lists change
     * only when the result validates, so a failed request leaves the rows in place.
     */
    private void deleteFollow(final String id, final String type, final BaseAdapter adapter, int tappedPosition) {
        // The row is looked up again when the reply comes, as an earlier delete may have moved it.
        final MyFollowBean follow = followList.get(tappedPosition);
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The request uses the userId set by the last loadVillageFollows and the record id
                // looked up by the swipe handler.
                result = HouseApi2.getInstance().deleteAttention(id, userId, type);
            }

            @Override
            public void onPostExecute() {
                // indexOf compares against the captured record, so when the row is already gone
                // the position is -1 and nothing changes.
                int position = followList == null ? -1 : followList.indexOf(follow);
                if (result.validate() && position >= 0) {
                    // The adapter passed in picks which item list is kept aligned with followList.
                    // Comparing references means it must be the adapter instance that the tab's
                    // loader created.
                    if (adapter == villageAdapter) {
                        if (followList.size() != 0 && villageList.size() != 0) {
                            // Both lists lose the same index so that row n still matches follow
                            // record n. For example, deleting B from [A,B,C] and [a,b,c] leaves
                            // [A,C] and [a,c].
                            followList.remove(position);
                            villageList.remove(position);
                        }
                        // When both lists are empty after the removal, the shared list is hidden
                        // and the empty view takes its place.
                        if (followList.size() == 0 && villageList.size() == 0) {
                            followList.clear();
                            villageList.clear();
                            contentListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        // The adapter is refilled from the trimmed list before it redraws.
                        villageAdapter.setItems(villageList);
                        villageAdapter.notifyDataSetChanged();

                    } else if (adapter == secondHandAdapter) {
                        // Same aligned removal for the second-hand tab.
                        if (followList.size() != 0 && secondHandList.size() != 0) {
                            followList.remove(position);
                            secondHandList.remove(position);
                        }
                        if (followList.size() == 0 && secondHandList.size() == 0) {
                            followList.clear();
                            secondHandList.clear();
                            contentListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        secondHandAdapter.setItems(secondHandList);
                        secondHandAdapter.notifyDataSetChanged();

                    } else if (adapter == rentAdapter) {
                        // Same aligned removal for the rent tab.
                        if (followList.size() != 0 && rentList.size() != 0) {
                            followList.remove(position);
                            rentList.remove(position);
                        }
                        if (followList.size() == 0 && rentList.size() == 0) {
                            followList.clear();
                            rentList.clear();
                            contentListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        rentAdapter.setItems(rentList);
                        rentAdapter.notifyDataSetChanged();
                    } else if (adapter == newsAdapter) {
                        // Same aligned removal for the news tab, refilled through setInformations.
                        if (followList.size() != 0 && newsList.size() != 0) {
                            followList.remove(position);
                            newsList.remove(position);
                        }
                        if (followList.size() == 0 && newsList.size() == 0) {
                            followList.clear();
                            newsList.clear();
                            contentListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        newsAdapter.setInformations(newsList);
                        newsAdapter.notifyDataSetChanged();
                    } else if (adapter == forumAdapter) {
                        // The forum removal uses the index found in followList on forumList as
                        // well, since both come from the same loaded mode.
                        if (forumList.size() != 0 && followList.size() != 0) {
                            followList.remove(position);
                            forumList.remove(position);
                        }
                        if (forumList.size() == 0 && followList.size() == 0) {
                            followList.clear();
                            forumList.clear();
                            // When the last forum follow is removed, forumListView is hidden
                            // together with its radio header.
                            forumListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        forumAdapter.setForums(forumList);
                        forumAdapter.notifyDataSetChanged();
                    }

                }


            }
        });
    }
}
