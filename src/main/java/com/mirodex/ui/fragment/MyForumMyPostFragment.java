/*
 * Shows the current user's forum posts as a paged list, filtered by one of five tabs, and opens a
 * post's detail screen on tap. A tab click or pull-to-refresh reloads page one through
 * loadFirstPage, replacing postList. Pull-up load-more appends the next page through loadNextPage.
 * Both run the same user-posts request in a BackgroundTask and apply the result in onPostExecute.
 * pageNumber, tabType and loadGeneration are shared by both loaders. A generation counter and a
 * page check drop results that are stale, duplicated or arrive after the view is unbound.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.MyForumPostAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.MyForumMyPostListBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class MyForumMyPostFragment extends BaseFragment {
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_graphic)
    TextView tvGraphic;
    @Bind(R.id.tv_diary)
    TextView tvDiary;
    @Bind(R.id.tv_vote)
    TextView tvVote;
    @Bind(R.id.tv_ask)
    TextView tvAsk;
    @Bind(R.id.lv_forum)
    ListView lvForum;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    private MyForumPostAdapter adapter;
    /**
     * The next page to request. It is reset to 1 on every first-page load and advances only when a
     * page's result is applied. For example, after page one loads it is 2, and after one more
     * non-empty page it is 3.
     */
    private int pageNumber = 1;
    /**
     * Only ever set to 1 through 5 by onClick. Each loader maps it to the request's fourth
     * argument, 0 through 4.
     */
    private int tabType = 1;
    /**
     * Cleared and refilled in place, never reassigned. Item clicks index into it by list position.
     */
    private List<MyForumMyPostListBean> postList = new ArrayList<MyForumMyPostListBean>();
    /**
     * Advanced by every first-page load. A load whose value no longer matches is not applied.
     */
    private int loadGeneration;

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static MyForumMyPostFragment newInstance() {
        Bundle args = new Bundle();
        MyForumMyPostFragment fragment = new MyForumMyPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent. ButterKnife.bind fills the @Bind fields, and
        // onDestroyView clears them again.
        View view = inflater.inflate(R.layout.fragment_my_forum_my_post, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View mView) {
        adapter = new MyForumPostAdapter(getActivity(), postList);
        lvForum.setAdapter(adapter);
        // The detail screen receives a new ForumBean that carries only the tapped post's tid,
        // passed as a Parcelable under EXTRA_POST.
        lvForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForumBean bean = new ForumBean();
                bean.setTid(postList.get(position).getTid());
                Intent intent = new Intent(getActivity(), ForumPostsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, bean);
                intent.putExtras(bundle);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Starts the initial page-one load for tab 1 before the pull header is set up.
        loadFirstPage();
        // One StoreHouseHeader instance serves as both the header and the footer view. It gets 20
        // dp of vertical padding converted to pixels.
        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0, DensityUtil.dip2px(getActivity(), 20.0F));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        // onLoadMoreBegin appends the next page and onRefreshBegin reloads page one. Each runs
        // after a 1000 ms delay posted on the refresh layout.
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable can fire after onDestroyView has unbound the fields. A null
                        // refreshLayout means the view is gone, so nothing is loaded.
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
     * Bumping loadGeneration invalidates every load already in flight, first-page or next-page,
     * because each compares its captured value on completion.
     */
    private void loadFirstPage() {
        pageNumber = 1;
        final int generation = ++loadGeneration;
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            int page;

            @Override
            public void doInBackground() {
                // Records which page this request asks for, so onPostExecute can compute the next
                // page from it rather than from a field that may have changed.
                page = pageNumber;
                // Cases 1 to 5 differ only in the last argument, tabType minus one. The page size
                // is fixed at 10.
                switch (tabType) {
                    case 1:
                        result = HouseApi2.getInstance().getUserPosts(AppDataCache.getInstance().getDecodeUserId(), pageNumber, 10, 0);
                        break;
                    case 2:
                        result = HouseApi2.getInstance().getUserPosts(AppDataCache.getInstance().getDecodeUserId(), pageNumber, 10, 1);
                        break;
                    case 3:
                        result = HouseApi2.getInstance().getUserPosts(AppDataCache.getInstance().getDecodeUserId(), pageNumber, 10, 2);
                        break;
                    case 4:
                        result = HouseApi2.getInstance().getUserPosts(AppDataCache.getInstance().getDecodeUserId(), pageNumber, 10, 3);
                        break;
                    case 5:
                        result = HouseApi2.getInstance().getUserPosts(AppDataCache.getInstance().getDecodeUserId(), pageNumber, 10, 4);
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                // The loading indicator is hidden before the staleness check, so it is dismissed
                // even when this result is discarded.
                ToastUtil.dismissLoading();
                // A mismatched generation means a newer first-page load started after this one,
                // for example from a second tab click. Applying this result would show the wrong
                // tab's posts.
                if (refreshLayout == null || generation != loadGeneration) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    List<MyForumMyPostListBean> list = (List<MyForumMyPostListBean>) result.getData();
                    // Page one replaces the whole list rather than appending, so a refresh never
                    // duplicates earlier items.
                    postList.clear();
                    postList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // On a failed result pageNumber stays at 1, and a later load-more asks for
                    // page one again.
                    pageNumber = page + 1;
                }
            }
        });
    }

    /**
     * Appends the page that pageNumber points to, without the loading indicator.
     */
    private void loadNextPage() {
        // Captured without incrementing, so a first-page load started meanwhile makes this append
        // stale, while other next-page loads do not.
        final int generation = loadGeneration;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            int page;

            @Override
            public void doInBackground() {
                page = pageNumber;
                switch (tabType) {
                    case 1:
                        result = HouseApi2.getInstance().getUserPosts(AppDataCache.getInstance().getDecodeUserId(), pageNumber, 10, 0);
                        break;
                    case 2:
                        result = HouseApi2.getInstance().getUserPosts(AppDataCache.getInstance().getDecodeUserId(), pageNumber, 10, 1);
                        break;
                    case 3:
                        result = HouseApi2.getInstance().getUserPosts(AppDataCache.getInstance().getDecodeUserId(), pageNumber, 10, 2);
                        break;
                    case 4:
                        result = HouseApi2.getInstance().getUserPosts(AppDataCache.getInstance().getDecodeUserId(), pageNumber, 10, 3);
                        break;
                    case 5:
                        result = HouseApi2.getInstance().getUserPosts(AppDataCache.getInstance().getDecodeUserId(), pageNumber, 10, 4);
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                if (refreshLayout == null) {
                    return;
                }
                // The pull-up animation is finished even when the result is then ignored.
                refreshLayout.refreshComplete();
                // A result is applied only under three conditions. No first-page load may have
                // started since, no other append may have advanced pageNumber, and the call must
                // have succeeded. For example, two load-mores both read page 3. The first appends
                // and moves pageNumber to 4. The second sees 3 != 4 and is dropped, so page 3 is
                // not appended twice.
                if (generation == loadGeneration && page == pageNumber && result.validate()) {
                    List<MyForumMyPostListBean> list = (List<MyForumMyPostListBean>) result.getData();
                    // An empty page shows a toast and leaves pageNumber unchanged, so the next
                    // pull-up requests the same page again.
                    if (list.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        postList.addAll(list);
                        adapter.notifyDataSetChanged();
                        pageNumber++;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null. Pending runnables and task callbacks detect this through
        // refreshLayout.
        ButterKnife.unbind(this);
    }

    /**
     * Each case gives the chosen tab the highlight text color and the other four a muted color.
     * tvAll and tvAsk switch between press and default shape drawables, while the middle three use
     * plain background colors. Clicking the tab that is already selected still reloads page one.
     */
    @OnClick({R.id.tv_all, R.id.tv_graphic, R.id.tv_diary, R.id.tv_vote, R.id.tv_ask})
    public void onClick(View view) {
        switch (view.getId()) {
            //全部帖子
            case R.id.tv_all:
                tvAll.setTextColor(Color.parseColor("#1B6BD2"));
                tvGraphic.setTextColor(Color.parseColor("#CECECE"));
                tvDiary.setTextColor(Color.parseColor("#CECECE"));
                tvVote.setTextColor(Color.parseColor("#CECECE"));
                tvAsk.setTextColor(Color.parseColor("#CECECE"));
                tvAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_press));
                tvGraphic.setBackgroundColor(getResources().getColor(R.color.white));
                tvDiary.setBackgroundColor(getResources().getColor(R.color.white));
                tvVote.setBackgroundColor(getResources().getColor(R.color.white));
                tvAsk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_default));
                // tabType must be set before loadFirstPage, because the background request reads
                // it to pick the filter.
                tabType = 1;
                loadFirstPage();
                break;
            //图文帖
            case R.id.tv_graphic:
                tvAll.setTextColor(Color.parseColor("#CECECE"));
                tvGraphic.setTextColor(Color.parseColor("#1B6BD2"));
                tvDiary.setTextColor(Color.parseColor("#CECECE"));
                tvVote.setTextColor(Color.parseColor("#CECECE"));
                tvAsk.setTextColor(Color.parseColor("#CECECE"));
                tvAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_default));
                tvGraphic.setBackgroundColor(Color.parseColor("#F4F9FF"));
                tvDiary.setBackgroundColor(getResources().getColor(R.color.white));
                tvVote.setBackgroundColor(getResources().getColor(R.color.white));
                tvAsk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_default));
                tabType = 2;
                loadFirstPage();
                break;
            //日记
            case R.id.tv_diary:
                tvAll.setTextColor(Color.parseColor("#CECECE"));
                tvGraphic.setTextColor(Color.parseColor("#CECECE"));
                tvDiary.setTextColor(Color.parseColor("#1B6BD2"));
                tvVote.setTextColor(Color.parseColor("#CECECE"));
                tvAsk.setTextColor(Color.parseColor("#CECECE"));
                tvAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_default));
                tvGraphic.setBackgroundColor(getResources().getColor(R.color.white));
                tvDiary.setBackgroundColor(Color.parseColor("#F4F9FF"));
                tvVote.setBackgroundColor(getResources().getColor(R.color.white));
                tvAsk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_default));
                tabType = 3;
                loadFirstPage();
                break;
            //投票
            case R.id.tv_vote:
                tvAll.setTextColor(Color.parseColor("#CECECE"));
                tvGraphic.setTextColor(Color.parseColor("#CECECE"));
                tvDiary.setTextColor(Color.parseColor("#CECECE"));
                tvVote.setTextColor(Color.parseColor("#1B6BD2"));
                tvAsk.setTextColor(Color.parseColor("#CECECE"));
                tvAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_default));
                tvGraphic.setBackgroundColor(getResources().getColor(R.color.white));
                tvDiary.setBackgroundColor(getResources().getColor(R.color.white));
                tvVote.setBackgroundColor(Color.parseColor("#F4F9FF"));
                tvAsk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_default));
                tabType = 4;
                loadFirstPage();
                break;
            //问答
            case R.id.tv_ask:
                tvAll.setTextColor(Color.parseColor("#CECECE"));
                tvGraphic.setTextColor(Color.parseColor("#CECECE"));
                tvDiary.setTextColor(Color.parseColor("#CECECE"));
                tvVote.setTextColor(Color.parseColor("#CECECE"));
                tvAsk.setTextColor(Color.parseColor("#1B6BD2"));
                tvAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_default));
                tvGraphic.setBackgroundColor(getResources().getColor(R.color.white));
                tvDiary.setBackgroundColor(getResources().getColor(R.color.white));
                tvVote.setBackgroundColor(getResources().getColor(R.color.white));
                tvAsk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_press));
                tabType = 5;
                loadFirstPage();
                break;
        }
    }
}
