/*
 * Shows paged question search results for the static InformationSearchActivity.searchKeyword. A
 * refresh reloads page one, a load-more appends the next page, and hot words appear when nothing
 * is found. loadFirstPage resets pageIndex and clears the list, while loadMorePage appends and
 * advances pageIndex. Both call ApiClient.searchQuestions in doInBackground and touch views in
 * onPostExecute only while refreshLayout is still bound. loadGeneration lets a first-page load
 * invalidate a load-more still in flight, and a "search_msg" event from a hot-word tap starts a
 * new first-page load.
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
import com.mirodex.adapter.SearchQuestionAdapter;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.MsgHotSearchBean;
import com.mirodex.bean.SearchQuestionBean;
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

public class SearchQuestionResultFragment extends Fragment {

    @Bind(R.id.ll_no_search_result_article)
    LinearLayout llNoSearchResultArticle;
    @Bind(R.id.fl_hot)
    FlowLayout flHot;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.lv_article)
    ListView lvArticle;

    private SearchQuestionAdapter adapter;
    /**
     * Next page number to request. It starts at 1 and rises by one after each non-empty page: page
     * 1 with results makes it 2, the next load-more asks for "2" and makes it 3. An empty page
     * leaves it unchanged.
     */
    private int pageIndex = 1;
    /**
     * Counts first-page loads. loadMorePage records the count when it starts and drops its result
     * if the count has changed, so a stale page is never appended to a fresh list.
     */
    private int loadGeneration;

    /**
     * Backing list given to the adapter. Loads change it in place and then call
     * notifyDataSetChanged.
     */
    private List<SearchQuestionBean> questionList = new ArrayList<>();
    private List<String> hotSearchWords = new ArrayList<>();

    public static SearchQuestionResultFragment newInstance() {
        return new SearchQuestionResultFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_article_result, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, since EventBus refuses to register the same
        // subscriber twice.
        EventBus.getDefault().register(this);

        setupListView();
        loadHotSearches();
        return view;
    }

    private void setupListView() {
        adapter = new SearchQuestionAdapter(getActivity(), questionList);
        lvArticle.setAdapter(adapter);
        adapter.setKeyword(InformationSearchActivity.searchKeyword);
        loadFirstPage(InformationSearchActivity.searchKeyword);
        lvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                // The detail URL is built from the item's tid. position maps straight to
                // questionList because no header rows are added to lvArticle here.
                intent.putExtra("url", "http://articles.example/" + questionList.get(position).getTid() + ".html");
                intent.putExtra("haveTitle", false);
                intent.putExtra("tag", 6);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });

        // One StoreHouseHeader instance serves as both header and footer. It draws the text
        // "Loading" in main_blue, with 20 passed through DensityUtil.dip2px as top and bottom
        // padding.
        final StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, DensityUtil.dip2px(getActivity(), 20));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout ptrFrameLayout) {
                // Loading starts one second after the pull. The view may be destroyed by then, and
                // after unbind a null refreshLayout makes the runnable do nothing.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadMorePage(InformationSearchActivity.searchKeyword);
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Same one-second delay and destroyed-view check before reloading from page 1.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadFirstPage(InformationSearchActivity.searchKeyword);
                    }
                }, 1000);
            }
        });
    }

    //加载搜索热词
    private void loadHotSearches() {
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

                // Builds one chip per hot word in flHot, skipped if the view is gone. Tapping a
                // chip stores the word as the static keyword and posts "search_msg", which reloads
                // this fragment and any other subscriber.
                if (result.validate() && flHot != null) {
                    List<MsgHotSearchBean> list = (List<MsgHotSearchBean>) result.getData();
                    hotSearchWords.clear();
                    for (int i = 0; i < list.size(); i++) {
                        hotSearchWords.add(list.get(i).getName());
                    }
                    for (final String hotWord : hotSearchWords) {
                        TextView textView = new TextView(getActivity());
                        textView.setText(hotWord);
                        textView.setTextSize(12);
                        textView.setTextColor(Color.parseColor("#999999"));
                        textView.setBackgroundResource(R.drawable.shape_history_record_bg);
                        textView.setPadding(30, 10, 30, 10);
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10, 10, 10, 10);
                        flHot.addView(textView, lp);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The UTF-8 round trip yields a string equal to hotWord. UTF-8
                                    // support is mandatory in Java, so the catch is not expected
                                    // to run.
                                    InformationSearchActivity.searchKeyword = new String(hotWord.getBytes("UTF-8"), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                EventBus.getDefault().post(new EventBusBean("search_msg"));
                            }
                        });
                    }
                }
            }
        });
    }



    private void loadFirstPage(final String keyword) {
        // Only first-page loads show the loading dialog; load-more relies on the refresh footer.
        ToastUtil.showLoading(getActivity(), "");
        pageIndex = 1;
        // Raising the generation here makes any load-more started earlier discard its result when
        // it returns.
        loadGeneration++;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().searchQuestions(keyword, "" + pageIndex);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // refreshLayout is null once the view is unbound, so late responses stop here
                // after the dialog has been dismissed.
                if (refreshLayout == null) {
                    return;
                }
                // Ends the refresh indicator whether or not the result is valid. An invalid result
                // leaves the current list in place.
                refreshLayout.refreshComplete();

                if (result.validate()) {
                    List<SearchQuestionBean> list = (List<SearchQuestionBean>) result.getData();
                    // The old items are cleared before the new page is checked, so a null or empty
                    // response leaves the list empty.
                    questionList.clear();
                    if (list == null || list.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        questionList.addAll(list);
                        pageIndex += 1;
                    }
                    adapter.notifyDataSetChanged();
                    // With items, the list is shown and the no-result panel and hot words are
                    // hidden. With none, for example a search that returns zero questions, the
                    // panel and hot words are shown instead.
                    if (questionList.size() != 0) {
                        llNoSearchResultArticle.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        llHot.setVisibility(View.GONE);
                    } else {
                        llNoSearchResultArticle.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        llHot.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void loadMorePage(final String keyword) {
        // Captured at start and compared in onPostExecute. For example, if 3 is captured and a
        // hot-word tap has since raised it to 4, this page is dropped.
        final int generation = loadGeneration;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().searchQuestions(keyword, "" + pageIndex);
            }

            @Override
            public void onPostExecute() {
                // A destroyed view or a newer first-page load ends the callback here. In the
                // second case the newer load calls refreshComplete itself.
                if (refreshLayout == null || generation != loadGeneration) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    List<SearchQuestionBean> list = (List<SearchQuestionBean>) result.getData();
                    // An empty page shows a toast saying everything is loaded. pageIndex stays as
                    // it is, so the next load-more asks for the same page again.
                    if (list.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        questionList.addAll(list);
                        adapter.notifyDataSetChanged();
                        pageIndex += 1;
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(EventBusBean eventBusBean) {
        // Only "search_msg" restarts the search, and the adapter gets the new keyword before page
        // 1 is fetched.
        if ("search_msg".equals(eventBusBean.getMsg())) {
            adapter.setKeyword(InformationSearchActivity.searchKeyword);
            loadFirstPage(InformationSearchActivity.searchKeyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delayed runnables and the onPostExecute callbacks test these nulled fields before
        // using any view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
