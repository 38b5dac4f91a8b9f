/*
 * Shows the news items of one topic as a paged list with pull-to-refresh and load-more; the
 * topic's id and display name arrive as intent extras. initView lays out and binds the views,
 * builds the adapter over newsList, then starts the first load. loadNews and loadMoreNews both
 * fetch on a background task and update newsList and the adapter when the result comes back. The
 * shared page counter holds the next page to request: a refresh resets it to 1, and each non-empty
 * result advances it by one.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.ChannelNewsFlowsAdapter;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;
import com.mirodex.bean.ChannelNewsFlowsBean;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情：按话题分页展示资讯列表
 */

public class MsgTagDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.lv_msg)
    ListView lvMsg;

    private ImmersionBar immersionBar;

    private List<ChannelNewsFlowsBean> newsList = new ArrayList<>();
    private ChannelNewsFlowsAdapter msgAdapter;
    private int page = 1;
    private String tagId = null;        // 话题id
    private String tagName = null;      // 话题名称

    static Handler mainHandler = new Handler();

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_msg_tag_details);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

        initImmersionBar();

        // The adapter must exist before loadNews runs, because its callback notifies the adapter.
        initListView();

        tagId = getIntent().getStringExtra("tagId");
        tagName = getIntent().getStringExtra("tagName");

        tvTitle.setText(tagName);

        loadNews(tagId);
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    private void initListView() {
        msgAdapter = new ChannelNewsFlowsAdapter(this, newsList, 1);
        lvMsg.setAdapter(msgAdapter);
        lvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String newsType = msgAdapter.getNews(position).getNewsType();
                // Items of type "collection" do nothing on tap; every other item opens
                // DetailsActivity with its detail address.
                if (!"collection".equals(newsType)) {
                    Intent intent = new Intent(MsgTagDetailsActivity.this, DetailsActivity.class);
                    // A detail address that already contains "http" is passed as is; otherwise it
                    // is treated as a path and appended to a fixed news host.
                    if (newsList.get(position).getDetailUrl().contains("http")) {
                        intent.putExtra("url", newsList.get(position).getDetailUrl());
                    } else {
                        intent.putExtra("url",
                                "http://news.m.housing.example" + newsList.get(position).getDetailUrl());
                    }
                    intent.putExtra("haveTitle", false);
                    intent.putExtra("tag", 6);
                    CommonUtils.startActivityIntentSlide(MsgTagDetailsActivity.this, intent);
                }
            }

        });

        StoreHouseHeader header = new StoreHouseHeader(this);
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(this, 20.0f), 0, DensityUtil.dip2px(this, 20.0f));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        // Both gestures wait 1000 ms before fetching. The handlers read the tagId field when they
        // run, so it only needs to be set before the first gesture.
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreNews(tagId);
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNews(tagId);
                    }
                }, 1000);
            }

        });
    }

    private void loadNews(final String tag) {
        ToastUtil.showLoading(MsgTagDetailsActivity.this, "");
        // page is reset before the task starts, so the background call requests page 1 and a
        // refresh drops any pages loaded so far.
        page = 1;
        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().getNewsByTag(page + "",
                        tag);
            }

            @Override
            public void onPostExecute() {
                // The refresh indicator and the loading overlay are cleared whatever the outcome.
                // When validate() fails, the list, page and visibility stay as they were.
                refreshLayout.refreshComplete();
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    List<ChannelNewsFlowsBean> list = (List<ChannelNewsFlowsBean>) result.getData();

                    refreshLayout.setVisibility(View.VISIBLE);

                    // A valid result replaces the list. For example, a first page with items moves
                    // page from 1 to 2, so the next load-more asks for "2". An empty or null first
                    // page clears the list and hides the whole refresh layout.
                    newsList.clear();
                    if (list != null && list.size() != 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        newsList.addAll(list);
                        msgAdapter.notifyDataSetChanged();
                        page++;
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    /**
     * Appends the next page without a loading overlay. An empty page, or one without a list, shows
     * "all loaded" and leaves the page unchanged, so the next pull asks for the same page again.
     */
    private void loadMoreNews(final String tag) {
        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().getNewsByTag(page + "",
                        tag);
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                // An invalid result leaves the list and page unchanged, so the next pull retries
                // the same page.
                if (result.validate()) {
                    List<ChannelNewsFlowsBean> list = (List<ChannelNewsFlowsBean>) result.getData();
                    if (list == null || list.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        // Pages are appended without clearing: 10 shown items plus a next page of
                        // 10 shows 20, and page then points one past the page just loaded.
                        newsList.addAll(list);
                        msgAdapter.notifyDataSetChanged();
                        page++;
                    }
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bar is null if initImmersionBar never ran.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * Reached through the binder's debounced click listener on the back icon.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        CommonUtils.finishActivityLeft(this);
    }

}
