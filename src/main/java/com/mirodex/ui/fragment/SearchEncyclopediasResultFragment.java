/*
 * Shows encyclopedia search results for the keyword held in the static
 * InformationSearchActivity.searchKeyword, and offers hot search words when nothing is found.
 * onCreateView binds views, registers with EventBus, then starts two loads, one for hot words and
 * one for results. Each load calls ApiClient in doInBackground and updates views in onPostExecute,
 * and it skips the update once unbind has cleared the fields. Tapping a hot word stores it as the
 * keyword and posts a "search_msg" event, and onEvent answers that event by reloading the results.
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
import com.mirodex.adapter.EncyclopediasSearchAdapter;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;
import com.mirodex.bean.EncyclopediasListBean;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.MsgHotSearchBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.InformationSearchActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.widgets.FlowLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchEncyclopediasResultFragment extends Fragment {

    @Bind(R.id.ll_no_search_result_article)
    LinearLayout llNoSearchResultArticle;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.fl_hot)
    FlowLayout flHot;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;

    private EncyclopediasSearchAdapter adapter;
    /**
     * Names from the last hot-word response, cleared before each refill.
     */
    private List<String> hotSearchWords = new ArrayList<>();

    /**
     * Backing list handed to the adapter. Each result load clears and refills this same list, then
     * calls notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<EncyclopediasListBean> encyclopediasList = new ArrayList<>();

    public static SearchEncyclopediasResultFragment newInstance() {
        return new SearchEncyclopediasResultFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_encyclopedias_result, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. EventBus refuses a second register of the same
        // subscriber, so the two calls must stay matched across view recreation.
        EventBus.getDefault().register(this);
        loadHotSearches();
        setupListView();
        return view;
    }

    private void setupListView() {
        adapter = new EncyclopediasSearchAdapter(getActivity(), encyclopediasList);
        listview.setAdapter(adapter);
        // The keyword comes from a static field, so it is whatever the last search or hot-word tap
        // stored there.
        adapter.setKeyword(InformationSearchActivity.searchKeyword);
        loadSearchResults(InformationSearchActivity.searchKeyword);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                // position indexes encyclopediasList directly, which holds because no header rows
                // are added to the list view here.
                intent.putExtra("url", encyclopediasList.get(position).getUrl());
                intent.putExtra("haveTitle", false);
                intent.putExtra("tag", 4);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);

            }
        });
    }


    //加载搜索的结果
    private void loadSearchResults(final String keyword) {
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().getEncyclopedias(keyword);
            }

            @Override
            public void onPostExecute() {
                // Dismissed before any check, so the dialog closes even when the result is invalid
                // or the view is gone.
                ToastUtil.dismissLoading();

                // listview is null after onDestroyView unbinds, so a response that arrives after
                // the view is destroyed is dropped. An invalid result leaves the previous list and
                // visibility untouched.
                if (result.validate() && listview != null) {
                    List<EncyclopediasListBean> list = (List<EncyclopediasListBean>) result.getData();
                    encyclopediasList.clear();
                    encyclopediasList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // A non-empty result shows the list and hides both the no-result panel and the
                    // hot words. An empty result does the reverse, so the hot words appear only
                    // when nothing was found.
                    if (encyclopediasList.size() != 0) {
                        llNoSearchResultArticle.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        llHot.setVisibility(View.GONE);
                    } else {
                        llNoSearchResultArticle.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        llHot.setVisibility(View.VISIBLE);
                    }
                }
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

                // Same guard as for results: flHot is null once the view is unbound.
                if (result.validate() && flHot != null) {
                    List<MsgHotSearchBean> list = (List<MsgHotSearchBean>) result.getData();
                    hotSearchWords.clear();
                    for (int i = 0; i < list.size(); i++) {
                        hotSearchWords.add(list.get(i).getName());
                    }
                    for (final String hotWord : hotSearchWords) {
                        // Each word becomes a clickable chip. The text size of 12 is in scaled
                        // pixels, while the padding and margins are raw pixels.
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
                                    // Encoding to UTF-8 and decoding back gives a string equal to
                                    // hotWord. Every Java platform must support UTF-8, so the
                                    // catch is not expected to run.
                                    InformationSearchActivity.searchKeyword = new String(hotWord.getBytes("UTF-8"), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // Delivered to every registered EventBusBean subscriber, including
                                // this fragment's onEvent and SearchQuestionResultFragment's, so
                                // both reload with the new keyword.
                                EventBus.getDefault().post(new EventBusBean("search_msg"));
                            }
                        });
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(EventBusBean eventBusBean) {
        // Only "search_msg" triggers a reload. Any other message on EventBusBean is ignored.
        if ("search_msg".equals(eventBusBean.getMsg())) {
            adapter.setKeyword(InformationSearchActivity.searchKeyword);
            loadSearchResults(InformationSearchActivity.searchKeyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, and the background callbacks check for that before
        // touching views. Unregistering stops onEvent from firing while no view exists.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
