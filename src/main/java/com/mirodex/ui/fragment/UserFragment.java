/*
 * Shows the user-center screen and switches it between a guest look (login and register buttons)
 * and a logged-in look (avatar, nickname, member panel, points). On view creation it binds the
 * views, registers for EventBus, reads the login state from AppDataCache and, if logged in, loads
 * two wealth values in the background. CommonModule events posted on EventBus later redraw the
 * screen for login, account edits and logout. Taps on the entry rows go through one onClick
 * switch, which opens a screen or shows a toast. A touch listener on the scroll view swaps the
 * title bar style from the account frame's on-screen position and records where the scroll
 * settles.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.CommonModule;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.bean.IntegralBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.AccountActivity;
import com.mirodex.ui.activity.ForumMyPostsActivity;
import com.mirodex.ui.activity.ForumPlateListActivity;
import com.mirodex.ui.activity.HouseAuditActivity;
import com.mirodex.ui.activity.HouseDesignActivity;
import com.mirodex.ui.activity.HouseGroomdActivity;
import com.mirodex.ui.activity.HouseQuoteActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.MyActActivity;
import com.mirodex.ui.activity.MyFollowActivity;
import com.mirodex.ui.activity.MyFootprintActivity;
import com.mirodex.ui.activity.MyFriendActivity;
import com.mirodex.ui.activity.RegisterNewActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.Constants;
import com.mirodex.view.CircleYFImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for every entry row and for the login, register and account views;
 * the expand/collapse row has its own listener.
 */
public class UserFragment extends Fragment implements View.OnClickListener {

    private LinearLayout designLayout, groupBuyLayout, memberLayout, moreLayout;
    private LinearLayout forumLayout, economicLayout, activityLayout, friendLayout, footprintLayout, recommendLayout, quoteLayout, auditLayout, consultantLayout;
    private LinearLayout preferentialLayout, accompanyLayout, followLayout, spareLayoutFour, spareLayoutFive;
    private ImageView headArrow, arrowUp, arrowDown;
    private Button loginButton, registerButton;
    private RelativeLayout compactTitleLayout, titleLayout, spareLayoutThree, spareLayoutTwo, spareLayoutOne;
    private View rootView, dividerView;
    private CircleYFImageView avatarImage;
    private TextView nameText, mineTitleText, kubiText, jifenText, spareTextView;
    private ScrollView scrollView;
    private FrameLayout accountFrame;
    private TableLayout memberTable;
    private String nickName;
    private String avatarUrl;
    /**
     * Scroll offset in pixels, written by handleStop once the scroll view stops moving.
     */
    private int scrollPosition = 0;
    /**
     * Tag for the Log.i call in handleStop.
     */
    private final String logTag = "test";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per onCreateView, and initViews reads every widget from this
        // rootView, so rootView must be set before initViews runs.
        rootView = inflater.inflate(R.layout.fragment_user_center, null);
        // This pairs with the unregister in onDestroy. EventBus rejects a second register of the
        // same subscriber, so it is skipped while the subscriber is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViews sets the guest or logged-in look from the cache, and loadIntegral later writes
        // into views it bound, so it must run first.
        initViews();
        // Only a logged-in user has points to fetch; guests see the points views hidden inside
        // memberLayout.
        if (AppDataCache.getInstance().isLogin()) {
            loadIntegral();
        }
        String deviceTocken = Constants.KEY_DEVICE_TOKEN;
        return rootView;
    }

    /**
     * Binds widgets from rootView, wires click and touch listeners, then applies the guest or
     * logged-in state from AppDataCache. Any id missing from the layout leaves a null field, and
     * the setOnClickListener calls below would then throw.
     */
    private void initViews() {
        avatarImage = (CircleYFImageView) rootView.findViewById(R.id.iv_default);
        arrowUp = (ImageView) rootView.findViewById(R.id.iv_up);
        arrowDown = (ImageView) rootView.findViewById(R.id.iv_down);
        headArrow = (ImageView) rootView.findViewById(R.id.iv_headArrow);

        nameText = (TextView) rootView.findViewById(R.id.tv_default);
        kubiText = (TextView) rootView.findViewById(R.id.tv_kubi);
        jifenText = (TextView) rootView.findViewById(R.id.tv_jifen);
        memberLayout = (LinearLayout) rootView.findViewById(R.id.ll_member);
        moreLayout = (LinearLayout) rootView.findViewById(R.id.ll_more);
        memberTable = (TableLayout) rootView.findViewById(R.id.tl);
        accountFrame = (FrameLayout) rootView.findViewById(R.id.fl);
        mineTitleText = (TextView) rootView.findViewById(R.id.tv_mine);
        dividerView = rootView.findViewById(R.id.view);
        compactTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_rl);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        registerButton = (Button) rootView.findViewById(R.id.btn_register);

        accompanyLayout = (LinearLayout) rootView.findViewById(R.id.ll_accompany);
        recommendLayout = (LinearLayout) rootView.findViewById(R.id.ll_recommend);
        preferentialLayout = (LinearLayout) rootView.findViewById(R.id.ll_preferential);
        quoteLayout = (LinearLayout) rootView.findViewById(R.id.ll_quote);
        auditLayout = (LinearLayout) rootView.findViewById(R.id.ll_audit);
        designLayout = (LinearLayout) rootView.findViewById(R.id.ll_design);
        groupBuyLayout = (LinearLayout) rootView.findViewById(R.id.ll_groupBuy);

        followLayout = (LinearLayout) rootView.findViewById(R.id.llFollow);
        activityLayout = (LinearLayout) rootView.findViewById(R.id.llActivity);
        friendLayout = (LinearLayout) rootView.findViewById(R.id.llFriend);
        footprintLayout = (LinearLayout) rootView.findViewById(R.id.llFootprint);
        forumLayout = (LinearLayout) rootView.findViewById(R.id.btnForum);

        consultantLayout = (LinearLayout) rootView.findViewById(R.id.llConsultant);
        economicLayout = (LinearLayout) rootView.findViewById(R.id.llEconomic);

        scrollView = (ScrollView) rootView.findViewById(R.id.sc_view);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.tittle_layout);
        accountFrame = (FrameLayout) rootView.findViewById(R.id.fl);

        accompanyLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        preferentialLayout.setOnClickListener(this);
        quoteLayout.setOnClickListener(this);
        auditLayout.setOnClickListener(this);
        designLayout.setOnClickListener(this);
        groupBuyLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        footprintLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        forumLayout.setOnClickListener(this);
        consultantLayout.setOnClickListener(this);
        economicLayout.setOnClickListener(this);

        // Expand/collapse toggle for the member table: the table and divider show or hide
        // together, and exactly one of the up/down arrows is visible at a time.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // GONE is the collapsed state, so a first tap on a collapsed table opens it; any
                // other state (VISIBLE or INVISIBLE) counts as open and collapses.
                if (memberTable.getVisibility() == View.GONE) {
                    memberTable.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                    arrowDown.setVisibility(View.GONE);
                    arrowUp.setVisibility(View.VISIBLE);
                } else {
                    memberTable.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                    arrowDown.setVisibility(View.VISIBLE);
                    arrowUp.setVisibility(View.GONE);
                }
            }
        });

        // The account frame, login and register buttons share onClick, where each one is further
        // gated on login state.
        accountFrame.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        // Both the login flag and a non-null user are needed; if either is missing the guest look
        // is shown.
        UserBean user = AppDataCache.getInstance().getUser();
        if (AppDataCache.getInstance().isLogin() && user != null) {
            user.getJifen();
            user.getKubi();

            // INVISIBLE rather than GONE keeps the buttons' space in the layout while the
            // logged-in views show.
            loginButton.setVisibility(View.INVISIBLE);
            registerButton.setVisibility(View.INVISIBLE);
            memberLayout.setVisibility(View.VISIBLE);
            headArrow.setVisibility(View.VISIBLE);
            nickName = user.getNickName();
            avatarUrl = user.getAvatarUrl();
            // The stored avatar value may be a plain URL or a longer text with comma-separated
            // parts; only the part after the last comma is used.
            String[] imageArray = avatarUrl.split(",");
            String imageUrl = imageArray[imageArray.length - 1];
            String avatar = imageUrl.contains("\"}") ? imageUrl.substring(imageUrl.indexOf("h"), imageUrl.indexOf("\"}")) : imageUrl;

            avatarImage.setImageHttp(avatar);
            // A null or empty nickname both show as blank text instead of passing null to setText.
            if (nickName == null || nickName.equals("")) {
                nameText.setText("");
            } else {
                nameText.setText(nickName);
            }
        } else {
            headArrow.setVisibility(View.GONE);
            memberLayout.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.VISIBLE);
        }

        // The listener does two jobs: on finger-up it starts polling to find when scrolling
        // settles, and on every touch event it restyles the title bar from the account frame's
        // position.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Scroll offset seen at the previous poll; the first poll compares against 0.
            private int lastY = 0;
            // Message code that marks this listener's poll messages so the handler ignores any
            // others.
            private int touchEventId = -9983761;
            // Polls the scroll offset until it stops changing
            Handler h = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scrollView = (View) msg.obj;

                    // msg.obj carries the scroll view that was passed with obtainMessage, so the
                    // handler needs no field for it.
                    if (msg.what == touchEventId) {
                        // Two reads 5 ms apart with the same offset count as stopped. Example:
                        // offsets 120, 160, 160 record 160 on the third poll.
                        if (lastY == scrollView.getScrollY()) {
                            handleStop(scrollView);
                        } else {
                            // Re-posts itself every 5 ms while the offset keeps changing, so a
                            // fling is followed until it ends.
                            h.sendMessageDelayed(h.obtainMessage(touchEventId, scrollView), 5);
                            // lastY is updated after posting; the next poll, at least 5 ms later,
                            // compares against this value.
                            lastY = scrollView.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Polling starts only when the finger lifts, since a fling can continue after
                // ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    h.sendMessageDelayed(h.obtainMessage(touchEventId, v), 5);
                }

                // location[1] is the account frame's top edge in window pixels; it goes negative
                // as the frame scrolls up past the window top.
                int[] location = new int[2];
                accountFrame.getLocationInWindow(location);   //获取在当前窗口内的绝对坐标
                // Positive or zero means the frame is fully shown: the compact title is used over
                // a transparent bar.
                if (location[1] >= 0) {
                    mineTitleText.setVisibility(View.GONE);
                    compactTitleLayout.setVisibility(View.VISIBLE);
                    titleLayout.setBackgroundResource(R.color.my_transparent);
                } else if (location[1] >= -5 && location[1] <= 0) {
                    mineTitleText.setVisibility(View.GONE);
                    compactTitleLayout.setVisibility(View.VISIBLE);
                    titleLayout.setBackgroundResource(R.color.my_transparent);
                } else if (location[1] >= -10 && location[1] <= -5) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                } else if (location[1] >= -15 && location[1] <= -10) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                } else if (location[1] >= -20 && location[1] <= -15) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                } else if (location[1] >= -25 && location[1] <= -20) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                } else if (location[1] >= -30 && location[1] <= -25) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                } else if (location[1] >= -35 && location[1] <= -30) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                } else if (location[1] >= -40 && location[1] <= -35) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                } else if (location[1] >= -45 && location[1] <= -40) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                } else if (location[1] >= -50 && location[1] <= -45) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                } else if (location[1] >= -55 && location[1] <= -50) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                } else if (location[1] <= -55) {
                    mineTitleText.setVisibility(View.VISIBLE);
                    compactTitleLayout.setVisibility(View.GONE);
                    titleLayout.setBackgroundResource(R.color.color_topbar_background);
                }

                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }

            // Runs on the handler's thread once polling sees a stable offset and stores it in the
            // fragment's scrollPosition.
            private void handleStop(View view) {
                Log.i(logTag, "handleStop");
                final ScrollView scrollView = (ScrollView) view;
                scrollPosition = scrollView.getScrollY();
            }
        });
    }

    /**
     * Fetches the user's wealth values in the background and writes them into the points and coins
     * texts. The unchecked cast of result.getData() is what the suppression covers.
     */
    @SuppressWarnings("unchecked")
    private void loadIntegral() {
        new BackgroundTask().execute(new TaskCallback() {

            // Set by doInBackground and read by onPostExecute, which is how the fetched data gets
            // from one callback to the other.
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().fetchWealthValue();
            }

            @Override
            public void onPostExecute() {
                // The loading indicator is dismissed before the result is checked, so it closes on
                // failure too.
                ToastUtil.dismissLoading();
                // A result that fails validate() leaves both texts as they were, with no message
                // to the user.
                if (result.validate()) {
                    // The list must hold at least two entries: index 0 feeds jifenText and index 1
                    // feeds kubiText, and fewer entries would throw.
                    List<IntegralBean> wealth = (List<IntegralBean>) result.getData();
                    // Appending "" turns the value into text for setText.
                    jifenText.setText(wealth.get(0).getWealthValue() + "");
                    kubiText.setText(wealth.get(1).getWealthValue() + "");
                }
            }
        });
    }

    /**
     * Every tap first needs a network connection; without one, checkNetworkOrAlert handles the
     * alert and nothing else runs, not even the toast-only rows.
     */
    @Override
    public void onClick(View view) {
        if (!CommonUtils.checkNetworkOrAlert(getActivity()))
            return;

        switch (view.getId()) {
            // Login and register do nothing for a user who is already logged in, since their
            // buttons are only hidden with INVISIBLE.
            case R.id.btn_login:
                if (!AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), LoginNewActivity.class);
                }
                break;
            case R.id.btn_register:
                if (!AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), RegisterNewActivity.class);
                }
                break;
            // The account frame opens account settings only for a logged-in user; for guests the
            // tap is ignored.
            case R.id.fl:
                if (AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), AccountActivity.class);
                }
                break;
            case R.id.ll_accompany: //陪看
                ToastUtil.showToast("敬请期待");
                break;
            case R.id.ll_quote:
                CommonUtils.startActivitySlide(getActivity(), HouseQuoteActivity.class);
                break;
            case R.id.ll_recommend: //推荐
                CommonUtils.startActivitySlide(getActivity(), HouseGroomdActivity.class);
                break;
            case R.id.ll_preferential: //特惠
                ToastUtil.showToast("敬请期待");
                break;
            case R.id.ll_audit: //审核
                CommonUtils.startActivitySlide(getActivity(), HouseAuditActivity.class);
                break;
            case R.id.ll_design: //设计收藏
                CommonUtils.startActivitySlide(getActivity(), HouseDesignActivity.class);
                break;
            // Opens a forum plate list, passing a ForumSecMenuBean with a fixed fid as a
            // parcelable under the key "forum_plate".
            case R.id.ll_groupBuy:
                Intent intent = new Intent(getActivity(), ForumPlateListActivity.class);
                Bundle bundleForum = new Bundle();
                ForumSecMenuBean bean = new ForumSecMenuBean();
                bean.setFid(10678L);
                bundleForum.putParcelable("forum_plate", bean);
                intent.putExtras(bundleForum);
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
                break;
            // Follow, friend, footprint and activity rows share one pattern: logged-in users go
            // straight to the screen, while guests are sent to login with a boolean extra naming
            // the screen they asked for.
            case R.id.llFollow:
                if (AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), MyFollowActivity.class);
                } else {
                    Intent toLogin = new Intent(getActivity(), LoginNewActivity.class);
                    toLogin.putExtra(LoginNewActivity.EXTRA_FOLLOW, true);
                    CommonUtils.startActivityIntentSlide(getActivity(), toLogin);
                }
                break;
            case R.id.llFriend:
                if (AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), MyFriendActivity.class);
                } else {
                    Intent toLogin = new Intent(getActivity(), LoginNewActivity.class);
                    toLogin.putExtra(LoginNewActivity.EXTRA_FRIEND, true);
                    CommonUtils.startActivityIntentSlide(getActivity(), toLogin);
                }
                break;
            case R.id.llFootprint:
                if (AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), MyFootprintActivity.class);
                } else {
                    Intent toLogin = new Intent(getActivity(), LoginNewActivity.class);
                    toLogin.putExtra(LoginNewActivity.EXTRA_FOOTPRINT, true);
                    CommonUtils.startActivityIntentSlide(getActivity(), toLogin);
                }
                break;
            case R.id.llActivity:
                if (AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), MyActActivity.class);
                } else {
                    Intent toLogin = new Intent(getActivity(), LoginNewActivity.class);
                    toLogin.putExtra(LoginNewActivity.EXTRA_ACTIVITY, true);
                    CommonUtils.startActivityIntentSlide(getActivity(), toLogin);
                }
                break;
            // Unlike the other rows, this one has no login check and uses plain startActivity,
            // without the slide transition from CommonUtils.
            case R.id.btnForum:
                startActivity(new Intent(getActivity(), ForumMyPostsActivity.class));
                break;
            // Like the other toast-only rows, this one just shows a placeholder message.
            case R.id.llConsultant:
                ToastUtil.showToast("敬请期待");
                break;
            case R.id.llEconomic:
                ToastUtil.showToast("敬请期待");
                break;

        }
    }

    /**
     * Receives CommonModule events from EventBus and redraws the screen in one of three ways:
     * logout, account edit, or login.
     */
    @Subscribe
    public void onEvent(CommonModule module) {
        // Any event not marked as logout is a login or account edit, checked below.
        if (!module.isLogout()) {
            // An account edit only refreshes the name and avatar; points, the member panel and the
            // buttons stay as they are.
            if (module.isModifyAccount()) {
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(module.getUserNum());
                avatarImage.setImageHttp(module.getHeadImageview());

            } else {
                // The login branch sets up the full logged-in look and reloads points. It needs
                // AppDataCache to hold a user by now, since getUser() is dereferenced directly.
                memberLayout.setVisibility(View.VISIBLE);
                AppDataCache.getInstance().getUser().getJifen();
                AppDataCache.getInstance().getUser().getKubi();

                avatarImage.setImageHttp(module.getHeadImageview());
                nameText.setText(module.getUserNum());
                nameText.setVisibility(View.VISIBLE);
                // Points are fetched again because the earlier fetch ran only if the user was
                // already logged in when the view was created.
                loadIntegral();
                headArrow.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.INVISIBLE);
                registerButton.setVisibility(View.INVISIBLE);
            }
        } else {
            // Logout puts back the guest look: buttons shown, default avatar, name hidden, member
            // panel and head arrow removed.
            loginButton.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.VISIBLE);
            avatarImage.setImageResource(R.mipmap.default_avatar);
            nameText.setVisibility(View.INVISIBLE);
            memberLayout.setVisibility(View.GONE);
            headArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreateView, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
