/*
 * Lists the signed-in user's browsing history and opens each entry in the screen that fits its
 * category. The base-activity hooks build the screen. initView sets the layout. initData finds the
 * list, posts a CommonModule built from the cached user and installs the click handler. initExtras
 * loads the records and adds a swipe-to-delete menu, so it relies on listView having been found
 * already. loadBrowsingRecords fetches the list on a BackgroundTask and fills or reuses the
 * BrowsingAdapter, showing an empty image when nothing comes back. Each click parses the entry URL
 * into fields that the category branches then read.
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

import com.google.gson.Gson;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.BrowsingAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.JsonTitleBean;
import com.mirodex.bean.ShowBrowsingBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.SwipeMenu.SwipeMenu;
import com.mirodex.view.SwipeMenu.SwipeMenuCreator;
import com.mirodex.view.SwipeMenu.SwipeMenuItem;
import com.mirodex.view.SwipeMenu.SwipeMenuListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BrowsingRecordActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_browsing_record);
    }

    private SwipeMenuListView listView;
    private String userId;
    /**
     * Holds the list from the last load; the adapter shows it, and both clicks and swipe deletes
     * index into it by position.
     */
    private ArrayList<ShowBrowsingBean> browsingList;
    private BrowsingAdapter adapter;
    private ImageView emptyImage;
    private String cityPinyin;
    /**
     * Set only for non-forum entries whose URL contains "//". Because these are fields, they keep
     * an earlier click's values when a later URL has no "//".
     */
    private String[] urlSegments;
    private String threadId;

    @Override
    protected void initData() {
        setTitleWithBack("浏览记录", null);
        listView = (SwipeMenuListView) findViewById(R.id.lv);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        emptyImage = (ImageView) findViewById(R.id.iv_browsing_record);
        postUserModule(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes browsingList directly, in the same order as the adapter's
                // rows.
                ShowBrowsingBean showBrowsingBean = browsingList.get(position);
                String url = showBrowsingBean.getUrl();
                if (showBrowsingBean.getCatagoryId().equals("0004") || showBrowsingBean.getCatagoryId().equals("00041") ||
                        showBrowsingBean.getCatagoryId().equals("00042")) {
                    if (url.contains("//")) {
                        String[] split = url.split("//");
                        String[] title = split[1].split("/");
                        String[] urlKey = title[1].split("\\-");
                        threadId = urlKey[1];
                    }
                } else {
                    if (url.contains("//")) {
                        String[] split = url.split("//");
                        urlSegments = split[1].split("/");
                        cityPinyin = urlSegments[1];
                    }

                }
                if (showBrowsingBean.getCatagoryId().equals("0001")) {
                    // More than two segments means the URL carries a project part; the pinyin is
                    // mapped to a city name and then to a city code, which is passed as cityID.
                    if (urlSegments.length > 2) {
                        String cityName = CommonUtils.getCityNameByPinyin(cityPinyin);
                        int cityId = CommonUtils.getCityCodeByName(cityName);
                        Intent intent = new Intent(BrowsingRecordActivity.this, BrowseWebViewActivity.class);
                        intent.putExtra("bean", showBrowsingBean);
                        intent.putExtra("cityID", cityId);
                        CommonUtils.startActivityIntentSlide(BrowsingRecordActivity.this, intent);
                    }
                } else if (showBrowsingBean.getCatagoryId().equals("00021")) {
                    // Entries whose first path segment is exactly "esf" do not open; the rest open
                    // DetailsActivity with tag 2 and the entry id.
                    if (!cityPinyin.equals("esf")) {
                        Intent intent = new Intent(BrowsingRecordActivity.this, DetailsActivity.class);
                        intent.putExtra("tag", 2);
                        intent.putExtra("secondary_id", showBrowsingBean.getId());
                        CommonUtils.startActivityIntentSlide(BrowsingRecordActivity.this, intent);
                    }
                } else if (showBrowsingBean.getCatagoryId().equals("0003")) {
                    // Same segment check as above; here the full URL goes to DetailsActivity with
                    // tag 8 and haveTitle false.
                    if (!cityPinyin.equals("esf")) {
                        Intent intent = new Intent(BrowsingRecordActivity.this, DetailsActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("tag", 8);
                        intent.putExtra("haveTitle", false);
                        CommonUtils.startActivityIntentSlide(BrowsingRecordActivity.this, intent);
                    }
                } else if (showBrowsingBean.getCatagoryId().equals("0004") || showBrowsingBean.getCatagoryId().equals("00041") ||
                        showBrowsingBean.getCatagoryId().equals("00042")) {
                    ForumBean p = new ForumBean();
                    String title = showBrowsingBean.getTitle();
                    Gson gson = new Gson();
                    // The title is stored as JSON, and its head becomes the post subject. The
                    // thread id taken from the URL becomes tid, and Long.parseLong throws if it is
                    // not numeric.
                    JsonTitleBean jsonTitleBean = gson.fromJson(title, JsonTitleBean.class);
                    p.setSubject(jsonTitleBean.getHead());
                    p.setTid(Long.parseLong(threadId));
                    Intent intent = new Intent(BrowsingRecordActivity.this, ForumPostsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, p);
                    intent.putExtras(bundle);
                    CommonUtils.startActivityIntentSlide(BrowsingRecordActivity.this, intent);

                }
            }
        });
    }

    /**
     * Builds a CommonModule from the cached user, copies the flag into isLogout and posts the
     * module on the default bus.
     */
    private void postUserModule(boolean on) {
        CommonModule module = new CommonModule();
        module.setIsLogout(on);
        UserBean user = AppDataCache.getInstance().getUser();
        module.setUserNum(user.getNickName());
        String avatarUrl = user.getAvatarUrl();
        // The avatar value is either a plain URL or a comma-separated, quoted string. If it also
        // contains pc_source, the third comma part is used; otherwise the second.
        if (avatarUrl.contains(",") && avatarUrl.contains("pc_source")) {
            String[] split = avatarUrl.split(",");
            String name = split[2];
            // Splitting a part such as "url":"X" on double quotes gives "", "url", ":", "X", so
            // index 3 is the value X.
            String[] split1 = name.split("\"");
            String headImg = split1[3];
            module.setHeadImageview(headImg);
        } else if (avatarUrl.contains(",")) {
            String[] split = avatarUrl.split(",");
            String name = split[1];
            String[] split1 = name.split("\"");
            String headImg = split1[3];
            module.setHeadImageview(headImg);
        } else {
            module.setHeadImageview(avatarUrl);
        }
        EventBus.getDefault().post(module);
    }

    @Override
    protected void initExtras(Bundle extras) {
        // The user id is read before loading so that the background request can use it.
        AppDataCache instance = AppDataCache.getInstance();
        UserBean user = instance.getUser();
        userId = user.getUserid();
        loadBrowsingRecords();
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create delete item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(dpToPx(90));
                // Each row gets a single delete item: a red background, 90 dp wide, with a delete
                // icon.
                openItem.setIcon(R.mipmap.ic_delete);
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item; it removes the row from browsingList and tells the
                // adapter to redraw.
                switch (index) {
                    case 0:
                        browsingList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
    }

    private int dpToPx(int dp) {
        // Uses the display density: at density 2.0, 90 dp gives 180 px, and the int cast drops any
        // fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void loadBrowsingRecords() {
        ToastUtil.showLoading(BrowsingRecordActivity.this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Runs off the UI thread and uses the userId that initExtras sets just before
                // starting this load.
                result = HouseApi2.getInstance().getFootprintList(userId);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // getData is cast unchecked to the bean list that the adapter and click handler
                // expect.
                browsingList = (ArrayList<ShowBrowsingBean>) result.getData();
                if (browsingList != null && !browsingList.isEmpty()) {
                    emptyImage.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // The first non-empty load creates the adapter; later loads hand the new list
                    // to the same adapter.
                    if (adapter == null) {
                        adapter = new BrowsingAdapter(BrowsingRecordActivity.this, browsingList);
                        listView.setAdapter(adapter);
                    } else {
                        // otherwise just update its data.
                        adapter.setBrowsings(browsingList);
                        // If the list view no longer holds this adapter, setting it again redraws
                        // the list; otherwise a change notification is enough.
                        if (listView.getAdapter() != adapter) {
                            // set adapter again to refresh the list
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Null or empty data hides the list, shows the empty image and shows a toast.
                    emptyImage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    ToastUtil.showToast("没有数据哟");
                }
            }
        });
    }
}
