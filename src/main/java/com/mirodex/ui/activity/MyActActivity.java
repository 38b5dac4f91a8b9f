/*
 * Shows the current user's activity list, fetched from HouseApi2 with the user's token. initView
 * sets the layout, initData sets the title and finds the list and its empty-state layout, and
 * initExtras picks the token and starts loading. The load callback uses the views found in
 * initData, so that hook must have run before the result arrives. A failed validation leaves the
 * screen as it is, an empty result shows the empty-state layout, and any other result fills the
 * list.
 */
package com.mirodex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yifang.dialog.ToastUtil;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.R;
import com.mirodex.adapter.MyActivityAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.MyActivityBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.PreferenceUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyActActivity extends BaseActivity {

    /**
     * The token sent with the list request; it is chosen in initExtras.
     */
    private String userToken;
    private LinearLayout notFoundLayout;
    private ListView listView;
    /**
     * Holds the latest result, which each load replaces rather than merges.
     */
    private ArrayList<MyActivityBean> activities;
    private MyActivityAdapter activityAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_act);
    }

    @Override
    protected void initData() {
        setTitleWithBack("我的活动", null);
        listView = (ListView) findViewById(R.id.lv_activity);
        notFoundLayout = (LinearLayout) findViewById(R.id.ll_not_found_activity);
    }

    /**
     * 通过 EventBus 发出当前用户的昵称和头像
     */
    private void postUserModule(boolean isLogout) {
        CommonModule commonModule = new CommonModule();
        commonModule.setIsLogout(isLogout);
        UserBean user = AppDataCache.getInstance().getUser();
        if (user != null) {
            commonModule.setUserNum(user.getNickName());
            String avatarUrl = user.getAvatarUrl();
            if(avatarUrl.contains(",")&&avatarUrl.contains("pc_source")){
                String[] split = avatarUrl.split(",");
                String pcUrlPic = split[2];
                commonModule.setHeadImageview(pcUrlPic.split("\"")[3]);
            }else{
                String split[] = avatarUrl.split(",");
                if(split!=null&&split.length>1){
                    commonModule.setHeadImageview(split[1].split("\"")[3]);
                }
            }
            EventBus.getDefault().post(commonModule);
        } else {
            ToastUtil.showToast("网络连接异常");
        }
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // Third-party users take the token saved in preferences under "tokenId"; other users use
        // the token on the cached user bean. Both branches read the cached user, so a logged-in
        // user is a precondition.
        if (AppDataCache.getInstance().getUser().isThirdUser()) {
            userToken = PreferenceUtils.get("tokenId", (String) null);
        } else {
            userToken = AppDataCache.getInstance().getUser().getUserTokenId();
        }
        loadMyActivities();
    }

    private void loadMyActivities() {
        // The callback dismisses this overlay first, whatever the result.
        ToastUtil.showLoading(MyActActivity.this, "");

        new BackgroundTask().execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getActivityList(userToken);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    activities = (ArrayList) result.getData();
                    // Null and empty are treated alike: the empty-state layout replaces the list.
                    if (activities == null || activities.isEmpty()) {
                        notFoundLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        notFoundLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The adapter is created once and then reused. Later loads hand it the new
                        // list and then either reattach it, if the ListView shows some other
                        // adapter, or just notify it so the rows redraw.
                        if (activityAdapter == null) {
                            activityAdapter = new MyActivityAdapter(MyActActivity.this, activities);
                            listView.setAdapter(activityAdapter);
                        } else {
                            activityAdapter.setActivities(activities);
                            if (listView.getAdapter() != activityAdapter) {
                                listView.setAdapter(activityAdapter);
                            } else {
                                activityAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

        });
    }
}
