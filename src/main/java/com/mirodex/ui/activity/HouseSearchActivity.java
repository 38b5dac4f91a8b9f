/*
 * Shows the home search screen: a search box above a history area and a result area whose four
 * tabs (all, new, resale and rental houses) page through four search fragments. initView sets the
 * layout, binds the annotated views and styles the status bar. initData then builds the tabs, the
 * pager adapter and its fragments, and opens the page named by the launching intent. Two listeners
 * keep the tab strip and the pager on the same index, and onDestroy releases the status-bar
 * helper.
 */
package com.mirodex.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.mirodex.R;
import com.mirodex.adapter.FragmentListPagerAdapter;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.ui.fragment.SearchAllHouseFragment;
import com.mirodex.ui.fragment.SearchNewHouseFragment;
import com.mirodex.ui.fragment.SearchOldHouseFragment;
import com.mirodex.ui.fragment.SearchRentalHouseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 首页-搜索框
 */
public class HouseSearchActivity extends BaseActivity {

    @Bind(R.id.cet_search)
    ClearEditText cetSearch;
    @Bind(R.id.ll_history_record)
    LinearLayout llHistoryRecord;
    @Bind(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.lv_history_record)
    ListView lvHistoryRecord;

    private List<Fragment> fragments = new ArrayList<>();

    private FragmentListPagerAdapter pagerAdapter;
    private ImmersionBar immersionBar;


    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_house_search);
        // This must come after setContentView, because binding looks up the @Bind ids in the
        // layout just set; called earlier, it would find no views.
        ButterKnife.bind(this);

        initImmersionBar();
    }

    /**
     * 初始化沉浸式
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        super.initData();

        // This is the tab index to open, 0 to 3 in the order the tabs and fragments are added
        // below. A launch without the extra opens the first tab.
        int position = getIntent().getIntExtra("position", 0);
        tablayout.addTab(tablayout.newTab().setText("全部"));
        tablayout.addTab(tablayout.newTab().setText("新房"));
        tablayout.addTab(tablayout.newTab().setText("二手房"));
        tablayout.addTab(tablayout.newTab().setText("租房"));
        //初始化适配器
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), this, fragments);
        // The adapter is created and attached while the fragment list is still empty; addFragments
        // fills the list afterwards.
        viewpager.setAdapter(pagerAdapter);

        //添加Fragments
        addFragments();
        //tablayout和viewpager联动
        viewpager.setCurrentItem(position, true);
        // Both calls must come after addFragments, because the pager needs its pages before it can
        // move to position. With position 2, the pager opens the resale page and the strip marks
        // the third tab.
        tablayout.setScrollPosition(position, 0, true);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Swiping moves only the indicator (see onPageSelected), so the tab last tapped
                // can still count as selected. Tapping that tab again arrives here as a reselect,
                // so this handler must also move the pager.
                viewpager.setCurrentItem(tab.getPosition(), true);

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setScrollPosition only moves the indicator and does not select the tab, so
                // onTabSelected is not fired back and the two listeners don't call each other in a
                // loop.
                tablayout.setScrollPosition(position, 0, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void addFragments() {

        fragments.add(SearchAllHouseFragment.newInstance());
        fragments.add(SearchNewHouseFragment.newInstance());
        fragments.add(SearchOldHouseFragment.newInstance());
        fragments.add(SearchRentalHouseFragment.newInstance());
        // Tells the adapter, which was built before the list was filled, that it now has four
        // fragments in the same order as the tabs.
        pagerAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                CommonUtils.finishActivityLeft(this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar is set only in initView, so the null check covers a teardown that happens
        // before initView ran.
        if (immersionBar != null)
            immersionBar.destroy();
    }
}
