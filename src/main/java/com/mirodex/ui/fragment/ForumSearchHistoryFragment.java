/*
 * Shows the logged-in user's forum search history and turns a tapped entry into a search.
 * initListeners captures the cached user and calls loadHistory, which fetches the history in the
 * background and then either creates the list adapter or swaps in the new data. Tapping a row
 * passes its keyword and the host ForumSearchActivity's forum id to showResultFragment. Guests get
 * no request and an empty list.
 */
package com.mirodex.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.SearchHistoryBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.ForumSearchActivity;
import com.mirodex.ui.base.BaseFragment;

import java.util.List;

/**
 * 论坛搜索历史
 */
public class ForumSearchHistoryFragment extends BaseFragment {
    /** 搜索历史列表 */
    private ListView historyList;
    /** 登录后历史纪录 */
    private List<SearchHistoryBean> histories;
    /** 历史纪录适配器 */
    private CommonAdapter<SearchHistoryBean> historyAdapter;
    /** 用户数据 */
    private UserBean user;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_forum_search_history, container, false);
    }

    @Override
    protected void initViews(View view) {
        historyList = (ListView) view.findViewById(R.id.lv_search_history);
    }

    @Override
    protected void initData() {
        //设置Item点击事件
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	((ForumSearchActivity)getActivity()).showResultFragment(histories.get(position).getKeyWord(),((ForumSearchActivity)getActivity()).getForumId());
            }
        });
    }

    @Override
    protected void initListeners() {
        //用户数据
        user = AppDataCache.getInstance().getUser();
        //加载历史纪录
        loadHistory();
    }

    /**
     * 如果为登录状态，加载历史纪录(获取服务器历史纪录并显示)
     */
    @SuppressWarnings("unchecked")
	public void loadHistory() {
        // For guests nothing is requested, and any list already shown stays as it is.
        if (user != null) {
            //如果是已登录状态,加载数据
            new BackgroundTask().execute(new TaskCallback() {
                private ApiResult result;

                @Override
                public void doInBackground() {
                    result = HouseApi2.getInstance().getSearchPrintHistory(user.getUserid(), "0004");
                }

                @Override
                public void onPostExecute() {
                	List<SearchHistoryBean> data = (List<SearchHistoryBean>) result.getData();
                    // A null or empty result leaves the history already shown in place instead of
                    // clearing it.
                    if (data != null&&!data.isEmpty()) {
                        histories = data;
                        // The adapter is built once; later loads hand it the new list with
                        // replaceData and then notify it.
                        if (historyAdapter == null) {
                            historyAdapter = new CommonAdapter<SearchHistoryBean>(
                                    getActivity(),
                                    histories,
                                    R.layout.item_forum_search_histroy) {
                                @Override
                                public void convert(ViewHolder holder,
                                        SearchHistoryBean bean, int position) {
                                    holder.setText(R.id.tv_search_key, bean.getKeyWord());
                                }
                            };
                            historyList.setAdapter(historyAdapter);
                        } else {
                            historyAdapter.replaceData(histories);
                            historyAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } 
    }

    public static ForumSearchHistoryFragment newInstance() {
        return new ForumSearchHistoryFragment();
    }
}
