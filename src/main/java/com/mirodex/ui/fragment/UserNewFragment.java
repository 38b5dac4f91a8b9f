/*
 * Runs the user-center screen: a header showing login state, avatar, name, points and three
 * counters, plus three grids of tiles that open other screens. The view is inflated and bound in
 * createView, the grid adapters are created in initViews, click routing by grid position is set up
 * in initData, and the tile lists are filled in initListeners before refreshUserInfo runs.
 * refreshUserInfo and the two EventBus handlers read the login state from AppDataCache and start
 * background loads that fill in the points and counters when they finish. Most actions that need
 * an account send a logged-out user to LoginNewActivity with a "tag" extra of true instead.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.MineAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.bean.IntegralBean;
import com.mirodex.bean.MineBean;
import com.mirodex.bean.UserBean;
import com.mirodex.bean.UsercenterBrowseNumberBean;
import com.mirodex.bean.UsercenterCollectionNumberBean;
import com.mirodex.bean.UsercenterPublishHouseBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.AccountActivity;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.ForumPlateListActivity;
import com.mirodex.ui.activity.HouseAuditActivity;
import com.mirodex.ui.activity.HouseDesignActivity;
import com.mirodex.ui.activity.HouseQuoteActivity;
import com.mirodex.ui.activity.IMDisplayListActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.MyCollectionActivity;
import com.mirodex.ui.activity.MyCouponActivity;
import com.mirodex.ui.activity.MyFootprintActivity;
import com.mirodex.ui.activity.MyForumActivity;
import com.mirodex.ui.activity.MyFriendActivity;
import com.mirodex.ui.activity.MyHouseSourceActivity;
import com.mirodex.ui.activity.MyQuestionActivity;
import com.mirodex.ui.activity.MyReviewActivity;
import com.mirodex.ui.activity.MySubscriptionActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.widgets.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserNewFragment extends BaseFragment {
    /**
     * These fields are filled by the generated view binder and set back to null by
     * ButterKnife.unbind in onDestroyView. That is why the background callbacks and the
     * CommonModule handler check them for null before touching them.
     */
    @Bind(R.id.tv_login)            TextView            tvLogin;
    @Bind(R.id.tv_name)             TextView            tvName;
    @Bind(R.id.tv_data)             TextView            tvData;
    @Bind(R.id.tv_oval)             TextView            tvOval;
    @Bind(R.id.tv_release_number)   TextView            tvReleaseNumber;
    @Bind(R.id.tv_collection_number)TextView            tvCollectionNumber;
    @Bind(R.id.tv_browse_number)    TextView            tvBrowseNumber;

    @Bind(R.id.civ_head)            CircleImageView     civHead;
    @Bind(R.id.mgv_service)         MyGridView          mgvService;
    @Bind(R.id.mgv_business)        MyGridView          mgvBusiness;
    @Bind(R.id.mgv_application)     MyGridView          mgvApplication;

    /**
     * One adapter per grid; each is created in initViews around the matching list below and
     * notified after that list is refilled.
     */
    private MineAdapter serviceAdapter, businessAdapter, applicationAdapter;
    /**
     * Copied from the cached UserBean in refreshUserInfo and read only there.
     */
    private String nickName, avatarUrl;
    /**
     * The order of the entries in these lists sets the position numbers that the item click
     * listeners in initData switch on, so adding or moving a tile means changing both places.
     */
    private List<MineBean> serviceItems     = new ArrayList<>();
    private List<MineBean> businessItems    = new ArrayList<>();
    private List<MineBean> applicationItems = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user_new, container, false);
        ButterKnife.bind(this, view);
        // createView can run again for the same fragment instance when its view is rebuilt, and
        // EventBus throws if an already registered subscriber registers again. Unregistering
        // happens only in onDestroy, so events can still arrive while the views are unbound.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    protected void initViews(View view) {
        // getActivity() is the context the adapters use; it is taken here, while the fragment is
        // attached.
        serviceAdapter = new MineAdapter(getActivity(), serviceItems);
        mgvService.setAdapter(serviceAdapter);

        businessAdapter = new MineAdapter(getActivity(), businessItems);
        mgvBusiness.setAdapter(businessAdapter);

        applicationAdapter = new MineAdapter(getActivity(), applicationItems);
        mgvApplication.setAdapter(applicationAdapter);
    }

    @Override
    protected void initData() {
        // Service grid: positions 0 to 8 match the nine service tiles, and a position outside that
        // range does nothing.
        mgvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This intent is built on every click but is used only by positions 0 to 4;
                // positions 5 to 8 start their screens without it.
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                switch (position){
                    case 0:
                        // Positions 0 to 4 open a web page in DetailsActivity with tag 4. Position
                        // 1 is the only one that does not pass haveTitle as false.
                        intent.putExtra("url","http://estate-mobile.example/wuhan/kft");
                        intent.putExtra("tag", 4);
                        intent.putExtra("haveTitle",false);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        break;
                    case 1:
                        intent.putExtra("url","http://resale-site.example/fabu/qiugou.html");
                        intent.putExtra("tag", 4);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        break;
                    case 2:
                        intent.putExtra("url","http://rental-mobile.example/wuhan/qiuzu.html");
                        intent.putExtra("tag", 4);
                        intent.putExtra("haveTitle",false);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        break;
                    case 3:
                        intent.putExtra("url","http://resale-mobile.example/wuhan/chushou.html");
                        intent.putExtra("tag", 4);
                        intent.putExtra("haveTitle",false);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        break;
                    case 4:
                        intent.putExtra("url","http://rental-mobile.example/wuhan/chuzu.html");
                        intent.putExtra("tag", 4);
                        intent.putExtra("haveTitle",false);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        break;
                    case 5:
                        // Positions 5 to 7 open native screens without extras and need no login.
                        CommonUtils.startActivitySlide(getActivity(), HouseQuoteActivity.class);
                        break;
                    case 6:
                        CommonUtils.startActivitySlide(getActivity(), HouseAuditActivity.class);
                        break;
                    case 7:
                        CommonUtils.startActivitySlide(getActivity(),HouseDesignActivity.class);
                        break;
                    case 8:
                        // Position 8 opens the forum plate list, passing a ForumSecMenuBean that
                        // carries only a fixed forum id, as a Parcelable under the key
                        // "forum_plate".
                        Intent forumIntent = new Intent(getActivity(), ForumPlateListActivity.class);
                        Bundle bundle = new Bundle();
                        ForumSecMenuBean bean = new ForumSecMenuBean();
                        bean.setFid(10678L);

                        bundle.putParcelable("forum_plate", bean);
                        forumIntent.putExtras(bundle);
                        CommonUtils.startActivityIntentSlide(UserNewFragment.this.getActivity(), forumIntent);
                        break;
            }
            }
        });

        // Business grid: every position from 0 to 8 checks the login first. A logged-in user goes
        // to the matching "my" screen; anyone else goes to LoginNewActivity with "tag" set to
        // true.
        mgvBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        if(AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), MyCollectionActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra("tag",true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                        break;
                    case 1:
                        if(AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), MyFriendActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra("tag",true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                        break;
                    case 2:
                        if(AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), MyForumActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra("tag",true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                        break;
                    case 3:
                        if(AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), MyFootprintActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra("tag",true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                        break;
                    case 4:
                        if(AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), MyHouseSourceActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra("tag",true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                        break;
                    case 5:
                        if(AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), MySubscriptionActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra("tag",true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                        break;
                    case 6:
                        if(AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), MyReviewActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra("tag",true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                        break;
                    case 7:
                        if(AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), MyQuestionActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra("tag",true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                        break;
                    case 8:
                        if(AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), MyCouponActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra("tag",true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                        break;

                }

            }
        });

        // Application grid: positions 0 and 1 only show a coming-soon toast. Position 2 opens the
        // IM list, with the same login check as the business grid.
        mgvApplication.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        ToastUtil.showToast("敬请期待");
                        break;
                    case 1:
                        ToastUtil.showToast("敬请期待");
                        break;
                    case 2:
                        if(AppDataCache.getInstance().isLogin()) {
                            CommonUtils.startActivitySlide(getActivity(), IMDisplayListActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            intent.putExtra("tag",true);
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }

                        break;
                }

            }
        });
    }

    /**
     * Fills the three grids. The order of the add calls defines the switch positions in initData.
     * Each call clears the lists before appending, so a second call does not duplicate any
     * tile. notifyDataSetChanged needs the adapters from initViews to exist already.
     */
    @Override
    protected void initListeners() {
        serviceItems.clear();
        businessItems.clear();
        applicationItems.clear();
        //---------------------- 我的服务
        serviceItems.add(new MineBean("看房团",R.mipmap.icon_service_one));
        serviceItems.add(new MineBean("我要求购",R.mipmap.icon_service_two));
        serviceItems.add(new MineBean("我要求租",R.mipmap.icon_service_three));
        serviceItems.add(new MineBean("我要出售",R.mipmap.icon_service_four));
        serviceItems.add(new MineBean("我要出租",R.mipmap.icon_service_five));
        serviceItems.add(new MineBean("装修报价",R.mipmap.icon_service_six));
        serviceItems.add(new MineBean("报价审核",R.mipmap.icon_service_seven));
        serviceItems.add(new MineBean("装修设计",R.mipmap.icon_service_eight));
        serviceItems.add(new MineBean("装修团购",R.mipmap.icon_service_nine));

        serviceAdapter.notifyDataSetChanged();

        //---------------------- 我的业务
        businessItems.add(new MineBean("我的收藏",R.mipmap.icon_business_one));
        businessItems.add(new MineBean("我的好友",R.mipmap.icon_business_two));
        businessItems.add(new MineBean("我的论坛",R.mipmap.icon_business_three));
        businessItems.add(new MineBean("我的足迹",R.mipmap.icon_business_four));
        businessItems.add(new MineBean("我的房源",R.mipmap.icon_business_five));
        businessItems.add(new MineBean("我的订阅",R.mipmap.icon_business_six));
        businessItems.add(new MineBean("我的点评",R.mipmap.icon_business_seven));
        businessItems.add(new MineBean("我的问答",R.mipmap.icon_business_eight));
        businessItems.add(new MineBean("我的优惠券",R.mipmap.icon_business_nine));
        businessAdapter.notifyDataSetChanged();

        //---------------------- 应用服务
        applicationItems.add(new MineBean("新房置业顾问",R.mipmap.icon_application_one));
        applicationItems.add(new MineBean("二手房经纪人",R.mipmap.icon_application_two));
        applicationItems.add(new MineBean("IM即时聊天",R.mipmap.icon_application_three));
        applicationAdapter.notifyDataSetChanged();


        // This runs after the lists are filled, so the header is refreshed every time the tiles
        // are rebuilt.
        refreshUserInfo();
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo(){
        // The four loads start only when AppDataCache reports a login. Each load writes only its
        // own view when it completes, so they can finish in any order.
        if(AppDataCache.getInstance().isLogin()){
            loadIntegral();             //更新 积分信息
            loadPublishCount();         //更新 最近发布
            loadCollectionCount();      //更新 我的收藏
            loadBrowseCount();          //更新 我的足迹
        }

        // The header shows the user only when the login flag is set and a cached user exists. If
        // the flag is set but there is no user, the else branch shows the login prompt, even
        // though the loads above have already been started.
        UserBean user = AppDataCache.getInstance().getUser();
        if(AppDataCache.getInstance().isLogin() && user!=null){
            tvLogin.setVisibility(View.GONE);
            tvData.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);

            nickName  = user.getNickName();
            avatarUrl = user.getAvatarUrl();
            //头像  从 avatarUrl 最后一段中截取图片地址
            String[] strs = avatarUrl.split(",");
            String last = strs[strs.length - 1];
            // When the segment does not contain a quote followed by a brace, it is used whole. If
            // there is no comma, the segment is the entire avatarUrl. Otherwise the URL runs from
            // the first 'h' in the segment up to, but not including, the quote-brace.
            String url = last.contains("\"}") ? last.substring(last.indexOf("h"), last.indexOf("\"}")) : last;

            // The loaded drawable reaches civHead only through onResourceReady.
            // Glide.with(getActivity()) ties the request to the hosting activity's lifecycle.
            Glide.with(getActivity()).load(url)
                    .placeholder(R.mipmap.default_avatar2)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            civHead.setImageDrawable(resource);
                        }
                    });

            // A null or empty nickname sets empty text, so a name from an earlier user never stays
            // on screen.
            if(nickName == null || nickName.equals("")){
                tvName.setText("");
            }else{
                tvName.setText(nickName);
            }

        }else{
            // Logged out: only the login prompt is shown. The avatar, points and counters are left
            // as they were; only the logout event below resets them.
            tvData.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载用户积分信息
     */
    private void loadIntegral(){
        // Fetches the user's points and shows them in tvOval.
        new BackgroundTask().execute(
                new TaskCallback() {
                    // Each callback keeps its own result: doInBackground sets it and onPostExecute
                    // reads it. onPostExecute therefore depends on doInBackground having run
                    // first.
                    private ApiResult result;

                    @Override
                    public void doInBackground() {
                        result = HouseApi2.getInstance().fetchWealthValue();
                    }

                    @Override
                    public void onPostExecute() {
                        // The null check skips the update when the view was unbound before the
                        // load finished. On success the first list entry's wealth value is shown
                        // after the points label, and tvOval is made visible only in that case.
                        if (result.validate() && tvOval != null) {
                            List<IntegralBean> list = (List<IntegralBean>) result.getData();
                            tvOval.setVisibility(View.VISIBLE);
                            tvOval.setText("积分" + list.get(0).getWealthValue());
                        }
                    }

                }

        );
    }

    /**
     * 加载用户最近发布总数
     */
    private void loadPublishCount(){
        // Fetches the number of houses the user has published and shows it in tvReleaseNumber.
        new BackgroundTask().execute(
                new TaskCallback() {
                    private ApiResult result;

                    @Override
                    public void doInBackground() {
                        result = HouseApi2.getInstance().fetchPublishedHouses();
                    }

                    @Override
                    public void onPostExecute() {
                        if (result.validate() && tvReleaseNumber != null) {
                            UsercenterPublishHouseBean  bean = (UsercenterPublishHouseBean) result.getData();
                            // Concatenating with "" turns the count into a String, so setText is
                            // never given an int that it would treat as a string resource id.
                            tvReleaseNumber.setText(""+ bean.getTotaldatas());
                        }
                    }

                }

        );
    }


    /**
     * 加载用户收藏总数
     */
    private void loadCollectionCount(){
        // Fetches the user's collection total and shows it in tvCollectionNumber, guarded against
        // an unbound view the same way.
        new BackgroundTask().execute(
                new TaskCallback() {
                    private ApiResult result;

                    @Override
                    public void doInBackground() {
                        result = HouseApi2.getInstance().fetchAttention("1", "0001");
                    }

                    @Override
                    public void onPostExecute() {
                        if (result.validate() && tvCollectionNumber != null) {
                            UsercenterCollectionNumberBean bean = (UsercenterCollectionNumberBean) result.getData();
                            tvCollectionNumber.setText(""+ bean.getTotalCount());
                        }
                    }

                }

        );
    }


    /**
     * 加载用户我的足迹总数
     */
    private void loadBrowseCount(){
        // Fetches the footprint (browse history) total and shows it in tvBrowseNumber, guarded
        // against an unbound view the same way.
        new BackgroundTask().execute(
                new TaskCallback() {
                    private ApiResult result;

                    @Override
                    public void doInBackground() {
                        result = HouseApi2.getInstance().fetchFootprints();
                    }

                    @Override
                    public void onPostExecute() {
                        if (result.validate() && tvBrowseNumber != null) {
                            UsercenterBrowseNumberBean bean = (UsercenterBrowseNumberBean) result.getData();
                            tvBrowseNumber.setText(""+ bean.getTotalCounts());
                        }
                    }

                }

        );
    }

    /**
     * 收到 "refreshView" 消息时刷新用户信息
     * @param event
     */
    @Subscribe
    public void onEvent(EventBusBean event) {
        // Any other message text is ignored by this handler.
        if(event.getMsg().equals("refreshView")){
            refreshUserInfo();
        }
    }

    /**
     * 登录、退出或修改账号后接收到的消息
     * @param common
     */
    @Subscribe
    public void onEvent(CommonModule common) {
        // The subscription outlives the view binding, so an event that arrives after onDestroyView
        // finds null fields and is dropped.
        if (tvName == null) {
            return;
        }
        // Three cases: an account change, a fresh login, or a logout.
        if(!common.isLogout()){
            // An account change only updates the name and the avatar; the points and counters are
            // not reloaded.
            if(common.isModifyAccount()){
                tvData.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                // The name label shows getUserNum from the event, not the cached nickname that
                // refreshUserInfo uses.
                tvName.setText(common.getUserNum());

                Glide.with(getActivity())
                        .load(common.getHeadImageview())    //传入要加载的图片
                        .placeholder(R.mipmap.default_avatar2)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                                    glideAnimation) {
                                //设置图片
                                civHead.setImageDrawable(resource);
                            }
                        }); //要加载到的地方
            }else {
                // A fresh login sets the avatar and name from the event and then starts the same
                // four loads as refreshUserInfo.
                Glide.with(getActivity())
                        .load(common.getHeadImageview())
                        .placeholder(R.mipmap.default_avatar2)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                civHead.setImageDrawable(resource);
                            }
                        });

                tvName.setText(common.getUserNum());
                tvName.setVisibility(View.VISIBLE);
                tvData.setVisibility(View.VISIBLE);

                //加载用户统计数据
                loadIntegral();             //更新 积分信息
                loadPublishCount();         //更新 最近发布
                loadCollectionCount();      //更新 我的收藏
                loadBrowseCount();          //更新 我的足迹

                // INVISIBLE keeps the login prompt's layout space, while refreshUserInfo hides it
                // with GONE.
                tvLogin.setVisibility(View.INVISIBLE);

            }
        }else{
            // Logout returns the header to its logged-out state, including the default avatar and
            // a hidden points label.
            tvLogin.setVisibility(View.VISIBLE);
            civHead.setImageResource(R.mipmap.default_avatar2);
            tvName.setVisibility(View.GONE);
            tvData.setVisibility(View.GONE);
            tvOval.setVisibility(View.GONE);

            // The counters show "0" after logout rather than the previous user's totals.
            tvReleaseNumber.setText("0");
            tvCollectionNumber.setText("0");
            tvBrowseNumber.setText("0");
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Refreshing on every resume picks up a login or logout that happened on another screen,
        // such as after returning from LoginNewActivity.
        refreshUserInfo();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // This pairs with the guarded register in createView. It runs once per fragment, not once
        // per view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone; the null checks elsewhere depend on
        // this.
        ButterKnife.unbind(this);
    }

    /**
     * Handles the five header views wired by the generated binder; each case checks the login
     * state when it is clicked.
     */
    @OnClick({R.id.iv_msg, R.id.rl_login_or_data, R.id.ll_release, R.id.ll_collection, R.id.ll_browse})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_msg:
                if(AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), IMDisplayListActivity.class);
                }else{
                    Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                    intent.putExtra("tag",true);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent);
                }

                break;
            case R.id.rl_login_or_data:
                // The header row opens the account screen when logged in. Otherwise it opens
                // LoginNewActivity without the "tag" extra that the other login redirects pass.
                if (AppDataCache.getInstance().isLogin()){
                    CommonUtils.startActivitySlide(getActivity(), AccountActivity.class);
                }else {
                    CommonUtils.startActivitySlide(getActivity(), LoginNewActivity.class);
                }

                break;
            case R.id.ll_release:
                // The three counter rows open the same screens as the business tiles at positions
                // 4, 0 and 3, with the same login check.
                if(AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), MyHouseSourceActivity.class);
                }else{
                    Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                    intent.putExtra("tag",true);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent);
                }
                break;
            case R.id.ll_collection:
                if(AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), MyCollectionActivity.class);
                }else{
                    Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                    intent.putExtra("tag",true);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent);
                }
                break;
            case R.id.ll_browse:
                if(AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), MyFootprintActivity.class);
                }else{
                    Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                    intent.putExtra("tag",true);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent);
                }
                break;
        }


    }
}
