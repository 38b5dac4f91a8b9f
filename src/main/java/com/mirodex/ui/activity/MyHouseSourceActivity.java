/*
 * Shows the user's house listings split across six status tabs, each its own fragment in a
 * ViewPager, with back, publish and dropdown-menu icons in the header. initView inflates the
 * layout and binds the views. initData needs those views: it builds one fragment per tab title and
 * links the pager to the tab strip. Taps on the three header icons arrive through onClick. The
 * menu icon opens a dimmed popup whose items open messages or login, or close this screen.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.mirodex.ui.fragment.MyHouseSourceAllFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.view.popup.PublishMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  我的房源
 */
public class MyHouseSourceActivity extends BaseActivity {

    @Bind(R.id.tl_sort)
    TabLayout tlSort;
    @Bind(R.id.vp_fragment)
    ViewPager vpFragment;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    /**
     * Kept so onDestroy can release the status bar setup made in initImmersionBar.
     */
    private ImmersionBar immersionBar;
    private HomePagerAdapter tabAdapter;
    /**
     * fragments and sortTitles are parallel lists: the pager adapter pairs the fragment at index i
     * with the title at index i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> sortTitles = new ArrayList<>();
    /**
     * Created on the first publish tap and reused on every later tap.
     */
    private PublishMenu publishMenu;//发布
    //菜单
    private PopupWindow menuPopup; //顶部弹出框
    /**
     * The order fixes both the icon chosen in convert and the action taken on click: 0 messages, 1
     * home, 2 mine.
     */
    private List<String> menuTitles = Arrays.asList("消息", "首页", "我的");

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_my_house_source);
        // bind must follow setContentView because the views are looked up in the inflated layout;
        // initData then reads the bound fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initImmersionBar();
        // The order of these titles sets the tab order. Each title is also the "sort" argument of
        // its fragment, so the second tab's fragment receives "草稿".
        sortTitles.add("全部");
        sortTitles.add("草稿");
        sortTitles.add("审核中");
        sortTitles.add("显示中");
        sortTitles.add("已过期");
        sortTitles.add("已删除");

        for (String title : sortTitles) {
            MyHouseSourceAllFragment fragment = new MyHouseSourceAllFragment();
            // Each fragment gets its own Bundle with the tab title stored under the key "sort".
            Bundle bundle = new Bundle();
            bundle.putString("sort", title);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        tabAdapter = new HomePagerAdapter(fragments, sortTitles, getSupportFragmentManager());
        vpFragment.setAdapter(tabAdapter);
        // The limit equals the page count, 6, so every fragment stays attached while the user
        // switches tabs instead of being recreated.
        vpFragment.setOffscreenPageLimit(fragments.size());
        // Fixed mode lays all six tabs across the strip's width with no scrolling.
        tlSort.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager makes one tab per adapter page, labelled with the adapter's page
        // title, and keeps the tab selection and the current page in step both ways.
        tlSort.setupWithViewPager(vpFragment);
    }

    private void initImmersionBar() {
        //沉浸式状态栏
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2F)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar is only assigned in initData, so the null check covers a destroy that
        // happens before initData ran.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.iv_menu: {
                showMenuPopup();
                break;
            }
            case R.id.iv_publish: {
                // Created lazily so a screen that never publishes never builds the menu.
                if (publishMenu == null) {
                    publishMenu = new PublishMenu(MyHouseSourceActivity.this);
                }
                // dismiss runs before showAt on each tap, so the reused menu is closed before it
                // is shown again anchored to the tapped icon.
                publishMenu.dismiss();
                publishMenu.showAt(v, 100);
                break;
            }
        }
    }

    private void showMenuPopup() {
        // The dim is undone only in the dismiss listener below, so each way of closing the popup
        // brings the window back.
        WindowHelper.dimWindow(MyHouseSourceActivity.this);
        View contentView = View.inflate(MyHouseSourceActivity.this, R.layout.pop_forum_menu, null);
        ListView lvMenu = (ListView) contentView.findViewById(R.id.lv_posts_type);
        // The popup is 120dp wide and 125dp tall, converted to pixels for this screen.
        menuPopup = new PopupWindow(contentView,
                DensityUtil.dip2px(MyHouseSourceActivity.this, 120.0F), DensityUtil.dip2px(MyHouseSourceActivity.this, 125.0F));
        // A focusable popup takes the key and touch focus, so the list can be tapped and back
        // closes the popup. The non-null background lets an outside touch dismiss it.
        menuPopup.setFocusable(true);
        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        menuPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // Dropped below ivMenu and shifted 90dp left and 10dp down, so it lines up under the menu
        // icon.
        menuPopup.showAsDropDown(ivMenu, DensityUtil.dip2px(MyHouseSourceActivity.this, -90.0F), DensityUtil.dip2px(MyHouseSourceActivity.this, 10.0F));
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(MyHouseSourceActivity.this);
            }
        });
        CommonAdapter menuAdapter = new CommonAdapter<String>(MyHouseSourceActivity.this, menuTitles,
                R.layout.item_pop_menu) {
            @Override
            public void convert(ViewHolder holder, String forumMenu, int position) {
                TextView tvType = (TextView) holder.findView(R.id.tv_name);
                ImageView ivType = (ImageView) holder.findView(R.id.iv_icon);
                // position indexes menuTitles, so rows 0, 1 and 2 get the message, home and mine
                // icons. A title past index 2 would get its text but no icon.
                switch (position) {
                    case 0:
                        ivType.setImageResource(R.mipmap.icon_message);
                        break;
                    case 1:
                        ivType.setImageResource(R.mipmap.icon_homepage);
                        break;
                    case 2:
                        ivType.setImageResource(R.mipmap.icon_mine);
                        break;
                }
                tvType.setText(forumMenu);
            }
        };
        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first runs the dismiss listener, which restores the window before any
                // navigation or finish.
                menuPopup.dismiss();
                switch (position) {
                    case 0://消息
                        // Opening messages needs a logged-in user. Otherwise the login screen
                        // opens with EXTRA_MESSAGE set to true.
                        if (AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(MyHouseSourceActivity.this, IMDisplayListActivity.class);
                        } else {
                            Intent intent = new Intent(MyHouseSourceActivity.this, LoginNewActivity.class);
                            intent.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
                            CommonUtils.startActivityIntentSlide(MyHouseSourceActivity.this, intent);
                        }
                        break;
                    case 1://首页
                        // Posts an EventBusBean carrying "homepage" on the default bus and then
                        // closes this screen. Case 2 closes it without posting.
                        EventBus.getDefault().post(new EventBusBean("homepage"));
                        CommonUtils.finishActivityLeft(MyHouseSourceActivity.this);
                        break;
                    case 2://我的
                        CommonUtils.finishActivityLeft(MyHouseSourceActivity.this);
                        break;
                }
            }
        });
    }
}
