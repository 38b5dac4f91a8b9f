/*
 * Lists the current user's personal letters in a swipe-menu list and shows a placeholder when
 * there are none. The user can tap a letter to open it or swipe it to delete it. initData finds
 * the views and posts the user's nickname and avatar on EventBus. initExtras resolves the user id,
 * starts loading letters, and installs the swipe menu and the row click handler, which all use the
 * views from initData. Network calls run in BackgroundTask.doInBackground, and onPostExecute
 * applies the results to the views. Row positions index into the shared letters list.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.LetterListAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.LetterBean;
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

public class MyMsgActivity extends BaseActivity implements View.OnClickListener {

    private SwipeMenuListView letterListView;
    private LinearLayout emptyView, backButton;
    /**
     * Set in initExtras before any request. It is sent with both the load and the delete calls.
     */
    private String userId;
    /**
     * Replaced on each load. Because rows index into it, it must hold the same items, in the same
     * order, as the adapter.
     */
    private ArrayList<LetterBean> letters;
    /**
     * Created on the first non-empty load and reused on later loads.
     */
    private LetterListAdapter letterAdapter;

    private SwipeMenuCreator menuCreator;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_msg);
    }

    @Override
    protected void initData() {
        letterListView = (SwipeMenuListView) findViewById(R.id.lv_letter);

        emptyView = (LinearLayout) findViewById(R.id.ll_not_found);

        backButton = (LinearLayout) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        // This method sends the user's nickname and avatar in a CommonModule.
        // false marks the user as not logged out.
        postUserModule(false);
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // A third-party login takes its id from the nested third-party bean; any other user uses
        // the bean's own id.
        UserBean bean = AppDataCache.getInstance().getUser();
        if (bean.isThirdUser()) {
            userId = bean.getThirdBean().getUserid();
        } else {
            userId = bean.getUserid();
        }

        // loadLetters only starts the task. The swipe menu and click listener below are installed
        // before any results arrive.
        loadLetters();
        // Needs letterListView, which initData assigns, so initData must run before initExtras.
        initSwipeMenu();
        setItemClickListener();
    }


    private void initMenuCreator() {
        // Builds one delete item per row, 90dp wide. As the only item it gets menu index 0, which
        // onMenuItemClick matches.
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
     * Scales dp by the display density and truncates toward zero, so 90dp at density 2.75 gives
     * 247.5, returned as 247.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void loadLetters() {
        // The loading indicator shown here is dismissed at the start of onPostExecute.
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            // Written on the background thread in doInBackground and read on the main thread in
            // onPostExecute.
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getPersonalLetters(userId);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();

                // A null or empty result shows the placeholder and hides the list.
                letters = (ArrayList<LetterBean>) result.getData();
                if (letters == null || letters.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    letterListView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    letterListView.setVisibility(View.VISIBLE);

                    // The first non-empty load creates the adapter. Later loads give the new list
                    // to the same adapter, then attach it again if the list holds another adapter,
                    // or just notify it.
                    if (letterAdapter == null) {
                        letterAdapter = new LetterListAdapter(MyMsgActivity.this, letters);
                        letterListView.setAdapter(letterAdapter);
                    } else {
                        letterAdapter.setItems(letters);
                        if (letterListView.getAdapter() != letterAdapter) {
                            letterListView.setAdapter(letterAdapter);
                        } else {
                            letterAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void setItemClickListener() {
        letterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes letters directly. The whole LetterBean goes to
                // LetterListActivity as the "bean" extra, so LetterBean must be Serializable or
                // Parcelable.
                LetterBean bean = letters.get(position);
                Intent intent = new Intent(MyMsgActivity.this, LetterListActivity.class);
                intent.putExtra("bean", bean);
                CommonUtils.startActivityIntentSlide(MyMsgActivity.this, intent);
            }
        });
    }

    private void initSwipeMenu() {
        initMenuCreator();
        letterListView.setMenuCreator(menuCreator);
        letterListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                        // Index 0 is the only menu item, the delete built in initMenuCreator.
                        switch (index) {
                            case 0:
                                // Delete
                                final LetterBean target = letters.get(position);
                                new BackgroundTask().execute(new TaskCallback() {
                                    ApiResult result;

                                    @Override
                                    public void doInBackground() {
                                        // The fid is read on the background thread from the
                                        // letter captured when the swipe item was tapped.
                                        String fid = target.getFid();
                                        result = HouseApi2.getInstance().deletePersonalLetter(userId, fid);
                                    }

                                    @Override
                                    public void onPostExecute() {
                                        // On success the letter is removed and the adapter
                                        // refreshed. The placeholder follows the remaining count:
                                        // deleting the only letter leaves size 0 and shows it.
                                        if (result != null && result.validate()) {
                                            letters.remove(target);
                                            letterAdapter.setItems(letters);
                                            letterAdapter.notifyDataSetChanged();
                                            if (letters.size() != 0) {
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

                        return false;
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // btnBack is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.btnBack:
                CommonUtils.finishActivityLeft(this);
                break;
        }
    }

    //通过EventBus发送当前用户的昵称和头像
    private void postUserModule(boolean isLogout) {
        // The isLogout flag and the nickname, stored as userNum, go into the module. The avatar is
        // cut out of the stored avatar string.
        CommonModule commonModule = new CommonModule();
        commonModule.setIsLogout(isLogout);
        UserBean bean = AppDataCache.getInstance().getUser();
        if (bean != null) {
            commonModule.setUserNum(bean.getNickName());
            String avatarUrlString = bean.getAvatarUrl();
            // A string containing "pc_source" uses the fourth quote-split piece of its third
            // comma-split segment. Any other string uses the second segment instead: for a,"k":"v"
            // the segment "k":"v" splits on quotes into "", k, :, v, so index 3 gives v.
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
            // The module is posted even when no avatar was found; it then carries only the flag
            // and nickname.
            EventBus.getDefault().post(commonModule);
        } else {
            // With no cached user nothing is posted and only a network-error toast shows.
            ToastUtil.showToast("网络连接异常");
        }
    }
}
