/*
 * Lists decoration shops with district filtering, sorting, keyword search and paging, and falls
 * back to a hot-case list when a shop request returns nothing. initData fills the shared
 * requestParams with the caller's coordinates and starts three background loads: hot cases,
 * district options and the first page of shops. Every filter change edits requestParams and calls
 * loadShops, which restarts at page 1 and replaces the list, while pull-up calls loadMoreShops to
 * append the next page. A counter lets the three initial loads share one loading indicator.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.mirodex.adapter.CaseListAdapter;
import com.mirodex.adapter.DecorationShopAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.DecorationApiClient;
import com.mirodex.bean.AllCaseBean;
import com.mirodex.bean.DecorationShopListBean;
import com.mirodex.bean.VillageCaseAreaBean;
import com.mirodex.bean.params.DecorationShopListParams;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;
import com.mirodex.view.TagChoise.FlowTagLayout;
import com.mirodex.view.TagChoise.OnTagSelectListener;
import com.mirodex.view.TagChoise.TagAdapter;
import com.mirodex.view.widgets.FilterPopupWindow;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DecorationShopActivity extends BaseActivity {

    @Bind(R.id.lv_hot_case)
    ListView lvHotCase;// 热门案例
    @Bind(R.id.abl)
    AppBarLayout abl;// 头
    @Bind(R.id.btn_all)
    Button btnAll;// 全部
    @Bind(R.id.btn_most)
    Button btnMost;// 案例最多
    @Bind(R.id.btn_nearest)
    Button btnNearest;// 离我最近
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.lv_decoration_shop)
    ListView lvDecorationShop;

    /**
     * Index into districtNames and districtCodes; 0 is the "全部" entry that loadDistrictOptions
     * puts first, and it seeds the tag adapter each time the filter popup opens.
     */
    private int selectedDistrictIndex = 0;// 所选区域
    private ImmersionBar immersionBar;// 沉浸式状态栏
    private FilterPopupWindow filterPopup;
    private DecorationShopAdapter adapter;
    private TagAdapter<String> tagAdapter;

    /**
     * Holds the page the next loadMoreShops will request: loadShops sets it to 1 and, after a
     * non-empty page, to 2, and each later non-empty page moves it up by one.
     */
    private int pageNo = 1;// 页码
    /**
     * Shared by every shop request, so coordinates, district, sort type and keyword set anywhere
     * persist across reloads and paging.
     */
    private DecorationShopListParams requestParams = new DecorationShopListParams();
    private List<DecorationShopListBean> shopList = new ArrayList<>();// 商家
    /**
     * Kept index-aligned with districtCodes: both get the all entry first and then one entry per
     * area in the same loop.
     */
    private List<String> districtNames = new ArrayList<>();// 行政区名称缓存
    private List<String> districtCodes = new ArrayList<>();// 行政区代码缓存

    private String latitude = null;
    private String longitude = null;
    /**
     * Counts started loads not yet returned; only loadHotCases, loadShops and loadDistrictOptions
     * touch it, so loadMoreShops never shows the indicator.
     */
    private int loadingCount = 0;// 进行中的加载请求数

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        super.initView();
        // Views are bound here, so initData, which uses lvDecorationShop and refreshLayout,
        // depends on this having run first.
        setContentView(R.layout.activity_decoration_shop);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initImmersionBar();
        Intent intent = getIntent();
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        // 经纬度处理
        if ("0.0".equals(latitude)) {
            // A latitude of exactly "0.0" is replaced by fixed coordinates for both values; any
            // other latitude, including null, is passed on with the longitude as received.
            requestParams.setCurLatitude("30.58");
            requestParams.setCurLongitude("114.31");
        } else {
            requestParams.setCurLatitude(latitude);
            requestParams.setCurLongitude(longitude);
        }
        // These three requests run at once and share one loading indicator, which stays up until
        // the last of them finishes.
        loadHotCases();// 加载热门案例
        loadDistrictOptions();// 加载行政区选项
        loadShops();// 加载商家
        // The adapter wraps shopList itself, so loadShops and loadMoreShops fill that list and
        // then only need notifyDataSetChanged.
        adapter = new DecorationShopAdapter(this, shopList);
        lvDecorationShop.setAdapter(adapter);
        lvDecorationShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DecorationShopActivity.this, DetailsActivity.class);
                // This list has no header view, so position indexes shopList directly.
                intent.putExtra("url", shopList.get(position).getDecShopDetailUrl());
                intent.putExtra("tag", 4);
                intent.putExtra("haveTitle", false);
                CommonUtils.startActivityIntentSlide(DecorationShopActivity.this, intent);
            }
        });
        // PtrFrameLayout
        final StoreHouseHeader header = new StoreHouseHeader(this);
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 20.0F));
        header.initWithString("Loading");
        // The same header view serves as both the pull-down header and the pull-up footer.
        refreshLayout.setFooterView(header);// 上拉加载
        refreshLayout.setHeaderView(header);
        // Both gestures wait one second before loading; each load calls refreshComplete when its
        // result arrives, which ends the gesture's refresh state.
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // 上拉加载
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreShops();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadShops();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 初始化沉浸式状态栏
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void showLoading() {
        // Post-increment means only the step from 0 to 1 shows the indicator; the three initial
        // loads, for example, raise the count to 3 with one indicator on screen.
        if (loadingCount++ == 0) {
            ToastUtil.showLoading(this, "");
        }
    }

    private void dismissLoading() {
        // The count never goes below 0, and the indicator is hidden only when it drops from 1 to
        // 0, so it stays until the last pending load returns.
        if (loadingCount > 0 && --loadingCount == 0) {
            ToastUtil.dismissLoading();
        }
    }

    /**
     * 加载热门案例
     */
    private void loadHotCases() {
        showLoading();
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getSupervisionDecCaseList();
            }

            @Override
            public void onPostExecute() {
                dismissLoading();
                if (result.validate()) {
                    final List<AllCaseBean> cases = (List<AllCaseBean>) result.getData();
                    CaseListAdapter caseAdapter = new CaseListAdapter(DecorationShopActivity.this, cases);
                    View header = View.inflate(DecorationShopActivity.this, R.layout.header_no_search_result, null);
                    // The header view occupies position 0 of lvHotCase, which is why clicks below
                    // subtract one before indexing cases.
                    lvHotCase.addHeaderView(header);
                    lvHotCase.setHeaderDividersEnabled(false);
                    lvHotCase.setAdapter(caseAdapter);
                    lvHotCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Clicking the header at position 0 does nothing; position 3, for
                            // example, opens cases.get(2).
                            if (position > 0) {
                                Intent intent = new Intent(DecorationShopActivity.this, DetailsActivity.class);
                                intent.putExtra("case_id", cases.get(position - 1).getId());
                                // Hot cases pass a case_id with tag 5, where shop items and the
                                // map pass a url with tag 4.
                                intent.putExtra("haveTitle", false);
                                intent.putExtra("tag", 5);
                                CommonUtils.startActivityIntentSlide(DecorationShopActivity.this, intent);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 加载商家
     */
    private void loadShops() {
        showLoading();
        // Resetting to page 1 before the request makes every filter, sort, search or pull-down
        // reload start from the first page.
        pageNo = 1;
        requestParams.setPageNo(pageNo);
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getShopList(requestParams);
            }

            @Override
            public void onPostExecute() {
                // refreshComplete and dismissLoading run before the result is checked, so the
                // gesture ends and the counter drops even when the request fails.
                refreshLayout.refreshComplete();
                dismissLoading();
                if (result.validate()) {
                    List<DecorationShopListBean> datas = (List<DecorationShopListBean>) result.getData();
                    shopList.clear();
                    if (datas == null || datas.size() == 0) {
                        // With no shops the refresh layout is hidden and the hot-case list shown
                        // in its place; a non-empty page reverses this.
                        refreshLayout.setVisibility(View.GONE);
                        lvHotCase.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        lvHotCase.setVisibility(View.GONE);
                        shopList.addAll(datas);
                        adapter.notifyDataSetChanged();
                        // Page 1 succeeded, so the stored page becomes 2 for the next pull-up.
                        requestParams.setPageNo(++pageNo);
                    }
                }
            }
        });
    }

    /**
     * 加载更多商家
     */
    private void loadMoreShops() {
        // Uses requestParams as loadShops left it, so it fetches the page stored there with the
        // same filters and sort.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getShopList(requestParams);
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    List<DecorationShopListBean> datas = (List<DecorationShopListBean>) result.getData();
                    // An empty page marks the end of the list; pageNo is not advanced, so another
                    // pull-up asks for the same page again.
                    if (datas == null || datas.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        shopList.addAll(datas);
                        adapter.notifyDataSetChanged();
                        requestParams.setPageNo(++pageNo);
                    }
                }
            }
        });
    }

    /**
     * 加载行政区选项
     */
    private void loadDistrictOptions() {
        showLoading();
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getAreaList();
            }

            @Override
            public void onPostExecute() {
                dismissLoading();
                if (result.validate()) {
                    List<VillageCaseAreaBean> datas = (List<VillageCaseAreaBean>) result.getData();
                    // 先赋值搜索全部的字段
                    districtNames.add("全部");
                    districtCodes.add("a000");
                    for (int i = 0; i < datas.size(); i++) {
                        districtNames.add(datas.get(i).getDictItemValue());
                        districtCodes.add(datas.get(i).getDictItemCode());
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.btn_all, R.id.btn_most, R.id.btn_nearest, R.id.iv_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:// 返回
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.tv_search:// 搜索
                CommonUtils.startActivityClassForResult(this, DecorationShopSearchActivity.class, 100);
                break;
            case R.id.iv_map:// 地图
                Intent mapIntent = new Intent(this, DetailsActivity.class);
                // The map opens in DetailsActivity with the same extras the shop items use: a url,
                // tag 4 and no title.
                mapIntent.putExtra("url", "http://dec.m.shop-portal.example/dianpu-map");
                mapIntent.putExtra("tag", 4);
                mapIntent.putExtra("haveTitle", false);
                CommonUtils.startActivityIntentSlide(this, mapIntent);
                break;
            case R.id.btn_all:// 全部
                // The button's selected state tracks whether the popup is open, so a second tap
                // closes it instead of opening it again.
                if (btnAll.isSelected()) {
                    btnAll.setSelected(false);
                    filterPopup.dismiss();
                } else {
                    btnAll.setSelected(true);
                    // popup
                    if (filterPopup == null) {
                        // The popup is created once, on first open, and reused; btn_most and
                        // btn_nearest check it for null because it may never have been opened.
                        filterPopup = new FilterPopupWindow(this, btnAll);
                        filterPopup.showPopup(abl);
                    } else {
                        filterPopup.showPopup(abl);
                    }
                    // 初始化流布局
                    FlowTagLayout flowTagLayout = (FlowTagLayout) filterPopup.getContentView().findViewById(R.id.flow_tag_layout);
                    // A fresh tag adapter is built on each open, seeded with the current index so
                    // the last choice shows as selected.
                    tagAdapter = new TagAdapter<String>(this, selectedDistrictIndex);
                    flowTagLayout.setAdapter(tagAdapter);
                    tagAdapter.setData(districtNames);
                    flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
                        @Override
                        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedPosition) {
                            // Only the first selected position is used, so the layout is treated
                            // as single choice.
                            selectedDistrictIndex = selectedPosition.get(0);
                            tagAdapter.setSelectedPosition(selectedDistrictIndex);
                            tagAdapter.notifyDataSetChanged();
                            // Index 0 clears the district filter with an empty code instead of
                            // sending its list code; any other index sends the matching entry of
                            // districtCodes.
                            if (selectedDistrictIndex != 0)
                                requestParams.setDistrictCode(districtCodes.get(selectedDistrictIndex));
                            else
                                requestParams.setDistrictCode("");
                            btnAll.setText(districtNames.get(selectedDistrictIndex));
                            filterPopup.dismiss();
                            btnAll.setSelected(false);
                            loadShops();
                        }
                    });
                }
                break;
            case R.id.btn_most:// 案例最多
                if (filterPopup != null) {
                    filterPopup.dismiss();
                    btnAll.setSelected(false);
                }
                // 颜色设置
                btnMost.setSelected(true);
                // The two sort buttons are kept mutually exclusive by selected state, and the sort
                // type stays in requestParams for later reloads and pages.
                btnNearest.setSelected(false);
                // 排序参数
                requestParams.setSortType("more_case");
                // 重新加载
                loadShops();
                break;
            case R.id.btn_nearest:// 离我最近
                if (filterPopup != null) {
                    filterPopup.dismiss();
                    btnAll.setSelected(false);
                }
                // 颜色设置
                btnNearest.setSelected(true);
                btnMost.setSelected(false);
                // 排序参数
                requestParams.setSortType("less_distance");
                // 重新加载
                loadShops();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code the search click uses, so only a successful result from that
        // screen updates the keyword.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            tvSearch.setText(data.getStringExtra("searchContent"));
            try {
                requestParams.setSearchKeyword(new String(data.getStringExtra("searchContent").getBytes("UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A new keyword reloads from page 1 with the district and sort choices still in
            // requestParams.
            loadShops();// 加载数据
        }
    }
}
