/*
 * Searches second-hand house listings by keyword and shows them in a paged, pull-to-load list,
 * with the logged-in user's past keywords as a tappable history list. A keyword can come from the
 * Enter key in the search box, a tapped history entry, or the "keyWord" extra when the screen is
 * started with "isVisible" false. Each of these paths calls searchHouses only when the "oldCityId"
 * extra is zero or less. searchHouses resets to page 1 and replaces the list, and load-more
 * appends the next page for the keyword held in keyWord. Each network call runs through
 * BackgroundTask: doInBackground fetches and onPostExecute updates the views.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.yifang.task.TaskCallback;
import com.yifang.task.BackgroundTask;
import com.mirodex.R;
import com.mirodex.adapter.OldHouseListAdapter2;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.OldHouseListBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：search二手房
 */
public class SearchOldHouseActivity extends BaseActivity {

    /**
     * Shows the rows held in houses; its visibility is swapped with emptyLayout and historyLayout
     * as the search state changes.
     */
    private ListView resultListView;
    private OldHouseListAdapter2 oldHouseAdapter;
    private RefreshLayout refreshLayout;

    private ListView historyListView;    //搜索历史
    private ArrayAdapter historyAdapter;
    private LinearLayout emptyLayout;    //显示空结果

    private LinearLayout historyLayout;

    private TextView cancelText;
    private Button deleteButton;
    private EditText searchEditText;

    private UserBean currentUser;
    private int oldCityId;
    private String cityName;
    private String cityIdText;

    private String keyWord, userId;

    /**
     * Handed to oldHouseAdapter in initViews and afterwards only changed in place (clear, addAll)
     * followed by notifyDataSetChanged.
     */
    private ArrayList<OldHouseListBean> houses = new ArrayList<>();
    private ArrayList<OldHouseListBean> loadedHouses;
    static Handler uiHandler = new Handler();
    /**
     * Backs historyAdapter, an ArrayAdapter that keeps this list, so loadSuggestions updates it
     * with clear and addAll instead of assigning a new list.
     */
    private List<String> historyKeywords = new ArrayList<>();
    /**
     * Filled in doInBackground by loadSuggestions and copied into historyKeywords only in
     * onPostExecute after a valid result, so the shown history is edited in only one place.
     */
    private List<String> suggestions = new ArrayList<>();

    /**
     * pageIndex is the page the next request asks for. searchHouses sets it to 1 and each
     * non-empty page adds 1, so after a first page it is 2 and the next load-more requests page 2.
     * pageOffset is read and written only by reloadHouses and loadMoreResults.
     */
    private int pageOffset = 0;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Bundle cityIdBundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent. A value above 0 stops searches and load-more
        // from being started anywhere in this screen.
        oldCityId = cityIdBundle.getInt("oldCityId");
        cityName = CommonUtils.getCityNameByOrdinal(oldCityId);
        cityIdText = "" + oldCityId;
        initViews();
        // History is fetched only for a logged-in user with a non-null user bean; otherwise userId
        // stays null.
        if (AppDataCache.getInstance().isLogin()) {
            currentUser = AppDataCache.getInstance().getUser();
            if (currentUser != null) {
                userId = currentUser.getUserid();
                loadSuggestions(userId);
            }
        }
        String keyWord1 = getIntent().getStringExtra("keyWord");
        // With isVisible false, the history and empty panes are hidden and the passed keyword is
        // searched at once when oldCityId is 0 or less. With the default true, the screen waits
        // for input.
        Boolean isVisible = getIntent().getBooleanExtra("isVisible", true);
        if (!isVisible) {
            emptyLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            if (oldCityId > 0) {
                return;
            } else {
                searchHouses(keyWord1);
            }
        }
    }

    /**
     * 视图初始化
     */
    private void initViews() {
        searchEditText = (EditText) findViewById(R.id.search_et);
        cancelText = (TextView) findViewById(R.id.tv_search_cancel);
        deleteButton = (Button) findViewById(R.id.search_btn_delete);
        historyLayout = (LinearLayout) findViewById(R.id.ll_History_Record);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_not_search);
        resultListView = (ListView) findViewById(R.id.lv_newhouse);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        historyListView = (ListView) findViewById(R.id.mlv);
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, historyKeywords);
        historyListView.setAdapter(historyAdapter);

        oldHouseAdapter = new OldHouseListAdapter2(this, houses);
        resultListView.setAdapter(oldHouseAdapter);

        //点击取消按钮，返回上一个页面
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(SearchOldHouseActivity.this);
                CommonUtils.finishActivityLeft(SearchOldHouseActivity.this);
            }
        });

        //搜索删除历史按钮
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空搜索框并重新加载历史记录
                resultListView.setVisibility(View.GONE);
                hideKeyboard(SearchOldHouseActivity.this);
                historyLayout.setVisibility(View.VISIBLE);
                // Clears the box, hides the empty-result pane and refetches history for a
                // logged-in user, so keywords stored by recordSearch since the last load can
                // appear.
                if (searchEditText.getText().toString().trim() != null) {
                    searchEditText.setText("");
                    emptyLayout.setVisibility(View.GONE);
                    if (AppDataCache.getInstance().isLogin()) {
                        loadSuggestions(userId);
                    }
                }
            }
        });

        //listview的item点击事件
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added to resultListView here, so position maps straight onto
                // houses.
                OldHouseListBean bean = houses.get(position);
                Intent intent = new Intent(SearchOldHouseActivity.this, SecondWebViewActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("cityName", cityName);
                CommonUtils.startActivityIntentSlide(SearchOldHouseActivity.this, intent);
            }
        });

        //刷新控件
        StoreHouseHeader header = new StoreHouseHeader(this);
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 20.0F));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Waits 1000 ms before loading the next page. Load-more uses the keyWord field,
                // which holds the keyword of the latest search.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When oldCityId is above 0 the footer animation is just ended, so the
                        // indicator does not keep spinning with no request behind it.
                        if (oldCityId > 0) { refreshLayout.refreshComplete(); return; }
                        loadMoreHouses(keyWord);
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down does not reload anything; it only ends the refresh animation after
                // 1000 ms.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 1000);
            }
        });

        //搜索框事件处理
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key release, so one Enter press starts one search rather than
                // one for the down event and one for the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏键盘
                    hideKeyboard(SearchOldHouseActivity.this);
                    resultListView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                    // An empty or all-space entry only shows a toast, but the panes have already
                    // been switched to the result view above.
                    if (searchEditText.getText().toString().trim().isEmpty()) {
                        ToastUtil.showToast("请输入内容");
                    } else {
                        keyWord = searchEditText.getText().toString().trim();
                        //搜索房屋
                        if (oldCityId <= 0) searchHouses(keyWord);
                        //判断用户是否登录
                        if (AppDataCache.getInstance().isLogin()) {
                            //存入搜索数据
                            recordSearch(userId, keyWord);
                        }
                    }
                }
                // Returns false so the EditText still receives the key event.
                return false;
            }
        });

        //历史记录点击事件
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(SearchOldHouseActivity.this);
                resultListView.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                // The tapped keyword is not copied into searchEditText; searchHouses stores it in
                // keyWord, so load-more continues with it.
                String keyword = historyKeywords.get(position);
                if (oldCityId > 0) return;
                searchHouses(keyword);
            }
        });
    }

    /**
     * 获取用户搜索建议数据
     */
    private void loadSuggestions(final String userId) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The list passed to the API starts empty on every call.
                suggestions.clear();
                result = HouseApi2.getInstance().loadOldHouseSearchHistory(suggestions, userId);
            }

            @Override
            public void onPostExecute() {
                // On a failed result the visible history is left as it was.
                if (result.validate()) {
                    historyKeywords.clear();
                    historyKeywords.addAll(suggestions);
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 根据关键词搜索相应的二手房
     *
     * @param keyword
     */
    private void searchHouses(final String keyword) {
        // Setting pageIndex and keyWord before the request means the next load-more continues this
        // keyword from page 2 once page 1 arrives.
        pageIndex = 1;
        keyWord = keyword;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            ArrayList<OldHouseListBean> loadedHouses;

            @Override
            public void doInBackground() {
                // Each task gets its own list, so rows from one request never land in another
                // request's list.
                loadedHouses = new ArrayList<>();
                result = HouseApi2.getInstance().getOldHouseListByKey(keyword, loadedHouses, pageIndex);
            }

            @Override
            public void onPostExecute() {
                // refreshComplete runs before the result check, so the pull indicator ends even
                // when the request fails.
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    // Old rows are cleared only on a valid result; a failed search keeps the
                    // previous list on screen.
                    houses.clear();
                    oldHouseAdapter.notifyDataSetChanged();

                    // Example: a search that returns 10 rows shows them and moves pageIndex from 1
                    // to 2. A search that returns none shows emptyLayout and leaves pageIndex at
                    // 1.
                    if (loadedHouses == null || loadedHouses.isEmpty()) {
                        resultListView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        resultListView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        houses.addAll(loadedHouses);
                        oldHouseAdapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                }
            }
        });
    }

    /**
     * 加载更多搜索二手房
     *
     * @param keyword
     */
    private void loadMoreHouses(final String keyword) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            ArrayList<OldHouseListBean> loadedHouses;

            @Override
            public void doInBackground() {
                loadedHouses = new ArrayList<>();
                // Skips the request when the keyword is null or no longer equals keyWord, which
                // leaves loadedHouses empty. onPostExecute then shows the all-loaded toast. Before
                // the first search keyWord is null, so load-more only shows that toast.
                if (keyword == null || !keyword.equals(SearchOldHouseActivity.this.keyWord)) return;
                result=HouseApi2.getInstance().getOldHouseListByKey(keyword,loadedHouses,pageIndex);
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                // Only loadedHouses is checked, not result, so an empty list is reported as the
                // last page whatever the cause.
                if (loadedHouses == null || loadedHouses.isEmpty()) {
                    ToastUtil.showToast("已全部加载!");
                } else {
                    houses.addAll(loadedHouses);
                    oldHouseAdapter.notifyDataSetChanged();
                    pageIndex++;
                }
            }
        });
    }

    /**
     * 成功搜索二手房后刷新
     */
    private void reloadHouses(String keyword) {
        // Works on the pageOffset counter and the shared loadedHouses field, not on pageIndex and
        // the per-task list that searchHouses and loadMoreHouses use.
        pageOffset = 0;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                houses.clear();
                if (result.validate()) {
                    if (loadedHouses.size() <= 0)
                    {
                        resultListView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        oldHouseAdapter.notifyDataSetChanged();
                        loadedHouses = null;
                        pageOffset++;
                    }
                }

            }
        });
    }

    /**
     * 加载更多搜索结果
     */
    private void loadMoreResults(String keyword) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                loadedHouses = new ArrayList<>();
                if (keyword == null || keyword.equals(SearchOldHouseActivity.this.keyWord)) return;
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                if (loadedHouses.size() == 0) {
                    ToastUtil.showToast("已全部加载!");
                } else {
                    oldHouseAdapter.notifyDataSetChanged();
                    pageOffset++;
                }
                loadedHouses = null;
            }
        });
    }

    /**
     * 存储搜索的关键词
     *
     * @param userId
     * @param keyword
     */
    private void recordSearch(final String userId, final String keyword) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Sends the keyword to addOldHouseSearchHistory for this user. onPostExecute
                // ignores result, so nothing is shown either way.
                result = HouseApi2.getInstance().addOldHouseSearchHistory(userId, keyword);
            }

            @Override
            public void onPostExecute() {
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each check guards the next call, because hiding needs the window token of a focused
        // view. HIDE_NOT_ALWAYS leaves the keyboard open if it was forced open.
        if (inputManager.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
