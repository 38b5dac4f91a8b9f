/*
 * Shows the user's collected messages as a paged list with pull-to-refresh, load-more and batch
 * delete. Loading takes two steps: fetchAttentionZx returns a page of attention records whose ids
 * are joined into attentionIds, then fetchBriefs turns those ids into the rows the adapter shows.
 * pageIndex drives both steps: it is the page to request next, and when it equals 2 inside
 * loadMessages it marks a first page, so the list is replaced rather than appended. Deleting maps
 * the adapter's checked positions onto collectionNumberBean entries, sends their ids, and reloads
 * from page one on success. Each network call runs in a BackgroundTask and touches views only in
 * onPostExecute.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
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
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.R;
import com.mirodex.adapter.CollectionMessageAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CollectionMessageBean;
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

/**
 * 我的收藏-消息
 */
public class MyCollectionMessageFragment extends BaseFragment {
    @Bind(R.id.lv_message)
    ListView lvMessage;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Static so that onClick and sibling collection fragments can reach the adapter; it is
     * replaced each time initViews runs.
     */
    public static CollectionMessageAdapter messageAdapter;
    /**
     * The page number sent on the next attention fetch; it starts at 1 and advances only after a
     * valid, non-empty response.
     */
    private int pageIndex=1;
    /**
     * Holds the attention ids of the most recently fetched page only, joined by
     * CommonUtils.joinList; loadMessages reads it in its background step.
     */
    private String attentionIds ="";
    private List<CollectionMessageBean> messages=new ArrayList<>();
    /**
     * Static so that the delete flow can hide it; it is reassigned on every createView.
     */
    public static RelativeLayout bottomLayout;
    /**
     * Holds every page fetched since the first. onClick maps checked positions onto its entries.
     */
    private UsercenterCollectionNumberBean collectionNumberBean;
    /**
     * A reused buffer that onClick clears before collecting ids.
     */
    private List<String> selectedIds=new ArrayList<>();
    /**
     * The joined form of selectedIds, which deleteSelected reads in its background step.
     */
    private String deleteIds="";
    public static MyCollectionMessageFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectionMessageFragment fragment = new MyCollectionMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(R.layout.fragment_my_collection_message,null);
        ButterKnife.bind(this, view);
        // rl_bottom is not among the bound fields, so it is looked up by hand after binding.
        bottomLayout=(RelativeLayout) view.findViewById(R.id.rl_bottom);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // The adapter wraps the same messages list that the loaders change, so
        // notifyDataSetChanged is enough to show new rows.
        messageAdapter=new CollectionMessageAdapter(getActivity(),messages);
        lvMessage.setAdapter(messageAdapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), DetailsActivity.class);
                // The row position indexes messages directly, which holds because the adapter is
                // built on that list.
                intent.putExtra("url",messages.get(position).getMurl());
                intent.putExtra("tag", 6);
                intent.putExtra("haveTitle", false);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Starts the first load before the header is built; the refresh handler below only serves
        // later gestures.
        loadFirstPage();
        final StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0,DensityUtil.dip2px(getActivity(), 20.0F));
        header.initWithString("Loading");
        // One header instance serves as both the header view and the footer view.
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // The load waits one second, and by then unbind may have nulled refreshLayout, so
                // the check comes before loading.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(refreshLayout==null) return;
                        loadNextPage();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(refreshLayout==null) return;
                        loadFirstPage();
                    }
                }, 1000);
            }
        });
    }
    private void loadFirstPage() {
        // Resets paging so that this response counts as page one.
        pageIndex=1;
        ToastUtil.showLoading(getActivity(),"");
        BackgroundTask task=new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;
            @Override
            public void doInBackground() {
                result=HouseApi2.getInstance().fetchAttentionZx(pageIndex+"","0005");
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // The loading indicator is dismissed before this check, so it does not stay up
                // when the view is gone.
                if(refreshLayout==null) return;
                refreshLayout.refreshComplete();
                if(result.validate()){
                    collectionNumberBean=(UsercenterCollectionNumberBean) result.getData();
                    List<String> list=new ArrayList<String>();
                    for(int i=0;i<collectionNumberBean.getData().size();i++){
                        list.add(collectionNumberBean.getData().get(i).getAttentionId());
                    }
                    // For example, records with ids a and b are joined into one string, while an
                    // empty page gives an empty string, and then the list is cleared instead of
                    // calling fetchBriefs.
                    attentionIds= CommonUtils.joinList(list);
                    // Incremented before loadMessages runs, so page one reaches it with pageIndex
                    // 2.
                    pageIndex++;
                    if(!TextUtils.isEmpty(attentionIds)){
                        loadMessages();
                    }else{
                        messages.clear();
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    private void loadNextPage(){
        BackgroundTask task=new BackgroundTask();
       task.execute(new TaskCallback() {
           ApiResult result;
           @Override
           public void doInBackground() {
               result=HouseApi2.getInstance().fetchAttentionZx(pageIndex+"","0005");
           }

           @Override
           public void onPostExecute() {
               if(refreshLayout==null) return;
               refreshLayout.refreshComplete();
               if(result.validate()){
                   UsercenterCollectionNumberBean more=(UsercenterCollectionNumberBean) result.getData();
                   // An empty page means there are no more records; pageIndex stays the same, so
                   // the next pull asks for the same page again.
                   if(more.getData().size()==0){
                       ToastUtil.showToast("已全部加载!");
                   }else{
                       List<String> list=new ArrayList<String>();
                       for(int i=0;i<more.getData().size();i++){
                           list.add(more.getData().get(i).getAttentionId());
                       }
                       // Only this page's ids go to fetchBriefs; the earlier rows already in
                       // messages are kept.
                       attentionIds= CommonUtils.joinList(list);
                       if(collectionNumberBean==null){
                           collectionNumberBean=more;
                       }else{
                           // onClick indexes this list with the adapter's checked positions, so
                           // pages are appended in the order they are loaded.
                           collectionNumberBean.getData().addAll(more.getData());
                       }
                       // After page n is appended, pageIndex is n+1, which is never 2 for n of 2
                       // or more, so loadMessages appends.
                       pageIndex++;
                       loadMessages();
                   }
               }
           }
       });
    }

    private void deleteSelected(){
        ToastUtil.showLoading(getActivity(),"");
        BackgroundTask task=new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;
            @Override
            public void doInBackground() {
                // onClick builds deleteIds just before it starts this task.
                result=HouseApi2.getInstance().batchDeleteAttentions(deleteIds,"0005");
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if(refreshLayout==null) return;
                refreshLayout.refreshComplete();
                if(result.validate()){
                    // The data is treated as a count: zero reports failure, and any other value
                    // reloads from page one, which clears and refills the list.
                    if((int)result.getData()==0){
                        ToastUtil.showToast("删除失败");
                    }else{
                        ToastUtil.showToast("删除成功");
                        loadFirstPage();
                    }
                }
            }
        });
    }

    private void loadMessages(){
        ToastUtil.showLoading(getActivity(),"");
        BackgroundTask task=new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;
            @Override
            public void doInBackground() {
                // attentionIds holds only the ids of the page just fetched.
                result=HouseApi2.getInstance().fetchBriefs(attentionIds);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if(result.validate()){
                    List<CollectionMessageBean>newDatas=(List<CollectionMessageBean>)result.getData();
                    // For example, after loadFirstPage pageIndex is 2 and the list is replaced,
                    // while after loadNextPage fetches page 2 pageIndex is 3 and the rows are
                    // appended.
                    if(pageIndex == 2){
                        messages.clear();
                        messages.addAll(newDatas);
                    }else{
                        messages.addAll(newDatas);
                    }
                    messageAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and the refreshLayout null checks in pending callbacks
        // detect exactly that.
        ButterKnife.unbind(this);
    }
    @OnClick(R.id.tv_delete)
    public void onClick() {
        selectedIds.clear();
        // Position i of checkedStates is taken as position i of collectionNumberBean's records.
        for(int i=0;i<messageAdapter.checkedStates.size();i++){
            if(messageAdapter.checkedStates.get(i)==true){
                selectedIds.add(collectionNumberBean.getData().get(i).getAttentionId());
            }
        }
        deleteIds= CommonUtils.joinList(selectedIds);
        // Nothing checked gives an empty joined string, so only a prompt is shown and no request
        // is made.
        if(TextUtils.isEmpty(deleteIds)){
            ToastUtil.showToast("请勾选后重试");
        }else{
            // The request runs in the background while selection mode is switched off at once,
            // without waiting for the result.
            deleteSelected();
            // Selection mode spans the collection screen's tabs, so each sibling fragment's static
            // adapters leave select mode and their bottom bars are hidden; the adapters behind
            // null checks are skipped when they have not been created.
            MyCollectionActivity.cbDelete.setSelected(false);
            MyCollectionCommunityFragment.collectionAdapter.setSelectMode(false);
            MyCollectionCommunityFragment.bottomLayout.setVisibility(View.GONE);
            if(MyCollectionHouseSourceFragment.secondaryHouseAdapter!=null)
                 MyCollectionHouseSourceFragment.secondaryHouseAdapter.setSelectMode(false);
            if(MyCollectionHouseSourceFragment.rentHouseAdapter!=null)
                  MyCollectionHouseSourceFragment.rentHouseAdapter.setSelectMode(false);
            MyCollectionHouseSourceFragment.newHouseAdapter.setSelectMode(false);
            MyCollectionHouseSourceFragment.bottomBar.setVisibility(View.GONE);
            if(MyCollectionForumFragment.plateAdapter!=null)
                MyCollectionForumFragment.plateAdapter.setSelectMode(false);
            MyCollectionForumFragment.forumAdapter.setSelectMode(false);
            MyCollectionForumFragment.bottomLayout.setVisibility(View.GONE);
            messageAdapter.setSelectMode(false);
            bottomLayout.setVisibility(View.GONE);
            if(MyCollectionDecorationFragment.caseAdapter!=null)
                MyCollectionDecorationFragment.caseAdapter.setSelectMode(false);
            MyCollectionDecorationFragment.shopAdapter.setSelectMode(false);
            MyCollectionDecorationFragment.bottomLayout.setVisibility(View.GONE);
        }
    }
}
