/*
 * Shows the user's coupons in a list with pull-to-refresh and load-more paging, plus a drop-down
 * menu for leaving the screen. initData builds the adapter over the shared coupons list and loads
 * the first page. It then hooks the refresh layout to loadFirstPage and loadNextPage, each started
 * one second after the gesture. Both loaders fetch in a BackgroundTask, apply the result in
 * onPostExecute, and share pageIndex as the next page to request. Tapping a coupon that has a post
 * URL opens that post, and the menu icon opens a popup for messages or login, home, or closing.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.CouponAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CouponBean;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.ForumBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.popup.WindowHelper;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的优惠券
 */

public class MyCouponActivity extends BaseActivity {

    @Bind(R.id.lv_coupon)
    ListView lvCoupon;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;

    private CouponAdapter couponAdapter;
    /**
     * The page number the next fetch requests. loadFirstPage resets it to 1, and it rises by one
     * only after a page is applied, so it is 2 after the first successful load.
     */
    private int pageIndex = 1;
    /**
     * The adapter holds this list. It is changed in place and never reassigned, so the adapter
     * keeps seeing the current content.
     */
    private List<CouponBean> coupons = new ArrayList<>();
    /**
     * Row order here must match both switches in showMenuPopup: 0 is messages, 1 is home, 2 is
     * mine.
     */
    private List<String> menuTitles = Arrays.asList("消息","首页","我的");
    /**
     * A new PopupWindow replaces this on each menu tap, and the row click listener dismisses
     * whichever one is current.
     */
    private PopupWindow menuPopup;
    private ImmersionBar immersionBar;

    @Override
    protected void initView() {
        super.initView();

        // The layout must be set before ButterKnife.bind, because bind searches it for the
        // required views and fails if one is missing.
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

        setupImmersionBar();

        // This dereferences lvCoupon and refreshLayout, so it needs the binding done in initView
        // to have already happened.
        couponAdapter = new CouponAdapter(this,coupons);
        lvCoupon.setAdapter(couponAdapter);

        lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Coupons with an empty or null URL ignore the tap.
                if(!TextUtils.isEmpty(coupons.get(position).getJsonProperty().getUrl())){
                    ForumBean bean = new ForumBean();
                    // The tid is the text from index 29 up to the first "-1-1.html". A URL without
                    // that suffix after index 29, or with more than digits between, is not a post
                    // and does nothing either.
                    try {
                        bean.setTid(Long.parseLong(coupons.get(position).getJsonProperty().getUrl().substring(29,coupons.get(position).getJsonProperty().getUrl().indexOf("-1-1.html"))));
                    } catch (NumberFormatException | IndexOutOfBoundsException e) {
                        return;
                    }
                    Intent intent = new Intent(MyCouponActivity.this,ForumPostsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The opened post receives a ForumBean whose only set value is the parsed tid.
                    bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, bean);
                    intent.putExtras(bundle);
                    CommonUtils.startActivityIntentSlide(MyCouponActivity.this,intent);
                }

            }
        });

        // The first page is requested before the refresh handler is installed and shows a blocking
        // loading dialog while it loads.
        loadFirstPage();
        //设置刷新相关
        StoreHouseHeader header = new StoreHouseHeader(this);

        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0,DensityUtil.dip2px(this,20),0,DensityUtil.dip2px(this,20));
        header.initWithString("Loading");

        // One header instance serves as the indicator for both pull-down and pull-up.
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload is posted 1000 ms later on the layout's handler, so the indicator
                // stays visible for at least a second before the fetch begins.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFirstPage();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);

            }
        });
    }

    private void setupImmersionBar(){
        //沉浸式状态栏
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true,0.2f).init();
    }

    private void loadFirstPage(){
        // Resetting to 1 makes every pull-down restart paging from the top. A failed fetch leaves
        // pageIndex at 1.
        pageIndex = 1;
        ToastUtil.showLoading(this,"");
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                // The page is sent as a decimal string, for example "1".
                result = HouseApi2.getInstance().getOrders(""+pageIndex);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // refreshComplete runs whether or not the result is valid, so the indicator always
                // retracts. On an invalid result, the list and pageIndex stay as they were.
                refreshLayout.refreshComplete();
                if(result.validate()){
                    List<CouponBean> couponBeen = (List<CouponBean>) result.getData();
                    // Clearing before adding replaces the content and keeps the adapter's list
                    // reference. For example, if page 1 returns 10 items, coupons holds those 10
                    // and pageIndex becomes 2.
                    coupons.clear();
                    coupons.addAll(couponBeen);
                    couponAdapter.notifyDataSetChanged();
                    pageIndex++;
                }
            }
        });
    }

    private void loadNextPage(){
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {

            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getOrders(""+pageIndex);
            }

            @Override
            public void onPostExecute() {
                // No loading dialog is shown here, so the footer indicator is the only progress
                // the user sees.
                refreshLayout.refreshComplete();
                if(result.validate()){
                    List<CouponBean> couponBeen = (List<CouponBean>) result.getData();
                    // An empty page is treated as the end. Nothing is appended and pageIndex is
                    // not advanced, so another pull-up requests the same page again and shows the
                    // toast again.
                    if(couponBeen.size()!=0){
                        coupons.addAll(couponBeen);
                        couponAdapter.notifyDataSetChanged();
                        pageIndex++;
                    }else{
                        ToastUtil.showToast("已全部加载!");
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar is set only in initData, so it can still be null here.
        if (immersionBar != null)
            immersionBar.destroy();
    }

    @OnClick({R.id.iv_back,R.id.iv_menu})
    public void onClick(View view){
        // The ViewBinder routes both icons here. Back closes this screen, and the menu icon opens
        // the popup.
        switch (view.getId()){
            case R.id.iv_back:
                CommonUtils.finishActivityLeft(MyCouponActivity.this);
                break;
            case R.id.iv_menu:
                showMenuPopup();
                break;
        }
    }

    //加载菜单popup
    private void showMenuPopup(){
        // The window is dimmed before the popup shows and restored in the dismiss listener, so any
        // way of closing the popup, including a row tap, undoes the dim.
        WindowHelper.dimWindow(MyCouponActivity.this);

        View popupView = View.inflate(MyCouponActivity.this, R.layout.pop_forum_menu, null);
        ListView menuList = (ListView) popupView.findViewById(R.id.lv_posts_type);
        // The popup has a fixed size of 120 by 125 dp, converted to pixels for this device.
        menuPopup = new PopupWindow(popupView, DensityUtil.dip2px(this,120), DensityUtil.dip2px(this,125));
        // A focusable popup with a non-null background is closed by the back key or a touch
        // outside it.
        menuPopup.setFocusable(true);
        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        menuPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // The popup drops below ivMenu, shifted 90 dp left and 10 dp down.
        menuPopup.showAsDropDown(ivMenu,DensityUtil.dip2px(this,-90),DensityUtil.dip2px(this,10));
        //添加pop窗口关闭事件
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //关闭透明
                WindowHelper.restoreWindow(MyCouponActivity.this);
            }
        });

        menuList.setAdapter(new CommonAdapter<String>(MyCouponActivity.this,menuTitles,R.layout.item_pop_menu) {
            @Override
            public void convert(ViewHolder holder, String data, int position) {
                final TextView tvTitle = (TextView) holder.findView(R.id.tv_name);
                ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);

                // Icons are chosen by row position, so they stay correct only while menuTitles
                // keeps this order.
                switch (position){
                    case 0:
                        ivIcon.setImageResource(R.mipmap.icon_message);
                        break;
                    case 1:
                        ivIcon.setImageResource(R.mipmap.icon_homepage);
                        break;
                    case 2:
                        ivIcon.setImageResource(R.mipmap.icon_mine);
                        break;
                }

                tvTitle.setText(data);
            }
        });

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first also fires the dismiss listener, which restores the window
                // before the next screen opens.
                menuPopup.dismiss();
                switch (position){
                    case 0:
                        // The messages screen needs a login. Without one, the login screen opens
                        // with EXTRA_MESSAGE set to true.
                        if(AppDataCache.getInstance().isLogin()){
                            CommonUtils.startActivitySlide(MyCouponActivity.this,IMDisplayListActivity.class);
                        }else{
                            Intent intent = new Intent(MyCouponActivity.this,LoginNewActivity.class);
                            intent.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
                            CommonUtils.startActivityIntentSlide(MyCouponActivity.this,intent);
                        }
                        break;
                    case 1:
                        //发送home页面更新通知
                        EventBus.getDefault().post(new EventBusBean("homepage"));
                        CommonUtils.finishActivityLeft(MyCouponActivity.this);
                        break;
                    case 2:
                        // Mine closes this screen, the same as the back icon.
                        CommonUtils.finishActivityLeft(MyCouponActivity.this);
                        break;

                }
            }
        });
    }
}
