/*
 * Shows a paged list of either new or secondary houses, with two tabs that each keep their own
 * request parameters, adapter and filter panels. onCreate binds views, reads the starting tab and
 * coordinates from the intent, then loads the filter dictionaries, the first page and the list
 * wiring. Every reload and load-more runs a background HouseApi request, and its result is applied
 * only if the tab that asked is still selected. A shared page counter advances after each
 * non-empty page. The public apply methods write filter values into one tab's parameters, close
 * the panels and reload from page one; the update methods set the filter button labels.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.mirodex.adapter.GuessYouLikeAdapter;
import com.mirodex.adapter.NewHouseListAdapter2;
import com.mirodex.adapter.SecondaryHouseAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi;
import com.mirodex.bean.GuessYouLikeBean;
import com.mirodex.bean.NewHouseListBean;
import com.mirodex.bean.SecondaryHouseBean;
import com.mirodex.bean.params.NewOrSecondaryHouseParams;
import com.mirodex.ui.fragment.HouseTypeAreaSelectionFragment;
import com.mirodex.ui.fragment.NewHouseFeatureSelectionFragment;
import com.mirodex.ui.fragment.NewHousePositionSelectionFrgment;
import com.mirodex.ui.fragment.PriceSelectionFragment;
import com.mirodex.ui.fragment.SecondaryFeatureSelectionFragment;
import com.mirodex.ui.fragment.SecondaryHouseTypeAreaSelectionFragment;
import com.mirodex.ui.fragment.SecondaryPositionSelectionFragment;
import com.mirodex.ui.fragment.SecondaryPriceSelectionFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that onClick serves the back, tab and search views wired by
 * the binder; the filter buttons use filterClickListener instead.
 */
public class NewOrSecondaryHouseActivity extends FragmentActivity implements View.OnClickListener {

    @Bind(R.id.btn_position)
    Button btnPosition;
    @Bind(R.id.btn_size)
    Button btnSize;
    @Bind(R.id.btn_price)
    Button btnPrice;
    @Bind(R.id.btn_feature)
    Button btnFeature;
    @Bind(R.id.tv_new_house)
    TextView tvNewHouse;
    @Bind(R.id.tv_secondary_house)
    TextView tvSecondaryHouse;
    @Bind(R.id.gv_guess_you_like)
    GridView gvGuessYouLike;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.lv_house)
    ListView lvHouse;
    @Bind(R.id.ll_no_search_result)
    LinearLayout llNoSearchResult;
    @Bind(R.id.tv_search_content)
    TextView tvSearchContent;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    /**
     * Footer row added to lvHouse that holds the recommendation grid. It is hidden on each tab tap
     * and shown again when loadRecommendHouses returns.
     */
    private View footerView;
    private GridView recommendGridView;

    /**
     * Page counter shared by both tabs. reloadHouseList resets it to 1, and each successful
     * non-empty page increments it before writing it into the active tab's parameters, so those
     * parameters then name the next page to fetch.
     */
    private int currentPage = 1;

    /**
     * This grid adapter and recommendHouseAdapter wrap the same guessYouLikeHouses list, so one
     * update of that list appears in the top grid and in the footer grid once each adapter is
     * notified.
     */
    private GuessYouLikeAdapter guessYouLikeAdapter;
    private SecondaryHouseAdapter secondaryHouseAdapter;
    /**
     * Both list adapters are recreated over newHouses and secondaryHouses by every
     * initListsAndRefresh call. The lists themselves are kept, so a rebuilt adapter shows rows
     * already loaded.
     */
    private NewHouseListAdapter2 newHouseAdapter;
    private GuessYouLikeAdapter recommendHouseAdapter;

    // 当前标签, 新/二手
    private int selectedTab = 0;

    // 经纬度(经度,纬度)
    private String location = null;

    // 新房和二手房请求参数
    public NewOrSecondaryHouseParams newHouseParams = new NewOrSecondaryHouseParams();
    /**
     * Each tab keeps its own parameter object, so filters chosen on one tab persist while the
     * other is shown. reloadHouseList writes the page and location into both objects.
     */
    public NewOrSecondaryHouseParams secondaryHouseParams = new NewOrSecondaryHouseParams();

    // 二手房, 新房数据源
    private List<SecondaryHouseBean> secondaryHouses = new ArrayList<>();
    /**
     * Cleared on reload and appended to on load-more. List positions map directly to item clicks,
     * and the footer row sits at index size().
     */
    private List<NewHouseListBean> newHouses = new ArrayList<>();

    private List<GuessYouLikeBean> guessYouLikeHouses = new ArrayList<>();

    // 新房筛选条件fragments
    private NewHousePositionSelectionFrgment newHousePositionFragment;
    /**
     * Panels are created lazily by showFilterFragment and kept afterwards. A null field means that
     * panel was never added, which the null checks in hideFilterFragments rely on.
     */
    private HouseTypeAreaSelectionFragment houseTypeAreaFragment;
    private PriceSelectionFragment priceFragment;
    private NewHouseFeatureSelectionFragment newHouseFeatureFragment;

    // 二手房筛选条件fragments
    private SecondaryPositionSelectionFragment secondaryPositionFragment;
    private SecondaryHouseTypeAreaSelectionFragment secondaryHouseTypeAreaFragment;
    private SecondaryPriceSelectionFragment secondaryPriceFragment;
    private SecondaryFeatureSelectionFragment secondaryFeatureFragment;

    /**
     * Kept so onDestroy can release the status bar setup made in initStatusBar.
     */
    private ImmersionBar immersionBar;

    // 筛选条件监听
    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        // Closes every panel first, so at most one is visible afterwards. Tapping the selected
        // button, whose panel was open, only deselects it and leaves everything closed. Tapping
        // any other button opens the panel for that button's id on the current tab.
        @Override
        public void onClick(View view) {
            hideFilterFragments();

            // 再次点击则取消选中
            if (view.isSelected()) {
                view.setSelected(false);
            } else {
                // Clearing the other buttons keeps a single selected button, matching the single
                // open panel.
                resetFilterButtons();
                view.setSelected(true);
                showFilterFragment(view.getId());
            }
        }
    };

    static Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_or_secondary_house);
        // Must run before initViews, which reads the bound fields.
        ButterKnife.bind(this);

        initStatusBar();

        initViews();
    }

    private void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        // Pads the layout below the status bar and colors the bar white with dark text.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 初始化Views
     */
    private void initViews() {

        // 获取传递的值
        Intent intent = getIntent();
        // Value 1 selects the new-house tab; any other value, including a missing extra, gives the
        // secondary tab.
        selectedTab = intent.getIntExtra("index", 0);
        // Longitude comes first, then latitude. Missing extras default to 0, which yields
        // "0.0,0.0".
        location = intent.getDoubleExtra("longitude", 0) + "," + intent.getDoubleExtra("latitude", 0);

        guessYouLikeAdapter = new GuessYouLikeAdapter(this, guessYouLikeHouses);
        gvGuessYouLike.setAdapter(guessYouLikeAdapter);

        // Both recommendation grids open details with tag 0 and the item's pinyin. They share
        // guessYouLikeHouses, so the clicked position indexes that list.
        gvGuessYouLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewOrSecondaryHouseActivity.this, DetailsActivity.class);
                intent.putExtra("tag", 0);
                intent.putExtra("haveTitle",false);
                intent.putExtra("pinyin", guessYouLikeHouses.get(position).getPinyin());
                CommonUtils.startActivityIntentSlide(NewOrSecondaryHouseActivity.this, intent);
            }
        });

        // AbsListView layout params are used because the footer lives inside a ListView.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        footerView = View.inflate(this, R.layout.item_house_list_foot_view, null);
        // Hidden until the first recommendation request returns.
        footerView.setVisibility(View.GONE);
        recommendGridView = (GridView) footerView.findViewById(R.id.gv_recommend_house);
        recommendHouseAdapter = new GuessYouLikeAdapter(this, guessYouLikeHouses);
        recommendGridView.setAdapter(recommendHouseAdapter);
        recommendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewOrSecondaryHouseActivity.this, DetailsActivity.class);
                intent.putExtra("tag", 0);
                intent.putExtra("haveTitle",false);
                intent.putExtra("pinyin", guessYouLikeHouses.get(position).getPinyin());
                CommonUtils.startActivityIntentSlide(NewOrSecondaryHouseActivity.this, intent);
            }
        });
        footerView.setLayoutParams(params);
        // Added before initListsAndRefresh calls setAdapter, because older ListView versions
        // reject addFooterView once an adapter is set.
        lvHouse.addFooterView(footerView);

        // The filter buttons have no click handler until this request succeeds.
        loadDictionaries();

        // Starts the first page request. Its result handler uses the adapters that
        // initListsAndRefresh creates just below.
        reloadHouseList();

        initListsAndRefresh();
    }

    /**
     * 初始化列表和刷新
     */
    private void initListsAndRefresh() {

        // Runs at startup and on every tab tap. Both adapters are rebuilt over the same lists, the
        // tab styling and list adapter follow selectedTab, and the item and refresh listeners are
        // attached again.
        newHouseAdapter = new NewHouseListAdapter2(this, newHouses);
        secondaryHouseAdapter = new SecondaryHouseAdapter(this, secondaryHouses);

        // Tab 1 is the new-house tab: its button gets the pressed background and blue text, and
        // lvHouse switches to newHouseAdapter. Otherwise the secondary button gets that style and
        // lvHouse uses secondaryHouseAdapter.
        if (selectedTab == 1) {
            tvNewHouse.setTextColor(Color.parseColor("#1B6BD2"));
            tvSecondaryHouse.setTextColor(Color.parseColor("#CECECE"));
            tvNewHouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_press));
            tvSecondaryHouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_default));
            tvSearch.setText("搜索");
            lvHouse.setAdapter(newHouseAdapter);
        } else {
            tvNewHouse.setTextColor(Color.parseColor("#CECECE"));
            tvSecondaryHouse.setTextColor(Color.parseColor("#1B6BD2"));
            tvNewHouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_default));
            tvSecondaryHouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_press));
            tvSearch.setText("搜索");
            lvHouse.setAdapter(secondaryHouseAdapter);
        }

        lvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row follows the data rows, so its position equals the size of the
                // active list, and clicks at or beyond that are ignored. Example: with 10
                // secondary houses, positions 0 to 9 open details and position 10 is the footer.
                if (position >= (selectedTab == 1 ? newHouses.size() : secondaryHouses.size())) {
                    return;
                }
                Intent intent = new Intent(NewOrSecondaryHouseActivity.this, DetailsActivity.class);

                // New houses open details by pinyin with tag 0; secondary houses open them by id
                // with tag 2.
                if (selectedTab == 1) {
                    intent.putExtra("tag", 0);
                    intent.putExtra("haveTitle",false);
                    intent.putExtra("pinyin", newHouses.get(position).getPinyin());
                } else {
                    intent.putExtra("tag", 2);
                    intent.putExtra("haveTitle",false);
                    intent.putExtra("secondary_id", secondaryHouses.get(position).getId());
                }

                CommonUtils.startActivityIntentSlide(NewOrSecondaryHouseActivity.this, intent);
            }
        });

        final StoreHouseHeader storeHouseHeader = new StoreHouseHeader(this);
        storeHouseHeader.setTextColor(getResources().getColor(R.color.main_blue));
        // Adds 20 dp above and below the header text, converted to pixels for this screen.
        storeHouseHeader.setPadding(0, DensityUtil.dip2px(this, 20), 0, DensityUtil.dip2px(this, 20));
        storeHouseHeader.initWithString("Loading");
        // The same header object serves as both the pull-down header and the pull-up footer.
        refreshLayout.setFooterView(storeHouseHeader);
        refreshLayout.setHeaderView(storeHouseHeader);
        // Both gestures wait 1000 ms before requesting. refreshComplete in the result handlers
        // ends the animation.
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreHouses();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadHouseList();
                    }
                }, 1000);
            }
        });
    }

    private void reloadHouseList() {

        // Shows a loading overlay that the result handler dismisses.
        ToastUtil.showLoading(NewOrSecondaryHouseActivity.this, "");

        // Page 1 and the location are written into both tabs' parameters, not only the active one.
        // Each value gets its fixed prefix, so the page becomes the prefix followed by 1.
        currentPage = 1;

        newHouseParams.setCurrentPage("i2" + String.valueOf(currentPage));
        newHouseParams.setLocation("lo" + location);
        secondaryHouseParams.setCurrentPage("i2" + String.valueOf(currentPage));
        secondaryHouseParams.setLocation("lo" + location);

        // Captures the tab at request time. The handler drops the result if the tab has changed
        // since, so a slow reply cannot fill the other tab's list.
        final int requestTab = selectedTab;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                if (requestTab == 1) {
                    result = HouseApi.getInstance().getNewHouseList(newHouseParams);
                } else {
                    result = HouseApi.getInstance().getSecondaryHouseList(secondaryHouseParams);
                }
            }

            @Override
            public void onPostExecute() {
                // Stops the refresh animation, hides the overlay and refreshes recommendations
                // whether or not the request succeeded or is still wanted.
                refreshLayout.refreshComplete();

                ToastUtil.dismissLoading();

                loadRecommendHouses(location);

                if (result.validate() && requestTab == selectedTab) {
                    if (selectedTab == 1) {
                        List<NewHouseListBean> newHousesTemp = (List<NewHouseListBean>) result.getData();

                        // Old rows are cleared before the empty check. A null or empty page hides
                        // the list area, shows the no-result view and returns without advancing
                        // the page.
                        newHouses.clear();

                        if (newHousesTemp == null || newHousesTemp.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            llNoSearchResult.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Restores the list area after an earlier empty result.
                        refreshLayout.setVisibility(View.VISIBLE);
                        llNoSearchResult.setVisibility(View.GONE);

                        newHouses.addAll(newHousesTemp);
                        // After page 1 succeeds, currentPage becomes 2 and is written into this
                        // tab's parameters, so the next load-more asks for page 2.
                        newHouseAdapter.notifyDataSetChanged();

                        // 更新页码
                        newHouseParams.setCurrentPage("i2"+ String.valueOf(++currentPage));
                    } else {
                        List<SecondaryHouseBean> secondaryHousesTemp = (List<SecondaryHouseBean>) result.getData();

                        secondaryHouses.clear();

                        // Same empty-result handling as the new-house branch, applied to the
                        // secondary list.
                        if (secondaryHousesTemp == null || secondaryHousesTemp.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            llNoSearchResult.setVisibility(View.VISIBLE);
                            return;
                        }

                        refreshLayout.setVisibility(View.VISIBLE);
                        llNoSearchResult.setVisibility(View.GONE);

                        secondaryHouses.addAll(secondaryHousesTemp);
                        secondaryHouseAdapter.notifyDataSetChanged();

                        // 更新页码
                        secondaryHouseParams.setCurrentPage("i2"+ String.valueOf(++currentPage));
                    }
                }
            }
        });
    }

    /**
     * 猜你喜欢
     */
    private void loadRecommendHouses(final String longitudeLatitude) {
        // Uses the coordinates passed in, which reloadHouseList takes from the intent.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi.getInstance().getGuessYouLikeList(longitudeLatitude);
            }

            @Override
            public void onPostExecute() {
                // The footer is shown even when the request fails, and then keeps whatever
                // recommendations were loaded before.
                footerView.setVisibility(View.VISIBLE);
                if (result.validate()) {
                    List<GuessYouLikeBean> likeBeans = (List<GuessYouLikeBean>) result.getData();
                    // The shared list is replaced in place, so both adapters keep pointing at it;
                    // each adapter is notified separately.
                    guessYouLikeHouses.clear();
                    guessYouLikeHouses.addAll(likeBeans);
                    guessYouLikeAdapter.notifyDataSetChanged();
                    recommendHouseAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadDictionaries() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            ApiResult firstResult;

            @Override
            public void doInBackground() {
                // The two dictionary requests run one after the other in the background step, and
                // both results are checked together when they return.
                firstResult = HouseApi.getInstance().fetchParameters("11");
                result = HouseApi.getInstance().fetchParameters("12");
            }

            @Override
            public void onPostExecute() {
                // The panels read the dictionaries that this call caches, so they open once it is back.
                if (firstResult.validate() && result.validate()) {
                    // If either request fails, no listener is set. loadDictionaries runs only from
                    // initViews, so the filter buttons then stay without a handler while this
                    // activity lives.
                    btnPosition.setOnClickListener(filterClickListener);
                    btnSize.setOnClickListener(filterClickListener);
                    btnPrice.setOnClickListener(filterClickListener);
                    btnFeature.setOnClickListener(filterClickListener);
                }
            }
        });
    }

    private void loadMoreHouses() {
        // Same stale-tab guard as reloadHouseList. The request reuses the active tab's parameters,
        // whose page the last successful page advanced.
        final int requestTab = selectedTab;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                if (requestTab == 1) {
                    result = HouseApi.getInstance().getNewHouseList(newHouseParams);
                } else {
                    result = HouseApi.getInstance().getSecondaryHouseList(secondaryHouseParams);
                }
            }

            @Override
            public void onPostExecute() {
                // Unlike reload, load-more shows no loading overlay and does not refresh
                // recommendations.
                refreshLayout.refreshComplete();
                if (result.validate() && requestTab == selectedTab) {

                    if (selectedTab == 1) {
                        List<NewHouseListBean> newHouses2 = (List<NewHouseListBean>) result.getData();
                        // An empty page shows the all-loaded toast and leaves currentPage
                        // unchanged, so another pull asks for the same page again.
                        if (newHouses2.size() == 0) {
                            ToastUtil.showToast("已全部加载!");
                        } else {
                            // Rows are appended, not replaced. Example: 10 rows plus a page of 10
                            // gives 20 rows, and currentPage goes from 2 to 3.
                            newHouses.addAll(newHouses2);
                            newHouseAdapter.notifyDataSetChanged();

                            // 更新页码
                            newHouseParams.setCurrentPage("i2"+String.valueOf(++currentPage));
                        }
                    } else {
                        List<SecondaryHouseBean> secondaryHouses2 = (List<SecondaryHouseBean>) result.getData();
                        if (secondaryHouses2.size() == 0) {
                            ToastUtil.showToast("已全部加载!");
                        } else {
                            secondaryHouses.addAll(secondaryHouses2);
                            secondaryHouseAdapter.notifyDataSetChanged();

                            // 更新页码
                            secondaryHouseParams.setCurrentPage("i2"+String.valueOf(++currentPage));
                        }
                    }
                }
            }
        });
    }

    // 切换到新房时保存的按钮文字
    private List<String> newHouseFilterTexts = new ArrayList<>();
    // 切换到二手房时保存的按钮文字
    private List<String> secondaryFilterTexts = new ArrayList<>();

    /**
     * 应用筛选条件
     */
    public void applyNewHouseFilters(String distance,
                                     String dictItemCode,
                                     String dictItemSubCode,
                                     String lineId,
                                     String station,
                                     String functionalArea,
                                     String hotLandMark,
                                     String tradeArea,
                                     String subTradeArea,
                                     String unlimited) {
        // Each apply method closes the panels and clears button selection, overwrites only its own
        // group of fields, then reloads from page 1 for the current tab.
        hideFilterFragments();
        resetFilterButtons();

        newHouseParams.setDistance(distance);
        newHouseParams.setDictitemcode(dictItemCode);
        newHouseParams.setDictitemsubcode(dictItemSubCode);
        newHouseParams.setLineid(lineId);
        newHouseParams.setStation(station);
        newHouseParams.setFunctionalarea(functionalArea);
        newHouseParams.setHotLandMark(hotLandMark);
        newHouseParams.setTradeArea(tradeArea);
        newHouseParams.setSubTradeArea(subTradeArea);
        newHouseParams.setUnlimited(unlimited);

        reloadHouseList();
    }

    /**
     * 应用筛选条件
     */
    public void applySecondaryHouseFilters(String distance,
                                           String dictItemCode,
                                           String dictItemSubCode,
                                           String lineId,
                                           String station,
                                           String functionalArea,
                                           String hotLandMark,
                                           String tradeArea,
                                           String subTradeArea,
                                           String unlimited) {
        hideFilterFragments();
        resetFilterButtons();

        // Every location field is overwritten, so this call replaces the earlier location choice
        // as a whole; size, price and feature values stay.
        secondaryHouseParams.setDistance(distance);
        secondaryHouseParams.setDictitemcode(dictItemCode);
        secondaryHouseParams.setDictitemsubcode(dictItemSubCode);
        secondaryHouseParams.setLineid(lineId);
        secondaryHouseParams.setStation(station);
        secondaryHouseParams.setFunctionalarea(functionalArea);
        secondaryHouseParams.setHotLandMark(hotLandMark);
        secondaryHouseParams.setTradeArea(tradeArea);
        secondaryHouseParams.setSubTradeArea(subTradeArea);
        secondaryHouseParams.setUnlimited(unlimited);

        reloadHouseList();
    }

    /**
     * The value "不限" restores the default label; any other name is shown as given.
     */
    public void updatePositionButton(String name) {
        if ("不限".equals(name)) {
            btnPosition.setText("位置");
        } else {
            btnPosition.setText(name);
        }
    }

    /**
     * 应用新房户型/面积筛选
     */
    public void applyNewHouseAreaFilter(String roomno,
                                        String acreages) {
        hideFilterFragments();
        resetFilterButtons();

        // Room and area values are stored as passed. A later price or feature filter leaves them
        // in place, because each apply method touches only its own fields.
        newHouseParams.setRoomno(roomno);
        newHouseParams.setAcreage(acreages);

        reloadHouseList();
    }

    /**
     * 应用二手房户型/面积筛选
     */
    public void applySecondaryAreaFilter(String roomno,
                                         String acreages) {
        hideFilterFragments();
        resetFilterButtons();

        // Same as the new-house size filter, writing into the secondary parameters.
        secondaryHouseParams.setRoomno(roomno);
        secondaryHouseParams.setAcreage(acreages);

        reloadHouseList();
    }

    public void updateSizeButton(String huxing, String mianji) {
        // Both parts must be "不限" to restore the default label. Otherwise both are shown joined by
        // a slash, even when one of them is "不限".
        if ("不限".equals(huxing) && "不限".equals(mianji)) {
            btnSize.setText("户型/面积");
        } else {
            btnSize.setText(huxing + "/" + mianji);
        }
    }

    /**
     * 应用新房价格筛选
     */
    public void applyNewHousePriceFilter(String rawPrice) {
        hideFilterFragments();
        resetFilterButtons();

        // New houses filter on the price field, while applySecondaryPriceFilter writes the
        // total-price field instead.
        newHouseParams.setPrice(rawPrice);

        reloadHouseList();
    }

    /**
     * 应用二手房总价筛选
     */
    public void applySecondaryPriceFilter(String rawPrice) {
        hideFilterFragments();
        resetFilterButtons();

        secondaryHouseParams.setTotalPrice(rawPrice);

        reloadHouseList();
    }

    /**
     * 更新价格筛选按钮文本
     */
    public void updatePriceButton(String rawPrice) {
        // The value "不限" restores the default price label; anything else is shown as given.
        if ("不限".equals(rawPrice)) {
            btnPrice.setText("价格");
        } else {
            btnPrice.setText(rawPrice);
        }
    }


    /**
     * 应用新房特色筛选
     */
    public void applyNewHouseFeatureFilter(String houseSpecial,
                                           String propertyType,
                                           String propertyRightYear,
                                           String sellinfo,
                                           String decoration,
                                           String developer,
                                           String openTime) {

        hideFilterFragments();
        resetFilterButtons();

        // New houses take seven feature values. The secondary version takes four, including
        // property right and house source, which are not set here.
        newHouseParams.setHousespecial(houseSpecial);
        newHouseParams.setPropertytype(propertyType);
        newHouseParams.setPropertyrightyear(propertyRightYear);
        newHouseParams.setSellinfo(sellinfo);
        newHouseParams.setDecoration(decoration);
        newHouseParams.setDeveloper(developer);
        newHouseParams.setOpenTime(openTime);

        reloadHouseList();
    }

    /**
     * 应用二手房特色筛选
     */
    public void applySecondaryFeatureFilter(String houseSpecial,
                                           String propertyRightYear,
                                           String propertyRight,
                                           String houseSource) {

        hideFilterFragments();
        resetFilterButtons();

        // Only these four secondary feature fields change; the other filters on this tab stay.
        secondaryHouseParams.setHousespecial(houseSpecial);
        secondaryHouseParams.setPropertyrightyear(propertyRightYear);
        secondaryHouseParams.setPropertyright(propertyRight);
        secondaryHouseParams.setHousesource(houseSource);

        reloadHouseList();
    }

    public void updateFeatureButton(int count) {
        // Example: a count of 3 shows the feature label followed by "(3)", and 0 restores the
        // plain label.
        if (count == 0) {
            btnFeature.setText("特色");
        } else {
            btnFeature.setText("特色(" + count + ")");
        }
    }

    /**
     * 重置TAB状态
     */
    private void resetFilterButtons() {
        // Clears the highlighted state of all four filter buttons whenever the panels close, so
        // none looks open afterwards.
        btnPosition.setSelected(false);
        btnSize.setSelected(false);
        btnPrice.setSelected(false);
        btnFeature.setSelected(false);
    }

    /**
     * 隐藏Fragment
     */
    private void hideFilterFragments() {
        // One transaction hides every panel that exists for either tab. In this class panels are
        // only hidden and never removed, so each one keeps its state between openings.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // 新房
        if (newHousePositionFragment != null) {
            fragmentTransaction.hide(newHousePositionFragment);
        }

        if (houseTypeAreaFragment != null) {
            fragmentTransaction.hide(houseTypeAreaFragment);
        }

        if (priceFragment != null) {
            fragmentTransaction.hide(priceFragment);
        }

        if (newHouseFeatureFragment != null) {
            fragmentTransaction.hide(newHouseFeatureFragment);
        }

        // 二手房
        if (secondaryPositionFragment != null) {
            fragmentTransaction.hide(secondaryPositionFragment);
        }

        if (secondaryHouseTypeAreaFragment != null) {
            fragmentTransaction.hide(secondaryHouseTypeAreaFragment);
        }

        if (secondaryPriceFragment != null) {
            fragmentTransaction.hide(secondaryPriceFragment);
        }

        if (secondaryFeatureFragment != null) {
            fragmentTransaction.hide(secondaryFeatureFragment);
        }

        // Committed before showFilterFragment begins its own transaction, so the hide is queued
        // ahead of the show.
        fragmentTransaction.commit();
    }

    /**
     * 显示可对应Item的Fragment
     */
    private void showFilterFragment(int buttonId) {
        // For the tapped button, picks the panel of the current tab. The first time, the panel is
        // created and added to fragment_container under a tag; later it is only shown again.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (buttonId) {

            case R.id.btn_position:
                if (selectedTab == 1) {
                    if (newHousePositionFragment == null) {
                        newHousePositionFragment = new NewHousePositionSelectionFrgment();
                        fragmentTransaction.add(R.id.fragment_container, newHousePositionFragment, "PositionSelectionFragment");
                    } else {
                        fragmentTransaction.show(newHousePositionFragment);
                    }
                } else {
                    if (secondaryPositionFragment == null) {
                        secondaryPositionFragment = new SecondaryPositionSelectionFragment();
                        fragmentTransaction.add(R.id.fragment_container, secondaryPositionFragment, "SecondaryPositionSelectionFragment");
                    } else {
                        fragmentTransaction.show(secondaryPositionFragment);
                    }
                }
                break;

            case R.id.btn_size:
                if (selectedTab == 1) {
                    if (houseTypeAreaFragment == null) {
                        houseTypeAreaFragment = new HouseTypeAreaSelectionFragment();
                        fragmentTransaction.add(R.id.fragment_container, houseTypeAreaFragment, "HouseTypeAreaSelectionFragment");
                        // The "from" argument is set on the new fragment before the commit() call
                        // at the end of this method.
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "newHouse");
                        houseTypeAreaFragment.setArguments(bundle);
                    } else {
                        fragmentTransaction.show(houseTypeAreaFragment);
                    }
                } else {
                    if (secondaryHouseTypeAreaFragment == null) {
                        secondaryHouseTypeAreaFragment = new SecondaryHouseTypeAreaSelectionFragment();
                        fragmentTransaction.add(R.id.fragment_container, secondaryHouseTypeAreaFragment, "SecondaryHouseTypeAreaSelectionFragment");
                    } else {
                        fragmentTransaction.show(secondaryHouseTypeAreaFragment);
                    }
                }
                break;

            case R.id.btn_price:
                if (selectedTab == 1) {
                    if (priceFragment == null) {
                        priceFragment = new PriceSelectionFragment();
                        fragmentTransaction.add(R.id.fragment_container, priceFragment, "PriceSelectionFragment");
                        // Like the new-house size panel, the new-house price panel gets the "from"
                        // argument "newHouse" before the commit. The secondary panels get no
                        // arguments.
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "newHouse");
                        priceFragment.setArguments(bundle);
                    } else {
                        fragmentTransaction.show(priceFragment);
                    }
                } else {
                    if (secondaryPriceFragment == null) {
                        secondaryPriceFragment = new SecondaryPriceSelectionFragment();
                        fragmentTransaction.add(R.id.fragment_container, secondaryPriceFragment, "SecondaryPriceSelectionFragment");
                    } else {
                        fragmentTransaction.show(secondaryPriceFragment);
                    }
                }
                break;

            case R.id.btn_feature:
                if (selectedTab == 1) {
                    if (newHouseFeatureFragment == null) {
                        newHouseFeatureFragment = new NewHouseFeatureSelectionFragment();
                        fragmentTransaction.add(R.id.fragment_container, newHouseFeatureFragment, "NewHouseFeatureSelectionFragment");
                    } else {
                        fragmentTransaction.show(newHouseFeatureFragment);
                    }
                } else {
                    if (secondaryFeatureFragment == null) {
                        secondaryFeatureFragment = new SecondaryFeatureSelectionFragment();
                        fragmentTransaction.add(R.id.fragment_container, secondaryFeatureFragment, "SecondaryFeatureSelectionFragment");
                    } else {
                        fragmentTransaction.show(secondaryFeatureFragment);
                    }
                }
                break;

        }
        fragmentTransaction.commit();
    }

    /**
     * The binder attaches this method to these five ids with a debouncing listener.
     */
    @OnClick({R.id.iv_back, R.id.tv_new_house, R.id.tv_search_content, R.id.tv_secondary_house, R.id.tv_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                CommonUtils.finishActivityLeft(this);
                break;

            case R.id.tv_new_house:
                // The footer stays hidden until the new tab's recommendations return. Tapping the
                // already active tab still reloads and rebuilds the list but leaves the labels
                // alone.
                footerView.setVisibility(View.GONE);
                boolean newTabChanged = selectedTab != 1;
                selectedTab = 1;
                reloadHouseList();
                initListsAndRefresh();
                if (!newTabChanged) {
                    break;
                }
                // The labels on screen before the switch are the secondary tab's and are kept in
                // newHouseFilterTexts. The new-house labels are read back from
                // secondaryFilterTexts, which the opposite switch fills. On the first switch that
                // list is empty, so the default labels are set.
                newHouseFilterTexts.clear();
                newHouseFilterTexts.add(btnPosition.getText().toString());
                newHouseFilterTexts.add(btnSize.getText().toString());
                newHouseFilterTexts.add(btnPrice.getText().toString());
                newHouseFilterTexts.add(btnFeature.getText().toString());
                if (secondaryFilterTexts.size() == 0){
                    btnPosition.setText("位置");
                    btnSize.setText("户型/面积");
                    btnPrice.setText("价格");
                    btnFeature.setText("特色");
                } else {
                    btnPosition.setText(secondaryFilterTexts.get(0));
                    btnSize.setText(secondaryFilterTexts.get(1));
                    btnPrice.setText(secondaryFilterTexts.get(2));
                    btnFeature.setText(secondaryFilterTexts.get(3));
                }
                break;

            case R.id.tv_secondary_house:
                footerView.setVisibility(View.GONE);
                boolean secondaryTabChanged = selectedTab != 0;
                selectedTab = 0;
                reloadHouseList();
                initListsAndRefresh();
                if (!secondaryTabChanged) {
                    break;
                }
                // Mirror of the new-house case: the new-house labels go into secondaryFilterTexts,
                // and the secondary labels come back from newHouseFilterTexts, or the defaults if
                // it is still empty.
                secondaryFilterTexts.clear();
                secondaryFilterTexts.add(btnPosition.getText().toString());
                secondaryFilterTexts.add(btnSize.getText().toString());
                secondaryFilterTexts.add(btnPrice.getText().toString());
                secondaryFilterTexts.add(btnFeature.getText().toString());

                if (newHouseFilterTexts.size() ==0){
                    btnPosition.setText("位置");
                    btnSize.setText("户型/面积");
                    btnPrice.setText("价格");
                    btnFeature.setText("特色");
                }else {
                    btnPosition.setText(newHouseFilterTexts.get(0));
                    btnSize.setText(newHouseFilterTexts.get(1));
                    btnPrice.setText(newHouseFilterTexts.get(2));
                    btnFeature.setText(newHouseFilterTexts.get(3));
                }
                break;

            case R.id.tv_search_content://跳转到搜索导航页
                // Both search views open the same search page; only the tag differs by tab.
                Intent intent =new Intent(NewOrSecondaryHouseActivity.this, SearchHomePageACtivity.class);
                if (selectedTab==1) {
                    intent.putExtra("tag", 1);//表示新房
                } else {
                    intent.putExtra("tag", 2);//表示二手房
                }
                CommonUtils.startActivityIntentSlide(NewOrSecondaryHouseActivity.this, intent);
                break;

            case R.id.tv_search://跳转到搜索导航页
                Intent intent2 =new Intent(NewOrSecondaryHouseActivity.this, SearchHomePageACtivity.class);
                if (selectedTab==1) {
                    intent2.putExtra("tag", 1);//表示新房
                } else {
                    intent2.putExtra("tag", 2);//表示二手房
                }
                CommonUtils.startActivityIntentSlide(NewOrSecondaryHouseActivity.this, intent2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the status bar setup made in initStatusBar, if it was created.
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

}
