/*
 * Hosts two case lists in one container and switches between them with a pair of text tabs.
 * onCreate reads the coordinates from the launching intent, recovers fragments the fragment
 * manager kept across recreation, and shows the all-cases tab. Clicks on the tabs restyle them and
 * call switchTab, which hides whatever exists and then adds the chosen fragment on first use or
 * shows it afterwards. The coordinates only reach the village fragment, as arguments set when it
 * is first created.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.mirodex.R;
import com.mirodex.ui.fragment.AllCaseFragment;
import com.mirodex.ui.fragment.VillageCaseFragment;
import com.mirodex.utils.CommonUtils;

/**
 * 装修案例页面
 */
public class DecorationCaseActivity extends FragmentActivity {

    /**
     * 小区案例页
     */
    private VillageCaseFragment villageCaseFragment;
    /**
     * 全部案例页
     */
    private AllCaseFragment allCaseFragment;

    private ImmersionBar immersionBar;// 沉浸式状态栏
    private String latitude = null;
    private String longitude = null;

    @Bind(R.id.tv_all_case)
    TextView tvAllCase;
    @Bind(R.id.tv_village_case)
    TextView tvVillageCase;
    @Bind(R.id.iv_search)
    ImageView ivSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_case);
        ButterKnife.bind(this);
        initImmersionBar();
        Intent intent = getIntent();
        // Either extra may be null when the intent lacks it; the null is passed on unchanged into
        // the village fragment's arguments.
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        // After recreation the manager has already restored the fragments, so they are looked up
        // by the same tags switchTab adds them with; without this, switchTab would see null fields
        // and add a second copy of each.
        if (savedInstanceState != null) {
            allCaseFragment = (AllCaseFragment) getSupportFragmentManager().findFragmentByTag("AllCaseFragment");
            villageCaseFragment = (VillageCaseFragment) getSupportFragmentManager().findFragmentByTag("VillageCaseFragment");
        }
        // Always opens on index 0, the all-cases list, even when restoring.
        switchTab(0);
    }

    /**
     * 初始化沉浸式状态栏
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_all_case, R.id.tv_village_case})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.iv_search:
                // 搜索
                CommonUtils.startActivityIntentSlide(this, new Intent(this, VillageCaseSearchActivity.class));
                break;
            case R.id.tv_all_case:
                // The search icon is hidden on the all-cases tab and shown only on the village
                // tab, and the two tabs swap text color and background so the selected one stands
                // out.
                ivSearch.setVisibility(View.GONE);
                tvAllCase.setTextColor(Color.parseColor("#1B6BD2"));
                tvVillageCase.setTextColor(Color.parseColor("#CECECE"));
                tvAllCase.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_press));
                tvVillageCase.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_default));
                // 切换界面
                switchTab(0);
                break;
            case R.id.tv_village_case:
                ivSearch.setVisibility(View.VISIBLE);
                tvAllCase.setTextColor(Color.parseColor("#CECECE"));
                tvVillageCase.setTextColor(Color.parseColor("#1B6BD2"));
                tvAllCase.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_default));
                tvVillageCase.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_press));
                // 切换界面
                switchTab(1);
                break;
        }
    }

    /**
     * 主控制器
     *
     * @param index 选中的界面角标
     */
    private void switchTab(int index) {
        // 获取FragmentManager，在活动中可以直接通过调用getSupportFragmentManager()方法得到
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启一个事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Everything happens in one transaction committed at the end, so hiding the old fragment
        // and showing or adding the new one take effect together.
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                if (villageCaseFragment != null)
                    fragmentTransaction.hide(villageCaseFragment);
                // A fragment is created and added under its tag only once; later switches just
                // show the existing instance, keeping its state.
                if (allCaseFragment == null) {
                    allCaseFragment = new AllCaseFragment();
                    fragmentTransaction.add(R.id.fragment_container, allCaseFragment, "AllCaseFragment");
                } else {
                    // 如果不为空，就直接将它显示出来
                    fragmentTransaction.show(allCaseFragment);
                }
                break;
            case 1:
                if (allCaseFragment != null)
                    fragmentTransaction.hide(allCaseFragment);
                if (villageCaseFragment == null) {
                    villageCaseFragment = new VillageCaseFragment();
                    fragmentTransaction.add(R.id.fragment_container, villageCaseFragment, "VillageCaseFragment");
                    // 传值
                    Bundle bundle = new Bundle();
                    // Arguments are set on the new fragment before the transaction is committed;
                    // later switches reuse it and do not refresh these values.
                    bundle.putString("latitude", latitude);
                    bundle.putString("longitude", longitude);
                    villageCaseFragment.setArguments(bundle);
                } else {
                    // 如果不为空，就直接将它显示出来
                    fragmentTransaction.show(villageCaseFragment);
                }
                break;
            // Any other index still commits, leaving both fragments hidden by hideFragments.
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (villageCaseFragment != null) {
            fragmentTransaction.hide(villageCaseFragment);
        }
        if (allCaseFragment != null) {
            fragmentTransaction.hide(allCaseFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar is set in onCreate, so it is released here when the activity goes away.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

}
