/*
 * Shows a paged, pull-to-refresh list of new-house subscriptions and deletes the checked ones in
 * bulk by their building value. Each page is fetched on a background task into the houses list
 * that the adapter wraps, and pageIndex holds the number of the next page to request. A delete
 * sends the joined building values and reloads from page one when the server returns 1. The
 * adapter and bottom bar are published through static fields, and the bulk delete also resets the
 * column fragment's static adapter and bar, so both fragments' views must exist first.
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
import com.mirodex.adapter.SubscriptionNewHouseAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.SubscriptionNewHouseBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.MySubscriptionActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class MySubscriptionNewHouseFragment extends BaseFragment {
    @Bind(R.id.lv_house)
    ListView lvHouse;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Static so the column fragment's bulk delete can hide it; it is reassigned on every
     * createView.
     */
    public static RelativeLayout bottomLayout;
    /**
     * Reset to 1 by loadFirstPage and incremented after a successful first page or a non-empty
     * next page.
     */
    private int pageIndex = 1;
    /**
     * Static for the cross-fragment edit-mode reset; its checked list is read by index against
     * houses.
     */
    public static SubscriptionNewHouseAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<SubscriptionNewHouseBean> houses = new ArrayList<>();
    private List<String> selectedBuildings = new ArrayList<>();
    /**
     * Set by onClick just before deleteSelected and read later on the background thread.
     */
    private String deleteIds = "";

    public static MySubscriptionNewHouseFragment newInstance() {
        Bundle args = new Bundle();
        MySubscriptionNewHouseFragment fragment = new MySubscriptionNewHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_my_subscription_new_house, null);
        ButterKnife.bind(this, rootView);
        // rl_bottom has no ButterKnife field, so it is looked up by hand.
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        adapter = new SubscriptionNewHouseAdapter(getActivity(), houses);
        lvHouse.setAdapter(adapter);
        lvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转tag=0楼盘详情
                String pinyin = houses.get(position).getLinkUrl().substring(7, houses.get(position).getLinkUrl().indexOf(".wh.housing.example"));
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("pinyin", pinyin);
                // Tag 0 with a pinyin opens the building detail page.
                intent.putExtra("tag", 0);
                intent.putExtra("haveTitle", false);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        loadFirstPage();

        StoreHouseHeader footer = new StoreHouseHeader(getActivity());
        footer.setTextColor(getResources().getColor(R.color.main_blue));
        footer.setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, DensityUtil.dip2px(getActivity(), 20));
        footer.initWithString("Loading");
        refreshLayout.setFooterView(footer);
        // One header instance serves as both the header and the footer view.
        refreshLayout.setHeaderView(footer);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //上拉加载
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ButterKnife.unbind nulls refreshLayout, so a delayed run after the view
                        // is destroyed returns without loading.
                        if (refreshLayout == null) return;
                        loadNextPage();
                    }

                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新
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

    /**
     * 获取第一页数据
     */
    private void loadFirstPage() {
        // Reset before the task starts so doInBackground asks for page 1; a success then sets it
        // to 2 for the next load-more.
        pageIndex = 1;

        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getNewHouseSubscriptions(pageIndex + "");
            }

            @Override
            public void onPostExecute() {
                // Dismissed before the null check so the loading dialog closes even when the view
                // is gone.
                ToastUtil.dismissLoading();
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    List<SubscriptionNewHouseBean> houseList = (List<SubscriptionNewHouseBean>) result.getData();
                    // Clearing and refilling keeps the list object the adapter holds.
                    houses.clear();
                    houses.addAll(houseList);
                    adapter.notifyDataSetChanged();

                    pageIndex ++;
                }
            }
        });
    }

    /**
     * 获取下一页数据
     */
    private void loadNextPage() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getNewHouseSubscriptions(pageIndex + "");
            }

            @Override
            public void onPostExecute() {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    List<SubscriptionNewHouseBean> houseList = (List<SubscriptionNewHouseBean>) result.getData();
                    // An empty page ends paging: a toast reports everything is loaded and
                    // pageIndex stays, so the next pull asks for the same page.
                    if (houseList.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                        return;
                    }
                    houses.addAll(houseList);
                    adapter.notifyDataSetChanged();

                    pageIndex ++;
                }
            }
        });
    }

    /**
     * 删除条目
     */
    private void deleteSelected() {
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // deleteIds is read when the task runs, not when deleteSelected is called.
                result = HouseApi2.getInstance().deleteNewHouseSubscription(deleteIds);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    // For new houses the server reports success as the integer 1; any other value
                    // shows the failure toast.
                    if ((int) result.getData() == 1) {
                        ToastUtil.showToast("删除成功");
                        //如果删除成功，刷新列表
                        loadFirstPage();
                    } else {
                        ToastUtil.showToast("删除失败");
                    }

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_delete)
    public void onClick() {
        // Cleared on every tap so only the current checks are sent.
        selectedBuildings.clear();

        for (int i = 0; i < adapter.checked.size(); i ++) {
            if (adapter.checked.get(i)) {
                // checked index i is paired with houses.get(i), and the row's building value, not
                // an id field, is what gets deleted.
                selectedBuildings.add(houses.get(i).getBuilding());
            }
        }

        deleteIds = CommonUtils.joinList(selectedBuildings);
        // Empty when nothing is checked: a toast asks the user to check rows and retry, and no
        // request is made.
        if (TextUtils.isEmpty(deleteIds)) {
            ToastUtil.showToast("请勾选后重试");
        } else {
            deleteSelected();

            // Both tabs leave edit mode and both bottom bars hide right after the delete starts,
            // through the column fragment's static fields.
            MySubscriptionActivity.selectAll.setSelected(false);
            bottomLayout.setVisibility(View.GONE);
            MySubscriptionColumnFragment.bottomLayout.setVisibility(View.GONE);
            adapter.setEditMode(false);
            MySubscriptionColumnFragment.adapter.setEditMode(false);
        }
    }
}
