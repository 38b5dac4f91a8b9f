/*
 * Screen showing one residential community's details and the cases inside it. initView inflates
 * and binds the layout, and initExtras reads the community id from the launching intent and starts
 * two independent background requests with it. The first fills the header text and cover image and
 * stores the community's pinyin, which the details button later passes on. The second fills the
 * case list and opens a case's detail screen when a row is tapped. Both callbacks run after the
 * requests return, so their order is not fixed.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CaseListAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.DecorationApiClient;
import com.mirodex.bean.AllCaseBean;
import com.mirodex.bean.VillageCaseDetailsBean;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.widgets.MyListView;

import java.util.List;

/**
 * 小区案例详情
 */
public class VillageCaseDetailsActivity extends BaseActivity {

    /**
     * Package-private so the binder can assign these fields; they stay null until ButterKnife.bind
     * runs and after unbind.
     */
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_toolbar_menu)
    TextView tvToolbarMenu;
    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_case_num)
    TextView tvCaseNum;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_subway)
    TextView tvSubway;
    @Bind(R.id.tv_open)
    TextView tvOpen;
    @Bind(R.id.mlv_list)
    MyListView mlvList;
    /**
     * Used only as a focus target, so that no other view holds focus when the screen first opens.
     */
    @Bind(R.id.v)
    View v;
    /**
     * Null until the community request succeeds, then replaced by its bean.
     */
    private VillageCaseDetailsBean villageCase;

    /**
     * Copied from the loaded bean and sent with the details intent; clicking the details text
     * before the community request succeeds passes null.
     */
    private String pinyin = null;
    /**
     * Kept so onDestroy can release it.
     */
    private ImmersionBar immersionBar;

    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind, because bind finds views in the
        // inflated layout and throws on any that are missing.
        super.initView();
        setContentView(R.layout.activity_village_case_details);
        ButterKnife.bind(this);
        //第一次进入界面,让第一栏不获取焦点
        v.setFocusable(true);
        // Focusable in touch mode is needed as well, otherwise requestFocus has no effect while
        // the device is in touch mode.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        initImmersionBar();
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Sets a white status bar with dark icons and text, and fitsSystemWindows keeps the
        // content below the bar rather than under it.
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initExtras(Bundle bundle) {
        // Uses tvToolbarMenu directly, so the views must already be bound by initView before this
        // runs.
        super.initExtras(bundle);

        tvToolbarMenu.setVisibility(View.GONE);

        // Null if the intent has no "id" extra; the value is passed on to both requests without a
        // check.
        String id = getIntent().getStringExtra("id");
        loadVillageCase(id);
        loadCaseList(id);
    }

    /**
     * 加载小区信息
     *
     * @param id 小区id
     */
    private void loadVillageCase(final String id) {
        ToastUtil.showLoading(VillageCaseDetailsActivity.this, "");
        // The result field on the callback carries the response from doInBackground, where it is
        // fetched, to onPostExecute, where it is read.
        BackgroundTask backgroundTask = new BackgroundTask();
        backgroundTask.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getCommunityInfo(id);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // Stops before any view is touched if the activity has already been destroyed by
                // the time the response arrives.
                if (isDestroyed()) return;
                // When validation fails, nothing is updated and the views keep the text from the
                // layout.
                if (result.validate()) {
                    villageCase = (VillageCaseDetailsBean) result.getData();
                    pinyin = villageCase.getPinyin();

                    tvToolbarTitle.setText(villageCase.getResidentialName());
                    Glide.with(VillageCaseDetailsActivity.this)
                            .load(villageCase.getCoverImg())
                            .placeholder(R.mipmap.yf_picture_loading)
                            .into(ivPicture);
                    tvName.setText(villageCase.getResidentialName());
                    tvCaseNum.setText("案例：" + villageCase.getCaseNum() + "套");
                    // An average price of 0 is treated as unknown: 0 shows "  待定", while 12000
                    // shows "  12000元/㎡".
                    if (villageCase.getAveragePrice() == 0) {
                        tvPrice.setText("  " + "待定");
                    } else {
                        tvPrice.setText("  " + villageCase.getAveragePrice() + "元/㎡");
                    }
                    // Putting "".equals first avoids a NullPointerException on a null address;
                    // null and "" both show "  无".
                    if ("".equals(villageCase.getAddress()) || villageCase.getAddress() == null) {
                        tvAddress.setText("  " + "无");
                    } else {
                        tvAddress.setText("  " + villageCase.getAddress());
                    }
                    // Same rule as the address: an empty or null subway distance shows "  无".
                    if ("".equals(villageCase.getSubwayDistance()) || villageCase.getSubwayDistance() == null) {
                        tvSubway.setText("  " + "无");
                    } else {
                        tvSubway.setText("  " + villageCase.getSubwayDistance());
                    }
                    if ("".equals(villageCase.getWillOpeningTime()) || villageCase.getWillOpeningTime() == null) {
                        tvOpen.setText("  " + "无");
                    } else {
                        tvOpen.setText("  " + villageCase.getWillOpeningTime());
                    }

                }
            }
        });
    }

    /**
     * 加载小区内案例列表
     *
     * @param id 小区id
     */
    private void loadCaseList(final String id) {
        ToastUtil.showLoading(VillageCaseDetailsActivity.this, "");
        BackgroundTask backgroundTask = new BackgroundTask();
        backgroundTask.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getDecListByBid(id);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    // The list is declared final so the item listener below can read it; the cast
                    // is unchecked and relies on this endpoint's data being a list of AllCaseBean.
                    final List<AllCaseBean> cases = (List<AllCaseBean>) result.getData();
                    CaseListAdapter caseListAdapter = new CaseListAdapter(VillageCaseDetailsActivity.this, cases);
                    mlvList.setAdapter(caseListAdapter);
                    mlvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(VillageCaseDetailsActivity.this, DetailsActivity.class);
                            // The case id goes out under "case_id", while the details button sends
                            // "pinyin", so the target screen receives one key or the other
                            // depending on where it was opened from.
                            intent.putExtra("case_id", cases.get(position).getId());
                            intent.putExtra("tag", 5);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide(VillageCaseDetailsActivity.this, intent);
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.img_toolbar_back, R.id.tv_details})
    public void onClick(View view) {
        // Only the two ids registered in @OnClick arrive here; any other id does nothing.
        switch (view.getId()) {
            case R.id.img_toolbar_back:
                // Closes the screen through CommonUtils instead of calling finish directly.
                CommonUtils.finishActivityLeft(VillageCaseDetailsActivity.this);
                break;
            case R.id.tv_details:
                Intent intent = new Intent(VillageCaseDetailsActivity.this, DetailsActivity.class);
                intent.putExtra("pinyin", pinyin);
                intent.putExtra("tag", 0);
                intent.putExtra("haveTitle", false);
                CommonUtils.startActivityIntentSlide(VillageCaseDetailsActivity.this, intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers a destroy before initView has created the bar.
        if (immersionBar != null) {
            immersionBar.destroy(); // 释放沉浸式状态栏
        }
    }
}
