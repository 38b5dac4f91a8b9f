/*
 * Shows paged forum post search results inside a ForumSearchActivity host, which supplies the
 * search input box and the plate menu. initListeners reads the key and fid from the arguments and
 * runs the first search. search fetches one page on a background task, then on the UI thread
 * either replaces the list (new search) or appends to it (load-more). The key, fid and pageIndex
 * fields are shared by highlighting, load-more and history recording. When a search reports zero
 * posts, the list is hidden and a grid of recommended plates is shown instead.
 */
package com.mirodex.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.ForumSearchResultBean;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.ForumPlateListActivity;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.activity.ForumSearchActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */

public class ForumSearchResultFragment extends BaseFragment{
    private TextView tvTotalCount;     // 提示搜索结果项
    private RelativeLayout rlSearchEmpty;
    private GridView gvRecommend;        // 推荐栏目
    private RefreshLayout refreshLayout;
    private ListView lvSearchResult;

    /**
     * Argument keys written by newInstance and read back in initListeners, so the fragment depends
     * on being created through newInstance.
     */
    public static final String SEARCH_KEY = "search_key";
    public static final String SEARCH_FID = "search_fid";

    private String searchKey;
    private long searchFid;

    /**
     * One-based number of the last requested page; load-more pre-increments it, a failed load-more
     * steps it back, and resetPageIndex sets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Created on the first non-empty result and reused afterwards, so later pages either append to
     * or replace its data.
     */
    private CommonAdapter<ForumSearchResultBean> searchAdapter;
    /**
     * Holds only the most recently fetched page, not the accumulated list.
     */
    private List<ForumSearchResultBean> searchResults;

    public static ForumSearchResultFragment newInstance(String searchKey, long fid) {
        Bundle args = new Bundle();
        args.putString(SEARCH_KEY, searchKey);
        args.putLong(SEARCH_FID, fid);
        ForumSearchResultFragment fragment = new ForumSearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_forum_search_result, container, false);
    }

    @Override
    protected void initViews(View view) {
        tvTotalCount = (TextView) view.findViewById(R.id.tv_totalCount);
        // Starts fully transparent so the count label stays invisible until a search result fades
        // it in.
        tvTotalCount.setAlpha(0);
        rlSearchEmpty = (RelativeLayout) view.findViewById(R.id.rl_search_empty);
        gvRecommend = (GridView) view.findViewById(R.id.gv_recommend);
        setupRecommendGrid();
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        lvSearchResult = (ListView) view.findViewById(R.id.lv_search_result);

        lvSearchResult.setHeaderDividersEnabled(false);
        lvSearchResult.setFooterDividersEnabled(false);
    }

    /**
     * Copies the host's menu list before removing from it, so the host's own list is left intact;
     * the first entry is dropped, e.g. menus [A, B, C] show only B and C.
     */
    private void setupRecommendGrid(){
        ForumSearchActivity activity = (ForumSearchActivity)getActivity();
        final List<ForumSecMenuBean> menus = new ArrayList<>();
        menus.addAll(activity.getMenuList());
        if(menus.size() != 0){
            menus.remove(0);
        }
        CommonAdapter<ForumSecMenuBean> recommendAdapter = new CommonAdapter<ForumSecMenuBean>(getActivity(), menus, R.layout.item_forum_recommend) {
            @Override
            public void convert(ViewHolder holder, ForumSecMenuBean item, int position) {
                TextView tvPlateName = (TextView) holder.findView(R.id.tv_title);
                tvPlateName.setText(item.getName());
            }
        };
        // Tapping a plate opens ForumPlateListActivity with that menu and finishes the search
        // activity, so back does not return to the search screen.
        gvRecommend.setAdapter(recommendAdapter);
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForumSearchActivity activity = (ForumSearchActivity)getActivity();
                Intent it = new Intent(getActivity(), ForumPlateListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("forum_plate", menus.get(position));
                it.putExtras(bundle);
                startActivity(it);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
        final StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        // Adds 20dp of vertical padding, converted to pixels for the current screen density.
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, DensityUtil.dip2px(getActivity(), 20));
        header.initWithString("Loading");
        // The same header instance is installed as both footer and header view.
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        // onLoadMoreBegin asks for the next page after one second. onRefreshBegin sends no request
        // and only calls refreshComplete after one second.
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The pre-increment makes this request ask for the next page;
                        // onPostExecute decrements it again if the response has no data, and the
                        // non-null "load_more" marks this as a load-more.
                        search(searchKey, ++pageIndex, "load_more", searchFid);
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 1000);
            }
        });

        lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds a minimal ForumBean from the result's tid, subject and fid and opens the
                // post detail screen with a slide transition.
                ForumSearchResultBean searchResult = searchAdapter.getData().get(position);
                ForumBean post = new ForumBean();
                post.setTid(searchResult.getTid());
                post.setSubject(searchResult.getSubject());
                post.setFid(searchResult.getFid());
                Intent it = new Intent(getActivity(), ForumPostsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, post);
                it.putExtras(bundle);
                CommonUtils.startActivityIntentSlide(getActivity(), it);
            }
        });
        // Tapping the empty-result area hides the soft keyboard of the window holding the tapped
        // view.
        rlSearchEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // The first search uses the current pageIndex with a null refreshType, so it runs as a new
        // search with a progress dialog.
        Bundle bundle = getArguments();
        searchKey = bundle.getString(SEARCH_KEY);
        searchFid = bundle.getLong(SEARCH_FID);
        search(searchKey, pageIndex, null, searchFid);
    }

    /**
     * Writes the current key into the host's input and places the cursor after its last character;
     * searchKey must be non-null for length().
     */
    private void fillSearchKeyToInput(){
        ForumSearchActivity activity = (ForumSearchActivity)getActivity();
        EditText etSearchInput = activity.getSearchEdit();
        etSearchInput.setText(searchKey);
        etSearchInput.setSelection(searchKey.length());
    }

    /**
     * Sends the key to the server-side search history under the cached user's id on a background
     * thread; the result is ignored.
     */
    private void recordSearchHistory(){
        BackgroundTask bgTask = new BackgroundTask();
        bgTask.execute(new TaskCallback(){
            @Override
            public void doInBackground() {
                String userId = AppDataCache.getInstance().getUser().getUserid();
                HouseApi2.getInstance().addSearchPrint(userId, searchKey, "0004");
            }

            @Override
            public void onPostExecute() {
            }
        });
    }

    /**
     * A null refreshType means a new search: it shows a progress dialog, replaces the list and
     * scrolls to the top. Any non-null value means load-more: no dialog, and results are appended.
     * The key and fid are stored first so highlighting and load-more use the latest search.
     */
    public void search(final String key, final int page, final String refreshType, final long fid){
        this.searchKey = key;
        this.searchFid = fid;
        fillSearchKeyToInput();
        // History is recorded only for new searches, and only when a user is cached.
        if(refreshType == null && AppDataCache.getInstance().getUser() != null){
            recordSearchHistory();
        }
        if(refreshType == null) {
            ToastUtil.showLoading(getActivity(), "正在搜索中···");
        }
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback(){
            private ApiResult apiResult;
            @Override
            public void doInBackground() {
                long startTime = System.currentTimeMillis();
                apiResult = HouseApi2.getInstance().searchPosts(key, page, fid);
                long endTime = System.currentTimeMillis();
                // A load-more that finishes quickly is padded to about one second so the loading
                // footer stays visible, e.g. a 300 ms request sleeps 700 ms; new searches are not
                // padded.
                long requestTime = endTime - startTime;
                if(requestTime < 1000 && refreshType != null) {
                    SystemClock.sleep(1000 - requestTime);
                }
            }

            @Override
            public void onPostExecute() {
                // Null data skips every list update; only the dialog or refresh indicator below is
                // closed. Otherwise data is an array holding the total count at index 0 and the
                // page list at index 1.
                if(apiResult.getData() != null){
                    Object[] data = (Object[])apiResult.getData();
                    int totalCount = (int) data[0];
                    searchResults = (List<ForumSearchResultBean>)data[1];
                    tvTotalCount.setText(String.format("为您搜索出 %d 条帖子", totalCount));
                    // Seven keyframes over 5000 ms give six intervals of about 833 ms: a fade-in,
                    // four intervals fully visible, and a fade-out.
                    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(tvTotalCount, "alpha",0, 1, 1,1, 1, 1, 0);
                    alphaAnim.setDuration(5000);//设置动画时间
                    alphaAnim.start();        // 没有这一句，动画是不会执行的。
                    // A zero total hides the list and shows the empty view with the recommended
                    // plates.
                    if(totalCount == 0){
                        refreshLayout.setVisibility(View.GONE);
                        rlSearchEmpty.setVisibility(View.VISIBLE);
                    }
                    else{
                        refreshLayout.setVisibility(View.VISIBLE);
                        rlSearchEmpty.setVisibility(View.GONE);
                        // The adapter is built once with this page's list; every later response
                        // takes the else branch below.
                        if(searchAdapter == null) {
                            searchAdapter = new CommonAdapter<ForumSearchResultBean>(getActivity(), searchResults, R.layout.item_forum_search_result) {
                                @Override
                                public void convert(ViewHolder holder, ForumSearchResultBean item, int position) {
                                    TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
                                    TextView tvAbstract = (TextView) holder.findView(R.id.tv_content);
                                    CircleImageView imgHead = (CircleImageView)holder.findView(R.id.img_head);
                                    Glide.with(getActivity()).load(item.getAuthorImgUrl()).placeholder(R.mipmap.icon_default_header).into(imgHead);
                                    String title = item.getSubject();
                                    String content = item.getContent();
                                    if (TextUtils.isEmpty(title)) {
                                        tvTitle.setText("");
                                    } else {
                                        tvTitle.setText(highlightKeyword(title));
                                    }
                                    if (TextUtils.isEmpty(content)) {
                                        tvAbstract.setText("");
                                        tvAbstract.setVisibility(View.GONE);
                                    } else {
                                        tvAbstract.setText(highlightKeyword(content));
                                        tvAbstract.setVisibility(View.VISIBLE);
                                    }
                                    holder.setText(R.id.tv_time, item.getDateline());
                                    holder.setText(R.id.tv_username, item.getAuthor());
                                }
                            };
                            lvSearchResult.setAdapter(searchAdapter);
                        }
                        else{
                            if (refreshType != null) {
                                // A load-more that returns no posts shows a completion toast
                                // instead of appending.
                                if (searchResults == null || searchResults.isEmpty()) {
                                    ToastUtil.showToast(getResources().getString(R.string.refresh_compelte));
                                } else {
                                    searchAdapter.getData().addAll(searchResults);
                                    searchAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A new search swaps in the new page and scrolls back to the first
                                // row.
                                searchAdapter.replaceData(searchResults);
                                searchAdapter.notifyDataSetChanged();
                                lvSearchResult.setSelection(0);
                            }
                        }
                    }
                }
                // Each path closes what it opened: refreshComplete for load-more, the progress
                // dialog for a new search.
                if(refreshType != null){
                    refreshLayout.refreshComplete();
                    // Undoing the pre-increment means the next load-more requests the same page
                    // again.
                    if(apiResult.getData() == null) pageIndex--;
                }
                else{
                    ToastUtil.dismissLoading();
                }
            }
        });
    }

    @NonNull
    private SpannableStringBuilder highlightKeyword(String str){
        int highlightColor = Color.parseColor("#1B6BD2");
        List<Integer> list = findKeywordIndexes(str, searchKey);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        for(int indexStarter : list){
            // each occurrence needs its own span object
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), indexStarter, indexStarter + searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Tests every start index against the keyword, clipping the substring at the end of str;
     * overlapping matches all count, e.g. "aaa" with "aa" gives 0 and 1, while index 2 compares
     * only "a". An empty keyword matches at every index.
     */
    private List<Integer> findKeywordIndexes(String str, String keyword){
        List<Integer> arr = new ArrayList<>();
        int keywordLen = keyword.length();
        int strLen = str.length();
        for(int i = 0; i < strLen; i ++){
            if(keyword.equals(str.substring(i, (i + keywordLen >= strLen) ? strLen : (i + keywordLen)))){
                arr.add(i);
            }
        }
        return arr;
    }

    /**
     * 重设pageIndex = 1
     */
    public void resetPageIndex(){
        // search never resets pageIndex itself, so load-more continues from whatever this field
        // holds until it is reset here.
        pageIndex = 1;
    }
}
