/*
 * Shows the user's saved houses in three tabs, with houseType 1, 2 and 3 choosing the category
 * code sent to HouseApi2. Loading runs in two steps: loadCollectionList or loadMoreCollections
 * fetch a page of collection entries, join their attention ids into attentionIds and advance
 * pageNum, then loadHouseList fetches the house records for those ids and rebuilds the list
 * adapter. Pull-down restarts from page 1, pull-up fetches the next page, and a successful batch
 * delete reloads from page 1. The adapters and bottom bar sit in static fields, which the delete
 * handler resets together with the sibling collection fragments' static adapters.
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

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CollectionNewHouseAdapter;
import com.mirodex.adapter.CollectionRentHouseAdapter;
import com.mirodex.adapter.CollectionSecondaryHouseAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CollectionNewHouseBean;
import com.mirodex.bean.OldHouseCenterBean;
import com.mirodex.bean.RentHouseCenterBean;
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

public class MyCollectionHouseSourceFragment extends BaseFragment {

    @Bind(R.id.tv_new_house)
    TextView tvNewHouse;
    @Bind(R.id.tv_secondary_house)
    TextView tvSecondaryHouse;
    @Bind(R.id.tv_rent_house)
    TextView tvRentHouse;
    @Bind(R.id.lv_house)
    ListView lvHouse;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Holds every page fetched since the first: loading more appends to it.
     */
    private UsercenterCollectionNumberBean collectionData;
    /**
     * Next page to request. loadCollectionList sets it to 1, and each successful non-empty fetch
     * adds 1, so it reads 2 right after the first page.
     */
    private int pageNum = 1;
    /**
     * Ids of the most recently fetched page only, joined by CommonUtils.joinList. loadHouseList
     * sends this string, so each house request covers a single page.
     */
    private String attentionIds = "";
    /**
     * Current tab: 1 new, 2 secondary, 3 rent. Each background request reads it when it runs, so
     * it must be set before a load starts.
     */
    private int houseType = 1;
    /**
     * Rows shown per tab. Each adapter is built over one of these lists, so a list position equals
     * a row position.
     */
    private List<CollectionNewHouseBean.DataBean> newHouses = new ArrayList<>();
    private List<OldHouseCenterBean> secondaryHouses = new ArrayList<>();
    private List<RentHouseCenterBean> rentHouses = new ArrayList<>();
    /**
     * Static, so a later instance overwrites these. Each load builds a fresh adapter and stores it
     * here.
     */
    public static CollectionNewHouseAdapter newHouseAdapter;
    public static CollectionSecondaryHouseAdapter secondaryHouseAdapter;
    public static CollectionRentHouseAdapter rentHouseAdapter;
    /**
     * Bottom action bar found in createView; the delete handler hides it.
     */
    public static RelativeLayout bottomBar;
    /**
     * Ids gathered from checked rows for one delete; cleared at the start of each delete click.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Joined selectedIds, set in onClick before deleteSelected reads it in the background.
     */
    private String deleteIds = "";

    public static MyCollectionHouseSourceFragment newInstance() {
        // Builds the fragment with an empty arguments Bundle.
        Bundle args = new Bundle();
        MyCollectionHouseSourceFragment fragment = new MyCollectionHouseSourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_my_collection_house_source, null);
        // Runs the generated view binder, filling the six @Bind fields and their click listeners.
        ButterKnife.bind(this, view);
        // rl_bottom has no @Bind field, so it is looked up by hand and kept in the static
        // bottomBar.
        bottomBar = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Created before any data arrives because the delete handler uses newHouseAdapter without
        // a null check. It is not set on the list until a load finishes.
        newHouseAdapter = new CollectionNewHouseAdapter(getActivity(), newHouses);
        // position indexes the list for the current houseType, which is the list behind the
        // adapter last set on lvHouse.
        lvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String attentionId = null;
                switch (houseType) {
                    case 1:
                        String city = null;
                        // Finds the collection entry whose attention id equals the tapped house
                        // id. If several match, the last one wins. If none match, city and
                        // attentionId stay null.
                        for (int i = 0; i < collectionData.getData().size(); i++) {
                            if (collectionData.getData().get(i).getAttentionId().equals(newHouses.get(position).getId())) {
                                attentionId = collectionData.getData().get(i).getAttentionId();
                                // the city part sits between the scheme and ".wh"
                                if (collectionData.getData().get(i).getUrl().contains("https")) {
                                    city = collectionData.getData().get(i).getUrl().substring(8, collectionData.getData().get(i).getUrl().indexOf(".wh"));
                                } else {
                                    city = collectionData.getData().get(i).getUrl().substring(7, collectionData.getData().get(i).getUrl().indexOf(".wh"));
                                }
                            }
                        }
                        Intent intent1 = new Intent(getActivity(), DetailsActivity.class);
                        // When no entry matched, city and attentionId are null, and string
                        // concatenation writes each of them as the text null.
                        intent1.putExtra("url", "http://house.m.realty.example/wuhan/" + city + "/fang/" + attentionId + ".html");
                        // Case 3 also passes tag 4 with a url extra, while case 2 passes tag 2
                        // with a secondary_id instead of a url.
                        intent1.putExtra("tag", 4);
                        intent1.putExtra("haveTitle", false);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getActivity(), DetailsActivity.class);
                        // Secondary houses open by id rather than by URL.
                        intent2.putExtra("secondary_id", secondaryHouses.get(position).getId());
                        intent2.putExtra("tag", 2);
                        intent2.putExtra("haveTitle", false);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent2);
                        break;
                    case 3:
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        // Rent pages are addressed by house id alone, with no city part.
                        intent.putExtra("url", "http://zufang.m.realty.example/wuhan/" + rentHouses.get(position).getId() + ".htm");
                        intent.putExtra("tag", 4);
                        intent.putExtra("haveTitle", false);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Starts the first load for tab 1 before the pull handlers are attached.
        loadCollectionList();
        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0, DensityUtil.dip2px(getActivity(), 20.0F));
        header.initWithString("Loading");
        // One header instance serves as both the pull-down header and the pull-up footer.
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Loading starts one second after the pull. By then the view may be destroyed, and
                // unbind has set refreshLayout to null, which the check below catches.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadMoreCollections();
                    }
                }, 1000L);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same delay and null check as loading more; a refresh restarts from page 1.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadCollectionList();
                    }
                }, 1000L);
            }
        });
    }

    private void loadCollectionList() {
        // Resetting to page 1 drops paging progress; the background request reads pageNum when it
        // runs.
        pageNum = 1;
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                switch (houseType) {
                    case 1:
                        // Category codes by tab: 1 sends 0009, 2 sends 0002, 3 sends 0003.
                        // loadMoreCollections and deleteSelected use the same mapping.
                        result = HouseApi2.getInstance().fetchAttention(pageNum + "", "0009");
                        break;
                    case 2:
                        result = HouseApi2.getInstance().fetchAttention(pageNum + "", "0002");
                        break;
                    case 3:
                        result = HouseApi2.getInstance().fetchAttention(pageNum + "", "0003");
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                // The loading dialog is dismissed before the view check, so it clears even if the
                // view was destroyed meanwhile.
                ToastUtil.dismissLoading();
                if (refreshLayout == null) return;
                // Ends the pull animation whether or not the request succeeded. On failure nothing
                // else changes and the old rows stay.
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    // Replaces collectionData with page 1, dropping entries appended by earlier
                    // load-more calls.
                    collectionData = (UsercenterCollectionNumberBean) result.getData();
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < collectionData.getData().size(); i++) {
                        ids.add(collectionData.getData().get(i).getAttentionId());
                    }
                    attentionIds = CommonUtils.joinList(ids);
                    // pageNum becomes 2 here, which loadHouseList takes to mean a fresh first
                    // page.
                    pageNum += 1;
                    // A page with no entries empties the list of the current tab.
                    if (!TextUtils.isEmpty(attentionIds)) {
                        loadHouseList();
                    } else {
                        switch (houseType) {
                            case 1:
                                newHouses.clear();
                                // A fresh adapter over the emptied list replaces the old one, so
                                // the tab shows no rows.
                                newHouseAdapter = new CollectionNewHouseAdapter(getActivity(), newHouses);
                                lvHouse.setAdapter(newHouseAdapter);
                                break;
                            case 2:
                                secondaryHouses.clear();
                                secondaryHouseAdapter = new CollectionSecondaryHouseAdapter(getActivity(), secondaryHouses);
                                lvHouse.setAdapter(secondaryHouseAdapter);
                                break;
                            case 3:
                                rentHouses.clear();
                                rentHouseAdapter = new CollectionRentHouseAdapter(getActivity(), rentHouses);
                                lvHouse.setAdapter(rentHouseAdapter);
                                break;
                        }
                    }
                }
            }
        });
    }

    private void loadMoreCollections() {
        // Unlike loadCollectionList, it shows no loading dialog and keeps pageNum, so it requests
        // the page after the last one fetched.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                switch (houseType) {
                    case 1:
                        result = HouseApi2.getInstance().fetchAttention(pageNum + "", "0009");
                        break;
                    case 2:
                        result = HouseApi2.getInstance().fetchAttention(pageNum + "", "0002");
                        break;
                    case 3:
                        result = HouseApi2.getInstance().fetchAttention(pageNum + "", "0003");
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                if (refreshLayout == null) return;
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    UsercenterCollectionNumberBean more = (UsercenterCollectionNumberBean) result.getData();
                    // An empty page leaves pageNum unchanged, so another pull asks for the same
                    // page again. The toast says everything has loaded.
                    if (more.getData().size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < more.getData().size(); i++) {
                            ids.add(more.getData().get(i).getAttentionId());
                        }
                        // Only this page's ids go to loadHouseList, whose rows are appended to the
                        // existing ones.
                        attentionIds = CommonUtils.joinList(ids);
                        // collectionData is still null if no first page has succeeded yet.
                        if (collectionData == null) {
                            collectionData = more;
                        } else {
                            // Appending keeps collectionData in fetch order, which the item click
                            // and delete handlers index into.
                            collectionData.getData().addAll(more.getData());
                        }
                        // Example: after the first page pageNum is 2. This call fetched page 2 and
                        // moves pageNum to 3, so loadHouseList appends instead of clearing.
                        pageNum += 1;
                        loadHouseList();
                    }
                }
            }
        });
    }

    private void loadHouseList() {
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                switch (houseType) {
                    case 1:
                        result = HouseApi2.getInstance().fetchHousePriceResources(attentionIds);
                        break;
                    case 2:
                        result = HouseApi2.getInstance().getOldHouseList2(attentionIds);
                        break;
                    case 3:
                        result = HouseApi2.getInstance().getRentHouseList(attentionIds);
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // lvHouse is null once the view was unbound while the request ran.
                if (lvHouse == null) return;
                if (result.validate()) {
                    // pageNum has already been advanced, so 2 means the first page
                    switch (houseType) {
                        case 1:
                            CollectionNewHouseBean newHouse = (CollectionNewHouseBean) result.getData();
                            List<CollectionNewHouseBean.DataBean> newlist = new ArrayList<>();
                            for (int i = 0; i < newHouse.getData().size(); i++) {
                                // New-house records without a ResidentialInfoFrontName are
                                // dropped, so newHouses can hold fewer rows than collectionData
                                // has entries.
                                if (!TextUtils.isEmpty(newHouse.getData().get(i).getResidentialInfoFrontName())) {
                                    newlist.add(newHouse.getData().get(i));
                                }
                            }
                            if (pageNum == 2) {
                                newHouses.clear();
                                newHouses.addAll(newlist);
                            } else {
                                newHouses.addAll(newlist);
                            }
                            // Each load builds a new adapter over the shared list and sets it on
                            // lvHouse, replacing the previous one.
                            newHouseAdapter = new CollectionNewHouseAdapter(getActivity(), newHouses);
                            lvHouse.setAdapter(newHouseAdapter);
                            break;
                        case 2:
                            // The cast is unchecked; element types are checked only when rows are
                            // read.
                            List<OldHouseCenterBean> oldHouses = (List<OldHouseCenterBean>) result.getData();
                            if (pageNum == 2) {
                                secondaryHouses.clear();
                                secondaryHouses.addAll(oldHouses);
                            } else {
                                secondaryHouses.addAll(oldHouses);
                            }
                            secondaryHouseAdapter = new CollectionSecondaryHouseAdapter(getActivity(), secondaryHouses);
                            lvHouse.setAdapter(secondaryHouseAdapter);
                            break;
                        case 3:
                            List<RentHouseCenterBean> rentHouseCenters = (List<RentHouseCenterBean>) result.getData();
                            if (pageNum == 2) {
                                rentHouses.clear();
                                rentHouses.addAll(rentHouseCenters);
                            } else {
                                rentHouses.addAll(rentHouseCenters);
                            }
                            rentHouseAdapter = new CollectionRentHouseAdapter(getActivity(), rentHouses);
                            lvHouse.setAdapter(rentHouseAdapter);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Deletes the attention ids in deleteIds for the current tab's category code, then reloads
     * from page 1 on success.
     */
    private void deleteSelected() {
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                switch (houseType) {
                    case 1:
                        result = HouseApi2.getInstance().batchDeleteAttentions(deleteIds, "0009");
                        break;
                    case 2:
                        result = HouseApi2.getInstance().batchDeleteAttentions(deleteIds, "0002");
                        break;
                    case 3:
                        result = HouseApi2.getInstance().batchDeleteAttentions(deleteIds, "0003");
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // Like the load callbacks, this skips all UI work if the view was unbound during
                // the request.
                if (refreshLayout == null) return;
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    // The result is read as an Integer. 0 shows the failure toast; any other value
                    // shows the success toast and reloads the list.
                    if ((Integer) result.getData() == 0) {
                        ToastUtil.showToast("删除失败");
                    } else {
                        ToastUtil.showToast("删除成功");
                        loadCollectionList();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields, which the null checks in the delayed runnables and
        // request callbacks rely on.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_new_house, R.id.tv_secondary_house, R.id.tv_rent_house, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new_house:
                // While cbDelete is selected, a toast asks the user to cancel the delete first,
                // and the tab stays as it is.
                if (MyCollectionActivity.cbDelete.isSelected()) {
                    ToastUtil.showToast("请取消删除操作后重试");
                } else {
                    // The active tab's text is #1B6BD2 and the inactive tabs' text is #CECECE. The
                    // middle tab changes its plain background color, while the outer tabs swap
                    // drawables.
                    tvNewHouse.setTextColor(Color.parseColor("#1B6BD2"));
                    tvSecondaryHouse.setTextColor(Color.parseColor("#CECECE"));
                    tvRentHouse.setTextColor(Color.parseColor("#CECECE"));
                    tvNewHouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_press));
                    tvSecondaryHouse.setBackgroundColor(getResources().getColor(R.color.white));
                    tvRentHouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_default));
                    // houseType is set before loadCollectionList, whose background request reads
                    // it.
                    houseType = 1;
                    loadCollectionList();
                }
                break;
            case R.id.tv_secondary_house:
                if (MyCollectionActivity.cbDelete.isSelected()) {
                    ToastUtil.showToast("请取消删除操作后重试");
                } else {
                    tvNewHouse.setTextColor(Color.parseColor("#CECECE"));
                    tvSecondaryHouse.setTextColor(Color.parseColor("#1B6BD2"));
                    tvRentHouse.setTextColor(Color.parseColor("#CECECE"));
                    tvNewHouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_default));
                    tvSecondaryHouse.setBackgroundColor(Color.parseColor("#F4F9FF"));
                    tvRentHouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_default));
                    // Same order as the first tab: set the type, then reload from page 1.
                    houseType = 2;
                    loadCollectionList();
                }
                break;
            case R.id.tv_rent_house:
                if (MyCollectionActivity.cbDelete.isSelected()) {
                    ToastUtil.showToast("请取消删除操作后重试");
                } else {
                    tvNewHouse.setTextColor(Color.parseColor("#CECECE"));
                    tvSecondaryHouse.setTextColor(Color.parseColor("#CECECE"));
                    tvRentHouse.setTextColor(Color.parseColor("#1B6BD2"));
                    tvNewHouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_default));
                    tvSecondaryHouse.setBackgroundColor(getResources().getColor(R.color.white));
                    tvRentHouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_press));
                    houseType = 3;
                    loadCollectionList();
                }
                break;
            case R.id.tv_delete:
                // Rebuilt from the adapters' checkedStates on each delete click.
                selectedIds.clear();
                switch (houseType) {
                    case 1:
                        // Checked row i is entry i of newHouses, whose id is the attention id.
                        for (int i = 0; i < newHouseAdapter.checkedStates.size(); i++) {
                            if (newHouseAdapter.checkedStates.get(i)) {
                                selectedIds.add(String.valueOf(newHouses.get(i).getId()));
                            }
                        }
                        break;
                    case 2:
                        // The null check covers a tab whose adapter was never built. Row i is
                        // paired with collectionData entry i.
                        for (int i = 0; secondaryHouseAdapter != null && i < secondaryHouseAdapter.checkedStates.size(); i++) {
                            if (secondaryHouseAdapter.checkedStates.get(i)) {
                                selectedIds.add(collectionData.getData().get(i).getAttentionId());
                            }
                        }
                        break;
                    case 3:
                        // Same pairing as the secondary tab: checked row i takes the attention id
                        // of collectionData entry i.
                        for (int i = 0; rentHouseAdapter != null && i < rentHouseAdapter.checkedStates.size(); i++) {
                            if (rentHouseAdapter.checkedStates.get(i)) {
                                selectedIds.add(collectionData.getData().get(i).getAttentionId());
                            }
                        }
                        break;
                }
                // An empty joined string means no row was checked, and a toast asks the user to
                // check items first.
                deleteIds = CommonUtils.joinList(selectedIds);
                if (TextUtils.isEmpty(deleteIds)) {
                    ToastUtil.showToast("请勾选后重试");
                } else {
                    // deleteSelected runs in the background. The select-mode reset below happens
                    // at once, without waiting for the result.
                    deleteSelected();
                    MyCollectionActivity.cbDelete.setSelected(false);
                    // Leaves select mode in this fragment and in the sibling collection fragments
                    // through their static adapters and bottom layouts. The ones without a null
                    // check must already exist.
                    MyCollectionCommunityFragment.collectionAdapter.setSelectMode(false);
                    MyCollectionCommunityFragment.bottomLayout.setVisibility(View.GONE);
                    if (secondaryHouseAdapter != null) {
                        secondaryHouseAdapter.setSelectMode(false);
                    }
                    if (rentHouseAdapter != null) {
                        rentHouseAdapter.setSelectMode(false);
                    }
                    newHouseAdapter.setSelectMode(false);
                    bottomBar.setVisibility(View.GONE);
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
                }
                break;
        }
    }
}
