/*
 * Builds the home screen and fills it from several asynchronous house requests. onCreateView
 * inflates the layout and binds the views, then reads a last-known location and starts the nearby
 * new-house load. It also fetches one home payload whose parts fill the banner, three section
 * cards with button grids, a paged icon menu, paged top news and a discovery grid. The bottom list
 * shows one of three data sets chosen by currentTab; every load checks currentTab again when its
 * result arrives, so a late response for a tab the user has left is dropped. The latitude,
 * longitude and cityId fields are shared by the click handlers and read when a click happens. A
 * broadcast receiver registered in onCreateView and removed in onDestroyView refreshes the
 * unread-message badge after a short delay.
 */
package com.mirodex.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.NewHouseAdapter;
import com.mirodex.adapter.NewHouseListAdapter;
import com.mirodex.adapter.OldHouseAdapter2;
import com.mirodex.adapter.RentalHouseAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.AdvertisementBean;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.MainDiscoveryBean;
import com.mirodex.bean.MainHeadInfoBean;
import com.mirodex.bean.MainHouseBean;
import com.mirodex.bean.MainIconNavBean;
import com.mirodex.bean.MainNewHouseBean;
import com.mirodex.bean.MainOldHouseBean;
import com.mirodex.bean.NewHouseParameter;
import com.mirodex.bean.RenatalHouseListBean;
import com.mirodex.bean.SimpleNewHouseBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.component.im.ImLoginManager;
import com.mirodex.ui.activity.AdvertDetailActivity;
import com.mirodex.ui.activity.AutoRollLayout;
import com.mirodex.ui.activity.BuyHouseListActivity;
import com.mirodex.ui.activity.DecorationActivity;
import com.mirodex.ui.activity.DecorationCaseActivity;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.activity.HouseAuditActivity;
import com.mirodex.ui.activity.HouseDesignActivity;
import com.mirodex.ui.activity.LocationActivity;
import com.mirodex.ui.activity.IMDisplayListActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.NewOrSecondaryHouseActivity;
import com.mirodex.ui.activity.RentalActivity;
import com.mirodex.ui.activity.SearchHomePageACtivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.widgets.MyListView;
import com.mirodex.view.widgets.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeNewFragment extends Fragment implements View.OnClickListener {

    /**
     * Starts from the "cityID" preference, or 0 when it is absent, and is replaced by setCityName;
     * the rent, search and section handlers turn it into extras.
     */
    private int cityId = PreferenceUtils.get("cityID", 0);

    private View rootView;
    private TextView cityLocationText;
    private ImageView cityArrowIcon;
    private ImageView messageIcon;
    private LinearLayout searchLayout;
    private FrameLayout messageLayout;
    private LinearLayout titleLayout;
    private AutoRollLayout bannerLayout;
    private TextView badgeView;
    private FrameLayout buyHouseLayout;
    private FrameLayout rentHouseLayout;
    private FrameLayout decorateHouseLayout;
    private TextView buyHouseText;
    private TextView rentHouseText;
    private TextView decorateHouseText;
    private GridLayout buyHouseGrid;
    private GridLayout rentHouseGrid;
    private GridLayout decorateHouseGrid;
    private ViewPager menuPager;
    private CircleIndicator menuIndicator;
    private MyListView topNewsList;
    private LinearLayout topNewsChangeLayout;
    private GridLayout discoveryGrid;
    private TextView sortTab1;
    private TextView sortTab2;
    private TextView sortTab3;
    private View sortLine1;
    private View sortLine2;
    private View sortLine3;
    private MyListView hotHouseList;
    private NewHouseListAdapter hotHouseAdapter;
    private MyScrollView scrollView;
    /**
     * Created when the fragment object is built, so it posts to that thread's looper; it only
     * carries the delayed unread-count refresh, and onDestroyView clears whatever is still
     * pending.
     */
    private Handler handler = new Handler();

    /**
     * Kept after the home payload is parsed so the "change" button can show the next page of top
     * news without another request.
     */
    private List<MainHeadInfoBean> headInfoList;

    private String[] firstTabLabels = {"地铁房", "优质中介", "长租房", "个人房源"};
    private String[] secondTabLabels = {"装修案例", "在线监理", "家装日记", "装修团购"};
    /**
     * These three background arrays are indexed by the section type that populateSection receives
     * (0 buy, 1 rent, 2 decorate); this one is used for cells at even indexes.
     */
    private int[] cardBackgrounds = {R.drawable.gradient_buy_house_cd, R.drawable.gradient_rent_house_cd, R.drawable.gradient_decorate_house_cd};
    /**
     * Used for cells at odd indexes, so neighbouring cells in a row alternate backgrounds.
     */
    private int[] alternateBackgrounds = {R.drawable.gradient_buy_house_ef, R.drawable.gradient_rent_house_ef, R.drawable.gradient_decorate_house_ef};
    /**
     * Used only for the trailing cell of an odd-sized section, which spans both columns and
     * overrides the parity background.
     */
    private int[] lastItemBackgrounds = {R.drawable.gradient_buy_house_cf, R.drawable.gradient_rent_house_cf, R.drawable.gradient_decorate_house_cf};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root does not get layout params from a
        // container; the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragemnt_new_home, null);

        // Has to run first, because every later step reads the view fields it assigns.
        initViews();

        // Sets latitude and longitude synchronously, then starts the new-house list for tab 0, so
        // that request already carries the coordinates.
        loadLocation();
        loadHomeData();

        registerMessageReceiver();

        // Runs while currentTab is still 0, so the first tab is highlighted to match the list that
        // loadLocation has started.
        setupTabs();
        return rootView;
    }

    /**
     * Backing list for hotHouseAdapter; only loadNearbyHouseList fills it, and it clears and
     * refills the same instance so the adapter keeps its reference.
     */
    private List<SimpleNewHouseBean> newHouseList = new ArrayList<>();
    /**
     * Sent as-is to the homepage search; nothing in this class sets any of its fields.
     */
    private NewHouseParameter newHouseParameter = new NewHouseParameter();
    private NewHouseAdapter newHouseAdapter;
    /**
     * Selected tab of the bottom list: 0 new houses, 1 second-hand, 2 rentals. The tab listeners
     * change it before they start a load, and each load's callback compares against it.
     */
    private int currentTab = 0; // 0: 新房, 1: 二手房, 2: 租房

    /**
     * Requests new houses near the current coordinates and, on the main-thread callback, replaces
     * the bottom list's adapter and item click handler, but only if tab 0 is still selected.
     */
    private void loadNearbyNewHouses() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Reads the latitude and longitude fields when the background step runs, so the
                // values are those loadLocation set, or 0 and 0 without permission or a fix.
                result = HouseApi2.getInstance().findNearbyNewHouses(latitude, longitude);
            }

            @Override
            public void onPostExecute() {
                // Unchecked cast; a non-list payload would throw ClassCastException here rather
                // than fall back to an empty list.
                final List<MainNewHouseBean> list = (List<MainNewHouseBean>) result.getData();
                // The tab check keeps a slow response from overwriting the list after the user has
                // switched to another tab; a null list leaves the list as it is.
                if (list != null && currentTab == 0) {
                    hotHouseList.setVisibility(View.VISIBLE);
                    newHouseAdapter = new NewHouseAdapter(getActivity(), list);
                    hotHouseList.setAdapter(newHouseAdapter);
                    hotHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("tag", 0);
                            intent.putExtra("haveTitle", false);
                            // The click reads from the captured list rather than the adapter, so
                            // positions match only because that same list was handed to
                            // NewHouseAdapter.
                            intent.putExtra("pinyin", list.get(position).getPinyin());
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                    });
                }
            }
        });
    }

    private OldHouseAdapter2 secondHandAdapter;

    /**
     * Same pattern as the new-house load, for tab 1: the adapter is replaced and items open
     * details with tag 2 and the second-hand id.
     */
    private void loadSecondHandHouses() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getOldHouseList();
            }

            @Override
            public void onPostExecute() {
                final List<MainOldHouseBean> list = (List<MainOldHouseBean>) result.getData();
                // Dropped unless tab 1 is still selected when the response arrives, so rapid tab
                // switches cannot mix lists.
                if (list != null && currentTab == 1) {
                    hotHouseList.setVisibility(View.VISIBLE);
                    secondHandAdapter = new OldHouseAdapter2(getActivity(), list);
                    hotHouseList.setAdapter(secondHandAdapter);
                    hotHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("tag", 2);
                            intent.putExtra("haveTitle", false);
                            intent.putExtra("secondary_id", list.get(position).getId());
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                    });
                }
            }
        });
    }

    private RentalHouseAdapter rentalAdapter;

    /**
     * Same pattern for tab 2; items open details with tag 7 and the rental id taken from the
     * captured list.
     */
    private void loadRentalHouses() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getRentalHouseList();
            }

            @Override
            public void onPostExecute() {
                final List<RenatalHouseListBean> list = (List<RenatalHouseListBean>) result.getData();
                if (list != null && currentTab == 2) {
                    hotHouseList.setVisibility(View.VISIBLE);
                    rentalAdapter = new RentalHouseAdapter(getActivity(), list);
                    hotHouseList.setAdapter(rentalAdapter);
                    hotHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            RenatalHouseListBean itemBean = list.get(position);
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("tag", 7);
                            intent.putExtra("haveTitle", false);
                            intent.putExtra("rentId", itemBean.getId());
                            CommonUtils.startActivityIntentSlide(getActivity(), intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the whole home payload in one request and splits it by key: "banner", "buyHouse",
     * "rentHouse", "dec", "iconNav", "headInfo" and "discovery". When the data is null, every
     * section keeps its inflated state.
     */
    private void loadHomeData() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getHomeMenu();
            }

            @Override
            public void onPostExecute() {
                JSONObject homeMegaData = (JSONObject) result.getData();
                if (homeMegaData != null) {
                    JSONArray banners = homeMegaData.optJSONArray("banner");
                    List<AdvertisementBean> bannerBeanList = parseBanners(banners);
                    // The banner is replaced only when at least one entry was parsed, so an empty
                    // array keeps whatever the roll layout already shows.
                    if (bannerBeanList != null && !bannerBeanList.isEmpty()) {
                        bannerLayout.setItems(bannerBeanList, R.mipmap.ic_banner_index_cur, R.mipmap.ic_banner_index);
                        bannerLayout.setAllowAutoRoll(true);
                    }

                    JSONObject buyHouse = homeMegaData.optJSONObject("buyHouse");
                    JSONObject rentHouse = homeMegaData.optJSONObject("rentHouse");
                    JSONObject decorate = homeMegaData.optJSONObject("dec");
                    // The three section binders differ only in the views they fill and the type
                    // index they pass to populateSection, which selects the backgrounds and click
                    // behaviour.
                    bindBuySection(buyHouse);
                    bindRentSection(rentHouse);
                    bindDecorationSection(decorate);

                    JSONArray iconNav = homeMegaData.optJSONArray("iconNav");
                    List<MainIconNavBean> iconNavList = parseIconNav(iconNav);
                    showIconNav(iconNavList);

                    JSONArray headInfo = homeMegaData.optJSONArray("headInfo");
                    // Stored in the field before display so the change button can page through the
                    // same list later.
                    headInfoList = parseHeadInfo(headInfo);
                    showTopNews(headInfoList);

                    JSONArray discoveryInfo = homeMegaData.optJSONArray("discovery");
                    List<MainDiscoveryBean> discoveryList = parseDiscovery(discoveryInfo);
                    populateDiscovery(discoveryList);
                }
            }
        });
    }

    /**
     * Each array element is turned back into JSON text and read by Gson into the bean, so the
     * field mapping comes from the bean's Gson names and the order follows the array.
     */
    private List<MainDiscoveryBean> parseDiscovery(JSONArray array) {
        Gson gson = new Gson();
        List<MainDiscoveryBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String jsonString = array.optJSONObject(i).toString();
            list.add(gson.fromJson(jsonString, MainDiscoveryBean.class));
        }

        return list;
    }

    /**
     * Same conversion for the top-news entries; the resulting list is what showTopNews pages
     * through.
     */
    private List<MainHeadInfoBean> parseHeadInfo(JSONArray array) {
        Gson gson = new Gson();
        List<MainHeadInfoBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String jsonString = array.optJSONObject(i).toString();
            list.add(gson.fromJson(jsonString, MainHeadInfoBean.class));
        }

        return list;
    }

    /**
     * Same conversion for the icon-menu entries that showIconNav lays out four to a page.
     */
    private List<MainIconNavBean> parseIconNav(JSONArray array) {
        Gson gson = new Gson();
        List<MainIconNavBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String jsonString = array.optJSONObject(i).toString();
            list.add(gson.fromJson(jsonString, MainIconNavBean.class));
        }

        return list;
    }

    /**
     * Binds the decoration card: the title goes to its header, and the header is clickable only
     * when the bean's href is not empty. Even then, the click goes through onClick and opens
     * DecorationActivity without using the href.
     */
    private void bindDecorationSection(JSONObject object) {
        Gson gson = new Gson();
        MainHouseBean bean = gson.fromJson(object.toString(), MainHouseBean.class);
        decorateHouseText.setText(bean.getTitle());
        if (!bean.getHref().isEmpty()) {
            decorateHouseLayout.setOnClickListener(this);
        }
        List<MainHouseBean.SubBean> sub = bean.getSub();
        // Type 2 selects the decoration backgrounds and the four fixed decoration actions in
        // populateSection.
        populateSection(decorateHouseGrid, sub, 2);
    }

    /**
     * Binds the rent card the same way; a non-empty href makes the header open RentalActivity
     * through onClick.
     */
    private void bindRentSection(JSONObject object) {
        Gson gson = new Gson();
        MainHouseBean bean = gson.fromJson(object.toString(), MainHouseBean.class);
        rentHouseText.setText(bean.getTitle());
        if (!bean.getHref().isEmpty()) {
            rentHouseLayout.setOnClickListener(this);
        }
        List<MainHouseBean.SubBean> sub = bean.getSub();
        // Type 1 gives the rent backgrounds, and its first four cells open RentalActivity with
        // their index as the tag.
        populateSection(rentHouseGrid, sub, 1);
    }

    /**
     * Binds the buy card; a non-empty href makes the header open the buy-house list through
     * onClick, passing the current coordinates.
     */
    private void bindBuySection(JSONObject object) {
        Gson gson = new Gson();
        MainHouseBean bean = gson.fromJson(object.toString(), MainHouseBean.class);
        buyHouseText.setText(bean.getTitle());
        if (!bean.getHref().isEmpty()) {
            buyHouseLayout.setOnClickListener(this);
        }
        List<MainHouseBean.SubBean> sub = bean.getSub();
        // Type 0 gives the buy backgrounds and the index-based buy handlers for cells 0 to 5.
        populateSection(buyHouseGrid, sub, 0);
    }

    /**
     * Builds banner beans by hand instead of with Gson: "src" becomes the image URL and "href" the
     * jump URL that bannerClickListener opens; org.json's optString gives an empty string for a
     * missing key.
     */
    private List<AdvertisementBean> parseBanners(JSONArray banners) {
        List<AdvertisementBean> bannerBeanList = new ArrayList<>();
        for (int i = 0; i < banners.length(); i++) {
            JSONObject object = banners.optJSONObject(i);
            AdvertisementBean bean = new AdvertisementBean();
            bean.setAppAdvertisementUrl(object.optString("src"));
            bean.setAppJumpAdvertisementUrl(object.optString("href"));
            bannerBeanList.add(bean);
        }

        return bannerBeanList;
    }

    /**
     * Only styles the tabs and attaches their listeners; it starts no load, because loadLocation
     * has already requested tab 0's data.
     */
    private void setupTabs() {
        updateTabStyles();
    }

    /**
     * Highlights the selected tab with the accent colour and its underline and greys the other
     * two. It then sets all three click listeners again, and each new listener replaces the
     * previous one on its view.
     */
    private void updateTabStyles() {
        switch (currentTab) {
            case 0:
                sortTab1.setTextColor(Color.parseColor("#1B6BD3"));
                sortTab2.setTextColor(Color.parseColor("#999999"));
                sortTab3.setTextColor(Color.parseColor("#999999"));
                sortLine1.setVisibility(View.VISIBLE);
                sortLine2.setVisibility(View.GONE);
                sortLine3.setVisibility(View.GONE);
                break;
            case 1:
                sortTab1.setTextColor(Color.parseColor("#999999"));
                sortTab2.setTextColor(Color.parseColor("#1B6BD3"));
                sortTab3.setTextColor(Color.parseColor("#999999"));
                sortLine1.setVisibility(View.GONE);
                sortLine2.setVisibility(View.VISIBLE);
                sortLine3.setVisibility(View.GONE);
                break;
            case 2:
                sortTab1.setTextColor(Color.parseColor("#999999"));
                sortTab2.setTextColor(Color.parseColor("#999999"));
                sortTab3.setTextColor(Color.parseColor("#1B6BD3"));
                sortLine1.setVisibility(View.GONE);
                sortLine2.setVisibility(View.GONE);
                sortLine3.setVisibility(View.VISIBLE);
                break;
        }

        sortTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so repeated taps never
                // start duplicate requests.
                if (currentTab == 0) {
                    return;
                }
                // currentTab is set before the load starts, so the load's callback sees its own
                // tab as selected and applies the result.
                currentTab = 0;
                updateTabStyles();
                loadNearbyNewHouses();
            }
        });

        sortTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 1) {
                    return;
                }
                currentTab = 1;
                updateTabStyles();
                loadSecondHandHouses();
            }
        });

        sortTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 2) {
                    return;
                }
                currentTab = 2;
                updateTabStyles();
                loadRentalHouses();
            }
        });
    }

    /**
     * Lays out discovery images in two columns with rows = (n + 1) / 2. An odd count puts the
     * first image in the left column spanning two rows and shifts the rest by one cell. Example, n
     * = 5: 3 rows; i=0 at row 0 col 0 spanning rows 0-1, i=1 at row 0 col 1, i=2 at row 1 col 1,
     * i=3 at row 2 col 0, i=4 at row 2 col 1.
     */
    private void populateDiscovery(List<MainDiscoveryBean> list) {
        discoveryGrid.setColumnCount(2);
        int rowCount = (list.size() + 1) / 2;
        discoveryGrid.setRowCount(rowCount);
        for (int i = 0; i < list.size(); i++) {
            final MainDiscoveryBean item = list.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            RoundedImageView imageView = new RoundedImageView(getActivity());
            imageView.setLayoutParams(layoutParams);
            imageView.setCornerRadius(DensityUtil.dip2px(getActivity(), 5f));
            imageView.setBorderWidth(0f);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getActivity()).load(item.getImg()).into(imageView);

            GridLayout.Spec rowSpec = null;
            GridLayout.Spec columnSpec = null;

            // With an odd count, cells from index 2 use i + 1 for row and column, filling in after
            // the tall first image.
            if (list.size() % 2 == 1) {
                if (i == 0) {
                    rowSpec = GridLayout.spec(i / 2, 2, 1f);
                    columnSpec = GridLayout.spec(i % 2, 1, 1f);
                } else if (i == 1) {
                    rowSpec = GridLayout.spec(i / 2, 1, 1f);
                    columnSpec = GridLayout.spec(i % 2, 1, 1f);
                } else {
                    rowSpec = GridLayout.spec((i + 1) / 2, 1, 1f);
                    columnSpec = GridLayout.spec((i + 1) % 2, 1, 1f);
                }
            } else {
                // With an even count the placement is plain row-major: i / 2 is the row and i % 2
                // the column.
                rowSpec = GridLayout.spec(i / 2, 1, 1f);
                columnSpec = GridLayout.spec(i % 2, 1, 1f);
            }

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
            // Each cell is half of the screen width less 24dp, and half as tall as it is wide,
            // less the gap. Example: a 1080px screen with 24dp at 72px and 4dp at 12px gives width
            // 504 and height 252 - 12 = 240.
            int width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 24f);
            int margin = DensityUtil.dip2px(getActivity(), 4f);
            width /= 2;
            int height = width / 2;
            params.width = width;
            params.height = height - margin;
            // Every cell gets a bottom gap, and only cells that end up in the left column also get
            // a right gap. Under the odd-count shift, even indexes from 2 on land in the right
            // column and odd ones in the left.
            if (list.size() % 2 == 1) {
                if (i == 0) {
                    params.setMargins(0, 0, margin, margin);
                } else if (i == 1) {
                    params.setMargins(0, 0, 0, margin);
                } else if ((i % 2) == 0) {
                    params.setMargins(0, 0, 0, margin);
                } else {
                    params.setMargins(0, 0, margin, margin);
                }
            } else {
                if ((i % 2) == 0) {
                    params.setMargins(0, 0, margin, margin);
                } else {
                    params.setMargins(0, 0, 0, margin);
                }
            }

            discoveryGrid.addView(imageView, params);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A forum link is recognised when the href contains "bbs", "thread-" and
                    // "-1-1.html". The thread id is the text between "thread-" (7 characters,
                    // hence + 7) and "-1-1.html"; for "bbs/thread-123-1-1.html" that is 123.
                    // Long.parseLong throws if that part is not a number.
                    if (item.getHref().contains("bbs") && item.getHref().contains("thread-") && item.getHref().contains("-1-1.html")) {
                        ForumBean bean = new ForumBean();
                        bean.setTid(Long.parseLong(item.getHref().substring(item.getHref().indexOf("thread-") + 7, item.getHref().indexOf("-1-1.html"))));
                        Intent intent = new Intent(getActivity(), ForumPostsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(ForumPostsDetailActivity.EXTRA_POST, bean);
                        intent.putExtras(bundle);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                    } else {
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("url", item.getHref());
                        intent.putExtra("haveTitle", true);
                        intent.putExtra("tag", 4);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                    }
                }
            });
        }
    }

    /**
     * Zero-based page index into headInfoList; it grows with each change click and showTopNews
     * resets it when it runs past the list.
     */
    private int topNewsPage = 0;
    private int topNewsPageSize = 3;

    /**
     * Shows one page of topNewsPageSize entries and wraps back to page 0 once the start runs past
     * the end. Example with 7 entries: page 0 shows 0-2, page 1 shows 3-5, page 2 shows only 6
     * (the end is capped at 7), and page 3 starts at 9 >= 7, so it resets to 0. An empty list
     * resets to page 0 and shows nothing.
     */
    private void showTopNews(List<MainHeadInfoBean> list) {
        List<MainHeadInfoBean> data = new ArrayList<>();
        if (topNewsPage * topNewsPageSize >= list.size()) {
            topNewsPage = 0;
        }

        int startIndex = topNewsPage * topNewsPageSize;
        int endIndex = topNewsPageSize + startIndex < list.size() ? topNewsPageSize + startIndex : list.size();
        for (int i = startIndex; i < endIndex; i++) {
            data.add(list.get(i));
        }

        // A new adapter is built for each page, so paging replaces the list contents entirely
        // instead of appending to them.
        CommonAdapter adapter = new CommonAdapter<MainHeadInfoBean>(getActivity(), data, R.layout.item_top_news) {
            @Override
            public void convert(ViewHolder holder, final MainHeadInfoBean headInfo, int position) {
                LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.ll_item);
                ImageView ivImg = (ImageView) holder.findView(R.id.img_thum);
                TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
                // Images are centre-cropped and then rounded with a 3dp radius on all corners, in
                // the order of the transformation array.
                Glide.with(getActivity()).load(headInfo.getImg()).bitmapTransform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(getActivity()), new RoundedCornersTransformation(getActivity(), DensityUtil.dip2px(getActivity(), 3f), 0, RoundedCornersTransformation.CornerType.ALL)}).into(ivImg);
                tvTitle.setText(headInfo.getTitle());
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("url", headInfo.getHref());
                        intent.putExtra("haveTitle", false);
                        intent.putExtra("tag", 6);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                    }
                });
            }
        };

        topNewsList.setAdapter(adapter);
        // Keeps the list from taking focus, so focus stays with the banner that initViews focused.
        topNewsList.setFocusable(false);
    }

    /**
     * Splits the icon menu into ViewPager pages of four horizontally laid-out items. The page
     * count is (n - 1) / 4 + 1: n = 9 gives 3 pages, the last holding one icon. n = 0 gives 1
     * empty page, because Java integer division truncates -1 / 4 to 0.
     */
    private void showIconNav(List<MainIconNavBean> list) {
        List<View> viewPagerList = new ArrayList<>();
        int viewPagerListItem = (list.size() - 1) / 4 + 1;
        for (int i = 0; i < viewPagerListItem; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Index of the last item on page i, plus one: four past the page start, capped at the
            // list size.
            int num = (i + 1) * 4 > list.size() ? list.size() : (i + 1) * 4;
            for (int j = i * 4; j < num; j++) {
                final MainIconNavBean item = list.get(j);
                int margin = DensityUtil.dip2px(getActivity(), 0f);
                // The margin is 0dp, so each item is a quarter of the screen width; the 5-margin
                // formula spreads four items and five gaps over the width.
                int width = (DensityUtil.getScreenWidth(getActivity()) - margin * 5) / 4;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(margin, 0, 0, 0);
                LinearLayout itemLayout = new LinearLayout(getActivity());
                itemLayout.setLayoutParams(params);

                itemLayout.setOrientation(LinearLayout.VERTICAL);
                itemLayout.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 40), DensityUtil.dip2px(getActivity(), 40));
                ImageView iconImg = new ImageView(getActivity());
                iconImg.setLayoutParams(iconParams);
                Glide.with(getActivity()).load(item.getIcon()).into(iconImg);
                itemLayout.addView(iconImg);

                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(titleParams);
                textView.setText(item.getTitle());
                textView.setTextSize(12f);
                textView.setPadding(0, DensityUtil.dip2px(getActivity(), 7f), 0, 0);
                textView.setSingleLine(true);
                itemLayout.addView(textView);

                linearLayout.addView(itemLayout);

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("url", item.getHref());
                        intent.putExtra("tag", 4);
                        intent.putExtra("haveTitle", false);
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                    }
                });
            }
            // Each page's layout is built once here and handed to the pager adapter, which only
            // attaches and detaches these same views.
            viewPagerList.add(linearLayout);
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewPagerList);
        menuPager.setAdapter(viewPagerAdapter);
        // The indicator is bound to the pager first and hidden afterwards when there is one page,
        // so a single page shows no dots.
        menuIndicator.setViewPager(menuPager);
        if (viewPagerListItem == 1) {
            menuIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Pager adapter over a fixed list of prebuilt views. Each page view serves as its own key
     * object, which is why isViewFromObject compares identity, and destroyItem removes the same
     * view that instantiateItem added.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

    /**
     * Fills a two-column grid of section buttons with rows = (n + 1) / 2. An odd count makes the
     * last button span both columns with the type's last-item background. Example, n = 5: 3 rows;
     * indexes 0-3 fill rows 0-1 and index 4 spans row 2.
     */
    private void populateSection(GridLayout gridLayout, List<MainHouseBean.SubBean> list, final int type) {
        gridLayout.setColumnCount(2);
        int gridRowCount = (list.size() + 1) / 2;
        gridLayout.setRowCount(gridRowCount);
        for (int i = 0; i < list.size(); i++) {
            final MainHouseBean.SubBean bean = list.get(i);

            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setGravity(Gravity.CENTER);

            TextView textView = new TextView(getActivity());
            textView.setText(bean.getTitle());
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(DensityUtil.dip2px(getActivity(), 100f));
            linearLayout.addView(textView);

            // Even and odd indexes alternate between the type's two backgrounds; an odd-count
            // trailing cell replaces this just below.
            if ((i % 2) == 0) {
                linearLayout.setBackgroundResource(cardBackgrounds[type]);
            } else {
                linearLayout.setBackgroundResource(alternateBackgrounds[type]);
            }

            GridLayout.Spec rowSpec = null;
            GridLayout.Spec columnSpec = null;
            if (list.size() % 2 == 1 && i == (list.size() - 1)) {
                rowSpec = GridLayout.spec(i / 2, 1, 1f);
                columnSpec = GridLayout.spec(i % 2, 2, 1f);
                linearLayout.setBackgroundResource(lastItemBackgrounds[type]);
            } else {
                rowSpec = GridLayout.spec(i / 2, 1, 1f);
                columnSpec = GridLayout.spec(i % 2, 1, 1f);
            }

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
            params.height = DensityUtil.dip2px(getActivity(), 40f);
            // Every cell gets a 2dp left gap; only cells before the last row, i < (rows - 1) * 2,
            // get a 2dp bottom gap. With 5 items that is indexes 0-3.
            if (i < (gridRowCount - 1) * 2) {
                params.setMargins(DensityUtil.dip2px(getActivity(), 2f), 0, 0, DensityUtil.dip2px(getActivity(), 2f));
            } else {
                params.setMargins(DensityUtil.dip2px(getActivity(), 2f), 0, 0, 0);
            }
            gridLayout.addView(linearLayout, params);

            // Type 0 only wires indexes 0 to 5; any buy button past index 5 gets no click
            // listener.
            if (type == 0) {
                switch (i) {
                    case 0:
                    case 1:
                        final int n = i;
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), NewOrSecondaryHouseActivity.class);
                                // The order is swapped: button 0 opens the screen with index 1 and
                                // button 1 with index 0.
                                if (n == 0) {
                                    intent.putExtra("index", 1);
                                } else {
                                    intent.putExtra("index", 0);
                                }
                                // The listener reads the coordinate fields when it is clicked, so
                                // it passes whatever loadLocation last stored, not values copied
                                // when the grid was built.
                                intent.putExtra("longitude", longitude);
                                intent.putExtra("latitude", latitude);
                                CommonUtils.startActivityIntentSlide(getActivity(), intent);
                            }
                        });
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        final int z = i;
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent;
                                intent = new Intent(getActivity(), BuyHouseListActivity.class);
                                // The button's own index, 2 to 5, is passed as the list tag.
                                intent.putExtra("tag", z);
                                intent.putExtra("longitude", longitude);
                                intent.putExtra("latitude", latitude);
                                CommonUtils.startActivityIntentSlide(getActivity(), intent);
                            }
                        });
                        break;
                }
            } else if (type == 1) {
                // Every rent button gets a listener, but only indexes 0 to 3 act on a click; later
                // ones do nothing.
                final int j = i;
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (j) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                Intent intent = new Intent(getActivity(), RentalActivity.class);
                                // The city is passed as an ordinal looked up by name, and the name
                                // is derived from cityId, so both helpers are needed to turn the
                                // code into this extra.
                                intent.putExtra("rentCityID", CommonUtils.getCityOrdinalByName(CommonUtils.getCityNameByCode(cityId)));
                                intent.putExtra("tag", j);
                                CommonUtils.startActivityIntentSlide(getActivity(), intent);
                                break;
                        }
                    }
                });
            } else if (type == 2) {
                // Each of the four decoration buttons maps to its own screen by index; indexes
                // past 3 get a listener that does nothing.
                final int k = i;
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (k) {
                            case 0:
                                Intent intent = new Intent(getActivity(), DecorationCaseActivity.class);
                                // Coordinates are sent as strings here, while the buy handlers
                                // send them as doubles, so each target reads its own type.
                                intent.putExtra("latitude", latitude + "");
                                intent.putExtra("longitude", longitude + "");
                                CommonUtils.startActivityIntentSlide(getActivity(), intent);
                                break;
                            case 1:
                                Intent intent1 = new Intent(getActivity(), DetailsActivity.class);
                                intent1.putExtra("url", "http://decoration.example/jianli/list");
                                intent1.putExtra("tag", 4);
                                intent1.putExtra("haveTitle", false);
                                intent1.putExtra("webviewLogin", false);
                                intent1.putExtra("webviewLoading", true);
                                CommonUtils.startActivityIntentSlide(getActivity(), intent1);
                                break;
                            case 2:
                                CommonUtils.startActivitySlide(getActivity(), HouseAuditActivity.class);
                                break;
                            case 3:
                                CommonUtils.startActivitySlide(getActivity(), HouseDesignActivity.class);
                                break;
                        }
                    }
                });
            } else {
                // Any other type value opens the cell's own href in the advert detail screen.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AdvertDetailActivity.class);
                        intent.putExtra(AdvertDetailActivity.ADVERT_URL_KEY, bean.getHref());
                        CommonUtils.startActivityIntentSlide(getActivity(), intent);
                    }
                });
            }
        }
    }

    /**
     * Coordinates used by the nearby request and the section handlers; they stay 0 when location
     * permission is missing or no provider has a last-known fix.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Uses only cached fixes: among the enabled providers it keeps the last-known location with
     * the smallest accuracy radius and never requests a fresh one. It starts the nearby new-house
     * load on every path, with 0 and 0 as the fallback.
     */
    private void loadLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        // Without fine or coarse permission, getLastKnownLocation is not called and the nearby
        // load goes out with the default coordinates.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            loadNearbyNewHouses();
            return;
        }
        Location location = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller getAccuracy value is a tighter radius, so this keeps the most precise fix;
            // the first non-null fix seeds the comparison.
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                location = l;
            }
        }
        if (location == null) {
            latitude = 0;
            longitude = 0;
        } else {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        loadNearbyNewHouses();
    }

    /**
     * On each message broadcast it reads the unread count 300 ms later on the handler's thread
     * instead of right away; onDestroyView drops any pending read.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateUnreadCount();
                }
            }, 300);
        }
    };

    /**
     * Registered on the host activity, not the fragment, so it has to be unregistered with this
     * same instance in onDestroyView; each onCreateView registers once, matching one unregister.
     */
    private void registerMessageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mirodex.ACTION.RECEIVE_MSG");
        getActivity().registerReceiver(messageReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before clearing the handler means no new broadcast can post another
        // delayed refresh after the queue has been emptied.
        getActivity().unregisterReceiver(messageReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Looks up every view from rootView, so it must run after inflation. Banner focus is requested
     * here, and the list starts on hotHouseAdapter over the empty newHouseList until a tab load
     * replaces the adapter.
     */
    private void initViews() {
        titleLayout = (LinearLayout) rootView.findViewById(R.id.tittle_layout);
        cityLocationText = (TextView) rootView.findViewById(R.id.city_location_tv);
        cityArrowIcon = (ImageView) rootView.findViewById(R.id.iv_city);
        messageIcon = (ImageView) rootView.findViewById(R.id.iv_message);
        cityLocationText.setOnClickListener(this);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_edit);
        searchLayout.setOnClickListener(this);
        messageLayout = (FrameLayout) rootView.findViewById(R.id.fl_msg);
        messageLayout.setOnClickListener(this);
        bannerLayout = (AutoRollLayout) rootView.findViewById(R.id.auto_roll);
        // bannerClickListener is a field initialised when the fragment object is built, so it is
        // already set when it is handed to the banner here.
        bannerLayout.setOnPageClickListener(bannerClickListener);
        bannerLayout.setAllowAutoRoll(true);
        bannerLayout.setPointGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        bannerLayout.setPointMargin(0, 0, 0, DensityUtil.dip2px(getActivity(), 20), Gravity.BOTTOM);
        bannerLayout.setFocusable(true);
        bannerLayout.setFocusableInTouchMode(true);
        bannerLayout.requestFocus();
        scrollView = (MyScrollView) rootView.findViewById(R.id.sc_view);
        badgeView = (TextView) rootView.findViewById(R.id.badge_view);

        buyHouseLayout = (FrameLayout) rootView.findViewById(R.id.frameLayout1);
        rentHouseLayout = (FrameLayout) rootView.findViewById(R.id.frameLayout2);
        decorateHouseLayout = (FrameLayout) rootView.findViewById(R.id.frameLayout3);
        buyHouseText = (TextView) rootView.findViewById(R.id.tv_buy_house);
        rentHouseText = (TextView) rootView.findViewById(R.id.tv_rent_house);
        decorateHouseText = (TextView) rootView.findViewById(R.id.tv_decorate_house);
        buyHouseGrid = (GridLayout) rootView.findViewById(R.id.gl_buy_house);
        rentHouseGrid = (GridLayout) rootView.findViewById(R.id.gl_rent_house);
        decorateHouseGrid = (GridLayout) rootView.findViewById(R.id.gl_decorate_house);
        menuPager = (ViewPager) rootView.findViewById(R.id.vp_menu);
        menuIndicator = (CircleIndicator) rootView.findViewById(R.id.indicator);
        topNewsList = (MyListView) rootView.findViewById(R.id.lv_top_news);
        topNewsChangeLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_news_change);
        topNewsChangeLayout.setOnClickListener(this);
        discoveryGrid = (GridLayout) rootView.findViewById(R.id.gl_find_or_choiceness);
        sortTab1 = (TextView) rootView.findViewById(R.id.tv_sort1);
        sortTab2 = (TextView) rootView.findViewById(R.id.tv_sort2);
        sortTab3 = (TextView) rootView.findViewById(R.id.tv_sort3);
        sortLine1 = rootView.findViewById(R.id.line1);
        sortLine2 = rootView.findViewById(R.id.line2);
        sortLine3 = rootView.findViewById(R.id.line3);
        hotHouseList = (MyListView) rootView.findViewById(R.id.lv_hot_house);
        hotHouseAdapter = new NewHouseListAdapter(getActivity(), newHouseList);
        hotHouseList.setAdapter(hotHouseAdapter);
        hotHouseList.setFocusable(false);
        // Restyles the title bar as the page scrolls: light icons over the header image at the
        // top, grey icons on white once scrolled.
        scrollView.setListener(new MyScrollView.OnScrollListener() {
            // Tracks whether the last callback was onReachTop, so the title background is swapped
            // only on a real change while the colours and icons are set again on every callback.
            private boolean isTop = true;

            @Override
            public void onReachTop() {
                if (!isTop) {
                    titleLayout.setBackgroundResource(R.drawable.bg_homepage_image);
                }
                cityLocationText.setTextColor(Color.parseColor("#ffffff"));
                searchLayout.setBackgroundResource(R.drawable.shap_edit_search_1);
                cityArrowIcon.setImageResource(R.mipmap.icon_nabla_white);
                messageIcon.setImageResource(R.mipmap.ic_msg);
                isTop = true;

            }

            @Override
            public void onLeaveTop() {
                if (isTop) {
                    titleLayout.setBackgroundResource(R.color.white);
                }
                cityLocationText.setTextColor(Color.parseColor("#666666"));
                searchLayout.setBackgroundResource(R.drawable.shap_edit_search_2);
                cityArrowIcon.setImageResource(R.mipmap.icon_nabla_gray);
                messageIcon.setImageResource(R.mipmap.icon_msg);
                isTop = false;

            }
        });
    }

    /**
     * Alternative banner source from the advertisement API; like the home payload, it replaces the
     * banner only with a non-empty list.
     */
    private void loadBanners() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getNewHouseAdvertisements();
            }

            @Override
            public void onPostExecute() {
                List<AdvertisementBean> bannerBeanList = (ArrayList<AdvertisementBean>) result.getData();
                if (bannerBeanList != null && !bannerBeanList.isEmpty()) {
                    bannerLayout.setItems(bannerBeanList, R.mipmap.ic_banner_index_cur, R.mipmap.ic_banner_index);
                    bannerLayout.setAllowAutoRoll(true);
                }
            }
        });
    }

    /**
     * Only shows or hides the badge, without writing the count into it. It does nothing when the
     * IM user is not logged in, so the badge keeps its previous visibility.
     */
    public void updateUnreadCount() {
        if (ImLoginManager.getInstance().isUserLoggedIn()) {
            int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            System.out.println("unreadCount" + unreadCount);
            if (unreadCount == 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the banner's jump URL, taken from the "href" that parseBanners stored, in the advert
     * detail screen.
     */
    private AutoRollLayout.OnPageClickListener bannerClickListener = new AutoRollLayout.OnPageClickListener() {
        @Override
        public void onPageClick(AdvertisementBean bean) {
            Intent intent = new Intent(getActivity(), AdvertDetailActivity.class);
            intent.putExtra(AdvertDetailActivity.ADVERT_URL_KEY, bean.getAppJumpAdvertisementUrl());
            CommonUtils.startActivityIntentSlide(getActivity(), intent);
        }
    };

    /**
     * Converts the chosen city name to a code and updates the label. A code of 0 or less runs the
     * homepage house search, and any other code only shows the name mapped from the code. The
     * toast appears on both paths.
     */
    public void setCityName(String cityName) {
        cityId = CommonUtils.getCityCodeByName(cityName);
        cityLocationText.setText(cityName);

        if (cityId <= 0) {
            loadNearbyHouseList();
        } else {
            showCityNameById();
        }
        Toast.makeText(getActivity(), "待调整", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs the homepage search with newHouseParameter behind a loading dialog and refills
     * newHouseList in place. This redraws hotHouseAdapter, which is the bottom list's adapter only
     * until a tab load replaces it.
     */
    private void loadNearbyHouseList() {
        cityLocationText.setText(CommonUtils.getCityNameByCode(cityId));
        ToastUtil.showLoading(getActivity(), "正在加载中...");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().searchHomepageHouses(newHouseParameter);
            }

            @Override
            public void onPostExecute() {
                // The loading dialog is dismissed on all three paths: invalid result, empty
                // result, and after the second task fills the list.
                if (result.validate()) {
                    final List<SimpleNewHouseBean> houses = (List<SimpleNewHouseBean>) result.getData();

                    // Cleared before the emptiness check, so an empty result also empties the
                    // backing list.
                    newHouseList.clear();
                    if (houses == null || houses.size() == 0) {
                        hotHouseList.setVisibility(View.GONE);
                        ToastUtil.dismissLoading();
                    } else {
                        hotHouseList.setVisibility(View.VISIBLE);
                        // The inner task has an empty background step and only uses its post
                        // callback to add the houses and redraw a turn later on the main thread.
                        new BackgroundTask().execute(new TaskCallback() {
                            @Override
                            public void doInBackground() {
                            }

                            @Override
                            public void onPostExecute() {
                                newHouseList.addAll(houses);
                                hotHouseAdapter.notifyDataSetChanged();
                                ToastUtil.dismissLoading();
                            }
                        });
                    }
                } else {
                    ToastUtil.dismissLoading();
                }
            }
        });
    }

    /**
     * Shows the name mapped from cityId by cityNameForId, which can be empty for an id it does not
     * know, and then a toast.
     */
    private void showCityNameById() {
        cityLocationText.setText(cityNameForId(cityId));
        Toast.makeText(getActivity(), "getFZData待调整", Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps twelve fixed numeric ids to city name strings through nested ternaries; any other id
     * gives an empty string.
     */
    private String cityNameForId(final int key) {
        return key == 1 ? "宜昌市" : key == 13 ? "襄阳市" : key == 40 ? "黄冈市" : key == 46 ? "鄂州市" : key == 51 ?
                "咸宁市" : key == 18 ? "仙桃市" : key == 55 ? "荆州市" : key == 21 ? "孝感市" : key == 36 ? "随州市" :
                key == 31 ? "十堰市" : key == 7 ? "黄石市" : key == 27 ? "恩施市" : "";
    }

    /**
     * Handles every view registered with this fragment as its listener: city label, search box,
     * message icon, the three section headers (only when their href was non-empty) and the
     * top-news change button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_location_tv:
                // Opens the city picker for a result with request code 1000.
                CommonUtils.startActivityClassForResult(getActivity(), LocationActivity.class, 1000);
                break;
            case R.id.ll_edit:
                Intent intent = new Intent(getActivity(), SearchHomePageACtivity.class);
                // Search receives the raw cityId and, for both the second-hand and rental extras,
                // the ordinal looked up from the city's name.
                intent.putExtra("cityID", cityId);
                String cityNameByCode = CommonUtils.getCityNameByCode(cityId);
                intent.putExtra("oldCityID", CommonUtils.getCityOrdinalByName(cityNameByCode));
                intent.putExtra("rentCityID", CommonUtils.getCityOrdinalByName(cityNameByCode));
                CommonUtils.startActivityIntentSlide(getActivity(), intent);
                break;
            case R.id.frameLayout1:
                Intent intent1 = new Intent(getActivity(), BuyHouseListActivity.class);
                intent1.putExtra("longitude", longitude);
                intent1.putExtra("latitude", latitude);
                CommonUtils.startActivityIntentSlide(getActivity(), intent1);
                break;
            case R.id.frameLayout2:
                Intent intent2 = new Intent(getActivity(), RentalActivity.class);
                intent2.putExtra("rentCityID", CommonUtils.getCityOrdinalByName(CommonUtils.getCityNameByCode(cityId)));
                CommonUtils.startActivityIntentSlide(getActivity(), intent2);
                break;
            case R.id.frameLayout3:
                Intent intent3 = new Intent(getActivity(), DecorationActivity.class);
                intent3.putExtra("latitude", latitude + "");
                intent3.putExtra("longitude", longitude + "");
                CommonUtils.startActivityIntentSlide(getActivity(), intent3);
                break;
            case R.id.ll_top_news_change:
                // The page advances even when no headlines have loaded yet; showTopNews wraps it
                // back to 0 once it runs past the list.
                topNewsPage++;
                if (headInfoList != null) {
                    showTopNews(headInfoList);
                }
                break;
            case R.id.fl_msg:
                // Uses the app's login cache, not the IM login that updateUnreadCount checks;
                // logged-out users go to login with the message flag set.
                if (AppDataCache.getInstance().isLogin()) {
                    CommonUtils.startActivitySlide(getActivity(), IMDisplayListActivity.class);
                } else {
                    Intent intent5 = new Intent(getActivity(), LoginNewActivity.class);
                    intent5.putExtra(LoginNewActivity.EXTRA_MESSAGE, true);
                    CommonUtils.startActivityIntentSlide(getActivity(), intent5);
                }
                break;
        }
    }
}
