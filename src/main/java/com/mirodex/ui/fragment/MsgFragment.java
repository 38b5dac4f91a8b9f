/*
 * Shows news channels as scrollable tabs over a ViewPager, with one MsgListFragment per channel.
 * When logged in, the channels come from the server through loadRemoteChannels. When logged out,
 * they come from JSON saved in preferences under "channelListStr", and the server is used only if
 * nothing is saved. Every load path rebuilds the static channelList, the fragments list, the
 * adapter and the tabs in the same order. Returning from channel management with request 100 and
 * RESULT_OK repeats the load. A top-right popup menu can switch the host activity to its home or
 * user fragment and update the activity's bottom-bar selection.
 */
package com.mirodex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.ChannelPagerAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.bean.ChannelBean;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;
import com.mirodex.component.AppDataCache;
import com.mirodex.popup.WindowHelper;
import com.mirodex.ui.activity.ChannelManagementActivity;
import com.mirodex.ui.activity.IMDisplayListActivity;
import com.mirodex.ui.activity.InformationSearchActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.SharePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgFragment extends BaseFragment {

    @Bind(R.id.vp_fragment)
    ViewPager vpFragment;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    /**
     * Static, so it is shared by all instances and holds the tab layout of whichever instance last
     * ran initViews.
     */
    public static TabLayout tabLayout;

    /**
     * One page per channel, in channel order, cleared and refilled on each load.
     */
    private List<MsgListFragment> fragments = new ArrayList<>();
    /**
     * Public static copy of the channels now shown; it is cleared and refilled in place, so the
     * list object itself never changes.
     */
    public static List<ChannelBean> channelList = new ArrayList<>();
    private ChannelPagerAdapter pagerAdapter;

    private ImmersionBar immersionBar;
    /**
     * The bottom-bar icons and labels belong to the host activity, not this fragment's layout; the
     * popup menu toggles their selected state.
     */
    private ImageView homeImage;
    private ImageView msgImage;
    private ImageView userCenterImage;
    private TextView homeTextView;
    private TextView msgTextView;
    private TextView userCenterTextView;

    /**
     * Replaced on each showMenuPopup call; the item click handler dismisses whichever popup is
     * current.
     */
    private PopupWindow popupWindow;
    /**
     * Positions 0 to 3 pick both the row icon in convert and the action in onItemClick, so
     * reordering this list changes both.
     */
    private List<String> menuItems = Arrays.asList("消息", "首页", "分享", "我的");

    /**
     * Stays null when logged out, and loadRemoteChannels is then called with null.
     */
    private String userId = null;//用户id

    @Override
    protected View createView(LayoutInflater inflater,ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        // Runs MsgFragment$$ViewBinder, which fills vpFragment and ivMenu and attaches the click
        // listeners.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Not bound through ButterKnife; it is looked up by hand and stored in the static field.
        tabLayout = (TabLayout) view.findViewById(R.id.tl_channel);

        // These ids are resolved against the activity's view tree, so the activity's bottom bar
        // must already be inflated.
        homeImage = (ImageView) getActivity().findViewById(R.id.ivHome);
        msgImage = (ImageView) getActivity().findViewById(R.id.ivMsg);
        userCenterImage = (ImageView) getActivity().findViewById(R.id.ivUserCenter);
        homeTextView = (TextView) getActivity().findViewById(R.id.tvHome);
        msgTextView = (TextView) getActivity().findViewById(R.id.tvMsg);
        userCenterTextView = (TextView) getActivity().findViewById(R.id.tvUserCenter);

        immersionBar = ImmersionBar.with(this);
        //通知栏渐变，顶部状态栏背景色
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Channel loading starts here, because initData is empty.
        if (AppDataCache.getInstance().isLogin()) {
            userId = AppDataCache.getInstance().getDecodeUserId();
        }
        //获取频道列表
        if (AppDataCache.getInstance().isLogin()) {
            loadRemoteChannels(userId);
        } else {
            // The logged-out path prefers the saved JSON and falls back to the server only when no
            // string is stored.
            if (PreferenceUtils.get("channelListStr",null) != null) {
                String channelListString = PreferenceUtils.get("channelListStr",null);
                List<ChannelBean> channelList = new ArrayList<>();
                // Only id and name are read, with optInt and optString, so missing keys become 0
                // and "". Type and murl are left as ChannelBean holds them. For example,
                // [{"id":3,"name":"x"}] yields one page whose bundle has id 3. If parsing throws
                // partway, the channels read so far are still used.
                try {
                    JSONArray jsonArray = new JSONArray(channelListString);
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        ChannelBean channelBean =new ChannelBean();
                        channelBean.setId(jsonObject.optInt("id"));
                        channelBean.setName(jsonObject.optString("name"));

                        channelList.add(channelBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cleared and refilled in place, so the static list object itself is kept.
                MsgFragment.channelList.clear();
                MsgFragment.channelList.addAll(channelList);
                fragments.clear();
                // Old tabs are removed first; setupWithViewPager then recreates the tabs from the
                // new adapter.
                tabLayout.removeAllTabs();

                for (ChannelBean channelBean : channelList) {
                    MsgListFragment fragment = new MsgListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", channelBean.getId());
                    bundle.putInt("type", channelBean.getType());
                    bundle.putString("murl",channelBean.getMurl());
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
                pagerAdapter = new ChannelPagerAdapter(fragments,channelList,getChildFragmentManager());
                vpFragment.setAdapter(pagerAdapter);
                // The limit equals the page count, so every channel page is kept alive; with 5
                // channels it is 5. ViewPager raises a value below 1 to 1.
                vpFragment.setOffscreenPageLimit(fragments.size());
                // Scrollable mode lets a long channel list overflow sideways instead of squeezing
                // the tabs.
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                tabLayout.setupWithViewPager(vpFragment);
            } else {
                loadRemoteChannels(userId);
            }
        }
    }

    /**
     * 获取用户频道
     */
    private void loadRemoteChannels(final String userId) {
        // The loading dialog is dismissed in onPostExecute whatever the result is.
        ToastUtil.showLoading(getActivity(),"");
        // The result is fetched in doInBackground and read in onPostExecute; the field carries it
        // between the two.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The userId passed in may be null when logged out.
                result = ApiClient.getInstance().getUserChannels(userId);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // vpFragment is nulled by ButterKnife.unbind in onDestroyView. A result that
                // arrives after the view is gone is dropped, but only after the dialog has been
                // dismissed.
                if (vpFragment == null) return;
                // Only a valid result rebuilds the pages; otherwise the tabs already shown stay as
                // they are.
                if (result.validate()) {
                    // Unchecked cast: getData must hold a List of ChannelBean for this call.
                    List<ChannelBean> channelList = (List<ChannelBean>) result.getData();
                    tabLayout.removeAllTabs();
                    fragments.clear();
                    MsgFragment.channelList.clear();
                    MsgFragment.channelList.addAll(channelList);

                    for (ChannelBean channelBean : channelList) {
                        MsgListFragment fragment = new MsgListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", channelBean.getId());
                        bundle.putInt("type", channelBean.getType());
                        bundle.putString("murl",channelBean.getMurl());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                    pagerAdapter = new ChannelPagerAdapter(fragments,channelList,getChildFragmentManager());
                    vpFragment.setAdapter(pagerAdapter);
                    vpFragment.setOffscreenPageLimit(fragments.size());
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout.setupWithViewPager(vpFragment);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls vpFragment and ivMenu, which is what the pending-task check in onPostExecute
        // relies on.
        ButterKnife.unbind(this);
        if(immersionBar != null){
            immersionBar.destroy();
        }
    }

    @OnClick({R.id.iv_search, R.id.iv_menu, R.id.iv_more})
    public void onClick(View v) {
        // Reached through the binder's debounced listeners, so repeated taps are filtered before
        // this runs.
        switch (v.getId()) {
            case R.id.iv_search:
                //搜索
                CommonUtils.startActivitySlide(getActivity(),InformationSearchActivity.class);
                break;
            case R.id.iv_menu:
                showMenuPopup();
                break;
            case R.id.iv_more:
                //频道管理
                startActivityForResult(new Intent(getActivity(), ChannelManagementActivity.class), 100);
                break;
        }
    }

    /**
     * 顶部menu window
     */
    private void showMenuPopup() {
        // Dimming is paired with restoreWindow in the dismiss listener, so any path that closes
        // the popup undoes it.
        WindowHelper.dimWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.pop_forum_menu, null);
        ListView lvPostsType = (ListView) view.findViewById(R.id.lv_posts_type);
        // The size of 120 by 163 dp is converted to pixels for the current screen density.
        popupWindow = new PopupWindow(view, DensityUtil.dip2px(getActivity(), 120.0f),
                DensityUtil.dip2px(getActivity(), 163.0f));
        // Focus plus a background drawable let a touch outside the popup or the back key dismiss
        // it.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // The popup opens below ivMenu, shifted 90 dp left and 10 dp down, so it stays on screen
        // beside the right-hand icon.
        popupWindow.showAsDropDown(ivMenu, DensityUtil.dip2px(getActivity(), -90.0f), DensityUtil.dip2px(getActivity(), 10.0f));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(getActivity());
            }
        });
        lvPostsType.setAdapter(new CommonAdapter<String>(getActivity(), menuItems, R.layout.item_pop_menu) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                TextView textView = (TextView) holder.findView(R.id.tv_name);
                ImageView image = (ImageView) holder.findView(R.id.iv_icon);

                // The icons follow the order of menuItems.
                switch (position) {
                    case 0:
                        image.setImageResource(R.mipmap.icon_message);
                        break;
                    case 1:
                        image.setImageResource(R.mipmap.icon_homepage);
                        break;
                    case 2:
                        image.setImageResource(R.mipmap.icon_share);
                        break;
                    case 3:
                        image.setImageResource(R.mipmap.icon_mine);
                        break;
                }

                textView.setText(item);
            }
        });
        lvPostsType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first triggers restoreWindow before any navigation starts.
                popupWindow.dismiss();
                switch (position) {
                    case 0:
                        // Logged-in users open the message list; others are sent to login with
                        // EXTRA_MESSAGE set to true.
                        if (AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(),IMDisplayListActivity.class);
                        } else {
                            // 跳转到登录页面
                            Intent i = new Intent(getActivity(), LoginNewActivity.class);
                            i.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
                            CommonUtils.startActivityIntentSlide(getActivity(),i);
                        }
                        break;
                    case 1:
                        // Expects MainActivity.homeFragment to already be added to this fragment
                        // manager, since the transaction only shows it.
                        getFragmentManager().beginTransaction()// 开启碎片事件
                                .hide(MsgFragment.this)// 隐藏碎片
                                .show(MainActivity.homeFragment)// 显示碎片
                                .commit();// 提交
                        // The bottom bar is not updated by the transaction, so its selection is
                        // moved from the message tab to home by hand.
                        msgImage.setSelected(false);
                        msgTextView.setSelected(false);
                        homeImage.setSelected(true);
                        homeTextView.setSelected(true);
                        // Reset clears the white, fit-system-windows setup from initViews before
                        // the transparent one for the destination page is applied.
                        immersionBar.reset();
                        //通知栏渐变，顶部状态栏背景色
                        immersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
                        break;
                    case 2:
                        // 分享
                        new SharePopup(getActivity(), "https://news.housing.example/", "楼讯-房地产新闻-安居在线", "安居在线楼讯频道为您及时推送武汉最新房地产资讯信息、全面楼市动态、专业的楼市政策解读、权威的房产信息研究数据、清晰的置业投资建议，是武汉本土最优质的房产新闻媒体。").showAtLocation((View) getActivity().findViewById(R.id.ll_msg), Gravity.BOTTOM, 0, 0);
                        break;
                    case 3:
                        // The user fragment is created and added to fragment_container on first
                        // use only; later taps just show it.
                        if (MainActivity.userFragment == null) {
                            MainActivity.userFragment = new UserNewFragment();
                            getFragmentManager().beginTransaction()// 开启碎片事件
                                    .hide(MsgFragment.this)// 隐藏碎片
                                    .add(R.id.fragment_container, MainActivity.userFragment)// 添加碎片
                                    .commit();
                        } else {
                            getFragmentManager().beginTransaction()// 开启碎片事件
                                    .hide(MsgFragment.this)// 隐藏碎片
                                    .show(MainActivity.userFragment)// 显示碎片
                                    .commit();// 提交
                        }
                        // The message tab is deselected and the user-center tab selected to match
                        // the fragment now shown.
                        msgImage.setSelected(false);
                        msgTextView.setSelected(false);
                        userCenterImage.setSelected(true);
                        userCenterTextView.setSelected(true);
                        immersionBar.reset();
                        //通知栏渐变，顶部状态栏背景色
                        immersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code or result is ignored, and the current pages stay.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (AppDataCache.getInstance().isLogin()) {
                // The user id is read fresh here rather than from the userId field, which may have
                // been null when the fragment started.
                loadRemoteChannels(AppDataCache.getInstance().getDecodeUserId());
            } else {
                // Same logged-out sequence as initListeners: saved JSON first, the server only
                // when nothing is stored.
                if (PreferenceUtils.get("channelListStr",null) != null) {
                    String channelListString = PreferenceUtils.get("channelListStr",null);
                    List<ChannelBean> channelList = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(channelListString);
                        for (int i = 0; i < jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            ChannelBean channelBean =new ChannelBean();
                            channelBean.setId(jsonObject.optInt("id"));
                            channelBean.setName(jsonObject.optString("name"));

                            channelList.add(channelBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Refilled in place before the pages are rebuilt, so the static list matches
                    // the tabs about to be shown.
                    MsgFragment.channelList.clear();
                    MsgFragment.channelList.addAll(channelList);
                    fragments.clear();
                    tabLayout.removeAllTabs();

                    for (ChannelBean channelBean : channelList) {
                        MsgListFragment fragment = new MsgListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", channelBean.getId());
                        bundle.putInt("type", channelBean.getType());
                        bundle.putString("murl",channelBean.getMurl());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                    pagerAdapter = new ChannelPagerAdapter(fragments,channelList,getChildFragmentManager());
                    vpFragment.setAdapter(pagerAdapter);
                    // One offscreen slot per channel keeps every page alive, as in initListeners.
                    vpFragment.setOffscreenPageLimit(fragments.size());
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout.setupWithViewPager(vpFragment);
                } else {
                    loadRemoteChannels(AppDataCache.getInstance().getDecodeUserId());
                }
            }
        }
    }
}
