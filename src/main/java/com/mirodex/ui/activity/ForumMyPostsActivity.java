/*
 * Shows the signed-in user's forum activity in three tabs: their own posts, what they sent, and
 * what others sent them, all in one ListView. Choosing a tab sets currentTab, arranges the filter
 * views and loads page 1. Pull-to-refresh and load-more then use currentTab, and the label in
 * typeText, to repeat the same load. Each loader calls the API in a BackgroundTask, decides on the
 * UI thread whether the page is past the end, and hands the list to a renderer that makes or
 * reuses that list's adapter. initExtras needs the views from initData and the tab listener from
 * initListener to be in place already.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.ForumMyPostsAdapter;
import com.mirodex.adapter.ForumMyPostsRogerRepliesAdapter;
import com.mirodex.adapter.ForumMyPostsRogerReplyAdapter;
import com.mirodex.adapter.ForumMyPostsSendRepliesAdapter;
import com.mirodex.adapter.ForumMyPostsReplyAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumMyPostsRogerReplies;
import com.mirodex.bean.ForumMyPostsRogerReply;
import com.mirodex.bean.ForumMyPostsSendReplies;
import com.mirodex.bean.ForumMyPostsSendReply;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;
import com.mirodex.view.PostsTypePopup;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.List;

/**
 * 论坛 -> 我的贴子
 */
public class ForumMyPostsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab labels. onTabSelected and the refresh handlers match currentTab and tab text against
     * these, so the tabs added in addTabs must use exactly these strings.
     */
    public final static String MY_POSTS_TAB = "我的贴子";
    public final static String MY_REPLIES_TAB = "我的回复";
    public final static String REPLIES_TO_ME_TAB = "回复我的";

    private ListView listView;
    private RefreshLayout refreshLayout;
    /**
     * filterLayout holds the two filter texts and shows only on the reply tabs. filterRow shows
     * only on My Posts.
     */
    private LinearLayout emptyLayout, filterLayout;
    private RelativeLayout filterRow;
    private TextView emptyText, typeText, filterText1, filterText2;

    /**
     * The filter texts show these labels. isPostsFilter compares the type text against the two post
     * labels.
     */
    public final static String RECEIVED_REPLIES_FILTER = "收到的回复";
    public final static String SENT_REPLIES_FILTER = "发出的回复";
    public final static String RECEIVED_POSTS_FILTER = "收到的回贴";
    public final static String SENT_POSTS_FILTER = "发出的回贴";
    /**
     * The tab whose data the list shows. It is always one of the three tab constants, and the
     * refresh handlers and onClick branch on it.
     */
    private String currentTab = MY_POSTS_TAB;
    /**
     * The page of the last load, starting at 1. Tab switches, filter changes and refresh set it
     * back to 1, and load-more raises it before calling the API.
     */
    private int currentPage = 1;
    /**
     * Last page number from the latest load, or -1 when no end is known. A page above it ends
     * loading with a toast.
     */
    private int totalPages;
    private TabLayout tabLayout;
    private PostsTypePopup.OnPostsTypeSelectedListener filterListener;
    /**
     * Index chosen in PostsTypePopup and sent as the type of getUserPosts. It goes back to 0 each
     * time the My Posts tab is selected.
     */
    private int filterType;
    /**
     * Built lazily on the first tap of typeText. It is set to null when My Posts is reselected, so
     * the next tap builds a new popup.
     */
    private PostsTypePopup filterPopup;
    private ForumMyPostsAdapter myPostsAdapter;
    private ForumMyPostsRogerReplyAdapter receivedRepliesAdapter;
    private ForumMyPostsReplyAdapter sentRepliesAdapter;
    private ForumMyPostsRogerRepliesAdapter receivedPostsAdapter;
    private ForumMyPostsSendRepliesAdapter sentPostsAdapter;
    /**
     * Read in initExtras. The loaders use its user id for every API call.
     */
    private UserBean currentUser;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forum_my_posts);
    }

    @Override
    protected void initData() {
        setTitleWithBack("论坛贴子", null);

        tabLayout = findViewById(R.id.table_layout);
        listView = findViewById(R.id.lv_posts_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Header and footer dividers are turned off, so only the per-tab divider set in
        // onTabSelected shows between rows.
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        emptyLayout = findViewById(R.id.linlay_no_content);
        filterLayout = findViewById(R.id.linlay_filter);
        filterRow = findViewById(R.id.relay_filter);
        emptyText = findViewById(R.id.tv_no_content);
        typeText = findViewById(R.id.tv_posts_type);
        filterText1 = findViewById(R.id.tv_filter1);
        filterText2 = findViewById(R.id.tv_filter2);
    }

    @Override
    protected void initListener() {
        // 切换过滤类型监听
        typeText.setOnClickListener(this);
        // 过滤选项1（发出的回复 或者 收到的回复）
        filterText1.setOnClickListener(this);
        // 过滤选项2 （发出的回贴 或者 收到的回贴）
        filterText2.setOnClickListener(this);
        // TabLayout calls this when addTabs adds the first tab, so this listener also performs the
        // first load of the screen.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Without a network, the else branch puts the selection back on the tab that is
                // still showing and loads nothing.
                if (CommonUtils.checkNetworkOrAlert(ForumMyPostsActivity.this)) {
                    //初始化当前页，防止上次加载更多的影响。
                    currentPage = 1;
                    if (MY_POSTS_TAB.equals(tab.getText())) {
                        filterLayout.setVisibility(View.GONE);
                        filterRow.setVisibility(View.VISIBLE);
                        currentTab = MY_POSTS_TAB;
                        // Switching to My Posts clears any type filter and popup, so the list
                        // always starts as the full list, matching the type text set below.
                        filterType = 0;
                        filterPopup = null;
                        loadMyPosts(currentPage, null, filterType);
                        // My Posts rows use a 1 px line between them. The two reply tabs use a 10
                        // dp gap instead.
                        listView.setDivider(new ColorDrawable(Color.parseColor("#C8C8C8")));
                        listView.setDividerHeight(1);
                    } else if (MY_REPLIES_TAB.equals(tab.getText())) {
                        // 显示filterlayout。 初始化默认状态
                        filterLayout.setVisibility(View.VISIBLE);
                        // The reply tabs open on filter 1, the reply list, highlighted. The load
                        // below passes false for the same reason.
                        filterText1.setText(SENT_REPLIES_FILTER);
                        filterText2.setText(SENT_POSTS_FILTER);
                        filterText1.setTextColor(Color.parseColor("#4CA4E9"));
                        filterText2.setTextColor(Color.parseColor("#666666"));
                        filterRow.setVisibility(View.GONE);
                        currentTab = MY_REPLIES_TAB;
                        loadSent(currentPage, null, false);
                        // For the reply tabs, typeText ends up holding the tab name, which is
                        // neither posts label. isPostsFilter therefore returns false and matches
                        // the reply list just loaded.
                        listView.setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
                        listView.setDividerHeight(DensityUtil.dip2px(ForumMyPostsActivity.this, 10.0F));
                    } else if (REPLIES_TO_ME_TAB.equals(tab.getText())) {
                        // 显示filterlayout。 初始化默认状态
                        filterLayout.setVisibility(View.VISIBLE);
                        filterText1.setText(RECEIVED_REPLIES_FILTER);
                        filterText2.setText(RECEIVED_POSTS_FILTER);
                        filterText1.setTextColor(Color.parseColor("#4CA4E9"));
                        filterText2.setTextColor(Color.parseColor("#666666"));
                        filterRow.setVisibility(View.GONE);
                        currentTab = REPLIES_TO_ME_TAB;
                        loadReceived(currentPage, null, false);
                        listView.setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
                        listView.setDividerHeight(DensityUtil.dip2px(ForumMyPostsActivity.this, 10.0F));
                    }
                    // The My Posts tab shows "全部" in the type text, and the other tabs show their
                    // own name. isPostsFilter reads this same text.
                    typeText.setText(currentTab.equals(MY_POSTS_TAB) ? "全部" : currentTab);
                } else {
                    // Finds the tab named by currentTab. It removes this listener while selecting
                    // that tab, so the forced selection does not run this method again, and then
                    // adds the listener back.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab previous = tabLayout.getTabAt(i);
                        if (previous != null && currentTab.equals(previous.getText())) {
                            tabLayout.removeOnTabSelectedListener(this);
                            previous.select();
                            tabLayout.addOnTabSelectedListener(this);
                            break;
                        }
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

        // One StoreHouseHeader instance serves as both the pull-down header and the load-more
        // footer, with 20 dp padding above and below.
        StoreHouseHeader footer = new StoreHouseHeader(this);
        footer.setTextColor(getResources().getColor(R.color.main_blue));
        footer.setPadding(0, DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 20.0F));
        footer.initWithString("Loading");
        refreshLayout.setFooterView(footer);
        refreshLayout.setHeaderView(footer);

        // Both callbacks wait 1000 ms before loading. The loaders also make any pulled load take
        // at least 1 s, so the animation stays visible.
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (MY_POSTS_TAB.equals(currentTab)) {
                            // The page is raised before the call. For example, after page 2 a
                            // pull-up asks for page 3, and if page 3 is past totalPages the loader
                            // only shows the end toast.
                            loadMyPosts(++currentPage, "load_more", filterType);
                        } else if (MY_REPLIES_TAB.equals(currentTab)) {
                            // isPostsFilter reads typeText, which onClick sets to the chosen
                            // filter label, so load-more stays on the same list the user picked.
                            loadSent(++currentPage, "load_more", isPostsFilter());
                        } else if (REPLIES_TO_ME_TAB.equals(currentTab)) {
                            loadReceived(++currentPage, "load_more", isPostsFilter());
                        }

                    }
                }, 1000L);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh always starts again from page 1 and passes "refresh", so the
                        // renderer replaces the adapter's data rather than appending to it.
                        currentPage = 1;
                        if (MY_POSTS_TAB.equals(currentTab)) {
                            loadMyPosts(currentPage, "refresh", filterType);
                        } else if (MY_REPLIES_TAB.equals(currentTab)) {
                            loadSent(currentPage, "refresh", isPostsFilter());
                        } else if (REPLIES_TO_ME_TAB.equals(currentTab)) {
                            loadReceived(currentPage, "refresh", isPostsFilter());
                        }

                    }
                }, 1000L);
            }
        });
    }

    @Override
    protected void initExtras(Bundle extras) {
        // With no cached user it goes to login and closes this screen. No tabs are added, so
        // nothing loads.
        currentUser = AppDataCache.getInstance().getUser();
        if (currentUser == null) {
            Intent intent = new Intent(this, LoginNewActivity.class);
            intent.putExtra(LoginNewActivity.EXTRA_FORWARD, true);
            CommonUtils.startActivityAndFinish(this, intent);
        } else {
            // This is only the starting text. Adding the first tab fires onTabSelected, which
            // changes typeText to "全部".
            typeText.setText(currentTab);
            addTabs();
        }
    }

    /**
     * 判断当前是回帖列表（收到的回贴、发出的回帖）；还是回复列表
     */
    private boolean isPostsFilter() {
        // typeText holds a filter label after a filter tap. Otherwise it holds a tab name or a
        // popup choice, and for those this returns false.
        String type = typeText.getText().toString();
        return type.equals(RECEIVED_POSTS_FILTER) || type.equals(SENT_POSTS_FILTER);
    }

    @Override
    public void onClick(View v) {
        // Filter 1 always loads the reply list (false) and filter 2 the posts list (true). Each
        // also writes its label into typeText so later refreshes call isPostsFilter with the same
        // choice.
        switch (v.getId()) {
            case R.id.tv_filter1:
                filterText1.setTextColor(Color.parseColor("#4CA4E9"));
                filterText2.setTextColor(Color.parseColor("#666666"));
                // Copying the label here is what lets isPostsFilter pick the list on later refresh
                // and load-more.
                typeText.setText(filterText1.getText());
                currentPage = 1;
                // The filter texts only show on the two reply tabs. These checks pick the sent or
                // received API by the tab.
                if (currentTab == MY_REPLIES_TAB) {
                    loadSent(currentPage, null, false);
                }
                if (currentTab == REPLIES_TO_ME_TAB) {
                    loadReceived(currentPage, null, false);
                }
                break;
            case R.id.tv_filter2:
                filterText1.setTextColor(Color.parseColor("#666666"));
                filterText2.setTextColor(Color.parseColor("#4CA4E9"));
                typeText.setText(filterText2.getText());
                currentPage = 1;
                if (currentTab == MY_REPLIES_TAB) {
                    loadSent(currentPage, null, true);
                }
                if (currentTab == REPLIES_TO_ME_TAB) {
                    loadReceived(currentPage, null, true);
                }
                break;
            case R.id.tv_posts_type:
                // Only the My Posts tab reacts to a tap on typeText. On the other tabs the tap
                // does nothing.
                switch (currentTab) {
                    case MY_POSTS_TAB:
                        if (filterPopup == null) {
                            filterPopup = new PostsTypePopup(this);
                        }
                        // The listener is made once and kept across popup rebuilds. Choosing an
                        // item stores its index, reloads from page 1 and shows the item's text in
                        // typeText.
                        if (filterListener == null) {
                            filterListener = new PostsTypePopup.OnPostsTypeSelectedListener() {
                                @Override
                                public void onTypeSelected(int index, String text) {
                                    filterType = index;
                                    currentPage = 1;
                                    loadMyPosts(currentPage, null, filterType);
                                    typeText.setText(text);
                                }
                            };
                        }
                        filterPopup.show(typeText, filterListener);
                        break;
                }
                break;
        }

    }

    /**
     * Adding tab1 to an empty TabLayout selects it, which makes the My Posts load run. The tabs'
     * texts must equal the constants the listener compares.
     */
    private void addTabs() {
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText(MY_POSTS_TAB);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText(MY_REPLIES_TAB);
        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText(REPLIES_TO_ME_TAB);
        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        tabLayout.addTab(tab3);
    }

    /**
     * 加载我的帖子
     */
    private void loadMyPosts(final int page, final String mode, final int type) {
        // mode is null for direct loads (tab, filter, popup), which show a loading dialog.
        // "refresh" and "load_more" come from the pull handlers, which show the RefreshLayout
        // animation instead.
        if (mode == null) {
            ToastUtil.showLoading(this, null);
        }
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Fetches 20 posts per page. Only pulled loads are padded: a call that returns in
                // 300 ms then sleeps another 700 ms.
                long start = System.currentTimeMillis();
                result = HouseApi2.getInstance().getUserPosts(currentUser.getUserid(), page, 20, type);
                long cost = System.currentTimeMillis() - start;
                if (cost < 1000 && mode != null) {
                    SystemClock.sleep(1000 - cost);
                }
            }

            @Override
            public void onPostExecute() {
                // getData() is the page's list. My posts come with no page count, so an empty page
                // after the first marks the one before it as the last.
                List postsList = (List) result.getData();
                // Examples: page 1 gives -1, so an empty first page falls through to the empty
                // view. Page 3 coming back empty gives totalPages 2, so the check below stops with
                // the "complete" toast and the rows already shown stay.
                totalPages = page > 1 && postsList != null && postsList.isEmpty() ? page - 1 : -1;
                if (totalPages != -1 && page > totalPages) {
                    refreshLayout.refreshComplete();
                    ToastUtil.showToast(getResources().getString(R.string.refresh_compelte));
                } else if (postsList != null && !postsList.isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // All five adapters share the one ListView. Each is built on its first
                    // non-empty result and then reused. A direct load attaches the adapter again,
                    // because another tab's adapter may be showing. Refresh and load-more notify
                    // it and attach it again if another adapter is showing.
                    if (myPostsAdapter == null) {
                        myPostsAdapter = new ForumMyPostsAdapter(ForumMyPostsActivity.this, postsList, R.layout.item_forum_myposts_myposts);
                        listView.setAdapter(myPostsAdapter);
                    } else if (mode != null) {
                        if (mode == "refresh") {
                            myPostsAdapter.replaceData(postsList);
                        } else if (mode == "load_more") {
                            myPostsAdapter.getData().addAll(postsList);
                        }
                        myPostsAdapter.notifyDataSetChanged();
                        if (listView.getAdapter() != myPostsAdapter) {
                            listView.setAdapter(myPostsAdapter);
                        }
                    } else {
                        myPostsAdapter.replaceData(postsList);
                        listView.setAdapter(myPostsAdapter);
                    }
                } else {
                    // Reached for an empty or null list when no end was detected, such as an empty
                    // first page. The list is hidden and the empty message shown.
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText("您暂时还没有发表图文贴哦");
                    listView.setVisibility(View.GONE);
                }
                // Whichever indicator the load began with is ended here. A direct load closes its
                // dialog, and a pulled load stops the RefreshLayout.
                if (mode == null) {
                    ToastUtil.dismissLoading();
                } else {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * 加载收到的回复/回贴
     *
     * @param isPosts 是否是获取帖子
     */
    private void loadReceived(final int page, final String mode, final boolean isPosts) {
        // Same flow as loadMyPosts. Here the API gives a page count, and isPosts picks between the
        // received-posts and received-replies lists.
        if (mode == null) {
            ToastUtil.showLoading(this, null);
        }
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                long start = System.currentTimeMillis();
                // isPosts tells getUserGetReplyOrComment which list to return. The reply lists use
                // page size 20 as well.
                result = HouseApi2.getInstance().getUserGetReplyOrComment(currentUser.getUserid(), page, 20, isPosts);
                long cost = System.currentTimeMillis() - start;
                if (cost < 1000 && mode != null) {
                    SystemClock.sleep(1000 - cost);
                }
            }

            @Override
            public void onPostExecute() {
                // getData() is an array: index 0 holds the page's list and index 1 holds the page
                // count as an Integer.
                Object[] objects = (Object[]) result.getData();
                totalPages = (Integer) objects[1];
                // When the count is known, a page beyond it only ends the refresh with a toast.
                // For example, totalPages 3 and page 4 shows the toast and renders nothing.
                if (totalPages != -1 && page > totalPages) {
                    refreshLayout.refreshComplete();
                    ToastUtil.showToast("已经全部加载完毕");
                } else if (isPosts) {
                    List<ForumMyPostsRogerReplies> repliesList = (List<ForumMyPostsRogerReplies>) objects[0];
                    showReceivedPosts(repliesList, mode);
                } else {
                    List<ForumMyPostsRogerReply> replyList = (List<ForumMyPostsRogerReply>) objects[0];
                    showReceivedReplies(replyList, mode);
                }
                if (mode == null) {
                    ToastUtil.dismissLoading();
                } else {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * 渲染收到的回复
     */
    private void showReceivedReplies(List<ForumMyPostsRogerReply> replyList, String mode) {
        // A null or empty list shows the empty message. The adapter keeps its old data, and it
        // shows again on the next non-empty load.
        if (replyList != null && !replyList.isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The first non-empty result creates the adapter around that list and attaches it.
            if (receivedRepliesAdapter == null) {
                receivedRepliesAdapter = new ForumMyPostsRogerReplyAdapter(this, replyList, R.layout.item_forum_myposts_reply);
                listView.setAdapter(receivedRepliesAdapter);
            } else if (mode != null) {
                if (mode == "refresh") {
                    receivedRepliesAdapter.replaceData(replyList);
                } else if (mode == "load_more") {
                    receivedRepliesAdapter.getData().addAll(replyList);
                }
                receivedRepliesAdapter.notifyDataSetChanged();
                if (listView.getAdapter() != receivedRepliesAdapter) {
                    listView.setAdapter(receivedRepliesAdapter);
                }
            } else {
                receivedRepliesAdapter.replaceData(replyList);
                listView.setAdapter(receivedRepliesAdapter);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText("您暂时还没有收到回复哦");
        }
    }

    /**
     * 渲染收到的回帖
     */
    private void showReceivedPosts(List<ForumMyPostsRogerReplies> postsList, String mode) {
        // Same flow as showReceivedReplies, using the received-posts adapter and row layout.
        if (postsList != null && !postsList.isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The posts lists use item_forum_myposts_posts, and the reply lists use
            // item_forum_myposts_reply.
            if (receivedPostsAdapter == null) {
                receivedPostsAdapter = new ForumMyPostsRogerRepliesAdapter(this, postsList, R.layout.item_forum_myposts_posts);
                listView.setAdapter(receivedPostsAdapter);
            } else if (mode != null) {
                if (mode == "refresh") {
                    receivedPostsAdapter.replaceData(postsList);
                } else if (mode == "load_more") {
                    receivedPostsAdapter.getData().addAll(postsList);
                }
                receivedPostsAdapter.notifyDataSetChanged();
                if (listView.getAdapter() != receivedPostsAdapter) {
                    listView.setAdapter(receivedPostsAdapter);
                }
            } else {
                receivedPostsAdapter.replaceData(postsList);
                listView.setAdapter(receivedPostsAdapter);
            }
        } else {
            // Empty message for the received-posts list. The list is hidden until a later load has
            // rows.
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText("您暂时还没有收到回贴哦");
        }
    }

    /**
     * 加载发出的回复/回贴
     *
     * @param isPosts 是否是获取帖子
     */
    private void loadSent(final int page, final String mode, final boolean isPosts) {
        // Mirror of loadReceived for what the user sent, using getUserReplyOrComment with the same
        // array shape: index 0 is the list, index 1 is the page count.
        if (mode == null) {
            ToastUtil.showLoading(this, null);
        }
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                long start = System.currentTimeMillis();
                // Blocks on the background thread. The sleep below pads pulled loads to about 1 s
                // so the animation always shows.
                result = HouseApi2.getInstance().getUserReplyOrComment(currentUser.getUserid(), page, 20, isPosts);
                long cost = System.currentTimeMillis() - start;
                if (cost < 1000 && mode != null) {
                    SystemClock.sleep(1000 - cost);
                }
            }

            @Override
            public void onPostExecute() {
                Object[] objects = (Object[]) result.getData();
                totalPages = (Integer) objects[1];
                // Uses the same end check as loadReceived. A totalPages of -1 means no limit, so
                // every page is rendered.
                if (totalPages != -1 && page > totalPages) {
                    refreshLayout.refreshComplete();
                    ToastUtil.showToast(getResources().getString(R.string.refresh_compelte));
                } else if (isPosts) {
                    List<ForumMyPostsSendReplies> sendRepliesList = (List<ForumMyPostsSendReplies>) objects[0];
                    showSentPosts(sendRepliesList, mode);
                } else {
                    List<ForumMyPostsSendReply> sendReplyList = (List<ForumMyPostsSendReply>) objects[0];
                    showSentReplies(sendReplyList, mode);
                }
                if (mode == null) {
                    ToastUtil.dismissLoading();
                } else {
                    refreshLayout.refreshComplete();
                }

            }
        });
    }

    /**
     * 渲染发出的回复
     */
    private void showSentReplies(List<ForumMyPostsSendReply> replyList, String mode) {
        // Same create, update or re-attach rules as showReceivedReplies, here for the sent-replies
        // adapter.
        if (replyList != null && !replyList.isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (sentRepliesAdapter == null) {
                // It shares item_forum_myposts_reply with the received-replies adapter but has its
                // own adapter and data list.
                sentRepliesAdapter = new ForumMyPostsReplyAdapter(this, replyList, R.layout.item_forum_myposts_reply);
                listView.setAdapter(sentRepliesAdapter);
            } else if (mode != null) {
                if (mode == "refresh") {
                    sentRepliesAdapter.replaceData(replyList);
                } else if (mode == "load_more") {
                    sentRepliesAdapter.getData().addAll(replyList);
                }
                sentRepliesAdapter.notifyDataSetChanged();
                if (listView.getAdapter() != sentRepliesAdapter) {
                    listView.setAdapter(sentRepliesAdapter);
                }
            } else {
                // On a direct load the new page replaces the old rows. Any load-more pages
                // gathered before are dropped.
                sentRepliesAdapter.replaceData(replyList);
                listView.setAdapter(sentRepliesAdapter);
            }
        } else {
            // Empty message for the sent-replies list. The list is hidden until a later load has
            // rows.
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText("您暂时还没有发出回复哦");
        }
    }

    /**
     * 渲染发出的回贴
     */
    private void showSentPosts(List<ForumMyPostsSendReplies> postsList, String mode) {
        // Renderer for the sent-posts list. It follows the same steps as the other three
        // renderers.
        if (postsList != null && !postsList.isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (sentPostsAdapter == null) {
                // Built on the first non-empty sent-posts page and kept for the life of the
                // activity.
                sentPostsAdapter = new ForumMyPostsSendRepliesAdapter(this, postsList, R.layout.item_forum_myposts_posts);
                listView.setAdapter(sentPostsAdapter);
            } else if (mode != null) {
                if (mode == "refresh") {
                    sentPostsAdapter.replaceData(postsList);
                } else if (mode == "load_more") {
                    sentPostsAdapter.getData().addAll(postsList);
                }
                sentPostsAdapter.notifyDataSetChanged();
                if (listView.getAdapter() != sentPostsAdapter) {
                    listView.setAdapter(sentPostsAdapter);
                }
            } else {
                sentPostsAdapter.replaceData(postsList);
                listView.setAdapter(sentPostsAdapter);
            }
        } else {
            // Empty state for sent posts. The adapter keeps its data, and a later non-empty load
            // shows it again.
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText("您暂时还没有发出回贴哦");
        }
    }
}
