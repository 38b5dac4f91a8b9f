/*
 * Hosts the user's saved items in five tabbed fragments (community, house source, forum, news,
 * decoration), plus a shared delete toggle and a navigation menu. initView binds the layout, and
 * initData fills the parallel titles and fragments lists, which the pager adapter pairs by index.
 * The delete checkbox switches every fragment between normal and select mode by writing directly
 * to static adapters and bottom bars that those fragment classes expose. The menu icon opens a
 * popup that leads to messages, the home page or back.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import com.mirodex.ui.fragment.MyCollectionCommunityFragment;
import com.mirodex.ui.fragment.MyCollectionDecorationFragment;
import com.mirodex.ui.fragment.MyCollectionForumFragment;
import com.mirodex.ui.fragment.MyCollectionHouseSourceFragment;
import com.mirodex.ui.fragment.MyCollectionMessageFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.tl_sort)
    TabLayout tlSort;
    @Bind(R.id.vp_fragment)
    ViewPager vpFragment;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    /**
     * Static, so it outlives this instance; onDestroy clears it only while it still holds this
     * activity's checkbox.
     */
    public static CheckBox cbDelete;

    private ImmersionBar immersionBar;

    /**
     * fragments and titles are parallel lists: entry i of titles is the tab title for entry i of
     * fragments, so their orders must match.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    private PopupWindow popupMenu;
    /**
     * Order matters, because convert and the click handler map positions 0, 1 and 2 to these
     * entries by index.
     */
    private List<String> menuItems = Arrays.asList("消息", "首页", "我的");

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

        initImmersionBar();

        // ButterKnife cannot bind a static field, so the checkbox is found here by id.
        cbDelete = (CheckBox) findViewById(R.id.cb_delete);

        titles.add("小区");
        titles.add("房源");
        titles.add("论坛");
        titles.add("资讯");
        titles.add("装修");
        fragments.add(MyCollectionCommunityFragment.newInstance());               // 小区
        fragments.add(MyCollectionHouseSourceFragment.newInstance());             // 房源
        fragments.add(MyCollectionForumFragment.newInstance());                   // 论坛
        fragments.add(MyCollectionMessageFragment.newInstance());                 // 资讯
        fragments.add(MyCollectionDecorationFragment.newInstance());              // 装修

        pagerAdapter = new HomePagerAdapter(fragments, titles, getSupportFragmentManager());
        vpFragment.setAdapter(pagerAdapter);
        // With a limit of 5, every page within five positions of the current one is kept. All five
        // fragments are therefore created once the pager lays out, and they stay alive while the
        // activity does.
        vpFragment.setOffscreenPageLimit(fragments.size());
        // Fixed mode shows all five tabs at once, without scrolling.
        tlSort.setTabMode(TabLayout.MODE_FIXED);
        tlSort.setupWithViewPager(vpFragment);
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Back, menu and delete clicks all arrive here through the binder's debounced listeners, and
     * the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.cb_delete})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                CommonUtils.finishActivityLeft(MyCollectionActivity.this);
                break;
            case R.id.iv_menu:
                showMenu();
                break;
            case R.id.cb_delete:
                // The checkbox's selected flag, not its checked state, records whether select mode
                // is on. Each click flips the flag and pushes the new mode to every fragment.
                if (cbDelete.isSelected()) {
                    cbDelete.setSelected(false);
                    // The fragments are reached through static fields. Only secondaryHouseAdapter,
                    // rentHouseAdapter, plateAdapter and caseAdapter are null-checked; the other
                    // adapters and the bottom bars are used directly, so they must be set before
                    // the first click.
                    MyCollectionCommunityFragment.collectionAdapter.setSelectMode(false);
                    MyCollectionCommunityFragment.bottomLayout.setVisibility(View.GONE);
                    if (MyCollectionHouseSourceFragment.secondaryHouseAdapter != null) {
                        MyCollectionHouseSourceFragment.secondaryHouseAdapter.setSelectMode(false);
                    }
                    if (MyCollectionHouseSourceFragment.rentHouseAdapter != null) {
                        MyCollectionHouseSourceFragment.rentHouseAdapter.setSelectMode(false);
                    }
                    MyCollectionHouseSourceFragment.newHouseAdapter.setSelectMode(false);
                    MyCollectionHouseSourceFragment.bottomBar.setVisibility(View.GONE);

                    if (MyCollectionForumFragment.plateAdapter != null) {
                        MyCollectionForumFragment.plateAdapter.setSelectMode(false);
                    }
                    MyCollectionForumFragment.forumAdapter.setSelectMode(false);
                    MyCollectionForumFragment.bottomLayout.setVisibility(View.GONE);

                    MyCollectionMessageFragment.messageAdapter.setSelectMode(false);
                    MyCollectionMessageFragment.bottomLayout.setVisibility(View.GONE);

                    if (MyCollectionDecorationFragment.caseAdapter != null) {
                        MyCollectionDecorationFragment.caseAdapter.setSelectMode(false);
                    }
                    MyCollectionDecorationFragment.shopAdapter.setSelectMode(false);
                    MyCollectionDecorationFragment.bottomLayout.setVisibility(View.GONE);
                } else {
                    // Mirrors the branch above: it turns select mode on and shows each fragment's
                    // bottom bar, with the same null checks.
                    cbDelete.setSelected(true);
                    MyCollectionCommunityFragment.collectionAdapter.setSelectMode(true);
                    MyCollectionCommunityFragment.bottomLayout.setVisibility(View.VISIBLE);
                    if (MyCollectionHouseSourceFragment.secondaryHouseAdapter != null) {
                        MyCollectionHouseSourceFragment.secondaryHouseAdapter.setSelectMode(true);
                    }
                    if (MyCollectionHouseSourceFragment.rentHouseAdapter != null) {
                        MyCollectionHouseSourceFragment.rentHouseAdapter.setSelectMode(true);
                    }
                    MyCollectionHouseSourceFragment.newHouseAdapter.setSelectMode(true);
                    MyCollectionHouseSourceFragment.bottomBar.setVisibility(View.VISIBLE);

                    if (MyCollectionForumFragment.plateAdapter != null) {
                        MyCollectionForumFragment.plateAdapter.setSelectMode(true);
                    }
                    MyCollectionForumFragment.forumAdapter.setSelectMode(true);
                    MyCollectionForumFragment.bottomLayout.setVisibility(View.VISIBLE);

                    MyCollectionMessageFragment.messageAdapter.setSelectMode(true);
                    MyCollectionMessageFragment.bottomLayout.setVisibility(View.VISIBLE);

                    if (MyCollectionDecorationFragment.caseAdapter != null) {
                        MyCollectionDecorationFragment.caseAdapter.setSelectMode(true);
                    }
                    MyCollectionDecorationFragment.shopAdapter.setSelectMode(true);
                    MyCollectionDecorationFragment.bottomLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void showMenu() {
        // The window stays dimmed while the menu is open; the dismiss listener set below restores
        // it.
        WindowHelper.dimWindow(MyCollectionActivity.this);
        View view = View.inflate(MyCollectionActivity.this, R.layout.pop_forum_menu, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_posts_type);
        // The popup is 120 × 125 dp, and being focusable it takes touches and key events until
        // dismissed.
        popupMenu = new PopupWindow(view, DensityUtil.dip2px(
                MyCollectionActivity.this, 120.0f),
                DensityUtil.dip2px(MyCollectionActivity.this, 125.0f));
        popupMenu.setFocusable(true);
        popupMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable lets the focusable popup close when the user touches outside it.
        popupMenu.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));

        // The popup drops below the menu icon, shifted 90 dp left and 10 dp down.
        popupMenu.showAsDropDown(ivMenu, DensityUtil.dip2px(MyCollectionActivity.this, -90.0f),
                DensityUtil.dip2px(MyCollectionActivity.this, 10.0f));
        popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(MyCollectionActivity.this);
            }
        });

        listView.setAdapter(new CommonAdapter<String>(MyCollectionActivity.this, menuItems, R.layout.item_pop_menu) {

            @Override
            public void convert(ViewHolder holder, String item,
                          int position) {
                TextView tvName = (TextView) holder.findView(R.id.tv_name);
                ImageView imageView = (ImageView) holder.findView(R.id.iv_icon);
                // Icons are picked by position to match menuItems: messages, home page and mine.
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
                }
                tvName.setText(item);
            }

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Dismissing first also fires the dismiss listener, which restores the window
                // before any navigation.
                popupMenu.dismiss();
                switch (position) {
                    case 0:     // 消息
                        // Messages need a login: a logged-in user goes to IMDisplayListActivity,
                        // and anyone else goes to LoginNewActivity with EXTRA_MESSAGE set to true.
                        if (AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(MyCollectionActivity.this,
                                    IMDisplayListActivity.class);
                        } else {
                            Intent intent = new Intent(MyCollectionActivity.this, LoginNewActivity.class);
                            intent.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
                            CommonUtils.startActivityIntentSlide(MyCollectionActivity.this, intent);
                        }
                        break;
                    case 1:     // 首页
                        // The home page entry posts an EventBusBean carrying "homepage" and then
                        // closes this screen. Switching to the home page is left to the event's
                        // subscribers.
                        EventBus.getDefault().post(new EventBusBean("homepage"));
                        CommonUtils.finishActivityLeft(MyCollectionActivity.this);
                        break;
                    case 2:     // 我的
                        // The mine entry just closes this screen.
                        CommonUtils.finishActivityLeft(MyCollectionActivity.this);
                        break;
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The status-bar helper is null if initData never reached initImmersionBar.
        if (immersionBar != null)
            immersionBar.destroy();
        // A newer instance may already have replaced the static checkbox. It is cleared only while
        // it is still the one in this activity's layout, so destroying this screen does not detach
        // the newer screen's checkbox.
        if (cbDelete == findViewById(R.id.cb_delete))
            cbDelete = null;
    }

}
