/*
 * Lists the logged-in user's past searches from getSearchFootprintList, opens the matching search
 * screen when a row is tapped, and lets a row be swiped aside to remove it from the shown list.
 * While the view is built it also posts a CommonModule with the user's nickname and an avatar URL
 * on the default EventBus. initView binds the views and the routing click listener, and initExtras
 * loads the records and installs the swipe menu. Both rely on the records field, which loadRecords
 * replaces after each fetch.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.yifang.dialog.ToastUtil;
import com.yifang.task.TaskCallback;
import com.yifang.task.BackgroundTask;
import com.mirodex.R;
import com.mirodex.adapter.NewHouseSearchAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.NewHouseSearchBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.SwipeMenu.SwipeMenuListView;
import com.mirodex.view.SwipeMenu.SwipeMenuCreator;
import com.mirodex.view.SwipeMenu.SwipeMenuItem;
import com.mirodex.view.SwipeMenu.SwipeMenu;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：搜索记录的activity
 */
public class SearchRecordActivity extends BaseActivity {

    private SwipeMenuListView menuListView;
    private NewHouseSearchAdapter recordAdapter;
    /**
     * Replaced by each loadRecords result. Row clicks and swipe deletes index into it by position,
     * so it must be the list the adapter is showing.
     */
    private ArrayList<NewHouseSearchBean> records;
    private String userId;
    //图片
    private ImageView moreIcon, backIcon, clearIcon, deleteIcon, editIcon;
    private ImageView emptyImage;  //当没有搜索数据时显示

    /**
     * Read once when the activity object is created, and 0 when no city is stored; a later change
     * to the saved city is not seen by this screen.
     */
    private int cityId = PreferenceUtils.get("cityID", 0);
    /**
     * Never changed, so every screen opened from a record gets isVisible false;
     * SearchOldHouseActivity then hides its history pane.
     */
    private boolean keywordVisible = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sousuo);
        setTitleWithBack("搜索记录", null);
        menuListView = (SwipeMenuListView) findViewById(R.id.lv);
        emptyImage = (ImageView) findViewById(R.id.iv_browsing_record);
        postUserModule(false);

        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewHouseSearchBean bean = records.get(position);
                String keyWord = bean.getKeyWord();
                // Routes by category id: "0001" goes to the new-house search, ids starting with
                // "0002" to the second-hand search, "0003" to rentals and "0004" to the forum. Any
                // other id does nothing. The second-hand and rental screens get the city as an
                // ordinal converted from the stored code through its name.
                if (bean.getCatagoryId().equals("0001")) {
                    Intent intent = new Intent(SearchRecordActivity.this, SearchActivity.class);
                    intent.putExtra("keyWord", keyWord);
                    intent.putExtra("isVisible", keywordVisible);
                    intent.putExtra("cityID", cityId);
                    CommonUtils.startActivityIntentSlide(SearchRecordActivity.this, intent);
                } else if (bean.getCatagoryId().startsWith("0002")) {
                    Intent intent = new Intent(SearchRecordActivity.this, SearchOldHouseActivity.class);
                    intent.putExtra("oldCityId", CommonUtils.getCityOrdinalByName(CommonUtils.getCityNameByCode(cityId)));
                    intent.putExtra("keyWord", keyWord);
                    intent.putExtra("isVisible", keywordVisible);
                    CommonUtils.startActivityIntentSlide(SearchRecordActivity.this, intent);
                } else if (bean.getCatagoryId().equals("0003")) {
                    Intent intent = new Intent(SearchRecordActivity.this, SearchRentalHouseActivity.class);
                    intent.putExtra("rentcityId", CommonUtils.getCityOrdinalByName(CommonUtils.getCityNameByCode(cityId)));
                    intent.putExtra("keyWord", keyWord);
                    intent.putExtra("isVisible", keywordVisible);
                    CommonUtils.startActivityIntentSlide(SearchRecordActivity.this, intent);
                } else if (bean.getCatagoryId().equals("0004")) {
                    Intent intent = new Intent(SearchRecordActivity.this, ForumSearchActivity.class);
                    intent.putExtra("keyWord", keyWord);
                    intent.putExtra("isVisible", keywordVisible);
                    CommonUtils.startActivityIntentSlide(SearchRecordActivity.this, intent);
                }
            }
        });
    }

    /**
     * 登陆
     */
    private void postUserModule(boolean on) {
        // on is passed straight to setIsLogout; initView passes false.
        CommonModule cmodule = new CommonModule();
        cmodule.setIsLogout(on);
        UserBean user = AppDataCache.getInstance().getUser();
        cmodule.setUserNum(user.getNickName());
        String png = user.getAvatarUrl();
        // The avatar field is split on commas and then on double quotes. With both "," and
        // "pc_source" present, the URL is the fourth quote-separated piece of the third comma
        // field. Otherwise it is taken from the second comma field when there is more than one
        // field. With no comma, no head image is set.
        if (png.contains(",") && png.contains("pc_source")) {
            String[] pngs = png.split(",");
            png = pngs[2];
            String[] pngs1 = png.split("\"");
            png = pngs1[3];
            cmodule.setHeadImageview(png);
        } else {
            String[] pngs = png.split(",");
            if (pngs != null && pngs.length > 1) {
                png = pngs[1];
                String[] pngs1 = png.split("\"");
                png = pngs1[3];
                cmodule.setHeadImageview(png);
            }
        }
        // Subscribers of the default EventBus receive the nickname and, when one was found, the
        // avatar URL.
        EventBus.getDefault().post(cmodule);
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // userId must be set before loadRecords, whose background request reads it.
        userId = AppDataCache.getInstance().getUser().getUserid();
        loadRecords();
        // create menu creator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // The menu has a single red delete item 90 dp wide, so index 0 in the click
                // listener is always that item.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dpToPx(90));
                // set a icon
                deleteItem.setIcon(R.mipmap.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        menuListView.setMenuCreator(creator);

        // listen for menu item clicks
        menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        records.remove(position);
                        recordAdapter.notifyDataSetChanged();

                        break;
                }
                return false;
            }
        });
    }

    private int dpToPx(int dp) {
        // Converts dp to pixels using the screen density and truncates: 90 dp at density 2.0 gives
        // 180 px, and at 1.5 gives 135 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void loadRecords() {
        // The loading dialog is dismissed first thing in onPostExecute.
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getSearchFootprintList(userId);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // getData is cast to a list of NewHouseSearchBean; a null or empty list shows
                // emptyImage, hides the list and shows a toast.
                records = (ArrayList<NewHouseSearchBean>) result.getData();

                if (records == null || records.isEmpty()) {
                    emptyImage.setVisibility(View.VISIBLE);
                    menuListView.setVisibility(View.GONE);
                    ToastUtil.showToast("没有数据哟");
                } else {
                    emptyImage.setVisibility(View.GONE);
                    menuListView.setVisibility(View.VISIBLE);
                    // The adapter is created on the first non-empty load. Later loads hand it the
                    // new list with setItems, then reattach it if the list view holds another
                    // adapter, or otherwise only notify it.
                    if (recordAdapter == null) {
                        recordAdapter = new NewHouseSearchAdapter(SearchRecordActivity.this, records);
                        menuListView.setAdapter(recordAdapter);
                    } else {
                        recordAdapter.setItems(records);
                        if (menuListView.getAdapter() != recordAdapter) {
                            menuListView.setAdapter(recordAdapter);
                        } else {
                            recordAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }
}
