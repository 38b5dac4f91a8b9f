/*
 * Shows the user's saved decoration items in one list with two tabs: shops when currentTab is 1
 * and cases when it is 2. Loading happens in two steps. loadCollectionIds (first page) or loadMore
 * (next page) fetches a page of collection records for the tab and joins their attention ids.
 * loadCollectionDetails then fetches the details for those ids and rebuilds the adapter.
 * currentPage is shared state between these steps: it is reset to 1 and incremented after each
 * page, and the details step uses it to decide between replacing and appending. The delete button
 * maps checked rows to ids in collectionBean, deletes them in the background, and switches off
 * select mode in the sibling collection fragments through their static fields.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CaseCollectionAdapter;
import com.mirodex.adapter.CollectionDecorationShopAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.AllCaseBean;
import com.mirodex.bean.CollectionDecorationShopBean;
import com.mirodex.bean.UsercenterCollectionNumberBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.MyCollectionActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;

/**
 * 我收藏的装修
 */
public class MyCollectionDecorationFragment extends BaseFragment {
    @Bind(R.id.tv_shop) TextView tvShop;
    @Bind(R.id.tv_case) TextView tvCase;
    @Bind(R.id.lv_decoration) ListView lvDecoration;
    @Bind(R.id.refresh_layout) RefreshLayout refreshLayout;
    @Bind(R.id.tv_delete) TextView tvDelete;
    /**
     * These are public static so the hosting activity and sibling fragments can reach them; each
     * new view or load overwrites them.
     */
    public static RelativeLayout bottomLayout;
    public static CollectionDecorationShopAdapter shopAdapter;
    public static CaseCollectionAdapter caseAdapter;
    /**
     * Holds the records of every id page fetched since the last first-page load; loadCollectionIds
     * replaces it, loadMore appends to it, and the delete branch reads ids from it by row index.
     */
    private UsercenterCollectionNumberBean collectionBean;
    private int currentTab = 1;// 当前列表页：1为装修店铺的收藏，2为案例的收藏
    private int currentPage = 1;// 页数，从1开始，进行分页时用
    /**
     * Holds only the ids of the most recently fetched page, so each details request covers just
     * that page.
     */
    private String attentionIds = "";// 收藏id拼接的字符串
    private List<CollectionDecorationShopBean> shopList = new ArrayList<>();
    private List<AllCaseBean> caseList = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();// 选中要删除的收藏id
    /**
     * Set by the delete click from selectedIds and read in the background by deleteSelected.
     */
    private String deleteIds = "";// 选中的删除项拼接的id字符串

    /**
     * Passes an empty Bundle; the fragment reads no arguments.
     */
    public static MyCollectionDecorationFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectionDecorationFragment fragment = new MyCollectionDecorationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_collection_decoration, null);
        ButterKnife.bind(this, view);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        return view;
    }

    /**
     * An empty shopAdapter is created before any data arrives, so the delete branch has a shop
     * adapter even before the first load.
     */
    @Override protected void initViews(View view) {
        shopAdapter = new CollectionDecorationShopAdapter(getActivity(), shopList);
        lvDecoration.setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent;
                    // position indexes the list that belongs to the current tab. Shops are opened
                    // through a url extra built from the shop id, and cases through a case_id
                    // extra.
                    switch (currentTab) {
                        case 1:// 装修店铺
                            intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("url", "http://shop.example/dianpu/" + shopList.get(position).getId());
                            intent.putExtra("tag", 4);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                            break;
                        case 2:// 装修案例
                            intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("case_id", caseList.get(position).getId());
                            intent.putExtra("tag", 5);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                            break;
                        default:
                            break;
                    }
                }
            });
    }

    /**
     * Left empty because the first load starts in initListeners.
     */
    @Override protected void initData() {

    }

    /**
     * Starts the first load, then uses one StoreHouseHeader instance as both the pull-down header
     * and the load-more footer.
     */
    @Override protected void initListeners() {
        loadCollectionIds();
        final StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0,
            DensityUtil.dip2px(getActivity(), 20.0F));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {

            @Override public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The 1000 ms delay runs before the load. The null check stops the load if
                // onDestroyView has unbound the views in the meantime.
                refreshLayout.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (refreshLayout == null) return;
                        loadMore();
                    }
                }, 1000);
            }

            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (refreshLayout == null) return;
                        loadCollectionIds();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Always starts from page 1. For example, a successful fetch of page 1 leaves currentPage at
     * 2, which loadCollectionDetails takes as a fresh load.
     */
    private void loadCollectionIds() {
        currentPage = 1;
        // The loading dialog is dismissed in onPostExecute, and loadCollectionDetails shows its
        // own dialog when it runs.
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override public void doInBackground() {
                // Runs off the main thread. Each tab uses its own type code string, and
                // deleteSelected uses the same pair.
                switch (currentTab) {
                    case 1:// 装修店铺
                        result = HouseApi2.getInstance()
                            .fetchAttention(currentPage + "", "00012");
                        break;
                    case 2:// 装修案例
                        result = HouseApi2.getInstance()
                            .fetchAttention(currentPage + "", "00013");
                        break;
                    default:
                        break;
                }
            }

            @Override public void onPostExecute() {
                ToastUtil.dismissLoading();
                // The dialog is dismissed before the null check, so it closes even when the views
                // are gone.
                if (refreshLayout == null) {
                    return;
                }
                // Ends the pull indicator whether or not the result validates; a result that does
                // not validate leaves the list as it was.
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    // Replaces the records from earlier pages, so row-to-id mapping restarts from
                    // this page.
                    collectionBean = (UsercenterCollectionNumberBean) result.getData();
                    // 查询出收藏的id，然后查询详细信息
                    List<String> attentionIdList = new ArrayList<>();
                    for (int i = 0; i < collectionBean.getData().size(); i++) {
                        attentionIdList.add(collectionBean.getData().get(i).getAttentionId());
                    }
                    attentionIds = CommonUtils.joinList(attentionIdList);
                    // Incremented before the details request, so that request sees currentPage 2
                    // for the first page.
                    currentPage++;
                    // If the first page has no ids, no details are requested, so the current
                    // tab's list is cleared and shown empty.
                    if (!TextUtils.isEmpty(attentionIds)) {
                        loadCollectionDetails();
                    } else if (currentTab == 1) {
                        shopList.clear();
                        // A new adapter is created and assigned to the static field so that the
                        // delete branch reads the adapter now on screen.
                        shopAdapter = new CollectionDecorationShopAdapter(getActivity(), shopList);
                        lvDecoration.setAdapter(shopAdapter);
                    } else if (currentTab == 2) {
                        caseList.clear();
                        caseAdapter = new CaseCollectionAdapter(getActivity(), caseList);
                        lvDecoration.setAdapter(caseAdapter);
                    }
                }
            }
        });
    }

    /**
     * Requests currentPage as it stands, without resetting it or showing a dialog. For example,
     * after the first load it asks for page 2, and on success currentPage becomes 3.
     */
    private void loadMore() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override public void doInBackground() {
                switch (currentTab) {
                    case 1:// 装修店铺
                        result = HouseApi2.getInstance()
                            .fetchAttention(currentPage + "", "00012");
                        break;
                    case 2:// 装修案例
                        result = HouseApi2.getInstance()
                            .fetchAttention(currentPage + "", "00013");
                        break;
                    default:
                        break;
                }
            }

            @Override public void onPostExecute() {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    UsercenterCollectionNumberBean more = (UsercenterCollectionNumberBean) result.getData();
                    // 加载更多
                    if (more.getData().size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        List<String> attentionIdList = new ArrayList<>();
                        for (int i = 0; i < more.getData().size(); i++) {
                            attentionIdList.add(more.getData().get(i).getAttentionId());
                        }
                        // Only this page's ids go into attentionIds, so loadCollectionDetails
                        // appends just the new rows.
                        attentionIds = CommonUtils.joinList(attentionIdList);
                        // collectionBean is still null when no first page has validated; otherwise
                        // the new records go after those of earlier pages.
                        if (collectionBean == null) {
                            collectionBean = more;
                        } else {
                            collectionBean.getData().addAll(more.getData());
                        }
                        currentPage++;
                        loadCollectionDetails();
                    }
                }
            }
        });
    }

    /**
     * Reads attentionIds and currentTab on the background thread when it runs, so it fetches
     * whatever those fields hold at that moment.
     */
    private void loadCollectionDetails() {
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override public void doInBackground() {
                switch (currentTab) {
                    case 1:// 装修店铺
                        result = HouseApi2.getInstance().fetchDecShops(attentionIds);
                        break;
                    case 2:// 装修案例
                        result = HouseApi2.getInstance().fetchDecCases(attentionIds);
                        break;
                    default:
                        break;
                }
            }

            @Override public void onPostExecute() {
                ToastUtil.dismissLoading();
                // lvDecoration is the view this callback touches; it is null once the fragment is
                // unbound.
                if (lvDecoration == null) {
                    return;
                }
                if (result.validate()) {
                    switch (currentTab) {
                        case 1:// 装修店铺
                            List<CollectionDecorationShopBean> list =
                                (List<CollectionDecorationShopBean>) result.getData();
                            // currentPage is 2 only right after loadCollectionIds fetched page 1,
                            // so the list is replaced. After a load-more, currentPage is 3 or
                            // more, and the page is appended.
                            if (currentPage == 2) {// 下拉刷新
                                shopList.clear();
                                shopList.addAll(list);
                            } else {
                                shopList.addAll(list);
                            }
                            // Rebuilds the adapter over the whole shopList instead of notifying
                            // the old one, and stores it in the static field that the delete
                            // branch reads.
                            shopAdapter = new CollectionDecorationShopAdapter(getActivity(),
                                shopList);
                            lvDecoration.setAdapter(shopAdapter);
                            break;
                        case 2:// 装修案例
                            List<AllCaseBean> caseBeans = (List<AllCaseBean>) result.getData();
                            if (currentPage == 2) {// 下拉刷新
                                caseList.clear();
                                caseList.addAll(caseBeans);
                            } else {
                                caseList.addAll(caseBeans);
                            }
                            // The case tab's first adapter is created here or in
                            // loadCollectionIds; until then caseAdapter stays null.
                            caseAdapter = new CaseCollectionAdapter(getActivity(), caseList);
                            lvDecoration.setAdapter(caseAdapter);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sends deleteIds with the current tab's type code. An Integer result of 0 is reported as
     * failure; any other value reports success and reloads from page 1.
     */
    private void deleteSelected() {// 删除
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override public void doInBackground() {
                switch (currentTab) {
                    case 1:// 装修店铺
                        result = HouseApi2.getInstance()
                            .batchDeleteAttentions(deleteIds, "00012");
                        break;
                    case 2:// 装修案例
                        result = HouseApi2.getInstance()
                            .batchDeleteAttentions(deleteIds, "00013");
                        break;
                    default:
                        break;
                }
            }

            @Override public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (refreshLayout == null) {
                    return;
                }
                // Calls refreshComplete, as the load callbacks do, before the result is checked.
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    if ((Integer) result.getData() == 0) {
                        ToastUtil.showToast("删除失败");
                    } else {
                        ToastUtil.showToast("删除成功");
                        loadCollectionIds();
                    }
                }
            }
        });
    }

    /**
     * Unbinding nulls the bound views; the pending callbacks check for this and return early.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * A selected MyCollectionActivity.cbDelete means delete mode is on; tab switching is refused
     * until it is turned off.
     */
    @OnClick({ R.id.tv_shop, R.id.tv_case, R.id.tv_delete }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop:// 装修店铺
                if (MyCollectionActivity.cbDelete.isSelected()) {
                    ToastUtil.showToast("请取消删除操作后重试");
                    return;
                }
                // Text colour and background swap between the two tab views to mark the active
                // one.
                tvShop.setTextColor(Color.parseColor("#1B6BD2"));
                tvCase.setTextColor(Color.parseColor("#CECECE"));
                tvShop.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.shape_new_house_button_press));
                tvCase.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.shape_secondary_house_button_default));
                // currentTab is set before the load, so the background switch picks the new tab's
                // type code.
                currentTab = 1;
                loadCollectionIds();
                break;
            case R.id.tv_case:// 装修案例
                if (MyCollectionActivity.cbDelete.isSelected()) {
                    ToastUtil.showToast("请取消删除操作后重试");
                    return;
                }
                tvShop.setTextColor(Color.parseColor("#CECECE"));
                tvCase.setTextColor(Color.parseColor("#1B6BD2"));
                tvShop.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.shape_new_house_button_default));
                tvCase.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.shape_secondary_house_button_press));
                currentTab = 2;
                loadCollectionIds();
                break;
            case R.id.tv_delete:// 删除
                // Cleared so that ids from an earlier delete tap do not carry over.
                selectedIds.clear();
                // 得到要删除的收藏id
                switch (currentTab) {
                    case 1:// 装修店铺
                        // Row index i is also used as an index into the id pages fetched so far.
                        // Checked rows therefore map to the ids of collectionBean at the same
                        // positions.
                        for (int i = 0; i < shopAdapter.checkedStates.size(); i++) {
                            if (shopAdapter.checkedStates.get(i)) {
                                selectedIds.add(collectionBean.getData().get(i).getAttentionId());
                            }
                        }
                        break;
                    case 2:// 装修案例
                        // caseAdapter stays null until a case list has been loaded, hence the
                        // guard; shopAdapter always exists after initViews.
                        for (int i = 0; caseAdapter != null && i < caseAdapter.checkedStates.size(); i++) {
                            if (caseAdapter.checkedStates.get(i)) {
                                selectedIds.add(collectionBean.getData().get(i).getAttentionId());
                            }
                        }
                        break;
                    default:
                        break;
                }
                deleteIds = CommonUtils.joinList(selectedIds);
                // If nothing is checked, the joined string is empty: a toast is shown and delete
                // mode stays on.
                if (TextUtils.isEmpty(deleteIds)) {
                    ToastUtil.showToast("请勾选后重试");
                } else {
                    // The delete runs asynchronously, and the UI below leaves delete mode at once,
                    // before its result arrives.
                    deleteSelected();
                    MyCollectionActivity.cbDelete.setSelected(false);// “删除”按钮取消选中
                    // 所有的标签项取消编辑状态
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
                    if (caseAdapter != null) {
                        caseAdapter.setSelectMode(false);
                    }
                    shopAdapter.setSelectMode(false);
                    bottomLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
