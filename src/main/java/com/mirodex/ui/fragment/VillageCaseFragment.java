/*
 * Shows decoration cases for residential areas in three parts: a scrollable row of area tabs, a
 * paged grid of cases for the chosen tab, and a hot-case list that is shown instead when the first
 * page comes back empty. onCreateView binds the views, reads latitude and longitude from the
 * arguments and wires the grid and pull-to-refresh. It then starts the area-tab and hot-case
 * requests, and the area request in turn fires the first case refresh. Each request runs in a
 * BackgroundTask and ends in onPostExecute, which returns early once refreshLayout is null because
 * the views were unbound. The shared params object carries area code, page number and location
 * across refresh, load-more and tab changes, and a counter keeps one loading indicator up while
 * counted requests run.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CaseListAdapter;
import com.mirodex.adapter.VillageCaseAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.DecorationApiClient;
import com.mirodex.bean.AllCaseBean;
import com.mirodex.bean.VillageCaseAreaBean;
import com.mirodex.bean.VillageCaseBean;
import com.mirodex.bean.params.DecorationAllOrVillageCaseParams;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.VillageCaseDetailsActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class VillageCaseFragment extends Fragment {
    @Bind(R.id.tl_position)
    TabLayout tlPosition;
    @Bind(R.id.lv_hot_case)
    ListView lvHotCase;//热门案例
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.gv_case)
    GridView gvCase;
    /**
     * Wraps caseList itself, so changing caseList and then calling notifyDataSetChanged updates
     * the grid.
     */
    private VillageCaseAdapter caseAdapter;
    /**
     * Page to request next; refreshCases resets it to 1, and it only moves forward when a page
     * returns items.
     */
    private int pageNum = 1;
    /**
     * The indicator is shown when this goes from 0 to 1 and hidden when it returns to 0.
     */
    private int loadingCount = 0;// 进行中的加载请求数
    private String latitude = null;//地理位置
    private String longitude = null;
    /**
     * One query object is shared by refreshCases, loadMoreCases and the tab listener, so a
     * load-more always continues the area that was set last.
     */
    private DecorationAllOrVillageCaseParams params = new DecorationAllOrVillageCaseParams();
    /**
     * The same instance backs caseAdapter, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<VillageCaseBean> caseList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_village_case, null);
        ButterKnife.bind(this, rootView);
        // Requires arguments to be set; a missing key leaves the coordinate null, and it is passed
        // on as null in params.
        latitude = (String) getArguments().get("latitude");
        longitude = (String) getArguments().get("longitude");
        // Must run before the requests, because the area callback calls refreshCases, which uses
        // caseAdapter.
        initViews();
        // Both requests call showLoading, so loadingCount reaches 2 and the indicator stays up
        // until both have finished.
        loadAreaTabs();
        loadHotCases();
        return rootView;
    }

    /**
     * 区域Title导航
     */
    private void loadAreaTabs() {
        showLoading();
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult apiResult;

            @Override
            public void doInBackground() {
                apiResult = DecorationApiClient.getInstance().getAreaList();
            }

            @Override
            public void onPostExecute() {
                // Dismissed before the null check so the counter stays balanced even when the view
                // is already gone.
                dismissLoading();
                // ButterKnife.unbind in onDestroyView sets this to null; returning here keeps a
                // finished request from touching a destroyed fragment's views.
                if (refreshLayout == null) return;
                if (apiResult.validate()) {
                    List<VillageCaseAreaBean> areaList = (List<VillageCaseAreaBean>) apiResult.getData();
                    final List<String> tabNames = new ArrayList<String>();
                    final List<String> codes = new ArrayList<String>();
                    // Tab 0 is the all-areas entry with its fixed code, then one tab per server
                    // area, then a nearest entry with an empty code. tabNames and codes share
                    // indexes, so with 3 areas there are 5 tabs and position 4 maps to the empty
                    // code.
                    tabNames.add("全部");
                    codes.add("a000");
                    for (int i = 0; i < areaList.size(); i++) {
                        tabNames.add(areaList.get(i).getDictItemValue());
                        codes.add(areaList.get(i).getDictItemCode());
                    }
                    tabNames.add("离我最近");
                    codes.add("");

                    // The first case load is started here directly, and the listener is attached
                    // only after the tabs are added, so adding them does not start another
                    // refresh.
                    params.setDictItemCode(codes.get(0));
                    refreshCases();
                    for (int i = 0; i < tabNames.size(); i++) {
                        tlPosition.addTab(tlPosition.newTab().setText(tabNames.get(i)));
                    }
                    tlPosition.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tlPosition.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Any selection, including the nearest tab, restarts from page 1
                            // through refreshCases; reselecting the current tab does nothing.
                            int pos = tab.getPosition();
                            String code = codes.get(pos);
                            params.setDictItemCode(code);
                            refreshCases();
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                }
            }
        });
    }

    /**
     * 热门案例
     */
    private void loadHotCases() {
        showLoading();
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult apiResult;

            @Override
            public void doInBackground() {
                apiResult = DecorationApiClient.getInstance().getSupervisionDecCaseList();
            }

            @Override
            public void onPostExecute() {
                dismissLoading();
                if (refreshLayout == null) return;
                if (apiResult.validate()) {
                    // This local list hides the caseList field; the click handler below reads from
                    // this list, not from the grid's data.
                    final List<AllCaseBean> caseList = (List<AllCaseBean>) apiResult.getData();
                    CaseListAdapter adapter = new CaseListAdapter(getActivity(), caseList);
                    View header = View.inflate(getActivity(), R.layout.header_no_search_result, null);
                    // The header takes list position 0, which is why the click handler ignores 0
                    // and shifts other positions down by one.
                    lvHotCase.addHeaderView(header);
                    lvHotCase.setHeaderDividersEnabled(false);
                    lvHotCase.setAdapter(adapter);
                    lvHotCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            // For example, tapping the first case gives position 1 and opens
                            // caseList item 0.
                            if(position > 0){
                                intent.putExtra("case_id", caseList.get(position - 1).getId());
                                intent.putExtra("tag", 5);
                                intent.putExtra("haveTitle", false);
                                CommonUtils.startActivityIntentSlide(getActivity(), intent);
                            }
                        }
                    });
                }
            }
        });
    }

    private void initViews() {
        caseAdapter = new VillageCaseAdapter(getActivity(), caseList);
        gvCase.setAdapter(caseAdapter);
        gvCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VillageCaseDetailsActivity.class);
                // The grid has no header, so position indexes caseList directly.
                intent.putExtra("id", caseList.get(position).getId());
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });

        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        // Adds 20 dp of padding above and below, converted to pixels for the device's density.
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0, DensityUtil.dip2px(getActivity(), 20.0F));

        header.initWithString("Loading");
        // The same header object serves as both the top and the bottom indicator.
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Waits one second before loading; the null check inside covers a view that is
                // destroyed during the wait.
                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        // 加载更多
                        loadMoreCases();

                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        // 刷新数据
                        refreshCases();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 刷新案例数据
     */
    private void refreshCases() {
        showLoading();
        // Resets to page 1 and copies the location into params on each call, so tab changes and
        // pull-to-refresh both start again from the first page.
        pageNum = 1;
        params.setPageNum(pageNum);
        params.setLatitude(latitude);
        params.setLongitude(longitude);
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult apiResult;

            @Override
            public void doInBackground() {
                apiResult = DecorationApiClient.getInstance().getClosestResidentialList(params);
            }

            @Override
            public void onPostExecute() {
                // dismissLoading runs on both paths so every showLoading gets its match.
                if (refreshLayout == null) {
                    dismissLoading();
                    return;
                }
                refreshLayout.refreshComplete();
                dismissLoading();
                if (apiResult.validate()) {
                    List<VillageCaseBean> beans = (List<VillageCaseBean>) apiResult.getData();
                    caseList.clear();
                    // An empty first page hides the refresh layout and shows the hot-case list in
                    // its place.
                    if (beans == null || beans.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        lvHotCase.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        lvHotCase.setVisibility(View.GONE);
                        caseList.addAll(beans);
                        caseAdapter.notifyDataSetChanged();
                        // After page 1 succeeds pageNum becomes 2, so the next load-more asks for
                        // page 2.
                        params.setPageNum(++pageNum);
                    }
                }
            }
        });
    }

    /**
     * 加载更多案例
     */
    private void loadMoreCases() {
        // Does not call showLoading; only the pull footer shows progress, and refreshComplete ends
        // it.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult apiResult;

            @Override
            public void doInBackground() {
                apiResult = DecorationApiClient.getInstance().getClosestResidentialList(params);
            }

            @Override
            public void onPostExecute() {
                if (refreshLayout == null) return;
                refreshLayout.refreshComplete();
                if (apiResult.validate()) {
                    List<VillageCaseBean> beans = (List<VillageCaseBean>) apiResult.getData();
                    // An empty page leaves pageNum as it is, so a later pull asks for the same
                    // page again.
                    if (beans == null || beans.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        caseList.addAll(beans);
                        caseAdapter.notifyDataSetChanged();
                        params.setPageNum(++pageNum);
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

    private void showLoading() {
        // Post-increment: only the call that moves the count from 0 to 1 shows the indicator.
        if (loadingCount++ == 0) {
            ToastUtil.showLoading(getActivity(), "");
        }
    }

    private void dismissLoading() {
        // The guard keeps an extra dismiss from pushing the count below zero; only the call that
        // brings it to 0 hides the indicator.
        if (loadingCount > 0 && --loadingCount == 0) {
            ToastUtil.dismissLoading();
        }
    }
}
