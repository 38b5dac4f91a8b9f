/*
 * Shows a paged list of houses for sale that can be narrowed by position, layout/area, price and
 * feature panels. One shared search-parameter object holds every filter plus the page to request.
 * Each filter change writes into it and calls loadFirstPage, which starts again at page 1; pulling
 * up calls loadNextPage, which requests whatever page the last successful load left there. The
 * filter buttons get click handlers only after the dictionary request succeeds. Each first-page
 * load also starts a recommendation request, which fills one list shown by both the empty-result
 * grid and the grid in the list footer.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.BuyHouseListAdapter;
import com.mirodex.adapter.ClassificationAdapter;
import com.mirodex.adapter.GuessYouLikeAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi;
import com.mirodex.bean.BuyHouseListBean;
import com.mirodex.bean.GuessYouLikeBean;
import com.mirodex.bean.params.NewOrSecondaryHouseParams;
import com.mirodex.ui.fragment.CharacteristicSelectionFragment;
import com.mirodex.ui.fragment.HouseTypeAreaSelectionFragment;
import com.mirodex.ui.fragment.PositionSelectionFragment;
import com.mirodex.ui.fragment.PriceSelectionFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The back and search views send their clicks to onClick through the view binder; the four filter
 * buttons use filterClickListener instead.
 */
public class BuyHouseListActivity extends FragmentActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.gv_classification)
    GridView gvClassification;
    @Bind(R.id.btn_position)
    Button btnPosition;
    @Bind(R.id.btn_size)
    Button btnSize;
    @Bind(R.id.btn_price)
    Button btnPrice;
    @Bind(R.id.btn_feature)
    Button btnFeature;
    @Bind(R.id.ll_no_search_result)
    LinearLayout llNoSearchResult;
    @Bind(R.id.gv_guess_you_like)
    GridView gvGuessYouLike;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    static Handler uiHandler = new Handler();
    @Bind(R.id.lv_house)
    ListView lvHouse;

    private PositionSelectionFragment positionFragment;
    private HouseTypeAreaSelectionFragment houseTypeAreaFragment;
    private PriceSelectionFragment priceFragment;
    private CharacteristicSelectionFragment characteristicFragment;

    private GuessYouLikeAdapter guessYouLikeAdapter;

    /**
     * Read from the "tag" extra, 0 when absent. Values 2 to 5 preset one feature filter, and the
     * value is also passed to the feature panel.
     */
    private int houseTag;
    /**
     * Holds longitude and latitude joined as "lon,lat"; it is sent with every list request and
     * every recommendation request.
     */
    private String location;

    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_house_list);
        // Must run before initViews, which uses the bound fields straight away.
        ButterKnife.bind(this);
        initImmersionBar();
        initViews();
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    private void initViews() {
        // Example: longitude 116.4 and latitude 39.9 give "116.4,39.9". When the extras are
        // missing, the result is "0.0,0.0".
        houseTag = getIntent().getIntExtra("tag", 0);
        location = getIntent().getDoubleExtra("longitude", 0) + "," + getIntent().getDoubleExtra
                ("latitude", 0);
        // For tags 2 to 5 a single feature filter is already applied, so the feature button shows
        // a count of 1. Any other tag leaves the filters empty.
        switch (houseTag) {
            case 2:
                searchParams.setPropertytype("w402");
                btnFeature.setText("特色(1)");
                break;
            case 3:
                searchParams.setPropertytype("w403");
                btnFeature.setText("特色(1)");
                break;
            case 4:
                searchParams.setHousespecial("h208");
                btnFeature.setText("特色(1)");
                break;
            case 5:
                searchParams.setHousespecial("h221");
                btnFeature.setText("特色(1)");
                break;
        }

        // Both requests start before the adapters and the footer below are created, and their
        // callbacks use those fields.
        loadDictionaries();
        loadFirstPage();

        // guessYouLikeList is shared with recommendAdapter. Both adapters show the same data and
        // both must be notified when it changes.
        guessYouLikeAdapter = new GuessYouLikeAdapter(this, guessYouLikeList);
        gvGuessYouLike.setAdapter(guessYouLikeAdapter);
        gvGuessYouLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BuyHouseListActivity.this, DetailsActivity
                        .class);
                intent.putExtra("tag", 0);
                intent.putExtra("haveTitle", false);
                // The grid's position indexes guessYouLikeList directly, because the grid has no
                // header.
                intent.putExtra("pinyin", guessYouLikeList.get(position).getPinyin());
                CommonUtils.startActivityIntentSlide(BuyHouseListActivity.this, intent);
            }
        });
        classificationAdapter = new ClassificationAdapter(this);
        gvClassification.setAdapter(classificationAdapter);
        houseListAdapter = new BuyHouseListAdapter(this, houseList);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams
                .MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        // The footer stays hidden until the first recommendation response arrives.
        footerView = View.inflate(this, R.layout.item_house_list_foot_view, null);
        footerView.setVisibility(View.GONE);
        recommendGridView = (GridView) footerView.findViewById(R.id.gv_recommend_house);
        recommendAdapter = new GuessYouLikeAdapter(this, guessYouLikeList);
        recommendGridView.setAdapter(recommendAdapter);
        recommendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BuyHouseListActivity.this, DetailsActivity
                        .class);
                intent.putExtra("tag", 0);
                intent.putExtra("haveTitle", false);
                intent.putExtra("pinyin", guessYouLikeList.get(position).getPinyin());
                CommonUtils.startActivityIntentSlide(BuyHouseListActivity.this, intent);
            }
        });
        footerView.setLayoutParams(params);
        // With isSelectable false, taps on the footer do not reach the item listener. The footer
        // comes after the rows, so row positions still match houseList indexes.
        lvHouse.addFooterView(footerView, null, false);
        lvHouse.setAdapter(houseListAdapter);

        lvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BuyHouseListActivity.this, DetailsActivity.class);
                intent.putExtra("tag", 0);
                intent.putExtra("haveTitle", false);
                // The position is used as a houseList index. This works because the list has no
                // header view.
                intent.putExtra("pinyin", houseList.get(position).getPinyin());
                CommonUtils.startActivityIntentSlide(BuyHouseListActivity.this, intent);
            }
        });

        StoreHouseHeader header = new StoreHouseHeader(this);
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 20.0F));
        header.initWithString("Loading");
        // The same header instance is used for both the pull-down and the pull-up indicator.
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            // pull up: load the next page
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // The load starts one second after the pull begins. Each handler calls
                // refreshComplete when its request returns.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);
            }

            // pull down: reload from the first page
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFirstPage();
                    }
                }, 1000);
            }
        });
    }

    private void loadGuessYouLike(final String location) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi.getInstance().getGuessYouLikeList(location);
            }

            @Override
            public void onPostExecute() {
                // The footer is shown even if the request fails, in which case the grids keep
                // their previous contents.
                footerView.setVisibility(View.VISIBLE);
                if (result.validate()) {
                    List<GuessYouLikeBean> guessYouLikeBeen = (List<GuessYouLikeBean>) result
                            .getData();
                    // The list is replaced, not appended, so repeated first-page loads do not add
                    // duplicate recommendations.
                    guessYouLikeList.clear();
                    guessYouLikeList.addAll(guessYouLikeBeen);
                    guessYouLikeAdapter.notifyDataSetChanged();
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadDictionaries() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi.getInstance().fetchParameters("99");
            }

            @Override
            public void onPostExecute() {
                // The panels read the dictionaries that this call caches, so they open once it is back.
                if (result.validate()) {
                    btnPosition.setOnClickListener(filterClickListener);
                    btnSize.setOnClickListener(filterClickListener);
                    btnPrice.setOnClickListener(filterClickListener);
                    btnFeature.setOnClickListener(filterClickListener);
                }
            }
        });
    }

    /**
     * The page the next request will fetch. After each successful load it is one past the last
     * page received.
     */
    private int currentPage = 1;
    /**
     * Shared request state: every filter setter and both loaders read or write this object, so the
     * filters stay in force across page loads.
     */
    public NewOrSecondaryHouseParams searchParams = new NewOrSecondaryHouseParams();
    /**
     * Backs lvHouse. It is cleared on a first-page load and extended on a next-page load.
     */
    private List<BuyHouseListBean> houseList = new ArrayList<>();
    private BuyHouseListAdapter houseListAdapter;
    private ClassificationAdapter classificationAdapter;
    private View footerView;
    private GridView recommendGridView;
    private GuessYouLikeAdapter recommendAdapter;
    private List<GuessYouLikeBean> guessYouLikeList = new ArrayList<>();

    private void loadFirstPage() {
        ToastUtil.showLoading(this, "");
        // Resetting the page counter means any filter change always starts again at the first
        // page.
        currentPage = 1;

        searchParams.setCurrentPage("i2" + String.valueOf
                (currentPage));
        searchParams.setLocation("lo" + location);
        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi.getInstance().getBuyHouseList(searchParams);
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                ToastUtil.dismissLoading();
                // Runs after every first-page response, whether or not it succeeded or returned
                // any houses.
                BuyHouseListActivity.this.loadGuessYouLike(location);

                if (result.validate()) {
                    List<BuyHouseListBean> list = (List<BuyHouseListBean>) result.getData();
                    houseList.clear();
                    // When the result is empty, the list area is swapped for the no-result view,
                    // which holds the recommendation grid. The page counter stays at 1.
                    if (list == null || list.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        llNoSearchResult.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        llNoSearchResult.setVisibility(View.GONE);
                    }
                    houseList.addAll(list);
                    houseListAdapter.notifyDataSetChanged();

                    // Example: once page 1 arrives, currentPage becomes 2 and the parameter
                    // becomes "i2" followed by "2". The next pull-up then requests page 2.
                    currentPage++;
                    searchParams.setCurrentPage("i2" + String
                            .valueOf(currentPage));
                }
            }
        });
    }

    /**
     * Shows no loading dialog and does not reset filters. It requests the page left in
     * searchParams by the last successful load.
     */
    private void loadNextPage() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi.getInstance().getBuyHouseList(searchParams);
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();

                if (result.validate()) {
                    List<BuyHouseListBean> list = (List<BuyHouseListBean>) result.getData();
                    // An empty page shows the "all loaded" toast and leaves the page number
                    // unchanged, so the next pull-up asks for the same page again.
                    if (list.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        houseList.addAll(list);
                        houseListAdapter.notifyDataSetChanged();

                        currentPage++;
                        searchParams.setCurrentPage("i2" +
                                String.valueOf(currentPage));
                    }
                }
            }
        });
    }

    /**
     * Overwrites all ten location fields at once, so values from an earlier location choice do not
     * carry over. The panels are closed and the list reloads from page 1.
     */
    public void applyLocationFilter(String distance, String dictCode, String dictSubCode, String
            lineId, String station, String area, String
                                            landmark, String businessArea, String
                                            tradeAreaSubDict, String unlimited) {
        hideFragments();
        resetFilterButtons();
        searchParams.setDistance(distance);
        searchParams.setDictitemcode(dictCode);
        searchParams.setDictitemsubcode(dictSubCode);
        searchParams.setLineid(lineId);
        searchParams.setStation(station);
        searchParams.setFunctionalarea(area);
        searchParams.setHotLandMark(landmark);
        searchParams.setTradeArea(businessArea);
        searchParams.setSubTradeArea(tradeAreaSubDict);
        searchParams.setUnlimited(unlimited);
        loadFirstPage();
    }

    /**
     * The "不限" choice restores the default label; any other value is shown as given.
     */
    public void updatePositionText(String position) {
        if ("不限".equals(position)) {
            btnPosition.setText("位置");
        } else {
            btnPosition.setText(position);
        }
    }

    /**
     * Closes the panels, stores room count and area, and reloads from page 1. Other filters keep
     * their values.
     */
    public void applyRoomFilter(String hallNum, String area) {
        hideFragments();
        resetFilterButtons();
        searchParams.setRoomno(hallNum);
        searchParams.setAcreage(area);
        loadFirstPage();
    }

    /**
     * The default label is used only when both values are "不限". For example, "3" with "不限" shows
     * "3/不限".
     */
    public void updateSizeText(String hallNum, String area) {
        if ("不限".equals(hallNum) && "不限".equals(area)) {
            btnSize.setText("户型/面积");
        } else {
            btnSize.setText(hallNum + "/" + area);
        }
    }

    /**
     * Changes only the price field and then reloads from the first page.
     */
    public void applyPriceFilter(String price) {
        hideFragments();
        resetFilterButtons();
        searchParams.setPrice(price);
        loadFirstPage();
    }

    public void updatePriceText(String price) {
        if ("不限".equals(price)) {
            btnPrice.setText("价格");
        } else {
            btnPrice.setText(price);
        }
    }

    /**
     * Sets five feature-related fields together. This can replace the property type or special
     * value preset from houseTag in initViews.
     */
    public void applyFeatureFilter(String textures, String propertytype, String propertyrightyear,
                                   String livingstatus, String checkedItem) {
        hideFragments();
        resetFilterButtons();
        searchParams.setHousespecial(textures);
        searchParams.setPropertytype(propertytype);
        searchParams.setPropertyrightyear(propertyrightyear);
        searchParams.setSellinfo(livingstatus);
        searchParams.setFrom(checkedItem);
        loadFirstPage();
    }

    /**
     * Example: a count of 2 shows "特色(2)"; a count of 0 restores the plain label.
     */
    public void updateFeatureText(int filterCount) {
        if (filterCount == 0) {
            btnFeature.setText("特色");
        } else {
            btnFeature.setText("特色(" + filterCount + ")");
        }
    }

    /**
     * Hides only panels that have already been created; panels never opened stay null and are
     * skipped.
     */
    private void hideFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (positionFragment != null) {
            transaction.hide(positionFragment);
        }
        if (houseTypeAreaFragment != null) {
            transaction.hide(houseTypeAreaFragment);
        }
        if (priceFragment != null) {
            transaction.hide(priceFragment);
        }
        if (characteristicFragment != null) {
            transaction.hide(characteristicFragment);
        }

        transaction.commit();
    }

    /**
     * Works as a toggle. Tapping the open button closes its panel. Tapping another button
     * deselects all the others and opens that button's panel, so at most one panel shows at a
     * time.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideFragments();
            if (v.isSelected()) {
                v.setSelected(false);
            } else {
                resetFilterButtons();
                v.setSelected(true);
                showFragment(v.getId());
            }
        }
    };

    /**
     * Clears the highlight on all four filter buttons. Callers use it before selecting one button
     * or after applying a filter.
     */
    private void resetFilterButtons() {
        btnPosition.setSelected(false);
        btnSize.setSelected(false);
        btnPrice.setSelected(false);
        btnFeature.setSelected(false);
    }

    /**
     * Each panel is created and added to fragment_container on first use, then only shown again
     * later, so its selections survive being closed.
     */
    private void showFragment(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (id) {
            case R.id.btn_position:
                if (positionFragment == null) {
                    positionFragment = new PositionSelectionFragment();
                    transaction.add(R.id.fragment_container, positionFragment,
                            "PositionSelectionFragment");
                } else {
                    transaction.show(positionFragment);
                }
                break;
            case R.id.btn_size:
                if (houseTypeAreaFragment == null) {
                    houseTypeAreaFragment = new HouseTypeAreaSelectionFragment();
                    transaction.add(R.id.fragment_container, houseTypeAreaFragment,
                            "HouseTypeAreaSelectionFragment");
                    Bundle bundle = new Bundle();
                    // Arguments are set before the transaction commits, so the panel has them when
                    // it starts.
                    bundle.putString("from", "buyHouse");
                    houseTypeAreaFragment.setArguments(bundle);
                } else {
                    transaction.show(houseTypeAreaFragment);
                }
                break;
            case R.id.btn_price:
                if (priceFragment == null) {
                    priceFragment = new PriceSelectionFragment();
                    transaction.add(R.id.fragment_container, priceFragment, "PriceSelectionFragment");

                    Bundle bundle = new Bundle();
                    bundle.putString("from", "buyHouse");
                    priceFragment.setArguments(bundle);
                } else {
                    transaction.show(priceFragment);
                }
                break;
            case R.id.btn_feature:
                if (characteristicFragment == null) {
                    characteristicFragment = new CharacteristicSelectionFragment();
                    transaction.add(R.id.fragment_container, characteristicFragment,
                            "CharacteristicSelectionFragment");

                    Bundle bundle = new Bundle();
                    // The feature panel receives houseTag, which matches the feature preset chosen
                    // in initViews.
                    bundle.putInt("tag", houseTag);
                    characteristicFragment.setArguments(bundle);
                } else {
                    transaction.show(characteristicFragment);
                }
                break;
        }
        transaction.commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_search_hint, R.id.tv_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes this screen with the slide-left transition.
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.tv_search_hint:
            case R.id.tv_search:
                // Both search views open the same search screen with tag 1.
                Intent intent = new Intent(this, SearchHomePageACtivity.class);
                intent.putExtra("tag", 1);
                CommonUtils.startActivityIntentSlide(this, intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar is set in onCreate; the null check covers a destroy that happens before it
        // is set.
        if (null != immersionBar) {
            immersionBar.destroy();
        }
    }
}
