/*
 * Shows the posts of one sub-board, whose id and name arrive as "bid" and "bname" intent extras,
 * by fetching them in the background from the side-banner API into a ForumMainAdapter. initExtras
 * and onNewIntent both set the board and call loadPosts(null), which shows a loading dialog.
 * Pull-to-refresh calls loadPosts("refresh") after a one-second delay, while pull-up only shows a
 * completion toast. Tapping a row or an attached image opens ForumPostsDetailActivity with that
 * row's ForumBean. The publish button checks the network and the login, then asks the server
 * whether the user is muted before opening the publish screen for a result, and a successful
 * publish starts an auto-refresh.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.ForumMainAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.ForumMainBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴子列表的侧边栏选择
 */
public class ForumPlateSelectListActivity extends BaseActivity implements OnClickListener,
        ForumMainAdapter.OnAttachImageClickListener {

    /**
     * Request code for the publish screen; onActivityResult matches it together with RESULT_OK
     * before starting a refresh.
     */
    public static final int PUBLISH_REQUEST_CODE = 100;
    public static final String EXTRA_FID = "fid";

    private TextView titleView;
    private LinearLayout backLayout;
    private ListView postsListView;
    private RefreshLayout refreshLayout;
    private ImageView editPostsButton;

    /**
     * Board id read from the "bid" extra and sent with every getSideBannerPosts call, so it has to
     * be set before loadPosts runs, as initExtras and onNewIntent both do.
     */
    private String plateId;
    private String plateName;

    /**
     * Null until the first load response arrives; later loads reuse the same instance and only
     * swap or extend its list.
     */
    private ForumMainAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forum_plate_select_list);
    }

    @Override
    protected void initData() {
        backLayout = (LinearLayout) findViewById(R.id.linlay_back);
        titleView = (TextView) findViewById(R.id.tv_title);

        postsListView = (ListView) findViewById(R.id.lv_forum_posts);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        postsListView.setFooterDividersEnabled(false);

        editPostsButton = (ImageView) findViewById(R.id.iv_edit_posts);
    }

    @Override
    protected void initListener() {
        editPostsButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The one-second delay lets the pull-up indicator show briefly, and
                // refreshComplete is what releases it; without that call the footer stays in its
                // loading state.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // the banner's posts come whole, so there is no further page
                        ToastUtil.showToast(getResources().getString(R.string.refresh_compelte));
                        refreshLayout.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passing a non-null mode skips the loading dialog and makes onPostExecute end
                // with refreshComplete instead of dismissLoading.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadPosts("refresh");
                    }
                }, 1000);
            }
        });

        postsListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's list directly, which holds because no
                // header rows are added to this ListView.
                ForumBean reaBean = adapter.getForumList().get(position).getForumBean();
                Intent intent = new Intent(ForumPlateSelectListActivity.this, ForumPostsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, reaBean);
                intent.putExtras(bundle);
                CommonUtils.startActivityIntentSlide(ForumPlateSelectListActivity.this, intent);
            }
        });
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // 获取子板快的id跟名字
        plateId = getIntent().getStringExtra("bid");
        plateName = getIntent().getStringExtra("bname");
        // The title shows the board name from the extra as given, even when the extra is absent.
        titleView.setText(plateName);
        // The null mode marks a first or board-changing load: it shows the loading dialog and
        // scrolls back to the top when done.
        loadPosts(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this new intent rather than the one the
        // activity was first started with.
        setIntent(intent);
        plateId = intent.getStringExtra("bid");
        plateName = intent.getStringExtra("bname");
        titleView.setText(plateName);
        loadPosts(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回键
            case R.id.linlay_back:
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.iv_edit_posts:
                Log.e("TAG", "点击了发帖1");
                if (CommonUtils.checkNetworkOrAlert(this)) {
                    // Disabled while the mute check runs so repeated taps can't start several
                    // checks; each branch below enables it again, including the login redirect and
                    // a null result.
                    editPostsButton.setEnabled(false);

                    final UserBean user = AppDataCache.getInstance().getUser();
                    if (user == null) {
                        Intent intent = new Intent(ForumPlateSelectListActivity.this, LoginNewActivity.class);
                        intent.putExtra(LoginNewActivity.EXTRA_FORWARD, true);
                        CommonUtils.startActivityIntentSlide(this, intent);
                        editPostsButton.setEnabled(true);
                    } else {
                        new BackgroundTask().execute(new TaskCallback() {
                            private ApiResult result;

                            @Override
                            public void doInBackground() {
                                // The result is stored in a field of the callback so the UI-thread
                                // onPostExecute can read what the background step fetched.
                                result = HouseApi2.getInstance().forbidUser(user.getUserid());
                            }

                            @Override
                            public void onPostExecute() {
                                // A null payload re-enables the button and returns without a
                                // message, so the user can simply tap again.
                                if (result.getData() == null) {
                                    editPostsButton.setEnabled(true);
                                    return;
                                }
                                // Any non-zero value counts as muted: 1 shows the muted toast,
                                // while 0 opens the publish screen.
                                boolean ifForbidUser = (Integer) result.getData() == 0 ? false : true;
                                if (ifForbidUser) {
                                    ToastUtil.showToast("您已被禁言");
                                } else {
                                    Intent publishIntent = new Intent(ForumPlateSelectListActivity.this,
                                            ForumPublishPostsActivity.class);
                                    CommonUtils.startActivityForResultSlide(ForumPlateSelectListActivity.this,
                                            publishIntent, PUBLISH_REQUEST_CODE);
                                }
                                editPostsButton.setEnabled(true);
                            }
                        });

                    }

                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The one-second wait is followed by autoRefresh, which fires onRefreshBegin and adds its
        // own one-second delay before loadPosts("refresh") runs.
        if (resultCode == RESULT_OK && requestCode == PUBLISH_REQUEST_CODE) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 1000);
        }
    }

    /**
     * Fetches the board's posts in the background and merges them by mode: null replaces the list
     * with the loading dialog shown, "refresh" replaces it silently, and "load_more" appends a
     * non-empty result or shows a completion toast.
     */
    private void loadPosts(String mode) {
        if (mode == null) {
            ToastUtil.showLoading(this, null);
        }

        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getSideBannerPosts(plateId);
            }

            @Override
            public void onPostExecute() {
                // A null payload, for example from a failed request, becomes an empty list, so the
                // adapter always receives a non-null list.
                List<ForumMainBean> listMainBeans = (List<ForumMainBean>) result.getData();

                if (listMainBeans == null) {
                    listMainBeans = new ArrayList<ForumMainBean>();
                }

                // The first response builds the adapter in posts-only mode; setAdapter draws it,
                // so notifyDataSetChanged is needed only in the else branch.
                if (adapter == null) {
                    adapter = new ForumMainAdapter(ForumPlateSelectListActivity.this, listMainBeans, ForumMainAdapter.MODE_POSTS_ONLY, null);
                    adapter.setOnAttachClickListener(ForumPlateSelectListActivity.this);
                    postsListView.setAdapter(adapter);
                } else {
                    if (mode == null) {
                        adapter.updateForumList(listMainBeans);
                        if (listMainBeans.isEmpty()) {
                            ToastUtil.showToast(getResources().getString(R.string.refresh_compelte));
                        }
                    } else if (mode == "refresh") {
                        adapter.updateForumList(listMainBeans);
                    } else if (mode == "load_more") {
                        if (listMainBeans.isEmpty()) {
                            ToastUtil.showToast(getResources().getString(R.string.refresh_compelte));
                        } else {
                            adapter.getForumList().addAll(listMainBeans);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                // This pairs each start with its end: a null-mode load dismisses the dialog it
                // opened, and a pull-triggered load releases the refresh indicator.
                if (mode == null) {
                    postsListView.setSelection(0);
                    ToastUtil.dismissLoading();
                } else {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onAttachImageClick(int position) {
        // One is taken off the position the adapter reports, so a reported position of 3 opens
        // list item 2.
        ForumBean reaBean = adapter.getForumList().get(position - 1).getForumBean();
        Intent intent = new Intent(ForumPlateSelectListActivity.this, ForumPostsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, reaBean);
        intent.putExtras(bundle);
        CommonUtils.startActivityIntentSlide(ForumPlateSelectListActivity.this, intent);
    }

}
