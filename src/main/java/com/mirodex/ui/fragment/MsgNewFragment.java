/*
 * Shows a channel-tabbed news feed whose list header holds banners, a rolling quick-news strip and
 * a fixed question grid, with a two-pane category menu in place of the feed for channel 7.
 * Channels come from the server, or from a cached JSON preference when logged out;
 * setupChannelTabs builds the tabs and loads the first channel, loadChannelNews replaces the
 * shared newsFlows list, and loadMoreNews appends to it using the page counter. The current
 * channelId is shared state read by the loaders, the banner choice and the header swaps done in
 * the tab and adapter callbacks. Each loader runs its network call in a BackgroundTask and touches
 * views in onPostExecute, where the two news loaders first check that refreshLayout is still
 * bound. A popup menu also switches this fragment out for sibling fragments held statically by
 * MainActivity.
 */
package com.mirodex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.ChannelNewsFlowsAdapter;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.EncyclopediaCategoryAdapter;
import com.mirodex.adapter.EncyclopediasMenuAdapter;
import com.mirodex.adapter.QuestionAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;
import com.mirodex.bean.AdvertisementBean;
import com.mirodex.bean.ChannelBean;
import com.mirodex.bean.ChannelNewsFlowsBean;
import com.mirodex.bean.EncyclopediasBean;
import com.mirodex.bean.InformationBannerBean;
import com.mirodex.bean.QuestionBean;
import com.mirodex.bean.QuickNewsBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.popup.WindowHelper;
import com.mirodex.ui.activity.AutoRollLayout;
import com.mirodex.ui.activity.ChannelManagementActivity;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.IMDisplayListActivity;
import com.mirodex.ui.activity.InformationSearchActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.utils.refresh.RefreshLayout;
import com.mirodex.view.RollingView;
import com.mirodex.view.SharePopup;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息
 */
public class MsgNewFragment extends Fragment implements ChannelNewsFlowsAdapter.ChannelClickListener{
    /**
     * List header inflated in initHeaderView; once added to lvMsg it takes list position 0, which
     * shifts every news row by one.
     */
    private View headerView;
    private ChannelNewsFlowsAdapter msgAdapter;
    @Bind(R.id.tl_channel)
    TabLayout tlChannel;
    @Bind(R.id.ll_encyclopedias)
    LinearLayout llEncyclopedias;
    @Bind(R.id.lv_menu_first)
    ListView lvMenuFirst;
    @Bind(R.id.lv_menu_second)
    ListView lvMenuSecond;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.iv_ask_question)
    ImageView ivAskQuestion;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.lv_msg)
    ListView lvMsg;

    private RollingView rollingView;
    private AutoRollLayout adRollLayout;
    private AutoRollLayout questionRollLayout;
    private FrameLayout headerFrameLayout;
    private FrameLayout headerFrameLayoutTwo;
    private LinearLayout linearOne;
    private LinearLayout linearTwo;
    private LinearLayout headerLinearLayout;
    private LinearLayout quickNewsLayout;
    private GridView gridView;
    private PopupWindow popupWindow;
    private ImmersionBar immersionBar;

    private ImageView homeImageView;
    private TextView homeTextView;
    private ImageView msgImageView;
    private TextView msgTextView;
    private ImageView userCenterImageView;
    private TextView userCenterTextView;
    private EncyclopediasMenuAdapter firstMenuAdapter;
    /**
     * Second-level categories currently shown in lvMenuSecond; replaced when the channel 7 data
     * arrives and on each first-menu click.
     */
    private List<EncyclopediasBean.FirCatDataBean> encyclopediaCats=new ArrayList<>();

    /**
     * Next page to request. loadChannelNews resets it to 1 and moves it to 2 after a non-empty
     * first page; loadMoreNews moves it on after each non-null page.
     */
    private int page = 1;
    /**
     * Id of the channel whose content is shown. loadBanners reads it inside its background step,
     * so the carousel it fetches follows the value current when that step runs.
     */
    private int channelId = 1;
    /**
     * Set only in onCreateView; onActivityResult reads the user id fresh instead of using this
     * field.
     */
    private String userId = null;
    /**
     * The same list instance handed to msgAdapter; loaders clear and append to it in place and
     * then call notifyDataSetChanged, and the row click handler indexes it directly.
     */
    private List<ChannelNewsFlowsBean> newsFlows = new ArrayList<>();
    /**
     * Order matters: the icon switch and the click switch in showMoreMenu both go by position in
     * this list.
     */
    private List<String> menuTitles = Arrays.asList("消息", "首页", "分享", "我的");
    private List<QuestionBean> questions = new ArrayList<>();
    /**
     * Every tab position selected, in order, seeded with 0 and never trimmed; the link-tab branch
     * of onTabSelected reads its second-to-last entry to return to the previous tab.
     */
    private List<Integer> tabHistory = new ArrayList<>();

    /**
     * Copy of the current channel list, used by onChannelClick to find a tab by id and by the tab
     * listener to read type and murl.
     */
    private List<ChannelBean> channels=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_new, null);
        ButterKnife.bind(this, view);
        // These bottom-navigation views belong to the host activity's layout, so the activity must
        // already contain these ids; the popup menu moves their selected state when it switches
        // fragments.
        homeImageView = (ImageView) getActivity().findViewById(R.id.ivHome);
        msgImageView = (ImageView) getActivity().findViewById(R.id.ivMsg);
        userCenterImageView = (ImageView) getActivity().findViewById(R.id.ivUserCenter);
        homeTextView = (TextView) getActivity().findViewById(R.id.tvHome);
        msgTextView = (TextView) getActivity().findViewById(R.id.tvMsg);
        userCenterTextView = (TextView) getActivity().findViewById(R.id.tvUserCenter);
        // White status bar with dark icons while this fragment shows; popup items 1 and 3 reset it
        // for the other fragments, and onDestroyView releases it.
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Starts empty; it is filled only when news for channel 7 arrives in loadChannelNews.
        firstMenuAdapter=new EncyclopediasMenuAdapter(getActivity());
        lvMenuFirst.setAdapter(firstMenuAdapter);
        // When logged out, userId stays null and the channel list is requested with a null
        // user id.
        if (AppDataCache.getInstance().isLogin()) {
            userId = AppDataCache.getInstance().getDecodeUserId();
        }
        // Seeds the history with the first tab so that the first link-tab selection has somewhere
        // to return to: selecting a link tab at position 3 gives [0, 3], and size-2 points at
        // position 0.
        tabHistory.add(0);
        loadBanners();
        loadQuickNews();
        // The server list is used whenever logged in; the cached preference is used only when
        // logged out and the preference holds a value.
        if (AppDataCache.getInstance().isLogin()||PreferenceUtils.get("channelListStr", null) == null){
            loadChannelList(userId);


        }else {
            String channelListString = PreferenceUtils.get("channelListStr", null);
            List<ChannelBean> channelList = new ArrayList<ChannelBean>();
            try {
                // Only the JSONArray constructor here can throw JSONException, so a malformed
                // string leaves channelList empty.
                JSONArray jsonArray = new JSONArray(channelListString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Cached entries restore only id and name; type and murl are not read, so the
                    // link-tab branch in onTabSelected depends on ChannelBean's own defaults for
                    // them.
                    ChannelBean channel = new ChannelBean();
                    channel.setId(jsonObject.optInt("id"));
                    channel.setName(jsonObject.optString("name"));
                    channelList.add(channel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setupChannelTabs(channelList);
        }
        initHeaderView();

        return view;
    }

    /**
     * Builds the list header, attaches it and msgAdapter to lvMsg, and installs the
     * pull-to-refresh handlers. Each call appends five more entries to questions and adds another
     * header to lvMsg, so it is meant to run once per created view.
     */
    private void initHeaderView() {
        AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView = View.inflate(getActivity(), R.layout.header_msg_new_homepage, null);
        adRollLayout=(AutoRollLayout)headerView.findViewById(R.id.arl_ad);
        questionRollLayout=(AutoRollLayout)headerView.findViewById(R.id.arl_question);
        headerFrameLayout=(FrameLayout)headerView.findViewById(R.id.framelayout);
        headerLinearLayout=(LinearLayout)headerView.findViewById(R.id.linearlayout);
        headerFrameLayoutTwo=(FrameLayout)headerView.findViewById(R.id.framelayout_two);
        linearOne=(LinearLayout)headerView.findViewById(R.id.linear_one);
        linearTwo=(LinearLayout)headerView.findViewById(R.id.linear_two);
        rollingView=(RollingView)headerView.findViewById(R.id.rv_news);
        quickNewsLayout=(LinearLayout)headerView.findViewById(R.id.ll_quick_news);
        gridView=(GridView)headerView.findViewById(R.id.grid_view);
        // Reset both swappable header frames to the channel-1 arrangement: headerLinearLayout in
        // the first frame and linearOne in the second. The tab and channel callbacks repeat this
        // swap, putting linearTwo in the second frame for channel 999 and emptying the first frame
        // for ordinary channels.
        headerFrameLayout.removeAllViews();
        headerFrameLayout.addView(headerLinearLayout);
        headerFrameLayoutTwo.removeAllViews();
        headerFrameLayoutTwo.addView(linearOne);
        //问答数据
        questions.add(new QuestionBean("买房", R.mipmap.icon_new_house, "https://news.m.portal.example/wenda/buy"));
        // Grid positions map one-to-one onto this list, so the click handler below opens
        // questions.get(position) directly.
        questions.add(new QuestionBean("卖房", R.mipmap.icon_second_hand, "https://news.m.portal.example/wenda/sell"));
        questions.add(new QuestionBean("租房", R.mipmap.icon_rental, "https://news.m.portal.example/wenda/zufang"));
        questions.add(new QuestionBean("装修", R.mipmap.icon_renovation, "https://news.m.portal.example/wenda/zhuangxiu"));
        questions.add(new QuestionBean("其它", R.mipmap.icon_other, "https://news.m.portal.example/wenda/qita"));
        gridView.setAdapter(new QuestionAdapter(getActivity(),questions));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("url",questions.get(position).getDetailsUrl());
                intent.putExtra("haveTitle",false);
                intent.putExtra("tag", 6);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });
        // The quick-news strip always opens the same fixed page; it does not depend on which item
        // is showing.
        quickNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("url", "http://news.m.portal.example/kx.shtml?");
                intent.putExtra("haveTitle", false);
                intent.putExtra("tag", 6);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
            }
        });
        // Both roll layouts share pageClickListener; loadBanners makes only one of them visible at
        // a time, depending on channelId.
        adRollLayout.setOnPageClickListener(pageClickListener);
        adRollLayout.setAllowAutoRoll(true);
        adRollLayout.setPointGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        adRollLayout.setPointMargin(0, 0, 0, DensityUtil.dip2px(getActivity(), 20),
                Gravity.BOTTOM);
        adRollLayout.setFocusable(true);
        adRollLayout.setFocusableInTouchMode(true);
        adRollLayout.requestFocus();
        questionRollLayout.setOnPageClickListener(pageClickListener);
        questionRollLayout.setAllowAutoRoll(true);
        questionRollLayout.setPointGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        questionRollLayout.setPointMargin(0, 0, 0, DensityUtil.dip2px(getActivity(), 20),
                Gravity.BOTTOM);
        questionRollLayout.setFocusable(true);
        questionRollLayout.setFocusableInTouchMode(true);
        questionRollLayout.requestFocus();
        headerView.setLayoutParams(headerParams);
        // The header is added before setAdapter, an order ListView requires on Android versions
        // before API 19.
        lvMsg.addHeaderView(headerView);
        msgAdapter = new ChannelNewsFlowsAdapter(getActivity(), newsFlows, 0);
        msgAdapter.setListener(this);
        lvMsg.setAdapter(msgAdapter);
        lvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so news rows start at 1 and index newsFlows at
                // position-1; tapping the third row gives position 3 and newsFlows index 2.
                if (position < 1) {
                    return;
                }
                // Rows whose news type is "collection" do nothing on tap; all others open a
                // details page.
                if (!"collection".equals(msgAdapter.getNews(position-1).getNewsType())) {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    // A detail URL containing "http" anywhere is used as is; any other value is
                    // taken as a path and prefixed with the site's mobile origin.
                    if (newsFlows.get(position-1).getDetailUrl().contains("http")){
                        intent.putExtra("url", newsFlows.get(position-1).getDetailUrl());
                    }else {
                        intent.putExtra("url", "http://news.m.portal.example" + newsFlows.get(position-1).getDetailUrl());
                    }
                    intent.putExtra("haveTitle", false);
                    intent.putExtra("tag", 6);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent);
                }
            }
        });
        // One StoreHouseHeader instance serves as both the pull-down header and the pull-up
        // footer, drawn from the text "Loading" with 20 dp of top and bottom padding.
        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, DensityUtil.dip2px(getActivity(), 20));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts after a 1000 ms delay. The null check matters because
                // ButterKnife.unbind nulls refreshLayout in onDestroyView, so a runnable still
                // pending after the view is gone returns without loading. A pull-down reloads page
                // 1 of the current channel, the banners and the quick news.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadChannelNews(channelId);
                        loadBanners();
                        loadQuickNews();
                    }
                }, 1000);


            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // A pull-up loads the next page after the same delay; loadMoreNews calls
                // refreshComplete to end the footer animation.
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
     * 加载文章列表数据
     */
    private void loadChannelNews(final int id){
        ToastUtil.showLoading(getActivity(), "");
        page = 1;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().getChannelNews(page + "", id + "");

            }

            @Override
            public void onPostExecute() {
                // The dialog is dismissed even when the view is gone, so it does not stay on
                // screen over a destroyed view.
                if (refreshLayout == null) {
                    ToastUtil.dismissLoading();
                    return;
                }
                // refreshComplete runs before the result is checked, so the refresh indicator also
                // stops when the request fails.
                refreshLayout.refreshComplete();
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    // Channel 7's data is read as a list of EncyclopediasBean and shown in
                    // llEncyclopedias in place of the feed; newsFlows and page are left untouched
                    // in this branch.
                    if (id == 7) {
                        final List<EncyclopediasBean> encyclopedias = (List<EncyclopediasBean>) result.getData();
                        refreshLayout.setVisibility(View.GONE);
                        llEncyclopedias.setVisibility(View.VISIBLE);
                        firstMenuAdapter.setData(encyclopedias,1);
                        final EncyclopediaCategoryAdapter categoryAdapter=new EncyclopediaCategoryAdapter(getActivity());
                        lvMenuSecond.setAdapter(categoryAdapter);
                        // The second pane starts with the categories of the first top-level entry.
                        encyclopediaCats = encyclopedias.get(0).getFirCatData();
                        categoryAdapter.setCategories(encyclopediaCats);
                        YoYo.with(Techniques.FadeIn)
                                .duration(700)
                                .playOn(lvMenuSecond);
                        // A new listener replaces the previous one on each load. Its own id
                        // parameter shadows the channel id, and it captures this load's
                        // encyclopedias and categoryAdapter.
                        lvMenuFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                encyclopediaCats=encyclopedias.get(position).getFirCatData();
                                categoryAdapter.setCategories(encyclopediaCats);
                                // getChildCount covers only the rows currently laid out, so this
                                // clears the highlight on the visible rows before the clicked row
                                // is marked.
                                for (int i=0;i<lvMenuFirst.getChildCount();i++){
                                    TextView textView = (TextView) lvMenuFirst.getChildAt(i).findViewById(R.id.tv_name);
                                    View v_line=lvMenuFirst.getChildAt(i).findViewById(R.id.v_line);
                                    textView.setSelected(false);
                                    v_line.setVisibility(View.GONE);
                                }
                                TextView textView = (TextView) view.findViewById(R.id.tv_name);
                                View viewLine=view.findViewById(R.id.v_line);
                                textView.setSelected(true);
                                viewLine.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.FadeInRight)
                                        .duration(700)
                                        .playOn(lvMenuSecond);
                            }
                        });
                    }else {
                        List<ChannelNewsFlowsBean> newsFlowsTemp = (List<ChannelNewsFlowsBean>) result.getData();
                        refreshLayout.setVisibility(View.VISIBLE);
                        llEncyclopedias.setVisibility(View.GONE);
                        // The old feed is cleared before the new page is checked; a null or empty
                        // page hides refreshLayout and leaves page at 1.
                        newsFlows.clear();
                        if (newsFlowsTemp == null || newsFlowsTemp.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            newsFlows.addAll(newsFlowsTemp);
                            msgAdapter.notifyDataSetChanged();
                            // After the first page, page becomes 2, so the next loadMoreNews asks
                            // for page 2.
                            page++;
                        }
                    }
                }


            }
        });

    }

    /**
     * Appends the page held in page for channel id, without a loading dialog. Null data shows the
     * "all loaded" toast and leaves page unchanged; an empty non-null list appends nothing but
     * still moves page on.
     */
    private void loadMoreNews(final int id){
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().getChannelNews(page + "", id + "");

            }

            @Override
            public void onPostExecute() {
                if (refreshLayout == null) return;
                refreshLayout.refreshComplete();
                if (result.validate()) {
                    List<ChannelNewsFlowsBean> newsFlowsTemp = (List<ChannelNewsFlowsBean>) result.getData();
                    if (newsFlowsTemp == null) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        newsFlows.addAll(newsFlowsTemp);
                        msgAdapter.notifyDataSetChanged();
                        page++;
                    }
                }
            }
        });
    }
    /**
     * 刷新速览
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
                    final List<QuickNewsBean> quickNewBeans = (List<QuickNewsBean>) result.getData();
                    List<String> items= new ArrayList();
                    for (int index=0;index<quickNewBeans.size();index++){
                        items.add(quickNewBeans.get(index).getTitle());
                    }
                    rollingView.setPageSize(2);
                    rollingView.setClickColor(Color.BLACK);
                    rollingView.setLeftDrawable(R.mipmap.icon_news);
                    rollingView.setRollingText(items);
                    // Every rolling item opens the same fixed quick-news page; the clicked
                    // TextView is not used.
                    rollingView.setOnItemClickListener(new RollingView.RollingItemClickListener() {
                        @Override
                        public void onItemClick(TextView textView) {
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("url", "http://news.m.portal.example/kx.shtml?");
                            intent.putExtra("haveTitle", false);
                            intent.putExtra("tag", 6);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                    });

                }
            }
        });

    }
    /**
     * 刷新banner
     */
    private void loadBanners() {
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            @Override
            public void doInBackground() {
                if (channelId==1){
                    result = ApiClient.getInstance().getCarouselImages(4624);
                }else {
                    result = ApiClient.getInstance().getCarouselImages(8117);
                }

            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    List<InformationBannerBean> banners = (List<InformationBannerBean>) result.getData();
                    List<AdvertisementBean> advertisementBeans=new ArrayList<>();
                    advertisementBeans.clear();
                    for (int index=0;index<banners.size();index++){
                        AdvertisementBean advertisementBean=new AdvertisementBean();
                        // thumb is a relative path and gets the upload host prefixed; the jump URL
                        // is passed on unchanged for pageClickListener.
                        advertisementBean.setAppAdvertisementUrl("http://upload.portal.example/"+banners.get(index).getThumb());
                        advertisementBean.setAppJumpAdvertisementUrl(banners.get(index).getUrl());
                        advertisementBeans.add(advertisementBean);
                    }
                    // An empty banner list leaves both roll layouts as they were.
                    if (advertisementBeans != null&&!advertisementBeans.isEmpty()) {

                        // Channel 1 shows adRollLayout; every other channel shows
                        // questionRollLayout. Because pull-down refresh calls this for any
                        // channel, an ordinary channel also gets questionRollLayout after a
                        // refresh.
                        if (channelId == 1) {
                            adRollLayout.setVisibility(View.VISIBLE);
                            questionRollLayout.setVisibility(View.GONE);
                            adRollLayout.setItems(advertisementBeans, R.mipmap.ic_banner_index_cur, R.mipmap.ic_banner_index);
                            adRollLayout.setAllowAutoRoll(true);
                        } else {
                            adRollLayout.setVisibility(View.GONE);
                            questionRollLayout.setVisibility(View.VISIBLE);
                            questionRollLayout.setItems(advertisementBeans, R.mipmap.ic_banner_index_cur, R.mipmap.ic_banner_index);
                            questionRollLayout.setAllowAutoRoll(true);
                        }

                    }
                }
            }
        });
    }
    /**
     * 加载频道列表
     */
    private void loadChannelList(final String userId){
        ToastUtil.showLoading(getActivity(), "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            @Override
            public void doInBackground() {
                result = ApiClient.getInstance().getUserChannels(userId);

            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    List<ChannelBean> channelList = (List<ChannelBean>) result.getData();
                    setupChannelTabs(channelList);

                }
            }
        });
    }
    /**
     * 设置TabLayout
     */
    private void setupChannelTabs(final List<ChannelBean> channelList) {
        channels.clear();
        channels.addAll(channelList);
        // On first setup the listener is attached only after the tabs are added, so the automatic
        // selection of the first tab raises no onTabSelected; that channel's news is therefore
        // loaded here directly.
        channelId=channelList.get(0).getId();
        loadChannelNews(channelId);
        tlChannel.removeAllTabs();
        for (int i = 0; i < channelList.size(); i++) {
            tlChannel.addTab(tlChannel.newTab().setText(channelList.get(i).getName()));
        }
        tlChannel.setTabMode(TabLayout.MODE_SCROLLABLE);

        tlChannel.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection is recorded, including link tabs, so the history can return from
                // them.
                int pos = tab.getPosition();
                tabHistory.add(pos);
                channelId = channelList.get(pos).getId();
                // News loads for every channel except a link channel: type 3 with a non-empty
                // murl, when its id is neither 1 nor 999.
                if (channelId == 1 || channelId == 999 || channels.get(pos).getType() != 3 || TextUtils.isEmpty(channels.get(pos).getMurl())) {
                    loadChannelNews(channelId);
                }
                // loadBanners reads the channelId just set, so it fetches the channel-1 carousel.
                if (channelId == 1) {
                    //取得banner
                    loadBanners();
                    //获得头部新闻
                    headerFrameLayout.removeAllViews();
                    headerFrameLayout.addView(headerLinearLayout);
                    headerFrameLayoutTwo.removeAllViews();
                    headerFrameLayoutTwo.addView(linearOne);
                    ivAskQuestion.setVisibility(View.GONE);
                } else if (channelId == 999) {//问答
                    loadBanners();
                    headerFrameLayout.removeAllViews();
                    headerFrameLayout.addView(headerLinearLayout);
                    headerFrameLayoutTwo.removeAllViews();
                    headerFrameLayoutTwo.addView(linearTwo);
                    ivAskQuestion.setVisibility(View.VISIBLE);

                } else {
                    // A link channel opens its murl with tag 4 and then moves the indicator back
                    // to the previously selected tab and reloads that channel. With history [0, 2,
                    // 5] and tab 5 a link, the feed returns to tab 2's channel. setScrollPosition
                    // only moves the indicator, so no new selection is recorded.
                    if (channels.get(pos).getType()==3&&!TextUtils.isEmpty(channels.get(pos).getMurl())) {
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("tag", 4);
                        intent.putExtra("url", channels.get(pos).getMurl());
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        tlChannel.setScrollPosition(tabHistory.get(tabHistory.size()-2),0,true);
                        channelId = channelList.get(tabHistory.get(tabHistory.size()-2)).getId();
                        loadChannelNews(channelId);
                    }else {
                        // An ordinary channel empties the first header frame and hides the ask
                        // button; its banners are not reloaded here.
                        headerFrameLayout.removeAllViews();
                        ivAskQuestion.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reloads the channel and resets the header like onTabSelected, but
                // reloads no banners and does not open link channels.
                int pos = tab.getPosition();

                channelId = channelList.get(pos).getId();
                loadChannelNews(channelId);
                if (channelId == 1) {
                    //获得头部新闻
                    headerFrameLayout.removeAllViews();
                    headerFrameLayout.addView(headerLinearLayout);
                    headerFrameLayoutTwo.removeAllViews();
                    headerFrameLayoutTwo.addView(linearOne);
                    ivAskQuestion.setVisibility(View.GONE);
                } else if (channelId == 999) {
                    headerFrameLayout.removeAllViews();
                    headerFrameLayout.addView(headerLinearLayout);
                    headerFrameLayoutTwo.removeAllViews();
                    headerFrameLayoutTwo.addView(linearTwo);
                    ivAskQuestion.setVisibility(View.VISIBLE);
                } else {
                    headerFrameLayout.removeAllViews();
                    ivAskQuestion.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The quick-news strip scrolls only while the fragment is resumed.
        rollingView.startRolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        rollingView.stopRolling();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields; the pending refresh runnables and the news callbacks
        // check refreshLayout for that.
        ButterKnife.unbind(this);
        if (immersionBar != null) {
            immersionBar.destroy();
        }

    }

    /**
     * Handles the four ids wired by the view binder through its debouncing listeners.
     */
    @OnClick({R.id.iv_search, R.id.iv_more, R.id.iv_ask_question, R.id.iv_menu})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_menu:
                showMoreMenu();
                break;
            case R.id.iv_search://搜索
                CommonUtils.startActivitySlide(getActivity(), InformationSearchActivity.class);
                break;
            case R.id.iv_more://更多
                intent = new Intent(getActivity(), ChannelManagementActivity.class);
                // Request code 100 is matched in onActivityResult, which rebuilds the tabs after
                // channel management returns RESULT_OK.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_ask_question://我要提问
                // Logged-in users open the question page; others go to login with the ask_question
                // flag set.
                if (AppDataCache.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("url","https://news.m.portal.example/tiwen.shtml");
                    intent.putExtra("haveTitle",false);
                    intent.putExtra("tag", 6);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent);
                }else {
                    intent = new Intent(getActivity(), LoginNewActivity.class);
                    intent.putExtra("ask_question", true);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent);
                }

                break;
        }
    }

    /**
     * Shared by both roll layouts. It opens the banner's jump URL with browser_processing set,
     * unlike the other details pages opened here.
     */
    private AutoRollLayout.OnPageClickListener pageClickListener=new AutoRollLayout.OnPageClickListener() {
        @Override
        public void onPageClick(AdvertisementBean advertisementBean) {

            Intent intent = new Intent(getActivity(), DetailsActivity.class);
            intent.putExtra("url",advertisementBean.getAppJumpAdvertisementUrl());
            intent.putExtra("haveTitle",false);
            intent.putExtra("browser_processing",true);
            intent.putExtra("tag", 6);
            CommonUtils.startActivityIntentSlide(getActivity(), intent);
        }
    };

    /**
     * Builds a new popup on each call, 120 by 163 dp, dropped below ivMenu shifted 90 dp left and
     * 10 dp down. The window is dimmed first and restored in the dismiss listener.
     */
    private void showMoreMenu() {
        WindowHelper.dimWindow(getActivity());
        View popupView = View.inflate(getActivity(), R.layout.pop_forum_menu, null);
        ListView lvMenu = (ListView) popupView.findViewById(R.id.lv_posts_type);
        popupWindow = new PopupWindow(popupView, DensityUtil.dip2px(getActivity(), 120), DensityUtil.dip2px(getActivity(), 163));
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.showAsDropDown(ivMenu, DensityUtil.dip2px(getActivity(), -90), DensityUtil.dip2px(getActivity(), 10));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(getActivity());
            }
        });
        lvMenu.setAdapter(new CommonAdapter<String>(getActivity(), menuTitles, R.layout.item_pop_menu) {
            @Override
            public void convert(ViewHolder holder, String data, int position) {
                TextView text = (TextView) holder.findView(R.id.tv_name);
                ImageView imageView = (ImageView) holder.findView(R.id.iv_icon);
                // Icons are chosen by position, so they must stay in the same order as menuTitles.
                switch (position) {
                    case 0:
                        imageView.setImageResource(R.mipmap.icon_message);
                        break;
                    case 1:
                        imageView.setImageResource(R.mipmap.icon_homepage);
                        break;
                    case 2:
                        imageView.setImageResource(R.mipmap.icon_share);
                        break;
                    case 3:
                        imageView.setImageResource(R.mipmap.icon_mine);
                        break;
                }
                text.setText(data);
            }

        });
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first also restores the dimmed window through the dismiss listener,
                // before any fragment switch or new activity.
                popupWindow.dismiss();
                switch (position) {
                    case 0:
                        // The message list needs a login; otherwise the login screen opens with
                        // EXTRA_MESSAGE set.
                        if (AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), IMDisplayListActivity.class);
                        }else {
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                        break;
                    case 1:
                        // Switches to the home fragment held in MainActivity.homeFragment, moves
                        // the bottom-navigation selection, and resets the status bar to
                        // transparent for that page.
                        getFragmentManager().beginTransaction().hide(MsgNewFragment.this).show(MainActivity.homeFragment).commit();
                        msgImageView.setSelected(false);
                        msgTextView.setSelected(false);
                        homeImageView.setSelected(true);
                        homeTextView.setSelected(true);
                        immersionBar.reset();
                        immersionBar.fitsSystemWindows(false)
                                .transparentStatusBar()
                                .statusBarDarkFont(true, 0.2f)
                                .init();
                        break;
                    case 2:
                        new SharePopup(getActivity(), "https://news.m.portal.example/","示例媒体-房地产新闻-示例房产网","示例房产网示例媒体频道为您及时推送武汉最新房地产资讯信息、全面楼市动态、专业的楼市政策解读、权威的房产信息研究数据、清晰的置业投资建议，是武汉本土最优质的房产新闻媒体。")
                                .showAtLocation((View) getActivity().findViewById(R.id.ll_msg_new), Gravity.BOTTOM, 0, 0);
                        break;
                    case 3:
                        // The user fragment is created and added to fragment_container the first
                        // time; after that, the existing instance is shown.
                        if (MainActivity.userFragment == null) {
                            MainActivity.userFragment = new UserNewFragment();
                            getFragmentManager().beginTransaction().hide(MsgNewFragment.this).add(R.id.fragment_container, MainActivity.userFragment).commit();
                        } else {
                            getFragmentManager().beginTransaction().hide(MsgNewFragment.this).show(MainActivity.userFragment).commit();
                        }
                        msgImageView.setSelected(false);
                        msgTextView.setSelected(false);
                        userCenterImageView.setSelected(true);
                        userCenterTextView.setSelected(true);
                        immersionBar.reset();
                        immersionBar.fitsSystemWindows(true)
                                .statusBarColor(R.color.color_topbar_background)
                                .init();
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the channel-management request (code 100) rebuilds the
        // tabs, and the rebuild resets the current channel to the first one in the new list.
        if (requestCode == 100&&resultCode==Activity.RESULT_OK) {

            // Same source rule as in onCreateView, but the user id is read fresh here instead of
            // from userId.
            if (AppDataCache.getInstance().isLogin()||PreferenceUtils.get("channelListStr", null) == null){
                loadChannelList(AppDataCache.getInstance().getDecodeUserId());
            }else {
                String channelListString = PreferenceUtils.get("channelListStr", null);
                List<ChannelBean> channelList = new ArrayList<ChannelBean>();
                try {
                    JSONArray jsonArray = new JSONArray(channelListString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        ChannelBean channel = new ChannelBean();
                        channel.setId(jsonObject.optInt("id"));
                        channel.setName(jsonObject.optString("name"));
                        channelList.add(channel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setupChannelTabs(channelList);
            }

        }
    }


    /**
     * Called by msgAdapter with a channel id. It moves the indicator to each tab whose id matches,
     * without raising a tab selection or adding to tabHistory, loads that channel and sets the
     * header like onTabReselected. An id that matches no tab does nothing.
     */
    @Override
    public void onChannelClick(int channelIdTemp) {
        for (int i=0;i<channels.size();i++){
            if (channelIdTemp==channels.get(i).getId()){
                tlChannel.setScrollPosition(i,0,true);
                channelId = channelIdTemp;
                loadChannelNews(channelIdTemp);
                if (channelIdTemp == 1) {
                    //获得头部新闻
                    headerFrameLayout.removeAllViews();
                    headerFrameLayout.addView(headerLinearLayout);
                    headerFrameLayoutTwo.removeAllViews();
                    headerFrameLayoutTwo.addView(linearOne);
                    ivAskQuestion.setVisibility(View.GONE);
                } else if (channelIdTemp == 999) {
                    headerFrameLayout.removeAllViews();
                    headerFrameLayout.addView(headerLinearLayout);
                    headerFrameLayoutTwo.removeAllViews();
                    headerFrameLayoutTwo.addView(linearTwo);
                    ivAskQuestion.setVisibility(View.VISIBLE);
                } else {
                    headerFrameLayout.removeAllViews();
                    ivAskQuestion.setVisibility(View.GONE);
                }

            }
        }
    }
}
