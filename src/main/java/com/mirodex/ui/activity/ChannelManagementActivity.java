/*
 * Shows the user's channels in a four-column grid with an ItemTouchHelper attached, and saves the
 * arrangement when the screen is left. initView picks the source: logged out with a cached bound
 * list, it parses the two cached JSON strings; otherwise it fetches both lists in background
 * tasks, passing the decoded user id when logged in. Both sources append ChannelEntity items to
 * boundChannels and unboundChannels, the lists given to ChannelAdapter. On the back button or any
 * key press, saveChannelList writes the adapter's two lists to preferences and, when logged in,
 * uploads the bound list. A counter keeps one loading indicator up while any fetch is pending.
 */
package com.mirodex.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.ChannelAdapter;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;
import com.mirodex.bean.ChannelBean;
import com.mirodex.bean.ChannelEntity;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DragItemCallback;
import com.mirodex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道管理页面
 */

public class ChannelManagementActivity extends BaseActivity {

    @Bind(R.id.rv_channel)
    RecyclerView rvChannel;
    /**
     * Handed to the ChannelAdapter constructor; the cache parsing and both loaders only append to
     * these lists, then notify the adapter.
     */
    private List<ChannelEntity> boundChannels = new ArrayList<>();
    private List<ChannelEntity> unboundChannels = new ArrayList<>();
    private ImmersionBar immersionBar;
    private ChannelAdapter channelAdapter;
    /**
     * Stays null unless logged in; initView sets it, and saveChannelList later uses it for the
     * upload.
     */
    private String userId = null;
    /**
     * Incremented by showLoading and decremented by dismissLoading, one pair per fetch.
     */
    private int loadingCount = 0;// 进行中的加载请求数

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_channel_management);
        // Binding must precede initRecyclerView, which uses rvChannel, and the adapter must exist
        // before the branches below call channelAdapter.notifyDataSetChanged.
        ButterKnife.bind(this);

        //初始化沉浸式
        initImmersionBar();
        //初始化RecyclerView
        initRecyclerView();

        //未登录
        if (AppDataCache.getInstance().isLogin() == false) {
            //判断是否有频道列表缓存，有则读取频道列表缓存并显示
            if (PreferenceUtils.get("channelListStr",null)!=null) {
                String channelListStr = PreferenceUtils.get("channelListStr",null);
                List<ChannelBean> boundChannelList = new ArrayList<>();
                // Entries take id from optInt (0 when missing) and name from optString (empty when
                // missing); if the string is not a valid array, the exception is logged and the
                // list stays empty.
                try {
                    JSONArray jsonArray = new JSONArray(channelListStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        ChannelBean channelBean = new ChannelBean();
                        channelBean.setId(object.optInt("id"));
                        channelBean.setName(object.optString("name"));
                        boundChannelList.add(channelBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each ChannelBean is copied into a ChannelEntity by name and id, and the adapter
                // is notified after every append.
                for (int i = 0; i < boundChannelList.size(); i++) {
                    ChannelEntity channel = new ChannelEntity();
                    channel.setName(boundChannelList.get(i).getName());
                    channel.setId(boundChannelList.get(i).getId());
                    boundChannels.add(channel);
                    channelAdapter.notifyDataSetChanged();
                }

                // Only the bound cache was checked above; this unbound string is read whenever the
                // bound one exists.
                String unbindChannelListStr = PreferenceUtils.get("unbindChannelListStr",null);
                List<ChannelBean> unboundChannelList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(unbindChannelListStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        ChannelBean channelBean = new ChannelBean();
                        channelBean.setId(object.optInt("id"));
                        channelBean.setName(object.optString("name"));
                        unboundChannelList.add(channelBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < unboundChannelList.size(); i++) {
                    ChannelEntity channel = new ChannelEntity();
                    channel.setName(unboundChannelList.get(i).getName());
                    channel.setId(unboundChannelList.get(i).getId());
                    unboundChannels.add(channel);
                    channelAdapter.notifyDataSetChanged();
                }
            }else{
                // With no login and no cache, userId is still null here: the default lists are
                // requested.
                loadBoundChannels(userId);
                loadUnboundChannels(userId);
            }
        } else {
            // A logged-in user's lists always come from the server, even if a cache exists.
            userId = AppDataCache.getInstance().getDecodeUserId();
            loadBoundChannels(userId);
            loadUnboundChannels(userId);
        }
    }

    //初始化ImmersionBar
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(ChannelManagementActivity.this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    //初始化RecyclerView
    private void  initRecyclerView() {
        // Four spans per row, matching the span sizes returned below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        rvChannel.setLayoutManager(gridLayoutManager);
        DragItemCallback dragItemCallback = new DragItemCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragItemCallback);
        itemTouchHelper.attachToRecyclerView(rvChannel);
        // The same ItemTouchHelper attached to rvChannel is also handed to the adapter.
        channelAdapter = new ChannelAdapter(this,itemTouchHelper,boundChannels,unboundChannels);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = channelAdapter.getItemViewType(position);
                // Bound and unbound channels take one of the 4 columns; every other type fills a whole
                // row.
                return itemType == ChannelAdapter.TYPE_BOUND || itemType == ChannelAdapter.TYPE_UNBOUND ? 1 : 4;
            }
        });
        rvChannel.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * Fetches the bound channels off the main flow; result lives in the callback object so
     * doInBackground can pass it to onPostExecute.
     */
    private void loadBoundChannels(final String id) {

        // Paired with dismissLoading in onPostExecute.
        showLoading();

        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().getUserChannels(id);
            }

            @Override
            public void onPostExecute() {

                // Dismissed before the result check, so the counter drops even when the request
                // fails validation.
                dismissLoading();

                // On a failed result nothing is appended and boundChannels keeps whatever it held.
                if (result.validate()) {
                    List<ChannelBean> channelBeanList = (List<ChannelBean>) result.getData();
                    for (int i = 0; i < channelBeanList.size(); i++) {
                        ChannelEntity channel = new ChannelEntity();
                        channel.setName(channelBeanList.get(i).getName());
                        channel.setId(channelBeanList.get(i).getId());
                        boundChannels.add(channel);
                        channelAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadBoundChannels, but reads getUnboundChannels and fills unboundChannels.
     */
    private void loadUnboundChannels(final String id) {

        showLoading();

        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().getUnboundChannels(id);
            }

            @Override
            public void onPostExecute() {

                dismissLoading();

                if (result.validate()) {
                    List<ChannelBean> channelBeanList = (List<ChannelBean>) result.getData();
                    for (int i = 0; i < channelBeanList.size(); i++) {
                        ChannelEntity channel = new ChannelEntity();
                        channel.setName(channelBeanList.get(i).getName());
                        channel.setId(channelBeanList.get(i).getId());
                        unboundChannels.add(channel);
                        channelAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Uploads the JSON for the given id; the returned result is not read, so a failed upload
     * changes nothing on screen.
     */
    private void saveChannels(final String id, final String json) {

        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {

                result = ApiClient.getInstance().updateUserChannels(id,json);
            }

            @Override
            public void onPostExecute() {


            }
        });
    }

    /**
     * Saves first so the preferences and upload reflect the current order, then reports RESULT_OK
     * before closing.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        saveChannelList();
        setResult(RESULT_OK);
        CommonUtils.finishActivityLeft(this);

    }

    /**
     * Runs for every key-down, not only back, so each press saves to preferences and, when logged
     * in, uploads again before the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        saveChannelList();
        setResult(RESULT_OK);
        return super.onKeyDown(keyCode, event);
    }

    private void saveChannelList() {
        // Stored as a JSON array, e.g. [{"id":3,"name":"News"}]. initView reads back the keys id
        // and name.
        PreferenceUtils.put("channelListStr",toChannelJson(channelAdapter.getBoundChannels()));
        // The upload reuses userId, which initView set only on the logged-in branch.
        if (AppDataCache.getInstance().isLogin()) {
            // Uploaded as [{"id":3,"name":"News"}]: id is left unquoted and name
            // is quoted.
            saveChannels(userId,toChannelJson(channelAdapter.getBoundChannels()));
        }
        PreferenceUtils.put("unbindChannelListStr",toChannelJson(channelAdapter.getUnboundChannels()));

    }

    /**
     * Builds one object per channel with keys id and name, in list order; an empty list gives
     * "[]", and a JSONException stops the loop and returns the objects added so far.
     */
    private static String toChannelJson(List<ChannelEntity> channels) {
        JSONArray array = new JSONArray();
        try {
            for (ChannelEntity channel : channels) {
                JSONObject object = new JSONObject();
                object.put("id", channel.getId());
                object.put("name", channel.getName());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Releases the ImmersionBar set up in initImmersionBar; the null check covers an activity
     * destroyed before initView ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * Post-increment shows the indicator only for the first pending fetch: 0 shows it and becomes
     * 1, while a second call goes from 1 to 2 without showing another.
     */
    private void showLoading() {
        if (loadingCount++ == 0) {
            ToastUtil.showLoading(this, "");
        }
    }

    /**
     * Only the last finishing fetch hides the indicator: 2 becomes 1 and stays visible, 1 becomes
     * 0 and dismisses; the guard keeps the count from going below zero.
     */
    private void dismissLoading() {
        if (loadingCount > 0 && --loadingCount == 0) {
            ToastUtil.dismissLoading();
        }
    }
}
