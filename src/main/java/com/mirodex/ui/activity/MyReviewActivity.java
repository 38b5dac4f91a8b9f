/*
 * Shows a paged list of the user's reviews with pull-to-refresh, load-more and a three-entry
 * dropdown menu. page holds the next page number to request and is shared by loadReviews, which
 * resets it to 1 and replaces the list, and loadMoreReviews, which appends. Both fetch on a
 * background task and update reviews and its adapter in onPostExecute. Tapping a review opens a
 * details screen on an address built from that review.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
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
import com.mirodex.adapter.ReviewAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.ReviewBean;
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
 * @brief 我的点评
 */
public class MyReviewActivity extends BaseActivity {
    @Bind(R.id.lv_review)
    ListView lvReview;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    /**
     * Next page to fetch: 1 before any load; each successful non-empty load advances it by one.
     */
    private int page = 1;

    private ReviewAdapter reviewAdapter;
    /**
     * Backing list shared with reviewAdapter; it is changed only in onPostExecute, followed by
     * notifyDataSetChanged.
     */
    private List<ReviewBean> reviews = new ArrayList<ReviewBean>();
    private ImmersionBar immersionBar;
    private PopupWindow menuPopup;
    private List<String> menuItems = Arrays.asList("消息", "首页", "我的");

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_my_review);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initImmersionBar();
        reviewAdapter = new ReviewAdapter(this, reviews);
        lvReview.setAdapter(reviewAdapter);
        lvReview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No apartment id gives the address of the base_spell page; with an id, e.g.
                // base_spell "abc" and apartment_id "12", the address ends in
                // abc/housetype/12.html.
                String url = TextUtils.isEmpty(reviews.get(position).getApartment_id()) ? "http://house.m"
                        + ".property.example/wuhan/" + reviews.get(position).getBase_spell()
                        : "http://house.m.property.example/wuhan/"
                        + reviews.get(position).getBase_spell() + "/housetype/" + reviews.get(position).getApartment_id() + ".html";
                Intent intent = new Intent(MyReviewActivity.this, DetailsActivity.class);
                intent.putExtra("url", url);
                // tag 4 and haveTitle false go to DetailsActivity with the address.
                intent.putExtra("tag", 4);
                intent.putExtra("haveTitle", false);
                CommonUtils.startActivityIntentSlide(MyReviewActivity.this, intent);
            }
        });
        // The first page is fetched before the refresh handler is installed, so the initial load
        // comes from this call, not from a pull.
        loadReviews();
        final StoreHouseHeader header = new StoreHouseHeader(this);
        header.setTextColor(getResources().getColor(R.color.main_blue));
        //设置header的上下边距
        header.setPadding(0, DensityUtil.dip2px(this, 20), 0, DensityUtil.dip2px(this, 20));
        header.initWithString("Loading");
        // One StoreHouseHeader instance is given as both header and footer view.
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The one-second delay keeps the loading indicator visible before the next page is
                // requested.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreReviews();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts from page 1 through loadReviews, which replaces the list.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadReviews();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 沉浸式
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    private void loadReviews() {
        // Reset before the background fetch reads page, so a refresh always asks for page 1.
        page = 1;
        // The blocking loading dialog appears only on a full reload; load-more relies on the
        // refresh footer instead.
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            // Carries the response from doInBackground to onPostExecute.
            ApiResult result;
            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getHouseReviews(page + "");
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // Called before the validity check, so the refresh indicator stops even when the
                // request fails.
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    List<ReviewBean> data = (List<ReviewBean>) result.getData();
                    // Replaced, not appended, so a refresh drops pages loaded earlier; page then
                    // becomes 2.
                    reviews.clear();
                    reviews.addAll(data);
                    reviewAdapter.notifyDataSetChanged();
                    // Only a valid response advances page; on failure it stays at 1 and the next
                    // load-more asks for page 1.
                    page++;
                }
            }
        });
    }

    private void loadMoreReviews() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // page is read as a string; after the first load it is 2, so this asks for page 2.
                result = HouseApi2.getInstance().getHouseReviews(page + "");
            }

            @Override
            public void onPostExecute() {
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    List<ReviewBean> data = (List<ReviewBean>) result.getData();
                    // An empty page means the end: a toast reports it and page is left unchanged,
                    // so a later load-more asks for the same page again.
                    if (data.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        // Appends to existing rows; e.g. with page at 2 and 10 rows returned, the
                        // list grows by 10 and page becomes 3.
                        reviews.addAll(data);
                        reviewAdapter.notifyDataSetChanged();
                        page++;
                    }
                }
            }
        });
    }

    /**
     * Back closes the screen with a left-slide transition; the menu icon opens the shortcut popup.
     */
    @OnClick({R.id.iv_back, R.id.iv_menu})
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
        // Dims the activity window; only the dismiss listener below restores it.
        WindowHelper.dimWindow(this);
        View view = View.inflate(this, R.layout.pop_forum_menu, null);
        ListView menuList = (ListView) view.findViewById(R.id.lv_posts_type);
        // A new popup is built on every open at a fixed 120 by 125 size run through
        // DensityUtil.dip2px.
        menuPopup = new PopupWindow(view, DensityUtil.dip2px(this, 120), DensityUtil.dip2px(this, 125));
        menuPopup.setFocusable(true);
        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background lets the focusable popup close on outside touches and the back
        // key.
        menuPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // The -90 x offset shifts the popup left to stay under the menu icon; the y offset places
        // it 10 below.
        menuPopup.showAsDropDown(ivMenu, DensityUtil.dip2px(this, -90), DensityUtil.dip2px(this, 10));
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(MyReviewActivity.this);
            }
        });
        // Rows come from menuItems; the icon is picked by position, so the icon switch must follow
        // the list order.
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
                // Dismiss runs first so the window is restored before any new screen starts.
                menuPopup.dismiss();
                switch (position) {
                case 0:
                    // Messages need a logged-in user; otherwise the login screen opens with
                    // EXTRA_MESSAGE set to true.
                    if (AppDataCache.getInstance().isLogin()) {
                        CommonUtils.startActivitySlide(MyReviewActivity.this, IMDisplayListActivity.class);
                    } else {
                        Intent intent = new Intent(MyReviewActivity.this, LoginNewActivity.class);
                        intent.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
                        CommonUtils.startActivityIntentSlide(MyReviewActivity.this, intent);
                    }
                    break;
                case 1:
                    // 跳到首页
                    EventBus.getDefault().post(new EventBusBean("homepage"));
                    CommonUtils.finishActivityLeft(MyReviewActivity.this);
                    break;
                case 2:
                    // The mine entry only closes this screen.
                    CommonUtils.finishActivityLeft(MyReviewActivity.this);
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
        // Null only if initData never ran; destroy releases the status bar setup made in
        // initImmersionBar.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
