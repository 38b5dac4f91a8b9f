/*
 * Builds the decoration home screen from three independent background loads: homepage content
 * (carousel, ad banner, menu grid, two hot cases, encyclopedia list), the supervision question
 * list, and the activity list. onCreate reads coordinates from the launching intent, binds every
 * view in initViews, and only then starts the loads, because each load's completion callback
 * writes straight into those view fields. Every load calls showLoading before it starts and
 * dismissLoading when it finishes, and all three share loadingCount, so one indicator covers all
 * three. Taps lead to detail pages, forum posts, case, shop and design screens, or a login screen.
 * homepageData and activityList are read again at tap time.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.DecorationBaikeAdapter;
import com.mirodex.adapter.DecorationMenuAdapter;
import com.mirodex.adapter.OnlineSupervisionAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.DecorationApiClient;
import com.mirodex.bean.AdvertisementBean;
import com.mirodex.bean.DecorationHomepageActivityBean;
import com.mirodex.bean.DecorationHomepageBean;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.bean.OnlineSupervisionBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.view.widgets.MyGridView;
import com.mirodex.view.widgets.MyListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 装修
 */

public class DecorationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the last valid homepage response. It is assigned only on loadHomepage's success path,
     * and the click listeners installed there read it again each time they are tapped.
     */
    private DecorationHomepageBean homepageData;
    /**
     * Set by loadActivity only on a valid result, so it stays null until then. The
     * free-registration branch in onClick checks for null or empty before reading entry 0.
     */
    private List<DecorationHomepageActivityBean> activityList;
    /**
     * Created in initStatusBar and released in onDestroy.
     */
    private ImmersionBar statusBarHelper;
    /**
     * Each load raises it once and lowers it once. With all three loads in flight it reaches 3,
     * and the indicator hides only when it falls back to 0.
     */
    private int loadingCount = 0;// 进行中的加载请求数

    private TextView hotCaseMoreText, hotActivityMoreText, onlineSupervisorMoreText, encyclopediasMoreText, freeRegistrationText, askQuestionText;
    private ImageView backImage, secBannerImage;
    private MyGridView menuGridView;
    private RoundedImageView caseImageOne, caseImageTwo;
    private MyListView supervisionListView, baikeListView;
    private AutoRollLayout autoRollLayout;

    private LinearLayout hotActivityLayout, activityDetailsLayout;
    private CardView hotCaseCardOne, hotCaseCardTwo;
    private TextView
            houseNameOne,
            houseNameTwo,
            houseScoreOne,
            houseScoreTwo,
            styleOne,
            styleTwo,
            activityTitleText,
            surplusDaysOneText,
            surplusDaysTwoText,
            activityTimeText,
            enrollNumText;

    /**
     * Taken as strings from the launching intent and passed unchanged to the case and shop
     * screens. They stay null if the intent has no such extras.
     */
    private String
            latitude = null,
            longitude = null;

    //轮播点击事件监听对象。
    private AutoRollLayout.OnPageClickListener pageClickListener = new AutoRollLayout.OnPageClickListener() {
        @Override
        public void onPageClick(AdvertisementBean bean) {
            // Each carousel item carries the jump URL copied from the homepage carousel data in
            // loadHomepage. A tap opens that URL in DetailsActivity with browser_processing true,
            // haveTitle false and tag 4.
            Intent intent = new Intent(DecorationActivity.this, DetailsActivity.class);
            intent.putExtra("url", bean.getAppJumpAdvertisementUrl());
            intent.putExtra("browser_processing", true);
            intent.putExtra("haveTitle", false);
            intent.putExtra("tag", 4);
            CommonUtils.startActivityIntentSlide(DecorationActivity.this, intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration);

        // Read here so that later menu taps and the hot-case "more" link can forward the
        // coordinates.
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        initStatusBar();
        // Must run before the loads below, since their callbacks set text, adapters and listeners
        // on the fields bound here.
        initViews();
        // The three loads run independently and may finish in any order. Each fills only its own
        // section and does not wait for the others.
        loadHomepage();
        loadSupervision();
        loadActivity();
    }

    /**
     * Fetches homepage content in the background and then fills the carousel, ad banner, menu
     * grid, the two hot-case cards and the encyclopedia list. All of this happens from one result.
     */
    private void loadHomepage() {
        // The three loads share one progress indicator; it hides when the last of them is done.
        showLoading();
        // The result field on the callback carries the response from doInBackground to
        // onPostExecute. onPostExecute reads it only after the background step has assigned it.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getHomepageData();
            }

            @Override
            public void onPostExecute() {
                // The counter is lowered before the isDestroyed check. Otherwise a screen closed
                // mid-load would leave the count raised and the indicator never hidden.
                dismissLoading();
                if (isDestroyed()) return;

                // On an invalid result nothing is filled, and the sections keep whatever the
                // layout shows by default.
                if (result.validate()) {
                    homepageData = (DecorationHomepageBean) result.getData();

                    //轮播图
                    List<AdvertisementBean> autoRollItems = new ArrayList<>();
                    // Converts each carousel entry into an AdvertisementBean. The thumb becomes
                    // the displayed image, and the url becomes the jump target that
                    // pageClickListener opens.
                    for (int i = 0; i < homepageData.getLunbotu().getDataList().size(); i++) {
                        AdvertisementBean advertisementBean = new AdvertisementBean();
                        advertisementBean.setAppAdvertisementUrl(homepageData.getLunbotu().getDataList().get(i).getThumb());
                        advertisementBean.setAppJumpAdvertisementUrl(homepageData.getLunbotu().getDataList().get(i).getUrl());
                        autoRollItems.add(advertisementBean);
                    }
                    // With no carousel entries, setItems is skipped and the carousel keeps no
                    // items. Auto-roll is enabled again here after items are set, on top of the
                    // setting made in initViews.
                    if (autoRollItems != null && !autoRollItems.isEmpty()) {
                        //设置轮播图资源
                        autoRollLayout.setItems(autoRollItems, R.mipmap.ic_banner_index_cur, R.mipmap.ic_banner_index);
                        //设置是否允许自动轮播（true:自动轮播   false:手动左右轮播）
                        autoRollLayout.setAllowAutoRoll(true);
                    }

                    //广告图
                    Glide.with(DecorationActivity.this)
                            .load(homepageData.getGuanggao().getDataList().get(0).getThumb())
                            .crossFade()
                            .into(secBannerImage);

                    // The listener reads homepageData at tap time and takes entry 0 of the ad
                    // list, the same entry the banner image was loaded from. That page opens with
                    // tag 4 and haveTitle false.
                    secBannerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DecorationActivity.this, DetailsActivity.class);
                            intent.putExtra("url", homepageData.getGuanggao().getDataList().get(0).getUrl());
                            intent.putExtra("tag", 4);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide(DecorationActivity.this, intent);
                        }
                    });

                    //导航菜单
                    DecorationMenuAdapter menuAdapter = new DecorationMenuAdapter(DecorationActivity.this, homepageData.getDaohang().getDataList());
                    // The adapter receives the navigation list. The click handler below does not
                    // read that list; it maps grid positions to fixed screens.
                    menuGridView.setAdapter(menuAdapter);
                    //菜单点击
                    menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Positions are fixed in menu order. 0 opens a web list page with
                            // loading shown and webviewLogin false, 1 opens cases, 2 opens shops
                            // (both forward the coordinates), and 3 opens house design. Any other
                            // position does nothing.
                            switch (position) {
                                case 0:
                                    Intent intentCad = new Intent(DecorationActivity.this, DetailsActivity.class);
                                    intentCad.putExtra("url", "http://home.example/jianli/list");
                                    intentCad.putExtra("tag", 4);
                                    intentCad.putExtra("webviewLoading", true);
                                    intentCad.putExtra("webviewLogin", false);
                                    intentCad.putExtra("haveTitle", false);
                                    CommonUtils.startActivityIntentSlide(DecorationActivity.this, intentCad);
                                    break;
                                case 1:
                                    Intent intent_dc = new Intent(DecorationActivity.this, DecorationCaseActivity.class);
                                    intent_dc.putExtra("latitude", latitude);
                                    intent_dc.putExtra("longitude", longitude);
                                    CommonUtils.startActivityIntentSlide(DecorationActivity.this, intent_dc);
                                    break;
                                case 2:
                                    Intent intent_ds = new Intent(DecorationActivity.this, DecorationShopActivity.class);
                                    intent_ds.putExtra("latitude", latitude);
                                    intent_ds.putExtra("longitude", longitude);
                                    CommonUtils.startActivityIntentSlide(DecorationActivity.this, intent_ds);
                                    break;
                                case 3:
                                    CommonUtils.startActivitySlide(DecorationActivity.this, HouseDesignActivity.class);
                                    break;
                            }

                        }
                    });

                    //热点案例返回图片大小
                    int width = (DensityUtil.getScreenWidth(DecorationActivity.this) - DensityUtil.dip2px(DecorationActivity.this, 25.0F)) / 2;
                    // Two square images fit side by side with 25 dp left over. For example, on a
                    // 1080 px screen where 25 dp converts to 75 px, each side is (1080 - 75) / 2 =
                    // 502 px, since integer division drops the half.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
                    // Both images are given the same params object, so they get the same square
                    // size.
                    caseImageOne.setLayoutParams(layoutParams);
                    caseImageTwo.setLayoutParams(layoutParams);
                    //热点案例数据、文字处理
                    houseNameOne.setText(homepageData.getRemenanli().getDataList().get(0).getWordTitle());
                    // Entries 0 and 1 of the hot-case list are read directly, so this section
                    // expects the server to return at least two hot cases.
                    houseNameTwo.setText(homepageData.getRemenanli().getDataList().get(1).getWordTitle());
                    houseScoreOne.setText(homepageData.getRemenanli().getDataList().get(0).getDescription());
                    houseScoreTwo.setText(homepageData.getRemenanli().getDataList().get(1).getDescription());
                    styleOne.setText(homepageData.getRemenanli().getDataList().get(0).getImgTitle());
                    styleTwo.setText(homepageData.getRemenanli().getDataList().get(1).getImgTitle());
                    //图片加载
                    Glide.with(DecorationActivity.this)
                            .load(homepageData.getRemenanli().getDataList().get(0).getThumb())
                            .crossFade()
                            .into(caseImageOne);

                    Glide.with(DecorationActivity.this)
                            .load(homepageData.getRemenanli().getDataList().get(1).getThumb())
                            .crossFade()
                            .into(caseImageTwo);

                    //热点案例点击监听
                    hotCaseCardOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DecorationActivity.this, DetailsActivity.class);
                            // Unlike the web pages, the case card passes a case_id with tag 5
                            // rather than a URL.
                            intent.putExtra("case_id", homepageData.getRemenanli().getDataList().get(0).getCaseId());
                            intent.putExtra("tag", 5);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide(DecorationActivity.this, intent);
                        }
                    });

                    hotCaseCardTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DecorationActivity.this, DetailsActivity.class);
                            intent.putExtra("case_id", homepageData.getRemenanli().getDataList().get(1).getCaseId());
                            intent.putExtra("tag", 5);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide(DecorationActivity.this, intent);
                        }
                    });

                    //装修百科
                    DecorationBaikeAdapter baikeAdapter = new DecorationBaikeAdapter(DecorationActivity.this, homepageData.getZhuangxiubaike().getDataList());
                    // The adapter gets the encyclopedia list. The click listener below indexes the
                    // same list by position, so position maps directly to list index.
                    baikeListView.setAdapter(baikeAdapter);

                    //百科列表点击监听
                    baikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //判断为论坛帖子
                            if (homepageData.getZhuangxiubaike().getDataList().get(position).getUrl().contains("bbs")
                                    && homepageData.getZhuangxiubaike().getDataList().get(position).getUrl().contains("-1-1.html")) {
                                // Only the thread id is set on the bean; the post screen receives
                                // nothing else about the post.
                                ForumBean postBean = new ForumBean();
                                // The thread id is the text from index 29 up to "-1-1.html". It
                                // must be all digits, or parseLong throws.
                                postBean.setTid(Long.parseLong(
                                        homepageData.getZhuangxiubaike().getDataList().get(position).getUrl().substring(29, homepageData.getZhuangxiubaike().getDataList().get(position).getUrl().indexOf("-1-1.html"))));
                                Intent intent = new Intent(DecorationActivity.this, ForumPostsDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, postBean);
                                intent.putExtras(bundle);
                                CommonUtils.startActivityIntentSlide(DecorationActivity.this, intent);
                            }

                            //不是论坛帖子，类似新闻。
                            else if(homepageData.getZhuangxiubaike().getDataList().get(position).getUrl().contains("dec")){
                                // The text from index 36 up to ".shtml" is placed onto a fixed
                                // article host and given ".html?fromApp=1". The URL must contain
                                // ".shtml" at or after index 36, or substring throws.
                                openDetails("http://articles.example/" + homepageData.getZhuangxiubaike().getDataList().get(position).getUrl()
                                        .substring(36, homepageData.getZhuangxiubaike().getDataList().get(position).getUrl().indexOf(".shtml")) + ".html?fromApp=1", false);
                            }
                            else {
                                // Any URL matching neither rule is opened unchanged.
                                openDetails(homepageData.getZhuangxiubaike().getDataList().get(position).getUrl(), false);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the supervision question list in the background and shows it in a list. The counter
     * is raised here and lowered when the task finishes.
     */
    private void loadSupervision() {
        showLoading();
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Runs off the main thread. The result is read only in onPostExecute.
                result = DecorationApiClient.getInstance().getSupervisionAskList();

            }

            @Override
            public void onPostExecute() {
                dismissLoading();

                if (result.validate()) {
                    // Declared final so the click listener can index the same list the adapter
                    // shows. A tapped row opens its own URL as a detail page.
                    final List<OnlineSupervisionBean> supervisions = (List<OnlineSupervisionBean>) result.getData();
                    OnlineSupervisionAdapter adapter = new OnlineSupervisionAdapter(DecorationActivity.this, supervisions);
                    supervisionListView.setAdapter(adapter);

                    supervisionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            openDetails(supervisions.get(position).getUrl(), false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the activity list in the background. Only entry 0 is shown, and its remaining days
     * decide whether the section is visible at all.
     */
    private void loadActivity() {
        showLoading();
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getMIndexActivityList();
            }

            @Override
            public void onPostExecute() {
                dismissLoading();
                if (result.validate()) {
                    // Kept in a field rather than a local, because the free-registration tap in
                    // onClick reads entry 0 later.
                    activityList = (List<DecorationHomepageActivityBean>) result.getData();

                    // An empty list leaves the activity section exactly as laid out.
                    if (activityList.size() > 0) {
                        activityTitleText.setText(activityList.get(0).getSubject());
                        // Remaining days are split across two single-character boxes. For example,
                        // 7 gives "0" and "7", and 23 gives 23 / 10 = 2 and 23 % 10 = 3. A value
                        // of 100 or more puts two characters in the first box: 125 gives "12" and
                        // "5".
                        if (activityList.get(0).getTimeRemaining() < 10) {
                            surplusDaysOneText.setText("0");
                            surplusDaysTwoText.setText(activityList.get(0).getTimeRemaining() + "");
                        } else {
                            surplusDaysOneText.setText((activityList.get(0).getTimeRemaining() / 10) + "");
                            surplusDaysTwoText.setText((activityList.get(0).getTimeRemaining() % 10) + "");
                        }
                        // Start and end times are joined with a hyphen as returned by the server,
                        // without reformatting.
                        activityTimeText.setText(activityList.get(0).getActStartTime() + "-" + activityList.get(0).getActEndTime());
                        enrollNumText.setText("已报名：" + activityList.get(0).getActivityUsersCount());
                        // Zero remaining days hides the whole section, and no click listener is
                        // installed. Any other value shows the section and wires the details row.
                        // The texts above are set in both cases.
                        if (activityList.get(0).getTimeRemaining() == 0) {
                            hotActivityLayout.setVisibility(View.GONE);
                        } else {
                            hotActivityLayout.setVisibility(View.VISIBLE);
                            activityDetailsLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ForumBean postBean = new ForumBean();
                                    // The thread id comes from the activity URL using the same
                                    // index-29 and "-1-1.html" rule as the encyclopedia forum
                                    // links. activityList is read at tap time, not when the
                                    // listener is created.
                                    postBean.setTid(Long.parseLong(
                                            activityList.get(0).getUrl().substring(29, activityList.get(0).getUrl().indexOf("-1-1.html"))));
                                    Intent intent = new Intent(DecorationActivity.this, ForumPostsDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, postBean);
                                    intent.putExtras(bundle);
                                    CommonUtils.startActivityIntentSlide(DecorationActivity.this, intent);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds every view field the load callbacks and listeners use, then registers this activity as
     * the click handler for seven views. onClick dispatches on their ids.
     */
    private void initViews() {
        hotCaseMoreText = (TextView) findViewById(R.id.tv_hot_case_more);
        hotActivityMoreText = (TextView) findViewById(R.id.tv_hot_activity_more);
        onlineSupervisorMoreText = (TextView) findViewById(R.id.tv_online_supervisor_more);
        encyclopediasMoreText = (TextView) findViewById(R.id.tv_encyclopedias_more);
        freeRegistrationText = (TextView) findViewById(R.id.tv_free_registration);
        askQuestionText = (TextView) findViewById(R.id.tv_ask_question);

        backImage = (ImageView) findViewById(R.id.img_back);

        menuGridView = (MyGridView) findViewById(R.id.gv_menu);
        caseImageOne = (RoundedImageView) findViewById(R.id.img_case_1);
        caseImageTwo = (RoundedImageView) findViewById(R.id.img_case_2);

        secBannerImage = (ImageView) findViewById(R.id.img_sec_banner);

        supervisionListView = (MyListView) findViewById(R.id.lst_supervision);
        baikeListView = (MyListView) findViewById(R.id.lst_baike);

        autoRollLayout = (AutoRollLayout) findViewById(R.id.auto_roll);

        hotCaseCardOne = (CardView) findViewById(R.id.cv_hot_case_one);
        hotCaseCardTwo = (CardView) findViewById(R.id.cv_hot_case_two);

        houseNameOne = (TextView) findViewById(R.id.tv_house_name_1);
        houseNameTwo = (TextView) findViewById(R.id.tv_house_name_2);

        houseScoreOne = (TextView) findViewById(R.id.tv_house_score_1);
        houseScoreTwo = (TextView) findViewById(R.id.tv_house_score_2);
        styleOne = (TextView) findViewById(R.id.tv_style_1);
        styleTwo = (TextView) findViewById(R.id.tv_style_2);

        hotActivityLayout = (LinearLayout) findViewById(R.id.ll_hot_activity);
        activityDetailsLayout = (LinearLayout) findViewById(R.id.ll_view_activity_details);
        activityTitleText = (TextView) findViewById(R.id.tv_activity_title);
        surplusDaysOneText = (TextView) findViewById(R.id.tv_surplus_days_one);
        surplusDaysTwoText = (TextView) findViewById(R.id.tv_surplus_days_two);
        activityTimeText = (TextView) findViewById(R.id.tv_time);
        enrollNumText = (TextView) findViewById(R.id.tv_enroll_num);

        // These seven ids are exactly the cases handled by the switch in onClick.
        backImage.setOnClickListener(this);
        hotCaseMoreText.setOnClickListener(this);
        hotActivityMoreText.setOnClickListener(this);
        encyclopediasMoreText.setOnClickListener(this);
        onlineSupervisorMoreText.setOnClickListener(this);
        freeRegistrationText.setOnClickListener(this);
        askQuestionText.setOnClickListener(this);

        //为自定义轮播设置点击事件监听
        autoRollLayout.setOnPageClickListener(pageClickListener);
        //设置是否允许自动轮播（true:自动轮播   false:手动左右轮播）
        autoRollLayout.setAllowAutoRoll(true);
        //设置轮播指示点位置：右侧、垂直居中
        autoRollLayout.setPointGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        //设置轮播指示点距离底部的距离
        autoRollLayout.setPointMargin(0, 0, 0, DensityUtil.dip2px(DecorationActivity.this, 20.0F), Gravity.BOTTOM);

        // Lets the carousel take focus when the screen opens, including in touch mode.
        autoRollLayout.setFocusable(true);
        autoRollLayout.setFocusableInTouchMode(true);
        autoRollLayout.requestFocus();

    }

    /**
     * Shared launcher for web detail pages with tag 4. Every caller in this class passes haveTitle
     * false.
     */
    private void openDetails(String url, boolean haveTitle) {
        Intent intent = new Intent(DecorationActivity.this, DetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", 4);
        intent.putExtra("haveTitle", haveTitle);
        CommonUtils.startActivityIntentSlide(DecorationActivity.this, intent);
    }

    private void initStatusBar() {
        // Kept in a field so onDestroy can release it.
        statusBarHelper = ImmersionBar.with(this);
        // Lets the content fit below the status bar and sets a white status bar with dark icons.
        statusBarHelper.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the ids registered in initViews. An unregistered id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                // Closes this screen with the left-slide transition; the encyclopedia "more" link
                // uses the same helper.
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.tv_hot_case_more:
                // Same destination and extras as menu grid position 1.
                Intent intent_dc = new Intent(DecorationActivity.this, DecorationCaseActivity.class);
                intent_dc.putExtra("latitude", latitude);
                intent_dc.putExtra("longitude", longitude);
                CommonUtils.startActivityIntentSlide(DecorationActivity.this, intent_dc);
                break;
            case R.id.tv_hot_activity_more:
                // Opens the forum plate list, passing only a fixed forum id on the bean.
                Intent intent = new Intent(DecorationActivity.this, ForumPlateListActivity.class);
                Bundle bundle = new Bundle();
                ForumSecMenuBean menuBean = new ForumSecMenuBean();
                menuBean.setFid(10678L);
                bundle.putParcelable("forum_plate", menuBean);
                intent.putExtras(bundle);
                CommonUtils.startActivityIntentSlide(this, intent);
                break;
            case R.id.tv_free_registration:
                ForumBean postBean = new ForumBean();
                // Reads activityList entry 0. That list is only set once loadActivity returns a
                // valid result; until then, or when it is empty, the tap does nothing. The id is
                // parsed with the same index-29 and "-1-1.html" rule as the activity card.
                if (activityList == null || activityList.isEmpty()) {
                    break;
                }
                postBean.setTid(Long.parseLong(
                        activityList.get(0).getUrl().substring(29, activityList.get(0).getUrl().indexOf("-1-1.html"))));
                Intent intentFr = new Intent(DecorationActivity.this, ForumPostsDetailActivity.class);
                Bundle bundleFr = new Bundle();
                bundleFr.putParcelable(ForumPostsDetailActivity.EXTRA_POST, postBean);
                intentFr.putExtras(bundleFr);
                CommonUtils.startActivityIntentSlide(DecorationActivity.this, intentFr);
                break;
            case R.id.tv_online_supervisor_more:
                Intent intentCad = new Intent(DecorationActivity.this, DetailsActivity.class);
                // Same page as menu position 0, but without the webviewLogin extra.
                intentCad.putExtra("url", "http://home.example/jianli/list");
                intentCad.putExtra("tag", 4);
                intentCad.putExtra("webviewLoading", true);
                intentCad.putExtra("haveTitle", false);
                CommonUtils.startActivityIntentSlide(DecorationActivity.this, intentCad);
                break;
            case R.id.tv_ask_question:
                // Logged-in users go straight to the question page. Others are sent to login with
                // request code 200, and onActivityResult opens the same page once login returns
                // RESULT_OK.
                if (AppDataCache.getInstance().isLogin()) {
                    Intent intentCa = new Intent(DecorationActivity.this, DetailsActivity.class);
                    intentCa.putExtra("url", "http://home.example/jianli/new/ft");
                    intentCa.putExtra("tag", 4);
                    intentCa.putExtra("webviewLoading", true);
                    intentCa.putExtra("haveTitle", false);
                    CommonUtils.startActivityIntentSlide(DecorationActivity.this, intentCa);
                } else {
                    Intent login = new Intent(DecorationActivity.this, LoginNewActivity.class);
                    login.putExtra(LoginNewActivity.EXTRA_FORWARD, true);
                    CommonUtils.startActivityForResultSlide(DecorationActivity.this, login, 200);
                }
                break;
            case R.id.tv_encyclopedias_more:
                //跳转装修百科页面，通过EventBus完成
                EventBus.getDefault().post(new EventBusBean("information"));
                CommonUtils.finishActivityLeft(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar set up in initStatusBar. The null check covers a screen
        // destroyed before initStatusBar ran.
        super.onDestroy();

        if (statusBarHelper != null) {
            statusBarHelper.destroy();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches request code 200 from the ask-question branch. Any other result, such as a
        // cancelled login, opens nothing, so the user stays on this screen.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // Same extras as the logged-in ask-question path, so both routes reach the same page.
            Intent intentCa = new Intent(DecorationActivity.this, DetailsActivity.class);
            intentCa.putExtra("url", "http://home.example/jianli/new/ft");
            intentCa.putExtra("tag", 4);
            intentCa.putExtra("webviewLoading", true);
            intentCa.putExtra("haveTitle", false);
            CommonUtils.startActivityIntentSlide(DecorationActivity.this, intentCa);
        }
    }

    /**
     * Post-increment means only the call that moves the count from 0 to 1 shows the indicator. For
     * example, three loads in a row take it to 1, 2, 3 with a single show.
     */
    private void showLoading() {
        if (loadingCount++ == 0) {
            ToastUtil.showLoading(this, "");
        }
    }

    private void dismissLoading() {
        // At zero the guard makes an extra call do nothing, so the count never goes negative. From
        // 3 it steps down to 2, 1, 0, and only the last step hides the indicator.
        if (loadingCount > 0 && --loadingCount == 0) {
            ToastUtil.dismissLoading();
        }
    }
}
