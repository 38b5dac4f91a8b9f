/*
 * Search screen with a hot-word cloud, a saved history list and a pager of four result fragments.
 * initView binds the views, starts the hot-word request and fills the history list from shared
 * preferences. initExtras then builds four tabs and four fragments in matching order and keeps tab
 * and page in sync. Tapping a hot word or a history row, or pressing search with non-empty text,
 * hides the hot and history panels, shows tabs and pager, stores the keyword in the static
 * searchKeyword field and posts a "search_msg" EventBus event. The keyword travels through that
 * field, not inside the event.
 */
package com.mirodex.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.FragmentListPagerAdapter;
import com.mirodex.adapter.SearchContentAdapter;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;
import com.mirodex.app.SysApplication;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.MsgHotSearchBean;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.ui.fragment.SearchArticleResultFragment;
import com.mirodex.ui.fragment.SearchCommunityResultFragment;
import com.mirodex.ui.fragment.SearchEncyclopediasResultFragment;
import com.mirodex.ui.fragment.SearchQuestionResultFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.ClearEditText;
import com.mirodex.view.widgets.FlowLayout;
import com.mirodex.view.widgets.MyListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InformationSearchActivity extends BaseActivity {
    @Bind(R.id.cet_search)
    ClearEditText cetSearch;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;
    @Bind(R.id.fl_hot)
    FlowLayout flHot;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.mlv_history)
    MyListView mlvHistory;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private ImmersionBar immersionBar;
    /**
     * Names from the hot-search response, appended in response order; each one becomes a clickable
     * chip in flHot.
     */
    private List<String> hotSearchNames = new ArrayList<>();
    /**
     * Replaced in initHistory by the split stored string before the adapter is built, so the
     * adapter receives the loaded entries.
     */
    private List<String> historyList = new ArrayList<>();
    private SearchContentAdapter historyAdapter;
    private SharedPreferences sharedPrefs;
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Public and static so it can be read without a reference to this activity; it is assigned
     * just before every "search_msg" post.
     */
    public static String searchKeyword = null;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_information_search);
        ButterKnife.bind(this);
        initImmersionBar();
        loadHotSearch();
        initHistory();
    }

    /**
     * Uses tablayout and viewpager, so it depends on ButterKnife.bind in initView having run
     * first.
     */
    @Override
    protected void initExtras(Bundle extras) {
        super.initExtras(extras);
        tablayout.addTab(tablayout.newTab().setText("文章"));
        tablayout.addTab(tablayout.newTab().setText("社区"));
        tablayout.addTab(tablayout.newTab().setText("问答"));
        tablayout.addTab(tablayout.newTab().setText("百科"));
        // The fragments are added below in the same order as the tab texts, so tab position i
        // shows page i, and the adapter is notified once all four are in.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), this, fragments);
        viewpager.setAdapter(pagerAdapter);
        fragments.add(SearchArticleResultFragment.newInstance());
        fragments.add(SearchCommunityResultFragment.newInstance());
        fragments.add(SearchQuestionResultFragment.newInstance());
        fragments.add(SearchEncyclopediasResultFragment.newInstance());
        pagerAdapter.notifyDataSetChanged();
        // Selecting or reselecting a tab scrolls the pager to the same index with animation.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition(), true);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setScrollPosition only moves the tab indicator without selecting the tab, so
                // paging does not fire onTabSelected back into the pager.
                tablayout.setScrollPosition(position, 0, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initHistory() {
        // History is one comma-separated string under "searchHistory"; a missing or empty value
        // leaves historyList as the empty list created at its declaration.
        sharedPrefs = SysApplication.getAppContext().getSharedPreferences("ihicu.cof", MODE_PRIVATE);
        String string = sharedPrefs.getString("searchHistory", "");
        if (!TextUtils.isEmpty(string)) {
            List<String> list = new ArrayList<>();
            // Java's split drops trailing empty strings, so a stored "c,b,a," yields the three
            // entries c, b and a.
            String[] split = string.split(",");
            for (String str : split) {
                list.add(str);
            }
            historyList = list;
        }
        historyAdapter = new SearchContentAdapter(this, historyList);
        mlvHistory.setAdapter(historyAdapter);
        // A history row runs the same search as the search button but does not write to the saved
        // history again.
        mlvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                llHot.setVisibility(View.GONE);
                llHistory.setVisibility(View.GONE);
                tablayout.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.VISIBLE);
                try {
                    // The UTF-8 round trip gives back the same text; the catch exists because this
                    // String constructor declares UnsupportedEncodingException.
                    searchKeyword = new String(historyList.get(position).getBytes("UTF-8"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventBusBean("search_msg"));
            }
        });
    }

    private void initImmersionBar() {
        // Kept in a field so onDestroy can release it.
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    private void loadHotSearch() {
        // The progress toast is dismissed first thing in onPostExecute, whatever the result.
        ToastUtil.showLoading(this, "");
        // The result field is shared between the two callbacks: it is filled in doInBackground and
        // read in onPostExecute.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Only the network call happens here. All view work waits for onPostExecute.
                result = ApiClient.getInstance().getHotSearchWords();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // When validate fails, nothing is added and the hot-word area stays empty.
                if (result.validate()) {
                    List<MsgHotSearchBean> data = (List<MsgHotSearchBean>) result.getData();
                    for (int i = 0; i < data.size(); i++) {
                        hotSearchNames.add(data.get(i).getName());
                    }
                    for (final String name : hotSearchNames) {
                        // One chip per name. The text size of 12 is in sp, but the padding and the
                        // margins below are raw pixels, so chips look smaller on denser screens.
                        final TextView textView = new TextView(InformationSearchActivity.this);
                        textView.setText(name);
                        textView.setTextSize(12);
                        textView.setTextColor(Color.parseColor("#999999"));
                        textView.setBackgroundResource(R.drawable.shape_history_record_bg);
                        textView.setPadding(30, 10, 30, 10);
                        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 10, 10, 10);
                        // 通过代码将View添加进去
                        flHot.addView(textView, layoutParams);
                        // The listener captures its own final name, so each chip searches for its
                        // own word.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                llHot.setVisibility(View.GONE);
                                llHistory.setVisibility(View.GONE);
                                tablayout.setVisibility(View.VISIBLE);
                                viewpager.setVisibility(View.VISIBLE);
                                try {
                                    searchKeyword = new String(name.getBytes("UTF-8"), "UTF-8");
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

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.tv_search:
                llHot.setVisibility(View.GONE);
                llHistory.setVisibility(View.GONE);
                // The new keyword is prepended: with "b,a," stored and "c" typed, the saved value
                // becomes "c,b,a,". It is saved only if the text is non-empty and "c" is not
                // already a whole entry.
                String res = sharedPrefs.getString("searchHistory", "");
                // The new value is built before the checks below but is only written when they
                // pass.
                StringBuilder saveResult = new StringBuilder(cetSearch.getText().toString()).append("," + res);
                // A keyword that contains a comma is saved as is, but on the next load it splits
                // into several history entries.
                if (!TextUtils.isEmpty(cetSearch.getText().toString()) && !("," + res).contains("," + cetSearch.getText().toString() + ",")) {
                    SharedPreferences.Editor ed = sharedPrefs.edit();
                    ed.putString("searchHistory", saveResult.toString());
                    // commit writes synchronously, so the value is on disk before the search event
                    // is posted.
                    ed.commit();
                }
                // The on-screen history list is not touched here; a newly saved entry appears only
                // when initHistory next reads the preferences.
                if (!cetSearch.getText().toString().equals("")) {
                    tablayout.setVisibility(View.VISIBLE);
                    viewpager.setVisibility(View.VISIBLE);
                    try {
                        searchKeyword = new String(cetSearch.getText().toString().getBytes("UTF-8"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new EventBusBean("search_msg"));
                }
                break;
            case R.id.iv_delete:
                SharedPreferences.Editor ed = sharedPrefs.edit();
                // clear removes every key in this preferences file, not only "searchHistory".
                ed.clear();
                ed.commit();
                // historyList is cleared in place rather than replaced because it is the list that
                // was handed to historyAdapter.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked so destroy runs only if initImmersionBar had created the bar.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
