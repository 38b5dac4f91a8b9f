/*
 * Shows the user's questions and answers as two swipeable pages under a fixed tab strip, plus a
 * dropdown menu of three shortcuts. initData builds parallel title and fragment lists, gives them
 * to the pager adapter and then ties the tabs to the pager. The back icon closes the screen and
 * the menu icon opens the popup. The status bar styling set up in initData is released in
 * onDestroy.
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
import com.mirodex.ui.fragment.MyQuestionAnswerFragment;
import com.mirodex.ui.fragment.MyQuestionAskFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * @brief 我的提问页面
 */
public class MyQuestionActivity extends BaseActivity {
    @Bind(R.id.tl_sort)
    TabLayout tlSort;
    @Bind(R.id.vp_fragment)
    ViewPager vpFragment;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    private ImmersionBar immersionBar;
    private PopupWindow menuPopup;
    /**
     * Order matters: convert and the item click handler both switch on position, so index 0 must
     * stay the message entry, 1 the home entry and 2 the mine entry.
     */
    private List<String> menuItems = Arrays.asList("消息", "首页", "我的");

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_my_question);
        // Binding has to follow setContentView so the @Bind fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initImmersionBar();
        // titles and fragments are parallel lists: the title at each index labels the fragment at
        // the same index, so both must be appended in the same order.
        titles.add("我的提问");
        titles.add("我的回答");
        fragments.add(MyQuestionAskFragment.newInstance());
        fragments.add(MyQuestionAnswerFragment.newInstance());
        pagerAdapter = new HomePagerAdapter(fragments, titles, getSupportFragmentManager());
        vpFragment.setAdapter(pagerAdapter);
        // With two pages, a limit of fragments.size() keeps both fragments alive while swiping, so
        // neither page is rebuilt when the user returns to it.
        vpFragment.setOffscreenPageLimit(fragments.size());
        //每个小标签平分屏幕显示顶部导航栏
        tlSort.setTabMode(TabLayout.MODE_FIXED);
        // Runs after the pager has its adapter, so TabLayout builds one tab per adapter page and
        // keeps the tabs and pages in sync.
        tlSort.setupWithViewPager(vpFragment);
    }

    /**
     * 沉浸式
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // White status bar with dark icons; fitsSystemWindows keeps the layout from drawing under
        // the bar.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_ask_question})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            CommonUtils.finishActivityLeft(this);
            break;
        case R.id.iv_menu:
            showPopupMenu();
            break;
        default:
            break;
        }
    }

    /**
     * 更多
     */
    private void showPopupMenu() {
        // The dim applied here is undone only by the dismiss listener below, so every way of
        // closing the popup must go through dismiss.
        WindowHelper.dimWindow(this);
        View view = View.inflate(this, R.layout.pop_forum_menu, null);
        ListView menuList = (ListView) view.findViewById(R.id.lv_posts_type);
        // A new popup is built on each open at a fixed 120 by 125 size run through
        // DensityUtil.dip2px, sized for the three menu rows.
        menuPopup = new PopupWindow(view, DensityUtil.dip2px(this, 120), DensityUtil.dip2px(this, 125));
        menuPopup.setFocusable(true);
        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background lets the focusable popup close on outside touches and the back
        // key.
        menuPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // The -90 x offset pulls the 120-wide popup left so it stays under the menu icon; the y
        // offset drops it 10 below the icon.
        menuPopup.showAsDropDown(ivMenu, DensityUtil.dip2px(this, -90), DensityUtil.dip2px(this, 10));
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(MyQuestionActivity.this);
            }
        });
        menuList.setAdapter(new CommonAdapter<String>(this, menuItems, R.layout.item_pop_menu) {
            @Override
            public void convert(ViewHolder viewHolder, String o, int position) {
                TextView textView = (TextView) viewHolder.findView(R.id.tv_name);
                ImageView imageView = (ImageView) viewHolder.findView(R.id.iv_icon);
                switch (position) {
                case 0:
                    imageView.setImageResource(R.mipmap.icon_message);
                    break;
                case 1:
                    imageView.setImageResource(R.mipmap.icon_homepage);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.icon_mine);
                    break;
                default:
                    break;
                }
                textView.setText(o);
            }
        });
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first fires the listener that restores the window, before any
                // navigation starts.
                menuPopup.dismiss();
                switch (position) {
                case 0:
                    // Messages need a logged-in user; otherwise the login screen opens with
                    // EXTRA_MESSAGE set to true.
                    if (AppDataCache.getInstance().isLogin()) {
                        CommonUtils.startActivitySlide(MyQuestionActivity.this, IMDisplayListActivity.class);
                    } else {
                        Intent intent = new Intent(MyQuestionActivity.this, LoginNewActivity.class);
                        intent.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
                        CommonUtils.startActivityIntentSlide(MyQuestionActivity.this, intent);
                    }
                    break;
                case 1:
                    // 跳到首页
                    EventBus.getDefault().post(new EventBusBean("homepage"));
                    CommonUtils.finishActivityLeft(MyQuestionActivity.this);
                    break;
                case 2:
                    CommonUtils.finishActivityLeft(MyQuestionActivity.this);
                    break;
                default:
                    break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if initData never ran.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
