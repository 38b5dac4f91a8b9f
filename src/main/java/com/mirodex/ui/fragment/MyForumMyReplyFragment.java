/*
 * Shows one of two paged lists in a single ListView, picked by tapping tvPost or tvReply, and
 * opens ForumPostsDetailActivity for a tapped row. tabType selects the tab. loadFirstPage and
 * loadNextPage read it to choose between fetchUserReplies and fetchUserComments on a
 * BackgroundTask, then fill postList or replyList in onPostExecute. Both tabs share pageNo: a
 * first-page load resets it to 1, and each accepted page advances it. RefreshLayout's pull-down
 * and pull-up trigger those loads after one second. The view fields nulled by unbind show that the
 * view is gone.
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
import com.mirodex.adapter.MyForumReplyAdapter;
import com.mirodex.adapter.MyForumReplyReplyAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.ForumMyReplyPostBean;
import com.mirodex.bean.ForumMyReplyReplyBean;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class MyForumMyReplyFragment extends BaseFragment {

    @Bind(R.id.tv_post)
    TextView tvPost;
    @Bind(R.id.tv_reply)
    TextView tvReply;
    @Bind(R.id.lv_forum)
    ListView lvForum;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    /**
     * Page number the next fetch asks for, sent as a decimal string. It is set to 1 by
     * loadFirstPage and incremented after each page that passes validate(). After the first page
     * it is 2, so a load-more asks for page 2.
     */
    private int pageNo = 1;
    /**
     * 1 is the tvPost tab (postList, postAdapter, fetchUserReplies) and 2 is the tvReply tab
     * (replyList, replyAdapter, fetchUserComments). onClick sets it.
     */
    private int tabType = 1;
    private MyForumReplyAdapter postAdapter;
    private MyForumReplyReplyAdapter replyAdapter;
    /**
     * These lists are only cleared and refilled, never reassigned, so the references handed to the
     * adapters in initViews are the ones being updated.
     */
    private List<ForumMyReplyPostBean> postList = new ArrayList<>();
    private List<ForumMyReplyReplyBean> replyList = new ArrayList<>();

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static MyForumMyReplyFragment newInstance() {
        Bundle args = new Bundle();
        MyForumMyReplyFragment fragment = new MyForumMyReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent. ButterKnife.bind then fills the four @Bind
        // fields and wires onClick, so those fields can be used only after this call.
        View view = inflater.inflate(R.layout.fragment_my_forum_my_reply, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Both adapters are created once here. The load callbacks expect them to exist, and the
        // click listener tells the tabs apart by comparing against these instances.
        postAdapter = new MyForumReplyAdapter(getActivity(), postList);
        replyAdapter = new MyForumReplyReplyAdapter(getActivity(), replyList);
        lvForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForumBean forumBean = new ForumBean();
                // position indexes the list whose adapter lvForum currently shows.
                switch (parent.getAdapter() == postAdapter ? 1 : 2){
                    // Example: with the post tab showing, tapping the fourth row gives position 3
                    // and uses postList.get(3).getTid(). Any adapter other than postAdapter falls
                    // to case 2.
                    case 1:forumBean.setTid(postList.get(position).getTid());
                        break;
                    case 2:forumBean.setTid(replyList.get(position).getTid());
                        break;
                }
                // Only the tid is set on the ForumBean passed as EXTRA_POST.
                Intent postsDetailIntent = new Intent(getActivity(), ForumPostsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST,forumBean);
                postsDetailIntent.putExtras(bundle);
                CommonUtils.startActivityIntentSlide(getActivity(),postsDetailIntent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Starts the first fetch for the default tab 1. The header setup below does not wait for
        // it.
        loadFirstPage();

        // One StoreHouseHeader, with 20dp top and bottom padding converted to pixels by dip2px,
        // serves as both the pull-down header and the pull-up footer.
        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0, DensityUtil.dip2px(getActivity(), 20.0F));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The view may be destroyed during the one-second delay. unbind in onDestroyView
                // sets refreshLayout to null, and the check inside run() then skips the load.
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
                // Pull-down uses the same delayed pattern, but reloads from page 1 and replaces
                // the current tab's list.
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

    private void loadFirstPage() {
        // Paging is reset so the background call asks for page 1. type is captured now so the
        // callback can tell whether the tab changed while the request was running.
        pageNo = 1;
        final int type = tabType;
        ToastUtil.showLoading(getActivity(),"");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                switch (type){
                    case 1:result=HouseApi2.getInstance().fetchUserReplies(""+pageNo);
                        break;
                    case 2:result=HouseApi2.getInstance().fetchUserComments(""+pageNo);
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                // The loading indicator is dismissed before the guard, so it closes even when the
                // result is discarded.
                ToastUtil.dismissLoading();
                // Discards the result if the view was destroyed or the user switched tabs since
                // this call. The switch started its own loadFirstPage for the new tab.
                if (refreshLayout == null || type != tabType) return;
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    // tabType equals type here because of the guard above. setAdapter puts this
                    // tab's adapter back on lvForum, which is how a tab switch changes what the
                    // list shows and what the item click listener reads.
                    switch (tabType){
                        case 1:List<ForumMyReplyPostBean> list = (List<ForumMyReplyPostBean>) result.getData();
                            postList.clear();
                            postList.addAll(list);
                            lvForum.setAdapter(postAdapter);
                            postAdapter.notifyDataSetChanged();
                            break;
                        case 2:List<ForumMyReplyReplyBean> list2 = (List<ForumMyReplyReplyBean>) result.getData();
                            replyList.clear();
                            replyList.addAll(list2);
                            lvForum.setAdapter(replyAdapter);
                            replyAdapter.notifyDataSetChanged();
                            break;
                    }
                    // Only a result that passes validate() advances paging, here from 1 to 2. On
                    // failure pageNo stays 1 and the previous list stays on screen.
                    pageNo++;
                }
            }
        });
    }

    private void loadNextPage() {
        // Unlike loadFirstPage, this shows no loading indicator and does not reset pageNo, so it
        // asks for the page after the last accepted one.
        final int type = tabType;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                switch (type){
                    case 1:result=HouseApi2.getInstance().fetchUserReplies(""+pageNo);
                        break;
                    case 2:result=HouseApi2.getInstance().fetchUserComments(""+pageNo);
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                // refreshComplete releases the footer even when the result belongs to the other
                // tab. Only the data update below is skipped when type no longer matches tabType.
                if (refreshLayout == null) return;
                refreshLayout.refreshComplete();
                if (type == tabType && result.validate()) {
                    switch (tabType){
                        case 1:List<ForumMyReplyPostBean> list = (List<ForumMyReplyPostBean>) result.getData();
                            // An empty page leaves the list unchanged and shows a toast instead.
                            // pageNo is still advanced below, so after an empty page 3 the next
                            // pull asks for page 4.
                            if (list.size() == 0) {
                                ToastUtil.showToast("已全部加载!");
                            } else {
                                // Appends after the rows already loaded. Unlike loadFirstPage, it
                                // does not set the adapter again.
                                postList.addAll(list);
                                postAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 2:List<ForumMyReplyReplyBean> list2 = (List<ForumMyReplyReplyBean>) result.getData();
                            if (list2.size() == 0) {
                                ToastUtil.showToast("已全部加载!");
                            } else {
                                replyList.addAll(list2);
                                replyAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                    pageNo++;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls tvPost, tvReply, lvForum and refreshLayout. The null checks in the
        // delayed runnables and in onPostExecute depend on this.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    //顶部Item监听
    @OnClick({R.id.tv_post, R.id.tv_reply})
    public void onClick(View view) {
        // Gives the tapped tab the first colour and press drawable and the other tab the second
        // colour and default drawable, then sets tabType and reloads from page 1. Tapping the tab
        // already active also reloads.
        switch (view.getId()) {
            case R.id.tv_post:
                tvPost.setTextColor(Color.parseColor("#1B6BD2"));
                tvReply.setTextColor(Color.parseColor("#CECECE"));

                tvPost.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_press));
                tvReply.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_default));

                tabType = 1;
                loadFirstPage();
                break;
            case R.id.tv_reply:
                tvPost.setTextColor(Color.parseColor("#CECECE"));
                tvReply.setTextColor(Color.parseColor("#1B6BD2"));

                tvPost.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_new_house_button_default));
                tvReply.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_secondary_house_button_press));

                tabType = 2;
                loadFirstPage();
                break;
        }

    }
}
