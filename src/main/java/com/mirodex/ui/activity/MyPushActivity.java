/*
 * Lists the current user's push messages in a swipe-menu list, with a placeholder when there are
 * none, and lets the user swipe a row to delete that message on the server. initData finds the
 * views and posts the user's nickname and avatar on EventBus. initExtras then resolves the user
 * id, starts loading messages and installs the swipe menu, relying on the views from initData.
 * Loading and deleting each make the network call in BackgroundTask.doInBackground and update the
 * list and placeholder in onPostExecute. The pushes list is shared by both, and swipe positions
 * index into it.
 */
package com.mirodex.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.PushListAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.PushBean;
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

public class MyPushActivity extends BaseActivity implements View.OnClickListener {

    private SwipeMenuListView pushListView;
    private LinearLayout emptyView, backButton;
    /**
     * Set in initExtras and sent with both the fetch and the delete requests.
     */
    private String userId;
    /**
     * Replaced on each load. A swipe position is an index into this list, so it must match the
     * adapter's items in order.
     */
    private ArrayList<PushBean> pushes;
    /**
     * Created on the first non-empty load and reused afterwards.
     */
    private PushListAdapter pushAdapter;

    private SwipeMenuCreator menuCreator;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_push);
    }

    @Override
    protected void initData() {

        pushListView = (SwipeMenuListView) findViewById(R.id.lv_push);

        emptyView = (LinearLayout) findViewById(R.id.ll_not_found);

        backButton = (LinearLayout) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        postUserModule(false);
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        UserBean bean = AppDataCache.getInstance().getUser();
        // Third-party logins take their id from the nested third-party bean; other users use the
        // bean's own id.
        if (bean.isThirdUser()) {
            userId = bean.getThirdBean().getUserid();
        } else {
            userId = bean.getUserid();
        }
        // loadPushes only starts the task, so the swipe menu is installed before the messages
        // arrive.
        loadPushes();
        initSwipeMenu();
    }

    private void initMenuCreator() {
        // Builds one red delete item per row. As the only item it has index 0, the case matched in
        // onMenuItemClick.
        menuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
    }

    /**
     * Scales dp by the display density and truncates, so 90dp at density 3.0 gives 270 pixels.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void initSwipeMenu() {
        initMenuCreator();
        pushListView.setMenuCreator(menuCreator);
        pushListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                        // Index 0 is the single delete item.
                        switch (index) {
                            case 0:
                                // Delete
                                final PushBean push = pushes.get(position);
                                new BackgroundTask().execute(new TaskCallback() {
                                    ApiResult result;

                                    @Override
                                    public void doInBackground() {
                                        // The message id is read on the background thread from
                                        // the row captured when the delete item was tapped.
                                        String msgContid = push.getMsgContid();
                                        // The server deletes by the user id and the message's
                                        // content id.
                                        result = HouseApi2.getInstance().deleteMessage(userId, msgContid);
                                    }

                                    @Override
                                    public void onPostExecute() {
                                        // On success the message is dropped and the adapter
                                        // refreshed. With two messages, deleting one leaves size 1
                                        // and the placeholder stays hidden; deleting the last
                                        // leaves 0 and shows it.
                                        if (result != null && result.validate()) {
                                            pushes.remove(push);
                                            pushAdapter.setItems(pushes);
                                            pushAdapter.notifyDataSetChanged();
                                            if (pushes.size() != 0) {
                                                emptyView.setVisibility(View.GONE);
                                            } else {
                                                emptyView.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            ToastUtil.showToast(result.getMessage());
                                        }
                                    }
                                });
                                break;
                        }
                        // Every swipe-menu tap, delete or not, returns false.
                        return false;
                    }
                });
    }

    private void loadPushes() {
        // Dismissed at the start of onPostExecute, whatever the result.
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            // Assigned on the background thread and read on the main thread after doInBackground
            // returns.
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getPushMessages(userId);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();

                // A null or empty result shows the placeholder and hides the list.
                pushes = (ArrayList<PushBean>) result.getData();
                if (pushes == null || pushes.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    pushListView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    pushListView.setVisibility(View.VISIBLE);

                    // The first non-empty load creates the adapter. Later loads pass the new list
                    // to it, then attach it again only if the list holds another adapter, or else
                    // just notify it.
                    if (pushAdapter == null) {
                        pushAdapter = new PushListAdapter(MyPushActivity.this, pushes);
                        pushListView.setAdapter(pushAdapter);
                    } else {
                        pushAdapter.setItems(pushes);
                        if (pushListView.getAdapter() != pushAdapter) {
                            pushListView.setAdapter(pushAdapter);
                        } else {
                            pushAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only btnBack is registered with this listener.
        switch (view.getId()) {
            case R.id.btnBack:
                CommonUtils.finishActivityLeft(this);
                break;
        }
    }

    //通过EventBus发送当前用户的昵称和头像
    private void postUserModule(boolean isLogout) {
        // The module carries the isLogout flag and the nickname, stored as userNum. It is posted
        // even when no avatar can be extracted.
        CommonModule commonModule = new CommonModule();
        commonModule.setIsLogout(isLogout);
        UserBean bean = AppDataCache.getInstance().getUser();
        if (bean != null) {
            commonModule.setUserNum(bean.getNickName());
            String avatarUrlString = bean.getAvatarUrl();
            // With "pc_source" the third comma segment is used: for
            // {"pc_source":"p","x":"y","k":"v"} that segment is "k":"v"}, which splits on quotes
            // into "", k, :, v, }, so index 3 gives v. Other strings use the second segment the
            // same way.
            if (avatarUrlString.contains(",") && avatarUrlString.contains("pc_source")) {
                String avatarUrl = avatarUrlString.split(",")[2].split("\"")[3];
                commonModule.setHeadImageview(avatarUrl);
            } else {
                String[] str = avatarUrlString.split(",");
                if (str != null && str.length > 1) {
                    String avatarUrl = str[1].split("\"")[3];
                    commonModule.setHeadImageview(avatarUrl);
                }
            }
            EventBus.getDefault().post(commonModule);
        } else {
            // With no cached user nothing is posted; only a network-error toast appears.
            ToastUtil.showToast("网络连接异常");
        }
    }
}
