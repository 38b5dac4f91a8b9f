/*
 * Drives a house-search screen: typing into the box fills one list with either recommended houses
 * (when the text is empty) or name suggestions, and pressing Enter runs a paged search shown in a
 * pull-to-refresh result list. The city id from the launching Intent picks the backend. Zero or
 * less uses searchHomepageHouses with the page carried in houseParameter, and above zero uses
 * getNewHouseListFiltered with pageIndex passed directly. Each request fetches in a
 * BackgroundTask's doInBackground and updates views in onPostExecute, so pageIndex, keyWord,
 * houseParameter and the lists are shared between the two steps. Load-more continues from the page
 * counter the last search advanced, so a search must run before paging gives results.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yifang.dialog.ToastUtil;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.NewHouseListAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.bean.HouseAssociationBean;
import com.mirodex.bean.NewHouseBean;
import com.mirodex.bean.NewHouseParameter;
import com.mirodex.bean.SimpleNewHouseBean;
import com.mirodex.bean.UserBean;
import com.mirodex.api.HouseApi2;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    static Handler handler = new Handler();
    private EditText searchEditText;
    private TextView cancelTextView;
    private Button deleteButton;
    /**
     * Last submitted search text. loadMoreHouses fetches only while its argument still equals this
     * field.
     */
    private String keyWord;
    private ArrayList<NewHouseBean> tempHouses;
    private NewHouseListAdapter newHouseAdapter;
    private ListView newHouseListView;
    private RefreshLayout refreshLayout;
    private ListView associationListView;
    private LinearLayout historyLayout;
    private LinearLayout noResultLayout;
    private UserBean userBean;
    private String userId;
    /**
     * Starts as the association list's adapter and is replaced there once associationAdapter is
     * first created.
     */
    private ArrayAdapter historyAdapter;
    private CommonAdapter<HouseAssociationBean> associationAdapter;
    private int cityId;
    private String cityIdString;
    private ArrayList<NewHouseBean> houses = new ArrayList<NewHouseBean>();
    private List<String> searchHistory = new ArrayList<String>();
    private List<String> tempHistory = new ArrayList<String>();
    /**
     * Holds the keyword and the next page to request for the cityId <= 0 path, and is shared by
     * searchNewHouses and loadMoreNewHouses.
     */
    public NewHouseParameter houseParameter = new NewHouseParameter();
    /**
     * Backing list of newHouseAdapter; the result item click indexes into it by position.
     */
    private List<SimpleNewHouseBean> searchResults = new ArrayList<SimpleNewHouseBean>();
    /**
     * Next page to fetch. On the cityId <= 0 path it starts at 1 and houseParameter's page mirrors
     * it, so it is 2 after a successful first search. On the other path it starts at 0 and is
     * passed as is.
     */
    private int pageIndex = 0;
    private String orderType = "0";
    /**
     * discount and subwayId are passed unchanged as filter values to getNewHouseListFiltered.
     */
    private String discount = "0";
    private String regionId = "0";
    private String districtId = "0";
    private String subwayId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The launching Intent must carry extras. Bundle.getInt yields 0 for a missing "cityID",
        // which selects the searchNewHouses path.
        cityId = this.getIntent().getExtras().getInt("cityID");
        // String form passed to getNewHouseListFiltered.
        cityIdString = cityId + "";
        initViews();
        String key = getIntent().getStringExtra("keyWord");
        boolean isVisible = getIntent().getBooleanExtra("isVisible", true);
        // When the caller passes isVisible=false with a keyword, the search runs at once and the
        // history and no-result layouts are hidden. keyWord is set first so later load-more calls
        // match it. The default of true waits for input.
        if (!isVisible) {
            keyWord = key;
            noResultLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            if (cityId <= 0) {
                searchNewHouses(key);
            } else {
                searchHouses(key);
            }
        }
        // Runs in every case, so the suggestion list starts out showing recommended houses.
        loadHotHouses();
    }

    private void initViews() {
        searchEditText = (EditText) findViewById(R.id.search_et);
        cancelTextView = (TextView) findViewById(R.id.tv_search_cancel);
        deleteButton = (Button) findViewById(R.id.search_btn_delete);
        historyLayout = (LinearLayout) findViewById(R.id.ll_History_Record);
        noResultLayout = (LinearLayout) findViewById(R.id.ll_not_search);
        newHouseListView = (ListView) findViewById(R.id.lv_newhouse);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        associationListView = (ListView) findViewById(R.id.mlv);
        // Wraps searchHistory itself, so refilling that list and calling notifyDataSetChanged
        // updates the rows.
        historyAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, searchHistory);
        associationListView.setAdapter(historyAdapter);

        // Bound to searchResults, so only items placed in that list appear in newHouseListView.
        newHouseAdapter = new NewHouseListAdapter(this, searchResults);
        newHouseListView.setAdapter(newHouseAdapter);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(SearchActivity.this);
                CommonUtils.finishActivityLeft(SearchActivity.this);
            }
        });

        // Returns to the history view. Clearing the text fires onTextChanged with an empty string,
        // which reloads the recommended houses.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newHouseListView.setVisibility(View.GONE);
                hideKeyboard(SearchActivity.this);
                historyLayout.setVisibility(View.VISIBLE);
                if (searchEditText.getText().toString().trim() != null) {
                    searchEditText.setText("");
                    noResultLayout.setVisibility(View.GONE);
                }
            }
        });


        newHouseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so position maps straight onto searchResults.
                SimpleNewHouseBean bean = searchResults.get(position);
                Intent intent = new Intent(SearchActivity.this, WebViewActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });

        // One header instance serves as both the pull-down header and the load-more footer.
        StoreHouseHeader header = new StoreHouseHeader(this);
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 20.0F));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            // 加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Waits one second, then fetches the next page. The fetch callback's
                // refreshComplete closes the footer.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cityId <= 0) {
                            loadMoreNewHouses(keyWord);
                        } else {
                            loadMoreHouses(keyWord);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down does not reload anything; it only closes the indicator after one
                // second.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 1000);
            }
        });

        //搜索edittext内容的监听
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP keeps one Enter press from searching twice (down and
                // up). Returning false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    hideKeyboard(SearchActivity.this);
                    // The result list is shown before the request. An empty response later swaps
                    // it for noResultLayout.
                    newHouseListView.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                    if (searchEditText.getText().toString().trim().length() == 0) {
                        ToastUtil.showToast("请输入内容");
                    } else {
                        keyWord = searchEditText.getText().toString().trim();
                        if (cityId <= 0) {
                            searchNewHouses(keyWord);
                        } else {
                            searchHouses(keyWord);
                        }

                        //判断用户登录状态后，再记录用户搜索关键字
                        if (AppDataCache.getInstance().isLogin()) {
                            recordSearch(AppDataCache.getInstance().getDecodeUserId(), keyWord);
                        }
                    }
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Every text change starts a request. Empty text reloads recommended houses
                // instead of suggestions.
                if ("".equals(charSequence.toString())) {
                    loadHotHouses();
                } else {
                    loadAssociation(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        associationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(SearchActivity.this);
                // Reads from associationAdapter's current data so the position matches the row
                // shown.
                HouseAssociationBean bean = associationAdapter.getData().get(position);
                // Skips the name-only header row that loadHotHouses inserts at index 0.
                if (!("热门楼盘").equals(bean.getResidentialName())) {
                    SimpleNewHouseBean simple = new SimpleNewHouseBean();
                    simple.setPinyin(bean.getPinyin());
                    simple.setResidentialName(bean.getResidentialName());
                    simple.setId(bean.getId());
                    // A missing price is replaced by a fixed placeholder text before the bean is
                    // passed on.
                    simple.setAveragePrice(bean.getAveragePrice() == null ? "待定" : bean.getAveragePrice());
                    simple.setAddress(bean.getAddress());


                    Intent intent = new Intent(SearchActivity.this, WebViewActivity.class);
                    intent.putExtra("bean", simple);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches name suggestions for the typed text and shows them in associationListView.
     */
    private void loadAssociation(final String text) {
        new BackgroundTask().execute(new TaskCallback() {
            com.mirodex.api.ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().suggestResidentials(text, "11");
            }

            @Override
            public void onPostExecute() {
                // Drops stale responses. If the box has changed since this request began, a newer
                // request is pending. For example, when typing "ab" then "abc", a late reply for
                // "ab" is ignored.
                if (!text.equals(searchEditText.getText().toString())) {
                    return;
                }
                List<HouseAssociationBean> list = (List<HouseAssociationBean>) result.getData();
                // A null or empty list leaves the previous rows on screen.
                if (list != null && !list.isEmpty()) {
                    // The adapter is created only once, and its convert is fixed at creation.
                    // Whichever of loadAssociation or loadHotHouses runs first therefore decides
                    // how rows are bound for both.
                    if (associationAdapter == null) {
                        associationAdapter = new CommonAdapter<HouseAssociationBean>
                                (SearchActivity.this, list, R.layout.item_house_search_association) {
                            @Override
                            public void convert(ViewHolder helper, HouseAssociationBean item, int position) {
                                helper.setText(R.id.tv_name, item.getResidentialName());
                                helper.setText(R.id.tv_district, item.getDistrictName());
                                helper.setText(R.id.tv_sub_district, item.getDistrictSubName());
                                helper.setText(R.id.tv_price,   "18000");
                            }
                        };
                        associationListView.setAdapter(associationAdapter);
                    } else {
                        // Later responses reuse the adapter, swapping its data and then redrawing.
                        associationAdapter.replaceData(list);
                        associationAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 热门楼盘
     *
     */
    public void loadHotHouses() {
        new BackgroundTask().execute(new TaskCallback() {
            com.mirodex.api.ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getRecommendedHouses();
            }

            @Override
            public void onPostExecute() {
                // The returned list is modified in place by add(0, …), so the API's list must be
                // mutable.
                List<HouseAssociationBean> list = (List<HouseAssociationBean>) result.getData();
                if (list != null && !list.isEmpty()) {
                    // Header bean carrying only a name. Its district getters feed the row texts
                    // like any other item's, and the item click skips it by that name.
                    HouseAssociationBean htBean = new HouseAssociationBean();
                    htBean.setResidentialName("热门楼盘");
                    list.add(0, htBean);
                    if (associationAdapter == null) {
                        associationAdapter = new CommonAdapter<HouseAssociationBean>
                                (SearchActivity.this, list, R.layout.item_house_search_association) {
                            @Override
                            public void convert(ViewHolder helper, HouseAssociationBean item, int position) {
                                helper.setText(R.id.tv_name, item.getResidentialName());
                                helper.setText(R.id.tv_district, item.getDistrictName());
                                helper.setText(R.id.tv_sub_district, item.getDistrictSubName());
                            }
                        };
                        associationListView.setAdapter(associationAdapter);
                    } else {
                        associationAdapter.replaceData(list);
                        associationAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Fills tempHistory during the background step and copies it into searchHistory only after a
     * successful result. The visible list is therefore changed only in onPostExecute.
     */
    private void loadSearchHistory(final String userId) {
        new BackgroundTask().execute(new TaskCallback() {
            com.mirodex.api.ApiResult result;

            @Override
            public void doInBackground() {
                tempHistory.clear();
                result = HouseApi2.getInstance().loadSearchHistory(tempHistory, userId);
            }

            @Override
            public void onPostExecute() {
                if (result.validate()) {
                    searchHistory.clear();
                    searchHistory.addAll(tempHistory);
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 搜索新楼盘
     *
     * @param keyWord 搜索内容
     */
    private void searchNewHouses(String keyWord) {
        ToastUtil.showLoading(SearchActivity.this, "");
        // A new search always restarts at page 1 with the new keyword.
        pageIndex = 1;
        houseParameter.setResidentialname(keyWord);
        houseParameter.setCurrentPage(String.valueOf(pageIndex));

        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().searchHomepageHouses(houseParameter);
            }

            @Override
            public void onPostExecute() {
                // Closes any pull indicator and the loading dialog whether or not the request
                // succeeded. On failure the lists stay unchanged.
                refreshLayout.refreshComplete();
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    List<SimpleNewHouseBean> list = (List<SimpleNewHouseBean>) result.getData();
                    searchResults.clear();
                    // A null or empty first page hides the results and shows the no-result layout.
                    if (list == null || list.size() == 0) {
                        newHouseListView.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                    } else {
                        searchResults.addAll(list);
                        newHouseAdapter.notifyDataSetChanged();
                        // Advances to the next page only after a non-empty page. For example,
                        // after page 1 the parameter holds "2" for load-more.
                        houseParameter.setCurrentPage(String.valueOf(++pageIndex));
                    }
                }

            }
        });
    }


    /**
     * 加载更多新楼盘
     *
     * @param keyWord 搜索内容
     */
    private void loadMoreNewHouses(String keyWord) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Reuses houseParameter, so the keyword and page are the ones the last
                // searchNewHouses left there.
                result = HouseApi2.getInstance().searchHomepageHouses(houseParameter);
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    List<SimpleNewHouseBean> list = (List<SimpleNewHouseBean>) result.getData();
                    // An empty page means everything is loaded: a toast is shown and the page
                    // counter stays put.
                    if (list.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        searchResults.addAll(list);
                        newHouseAdapter.notifyDataSetChanged();
                        houseParameter.setCurrentPage(String.valueOf(++pageIndex));
                    }
                }

            }
        });
    }


    /**
     * 搜索楼盘
     *
     * @param keyword 搜索内容
     */
    private void searchHouses(final String keyword) {
        // This path starts at page 0, unlike searchNewHouses.
        pageIndex = 0;
        new BackgroundTask().execute(new TaskCallback() {
            com.mirodex.api.ApiResult result;
            // A per-task buffer shadows the field of the same name, so overlapping tasks never
            // share it.
            ArrayList<NewHouseBean> tempHouses;

            @Override
            public void doInBackground() {
                tempHouses = new ArrayList<NewHouseBean>();
                // The API fills tempHouses and returns the status in result.
                result = HouseApi2.getInstance().getNewHouseListFiltered(tempHouses, cityIdString, subwayId, pageIndex, "0", "0", discount, keyword);
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                // The previous results are cleared before validate is checked, so a failed search
                // also empties houses.
                houses.clear();
                if (result.validate()) {
                    if (tempHouses.size() <= 0) {
                        newHouseListView.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                    } else {
                        houses.addAll(tempHouses);
                        newHouseAdapter.notifyDataSetChanged();
                        tempHouses = null;
                        // Advances only after a non-empty page, so the next load-more asks for the
                        // following page.
                        pageIndex++;
                    }
                }

            }
        });
    }

    private void loadMoreHouses(final String keyword) {
        new BackgroundTask().execute(new TaskCallback() {
            com.mirodex.api.ApiResult result;
            ArrayList<NewHouseBean> tempHouses;

            @Override
            public void doInBackground() {
                tempHouses = new ArrayList<NewHouseBean>();
                // Fetches only if the keyword is still the current search text. Otherwise result
                // stays null and onPostExecute just closes the footer.
                if (keyword != null && keyword.equals(keyWord)) {
                    result = HouseApi2.getInstance().getNewHouseListFiltered(tempHouses, cityIdString, subwayId, pageIndex, "0", "0", discount, keyword);

                }
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                // The null check covers the skipped fetch above.
                if (result != null && result.validate()) {
                    if (tempHouses.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        houses.addAll(tempHouses);
                        newHouseAdapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                }
                tempHouses = null;
            }
        });
    }

    /**
     * Sends the keyword to the server without waiting on or showing the outcome.
     */
    private void recordSearch(final String userId, final String keyword) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().addSearchKeyword(userId, keyword);
            }

            @Override
            public void onPostExecute() {

            }
        });
    }


    /**
     * Hides the keyboard only when the input method is active and a focused view has a window
     * token. HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && activity.getCurrentFocus() != null && activity
                .getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
