/*
 * Hosts two fragment pages under fixed tabs and a shared toggle that switches both pages into or
 * out of edit mode at once. The toggle's state is selectAll's selected flag. Each tap inverts it
 * and pushes the new value into both fragments' static adapter and bottomLayout fields. Because
 * both fragments are reached at every tap, the pager keeps both of them alive.
 */
package com.mirodex.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.mirodex.R;
import com.mirodex.adapter.HomePagerAdapter;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.ui.fragment.MySubscriptionColumnFragment;
import com.mirodex.ui.fragment.MySubscriptionNewHouseFragment;
import com.mirodex.utils.CommonUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 我的订阅: the subscribed columns and new houses in two tabs. selectAll switches both lists in and
 * out of edit mode, where rows can be ticked and deleted.
 */
public class MySubscriptionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public and static, so the reference outlives this activity. onDestroy clears it only when it
     * still belongs to this instance.
     */
    public static TextView selectAll;
    private ImmersionBar immersionBar;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_my_subscription);
    }

    @Override
    protected void initData() {
        super.initData();
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        findViewById(R.id.iv_back).setOnClickListener(this);
        selectAll = (TextView) findViewById(R.id.tv_select_all);
        selectAll.setOnClickListener(this);
        List<Fragment> fragments = Arrays.<Fragment>asList(MySubscriptionColumnFragment.newInstance(),
                MySubscriptionNewHouseFragment.newInstance());
        ViewPager vpFragment = (ViewPager) findViewById(R.id.vp_fragment);
        vpFragment.setAdapter(new HomePagerAdapter(fragments, Arrays.asList("专栏", "新房"), getSupportFragmentManager()));
        // Both pages stay alive: the edit switch reaches into both fragments' adapters.
        vpFragment.setOffscreenPageLimit(fragments.size());
        TabLayout tlSort = (TabLayout) findViewById(R.id.tl_sort);
        tlSort.setTabMode(TabLayout.MODE_FIXED);
        tlSort.setupWithViewPager(vpFragment);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            CommonUtils.finishActivityLeft(this);
            return;
        }
        // Any click other than back is the toggle. Unselected means edit mode turns on: for
        // example, false becomes true and both bottom bars appear.
        boolean editMode = !selectAll.isSelected();
        selectAll.setSelected(editMode);
        // These static fields must already hold the fragments' adapter and layout when the toggle
        // is tapped, or the call fails with a NullPointerException.
        MySubscriptionColumnFragment.adapter.setEditMode(editMode);
        MySubscriptionColumnFragment.bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        MySubscriptionNewHouseFragment.adapter.setEditMode(editMode);
        MySubscriptionNewHouseFragment.bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Clears the field only if its view still belongs to this activity, so a newer instance
        // that has set its own view keeps it.
        if (selectAll != null && selectAll.getContext() == this) {
            selectAll = null;
        }
    }
}
