/*
 * Exercises the me tab and the screens behind its tiles and counters against the fake backend.
 * Most tests log in as the main test user, id 10001; others use a logged-out start or a second
 * user, 10002. Helpers act on views of phone.top(): tile clicks an item of the mgv_business grid,
 * page selects a ViewPager page and returns its list, press and tick scroll a row into sight
 * before clicking inside it, and pull replays finger drags for refresh and load more. rows and
 * collect turn every adapter row into text, while values and backend.where read the stored
 * records, so each test checks both the screen and the backend after an action. Tests that seed
 * extra rows do so before me().
 */
package com.mirodex;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.SimpleNewHouseBean;
import com.mirodex.ui.activity.BrowseWebViewActivity;
import com.mirodex.ui.activity.BrowsingRecordActivity;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.ui.activity.MyActActivity;
import com.mirodex.ui.activity.MyActWebViewActivity;
import com.mirodex.ui.activity.MyCollectionActivity;
import com.mirodex.ui.activity.MyCouponActivity;
import com.mirodex.ui.activity.MyFollowActivity;
import com.mirodex.ui.activity.MyFootprintActivity;
import com.mirodex.ui.activity.MyHouseSourceActivity;
import com.mirodex.ui.activity.MyPushActivity;
import com.mirodex.ui.activity.MyQuestionActivity;
import com.mirodex.ui.activity.MyReviewActivity;
import com.mirodex.ui.activity.MySubscriptionActivity;
import com.mirodex.ui.activity.SearchActivity;
import com.mirodex.ui.activity.WebViewActivity;
import com.mirodex.ui.fragment.MyCollectionCommunityFragment;
import com.mirodex.ui.fragment.MyCollectionDecorationFragment;
import com.mirodex.ui.fragment.MyCollectionForumFragment;
import com.mirodex.ui.fragment.MyCollectionHouseSourceFragment;
import com.mirodex.ui.fragment.MyCollectionMessageFragment;
import com.mirodex.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre: the "me" tab and the screens its tiles open. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends AppTest {

    /** wanglei's "me" tab, after a start with the auto-login. */
    private MainActivity me() {
        // startLoggedIn returns the main screen. After the tab click, 1500 ms let the name,
        // points, counters and avatar load.
        MainActivity main = startLoggedIn("wanglei", "wl123456");
        phone.click(R.id.btnUserCenter);
        phone.run(1500);
        return main;
    }

    /** Taps a tile of the "我的业务" grid and lets the screen load. */
    private void tile(int position) {
        ((GridView) phone.top().findViewById(R.id.mgv_business)).performItemClick(null, position, position);
        // The grid click passes a null view and the position as id, so only the position matters.
        phone.run(2000);
    }

    private void open(Class<?> activity) {
        // Starts the screen straight from the application context, for screens these tests do not
        // reach through a tile.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), activity));
        phone.run(2000);
    }

    /** The texts of every row of a list (also those scrolled out of sight), one string a row. */
    private static List<String> rows(ListView list) {
        // Walks the positions between the header and footer views and builds each row with a fresh
        // getView, so rows scrolled out of sight are included too. A null adapter gives an empty
        // list. Each row's visible texts are joined by spaces and trimmed, giving e.g. "光谷科技新城
        // 洪山区光谷大道77号 14200 元 删除".
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(adapter.getView(i, null, list), texts);
            rows.add(texts.toString().trim());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden labels never
        // reach the row text.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so button labels such as 删除 end up in a row's text.
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append(' ');
        // Recurses into the children in layout order, so the words follow the row's layout.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    private ListView list(int id) {
        return (ListView) phone.top().findViewById(id);
    }

    /** The list of the page that a pager shows. */
    private ListView page(int pager, int position, int list) {
        // Makes the page current first and waits 300 ms so it is built, then finds the page by the
        // pager child whose index equals the position.
        ViewPager viewPager = (ViewPager) phone.top().findViewById(pager);
        viewPager.setCurrentItem(position);
        phone.run(300);
        return (ListView) viewPager.getChildAt(position).findViewById(list);
    }

    private void tap(ListView list, int row) {
        // Passes the laid-out child at this index with id 0, so the row must be on screen. The
        // tests tap rows near the top.
        list.performItemClick(list.getChildAt(row), row, 0);
        phone.run(500);
    }

    /** Scrolls a row into sight and taps a view of it. */
    private void press(ListView list, int row, int id) {
        // setSelection scrolls the row toward the top. The child index is the row's position minus
        // the first visible one: row 9 with first visible 5 is child 4.
        list.setSelection(row);
        phone.run(200);
        list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(id).performClick();
    }

    private void tick(ListView list, int row) {
        press(list, row, R.id.cb_select);
    }

    /** Swipes a row of a swipe list open and taps its menu item. */
    private void swipeAndTap(ListView list, int row) {
        // The child index is the row minus the first visible position plus the header count. The
        // menu item, the first child of the row's child 1, is clicked directly, with no swipe
        // gesture dispatched.
        ViewGroup swipeRow = (ViewGroup) list.getChildAt(row - list.getFirstVisiblePosition() + list.getHeaderViewsCount());
        ((ViewGroup) swipeRow.getChildAt(1)).getChildAt(0).performClick();
        phone.run(1000);
    }

    /** Scrolls a list to its end and drags it up there, to load more. */
    private void loadMore(ListView list) {
        // The last position also counts footers, so the list rests at its very end before the
        // drag.
        list.setSelection(list.getCount() - 1);
        phone.run(500);
        // The drag goes to the list's parent, the pull frame, not to the list itself.
        pull((View) list.getParent(), false);
    }

    /** Scrolls a list to its top and drags it down, to refresh. */
    private void refresh(ListView list) {
        list.setSelection(0);
        phone.run(500);
        pull((View) list.getParent(), true);
    }

    /** Drags a finger across a view: down to refresh, up at the end of its list to load more. */
    private void pull(View view, boolean down) {
        // Events are timed from the current uptime. A refresh drags y from 20 to 600, and a load
        // more drags from 600 to 20.
        long t = SystemClock.uptimeMillis();
        float from = down ? 20 : 600, to = down ? 600 : 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        // Ten moves, 10 ms apart, in even steps: during a refresh step i is at 20 + 58i, so step 5
        // is at y 310 and step 10 at 600.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        // The release comes 120 ms after the press, at the drag's end point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, to, 0));
        if (down) {
            // ultra-ptr moves its header with a Scroller that re-posts itself at the same instant,
            // which never ends on the paused test clock: a finger kept on the list stops it while
            // the refresh loads, and once lifted, the clock moved past its end lets it finish.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 130, MotionEvent.ACTION_DOWN, 100, to, 0));
            phone.run(2500);
            // The release takes the clock's present time, after the 2500 ms run.
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, to, 0));
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        }
        // Gives the refresh or load-more request 2500 ms to return and fill the list.
        phone.run(2500);
    }

    /** Drags a list down to refresh and leaves its screen while the reload still waits. */
    private void pullDownAndLeave(ListView list) {
        // Uses the same ten-step downward drag as a refresh but without the second press. Back is
        // pressed right after the release, and the 3000 ms run lets the pending reload end with
        // its screen gone.
        View frame = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int i = 1; i <= 10; i++) frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, 20 + 58 * i, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 600, 0));
        phone.back();
        phone.run(3000);
    }

    private static String toast() {
        // Only the most recent toast is read, so each check must follow its own action.
        return ShadowToast.getTextOfLatestToast();
    }

    private String loadedUrl(int webView) {
        // Robolectric's WebView shadow records the last URL passed to load, which is what the
        // tests compare.
        return shadowOf((WebView) phone.top().findViewById(webView)).getLastLoadedUrl();
    }

    /** The user's records of a kind with a field's values, as "value value ...". */
    private String values(String kind, String type, String field) {
        // Filters the records of user 10001. A null type keeps them all; otherwise attentionType
        // must match. Values are joined by single spaces, and an empty string means none remain:
        // values("attentions", "0001", "attentionId") gives "2001 2003" after the follow test's
        // swipe.
        StringBuilder out = new StringBuilder();
        for (JsonObject o : backend.where(kind, "userid", "10001")) {
            if (type == null || type.equals(o.get("attentionType").getAsString())) out.append(o.get(field).getAsString()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void theMeTabShowsTheUserWithItsPointsAndCountersAndItsTilesOpenTheirScreens() {
        me();
        View tab = MainActivity.userFragment.getView();
        List<String> texts = Phone.texts(tab);
        // The list of found texts is the failure message, so a mismatch shows what the tab held.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("王磊", "积分320")));
        assertEquals("5", ((TextView) tab.findViewById(R.id.tv_release_number)).getText());
        assertEquals("3", ((TextView) tab.findViewById(R.id.tv_collection_number)).getText());
        assertEquals("2", ((TextView) tab.findViewById(R.id.tv_browse_number)).getText());
        // An avatar drawable from Glide shows the head image was loaded through Glide rather than
        // left at its placeholder.
        assertTrue(((de.hdodenhof.circleimageview.CircleImageView) tab.findViewById(R.id.civ_head)).getDrawable() instanceof GlideBitmapDrawable);
        // Array indexes are grid positions. The null entries at positions 1 and 2 are skipped by
        // the loop below.
        Class<?>[] screens = {MyCollectionActivity.class, null, null, MyFootprintActivity.class, MyHouseSourceActivity.class,
                MySubscriptionActivity.class, MyReviewActivity.class, MyQuestionActivity.class, MyCouponActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) continue;
            tile(i);
            assertEquals(screens[i], phone.top().getClass());
            phone.back();
        }
        // The three counters open the same screens as tiles 4, 0 and 3.
        int[] counters = {R.id.ll_release, R.id.ll_collection, R.id.ll_browse};
        Class<?>[] counted = {MyHouseSourceActivity.class, MyCollectionActivity.class, MyFootprintActivity.class};
        for (int i = 0; i < counters.length; i++) {
            phone.click(counters[i]);
            phone.run(1000);
            assertEquals(counted[i], phone.top().getClass());
            phone.back();
        }
    }

    @Test
    public void loggedOutTheTilesThatNeedAUserOpenTheLogin() {
        startApp();
        phone.click(R.id.btnUserCenter);
        phone.run(1000);
        assertTrue(shows(MainActivity.userFragment, "登录"));
        tile(0);
        assertTrue(phone.top() instanceof LoginNewActivity);
        // A login opened from a tile carries tag true.
        assertTrue(phone.top().getIntent().getBooleanExtra("tag", false));
        phone.back();
        phone.click(R.id.ll_browse);
        phone.run(500);
        assertTrue(phone.top() instanceof LoginNewActivity);
    }

    @Test
    public void collectionsListWhatWasCollectedAndTickedRowsAreDeleted() {
        me();
        ForumBean post = new ForumBean();
        post.setTid(7002L);
        post.setSubject("后湖的房子现在还值得入手吗？");
        // The post travels as the EXTRA_POST extra. Pressing not_concerned there adds it to the
        // forum collections, which later list it first.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ForumPostsDetailActivity.class).putExtra(ForumPostsDetailActivity.EXTRA_POST, post));
        phone.run(1000);
        phone.click(R.id.not_concerned);
        phone.run(1000);
        phone.back();
        tile(0);
        // Pages of vp_fragment by index: 0 communities, 1 house sources (new, then second-hand
        // after tv_secondary_house), 2 forum, 3 news, 4 decoration (switched by tv_case).
        assertEquals("光谷科技新城 东湖春晓 锦绣华府", join(rows(page(R.id.vp_fragment, 0, R.id.lv_house)), 0));
        assertTrue(rows(page(R.id.vp_fragment, 1, R.id.lv_house)).get(0).startsWith("[锦绣华府]3栋1单元1202"));
        phone.click(R.id.tv_secondary_house);
        phone.run(1000);
        assertTrue(rows(page(R.id.vp_fragment, 1, R.id.lv_house)).get(0).startsWith("一线江景 四房两卫 豪华装修"));
        assertEquals("后湖的房子现在还值得入手吗？ 我的北欧风小两房装修日记（完结）", join(rows(page(R.id.vp_fragment, 2, R.id.lv_forum)), 0));
        assertTrue(rows(page(R.id.vp_fragment, 3, R.id.lv_message)).get(0).startsWith("五月武汉新房成交环比上涨"));
        page(R.id.vp_fragment, 4, R.id.lv_decoration);
        phone.click(R.id.tv_case);
        phone.run(1000);
        assertTrue(rows(page(R.id.vp_fragment, 4, R.id.lv_decoration)).get(0).contains("锦绣华府89㎡北欧小两居"));

        ListView communities = page(R.id.vp_fragment, 0, R.id.lv_house);
        // cb_delete enters delete mode and shows the fragment's static bottomLayout.
        phone.click(R.id.cb_delete);
        assertEquals(View.VISIBLE, MyCollectionCommunityFragment.bottomLayout.getVisibility());
        // Ticks 东湖春晓 and then 光谷科技新城. After the delete only 锦绣华府 remains, on screen and as
        // attentionId 2001 of type 0001.
        tick(communities, 1);
        tick(communities, 0);
        MyCollectionCommunityFragment.bottomLayout.findViewById(R.id.tv_delete).performClick();
        phone.run(1500);
        assertEquals("删除成功", toast());
        assertEquals("锦绣华府", join(rows(communities), 0));
        assertEquals("2001", values("attentions", "0001", "attentionId"));
        // Pulling and leaving at once ends back on MainActivity.
        pullDownAndLeave(communities);
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    @Test
    public void theDeleteSwitchRefusesTabChangesAndADeleteWithoutTicksAlsoWhereNothingWasCollected() {
        // a new process, where no collection tab has loaded an adapter yet
        MyCollectionHouseSourceFragment.newHouseAdapter = null;
        MyCollectionForumFragment.forumAdapter = null;
        MyCollectionDecorationFragment.shopAdapter = null;
        startLoggedIn("lixiaoyu", "lxy654321");
        phone.click(R.id.btnUserCenter);
        phone.run(1500);
        tile(0);
        phone.click(R.id.cb_delete);
        page(R.id.vp_fragment, 1, R.id.lv_house);
        phone.click(R.id.tv_secondary_house);
        phone.run(100);
        // While delete mode is on, switching to second-hand is refused with this toast.
        assertEquals("请取消删除操作后重试", toast());
        MyCollectionCommunityFragment.bottomLayout.findViewById(R.id.tv_delete).performClick();
        phone.run(100);
        // A delete with nothing ticked is refused, and the second user's single collection stays
        // in the backend.
        assertEquals("请勾选后重试", toast());
        assertEquals(1, backend.where("attentions", "userid", "10002").size());
    }

    /** The first word of each row, joined. */
    private static String join(List<String> rows, int word) {
        StringBuilder out = new StringBuilder();
        // Splits each row at single spaces and keeps the word at index word; the callers here pass
        // 0.
        for (String row : rows) out.append(row.split(" ")[word]).append(' ');
        return out.toString().trim();
    }

    @Test
    public void aTickedCollectionOnALaterPageDeletesThatCollection() {
        // Adds eleven copies of news 0 (ids 5101 to 5111), each with an attention of type 0005
        // (ids 8101 to 8111). The createTime values fall by one per copy. With the existing news
        // collection that gives twelve: ten on the first page and two after a load more.
        for (int i = 1; i <= 11; i++) {
            JsonObject news = backend.rows("news").get(0).getAsJsonObject().deepCopy(), a = backend.rows("attentions").get(0).getAsJsonObject().deepCopy();
            news.addProperty("id", 5100 + i);
            backend.rows("news").add(news);
            a.addProperty("id", 8100 + i);
            a.addProperty("attentionType", "0005");
            a.addProperty("attentionId", String.valueOf(5100 + i));
            a.addProperty("createTime", 1717000000000L - i);
            backend.rows("attentions").add(a);
        }
        me();
        tile(0);
        ListView news = page(R.id.vp_fragment, 3, R.id.lv_message);
        assertEquals(10, news.getAdapter().getCount());
        loadMore(news);
        assertEquals(12, news.getAdapter().getCount());
        phone.click(R.id.cb_delete);
        // Row 11 exists only after the second page loaded. It is the collection with id 8010,
        // which the assert below shows is gone.
        tick(news, 11);
        MyCollectionMessageFragment.bottomLayout.findViewById(R.id.tv_delete).performClick();
        phone.run(1500);
        assertEquals("删除成功", toast());
        assertEquals(11, backend.where("attentions", "attentionType", "0005").size());
        assertTrue(backend.find("attentions", "id", "8010") == null);
        phone.click(R.id.cb_delete);
        // Ticks row 0, loads the next page, then ticks row 10. Both ticks must survive the page
        // load, so two of the eleven go and nine remain.
        tick(news, 0);
        loadMore(news);
        tick(news, 10);
        MyCollectionMessageFragment.bottomLayout.findViewById(R.id.tv_delete).performClick();
        phone.run(1500);
        assertEquals(9, backend.where("attentions", "attentionType", "0005").size());
    }

    @Test
    public void footprintsListOpenedPagesNewestFirstAndPastSearchesAndTheyOpenAgain() {
        me();
        SimpleNewHouseBean house = new SimpleNewHouseBean();
        house.setId("2002");
        house.setPinyin("hanjiangwan");
        house.setResidentialName("汉江湾壹号");
        house.setAveragePrice("21500");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("bean", house));
        phone.run(1000);
        phone.back();
        ForumBean post = new ForumBean();
        post.setTid(7006L);
        post.setSubject("公积金贷款额度提高后，月供怎么算？");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ForumPostsDetailActivity.class).putExtra(ForumPostsDetailActivity.EXTRA_POST, post));
        phone.run(1000);
        phone.back();
        phone.click(R.id.ll_browse);
        phone.run(500);
        tap(list(R.id.lv_follow_content), 0);
        assertEquals(MyFootprintActivity.class, phone.top().getClass());
        phone.run(2500);
        ListView views = list(R.id.lv_follow_content);
        List<String> rows = rows(views);
        // Newest first: the post opened last is row 0, labelled 论坛, ahead of the house opened
        // before it.
        assertTrue(rows.toString(), rows.get(0).contains("公积金贷款额度提高后，月供怎么算？") && rows.get(0).contains("论坛"));
        assertTrue(rows.get(1).contains("汉江湾壹号"));
        tap(views, 0);
        assertEquals(7006L, ((ForumBean) phone.top(ForumPostsDetailActivity.class).getIntent().getParcelableExtra(ForumPostsDetailActivity.EXTRA_POST)).getTid());
        phone.back();
        tap(views, 1);
        assertEquals("hanjiangwan", phone.top(DetailsActivity.class).getIntent().getStringExtra("pinyin"));
        phone.back();

        // ll_search_history switches to the searches list, which holds one keyword per category
        // stored for 10001.
        phone.click(R.id.ll_search_history);
        phone.run(3500);
        ListView searches = list(R.id.lv_follow_content02);
        assertEquals("锦绣 万松园 光谷", join(rows(searches), 0));
        tap(searches, 0);
        // A past search reruns in SearchActivity with the keyword passed as keyWord.
        assertEquals("锦绣", phone.top(SearchActivity.class).getIntent().getStringExtra("keyWord"));
    }

    @Test
    public void browsingRecordsListTheFootprintsAndAHouseOpensItsPage() {
        me();
        open(BrowsingRecordActivity.class);
        ListView records = list(R.id.lv);
        // Two footprints. Row 1 ends with the name, the price in 元/平 and the kind.
        assertEquals(2, records.getAdapter().getCount());
        assertTrue(rows(records).get(1).endsWith("锦绣华府 16800元/平 新房"));
        tap(records, 1);
        // The page opens inside the top screen's own web view, wb_view_one.
        assertEquals("http://house.m.homes.example/app/wuhan/jinxiuhuafu/id10001", loadedUrl(R.id.wb_view_one));
        assertTrue(phone.top() instanceof BrowseWebViewActivity);
    }

    @Test
    public void followsListEachTabAndASwipeUnfollows() {
        // a phone set to 黄石 (code 7), where a second-hand house opens its city's page
        PreferenceUtils.put("cityID", 7);
        me();
        open(MyFollowActivity.class);
        ListView content = list(R.id.lv_follow_content);
        assertEquals("光谷科技新城 东湖春晓 锦绣华府", join(rows(content), 0));
        // A full row reads name, address, price, unit, then the swipe menu's 删除, which collect
        // picks up as a visible TextView.
        assertEquals("光谷科技新城 洪山区光谷大道77号 14200 元 删除", rows(content).get(0));
        // Unfollowing row 0, 光谷科技新城, leaves attentions 2001 and 2003 of type 0001.
        swipeAndTap(content, 0);
        assertEquals("东湖春晓 锦绣华府", join(rows(content), 0));
        assertEquals("2001 2003", values("attentions", "0001", "attentionId"));
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) phone.top().findViewById(R.id.table_layout);
        tabs.getTabAt(1).select();
        phone.run(1500);
        assertTrue(rows(content).get(0).startsWith("积玉桥江景花园"));
        tap(content, 0);
        // With city 7 the second-hand page URL carries that city's path.
        assertEquals("http://oldhouse.m.realty.example/huangshi/app/3003.html", loadedUrl(R.id.wb_view_one));
        phone.back();
        tabs.getTabAt(3).select();
        phone.run(1500);
        assertTrue(rows(content).get(0).startsWith("五月武汉新房成交环比上涨"));
        tabs.getTabAt(4).select();
        phone.run(1500);
        // The forum tab fills a second list, lv_follow_content02. Tapping a post there keeps
        // MyFollowActivity on top.
        ListView forum = list(R.id.lv_follow_content02);
        assertTrue(rows(forum).get(0).contains("我的北欧风小两房装修日记（完结）"));
        tap(forum, 0);
        assertEquals(MyFollowActivity.class, phone.top().getClass());
        // btn_section switches the forum tab from posts to sections. Unfollowing the first section
        // clears type 00042 and leaves post 7003 under 00041.
        phone.top().findViewById(R.id.btn_section).performClick();
        phone.run(1500);
        assertTrue(rows(forum).get(0).contains("楼市杂谈"));
        swipeAndTap(forum, 0);
        assertEquals("", values("attentions", "00042", "attentionId"));
        assertEquals("7003", values("attentions", "00041", "attentionId"));
    }

    @Test
    public void couponsListRefreshLoadMoreAndOpenTheirPost() {
        // Adds ten copies of order 1 with createTime 1716000000000 minus i, making twelve orders.
        // That is ten on the first page, two after one load more, and then the 已全部加载! toast.
        for (int i = 0; i < 10; i++) {
            JsonObject order = backend.rows("orders").get(1).getAsJsonObject().deepCopy();
            order.addProperty("createTime", 1716000000000L - i);
            backend.rows("orders").add(order);
        }
        me();
        tile(8);
        ListView coupons = list(R.id.lv_coupon);
        assertEquals(10, coupons.getAdapter().getCount());
        assertTrue(rows(coupons).get(0).contains("锦绣华府 万元购房券"));
        loadMore(coupons);
        assertEquals(12, coupons.getAdapter().getCount());
        loadMore(coupons);
        assertEquals("已全部加载!", toast());
        // With order 0 removed and the list refreshed, the first page holds ten again, now headed
        // by 全屋设计 8折券.
        backend.rows("orders").remove(0);
        refresh(coupons);
        assertEquals(10, coupons.getAdapter().getCount());
        assertTrue(rows(coupons).get(0).contains("全屋设计 8折券"));
        // reset restores the seed data, so the coupon list starts over with its original first
        // row.
        backend.reset();
        me();
        tile(8);
        tap(list(R.id.lv_coupon), 0);
        assertEquals(7004L, ((ForumBean) phone.top(ForumPostsDetailActivity.class).getIntent().getParcelableExtra(ForumPostsDetailActivity.EXTRA_POST)).getTid());
        // a coupon that links to a page other than a post does nothing
        phone.back();
        backend.rows("orders").get(0).getAsJsonObject().getAsJsonObject("jsonProperty").addProperty("url", "http://dec.m.homes.example/zt/tuangou.html");
        // The refresh reloads the list so the tap sees the changed url.
        refresh(list(R.id.lv_coupon));
        tap(list(R.id.lv_coupon), 0);
        assertTrue(phone.top() instanceof MyCouponActivity);
    }

    @Test
    public void eventsListTheJoinedEventsAndTheWebVersionOpensTheUsersPage() {
        me();
        open(MyActActivity.class);
        List<String> rows = rows(list(R.id.lv_activity));
        assertTrue(rows.get(0).contains("看房团") && rows.get(0).contains("周六光谷看房团"));
        assertTrue(rows.get(1).contains("独家优惠"));
        phone.back();
        open(MyActWebViewActivity.class);
        // The web version's URL carries the user id and token as query parameters.
        assertEquals("https://uc.m.housing.example/app/usermyactiv.html?userid=10001&userTokenId=c81d5e0b92a347f1", loadedUrl(R.id.wb_view_one));
    }

    @Test
    public void questionsAndAnswersListTheUsersOwnAndOpenTheirThread() {
        me();
        tile(7);
        // Page 0 lists the user's questions and page 1 the answers, both in a list with id lv_ask.
        assertTrue(rows(page(R.id.vp_fragment, 0, R.id.lv_ask)).get(0).contains("锦绣华府什么时候交房？"));
        ListView answers = page(R.id.vp_fragment, 1, R.id.lv_ask);
        assertTrue(rows(answers).get(0).contains("每月每平2.8元。"));
        // leaving while a pull's reload waits
        pullDownAndLeave(answers);
        // A fresh screen after leaving. Row 0 of the answers opens thread 8102.
        tile(7);
        answers = page(R.id.vp_fragment, 1, R.id.lv_ask);
        tap(answers, 0);
        assertEquals(8102L, ((ForumBean) phone.top(ForumPostsDetailActivity.class).getIntent().getParcelableExtra(ForumPostsDetailActivity.EXTRA_POST)).getTid());
    }

    @Test
    public void reviewsListTheUsersReviewsRefreshAndOpenTheirHouse() {
        me();
        tile(6);
        ListView reviews = list(R.id.lv_review);
        assertEquals(2, reviews.getAdapter().getCount());
        // A copy of review 0 with a later createTime becomes row 0 after the refresh. Row 2, the
        // older last one, opens its house-type url.
        JsonObject review = backend.rows("houseReviews").get(0).getAsJsonObject().deepCopy();
        review.addProperty("content", "新交付的样板间不错。");
        review.addProperty("createTime", 1717000000000L);
        backend.rows("houseReviews").add(review);
        refresh(reviews);
        assertTrue(rows(reviews).get(0).contains("新交付的样板间不错。"));
        tap(reviews, 2);
        assertEquals("http://house.m.property.example/wuhan/donghuchunxiao/housetype/20031.html", phone.top(DetailsActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void publishedHousesListByStatusAndArePublishedCancelledEditedAndDeleted() {
        me();
        tile(4);
        // Pages 1 to 5 group the sources by status, and each row's first word joins type and
        // title.
        assertEquals("(求租)光谷附近求租两房", join(rows(page(R.id.vp_fragment, 1, R.id.lv_house_source)), 0));
        assertEquals("(出售)万松园", join(rows(page(R.id.vp_fragment, 2, R.id.lv_house_source)), 0));
        assertEquals("(求购)后湖求购三房 (出租)后湖精装两房", join(rows(page(R.id.vp_fragment, 3, R.id.lv_house_source)), 0));
        assertEquals("(出售)二七江景三房", join(rows(page(R.id.vp_fragment, 4, R.id.lv_house_source)), 0));
        assertEquals("(求租)汉口求租一室", join(rows(page(R.id.vp_fragment, 5, R.id.lv_house_source)), 0));

        ListView drafts = page(R.id.vp_fragment, 1, R.id.lv_house_source);
        // Publishing draft hs01 sets publishState 2 and empties the drafts list.
        press(drafts, 0, R.id.tv_publish);
        phone.run(1000);
        assertEquals("发布成功", toast());
        assertEquals("2", backend.find("houseSources", "id", "hs01").get("publishState").getAsString());
        assertEquals(0, drafts.getAdapter().getCount());

        ListView showing = page(R.id.vp_fragment, 3, R.id.lv_house_source);
        // A refresh is needed before hs01 shows among the showing sources as row 0.
        refresh(showing);
        assertEquals("(求租)光谷附近求租两房 (求购)后湖求购三房 (出租)后湖精装两房", join(rows(showing), 0));
        // Cancelling row 2, hs04, sets publishState 1.
        press(showing, 2, R.id.tv_cancel_publish);
        phone.run(1000);
        assertEquals("取消成功", toast());
        assertEquals("1", backend.find("houseSources", "id", "hs04").get("publishState").getAsString());
        // Row 1, hs02, opens its edit url in DetailsActivity.
        press(showing, 1, R.id.tv_modify);
        phone.run(500);
        assertEquals("http://rent.example/wuhan/qiuzu.html?id=hs02", phone.top(DetailsActivity.class).getIntent().getStringExtra("url"));
        phone.back();
        // Delete asks first. The dialog's positive button confirms it, and delState becomes 1.
        press(showing, 1, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phone.run(1000);
        assertEquals("删除成功", toast());
        assertEquals("1", backend.find("houseSources", "id", "hs02").get("delState").getAsString());

        phone.click(R.id.iv_publish);
        // iv_publish opens a popup window. Robolectric returns the latest one, whose first item
        // 我要出售 opens the sale form url.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("我要出售", ((TextView) menu.getChildAt(0)).getText());
        menu.getChildAt(0).performClick();
        phone.run(500);
        assertEquals("http://resale-mobile.example/wuhan/chushou.html", phone.top(DetailsActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void subscriptionsAreCancelledOneByOneOrTickedAndDeleted() {
        me();
        tile(5);
        ListView columns = page(R.id.vp_fragment, 0, R.id.lv_column);
        assertEquals("楼市观察 装修日记", join(rows(columns), 0));
        // Cancelling one column subscription drops 楼市观察 from the list.
        press(columns, 0, R.id.tv_cancel_subscription);
        phone.run(1500);
        assertEquals("装修日记", join(rows(columns), 0));
        ListView houses = page(R.id.vp_fragment, 1, R.id.lv_house);
        assertEquals("锦绣华府 东湖春晓", join(rows(houses), 0));
        // After tv_select_all, ticking row 1 and deleting removes 东湖春晓 and keeps building 2001.
        phone.click(R.id.tv_select_all);
        tick(houses, 1);
        ((View) houses.getParent().getParent()).findViewById(R.id.tv_delete).performClick();
        phone.run(1500);
        assertEquals("锦绣华府", join(rows(houses), 0));
        assertEquals("2001", values("houseSubscriptions", null, "building"));
        tap(houses, 0);
        assertEquals("jinxiuhuafu", phone.top(DetailsActivity.class).getIntent().getStringExtra("pinyin"));
        phone.back();
        // Nine copies with buildings 2101 to 2109 make ten subscriptions, so row 9 needs scrolling
        // into sight.
        for (int i = 1; i <= 9; i++) {
            JsonObject house = backend.rows("houseSubscriptions").get(0).getAsJsonObject().deepCopy();
            house.addProperty("building", String.valueOf(2100 + i));
            backend.rows("houseSubscriptions").add(house);
        }
        refresh(houses);
        phone.click(R.id.tv_select_all);
        tick(houses, 0);
        houses.setSelection(5);
        phone.run(200);
        tick(houses, 9);
        ((View) houses.getParent().getParent()).findViewById(R.id.tv_delete).performClick();
        phone.run(1500);
        // Rows 0 and 9 are both deleted, leaving 8 of the 10.
        assertEquals(8, backend.where("houseSubscriptions", "userid", "10001").size());
    }

    @Test
    public void pushMessagesAreDeletedAndTheLastDeletionShowsTheEmptyView() {
        me();
        open(MyPushActivity.class);
        ListView pushes = list(R.id.lv_push);
        assertTrue(rows(pushes).get(0).contains("您关注的锦绣华府降价了"));
        swipeAndTap(pushes, 0);
        // Once the first push is gone, the next push's title is the third word of row 0.
        assertEquals("周六光谷看房团即将出发", rows(pushes).get(0).split(" ")[2]);
        swipeAndTap(pushes, 0);
        // The second swipe removes the last push, so 10001 has none left and ll_not_found shows.
        assertEquals(0, backend.where("pushMessages", "userid", "10001").size());
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.ll_not_found).getVisibility());
    }
}
