/*
 * Shows the user's followed communities in a pull-to-refresh list, loaded in two steps. A paged
 * request returns attention records, their ids are joined, and a second request returns the
 * community entries shown in the list. Paging state lives in pageIndex, which each successful page
 * fetch moves forward. loadVillageFollows reads it to decide whether to replace the list (first
 * page) or append to it (later pages). Tapping a row opens a details screen keyed by text cut from
 * the row's link. The delete button gathers the checked rows' attention ids and sends them in one
 * batch request. It then reloads from page one and turns off select mode across the sibling
 * collection fragments through their static fields.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.VillageFollowAdapter2;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.UsercenterCollectionNumberBean;
import com.mirodex.bean.VillageFollowBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.MyCollectionActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionCommunityFragment extends BaseFragment {

    @Bind(R.id.lv_house)
    ListView lvHouse;

    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Bind(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Next page to request. It starts at 1, is reset by loadFirstPage, and goes up only after a
     * page request validates, so it reads 2 once the first page has loaded.
     */
    private int pageIndex = 1;

    /**
     * Static, so it holds the adapter of whichever view was created last; initViews replaces it
     * each time. onClick reads its checkedStates.
     */
    public static VillageFollowAdapter2 collectionAdapter;

    /**
     * Attention records fetched since the last first-page load, kept in fetch order. onClick picks
     * entries from it by the position of each checked row.
     */
    private UsercenterCollectionNumberBean collectionNumberBean;

    /**
     * Ids of the most recently fetched page only, joined by CommonUtils.joinList.
     * loadVillageFollows sends this value, so each detail request covers one page.
     */
    private String attentionIds = "";

    /**
     * Backing list handed to the adapter in initViews. Edits here appear on screen after
     * notifyDataSetChanged.
     */
    private List<VillageFollowBean> villageFollows = new ArrayList<>();

    public static RelativeLayout bottomLayout;

    public static MyCollectionCommunityFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectionCommunityFragment fragment = new MyCollectionCommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by onClick and read by deleteSelected's background step. The text is built before
     * that task starts.
     */
    private List<String> selectedIds = new ArrayList<>();
    private String selectedIdsText = "";

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

        // The first page load starts here, before the pull handler is attached.
        loadFirstPage();

        // 下拉刷新、上拉加载更多
        final StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        // Adds 20 dp above and below the header, converted to pixels for the current screen
        // density.
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0, DensityUtil.dip2px(getActivity(), 20.0F));
        header.initWithString("Loading");
        // One header instance serves as both header and footer, so pull-down and pull-up show the
        // same "Loading" animation.
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Each load waits 1000 ms. If the view is destroyed in that time, unbinding nulls
                // refreshLayout and the run returns without loading.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadNextPage();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadFirstPage();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_collection_community, null);
        ButterKnife.bind(this, view);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields. The refreshLayout checks in the callbacks rely on this
        // to skip view work after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews(View view) {
        collectionAdapter = new VillageFollowAdapter2(getActivity(), villageFollows);
        lvHouse.setAdapter(collectionAdapter);
        lvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = villageFollows.get(position).getLinkUrl();
                // Takes the text from index 7 up to where ".city.estate.example" starts. For a
                // link whose characters from index 7 read "abc.city.estate.example/...", the extra
                // is "abc".
                String pinyin = url.substring(7, url.indexOf(".city.estate.example"));
                Intent detailsActivity = new Intent(getActivity(), DetailsActivity.class);
                detailsActivity.putExtra("pinyin", pinyin);
                detailsActivity.putExtra("tag", 0);
                detailsActivity.putExtra("haveTitle", false);
                CommonUtils.startActivityIntentSlide(getActivity(), detailsActivity);
            }
        });
    }

    /**
     * 首页加载
     */
    private void loadFirstPage() {
        // Reset so that page one is requested. After it succeeds, pageIndex reads 2, which
        // loadVillageFollows treats as a first page.
        pageIndex = 1;
        ToastUtil.showLoading(getActivity(), "");
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Runs off the main thread, and pageIndex is read at that moment.
                result = HouseApi2.getInstance().fetchAttention(pageIndex + "", "0001");
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // The view may have been destroyed while the request ran. Return before touching
                // any views.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    // Replaces the earlier records rather than merging with them, so record
                    // positions start again at page one.
                    collectionNumberBean = (UsercenterCollectionNumberBean) result.getData();
                    final List<String> ids = new ArrayList<>();
                    for (int i = 0; i < collectionNumberBean.getData().size(); i++) {
                        ids.add(collectionNumberBean.getData().get(i).getAttentionId());
                    }
                    attentionIds = CommonUtils.joinList(ids);
                    // Advanced only on a valid result, so a failed first load leaves pageIndex at
                    // 1.
                    pageIndex += 1;

                    // A page with no ids skips the detail request and empties the current list.
                    if (!TextUtils.isEmpty(attentionIds)) {
                        loadVillageFollows();
                    } else {
                        villageFollows.clear();
                        collectionAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().fetchAttention(pageIndex + "", "0001");
            }

            @Override
            public void onPostExecute() {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    UsercenterCollectionNumberBean more = (UsercenterCollectionNumberBean) result.getData();
                    // An empty page shows a toast and leaves pageIndex unchanged, so the next
                    // pull-up asks for the same page again.
                    if (more.getData().size() == 0) {
                        ToastUtil.showToast("\u5df2\u5168\u90e8\u52a0\u8f7d!");
                    } else {
                        final List<String> ids = new ArrayList<>();
                        for (int i = 0; i < more.getData().size(); i++) {
                            ids.add(more.getData().get(i).getAttentionId());
                        }
                        attentionIds = CommonUtils.joinList(ids);
                        // The first-page fetch may not have validated, so the bean can still be
                        // null here.
                        if (collectionNumberBean == null) {
                            collectionNumberBean = more;
                        } else {
                            // Appended so the records keep fetch order, which is the order onClick
                            // uses when it indexes them by row.
                            collectionNumberBean.getData().addAll(more.getData());
                        }
                        pageIndex += 1;
                        // attentionIds now holds only this page's ids, so the detail request
                        // returns entries to append.
                        loadVillageFollows();
                    }
                }
            }
        });
    }

    /**
     * 按关注 id 加载小区详情，第一页时替换列表
     */
    private void loadVillageFollows() {
        ToastUtil.showLoading(getActivity(), "");
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getVillageIntro(attentionIds);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    List<VillageFollowBean> datas = (List<VillageFollowBean>) result.getData();
                    // After a first-page load, pageIndex went from 1 to 2, so the list is
                    // replaced. After page 2 loads through loadNextPage, pageIndex is 3, so the
                    // entries are appended.
                    if (pageIndex == 2) {
                        villageFollows.clear();
                        villageFollows.addAll(datas);
                    } else {
                        villageFollows.addAll(datas);
                    }
                    collectionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 批量删除
     */
    private void deleteSelected() {
        ToastUtil.showLoading(getActivity(), "");
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().batchDeleteAttentions(selectedIdsText, "0001");
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    // The result data is cast to int. A value of 0 shows one toast. Any other
                    // value shows another toast and reloads from page one, which rebuilds both the
                    // records and the list.
                    if ((int) result.getData() == 0) {
                        ToastUtil.showToast("\u5220\u9664\u5931\u8d25");
                    } else {
                        ToastUtil.showToast("\u5220\u9664\u6210\u529f");
                        loadFirstPage();
                    }
                }
            }
        });
    }

    // 删除勾选的收藏，并退出各收藏页的编辑模式
    @OnClick(R.id.tv_delete)
    public void onClick() {
        // Cleared on each click so that ids from an earlier click do not carry over.
        selectedIds.clear();
        // Checked position i is mapped to entry i of the attentions fetched so far.
        for (int i = 0; i < collectionAdapter.checkedStates.size(); i++) {
            if (collectionAdapter.checkedStates.get(i)) {
                selectedIds.add(collectionNumberBean.getData().get(i).getAttentionId());
            }
        }
        selectedIdsText = CommonUtils.joinList(selectedIds);
        // When the joined text is empty, only a toast is shown and no request is sent.
        if (TextUtils.isEmpty(selectedIdsText)) {
            ToastUtil.showToast("\u8bf7\u52fe\u9009\u540e\u91cd\u8bd5");
        } else {
            // The request starts first; its background step reads selectedIdsText, which is
            // already set above.
            deleteSelected();
            // Once the request is sent, this clears the host activity's delete toggle. It then
            // turns off select mode and hides the bottom bars on this fragment and the other
            // collection fragments through their static fields.
            MyCollectionActivity.cbDelete.setSelected(false);
            collectionAdapter.setSelectMode(false);
            bottomLayout.setVisibility(View.GONE);
            if (MyCollectionHouseSourceFragment.secondaryHouseAdapter != null) {
                MyCollectionHouseSourceFragment.secondaryHouseAdapter.setSelectMode(false);
            }
            if (MyCollectionHouseSourceFragment.rentHouseAdapter != null) {
                MyCollectionHouseSourceFragment.rentHouseAdapter.setSelectMode(false);
            }
            MyCollectionHouseSourceFragment.newHouseAdapter.setSelectMode(false);
            MyCollectionHouseSourceFragment.bottomBar.setVisibility(View.GONE);
            if (MyCollectionForumFragment.plateAdapter != null) {
                MyCollectionForumFragment.plateAdapter.setSelectMode(false);
            }
            MyCollectionForumFragment.forumAdapter.setSelectMode(false);
            MyCollectionForumFragment.bottomLayout.setVisibility(View.GONE);
            MyCollectionMessageFragment.messageAdapter.setSelectMode(false);
            MyCollectionMessageFragment.bottomLayout.setVisibility(View.GONE);
            if (MyCollectionDecorationFragment.caseAdapter != null) {
                MyCollectionDecorationFragment.caseAdapter.setSelectMode(false);
            }
            MyCollectionDecorationFragment.shopAdapter.setSelectMode(false);
            MyCollectionDecorationFragment.bottomLayout.setVisibility(View.GONE);
        }
    }
}
