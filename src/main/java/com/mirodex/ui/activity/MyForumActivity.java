/*
 * Shows the user's forum activity as three swipeable tabs and offers a small drop-down menu for
 * leaving the screen. initView inflates the layout and binds views; initData then styles the
 * status bar, fills the titles and fragments lists in matching order and hands them to a pager
 * that the tab strip follows. Clicks on the back and menu icons arrive in onClick; the menu popup
 * dims the window while open and restores it when dismissed. Its three items open messages (or
 * login), post a home page event on EventBus, or just close this screen.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.HomePagerAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.bean.EventBusBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.popup.WindowHelper;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.ui.fragment.MyForumMyPostFragment;
import com.mirodex.ui.fragment.MyForumMyReplyFragment;
import com.mirodex.ui.fragment.MyForumReplyMeFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的帖子
 */
public class MyForumActivity extends BaseActivity {
    /**
     * Parallel lists: the title at index i labels the fragment at index i, so entries must be
     * added to both in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private HomePagerAdapter forumAdapter;
    private ImmersionBar statusBar;//状态栏
    /**
     * A new window is created on every menu tap; the item click handler dismisses whichever one is
     * current.
     */
    private PopupWindow menuPopup;
    @Bind(R.id.tl_sort)
    TabLayout tlSort;
    @Bind(R.id.vp_fragment)
    ViewPager vpFragment;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    /**
     * Order matters: convert picks icons and the item click handler picks actions by positions 0,
     * 1 and 2 of this list.
     */
    private List<String> menuItems = Arrays.asList("消息", "首页", "我的");
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_my_forum);
        // Fills the @Bind fields that initData uses, so this has to run before initData.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initStatusBar();
        titles.add("我的帖子");
        titles.add("我的回复");
        titles.add("回复我的");
        fragments.add(MyForumMyPostFragment.newInstance());
        fragments.add(MyForumMyReplyFragment.newInstance());
        fragments.add(MyForumReplyMeFragment.newInstance());
        forumAdapter = new HomePagerAdapter(fragments, titles, getSupportFragmentManager());
        vpFragment.setAdapter(forumAdapter);
        // With three fragments the limit is 3, more than the two neighbours any page can have, so
        // every tab's fragment is kept once created instead of being torn down when swiped away.
        vpFragment.setOffscreenPageLimit(fragments.size());
        // Fixed mode spreads the three tabs across the strip instead of scrolling them.
        tlSort.setTabMode(TabLayout.MODE_FIXED);
        // Runs after setAdapter so the tab strip can build its tabs from the pager's adapter and
        // keep its selection in step with swipes.
        tlSort.setupWithViewPager(vpFragment);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // Kept in a field so onDestroy calls destroy() on this same instance.
        statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // statusBar is only set in initStatusBar, so the check covers a destroy that happens
        // before initData ran.
        if (statusBar != null) {
            statusBar.destroy();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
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
        // The dim is undone only by the dismiss listener below, so every way the popup closes has
        // to go through dismissal.
        WindowHelper.dimWindow(this);
        View popupView = View.inflate(this, R.layout.pop_forum_menu, null);
        ListView menuList = (ListView) popupView.findViewById(R.id.lv_posts_type);
        // The popup is 120 x 125 dp, converted to pixels for this screen's density.
        menuPopup = new PopupWindow(popupView, DensityUtil.dip2px(this, 120.0F)
                , DensityUtil.dip2px(this, 125.0F));
        menuPopup.setFocusable(true);
        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focus plus a background lets a tap outside or the back key close the popup, which then
        // runs restoreWindow.
        menuPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // Shifted -90 dp horizontally and 10 dp down from the menu icon it is anchored to.
        menuPopup.showAsDropDown(ivMenu, DensityUtil.dip2px(this, -90.0F), DensityUtil.dip2px(this, 10.0F));
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(MyForumActivity.this);
            }
        });
        menuList.setAdapter(new CommonAdapter<String>(this, menuItems, R.layout.item_pop_menu) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                TextView name=(TextView) holder.findView(R.id.tv_name);
                ImageView icon = (ImageView) holder.findView(R.id.iv_icon);
                // Icons follow the fixed order of menuItems: messages, home page, mine.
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
                // Dismissed before acting so the window dim is cleared even when this screen
                // finishes.
                menuPopup.dismiss();
                switch (position){
                    case 0:
                        //消息
                        if (AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(MyForumActivity.this, IMDisplayListActivity.class);
                        } else {
                            Intent intent = new Intent(MyForumActivity.this, LoginNewActivity.class);
                            intent.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
                            CommonUtils.startActivityIntentSlide(MyForumActivity.this, intent);
                        }
                        break;
                    case 1:
                        //首页
                        EventBus.getDefault().post(new EventBusBean("homepage"));
                        CommonUtils.finishActivityLeft(MyForumActivity.this);
                        break;
                    case 2:
                        //我的
                        CommonUtils.finishActivityLeft(MyForumActivity.this);
                        break;
                }
            }
        });
    }
}
