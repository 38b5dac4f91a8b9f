/*
 * Robolectric tests of the news tab, covering its channel tabs and pages, channel arrangement,
 * topic tags, search, live post editing, adverts and sharing, with the web pages driven through
 * their WebView clients. The helpers synthesize touch sequences for pull-to-refresh and for
 * dragging in the channel grid, find list rows and grid cells by their visible text, and hand
 * links straight to a page's WebView client. `restart` closes the phone and clears
 * `MainActivity`'s static fragments before starting again, so a test can check what survives a new
 * process. After each test, `endProcess` removes the image-picker property that the live post test
 * sets and closes the phone.
 */
package com.mirodex;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirodex.ui.activity.ActivityAreaActivity;
import com.mirodex.ui.activity.AddOrEditLiveActivity;
import com.mirodex.ui.activity.AdvertDetailActivity;
import com.mirodex.ui.activity.BillionGroupActivity;
import com.mirodex.ui.activity.ChannelManagementActivity;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.InformationSearchActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.ui.activity.MsgTagDetailsActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab: channels and their arrangement, topic tags, news search, live posts, adverts and sharing. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    /**
     * `picker.images` is a system property and so lives on across tests in the same JVM; it is
     * cleared here because the live post test sets it.
     */
    @After
    public void endProcess() {
        System.clearProperty("picker.images");
        phone.close();
    }

    /** The app started again, as a new process on the same phone and backend, on its news tab. */
    private void restart() {
        // The static fragment fields of `MainActivity` would otherwise survive the close, so they
        // are nulled first to make the next start build its fragments anew.
        phone.close();
        MainActivity.homeFragment = null;
        MainActivity.userFragment = null;
        startApp();
        newsTab();
    }

    /** The news tab of a started app. */
    private void newsTab() {
        // The news tab loads its channels after the click, which is why the phone is run for 2000
        // ms.
        phone.click(R.id.btnMsg);
        phone.run(2000);
    }

    /**
     * Reads each tab's text in tab order, so the result can be compared directly with the expected
     * channel order.
     */
    private List<String> tabs() {
        TabLayout tabs = (TabLayout) phone.top().findViewById(R.id.tl_channel);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(tabs.getTabAt(i).getText().toString());
        return names;
    }

    /** Selects a channel's tab and answers its page. */
    private View channel(String name) {
        ((TabLayout) phone.top().findViewById(R.id.tl_channel)).getTabAt(tabs().indexOf(name)).select();
        // After the tab is selected, the pager's current item is the chosen channel, and the
        // fragment behind it supplies the page view.
        phone.run(500);
        ViewPager pager = (ViewPager) phone.top().findViewById(R.id.vp_fragment);
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** A pull on a refresh layout: down (dy > 0) refreshes, up at the end loads more. */
    private void pull(View layout, float dy) {
        // the phone's clock stands still while the looper runs, so the pull's spring-back is made instant
        ((in.srain.cube.views.ptr.PtrFrameLayout) layout).setDurationToClose(0);
        ((in.srain.cube.views.ptr.PtrFrameLayout) layout).setDurationToCloseHeader(0);
        // Sends a down at the layout's centre, ten moves each a tenth of `dy` apart in 10 ms
        // steps, then the up at t+120; with dy = -300 each move goes 30 px up.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The 2500 ms run covers the request the pull starts and the list updating with its
        // result.
        phone.run(2500);
    }

    /**
     * The position passed is `getFirstVisiblePosition() + i`, so a matching row is clicked at its
     * adapter position even when the list is scrolled; the id is always 0.
     */
    private void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Phone.texts(list.getChildAt(i)).toString().contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                phone.run(500);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Phone.texts(list));
    }

    /** A tap on a link of the web page on top: the page's WebView hands it to the app's client. */
    private void tapLink(int webView, String url) {
        // The link is given to the app's client directly; if the client then loaded that same URL
        // itself, `onPageStarted` is also called so code reacting to a page start runs.
        WebView view = (WebView) phone.top().findViewById(webView);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        if (url.equals(shadowOf(view).getLastLoadedUrl())) shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        phone.run(1000);
    }

    /**
     * Answers the URL a screen's WebView was last asked to load, which is how the tests see which
     * page a screen opened.
     */
    private static String loaded(int webView, android.app.Activity screen) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    /**
     * A minimal news row for the backend: an article with no covers, 0 page views, and a detail
     * path built from the id.
     */
    private static JsonObject news(int id, int channel, String title, long time) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("channelId", channel);
        n.addProperty("newsType", "article");
        n.addProperty("title", title);
        n.add("covers", new JsonArray());
        n.addProperty("time", time);
        n.addProperty("pv", 0);
        n.addProperty("detailUrl", "/a/" + id + ".shtml");
        return n;
    }

    @Test
    public void eachChannelListsItsNewsRefreshesLoadsMoreAndOpensAnItemWhosePageCountsAShow() throws Exception {
        // Eleven items for channel 2, whose times fall as i grows, so item 1 is the newest of them
        // and item 11 the oldest.
        for (int i = 1; i <= 11; i++) backend.rows("news").add(news(5100 + i, 2, "楼市简讯" + i, 1716000000L - i));
        startApp();
        newsTab();
        assertEquals(Arrays.asList("推荐", "楼市", "政策", "问答", "百科"), tabs());
        View market = channel("楼市");
        ListView list = (ListView) market.findViewById(R.id.lv_msg);
        // the header row, then the first ten of the 14 items, newest first
        assertEquals(11, list.getCount());
        assertTrue(Phone.texts(market).contains("直播中 锦绣华府开盘直播"));
        // Selecting the last row puts the list at its end, so the upward pull that follows loads
        // the next page.
        list.setSelection(list.getCount() - 1);
        phone.run(200);
        pull(market.findViewById(R.id.refresh_layout), -300);
        // 15 is the header row plus all fourteen items, so the second page brought the remaining
        // four.
        assertEquals(15, list.getCount());
        assertEquals("光谷科技新城二期加推 均价1.4万", ((com.mirodex.bean.ChannelNewsFlowsBean) list.getItemAtPosition(14)).getTitle());
        // Two newer items, one of them with four covers, go into the backend; pulling down at the
        // top must then put the newest first and render the four-cover row.
        backend.rows("news").add(news(5200, 2, "今日楼市快报", 1716200000L));
        JsonObject four = news(5300, 2, "四图快讯", 1716180000L);
        for (int i = 1; i <= 4; i++) four.getAsJsonArray("covers").add("http://static.housing.example/img/house.png");
        backend.rows("news").add(four);
        list.setSelection(0);
        phone.run(200);
        pull(market.findViewById(R.id.refresh_layout), 400);
        // The refresh replaces the list with the header and the first ten again, rather than
        // appending to the fourteen.
        assertEquals(11, list.getCount());
        assertEquals("今日楼市快报", ((com.mirodex.bean.ChannelNewsFlowsBean) list.getItemAtPosition(1)).getTitle());
        assertTrue(Phone.texts(list).contains("四图快讯"));
        // the header row opens nothing
        list.performItemClick(list.getChildAt(0), 0, 0);
        phone.run(500);
        assertTrue(phone.top() instanceof MainActivity);

        tapRow(list, "今日楼市快报");
        DetailsActivity page = phone.top(DetailsActivity.class);
        String url = loaded(R.id.wv_content, page);
        // The page URL is the news host joined with the item's detail path.
        assertEquals("http://news.m.housing.example/a/5200.shtml", url);
        // the WebView's request for the page
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("今日楼市快报"));
        }
        // Fetching the page is what counts the show, raising the item's `pv` from 0 to 1.
        assertEquals(1, backend.find("news", "id", "5200").get("pv").getAsInt());
    }

    /** The channel grid: its title row, the bound channels, a title row, the others. */
    private static List<String> grid(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) names.addAll(Phone.texts(grid.getChildAt(i)));
        return names;
    }

    /**
     * Returns the first visible cell whose texts contain the name, and fails if the channel isn't
     * shown.
     */
    private static View cell(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Phone.texts(grid.getChildAt(i)).contains(name)) return grid.getChildAt(i);
        }
        throw new AssertionError("no channel " + name);
    }

    /** A long press on one channel, then a drag onto another's place. */
    private void drag(RecyclerView grid, String from, String to) {
        // The 800 ms run after the down is the long press that starts the drag; ten moves follow
        // at 100 ms steps, and the up comes at t+2000.
        View a = cell(grid, from), b = cell(grid, to);
        long t = SystemClock.uptimeMillis();
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        // a little past the other's middle, so that the dragged one's edge passes the other's
        float tx = b.getLeft() + b.getWidth() / 2f, ty = b.getTop() + b.getHeight() / 2f;
        // With a at x = 100 and b at x = 300, tx becomes 300 + 200 / 4 = 350.
        tx += (tx - x) / 4;
        ty += (ty - y) / 4;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        phone.run(800);
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 800 + i * 100, MotionEvent.ACTION_MOVE, x + (tx - x) * i / 10, y + (ty - y) * i / 10, 0));
            phone.run(100);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, tx, ty, 0));
        phone.run(1000);
    }

    @Test
    public void arrangedChannelsBecomeTheTabsInTheirOrderAndStaySoAfterARestart() {
        startLoggedIn("wanglei", "wl123456");
        newsTab();
        phone.click(R.id.iv_more);
        RecyclerView grid = (RecyclerView) phone.top(ChannelManagementActivity.class).findViewById(R.id.rv_channel);
        // The first section lists the bound channels; the cells after the second title can be
        // added.
        assertEquals(Arrays.asList("我的频道", "推荐", "楼市", "政策", "问答", "百科", "推荐频道", "视频", "专题"), grid(grid));
        View video = cell(grid, "视频");
        // a second tap before the grid is laid out again does nothing
        video.performClick();
        video.performClick();
        phone.run(500);
        // Tapping an unbound channel moves it to the end of the bound channels; the double tap
        // moved it only once.
        assertEquals(Arrays.asList("我的频道", "推荐", "楼市", "政策", "问答", "百科", "视频", "推荐频道", "专题"), grid(grid));
        // Tapping a bound channel moves it back to the top of the other section.
        cell(grid, "问答").performClick();
        phone.run(500);
        // Dropping the dragged channel just past the target puts it in the target's place, and the
        // target moves one place later.
        drag(grid, "百科", "楼市");
        assertEquals(Arrays.asList("我的频道", "推荐", "百科", "楼市", "政策", "视频", "推荐频道", "问答", "专题"), grid(grid));
        phone.click(R.id.iv_back);
        phone.run(2000);
        assertEquals(Arrays.asList("推荐", "百科", "楼市", "政策", "视频"), tabs());
        // Leaving the grid saves the bound channels for user 10001 on the backend as channel ids
        // in tab order.
        assertEquals("[1,7,2,3,12]", backend.data.getAsJsonObject("userChannels").get("10001").toString());

        restart();
        assertEquals(Arrays.asList("推荐", "百科", "楼市", "政策", "视频"), tabs());
        // the video channel's items play in the list
        View videos = channel("视频");
        assertTrue(Phone.texts(videos).containsAll(Arrays.asList("实地探盘：东湖春晓样板间", "探盘", "967 观看")));
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) videos.findViewById(R.id.jcvps_video);
        assertEquals("http://static.housing.example/video/donghuchunxiao.mp4", player.url);
        // The player's start button opens a confirm dialog first; the player reaches the preparing
        // state only once that is confirmed.
        player.startButton.performClick();
        // on a mobile network the player asks first
        confirm();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }

    @Test
    public void leavingTheNewsTabBeforeItsChannelsArriveDoesNotCrash() {
        startLoggedIn("wanglei", "wl123456");
        // Any code that also synchronizes on the backend waits until this block ends, which is
        // after the activity has already been left.
        synchronized (backend) {
            phone.click(R.id.btnMsg);
            phone.leave();
        }
        phone.run(1000);
        // After the pending work has run, no activity is on top, and no crash has occurred.
        assertNull(phone.top());
    }

    @Test
    public void loggedOutTheArrangementIsKeptOnThePhone() {
        startApp();
        newsTab();
        phone.click(R.id.iv_more);
        RecyclerView grid = (RecyclerView) phone.top(ChannelManagementActivity.class).findViewById(R.id.rv_channel);
        assertEquals(Arrays.asList("我的频道", "推荐", "楼市", "政策", "问答", "百科", "推荐频道", "视频", "专题"), grid(grid));
        // When logged out, one channel is unbound and another bound; the tabs must follow, while
        // the backend gets no saved arrangement.
        cell(grid, "政策").performClick();
        phone.run(500);
        cell(grid, "视频").performClick();
        phone.run(500);
        phone.click(R.id.iv_back);
        phone.run(2000);
        assertEquals(Arrays.asList("推荐", "楼市", "问答", "百科", "视频"), tabs());
        assertEquals(0, backend.data.getAsJsonObject("userChannels").size());

        restart();
        assertEquals(Arrays.asList("推荐", "楼市", "问答", "百科", "视频"), tabs());
        phone.click(R.id.iv_more);
        grid = (RecyclerView) phone.top(ChannelManagementActivity.class).findViewById(R.id.rv_channel);
        // The unbound channel now opens the other section, ahead of the channels that were never
        // bound.
        assertEquals(Arrays.asList("我的频道", "推荐", "楼市", "问答", "百科", "视频", "推荐频道", "政策", "专题"), grid(grid));
    }

    @Test
    public void aTopicTagListsTheNewsWithThatTag() {
        startApp();
        newsTab();
        View recommended = channel("推荐");
        ListView list = (ListView) recommended.findViewById(R.id.lv_msg);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Taps the tag label of each row that shows the tag's text, so more than one such row
            // opens the tag screen more than once.
            if (Phone.texts(list.getChildAt(i)).contains("楼市数据")) list.getChildAt(i).findViewById(R.id.tv_tag).performClick();
        }
        phone.run(1000);
        MsgTagDetailsActivity tag = phone.top(MsgTagDetailsActivity.class);
        assertTrue(Phone.texts(tag.findViewById(R.id.tv_title)).contains("楼市数据"));
        ListView tagged = (ListView) tag.findViewById(R.id.lv_msg);
        // Only the two items carrying the tag are listed, newest first.
        assertEquals(2, tagged.getCount());
        assertTrue(Phone.texts(tagged.getChildAt(0)).contains("五月武汉新房成交环比上涨 后湖板块领跑"));
        assertTrue(Phone.texts(tagged.getChildAt(1)).contains("四月二手房网签量回升"));
        // An upward pull with nothing more to load only shows the toast, and the count stays at 2.
        pull(tag.findViewById(R.id.refresh_layout), -300);
        assertEquals("已全部加载!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, tagged.getCount());
    }

    /** The result page of one search tab. */
    private View result(int tab) {
        // Selects the search tab, waits for its page to load, and returns the view of the fragment
        // the pager adapter gives for that tab.
        InformationSearchActivity search = phone.top(InformationSearchActivity.class);
        ((TabLayout) search.findViewById(R.id.tablayout)).getTabAt(tab).select();
        phone.run(1500);
        PagerAdapter pages = ((ViewPager) search.findViewById(R.id.viewpager)).getAdapter();
        return ((android.support.v4.app.FragmentPagerAdapter) pages).getItem(tab).getView();
    }

    private static List<String> rows(View page, int list) {
        return Phone.texts(page.findViewById(list));
    }

    @Test
    public void searchShowsTheHotWordsThenFillsTheFourTabsWithTheMatches() {
        startApp();
        newsTab();
        phone.click(R.id.iv_search);
        InformationSearchActivity search = phone.top(InformationSearchActivity.class);
        phone.run(1000);
        // The hot words are listed before any search has been made.
        assertEquals(Arrays.asList("光谷", "公积金", "学区房", "限购"), Phone.texts(search.findViewById(R.id.fl_hot)));
        ((EditText) search.findViewById(R.id.cet_search)).setText("光谷");
        phone.click(R.id.tv_search);
        phone.run(1500);
        assertTrue(rows(result(0), R.id.lv_article).contains("光谷科技新城二期加推 均价1.4万"));
        assertTrue(rows(result(0), R.id.lv_article).contains("五月武汉新房成交环比上涨 后湖板块领跑"));
        assertTrue(rows(result(1), R.id.lv_article).contains("周六光谷看房团报名"));
        assertTrue(rows(result(2), R.id.lv_article).contains("后湖和光谷哪个更适合刚需？"));
        // The fourth tab uses a different list id from the three article tabs.
        assertEquals(Arrays.asList("光谷限购政策"), rows(result(3), R.id.listview));
        ListView articles = (ListView) result(0).findViewById(R.id.lv_article);
        tapRow(articles, "光谷科技新城二期加推 均价1.4万");
        // The opened item's screen gets the article's page URL as its `url` extra.
        assertEquals("http://news.m.housing.example/a/20240518/5003.shtml", phone.top().getIntent().getStringExtra("url"));

        // a word inside an earlier one is kept as well
        phone.back();
        ((EditText) search.findViewById(R.id.cet_search)).setText("谷");
        phone.click(R.id.tv_search);
        phone.run(1500);
        phone.back();
        phone.click(R.id.iv_search);
        phone.run(1000);
        // The history is newest first and keeps both words, even though the newer one is contained
        // in the older.
        assertEquals(Arrays.asList("谷", "光谷"), Phone.texts(phone.top(InformationSearchActivity.class).findViewById(R.id.mlv_history)));
    }

    @Test
    public void aSearchWithoutMatchesOffersTheHotWordsWhichSearchAgain() {
        startApp();
        newsTab();
        phone.click(R.id.iv_search);
        phone.run(1000);
        ((EditText) phone.top().findViewById(R.id.cet_search)).setText("别墅");
        phone.click(R.id.tv_search);
        phone.run(1500);
        View articles = result(0);
        // When nothing matches, the article tab shows its no-result view, which offers the hot
        // words.
        assertEquals(View.VISIBLE, articles.findViewById(R.id.ll_no_search_result_article).getVisibility());
        ViewGroup hot = (ViewGroup) articles.findViewById(R.id.fl_hot);
        // A hot word's view is found at the index its text holds among the hot words' texts, and
        // clicking it runs a new search.
        hot.getChildAt(Phone.texts(hot).indexOf("公积金")).performClick();
        phone.run(1500);
        assertEquals(View.GONE, articles.findViewById(R.id.ll_no_search_result_article).getVisibility());
        assertEquals(Arrays.asList("公积金贷款额度上调 首套最高可贷90万"), rows(articles, R.id.lv_article));
        assertEquals(Arrays.asList("公积金贷款"), rows(result(3), R.id.listview));
    }

    /** The first text block of the live post's editor. */
    private static EditText firstText(AddOrEditLiveActivity screen) {
        // The editor's first child is a block whose second child holds the EditText; this layout
        // path fails if the editor's view tree changes.
        ViewGroup editor = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.sre_add_content)).getChildAt(0);
        return (EditText) ((ViewGroup) editor.getChildAt(1)).getChildAt(0);
    }

    /**
     * Presses the latest dialog's positive button, then runs the phone for 3000 ms to cover the
     * upload or request that follows.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phone.run(3000);
    }

    @Test
    public void aLivePostWithAPictureIsAddedFromTheLivePageThenEdited() {
        // The property points to an image file on disk before the app starts; `endProcess` removes
        // it again.
        System.setProperty("picker.images", new File("stubs/data/img/house.png").getAbsolutePath());
        startLoggedIn("zhangjian", "zj888888");
        newsTab();
        tapRow((ListView) channel("楼市").findViewById(R.id.lv_msg), "锦绣华府开盘直播");
        // A link with only `contentid` opens the editor to add a post; later links that also carry
        // `showid` open an existing post for editing.
        tapLink(R.id.wv_content, "http://news.m.housing.example/live/editOrAdd?contentid=5008");
        AddOrEditLiveActivity add = phone.top(AddOrEditLiveActivity.class);
        assertTrue(Phone.texts(add.findViewById(R.id.tv_title)).contains("发直播"));
        phone.click(R.id.tv_publish);
        // Publishing with an empty text block is refused with a toast, before any confirm dialog.
        assertEquals("请输入直播内容", ShadowToast.getTextOfLatestToast());
        firstText(add).setText("样板间开放");
        phone.click(R.id.iv_add_picture);
        // A video page link is entered in the link dialog, and the app reports the video as
        // uploaded once it resolves.
        phone.click(R.id.iv_add_url);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_link)).setText("http://www.miaopai.example/show/kft0520.htm");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        phone.run(2000);
        assertEquals("视频上传成功", ShadowToast.getTextOfLatestToast());
        phone.click(R.id.tv_publish);
        confirm();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof DetailsActivity);
        JsonObject show = backend.find("liveShows", "id", "9102");
        // The stored content is the text followed by an img tag holding the uploaded picture's
        // address, and exactly one upload was made.
        assertEquals("样板间开放<img src=\"http://upload.newsapp.example/live/1.jpg\">", show.get("content").getAsString());
        assertEquals("http://static.newsapp.example/video/kft0520.mp4", show.get("videoUrl").getAsString());
        assertEquals("10003", show.get("publishId").getAsString());
        assertEquals(1, backend.rows("uploads").size());

        tapLink(R.id.wv_content, "http://news.m.housing.example/live/editOrAdd?contentid=5008&showid=9102");
        AddOrEditLiveActivity edit = phone.top(AddOrEditLiveActivity.class);
        assertTrue(Phone.texts(edit.findViewById(R.id.tv_title)).contains("修改直播内容"));
        assertEquals("样板间开放", firstText(edit).getText().toString());
        phone.click(R.id.tv_live_status);
        // Choosing the second status and confirming updates the live news item's status text on
        // the backend.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_status2).performClick();
        confirm();
        assertEquals("更新直播状态成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已结束 ", backend.find("news", "id", "5008").get("statusText").getAsString());
        firstText(edit).setText("样板间开放 欢迎预约");
        // Deleting the video and republishing stores an empty `videoUrl`, while the space in the
        // text is stored as `&nbsp;`.
        phone.click(R.id.tv_delete);
        confirm();
        phone.click(R.id.tv_publish);
        confirm();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        show = backend.find("liveShows", "id", "9102");
        assertEquals("样板间开放&nbsp;欢迎预约<img src=\"http://upload.newsapp.example/live/1.jpg\">", show.get("content").getAsString());
        assertEquals("", show.get("videoUrl").getAsString());

        // a line starting with ">" is text when the post is edited again
        tapLink(R.id.wv_content, "http://news.m.housing.example/live/editOrAdd?contentid=5008&showid=9102");
        firstText(phone.top(AddOrEditLiveActivity.class)).setText("样板间开放\n>3号楼");
        phone.click(R.id.tv_publish);
        confirm();
        tapLink(R.id.wv_content, "http://news.m.housing.example/live/editOrAdd?contentid=5008&showid=9102");
        assertTrue(Phone.texts(phone.top(AddOrEditLiveActivity.class).findViewById(R.id.sre_add_content)).contains(">3号楼"));
        // Text containing "<" and "&" must come back unchanged in the editor after it has been
        // stored.
        firstText(phone.top(AddOrEditLiveActivity.class)).setText("均价<2万&送车位");
        phone.click(R.id.tv_publish);
        confirm();
        tapLink(R.id.wv_content, "http://news.m.housing.example/live/editOrAdd?contentid=5008&showid=9102");
        assertEquals("均价<2万&送车位", firstText(phone.top(AddOrEditLiveActivity.class)).getText().toString());
    }

    @Test
    public void aPostToALiveThatIsGoneIsRefused() {
        startLoggedIn("zhangjian", "zj888888");
        newsTab();
        tapRow((ListView) channel("楼市").findViewById(R.id.lv_msg), "锦绣华府开盘直播");
        // `contentid` 5999 points to a live news item that does not exist, so publishing fails and
        // the editor stays open.
        tapLink(R.id.wv_content, "http://news.m.housing.example/live/editOrAdd?contentid=5999");
        AddOrEditLiveActivity add = phone.top(AddOrEditLiveActivity.class);
        firstText(add).setText("样板间开放");
        phone.click(R.id.tv_publish);
        confirm();
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof AddOrEditLiveActivity);
        // The failed post adds nothing: only the one post already stored exists.
        assertEquals(1, backend.rows("liveShows").size());
    }

    @Test
    public void anAdvertOpensFromTheHomeBannerAndPromotionPagesByTheirLinks() {
        startApp();
        ViewPager banners = (ViewPager) MainActivity.homeFragment.getView().findViewById(R.id.arl_vp);
        for (int i = 0; i < banners.getChildCount(); i++) {
            // The banner page whose left edge equals the pager's scroll offset is the one in view,
            // and only that page is clicked.
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) banners.getChildAt(i).performClick();
        }
        phone.run(1000);
        AdvertDetailActivity advert = phone.top(AdvertDetailActivity.class);
        assertEquals("http://news.m.housing.example/zt/2024fzh.shtml", loaded(R.id.wv_advert_detail, advert));

        phone.open(new Intent(RuntimeEnvironment.getApplication(), ActivityAreaActivity.class)
                .putExtra(ActivityAreaActivity.ACTIVITY_URL_KEY, "http://news.m.housing.example/zt/butie.shtml"));
        // The promotion screen loads the URL passed in its extra, and going back returns to the
        // advert.
        assertEquals("http://news.m.housing.example/zt/butie.shtml", loaded(R.id.web_view, phone.top()));
        phone.back();
        assertTrue(phone.top() instanceof AdvertDetailActivity);

        phone.open(new Intent(RuntimeEnvironment.getApplication(), BillionGroupActivity.class));
        // The group page is loaded with an address carrying `eqrcode=1`.
        assertTrue(loaded(R.id.wb_billion_group, phone.top()).contains("eqrcode=1"));
        phone.click(R.id.btnBack);
        phone.run(500);
        assertTrue(phone.top() instanceof AdvertDetailActivity);
    }

    private static String base64(String text) {
        // The UTF-8 bytes are Base64-encoded without line breaks and then URL-encoded, so the "+",
        // "/" and "=" characters survive inside the share link's query.
        try {
            return java.net.URLEncoder.encode(Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void sharingANewsPageHandsItsAddressTitleAndTextToTheChosenApp() {
        startApp();
        newsTab();
        tapRow((ListView) channel("政策").findViewById(R.id.lv_msg), "公积金贷款额度上调 首套最高可贷90万");
        // The share link carries the URL, title and description, each Base64-encoded, plus an
        // empty image parameter; handing it to the client opens the platform popup.
        tapLink(R.id.wv_content, "fdcapi://share/popup?url=" + base64("http://news.m.housing.example/a/20240519/5002.shtml")
                + "&title=" + base64("公积金贷款额度上调") + "&desc=" + base64("首套最高可贷90万") + "&img=");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        AdapterView<?> platforms = (AdapterView<?>) popup.getContentView().findViewById(R.id.gv_icon);
        // Choosing the second platform closes the popup, shows the success toast, and records the
        // last shared web item with the decoded values.
        platforms.performItemClick(platforms.getChildAt(1), 1, 1);
        phone.run(500);
        assertFalse(popup.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        UMWeb web = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertEquals("http://news.m.housing.example/a/20240519/5002.shtml", web.getUrl());
        assertEquals("公积金贷款额度上调", web.getTitle());
        assertEquals("首套最高可贷90万", web.getDescription());

        // the news tab's menu shares the news channel itself
        phone.back();
        phone.click(R.id.iv_menu);
        // The menu popup's share row opens a new platform popup, which is looked up again as the
        // latest popup window.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_posts_type);
        tapRow(menu, "分享");
        platforms = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_icon);
        platforms.performItemClick(platforms.getChildAt(4), 4, 4);
        web = ShareAction.shared.get(ShareAction.shared.size() - 1);
        // Sharing from the menu hands over the news site's own address and title instead of a
        // single article.
        assertEquals("https://news.housing.example/", web.getUrl());
        assertEquals("楼讯-房地产新闻-安居在线", web.getTitle());
    }
}
