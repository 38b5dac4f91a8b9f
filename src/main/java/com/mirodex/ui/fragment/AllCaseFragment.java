/*
 * Shows either decoration cases or decoration companies in one pull-to-refresh ListView, picked by
 * which of two tab TextViews is selected. onCreateView binds views, wires listeners and starts
 * three background loads: the first page of the current list, a hot-case list shown as a fallback
 * when a query returns nothing, and the screening dictionary that feeds four filter popups.
 * Picking a tag in a popup writes a code into the shared queryParams and reloads from page 1,
 * while pull-up appends later pages. A counter keeps one loading dialog on screen while any
 * counted request is in flight.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.mirodex.adapter.CaseListAdapter;
import com.mirodex.adapter.DecorationShopAdapter2;
import com.mirodex.api.ApiResult;
import com.mirodex.api.DecorationApiClient;
import com.mirodex.bean.AllCaseBean;
import com.mirodex.bean.AllCaseScreeningBean;
import com.mirodex.bean.DecorationShopListTwoBean;
import com.mirodex.bean.params.DecorationAllOrVillageCaseParams;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;
import com.mirodex.view.TagChoise.FlowTagLayout;
import com.mirodex.view.TagChoise.OnTagSelectListener;
import com.mirodex.view.TagChoise.TagAdapter;
import com.mirodex.view.widgets.FilterPopupWindow;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class AllCaseFragment extends Fragment {
    @Bind(R.id.btn_style)
    Button btnStyle;
    @Bind(R.id.btn_type)
    Button btnType;
    @Bind(R.id.btn_stage)
    Button btnStage;
    @Bind(R.id.btn_case)
    Button btnCase;
    @Bind(R.id.lv_case)
    ListView lvCase;
    @Bind(R.id.lv_hot_case)
    ListView lvHotCase;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    private CaseListAdapter caseAdapter;
    private FilterPopupWindow stylePopup;
    private FilterPopupWindow typePopup;
    private FilterPopupWindow stagePopup;
    private FilterPopupWindow casePopup;
    private TagAdapter<String> styleTagAdapter;
    private TagAdapter<String> typeTagAdapter;
    private TagAdapter<String> stageTagAdapter;
    private TagAdapter<String> caseTagAdapter;
    @Bind(R.id.tv_decoration_case)
    TextView tvDecorationCase;//装修案例
    @Bind(R.id.tv_decoration_company)
    TextView tvDecorationCompany;//装修公司
    private int selectedStyleIndex = 0;//选中的风格索引
    private int loadingCount = 0;// 进行中的加载请求数
    private int selectedTypeIndex = 0;//选中的户型索引
    private int selectedStageIndex = 0;//选中的阶段索引
    private int selectedCaseIndex = 0;//选中的排序索引
    private AllCaseScreeningBean screeningBean; //筛选bean
    private List<String> filterNames;//筛选字
    /**
     * Dictionary codes for each filter, filled by loadFilterTags; the tag index picked in a popup
     * is used to look up the code at that same index.
     */
    private List<String> styleIds = new ArrayList<>();
    private List<String> typeIds = new ArrayList<>();
    private List<String> stageIds = new ArrayList<>();
    private List<String> sortIds = new ArrayList<>();
    private List<AllCaseBean> caseList = new ArrayList<>();//全部案例
    /**
     * After a successful non-empty load this holds the number of the next page to fetch, mirrored
     * into queryParams.
     */
    private int pageNum = 1;//默认页码
    /**
     * Query sent to both list endpoints; the same instance is passed to every FilterPopupWindow,
     * and the tag callbacks set its filter codes while the loaders set its page number.
     */
    private DecorationAllOrVillageCaseParams queryParams = new DecorationAllOrVillageCaseParams();
    private DecorationShopAdapter2 companyAdapter;
    private List<DecorationShopListTwoBean> companyList = new ArrayList<>();
    @Bind(R.id.v_line)
    View vLine;//分隔线
    /**
     * Title-bar views belong to the host activity, not this fragment's layout; filter actions hide
     * or show the bar around the popups.
     */
    private RelativeLayout rlTitleBar;
    private TextView tvTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_all_case, null);
        ButterKnife.bind(this, view);
        // These lookups search the activity's hierarchy, so the activity layout must contain these
        // ids for the title handling below to work.
        rlTitleBar = (RelativeLayout)getActivity().findViewById(R.id.rl);
        tvTitle = (TextView)getActivity().findViewById(R.id.tv_title);
        // Starts in case mode; every load and item click reads tvDecorationCase.isSelected() to
        // choose between cases and companies.
        tvDecorationCase.setSelected(true);
        tvDecorationCompany.setSelected(false);
        initViews();//初始化视图
        // These three requests run at once and each calls showLoading, so the counter reaches 3
        // and the dialog stays until all three have finished.
        loadCases();
        loadHotCases();
        loadScreeningData();//加载筛选数据
        return view;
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
                // The view may have been destroyed while the request ran; ButterKnife.unbind then
                // left lvHotCase null.
                if (lvHotCase == null) return;
                if (result.validate()) {
                    List<AllCaseBean> cases = (List<AllCaseBean>) result.getData();
                    CaseListAdapter adapter = new CaseListAdapter(getActivity(), cases);
                    View view = View.inflate(getActivity(), R.layout.header_no_search_result, null);
                    // The header takes list position 0, so item positions are offset by one from
                    // the cases list.
                    lvHotCase.addHeaderView(view);
                    lvHotCase.setHeaderDividersEnabled(false);
                    lvHotCase.setAdapter(adapter);
                    lvHotCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the header; a tap on position 1 opens cases.get(0).
                            if (position > 0) {
                                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                intent.putExtra("case_id", cases.get(position - 1).getId());
                                intent.putExtra("haveTitle", false);
                                intent.putExtra("tag", 5);
                                CommonUtils.startActivityIntentSlide(getActivity(), intent);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 初始化视图
     */
    private void initViews() {
        //监听筛选点击事件
        btnType.setOnClickListener(filterClickListener);
        btnStage.setOnClickListener(filterClickListener);
        btnCase.setOnClickListener(filterClickListener);
        btnStyle.setOnClickListener(filterClickListener);
        // Both adapters wrap the field lists, which later loads clear and refill in place, so
        // notifyDataSetChanged is enough and the adapters are built only here.
        caseAdapter = new CaseListAdapter(getActivity(), caseList);
        companyAdapter = new DecorationShopAdapter2(getActivity(), companyList);
        lvCase.setAdapter(caseAdapter);
        lvCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mode is read at tap time; lvCase has no header, so position indexes the list
                // behind whichever adapter onClick last installed.
                if (tvDecorationCase.isSelected()) {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("case_id", caseList.get(position).getId());
                    intent.putExtra("tag", 5);
                    intent.putExtra("haveTitle", false);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent);
                } else {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("url", companyList.get(position).getDecShopDetailUrl());
                    intent.putExtra("tag", 4);
                    intent.putExtra("haveTitle", false);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent);
                }
            }
        });
        //下拉刷新设置
        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        // 20 dp of vertical padding, converted to pixels for the screen density.
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0, DensityUtil.dip2px(getActivity(), 20.0F));
        header.initWithString("Loading");
        // One StoreHouseHeader instance serves as both the pull-down header and the pull-up
        // footer.
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        // Both directions wait 1000 ms before requesting, then check refreshLayout because the
        // view may have been unbound during the wait.
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                //加载更多
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadMoreCases();
                    }
                }, 1000);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadCases();//刷新
                    }
                }, 1000);
            }
        });
    }

    /**
     * Reloads the current mode's list from page 1, replacing its contents; it runs on start,
     * pull-down, tab switch and every filter pick.
     */
    private void loadCases() {
        showLoading();
        // Reset before the request so the query asks for page 1 however far paging had gone.
        pageNum = 1;
        queryParams.setPageNum(pageNum);
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                if (tvDecorationCase.isSelected()) {
                    result = DecorationApiClient.getInstance().getAnliList(queryParams);
                } else {
                    result = DecorationApiClient.getInstance().getDecShopByCase(queryParams);
                }
            }

            @Override
            public void onPostExecute() {
                // Still dismiss here so the count raised by showLoading is balanced even when the
                // view is gone.
                if (refreshLayout == null) {
                    dismissLoading();
                    return;
                }
                // Ends the pull-down indicator when this load came from a refresh gesture.
                refreshLayout.refreshComplete();
                dismissLoading();
                if (result.validate()) {
                    if (tvDecorationCase.isSelected()) {
                        List<AllCaseBean> list = (List<AllCaseBean>) result.getData();
                        // Cleared before the empty check, so an empty result leaves the main list
                        // empty.
                        caseList.clear();
                        // A null or empty first page hides the refresh layout and shows the
                        // hot-case list in its place.
                        if (list == null || list.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            lvHotCase.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            lvHotCase.setVisibility(View.GONE);
                            caseList.addAll(list);//添加
                            caseAdapter.notifyDataSetChanged();
                            // Example: page 1 returned rows, so pageNum becomes 2 and the next
                            // pull-up asks for page 2; after an empty page it stays 1.
                            queryParams.setPageNum(++pageNum);
                        }
                    } else {
                        List<DecorationShopListTwoBean> list = (List<DecorationShopListTwoBean>) result.getData();
                        companyList.clear();
                        if (list == null || list.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            lvHotCase.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            lvHotCase.setVisibility(View.GONE);
                            companyList.addAll(list);//添加
                            companyAdapter.notifyDataSetChanged();
                            queryParams.setPageNum(++pageNum);
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载更多信息
     */
    private void loadMoreCases() {
        // Appends the next page to the current mode's list. It does not touch the loading counter;
        // the pull-up footer shows progress instead.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                if (tvDecorationCase.isSelected()) {
                    result = DecorationApiClient.getInstance().getAnliList(queryParams);
                } else {
                    result = DecorationApiClient.getInstance().getDecShopByCase(queryParams);
                }
            }

            @Override
            public void onPostExecute() {
                // No dismissLoading on any path here, since this request was never counted.
                if (refreshLayout == null) return;
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    if (tvDecorationCase.isSelected()) {
                        List<AllCaseBean> list = (List<AllCaseBean>) result.getData();
                        // An empty page ends paging for now; pageNum is not advanced, so another
                        // pull-up requests the same page again.
                        if (list == null || list.size() == 0) {
                            ToastUtil.showToast("已全部加载!");
                        } else {
                            caseList.addAll(list);
                            caseAdapter.notifyDataSetChanged();
                            queryParams.setPageNum(++pageNum);
                        }
                    } else {
                        List<DecorationShopListTwoBean> list = (List<DecorationShopListTwoBean>) result.getData();
                        if (list == null || list.size() == 0) {
                            ToastUtil.showToast("已全部加载!");
                        } else {
                            companyList.addAll(list);
                            companyAdapter.notifyDataSetChanged();
                            queryParams.setPageNum(++pageNum);
                        }
                    }
                }
            }
        });
    }

    /**
     * 关闭所有filter弹窗
     */
    private void dismissPopups() {
        if (stylePopup != null) {
            stylePopup.dismiss();
        }
        if (typePopup != null) {
            typePopup.dismiss();
        }
        if (stagePopup != null) {
            stagePopup.dismiss();
        }
        if (casePopup != null) {
            casePopup.dismiss();
        }
    }

    /**
     * Opens the popup for the tapped filter button and wires its tag list. The four cases follow
     * one pattern, each with its own popup, adapter, chosen index, code list and query setter.
     */
    private void showFilterPopup(int id) {
        switch (id) {
            case R.id.btn_style:
                // The popup is built on first use and then reused, keeping the same queryParams
                // and title views.
                if (stylePopup == null) {
                    stylePopup = new FilterPopupWindow(getActivity(), btnStyle, queryParams, rlTitleBar, tvTitle);
                    // Showing is delayed 100 ms on a main-thread Handler, so the adapter and tags
                    // below are set up before the popup appears under vLine.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stylePopup.showPopup(vLine);
                        }
                    }, 100);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stylePopup.showPopup(vLine);
                        }
                    }, 100);
                }

                View contentView1 = stylePopup.getContentView();
                FlowTagLayout layout1 = (FlowTagLayout) contentView1.findViewById(R.id.flow_tag_layout);
                // A fresh adapter is created on every opening and given the last chosen index.
                styleTagAdapter = new TagAdapter<String>(getActivity(), selectedStyleIndex);
                layout1.setAdapter(styleTagAdapter);
                // Fills styleTagAdapter and styleIds from the screening data; if that data has not
                // arrived yet, nothing is filled and the popup shows no tags.
                loadFilterTags(1);
                layout1.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> positionList) {
                        // Only the first selected position is used. filterNames holds this popup's
                        // names because loadFilterTags(1) refilled it when the popup opened.
                        selectedStyleIndex = positionList.get(0);
                        styleTagAdapter.setSelectedPosition(selectedStyleIndex);
                        styleTagAdapter.notifyDataSetChanged();
                        queryParams.setDesignStyleId(styleIds.get(selectedStyleIndex));
                        stylePopup.dismiss();
                        // Choosing the "不限" entry restores the button's default label; any other
                        // entry shows its own name.
                        if ("不限".equals(filterNames.get(selectedStyleIndex))) {
                            btnStyle.setText("风格");
                        } else {
                            btnStyle.setText(filterNames.get(selectedStyleIndex));
                        }
                        btnStyle.setSelected(false);
                        // The title bar comes back only when the page title is the case-list title
                        // set by onClick; in company mode it stays hidden.
                        if ("装修案例".equals(tvTitle.getText().toString())) {
                            rlTitleBar.setVisibility(View.VISIBLE);
                        } else {
                            rlTitleBar.setVisibility(View.GONE);
                        }
                        // Reloads from page 1 so the new filter applies to the whole list.
                        loadCases();
                    }
                });
                break;
            case R.id.btn_type:

                if (typePopup == null) {
                    typePopup = new FilterPopupWindow(getActivity(), btnType, queryParams, rlTitleBar, tvTitle);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            typePopup.showPopup(vLine);
                        }
                    }, 100);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            typePopup.showPopup(vLine);
                        }
                    }, 100);
                }

                View contentView2 = typePopup.getContentView();
                FlowTagLayout layout2 = (FlowTagLayout) contentView2.findViewById(R.id.flow_tag_layout);
                typeTagAdapter = new TagAdapter<String>(getActivity(), selectedTypeIndex);
                layout2.setAdapter(typeTagAdapter);
                // Same flow as the style case, using house types and setHouseTypeId.
                loadFilterTags(2);
                layout2.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> positionList) {
                        selectedTypeIndex = positionList.get(0);
                        typeTagAdapter.setSelectedPosition(selectedTypeIndex);
                        typeTagAdapter.notifyDataSetChanged();
                        queryParams.setHouseTypeId(typeIds.get(selectedTypeIndex));
                        typePopup.dismiss();
                        if ("不限".equals(filterNames.get(selectedTypeIndex))) {
                            btnType.setText("户型");
                        } else {
                            btnType.setText(filterNames.get(selectedTypeIndex));
                        }
                        btnType.setSelected(false);
                        if ("装修案例".equals(tvTitle.getText().toString())) {
                            rlTitleBar.setVisibility(View.VISIBLE);
                        } else {
                            rlTitleBar.setVisibility(View.GONE);
                        }
                        loadCases();
                    }
                });
                break;
            case R.id.btn_stage:
                if (stagePopup == null) {
                    stagePopup = new FilterPopupWindow(getActivity(), btnStage, queryParams, rlTitleBar, tvTitle);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stagePopup.showPopup(vLine);
                        }
                    }, 100);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stagePopup.showPopup(vLine);
                        }
                    }, 100);
                }

                View contentView3 = stagePopup.getContentView();
                FlowTagLayout layout3 = (FlowTagLayout) contentView3.findViewById(R.id.flow_tag_layout);
                stageTagAdapter = new TagAdapter<String>(getActivity(), selectedStageIndex);
                layout3.setAdapter(stageTagAdapter);
                // Same flow with construction stages and setConstructionPartId.
                loadFilterTags(3);
                layout3.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> positionList) {
                        selectedStageIndex = positionList.get(0);
                        stageTagAdapter.setSelectedPosition(selectedStageIndex);
                        stageTagAdapter.notifyDataSetChanged();
                        queryParams.setConstructionPartId(stageIds.get(selectedStageIndex));
                        stagePopup.dismiss();
                        if ("不限".equals(filterNames.get(selectedStageIndex))) {
                            btnStage.setText("阶段");
                        } else {
                            btnStage.setText(filterNames.get(selectedStageIndex));
                        }
                        btnStage.setSelected(false);
                        if ("装修案例".equals(tvTitle.getText().toString())) {
                            rlTitleBar.setVisibility(View.VISIBLE);
                        } else {
                            rlTitleBar.setVisibility(View.GONE);
                        }
                        loadCases();
                    }
                });
                break;
            case R.id.btn_case:
                if (casePopup == null) {
                    casePopup = new FilterPopupWindow(getActivity(), btnCase, queryParams, rlTitleBar, tvTitle);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            casePopup.showPopup(vLine);
                        }
                    }, 100);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            casePopup.showPopup(vLine);
                        }
                    }, 100);
                }

                View contentView4 = casePopup.getContentView();
                FlowTagLayout layout4 = (FlowTagLayout) contentView4.findViewById(R.id.flow_tag_layout);
                caseTagAdapter = new TagAdapter<String>(getActivity(), selectedCaseIndex);
                layout4.setAdapter(caseTagAdapter);
                // Sort options, same flow, with setSortEnum as the query setter.
                loadFilterTags(4);
                layout4.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> positionList) {
                        selectedCaseIndex = positionList.get(0);
                        caseTagAdapter.setSelectedPosition(selectedCaseIndex);
                        caseTagAdapter.notifyDataSetChanged();
                        queryParams.setSortEnum(sortIds.get(selectedCaseIndex));
                        casePopup.dismiss();
                        // Unlike the other filters, the sort button shows the chosen name for
                        // every entry, with no default label.
                        btnCase.setText(filterNames.get(selectedCaseIndex));
                        btnCase.setSelected(false);
                        if ("装修案例".equals(tvTitle.getText().toString())) {
                            rlTitleBar.setVisibility(View.VISIBLE);
                        } else {
                            rlTitleBar.setVisibility(View.GONE);
                        }
                        loadCases();
                    }
                });
                break;
        }
    }


    /**
     * Shared by all four filter buttons; a button's selected state marks that its popup is open.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All popups close first, so at most one is showing after this click.
            dismissPopups();

            // Tapping the open filter again only closes it and restores the title bar by the same
            // title rule used after a pick.
            if (v.isSelected()) {
                v.setSelected(false);
                if ("装修案例".equals(tvTitle.getText().toString())) {
                    rlTitleBar.setVisibility(View.VISIBLE);
                } else {
                    rlTitleBar.setVisibility(View.GONE);
                }
            } else {
                // Other buttons are cleared before this one is marked, so only one filter looks
                // active.
                resetFilterButtons();
                v.setSelected(true);
                showFilterPopup(v.getId());
                // The title bar stays hidden while a popup is open.
                rlTitleBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 加载筛选数据
     */
    private void loadScreeningData() {
        // Fetches the dictionaries behind the four filters; until it succeeds, opened popups show
        // no tags.
        showLoading();
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getAnliSopData();
            }

            @Override
            public void onPostExecute() {
                dismissLoading();
                if (result.validate()) {
                    // filterNames is created only here, together with screeningBean, so
                    // loadFilterTags can use it once its null check on screeningBean passes.
                    screeningBean = (AllCaseScreeningBean) result.getData();
                    filterNames = new ArrayList<>();
                }
            }
        });
    }

    /**
     * 加载筛选标签
     *
     * @param selectedFilterIndex 筛选index
     */
    private void loadFilterTags(int selectedFilterIndex) {
        if (screeningBean == null) return;
        // One names list is shared by all four popups and cleared on each call, so it holds the
        // names of the popup opened last.
        filterNames.clear();
        // 1 is style, 2 house type, 3 stage and 4 sort, matching the calls in showFilterPopup.
        switch (selectedFilterIndex) {
            case 1:
                for (int i = 0; i < screeningBean.getDesignStyleSopList().size(); i++) {
                    // Each dictionary item supplies the tag text (getDictItemValue) and the code
                    // sent in queries (getDictItemCode).
                    filterNames.add(screeningBean.getDesignStyleSopList().get(i).getDictItemValue());
                    styleIds.add(screeningBean.getDesignStyleSopList().get(i).getDictItemCode());
                }
                styleTagAdapter.setData(filterNames);
                break;
            case 2:
                for (int i = 0; i < screeningBean.getHouseStyleSopList().size(); i++) {
                    filterNames.add(screeningBean.getHouseStyleSopList().get(i).getDictItemValue());
                    typeIds.add(screeningBean.getHouseStyleSopList().get(i).getDictItemCode());
                }
                typeTagAdapter.setData(filterNames);
                break;
            case 3:
                for (int i = 0; i < screeningBean.getDecStageSopList().size(); i++) {
                    filterNames.add(screeningBean.getDecStageSopList().get(i).getDictItemValue());
                    stageIds.add(screeningBean.getDecStageSopList().get(i).getDictItemCode());
                }
                stageTagAdapter.setData(filterNames);
                break;
            case 4:
                for (int i = 0; i < screeningBean.getSortTypeNodeList().size(); i++) {
                    filterNames.add(screeningBean.getSortTypeNodeList().get(i).getDictItemValue());
                    sortIds.add(screeningBean.getSortTypeNodeList().get(i).getDictItemCode());
                }
                caseTagAdapter.setData(filterNames);
                break;
        }
    }

    /**
     * Switches between case and company mode: updates the tab states and activity title, swaps
     * lvCase's adapter and reloads from page 1; the ViewBinder routes both tabs here.
     */
    @OnClick({R.id.tv_decoration_case, R.id.tv_decoration_company})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_decoration_case:
                tvDecorationCase.setSelected(true);
                tvDecorationCompany.setSelected(false);
                // This title text is what the filter code compares against to decide whether the
                // title bar is shown.
                tvTitle.setText("装修案例");
                rlTitleBar.setVisibility(View.VISIBLE);
                lvCase.setAdapter(caseAdapter);
                loadCases();
                break;
            case R.id.tv_decoration_company:
                tvDecorationCase.setSelected(false);
                tvDecorationCompany.setSelected(true);
                tvTitle.setText("装修公司");
                rlTitleBar.setVisibility(View.GONE);
                lvCase.setAdapter(companyAdapter);
                loadCases();
                break;
        }
    }

    /**
     * 重置select按钮
     */
    private void resetFilterButtons() {
        // Clears the open marker on all four buttons; filterClickListener then marks the tapped
        // one.
        btnStyle.setSelected(false);
        btnCase.setSelected(false);
        btnStage.setSelected(false);
        btnType.setSelected(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the ViewBinder's unbind; the null checks in the async
        // callbacks depend on this.
        ButterKnife.unbind(this);
    }

    private void showLoading() {
        // Post-increment means only the call that raises the count from 0 shows the dialog.
        // Example: loads A and B start (count 2), A ends (1) and the dialog stays, B ends (0) and
        // it closes.
        if (loadingCount++ == 0) {
            ToastUtil.showLoading(getActivity(), "");
        }
    }

    private void dismissLoading() {
        // The > 0 guard keeps an unmatched dismiss from driving the count negative.
        if (loadingCount > 0 && --loadingCount == 0) {
            ToastUtil.dismissLoading();
        }
    }
}
