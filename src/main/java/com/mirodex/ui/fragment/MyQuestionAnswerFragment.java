/*
 * Lists the questions the user has answered, page by page, with pull-down reload and pull-up
 * loading, and opens the forum post of a tapped row. initViews ties the adapter to answerList, and
 * initListeners loads page 1 and attaches the pull handlers. Both loads call getMyAnswers through
 * BackgroundTask and apply the result in onPostExecute. The page field carries the next page
 * between the two loads, and each completion first checks that refreshLayout is still bound.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.HouseQuestionAnswerAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.QuestionAnswerBean;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAnswerFragment extends BaseFragment {

    @Bind(R.id.lv_ask)
    ListView lvAsk;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    /**
     * Next page for loadNextPage; set to 2 after a validated first load and raised only when a
     * later page brings rows.
     */
    private int page = 1;
    private HouseQuestionAnswerAdapter adapter;
    /**
     * Shared with the adapter, so clear and addAll here change what the list shows.
     */
    private List<QuestionAnswerBean> answerList = new ArrayList<>();

    /**
     * Sets an empty arguments bundle; this fragment reads no arguments.
     */
    public static MyQuestionAnswerFragment newInstance() {
        Bundle args = new Bundle();
        MyQuestionAnswerFragment fragment = new MyQuestionAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Uses the question-ask layout, which is why the bound ids are lv_ask and refresh_layout.
        View rootView = inflater.inflate(R.layout.fragment_my_question_ask, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        adapter = new HouseQuestionAnswerAdapter(getActivity(), answerList);
        lvAsk.setAdapter(adapter);

        lvAsk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tid of the tapped row is copied into a new ForumBean, and that bean
                // travels to the detail screen as the EXTRA_POST parcelable.
                ForumBean post = new ForumBean();
                post.setTid(answerList.get(position).getTid());
                Intent intent = new Intent(getActivity(), ForumPostsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, post);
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
        // The first page is requested before the pull handlers are attached; onLoadMoreBegin
        // appends, onRefreshBegin reloads, each after 1000 ms.
        loadFirstPage();

        // One header view serves as both pull header and load-more footer, in the main blue with
        // 20 dp of padding above and below.
        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0, DensityUtil.dip2px(getActivity(), 20.0F));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            loadNextPage();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            loadFirstPage();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Always asks for page 1, held in a final local so the request does not read the page field;
     * page is set only once the reply validates.
     */
    private void loadFirstPage() {
        final int firstPage = 1;
        ToastUtil.showLoading(getActivity(), "");
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getMyAnswers(firstPage + "");
            }

            @Override
            public void onPostExecute() {
                // Dismissed before the null check, so the indicator closes even when the view is
                // gone.
                ToastUtil.dismissLoading();
                // After onDestroyView refreshLayout is null; returning here leaves the list and
                // page untouched.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();

                if (result.validate()) {
                    List<QuestionAnswerBean> list = (List<QuestionAnswerBean>) result.getData();
                    answerList.clear();
                    answerList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // page becomes 2, so the next pull asks for the second page.
                    page = firstPage + 1;
                }
            }
        });
    }

    /**
     * Requests the current page without a loading indicator, reading page on the worker thread.
     */
    private void loadNextPage() {
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getMyAnswers(page + "");
            }

            @Override
            public void onPostExecute() {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.refreshComplete();

                if (result.validate()) {
                    List<QuestionAnswerBean> list = (List<QuestionAnswerBean>) result.getData();
                    // An empty page leaves page as it is: if page 3 returns nothing, the toast
                    // shows and the next pull asks for page 3 again.
                    if (list.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        answerList.addAll(list);
                        adapter.notifyDataSetChanged();
                        page++;
                    }

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvAsk and refreshLayout, which the posted runnables and the task completions test
        // before touching the view.
        ButterKnife.unbind(this);
    }
}
