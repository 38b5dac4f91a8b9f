/*
 * Lists the users the current user follows and lets them unfollow one by swiping a row. initView
 * binds the layout, initData finds the list and its empty view, and initExtras resolves the user
 * id, starts loadFriends, installs the swipe menu and opens a chat when a row is tapped. Loading
 * and unfollowing each run through a BackgroundTask whose callback stores the ApiResult in
 * doInBackground and acts on it in onPostExecute; unfollowing removes the row first and reloads
 * the list on failure. The top menu popup and status bar work as in MyForumActivity, and
 * postUserModule builds a header model from the cached user.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.yifang.ui.alertview.AlertItemListener;
import com.yifang.ui.alertview.AlertView;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.FriendListAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.MyFriendListBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.popup.WindowHelper;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.view.SwipeMenu.SwipeMenu;
import com.mirodex.view.SwipeMenu.SwipeMenuCreator;
import com.mirodex.view.SwipeMenu.SwipeMenuItem;
import com.mirodex.view.SwipeMenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的关注
 *
 */
public class MyFriendActivity extends BaseActivity {
    private SwipeMenuListView listView;
    private LinearLayout emptyView;
    /**
     * Id whose follow list is fetched and on whose behalf unfollow requests are sent; set in
     * initExtras.
     */
    private String userId;
    /**
     * Replaced by each successful load and null before the first one; the row click and unfollow
     * handlers index into it by list position, so its order must match the adapter's rows.
     */
    private ArrayList<MyFriendListBean> friendList;
    private FriendListAdapter adapter;
    /**
     * Id of the friend being unfollowed; written by the swipe menu's confirm handler right before
     * cancelFollow, which reads it.
     */
    private String targetUserId;
    private ImmersionBar statusBar;//状态栏
    private PopupWindow menuPopup;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    /**
     * Same order rule as the icon and action switches in showMenuPopup: positions 0, 1, 2.
     */
    private List<String> menuItems = Arrays.asList("消息", "首页", "我的");
    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind so the bound ids exist.
        setContentView(R.layout.activity_friend);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initStatusBar();
        // Looked up by hand rather than with @Bind; initExtras uses listView, so this lookup has
        // to happen first.
        listView = (SwipeMenuListView) findViewById(R.id.lv_friend);
        emptyView = (LinearLayout) findViewById(R.id.ll_not_found_friend);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 设置顶部信息
     * @param isLogout 是否是退出
     */
    private void postUserModule(boolean isLogout) {
        // Posts a CommonModule with the logout flag, nickname and avatar link on the default
        // EventBus; when no user is cached it only shows a network error toast.
        CommonModule module = new CommonModule();
        module.setIsLogout(isLogout);
        UserBean userBean = AppDataCache.getInstance().getUser();
        if (userBean != null) {
            module.setUserNum(userBean.getNickName());
            String imageHead = userBean.getAvatarUrl();
            // Both branches split the avatar text on commas, take one segment, split it on double
            // quotes and keep part 3: for a segment "url":"a.png" the parts are "", url, :, a.png,
            // so part 3 is a.png. Texts containing pc_source use segment 2, others segment 1; the
            // chosen segment needs at least three quotes for part 3 to exist.
            if (imageHead.contains(",") && imageHead.contains("pc_source")) {
                module.setHeadImageview(imageHead.split(",")[2].split("\"")[3]);
            } else {
                String[] userInfo = imageHead.split(",");
                // A text with no comma yields one segment, so the avatar is then left unset.
                if (userInfo != null && userInfo.length > 1) {
                    module.setHeadImageview(userInfo[1].split("\"")[3]);//获取我的用户头像
                }
            }
            EventBus.getDefault().post(module);
        } else {
            ToastUtil.showToast("网络连接异常");
        }
    }

    @Override
    protected void initExtras(Bundle extras) {
        // Requires a cached user; third-party accounts take their id from the third-party bean,
        // others from the user itself.
        UserBean user = AppDataCache.getInstance().getUser();
        if (user.isThirdUser()) {
            userId = user.getThirdBean().getUserid();
        } else {
            userId = user.getUserid();
        }
        // Order: userId must be set before loadFriends reads it, and listView must already be
        // found before the swipe menu and click listener are installed on it.
        loadFriends();
        initSwipeMenu();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyFriendActivity.this, IMChatDetailsActivity.class);
                // The tapped friend is taken from friendList by position and passed as the chat
                // contact.
                intent.putExtra(IMChatDetailsActivity.EXTRA_CONTACT, friendList.get(position));
                CommonUtils.startActivityIntentSlide(MyFriendActivity.this, intent);
            }
        });
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The creator adds a single item, so menu item index 0 is always the unfollow
                // action.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setTitle("取消关注");
                deleteItem.setTitleColor(Color.WHITE);
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item background

                deleteItem.setBackground(getResources().getDrawable(R.color.color_delete_red));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, final int index) {
                // Asks for confirmation before unfollowing; position and index are final so the
                // dialog's listener can read them when the user answers later.
                AlertView mAlertViewExt = new AlertView("提示", "取消关注？", "暂时不要", new String[]{"确定取消"},
                        null, MyFriendActivity.this, AlertView.Style.Alert,
                        new AlertItemListener() {
                            @Override
                            public void onItemClick(Object o, int position1) {
                                // -1 is the cancel button
                                if (position1 != -1) {
                                    switch (index) {
                                        case 0:
                                            // The id is read before remove, which shifts later
                                            // rows and would make position point at another
                                            // friend. The row is removed locally right away; if the
                                            // server reply fails, an error is shown and the list is
                                            // reloaded.
                                            targetUserId = friendList.get(position).getUserid();
                                            friendList.remove(position);
                                            // cancelFollow reads targetUserId from the field set
                                            // above.
                                            cancelFollow();
                                            // Redraws the rows right away without waiting for the
                                            // server reply.
                                            adapter.notifyDataSetChanged();
                                            break;
                                    }
                                }
                            }
                        });
                mAlertViewExt.setCancelable(true);
                mAlertViewExt.show();
                return false;
            }
        });
    }

    /**
     * Converts dp to pixels with the screen density and truncates: 90 dp at density 2.0 gives 180
     * px, at density 1.5 gives 135 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 拉取数据
     */
    private void loadFriends() {
        // The loading indicator stays up until onPostExecute dismisses it, whatever the result.
        ToastUtil.showLoading(this, "");
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // result is written here and read in onPostExecute, which is the only place views are
                // updated.
                result = HouseApi2.getInstance().getFriendList(userId);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // On a failed result nothing changes here: the list and empty view keep their
                // previous state.
                if (result.validate()) {
                    // The payload replaces friendList, which the click and unfollow handlers index
                    // into.
                    friendList = (ArrayList<MyFriendListBean>) result.getData();
                    // A null or empty list swaps in the empty view; otherwise the list is shown.
                    if (friendList == null || friendList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The adapter is built once; later loads, such as the reload after a
                        // failed unfollow, reuse it through setItems.
                        if (adapter == null) {
                            adapter = new FriendListAdapter(MyFriendActivity.this, friendList);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.setItems(friendList);
                            // Re-attaches only when the list is not already showing this adapter;
                            // otherwise a change notice is enough to redraw.
                            if (listView.getAdapter() != adapter) {
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Sends userId and the targetUserId captured when the unfollow was confirmed.
                result = HouseApi2.getInstance().cancelFriend(userId, targetUserId);
            }

            @Override
            public void onPostExecute() {
                // The row has already been removed from the list, so a failed request shows an
                // error and reloads the list.
                if (result.validate()) {
                    ToastUtil.showToast("已取消关注");
                } else {
                    ToastUtil.showToast("取消关注失败");
                    loadFriends();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initData never ran.
        if (statusBar != null) {
            statusBar.destroy();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Both icons are routed here by the binder; back closes the screen with the left
                // transition.
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.iv_menu:
                showMenuPopup();
                break;
        }
    }

    /**
     * 显示菜单
     */
    private void showMenuPopup() {
        // The window stays dimmed until the dismiss listener below restores it.
        WindowHelper.dimWindow(this);
        View popupView = View.inflate(this, R.layout.pop_forum_menu, null);
        ListView menuList = (ListView) popupView.findViewById(R.id.lv_posts_type);
        // 120 x 125 dp, shown -90 dp horizontally and 10 dp down from the menu icon.
        menuPopup = new PopupWindow(popupView, DensityUtil.dip2px(this, 120.0F)
                , DensityUtil.dip2px(this, 125.0F));
        menuPopup.setFocusable(true);
        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The transparent background with focus lets outside taps and the back key close it, so
        // the dismiss listener restores the window in those cases too.
        menuPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        menuPopup.showAsDropDown(ivMenu, DensityUtil.dip2px(this, -90.0F), DensityUtil.dip2px(this, 10.0F));
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(MyFriendActivity.this);
            }
        });
        menuList.setAdapter(new CommonAdapter<String>(this, menuItems, R.layout.item_pop_menu) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                TextView name=(TextView) holder.findView(R.id.tv_name);
                ImageView icon = (ImageView) holder.findView(R.id.iv_icon);
                // Icons follow menuItems order: messages, home page, mine.
                switch (position){
                    case 0:
                        icon.setImageResource(R.mipmap.icon_message);
                        break;
                    case 1:
                        icon.setImageResource(R.mipmap.icon_homepage);
                        break;
                    case 2:
                        icon.setImageResource(R.mipmap.icon_mine);
                        break;
                }
                name.setText(s);
            }
        });
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Dismissing first clears the dim before navigating away or finishing.
                menuPopup.dismiss();
                switch (position){
                    case 0:
                        //消息
                        if (AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(MyFriendActivity.this, IMDisplayListActivity.class);
                        } else {
                            Intent intent = new Intent(MyFriendActivity.this, LoginNewActivity.class);
                            intent.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
                            CommonUtils.startActivityIntentSlide(MyFriendActivity.this, intent);
                        }
                        break;
                    case 1:
                        //首页
                        EventBus.getDefault().post(new EventBusBean("homepage"));
                        CommonUtils.finishActivityLeft(MyFriendActivity.this);
                        break;
                    case 2:
                        //我的
                        CommonUtils.finishActivityLeft(MyFriendActivity.this);
                        break;
                }
            }
        });
    }
}
