/*
 * Searches new, second-hand and rental houses by keyword and shows a signed-in user's search
 * history. onCreate reads the three city ids from the Intent extras, starts the history load when
 * a user is logged in, then wires views and listeners in initViews. Pressing Enter or tapping a
 * history entry switches the layouts, calls searchHouses when cityId is at most 0, and for a
 * logged-in user records the keyword three times through separate background tasks. searchHouses
 * fetches into fresh lists in its doInBackground step, copies them into the adapter-held lists in
 * onPostExecute, and then calls refreshResultViews to choose which sections to show from the "tag"
 * extra. oldHouses, rentalHouses and historyKeywords are each shared with an adapter, so they are
 * refilled in place and the adapter is notified.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.HouseAssociationAdapter;
import com.mirodex.adapter.OldHouseListAdapter;
import com.mirodex.adapter.RenatalHouseListAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.HouseAssociationBean;
import com.mirodex.bean.OldHouseListBean;
import com.mirodex.bean.RenatalHouseListBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.widgets.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 *搜索首页面
 */
public class SearchHomePageACtivity extends BaseActivity {

    /**
     * 请输入
     **/
    private EditText search_et;
    /**
     * 搜索历史
     **/
    private MyListView historyListView;
    /**
     * 搜索历史记录
     **/
    private ArrayAdapter historyAdapter;

    /**
     * Backing list of historyAdapter; only loadSearchHistory's post-execute step changes it, with
     * clear plus addAll, so the adapter keeps seeing the same instance.
     */
    private List<String> historyKeywords = new ArrayList();
    /**
     * Staging list passed to HouseApi2.loadSearchHistory to be filled; it is cleared before each
     * request and copied into historyKeywords only on a valid result.
     */
    private List<String> fetchedHistory = new ArrayList();

    /**新房列表**/
    private MyListView newHouseListView;
    /**
     * Assigned from the district search result in searchHouses and replaced, not refilled, on each
     * search; refreshResultViews and clearResults call isEmpty on it, so they need a finished
     * search first.
     */
    private List<HouseAssociationBean> newHouseBeans;
    private HouseAssociationAdapter newHouseAdapter;
    private TextView newHouseLabel;
    /**二手房列表**/
    private MyListView oldHouseListView;
    /**
     * OldHouseListAdapter holds this same instance, and searchHouses refills it in place. Keep the
     * instance and never reassign it.
     */
    private ArrayList<OldHouseListBean> oldHouses = new ArrayList();
    private OldHouseListAdapter oldHouseAdapter;
    private TextView oldHouseLabel;
    /**租房列表**/
    private MyListView rentalHouseListView;
    /**
     * RenatalHouseListAdapter holds this same instance, and searchHouses refills it in place.
     * Keep the instance and never reassign it.
     */
    private ArrayList<RenatalHouseListBean> rentalHouses = new ArrayList();
    private RenatalHouseListAdapter rentalHouseAdapter;
    private TextView rentalHouseLabel;
    private LinearLayout homePageLayout;
    private LinearLayout historyRecordLayout;
    private LinearLayout noResultLayout;
    /**
     * From the "cityID" extra; the keyword search runs only while this is 0 or below.
     */
    private int cityId;
    private String cityIdText;
    private int oldCityId;
    private String oldCityIdText;
    private String oldCityName;
    private int rentCityId;
    private String rentCityIdText;
    private String rentCityName;
    private UserBean user;
    private String userId;
    private String keyword;
    /**
     * Paging state that searchHouses resets for each new keyword and refreshResultViews advances
     * after a non-empty result.
     */
    private int resultOffset = 0 ;
    private int oldHousePage = 1;
    private int rentalHousePage = 0;
    private String newHouseFilter = "0";
    private String oldHouseFilter = "0";
    private String rentalHouseFilter= "0" ;
    private String secondaryFilter= "0" ;
    private String sortOrder = "0" ;
    private String rentalQueryPrefix = "i2" ;
    private int rentalQueryIndex = 1;
    /**
     * Prefix and index are concatenated, so the defaults "i2" and 1 give "i21"; searchHouses
     * rebuilds it the same way.
     */
    private String rentalQueryCode = rentalQueryPrefix + rentalQueryIndex ;// 租房搜索标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting Intent must carry an extras Bundle, because getExtras() is dereferenced
        // directly for each city id below.
        setContentView(R.layout.activity_home_page);
        // 获取新房城市id
        cityId = getIntent().getExtras().getInt("cityID");
        // getInt yields 0 when "cityID" is absent, and 0 passes the cityId <= 0 check that enables
        // searching.
        cityIdText = ""+cityId;
        // 获取二手房房城市id
        oldCityId = getIntent().getExtras().getInt("oldCityID");
        oldCityName = CommonUtils.getCityNameByOrdinal(oldCityId);
        oldCityIdText = ""+oldCityId;
        // 获取租房城市id
        rentCityId = getIntent().getExtras().getInt("rentCityID");
        rentCityName = CommonUtils.getCityNameByOrdinal(rentCityId);
        rentCityIdText = ""+rentCityId;
        // 获取用户id
        if (AppDataCache.getInstance().isLogin()) {
            // userId is set only here; when nobody is logged in or the user is null it stays null
            // and no history is requested.
            AppDataCache central = AppDataCache.getInstance();
            user = central.getUser();
            if (user != null) {
                userId = central.getDecodeUserId();
                // 请求服务器加载搜索历史
                loadSearchHistory(userId);
            }
        }
        // initViews creates historyAdapter, which the history load's post-execute step notifies.
        initViews();

    }

    private void initViews() {
        search_et = (EditText) findViewById(R.id.search_et);
        // 清空输入按钮
        Button search_btn_delete = (Button) findViewById(R.id.search_btn_delete);
        // 返回取消按钮
        TextView tv_search_cancel = (TextView) findViewById(R.id.tv_search_cancel);
        homePageLayout = (LinearLayout) findViewById(R.id.ll_home_page);
        historyRecordLayout = (LinearLayout) findViewById(R.id.ll_History_Record);
        noResultLayout = (LinearLayout) findViewById(R.id.ll_not_search);
        // 初始化列表view
        historyListView = (MyListView) findViewById(R.id.lv); // 历史记录
        newHouseListView = (MyListView) findViewById(R.id.mlv_new_house);
        oldHouseListView = (MyListView) findViewById(R.id.mlv_old_house);
        rentalHouseListView = (MyListView) findViewById(R.id.mlv_rental_house);
        // 初始化label
        newHouseLabel = (TextView) findViewById(R.id.tv_new_house);
        oldHouseLabel = (TextView) findViewById(R.id.tv_old_house);
        rentalHouseLabel = (TextView) findViewById(R.id.tv_rent_house);
        // 设置历史记录适配器
        historyAdapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, historyKeywords);
        // historyAdapter wraps historyKeywords directly, so notifyDataSetChanged after an in-place
        // change is enough to redraw it.
        historyListView.setAdapter(historyAdapter); // 为历史记录设置适配器
        // 二手房列表
        oldHouseAdapter = new OldHouseListAdapter(this, oldHouses);
        oldHouseListView.setAdapter(oldHouseAdapter);
        // 租房列表
        rentalHouseAdapter = new RenatalHouseListAdapter(this, rentalHouses);
        rentalHouseListView.setAdapter(rentalHouseAdapter);

        tv_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 软键盘隐藏
                hideKeyboard(SearchHomePageACtivity.this);
                CommonUtils.finishActivityLeft(SearchHomePageACtivity.this);
            }
        });

        /**
         * 删除按钮
         */
        search_btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏
                homePageLayout.setVisibility(View.GONE);
                // 软键盘隐藏
                hideKeyboard(SearchHomePageACtivity.this);
                // 显示
                historyRecordLayout.setVisibility(View.VISIBLE);
                String str = search_et.getText().toString().trim();
                if (str != null) {
                    // 清空搜索栏
                    search_et.setText("");
                    // 隐藏
                    noResultLayout.setVisibility(View.GONE);
                    // 加载搜索历史
                    if(AppDataCache.getInstance().isLogin()){
                        // Reloads history after the field is cleared, so the history panel shown
                        // above gets fresh entries from the server.
                        loadSearchHistory(userId);
                    }
                }
            }
        });

        /**
         * 新房列表的点击事件
         */
        newHouseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes newHouseBeans, the same list refreshResultViews built the
                // current adapter from, so rows and data line up.
                HouseAssociationBean searchBean = newHouseBeans.get(position);
                Intent intent = new Intent(SearchHomePageACtivity.this, DetailsActivity.class);
                // Each section sends its own tag value plus its own id extra: pinyin here,
                // secondary_id and rentId in the other two lists.
                intent.putExtra("tag",0);
                intent.putExtra("haveTitle", false);
                intent.putExtra("pinyin", searchBean.getPinyin());
                CommonUtils.startActivityIntentSlide(SearchHomePageACtivity.this, intent);
            }
        });

        /**
         * 二手房列表的点击事件
         */
        oldHouseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // oldHouses is the instance the adapter displays, so the clicked position maps to
                // the shown row.
                OldHouseListBean oldHouseListBean = oldHouses.get(position);
                Intent intent = new Intent(SearchHomePageACtivity.this, DetailsActivity.class);
                intent.putExtra("tag",2);
                intent.putExtra("haveTitle",false);
                intent.putExtra("secondary_id", oldHouseListBean.getId());
                CommonUtils.startActivityIntentSlide(SearchHomePageACtivity.this, intent);
            }
        });

        /**
         * 出租房列表的点击事件
         */
        rentalHouseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RenatalHouseListBean renatalHouseListBean = rentalHouses.get(position);
                Intent intent = new Intent(SearchHomePageACtivity.this, DetailsActivity.class);
                intent.putExtra("tag",7);
                intent.putExtra("haveTitle",false);
                intent.putExtra("rentId", renatalHouseListBean.getId());
                CommonUtils.startActivityIntentSlide(SearchHomePageACtivity.this, intent);
            }
        });


        /**
         * 编辑框监听
         */
        search_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one Enter press trigger a single search instead
                // of one for key down and one for key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // 隐藏
                    hideKeyboard(SearchHomePageACtivity.this);
                    // 显示
                    homePageLayout.setVisibility(View.VISIBLE);
                    // 隐藏
                    noResultLayout.setVisibility(View.GONE);
                    // 隐藏
                    historyRecordLayout.setVisibility(View.GONE);
                    // The layouts are already switched before this check, so an empty entry still
                    // shows the result area while the toast asks for input.
                    if(search_et.getText().toString().trim().isEmpty()){
                        ToastUtil.showToast("请输入内容");
                    }else{
                        keyword = search_et.getText().toString().trim(); // 获取输入栏的文本
                        // With a positive city id, say 5, no search runs, but the layouts still
                        // switch and the keyword is still recorded below.
                        if(cityId <= 0){
                            // 显示搜索结果
                            searchHouses(keyword);
                        }
                        // The three record calls run as independent tasks with no order among
                        // them, and their results are not checked.
                        if(AppDataCache.getInstance().isLogin()){
                            // 存储用户的搜索记录
                            recordSearchKeyword(userId, keyword);
                            // 二手房浏览历史记录
                            recordOldHouseSearchKeyword(userId, keyword);
                            // 出租房浏览历史记录
                            recordRentalSearchKeyword(userId, keyword);
                        }
                    }

                }
                // Returning false leaves the key event unconsumed, so the EditText's own key
                // handling still runs.
                return false;
            }
        });

        /**
         * 历史记录的点击事件
         */
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // 隐藏软键盘
                hideKeyboard(SearchHomePageACtivity.this);
                // 获取点击的历史记录
               String keyword =  historyKeywords.get(i);
                // 显示搜索结果
                homePageLayout.setVisibility(View.VISIBLE);
                // 隐藏
                noResultLayout.setVisibility(View.GONE);
                // 隐藏
                historyRecordLayout.setVisibility(View.GONE);
                // The local keyword shadows the field, so a history tap leaves the keyword field
                // at its last typed value; the same cityId gate applies.
                if(cityId <= 0){
                    // 显示搜索结果
                    searchHouses(keyword);
                }
                // The tapped history entry is recorded again on all three history endpoints.
                if(AppDataCache.getInstance().isLogin()){
                    // 存储用户的搜索记录
                    recordSearchKeyword(userId, keyword);
                    // 二手房浏览历史记录
                    recordOldHouseSearchKeyword(userId, keyword);
                    // 出租房浏览历史记录
                    recordRentalSearchKeyword(userId, keyword);
                }
            }
        });

    }

    /**
     * 显示搜索结果
     * @param key
     */
    private void searchHouses(String key){
        // Each new keyword restarts paging: offset 0, old-house page 1, and after the two
        // assignments below the rental page ends at 1.
        resultOffset = 0 ;
        oldHousePage = 1;
        rentalHousePage = 0 ;
        rentalQueryPrefix = "i2";
        rentalHousePage = 1 ;
        rentalQueryCode = rentalQueryPrefix+rentalQueryIndex ;

        // The anonymous callback's fields carry results from doInBackground to onPostExecute; the
        // fetched lists are new for each search.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult districtResult;
            ApiResult oldHouseResult;
            ApiResult rentalResult;
            ArrayList<OldHouseListBean> fetchedOldHouses = new ArrayList();
            ArrayList<RenatalHouseListBean> fetchedRentalHouses = new ArrayList();
            @Override
            public void doInBackground() {
                // Rows are fetched into separate lists; the adapter lists are replaced only in
                // onPostExecute so rows from the previous keyword do not stay mixed in.
                districtResult = HouseApi2.getInstance().suggestResidentials(key,"99");
                // Sends the current oldHousePage, which is 1 right after the reset above, and
                // fills fetchedOldHouses.
                oldHouseResult = HouseApi2.getInstance().getOldHouseListByKey(key, fetchedOldHouses, oldHousePage);
                // The keyword is prefixed with "k9" and sent with rentalQueryCode; matching rows
                // go into fetchedRentalHouses.
                rentalResult = HouseApi2.getInstance().loadRentalHouseListByName("k9"+key, fetchedRentalHouses, rentalQueryCode);
            }

            @Override
            public void onPostExecute() {
                // Clear plus addAll keeps the list instances the adapters hold; refreshResultViews
                // then notifies them.
                oldHouses.clear();
                oldHouses.addAll(fetchedOldHouses);
                rentalHouses.clear();
                rentalHouses.addAll(fetchedRentalHouses);
                // newHouseBeans is replaced with the result data cast to a list, which is why
                // refreshResultViews builds a new adapter for it.
                newHouseBeans = (List<HouseAssociationBean>) districtResult.getData();
                refreshResultViews();
            }
        });

    }

    /**
     * A first pass sets each list's visibility by emptiness and advances the page counters; then
     * the "tag" extra narrows what is shown. Example: tag 2 with 3 old-house rows and 5 new-house
     * rows shows only the second-hand label and list, with the home layout visible.
     */
    private void refreshResultViews(){
        // 新房
        if(!newHouseBeans.isEmpty()){
            newHouseListView.setVisibility(View.VISIBLE);
            // A new adapter is needed because newHouseBeans points at a new list after each
            // search, not at the one an earlier adapter holds.
            newHouseAdapter = new HouseAssociationAdapter(this,newHouseBeans);
            newHouseListView.setAdapter(newHouseAdapter);
            newHouseAdapter.notifyDataSetChanged();
        }else{
            newHouseListView.setVisibility(View.GONE);
        }

        // 二手房
        if(!oldHouses.isEmpty()){
            oldHouseAdapter.notifyDataSetChanged();
            oldHouseListView.setVisibility(View.VISIBLE);
            // Advanced only after rows arrive, for example from 1 to 2 after the first page.
            oldHousePage+=1; // 游标加1
        }else{
            oldHouseListView.setVisibility(View.GONE);
        }
        // 出租房
        if (!rentalHouses.isEmpty()) {
            rentalHouseAdapter.notifyDataSetChanged();
            rentalHouseListView.setVisibility(View.VISIBLE);
            rentalHousePage += 1;
        } else {
            rentalHouseListView.setVisibility(View.GONE);
        }

        // When all three lists are empty, the result layout is swapped for the no-result layout.
        if(newHouseBeans.isEmpty() && oldHouses.isEmpty() && rentalHouses.isEmpty()){
            homePageLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        }

        // 用户点击的标签
        int tag = getIntent().getIntExtra("tag",0);
        switch (tag) {
            // 点击全部时显示分类
            case 0:
                // Labels follow their lists here, and the no-result check is repeated so this case
                // settles layout state on its own.
                if (!newHouseBeans.isEmpty()) {
                    newHouseLabel.setVisibility(View.VISIBLE);
                    newHouseListView.setVisibility(View.VISIBLE);
                } else {
                    newHouseLabel.setVisibility(View.GONE);
                    newHouseListView.setVisibility(View.GONE);
                }
                if (!oldHouses.isEmpty()) {
                    oldHouseLabel.setVisibility(View.VISIBLE);
                    oldHouseListView.setVisibility(View.VISIBLE);
                } else {
                    oldHouseLabel.setVisibility(View.GONE);
                    oldHouseListView.setVisibility(View.GONE);
                }
                if (!rentalHouses.isEmpty()) {
                    rentalHouseLabel.setVisibility(View.VISIBLE);
                    rentalHouseListView.setVisibility(View.VISIBLE);
                } else {
                    rentalHouseLabel.setVisibility(View.GONE);
                    rentalHouseListView.setVisibility(View.GONE);
                }
                if (newHouseBeans.isEmpty() && oldHouses.isEmpty() && rentalHouses.isEmpty()) {
                    homePageLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                }
                break;

            // 点击新房的处理
            case 1:
                // Only the new-house section counts here: no new-house rows means the no-result
                // layout even if other lists have rows.
                if (!newHouseBeans.isEmpty()) {
                    newHouseLabel.setVisibility(View.VISIBLE);
                    newHouseListView.setVisibility(View.VISIBLE);
                    homePageLayout.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);
                } else {
                    newHouseLabel.setVisibility(View.GONE);
                    newHouseListView.setVisibility(View.GONE);
                    homePageLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                }
                oldHouseLabel.setVisibility(View.GONE);
                oldHouseListView.setVisibility(View.GONE);
                rentalHouseLabel.setVisibility(View.GONE);
                rentalHouseListView.setVisibility(View.GONE);
                break;

            // 点击二手房的处理
            case 2:
                // Same rule as case 1, judged only by the second-hand list.
                if (!oldHouses.isEmpty()) {
                    oldHouseLabel.setVisibility(View.VISIBLE);
                    oldHouseListView.setVisibility(View.VISIBLE);
                    homePageLayout.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);
                } else {
                    oldHouseLabel.setVisibility(View.GONE);
                    oldHouseListView.setVisibility(View.GONE);
                    homePageLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                }
                newHouseLabel.setVisibility(View.GONE);
                newHouseListView.setVisibility(View.GONE);
                rentalHouseLabel.setVisibility(View.GONE);
                rentalHouseListView.setVisibility(View.GONE);
                break;

            // Other tags, such as 3, keep the first-pass list visibility and leave labels as they
            // were.
            default:
                break;

        }
    }


    /**
     * 清除显示结果
     * @param key
     */
    private void clearResults(String key){
        // Unlike searchHouses, this resets the old-house page to 0 rather than 1.
        resultOffset = 0 ;
        oldHousePage = 0 ;
        rentalHousePage = 0;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult districtResult;
            ApiResult oldHouseResult;
            ApiResult rentalResult;
            @Override
            public void doInBackground() {
                // These are the adapter-held instances; adapters see the change only when
                // refreshResultViews notifies them in the post-execute step.
                oldHouses.clear();
                rentalHouses.clear();
            }

            @Override
            public void onPostExecute() {
                // Relies on newHouseBeans already being set, since refreshResultViews calls
                // isEmpty on it.
                refreshResultViews();
            }
        });

    }

    /**
     * 加载搜索历史
     */
    private void loadSearchHistory(final String userID){
        // On a failed request, such as validate() returning false, historyKeywords keeps its
        // previous entries and the list is not redrawn.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult historyResult ;

            @Override
            public void doInBackground() {
                // Cleared first so entries from an earlier request do not pile up when the API
                // fills the list.
                fetchedHistory.clear() ;
                historyResult = HouseApi2.getInstance().loadSearchHistory(fetchedHistory,userID);
            }

            @Override
            public void onPostExecute() {
                if (historyResult.validate()) {
                    historyKeywords.clear();
                    historyKeywords.addAll(fetchedHistory);
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 记录用户的搜索记录
     */
    private void recordSearchKeyword(final String userID , final String keyword){
        // Fire-and-forget: the post-execute step is empty and recordResult is never read.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult recordResult ;

            @Override
            public void doInBackground() {
                recordResult = HouseApi2.getInstance().addSearchKeyword(userID,keyword);
            }

            @Override
            public void onPostExecute() {

            }
        });
    }

    /**
     * 加载二手房浏览历史记录
     */
    private void recordOldHouseSearchKeyword(final String userID , final String keyword){
        // Same fire-and-forget pattern, sent to the second-hand history endpoint.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult recordResult ;

            @Override
            public void doInBackground() {
                recordResult = HouseApi2.getInstance().addOldHouseSearchHistory(userID,keyword);
            }

            @Override
            public void onPostExecute() {

            }
        });
    }

    /**
     * 出租房浏览历史记录
     */
    private void recordRentalSearchKeyword(final String userID , final String keyword){
        // Same fire-and-forget pattern, sent to the rental history endpoint.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult historyResult ;

            @Override
            public void doInBackground() {
                historyResult = HouseApi2.getInstance().addRentalSearchHistory(userID,keyword);
            }

            @Override
            public void onPostExecute() {

            }
        });
    }

    /**
     * 键盘隐藏
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        // Static, so any Activity can use it; it works on whichever view currently has focus.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view with a window token, because hideSoftInputFromWindow takes that
        // token; without a focused view nothing is hidden.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was originally shown with
                // SHOW_FORCED.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
