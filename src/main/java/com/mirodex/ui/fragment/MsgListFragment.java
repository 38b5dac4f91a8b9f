/*
 * Shows one channel of the news section as a list whose header holds two banner carousels, a
 * rolling quick-news strip, a topic grid and two swappable slot panels, with pull-to-refresh and
 * load-more paging underneath. initViews builds the header, the topic grid and the adapters.
 * initListeners reads the "id" argument into channelId, decides which slots, banner and ask button
 * to show, and then starts the quick-news, banner and first-page loads. Every load runs in a
 * BackgroundTask and updates views in onPostExecute. Channel 7 swaps the news list for a two-level
 * encyclopedia menu. channelId, pageIndex and newsList are the state that the refresh, load-more
 * and click handlers share.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.ChannelNewsFlowsAdapter;
import com.mirodex.adapter.EncyclopediaCategoryAdapter;
import com.mirodex.adapter.EncyclopediasMenuAdapter;
import com.mirodex.adapter.QuestionAdapter;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;
import com.mirodex.bean.AdvertisementBean;
import com.mirodex.bean.ChannelNewsFlowsBean;
import com.mirodex.bean.EncyclopediasBean;
import com.mirodex.bean.InformationBannerBean;
import com.mirodex.bean.QuestionBean;
import com.mirodex.bean.QuickNewsBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.AutoRollLayout;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.refresh.RefreshLayout;
import com.mirodex.view.RollingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯 -子列表
 */
public class MsgListFragment extends BaseFragment implements ChannelNewsFlowsAdapter.ChannelClickListener {

    @Bind(R.id.lv_msg)
    ListView lvMsg;

    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Bind(R.id.lv_menu_first)
    ListView lvMenuFirst;

    @Bind(R.id.lv_menu_second)
    ListView lvMenuSecond;

    @Bind(R.id.ll_encyclopedias)
    LinearLayout llEncyclopedias;

    @Bind(R.id.iv_ask_question)
    ImageView ivAskQuestion;

    private View headerView;//头布局

    private AutoRollLayout adBanner;//广告条

    private AutoRollLayout questionBanner;//话题轮播

    private FrameLayout firstSlot; //第一个插槽

    private FrameLayout secondSlot;//第二个插槽

    private LinearLayout firstContent; //第一个插槽的内容

    private LinearLayout secondContentOne; //第二个插槽的内容

    private LinearLayout secondContentTwo; //第二个插槽的内容

    private RollingView rollingNews;//快讯

    private LinearLayout quickNewsLayout; //快讯

    private GridView questionGrid;//话题列表

    /**
     * Starts as 1 and is overwritten from the "id" argument in initListeners. loadBanners reads
     * this field, while the news loaders receive it as a parameter.
     */
    private int channelId = 1;
    /**
     * This is the next page to request. loadChannelNews resets it to 1 and moves it to 2 after a
     * non-empty first page, and each non-null load-more page then adds one.
     */
    private int pageIndex = 1;

    private ChannelNewsFlowsAdapter newsAdapter;

    /**
     * The adapter is built around this same list instance, so it is cleared and refilled in place
     * and followed by notifyDataSetChanged rather than being replaced.
     */
    private List<ChannelNewsFlowsBean> newsList = new ArrayList<>();

    private EncyclopediasMenuAdapter menuAdapter;

    private List<EncyclopediasBean.FirCatDataBean> categoryList = new ArrayList<>();

    /**
     * The grid positions index this list directly, so the item order here is the order of the
     * tiles.
     */
    private List<QuestionBean> questionList = new ArrayList<>();


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_msg_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // A header inflated with a null parent carries no layout params, so list-compatible ones
        // are made here and attached before the header is added.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerView = View.inflate(getActivity(), R.layout.header_msg_new_homepage, null);
        adBanner = (AutoRollLayout) headerView.findViewById(R.id.arl_ad);
        questionBanner = (AutoRollLayout) headerView.findViewById(R.id.arl_question);
        firstSlot = (FrameLayout) headerView.findViewById(R.id.framelayout);
        firstContent = (LinearLayout) headerView.findViewById(R.id.linearlayout);
        secondSlot = (FrameLayout) headerView.findViewById(R.id.framelayout_two);
        secondContentOne = (LinearLayout) headerView.findViewById(R.id.linear_one);
        secondContentTwo = (LinearLayout) headerView.findViewById(R.id.linear_two);
        rollingNews = (RollingView) headerView.findViewById(R.id.rv_news);
        quickNewsLayout = (LinearLayout) headerView.findViewById(R.id.ll_quick_news);
        questionGrid = (GridView) headerView.findViewById(R.id.grid_view);
        // 初始化插槽
        firstSlot.removeAllViews();
        firstSlot.addView(firstContent);
        secondSlot.removeAllViews();
        secondSlot.addView(secondContentOne);
        // 初始化话题列表
        questionList.add(new QuestionBean("买房", R.mipmap.icon_new_house, "https://news.m.housing.example/wenda/buy"));
        questionList.add(new QuestionBean("卖房", R.mipmap.icon_second_hand, "https://news.m.housing.example/wenda/sell"));
        questionList.add(new QuestionBean("租房", R.mipmap.icon_rental, "https://news.m.housing.example/wenda/zufang"));
        questionList.add(new QuestionBean("装修", R.mipmap.icon_renovation, "https://news.m.housing.example/wenda/zhuangxiu"));
        questionList.add(new QuestionBean("其它", R.mipmap.icon_other, "https://news.m.housing.example/wenda/qita"));
        questionGrid.setAdapter(new QuestionAdapter(getActivity(), questionList));
        questionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("url", questionList.get(position).getDetailsUrl());
                intent.putExtra("haveTitle", false);
                intent.putExtra("tag", 6);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });
        quickNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("url", "http://news.m.housing.example/kx.shtml?");
                intent.putExtra("haveTitle", false);
                intent.putExtra("tag", 6);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });
        // 初始化广告条
        adBanner.setOnPageClickListener(adClickListener);
        adBanner.setAllowAutoRoll(true);
        adBanner.setPointGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);//位置
        adBanner.setPointMargin(0, 0, 0, DensityUtil.dip2px(getActivity(), 20), Gravity.BOTTOM);
        adBanner.setFocusable(true);
        adBanner.setFocusableInTouchMode(true);
        adBanner.requestFocus();
        // 初始化话题轮播图
        questionBanner.setOnPageClickListener(adClickListener);
        questionBanner.setAllowAutoRoll(true);
        questionBanner.setPointGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        questionBanner.setPointMargin(0, 0, 0, DensityUtil.dip2px(getActivity(), 20), Gravity.BOTTOM);
        questionBanner.setFocusable(true);
        questionBanner.setFocusableInTouchMode(true);
        questionBanner.requestFocus();
        // 初始化头布局
        headerView.setLayoutParams(params);
        // The header is added before setAdapter, the order that older ListView versions require.
        lvMsg.addHeaderView(headerView);
        // 百科列表栏
        menuAdapter = new EncyclopediasMenuAdapter(getActivity());
        lvMenuFirst.setAdapter(menuAdapter);
        // 资讯信息流
        newsAdapter = new ChannelNewsFlowsAdapter(getActivity(), newsList, 0);
        // Channel taps inside news items come back through onChannelClick, which switches the tab.
        newsAdapter.setListener(this);
        lvMsg.setAdapter(newsAdapter);
        lvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below the header count belong to the header. Because exactly one
                // header is added, position - 1 is the index into the news data.
                if (position < lvMsg.getHeaderViewsCount()) return;
                // Items of type "collection" open nothing, and every other type opens its detail
                // page.
                boolean isBroad = "collection".equals(newsAdapter.getNews(position - 1).getNewsType());
                if (!isBroad) {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    // A detail URL that already contains "http" is used as is, and otherwise the
                    // site prefix is put in front of the relative path.
                    if (newsList.get(position - 1).getDetailUrl().contains("http")) {
                        intent.putExtra("url", newsList.get(position - 1).getDetailUrl());
                    } else {
                        intent.putExtra("url", "http://news.m.housing.example" + newsList.get(position - 1).getDetailUrl());
                    }
                    intent.putExtra("haveTitle", false);
                    intent.putExtra("tag", 6);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // getInt returns 0 when "id" is missing. In that case the code falls through to the type
        // check and then to the plain-channel branch.
        channelId = getArguments().getInt("id");
        // 获取快讯
        loadQuickNews();
        // Channel 1 shows the ad carousel and the first slot content. Channel 999 shows the topic
        // carousel, the second variant of the second slot and the ask button. Other channels empty
        // the first slot.
        if (channelId == 1) {
            // 获取广告条
            loadBanners();
            // 加载第一个插槽
            firstSlot.removeAllViews();
            firstSlot.addView(firstContent);
            // 加载第二个插槽
            secondSlot.removeAllViews();
            secondSlot.addView(secondContentOne);
            ivAskQuestion.setVisibility(View.GONE);
        } else if (channelId == 999) {
            // 获取话题轮播图
            loadBanners();
            // 加载第一个插槽
            firstSlot.removeAllViews();
            firstSlot.addView(firstContent);
            // 加载第二个插槽
            secondSlot.removeAllViews();
            secondSlot.addView(secondContentTwo);
            ivAskQuestion.setVisibility(View.VISIBLE);
        } else if (getArguments().getInt("type") == 3 && !TextUtils.isEmpty(getArguments().getString("murl"))) {
            // Opens murl directly and moves the tab strip back to index 0. channelId becomes 1,
            // so the load below and later refreshes and load-mores fetch channel 1's news.
            Intent intent = new Intent(getActivity(), DetailsActivity.class);
            intent.putExtra("tag", 4);
            intent.putExtra("url", getArguments().getString("murl"));
            CommonUtils.startActivityIntentSlide(getActivity(), intent);
            MsgFragment.tabLayout.setScrollPosition(0, 0, true);
            channelId = 1;
        } else {
            // 清空第一个插槽
            firstSlot.removeAllViews();
            ivAskQuestion.setVisibility(View.GONE);
        }
        // 设置StoreHouse
        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, DensityUtil.dip2px(getActivity(), 20));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        // 获取信息流
        loadChannelNews(channelId);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // 刷新
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadChannelNews(channelId);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // 加载更多
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadMoreNews(channelId);
                    }
                }, 1000);
            }
        });

    }

    /**
     * 加载栏目信息
     *
     * @param channelId
     */
    private void loadChannelNews(final int channelId) {
        // pageIndex is reset before the task starts, so a refresh always asks for the first page
        // again.
        ToastUtil.showLoading(getActivity(), "");
        pageIndex = 1;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The page number and the channel id are both sent to the API as strings.
                result = ApiClient.getInstance().getChannelNews(pageIndex + "", channelId + "");
            }

            @Override
            public void onPostExecute() {
                // The loading indicator is dismissed even when the view is gone, so it does not
                // stay on screen after the fragment leaves.
                if (refreshLayout == null) {
                    ToastUtil.dismissLoading();
                    return;
                }
                // refreshComplete runs whether or not the result is valid, so a failed load still
                // ends the pull animation.
                refreshLayout.refreshComplete();
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    // For channel 7 the result data is the encyclopedia category tree. The news
                    // list's container is hidden and the two-level menu is shown instead.
                    if (channelId == 7) {
                        final List<EncyclopediasBean> items = (List<EncyclopediasBean>) result.getData();
                        refreshLayout.setVisibility(View.GONE);
                        llEncyclopedias.setVisibility(View.VISIBLE);
                        menuAdapter.setData(items, 1);
                        final EncyclopediaCategoryAdapter categoryAdapter = new EncyclopediaCategoryAdapter(getActivity());
                        lvMenuSecond.setAdapter(categoryAdapter);
                        // The second-level list first shows the children of the first top-level
                        // entry.
                        categoryList = items.get(0).getFirCatData();
                        categoryAdapter.setCategories(categoryList);
                        YoYo.with(Techniques.FadeIn)
                                .duration(700)
                                .playOn(lvMenuSecond);
                        // The listener is replaced on each reload so that it closes over the
                        // latest items. Only the rows currently laid out are reset, and then the
                        // tapped row is marked selected.
                        lvMenuFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                categoryList = items.get(position).getFirCatData();
                                categoryAdapter.setCategories(categoryList);
                                for (int i = 0; i < lvMenuFirst.getChildCount(); i++) {
                                    TextView tvName = (TextView) lvMenuFirst.getChildAt(i)
                                            .findViewById(R.id.tv_name);
                                    View vLine = lvMenuFirst.getChildAt(i)
                                            .findViewById(R.id.v_line);
                                    tvName.setSelected(false);
                                    vLine.setVisibility(View.GONE);
                                }
                                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                View vLine = view.findViewById(R.id.v_line);
                                tvName.setSelected(true);
                                vLine.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.FadeInRight)
                                        .duration(700)
                                        .playOn(lvMenuSecond);
                            }
                        });
                    } else {
                        List<ChannelNewsFlowsBean> list = (List<ChannelNewsFlowsBean>) result.getData();
                        refreshLayout.setVisibility(View.VISIBLE);
                        llEncyclopedias.setVisibility(View.GONE);
                        // An empty or null page leaves newsList cleared and hides the refresh
                        // layout. A non-empty page fills the list and moves pageIndex from 1 to 2.
                        newsList.clear();
                        if (list == null || list.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            newsList.addAll(list);
                            newsAdapter.notifyDataSetChanged();
                            pageIndex++;
                        }
                    }
                }
            }
        }
        );
    }

    /**
     * 加载更多栏目信息
     *
     * @param channelId
     */
    private void loadMoreNews(final int channelId) {
        // No loading dialog is shown here, because the footer animation already shows progress.
        new BackgroundTask().execute(new TaskCallback() {
                                         ApiResult result;

                                         @Override
                                         public void doInBackground() {
                                             result = ApiClient.getInstance().getChannelNews(pageIndex + "", channelId + "");
                                         }

                                         @Override
                                         public void onPostExecute() {
                                             // When the view is gone, the method returns before
                                             // refreshComplete, because the layout field is
                                             // already null.
                                             if (refreshLayout == null) return;
                                             refreshLayout.refreshComplete();
                                             if (result.validate()) {
                                                 List<ChannelNewsFlowsBean> list =
                                                         (List<ChannelNewsFlowsBean>) result.getData();
                                                 // Only a null list counts as the end of the data. In
                                                 // that case pageIndex stays where it was, so the
                                                 // next load-more asks for the same page again.
                                                 if (list == null) {
                                                     ToastUtil.showToast("已全部加载!");
                                                 } else {
                                                     newsList.addAll(list);
                                                     newsAdapter.notifyDataSetChanged();
                                                     pageIndex++;
                                                 }
                                             }
                                         }
                                     }
        );
    }

    /**
     * 广告条点击事件
     */
    private AutoRollLayout.OnPageClickListener adClickListener = new AutoRollLayout.OnPageClickListener() {
        @Override
        public void onPageClick(AdvertisementBean item) {
            Intent intent = new Intent(getActivity(), DetailsActivity.class);
            intent.putExtra("url", item.getAppJumpAdvertisementUrl());
            intent.putExtra("haveTitle", false);
            intent.putExtra("browser_processing", true);
            intent.putExtra("tag", 6);
            CommonUtils.startActivityIntentSlide(getActivity(), intent);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The quick-news strip scrolls only while the fragment is resumed, and it is stopped again
        // in onPause.
        rollingNews.startRolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        rollingNews.stopRolling();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and the refreshLayout null checks in the callbacks
        // rely on this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onChannelClick(int channelId) {
        // Tab indexes follow MsgFragment.channelList order. Every entry whose id matches the
        // clicked channel is acted on.
        for (int i = 0; i < MsgFragment.channelList.size(); i++) {
            if (channelId == MsgFragment.channelList.get(i).getId()) {
                MsgFragment.tabLayout.getTabAt(i).select();
            }
        }
    }

    /**
     * 获取最新广告条
     */
    private void loadBanners() {
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The carousel id is chosen from channelId, which is 1 or 999 whenever
                // initListeners calls this method.
                if (channelId == 1) {
                    result = ApiClient.getInstance().getCarouselImages(4624);
                } else {
                    result = ApiClient.getInstance().getCarouselImages(8117);
                }
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    List<InformationBannerBean> newsBannerlist = (List<InformationBannerBean>) result.getData();
                    List<AdvertisementBean> banners = new ArrayList<>();
                    banners.clear();
                    for (int i = 0; i < newsBannerlist.size(); i++) {
                        AdvertisementBean adv = new AdvertisementBean();
                        // Each banner's image URL is the upload prefix plus the item's thumb path,
                        // and its click target is the item's url.
                        adv.setAppAdvertisementUrl("http://upload.housing.example/" + newsBannerlist.get(i).getThumb());
                        adv.setAppJumpAdvertisementUrl(newsBannerlist.get(i).getUrl());
                        banners.add(adv);
                    }
                    // banners is never null at this point. An empty response leaves both carousels
                    // as they were.
                    if (banners != null && !banners.isEmpty()) {
                        // Channel 1 fills the ad carousel and hides the topic one, and any other
                        // channel does the reverse.
                        if (channelId == 1) {
                            adBanner.setVisibility(View.VISIBLE);
                            questionBanner.setVisibility(View.GONE);
                            adBanner.setItems(banners, R.mipmap.ic_banner_index_cur, R.mipmap.ic_banner_index);
                            adBanner.setAllowAutoRoll(true);
                        } else {
                            adBanner.setVisibility(View.GONE);
                            questionBanner.setVisibility(View.VISIBLE);
                            questionBanner.setItems(banners, R.mipmap.ic_banner_index_cur, R.mipmap.ic_banner_index);
                            questionBanner.setAllowAutoRoll(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取快讯列表
     */
    private void loadQuickNews() {
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().getQuickNews();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    List<QuickNewsBean> quickNewsList = (List<QuickNewsBean>) result.getData();
                    // This local list holds only the titles and hides the newsList field, so the
                    // news feed is not changed here.
                    List<String> newsList = new ArrayList<String>();
                    for (int i = 0; i < quickNewsList.size(); i++) {
                        newsList.add(quickNewsList.get(i).getTitle());
                    }
                    // The page size is set to 2, and all titles are then handed to the rolling
                    // view.
                    rollingNews.setPageSize(2);
                    rollingNews.setClickColor(Color.BLACK);
                    rollingNews.setLeftDrawable(R.mipmap.icon_news);
                    rollingNews.setRollingText(newsList);
                    rollingNews.setOnItemClickListener(new RollingView.RollingItemClickListener() {
                        @Override
                        public void onItemClick(TextView tv) {
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("url", "http://news.m.housing.example/kx.shtml?");
                            intent.putExtra("haveTitle", false);
                            intent.putExtra("tag", 6);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.iv_ask_question)
    public void onClick() {
        // A logged-in user goes straight to the ask page. Anyone else goes to login with the
        // ask_question flag set.
        if (AppDataCache.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), DetailsActivity.class);
            intent.putExtra("url", "https://news.m.housing.example/tiwen.shtml");
            intent.putExtra("haveTitle", false);
            intent.putExtra("tag", 6);
            CommonUtils.startActivityIntentSlide(getActivity(), intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
            intent.putExtra("ask_question", true);
            CommonUtils.startActivityIntentSlide(getActivity(), intent);
        }
    }
}
