/*
 * Shows either collected forum posts (tab 1) or followed forum sections (tab 2) in one refreshable
 * list, with paging and batch deletion. Loading runs in two chained background steps. First,
 * loadFirstPage or loadNextPage fetches a page of attention records and joins their attention ids.
 * Then loadForumList fetches the details for those ids and either replaces or extends the current
 * tab's list. The shared page counter decides which. Deleting sends the checked ids in one batch,
 * turns off selection mode on this and the sibling collection fragments, and reloads from page 1.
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
import com.mirodex.adapter.CollectionPostAdapter;
import com.mirodex.adapter.ForumFollowAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.ForumFollowBean;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.bean.UsercenterCollectionNumberBean;
import com.mirodex.ui.activity.ForumPlateListActivity;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.activity.MyCollectionActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionForumFragment extends BaseFragment {
    @Bind(R.id.tv_post)
    TextView tvPost;
    @Bind(R.id.tv_section)
    TextView tvSection;
    @Bind(R.id.lv_forum)
    ListView lvForum;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.tv_delete)
    TextView tvDelete;

    // 1 = collected posts, 2 = followed sections
    private int tabType = 1;
    /**
     * Number of the next attention page to request. loadFirstPage resets it to 1, and it goes up
     * by one after a successful first fetch or a non-empty next fetch, so it is 2 right after a
     * first load.
     */
    private int page = 1;
    /**
     * Ids from the most recently fetched page only, joined by CommonUtils.joinList; loadForumList
     * asks for details of exactly these.
     */
    private String attentionIds = "";
    /**
     * Holds the adapter from the latest posts load, or one over the still empty list before it.
     */
    public static CollectionPostAdapter forumAdapter;
    /**
     * Static like forumAdapter and bottomLayout, so one value is shared by every instance of the
     * fragment. It stays null until a sections load builds one, which is why onClick checks it for
     * null.
     */
    public static ForumFollowAdapter plateAdapter;
    /**
     * Each adapter is rebuilt over this same list instance, so the rows are cleared and refilled
     * rather than the list being replaced.
     */
    private List<ForumFollowBean> forumFollows = new ArrayList<>();
    private List<ForumFollowBean> plateFollows = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Set by onClick just before deleteSelected starts; the background delete reads it from this
     * field.
     */
    private String deleteIds = "";
    public static RelativeLayout bottomLayout;
    /**
     * Holds every page fetched since the first.
     */
    private UsercenterCollectionNumberBean collectionData;


    /**
     * Arguments are an empty bundle; all state starts from field defaults.
     */
    public static MyCollectionForumFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectionForumFragment fragment = new MyCollectionForumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_collection_forum, null);
        // Binding fills the five @Bind fields. rl_bottom is not among them, so it is looked up by
        // hand afterwards.
        ButterKnife.bind(this, view);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Gives the static field a value before any load, over the still empty posts list. lvForum
        // itself gets no adapter until loadForumList runs or a first page comes back empty.
        forumAdapter = new CollectionPostAdapter(getActivity(), forumFollows);
        lvForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the row list of whichever tab tabType currently names.
                switch (tabType) {
                    case 1:
                        // Only the thread id is filled in, and the detail screen receives this
                        // partial bean under EXTRA_POST.
                        ForumBean post = new ForumBean();
                        post.setTid(forumFollows.get(position).getTid());
                        Intent intent = new Intent(getActivity(), ForumPostsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, post);
                        intent.putExtras(bundle);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        break;
                    case 2:
                        Intent jump = new Intent(getActivity(), ForumPlateListActivity.class);
                        Bundle postPlate = new Bundle();
                        // Likewise only the section's fid is set; it is passed under the key
                        // "forum_plate".
                        ForumSecMenuBean plate = new ForumSecMenuBean();
                        plate.setFid(plateFollows.get(position).getFid());
                        postPlate.putParcelable("forum_plate", plate);
                        jump.putExtras(postPlate);
                        CommonUtils.startActivityIntentSlide(getActivity(), jump);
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
        // The first load starts here, because initData does nothing.
        loadFirstPage();

        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0, DensityUtil.dip2px(getActivity(), 20.0F));
        header.initWithString("Loading");

        // The same header view serves as both the pull-down header and the pull-up footer.
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Loading starts one second after the gesture. If the view was destroyed
                // meanwhile, unbind has nulled refreshLayout and the runnable returns without
                // loading.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadNextPage();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadFirstPage();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Resets paging and fetches the first attention page for the current tab. On success it stores
     * that page as collectionData, records its ids, moves page on and hands off to loadForumList.
     * Example: page is 1, so "1" is requested; afterwards page is 2, which tells loadForumList to
     * replace the list instead of appending.
     */
    private void loadFirstPage() {
        page = 1;
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                switch (tabType) {
                    case 1:
                        // The two tabs differ only in the code string passed; both request the
                        // same page number.
                        result = HouseApi2.getInstance().fetchAttention(page + "", "00041");
                        break;
                    case 2:
                        result = HouseApi2.getInstance().fetchAttention(page + "", "00042");
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // The loading dialog is dismissed before this check, so it is not left showing
                // when the view is already gone.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    // Replaces any earlier pages, so onClick's position-to-id lookup starts again
                    // from this page.
                    collectionData = (UsercenterCollectionNumberBean) result.getData();
                    List<String> ids = new ArrayList<String>();
                    for (int i = 0; i < collectionData.getData().size(); i++) {
                        String attentionId = collectionData.getData().get(i).getAttentionId();
                        ids.add(attentionId);
                    }
                    attentionIds = CommonUtils.joinList(ids);
                    // Incremented even when the page is empty, so a next-page request after that
                    // asks for page 2.
                    page++;
                    // An empty first page skips the detail request and empties the current tab's
                    // list.
                    if (!TextUtils.isEmpty(attentionIds)) {
                        loadForumList();
                    } else if (tabType == 1) {
                        forumFollows.clear();
                        forumAdapter = new CollectionPostAdapter(getActivity(), forumFollows);
                        lvForum.setAdapter(forumAdapter);
                    } else {
                        plateFollows.clear();
                        plateAdapter = new ForumFollowAdapter(getActivity(), plateFollows);
                        lvForum.setAdapter(plateAdapter);
                    }
                }
            }
        });
    }

    /**
     * Fetches attention page number page for the current tab, with no loading dialog. If the page
     * has rows, they are appended to collectionData and their details are loaded. Example: after a
     * first load page is 2, so "2" is requested. On a non-empty reply page becomes 3 and
     * loadForumList appends. An empty reply leaves page unchanged and shows an "all loaded" toast.
     */
    private void loadNextPage() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                switch (tabType) {
                    case 1:
                        result = HouseApi2.getInstance().fetchAttention(page + "", "00041");
                        break;
                    case 2:
                        result = HouseApi2.getInstance().fetchAttention(page + "", "00042");
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    UsercenterCollectionNumberBean more = (UsercenterCollectionNumberBean) result.getData();
                    if (more.getData().size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        List<String> ids = new ArrayList<String>();
                        for (int i = 0; i < more.getData().size(); i++) {
                            String attentionId = more.getData().get(i).getAttentionId();
                            ids.add(attentionId);
                        }
                        attentionIds = CommonUtils.joinList(ids);
                        // collectionData is null only if no first page has succeeded yet; this
                        // page then becomes the start.
                        if (collectionData == null) {
                            collectionData = more;
                        } else {
                            // Keeps every fetched record, so onClick can look up attention ids by
                            // checked position past the first page.
                            collectionData.getData().addAll(more.getData());
                        }
                        page++;
                        loadForumList();
                    }
                }
            }
        });
    }

    /**
     * Fetches details for the ids in attentionIds: thread details on tab 1, section details on tab
     * 2. Callers have already increased page, so it equals 2 only right after a first-page load.
     */
    private void loadForumList() {
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                switch (tabType) {
                    case 1:
                        result = HouseApi2.getInstance().getMyThemeList(attentionIds);
                        break;
                    case 2:
                        result = HouseApi2.getInstance().getForumList(attentionIds);
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // Tests lvForum rather than refreshLayout; unbind nulls both at once.
                if (lvForum == null) {
                    return;
                }
                if (result.validate()) {
                    // page == 2 means the first page was just loaded, so the list is replaced
                    switch (tabType) {
                        case 1:
                            List<ForumFollowBean> topics = (List<ForumFollowBean>) result.getData();
                            if (page == 2) {
                                forumFollows.clear();
                                forumFollows.addAll(topics);
                            } else {
                                forumFollows.addAll(topics);
                            }
                            // A fresh adapter is built over the whole row list and set on lvForum.
                            // This keeps the static field pointing at the adapter whose checked
                            // states onClick reads.
                            forumAdapter = new CollectionPostAdapter(getActivity(), forumFollows);
                            lvForum.setAdapter(forumAdapter);
                            break;
                        case 2:
                            List<ForumFollowBean> plates = (List<ForumFollowBean>) result.getData();
                            if (page == 2) {
                                plateFollows.clear();
                                plateFollows.addAll(plates);
                            } else {
                                plateFollows.addAll(plates);
                            }
                            plateAdapter = new ForumFollowAdapter(getActivity(), plateFollows);
                            lvForum.setAdapter(plateAdapter);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sends deleteIds in one batch, with the code string for the current tab. The reply data is an
     * int: 0 shows a failure toast, and any other value shows a success toast and reloads from
     * page 1. That reload rebuilds collectionData and the list.
     */
    private void deleteSelected() {
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                switch (tabType) {
                    case 1:
                        result = HouseApi2.getInstance().batchDeleteAttentions(deleteIds, "00041");
                        break;
                    case 2:
                        result = HouseApi2.getInstance().batchDeleteAttentions(deleteIds, "00042");
                        break;

                }
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    // The data object is cast to int, so success is decided only by zero versus
                    // non-zero.
                    int resultCode = (int) result.getData();
                    if (resultCode == 0) {
                        ToastUtil.showToast("删除失败");
                    } else {
                        ToastUtil.showToast("删除成功");
                        loadFirstPage();
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. Pending callbacks test refreshLayout or lvForum to detect this.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_post, R.id.tv_section, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Cleared first so that ids from an earlier attempt are not sent again.
                selectedIds.clear();
                switch (tabType) {
                    case 1:
                        // Checked position i is mapped to entry i of collectionData, which holds
                        // every page fetched.
                        for (int i = 0; i < forumAdapter.checkedStates.size(); i++) {
                            boolean isChecked = forumAdapter.checkedStates.get(i);
                            if (isChecked) {
                                String attentionId = collectionData.getData().get(i).getAttentionId();
                                selectedIds.add(attentionId);
                            }
                        }
                        break;
                    case 2:
                        // Still null if the sections tab has never finished a load.
                        if (plateAdapter == null) {
                            break;
                        }
                        for (int i = 0; i < plateAdapter.checkedStates.size(); i++) {
                            boolean isChecked = plateAdapter.checkedStates.get(i);
                            if (isChecked) {
                                String attentionId = collectionData.getData().get(i).getAttentionId();
                                selectedIds.add(attentionId);
                            }
                        }
                        break;
                }
                // An empty join means nothing was checked, so no request is sent and a toast asks
                // the user to check items first.
                deleteIds = CommonUtils.joinList(selectedIds);
                if (TextUtils.isEmpty(deleteIds)) {
                    ToastUtil.showToast("请勾选后重试");
                } else {
                    deleteSelected();
                    // deleteSelected runs in the background, so the reset below happens before its
                    // reply arrives. It clears the activity's delete toggle, turns off selection
                    // mode on the adapters of this and the sibling collection fragments, and hides
                    // their bottom bars.
                    MyCollectionActivity.cbDelete.setSelected(false);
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

                    if (plateAdapter != null) {
                        plateAdapter.setSelectMode(false);
                    }
                    forumAdapter.setSelectMode(false);
                    bottomLayout.setVisibility(View.GONE);

                    MyCollectionMessageFragment.messageAdapter.setSelectMode(false);
                    MyCollectionMessageFragment.bottomLayout.setVisibility(View.GONE);

                    if (MyCollectionDecorationFragment.caseAdapter != null) {
                        MyCollectionDecorationFragment.caseAdapter.setSelectMode(false);
                    }
                    MyCollectionDecorationFragment.shopAdapter.setSelectMode(false);
                    MyCollectionDecorationFragment.bottomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_post:
                // Switching tabs is refused while the activity's delete toggle is selected.
                // Otherwise the two labels swap their colours and backgrounds.
                if (MyCollectionActivity.cbDelete.isSelected()) {
                    ToastUtil.showToast("请取消删除操作后重试");
                } else {
                    tvPost.setTextColor(Color.parseColor("#1B6BD2"));
                    tvSection.setTextColor(Color.parseColor("#CECECE"));
                    tvPost.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_press));
                    tvSection.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_default));
                    // tabType must be set before loadFirstPage, because its background step picks
                    // the code string from it and its callbacks pick which list to fill.
                    tabType = 1;
                    loadFirstPage();
                }
                break;
            case R.id.tv_section:
                // Same guard as the posts tab, with the highlight moved to the sections label.
                if (MyCollectionActivity.cbDelete.isSelected()) {
                    ToastUtil.showToast("请取消删除操作后重试");
                } else {
                    tvPost.setTextColor(Color.parseColor("#CECECE"));
                    tvSection.setTextColor(Color.parseColor("#1B6BD2"));
                    tvPost.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_default));
                    tvSection.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_press));
                    tabType = 2;
                    loadFirstPage();
                }
                break;
        }
    }
}
