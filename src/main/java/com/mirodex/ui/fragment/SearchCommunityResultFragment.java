/*
 * Shows paged community search results for the keyword held in
 * InformationSearchActivity.searchKeyword, reusing the article result layout and its view ids,
 * with a hot-word panel when nothing is found. onCreateView binds the views and registers on the
 * default EventBus, then initViews starts the first-page search and loadHotWords fetches the hot
 * words. Pull-down reruns searchFirstPage and pull-up calls loadNextPage, and the two share
 * currentPage and searchGeneration. A tapped hot word becomes the shared keyword and posts
 * "search_msg", which onEvent answers with a new first-page search. Callbacks check refreshLayout
 * for null because onDestroyView unbinds the views.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.SearchCommunityAdapter;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.MsgHotSearchBean;
import com.mirodex.bean.SearchCommunityListBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.InformationSearchActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;
import com.mirodex.view.widgets.FlowLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchCommunityResultFragment extends Fragment {
    @Bind(R.id.ll_no_search_result_article) LinearLayout llNoSearchResultArticle;
    @Bind(R.id.fl_hot) FlowLayout flHot;
    @Bind(R.id.ll_hot) LinearLayout llHot;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.lv_article)
    ListView lvArticle;

    /**
     * Backing list given to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<SearchCommunityListBean> communities = new ArrayList<SearchCommunityListBean>();
    private List<String> hotWords = new ArrayList<>();
    private SearchCommunityAdapter adapter;
    /**
     * Page the next request asks for: a non-empty first page leaves it at 2, and each non-empty
     * further page adds one, e.g. after pages 1 and 2 it is 3.
     */
    private int currentPage = 1;
    /** Incremented by each first-page search, so next-page results for an older search are dropped. */
    private int searchGeneration = 0;

    public static SearchCommunityResultFragment newInstance() {
        return new SearchCommunityResultFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_article_result, null);
        // Binding must come before initViews, which uses the bound fields; registering here pairs
        // with the unregister in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initViews();

        loadHotWords();
        return view;
    }

    private void initViews() {
        adapter = new SearchCommunityAdapter(getActivity(), communities);
        lvArticle.setAdapter(adapter);
        // The adapter receives the same keyword the search uses, and the first page for that
        // keyword is requested straight away.
        adapter.setKeyword(InformationSearchActivity.searchKeyword);
        searchFirstPage(InformationSearchActivity.searchKeyword);
        lvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                // The detail URL from each item is appended to a fixed host prefix; position
                // indexes communities directly, since no header views are added.
                intent.putExtra("url", "http://mobile-news.example" + communities.get(position).getDetailUrl());
                intent.putExtra("haveTitle", false);
                intent.putExtra("tag", 6);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });

        // One StoreHouseHeader serves as both the pull-down header and the pull-up footer.
        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, DensityUtil.dip2px(getActivity(), 20));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            // pulled up: load the next page
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The load waits one second, by which time the view may be destroyed and
                // refreshLayout nulled by unbind, hence the check inside.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadNextPage(InformationSearchActivity.searchKeyword);
                    }
                }, 1000);
            }

            // pulled down: reload from the first page
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        searchFirstPage(InformationSearchActivity.searchKeyword);
                    }
                }, 1000);
            }
        });
    }

    private void loadHotWords() {
        // Opens a loading indicator that onPostExecute dismisses whatever the result.
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().getHotSearchWords();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // flHot is null once the view is unbound, so a late result touches no views; an
                // invalid result leaves the panel unchanged.
                if (result.validate() && flHot != null) {
                    List<MsgHotSearchBean > data = (List<MsgHotSearchBean>) result.getData();
                    // Names are copied out first, then one styled chip per word is added to the
                    // flow layout.
                    hotWords.clear();
                    for (int i = 0; i < data.size(); i++) {
                        hotWords.add(data.get(i).getName());
                    }
                    for (final String hotWord : hotWords) {
                        TextView textView = new TextView(getActivity());
                        textView.setText(hotWord);
                        textView.setTextSize(12);
                        textView.setTextColor(Color.parseColor("#999999"));
                        textView.setBackgroundResource(R.drawable.shape_history_record_bg);
                        // Padding and margins here are raw pixels, unlike the dp-converted header
                        // padding.
                        textView.setPadding(30, 10, 30, 10);
                        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 10, 10, 10);
                        flHot.addView(textView, params);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The keyword is shared through a static field on the
                                    // activity, so the search started by the event reads it from
                                    // there.
                                    InformationSearchActivity.searchKeyword =new String( hotWord.getBytes("UTF-8"), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // Every registered instance of this fragment and of
                                // SearchArticleResultFragment receives this on the default bus and
                                // restarts its own search.
                                EventBus.getDefault().post(new EventBusBean("search_msg"));
                            }
                        });
                    }
                }
            }
        });
    }

    private void searchFirstPage(final String keyword) {
        ToastUtil.showLoading(getActivity(),"");
        // Paging resets and the generation rises before the task starts, so a next-page load
        // already in flight sees a different generation and drops its result.
        currentPage = 1;
        searchGeneration++;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().searchCommunities(keyword, currentPage + "");
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // The loading indicator closes even when the view is gone; only view updates are
                // skipped.
                if (refreshLayout == null) return;
                // Ends the pull-down animation whether or not the result is valid.
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    List<SearchCommunityListBean> data = (List<SearchCommunityListBean>) result.getData();
                    // On a valid response old results are replaced, so an empty response clears
                    // the list; currentPage advances only when data arrived, otherwise staying at
                    // 1.
                    communities.clear();
                    if (data == null || data.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        communities.addAll(data);
                        currentPage++;
                    }
                    adapter.notifyDataSetChanged();
                    // Empty results hide the list and show the no-result message with the hot-word
                    // panel; any results do the opposite.
                    if (communities.size() == 0) {
                        llNoSearchResultArticle.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        llHot.setVisibility(View.VISIBLE);
                    } else {
                        llNoSearchResultArticle.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        llHot.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void loadNextPage(final String keyword) {
        // Captures the generation at request time, e.g. 5; if a first-page search raises it to 6
        // first, this page is dropped instead of joining the new keyword's list.
        final int generation = searchGeneration;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().searchCommunities(keyword, currentPage + "");
            }

            @Override
            public void onPostExecute() {
                if (refreshLayout == null) return;
                // refreshComplete runs before the generation check, so the pull-up footer stops
                // even when the page is dropped.
                refreshLayout.refreshComplete();
                if (generation != searchGeneration) return;
                if (result.validate()) {
                    List<SearchCommunityListBean> data = (List<SearchCommunityListBean>) result.getData();
                    // An empty page leaves currentPage unchanged, so another pull-up asks for the
                    // same page again.
                    if (data.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        communities.addAll(data);
                        adapter.notifyDataSetChanged();
                        currentPage++;
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(EventBusBean event) {
        if("search_msg".equals(event.getMsg())) {
            // Only "search_msg" is handled; the adapter gets the new keyword before the search
            // resets paging.
            adapter.setKeyword(InformationSearchActivity.searchKeyword);
            searchFirstPage(InformationSearchActivity.searchKeyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that the delayed runnables and task callbacks check;
        // unregistering stops onEvent from reaching this fragment.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
