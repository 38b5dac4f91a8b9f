/*
 * Shows the village decoration cases that match a keyword passed in the "search_content" extra,
 * filtered by area tabs and paged with pull-to-refresh and load-more. initView binds the views and
 * stores the keyword in the shared params object. It then starts two requests: the area list,
 * whose success builds the tabs and runs the first case query, and a hot case list that is shown
 * whenever a query returns nothing. params and pageNum are shared by reloadCases and
 * loadMoreCases, and each non-empty page moves pageNum on so the next load-more asks for the
 * following page. Back, search and the search text close the screen, and the menu icon opens a
 * two-entry popup.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.adapter.VillageCaseAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.DecorationApiClient;
import com.mirodex.bean.AllCaseBean;
import com.mirodex.bean.VillageCaseAreaBean;
import com.mirodex.bean.VillageCaseBean;
import com.mirodex.bean.params.DecorationAllOrVillageCaseParams;
import com.mirodex.popup.WindowHelper;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class VillageCaseSearchResultActivity extends BaseActivity {

    private ImmersionBar immersionBar;
    /**
     * Page to request next. reloadCases resets it to 1, and both loaders increment it after a
     * non-empty page, so after the first page arrives it already holds 2.
     */
    private int pageNum = 1;
    private String searchContent = null;
    /**
     * One query object that holds the keyword, area code and page number. Every case request sends
     * whatever it holds when the request runs, so a tab change or page step must update it first.
     */
    private DecorationAllOrVillageCaseParams params = new DecorationAllOrVillageCaseParams();
    /**
     * Backing list of caseAdapter. It is cleared or appended in place so the adapter keeps seeing
     * the same list object.
     */
    private List<VillageCaseBean> caseList = new ArrayList<>();
    /**
     * The popup's convert and item-click code both choose by position, so this order matters:
     * index 0 is the share entry and index 1 is the home entry.
     */
    private List<String> menuItems = new ArrayList<>();
    private VillageCaseAdapter caseAdapter;
    /**
     * A new popup is built on every menu tap and replaces the previous one here.
     */
    private PopupWindow popupWindow;
    @Bind(R.id.tv_search_content)
    TextView tvSearchContent;
    @Bind(R.id.tl_position)
    TabLayout tlPosition;
    @Bind(R.id.lv_hot_case)
    ListView lvHotCase;
    @Bind(R.id.gv_case)
    GridView gvCase;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_village_case_search_result);
        ButterKnife.bind(this);
        initImmersionBar();
        // getStringExtra returns null when the extra is absent, so the shown text and the keyword
        // are then null.
        searchContent = getIntent().getStringExtra("search_content");
        tvSearchContent.setText(searchContent);
        params.setKeyword(searchContent);
        menuItems.add("分享");
        menuItems.add("首页");
        // caseAdapter is created here, before any request is started, because reloadCases updates
        // it when results come back.
        initViews();
        loadAreaTabs();
        // The first case query is not started here; it waits for the area list, so it is sent with
        // an area code already set.
        loadHotCases();
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    private void loadAreaTabs() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getAreaList();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // If the area request fails validation, no tabs are added and no case query is
                // sent, so the grid stays empty.
                if (result.validate()) {
                    final List<VillageCaseAreaBean> areas = (List<VillageCaseAreaBean>) result.getData();
                    List<String> names = new ArrayList<>();
                    final List<String>  codes = new ArrayList<>();
                    // A leading extra tab with code "a000" keeps names and codes index-aligned
                    // with tab positions. For example, with two areas, tab 0 maps to "a000" and
                    // tabs 1 and 2 map to those two areas' codes.
                    names.add("全部");
                    codes.add("a000");
                    for (int i = 0; i < areas.size(); i++) {
                        names.add(areas.get(i).getDictItemValue());
                        codes.add(areas.get(i).getDictItemCode());
                    }
                    // The first query uses code index 0, matching the first tab, which TabLayout
                    // selects as soon as it is added.
                    params.setDictItemCode(codes.get(0));
                    reloadCases();
                    for (int i=0; i<names.size(); i++) {
                        tlPosition.addTab(tlPosition.newTab().setText(names.get(i)));
                    }
                    tlPosition.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // The listener is attached after the tabs are added, so the automatic
                    // selection of the first tab does not fire it; that is why reloadCases is
                    // called directly above. Each later tab change restarts paging from page 1.
                    tlPosition.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            int index = tab.getPosition();
                            String code = codes.get(index);
                            params.setDictItemCode(code);
                            reloadCases();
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

    private void loadHotCases() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getSupervisionDecCaseList();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    final List<AllCaseBean> list = (List<AllCaseBean>) result.getData();
                    CaseListAdapter adapter = new CaseListAdapter(VillageCaseSearchResultActivity.this, list);
                    // The header sits above the hot cases, which moves every case row down by one
                    // position.
                    View view = View.inflate(VillageCaseSearchResultActivity.this, R.layout.header_no_search_result, null);
                    lvHotCase.addHeaderView(view);
                    lvHotCase.setHeaderDividersEnabled(false);
                    lvHotCase.setAdapter(adapter);
                    //设置listView的监听事件
                    lvHotCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the header, so position 1 maps to list index 0.
                            if (position > 0) {
                                Intent intent = new Intent(VillageCaseSearchResultActivity.this, DetailsActivity.class);
                                intent.putExtra("case_id", list.get(position-1).getId()); //案例
                                intent.putExtra("tag", 5);
                                intent.putExtra("haveTitle", false);
                                CommonUtils.startActivityIntentSlide(VillageCaseSearchResultActivity.this, intent);
                            }
                        }
                    });
                }
            }
        });
    }

    private void initViews() {
        //加载案例列表
        caseAdapter = new VillageCaseAdapter(this, caseList);
        gvCase.setAdapter(caseAdapter);
        //设置gridView点击事件
        gvCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VillageCaseSearchResultActivity.this, VillageCaseDetailsActivity.class);
                // The grid has no header, so grid positions map directly to caseList indices.
                intent.putExtra("id", caseList.get(position).getId());
                CommonUtils.startActivityIntentSlide(VillageCaseSearchResultActivity.this, intent);
            }
        });
        // 下拉刷新上拉加载更多
        StoreHouseHeader header = new StoreHouseHeader(this);
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(this,20), 0, DensityUtil.dip2px(this,20));
        header.initWithString("Loading");
        // 设置footView
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);

        // onLoadMoreBegin loads the next page and onRefreshBegin reloads from page 1, each after a
        // 1000 ms delay.
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreCases();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadCases();
                    }
                }, 1000);
            }
        });
    }

    private void reloadCases() {
        ToastUtil.showLoading(this, "");
        // Writing page 1 into params before the request means a tab change or pull-to-refresh
        // always starts from the first page.
        pageNum = 1;
        params.setPageNum(pageNum);
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getDecListByName(params);
            }

            @Override
            public void onPostExecute() {
                // refreshComplete runs whatever the outcome, so a pull gesture's indicator ends
                // even when the request fails.
                refreshLayout.refreshComplete();
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    final List<VillageCaseBean> list = (List<VillageCaseBean>) result.getData();
                    caseList.clear();
                    // An empty result hides the grid's refresh container and shows the hot case
                    // list instead, and a non-empty result does the reverse. A failed request
                    // changes neither.
                    if (list == null || list.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        lvHotCase.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        lvHotCase.setVisibility(View.GONE);
                        caseList.addAll(list);
                        caseAdapter.notifyDataSetChanged();
                        //设置当前页
                        params.setPageNum(++pageNum);
                    }
                }
            }
        });
    }

    private void loadMoreCases() {
        // Unlike reloadCases, this shows no loading dialog, keeps the current page number and
        // appends to caseList instead of replacing it.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getDecListByName(params);
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    final List<VillageCaseBean> list = (List<VillageCaseBean>) result.getData();
                    // An empty page means nothing is left. pageNum is not advanced, so a further
                    // pull asks for the same page again.
                    if (list == null || list.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        caseList.addAll(list);
                        caseAdapter.notifyDataSetChanged();
                        //设置当前页
                        params.setPageNum(++pageNum);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.tv_search, R.id.tv_search_content})
    public void onClick(View view) {
        // All four ids bound in the ViewBinder arrive here. Back, the search button and the search
        // text all finish this screen with the same left-slide transition.
        switch (view.getId()) {
            case R.id.iv_back:
                // 返回
                CommonUtils.finishActivityLeft(VillageCaseSearchResultActivity.this);
                break;
            case R.id.iv_menu:
                showMenuPopup();
                break;
            case R.id.tv_search:
            case R.id.tv_search_content :
                // 返回搜索页
                CommonUtils.finishActivityLeft(VillageCaseSearchResultActivity.this);
                break;
            default:
                break;
        }
    }

    private void showMenuPopup() {
        // 背景变暗
        WindowHelper.dimWindow(VillageCaseSearchResultActivity.this);

        View contentView = View.inflate(VillageCaseSearchResultActivity.this, R.layout.pop_forum_menu, null);
        ListView lvType = (ListView) contentView.findViewById(R.id.lv_posts_type);
        // The popup is 120 by 90 dp. The -90 dp x offset shifts it left from ivMenu's left edge,
        // and the 10 dp y offset drops it slightly below the icon.
        popupWindow = new PopupWindow(contentView, DensityUtil.dip2px(this, 120), DensityUtil.dip2px(this, 90));
        // 使其聚集
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.showAsDropDown(ivMenu, DensityUtil.dip2px(this,-90), DensityUtil.dip2px(this,10));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(VillageCaseSearchResultActivity.this);
            }
        });

        lvType.setAdapter(new CommonAdapter<String>(this, menuItems, R.layout.item_pop_menu) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                //查找控件
                TextView tvName = (TextView) holder.findView(R.id.tv_name);
                ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);
                // Position 0 gets the share icon and every other position gets the home icon,
                // matching the order of menuItems.
                if (position == 0) {
                    ivIcon.setImageResource(R.mipmap.pop_share_norma);
                } else {
                    ivIcon.setImageResource(R.mipmap.pop_homepage_normal);
                }
                tvName.setText(item);
            }
        });
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //隐藏popupWindow
                popupWindow.dismiss();
                switch (position) {
                    case 0:

                        break;
                    case 1:
                        // 跳转到首页
                        Intent intent = new Intent(VillageCaseSearchResultActivity.this, DecorationActivity.class);
                        // If a DecorationActivity is already in the task, CLEAR_TOP finishes the
                        // activities above it, including this one, instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        CommonUtils.startActivityIntentSlide(VillageCaseSearchResultActivity.this, intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar is null only if the activity is destroyed before initView has run.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
