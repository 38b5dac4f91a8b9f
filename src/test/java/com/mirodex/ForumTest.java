/*
 * Tests the forum through the app's screens: the forum tab's list and boards, a thread and
 * collecting it, publishing with pictures, search, and the user's own posts and replies. Each test
 * first edits the backend's JSON tables, mostly by cloning post 7002 with addPost, then starts the
 * app, optionally logged in, and reads back both what the screens show and what the backend
 * stored. Lists are read from their laid-out rows, which is why the class asks for a 2000dp-tall
 * screen, while taps on rows go through views built by each list's adapter. Pulls to refresh or
 * load more are sent as touch events to the refresh layouts, and their closing animations are made
 * instant first.
 */
package com.mirodex;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yifang.dialog.DateUtils;
import com.mirodex.ui.activity.ForumMyPostsActivity;
import com.mirodex.ui.activity.ForumPlateListActivity;
import com.mirodex.ui.activity.ForumPlateSelectListActivity;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.activity.ForumPublishPostsActivity;
import com.mirodex.ui.activity.ForumSearchActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.ui.activity.MyCollectionActivity;
import com.mirodex.ui.activity.MyForumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import host.Phone;
import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum: boards and posts, a thread and its collection, publishing with pictures, search, my posts and replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ForumTest extends AppTest {

    /** A post like 7002 in another board, category, title and time. */
    private JsonObject addPost(long tid, long fid, long cateId, String subject, long time) {
        // The copy keeps post 7002's other fields and is returned, so a caller can set more fields
        // on it before the screen loads.
        JsonObject p = backend.find("posts", "tid", "7002").deepCopy();
        p.addProperty("tid", tid);
        p.addProperty("fid", fid);
        p.addProperty("cateId", cateId);
        p.addProperty("subject", subject);
        p.addProperty("dateline", String.valueOf(time));
        p.addProperty("lastpost", time);
        // The row goes straight into the backend's table, so it is served from the next request
        // on.
        backend.rows("posts").add(p);
        return p;
    }

    /** The forum tab, after a start of the app (logged in when a name is given). */
    private View forumTab(String name, String password) {
        // A null name starts the app logged out.
        MainActivity main = name == null ? startApp() : startLoggedIn(name, password);
        phone.click(R.id.btnForum);
        phone.run(2000);
        // The forum fragment's view stays usable after other screens open on top, so tests keep
        // tapping it later.
        return main.getForumFragment().getView();
    }

    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        phone.run(2000);
    }

    /** Taps the row of a list (built by its adapter, as the list does) that shows the text. */
    private void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The row is built fresh by the adapter, so rows off screen can be tapped too, through
            // the listeners the adapter sets.
            View row = list.getAdapter().getView(i, null, list);
            View hit = find(row, text);
            if (hit != null) {
                while (!hit.hasOnClickListeners() && hit != row) hit = (View) hit.getParent();
                if (hit.hasOnClickListeners()) hit.performClick();
                else list.performItemClick(row, i, list.getAdapter().getItemId(i));
                phone.run(2000);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the view on screen that shows the text (or the part around it that takes the tap). */
    private void tapText(String text) {
        // Searches the whole window of the top activity, so text in its title bar and headers is
        // found too.
        View hit = find(phone.top().getWindow().getDecorView(), text);
        if (hit == null) throw new AssertionError("no " + text + " on " + phone.screen());
        while (!hit.hasOnClickListeners()) hit = (View) hit.getParent();
        hit.performClick();
        phone.run(2000);
    }

    private static View find(View v, String text) {
        // The match is on exact text, and the first hit in depth-first order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The titles of the post rows on screen, in order. */
    private static List<String> subjects(ListView list) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so the result depends on the screen's height; rows
        // without a subject view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView subject = (TextView) list.getChildAt(i).findViewById(R.id.tv_subject);
            if (subject != null) out.add(subject.getText().toString());
        }
        return out;
    }

    /** A pull on a refresh layout: down (dy > 0) refreshes, up at the end loads more. */
    private void pull(View layout, float dy) {
        instant(layout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        // The pull starts at the layout's centre, with times from uptimeMillis.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of dy/10 each; for dy = −300 the finger goes 30 px up per step, 300 px in
            // all.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Leaves time for the refresh or next page to load and the layout to close.
        phone.run(3000);
    }

    /** The phone's clock stands still while the looper runs, so a refresh layout's scrolling is made instant. */
    private static void instant(View layout) {
        ((PtrFrameLayout) layout).setDurationToClose(0);
        ((PtrFrameLayout) layout).setDurationToCloseHeader(0);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject last(String kind) {
        JsonArray rows = backend.rows(kind);
        // The newest row of a backend table, which is what a create request just stored.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    @Test
    public void theForumTabListsPostsAndBoardsRefreshesAndLoadsMore() {
        // Fifteen posts in board 201, each one second newer than the last, give the tab a second
        // page.
        for (int i = 1; i <= 15; i++) addPost(7100 + i, 201, 2011, "夜跑打卡第" + i + "天", 1715000000 + i);
        View forum = forumTab(null, null);
        ListView list = (ListView) forum.findViewById(R.id.lv_forum);
        // The first page shows 16 rows.
        assertEquals(16, list.getCount());
        assertEquals(Arrays.asList("【置顶】楼市杂谈版规及发帖须知", "后湖的房子现在还值得入手吗？", "我的北欧风小两房装修日记（完结）"), subjects(list).subList(0, 3));
        // Each label is counted over all texts of the list: one pinned post and one digest post.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(Collections.frequency(Phone.texts(list), "置顶"), Collections.frequency(Phone.texts(list), "精")));

        // Scrolling to the last row before pulling up is what makes the pull load the next page.
        list.setSelection(list.getCount() - 1);
        phone.run(200);
        pull(forum.findViewById(R.id.refresh_layout), -300);
        // The next page adds five rows: 16 + 5 = 21.
        assertEquals(21, list.getCount());
        list.setSelection(list.getCount() - 1);
        phone.run(200);
        pull(forum.findViewById(R.id.refresh_layout), -300);
        // A further pull finds nothing more and says so in a toast.
        assertEquals("已经全部加载完毕", toast());

        // Posted now, in seconds, so it is the newest post; the refresh below goes back to one
        // page of 16 with it right after the pinned post.
        addPost(7200, 101, 1011, "今天刚签约，分享下经验", System.currentTimeMillis() / 1000);
        list.setSelection(0);
        phone.run(200);
        pull(forum.findViewById(R.id.refresh_layout), 400);
        assertEquals(16, list.getCount());
        assertEquals("今天刚签约，分享下经验", subjects(list).get(1));

        tap(forum, R.id.iv_menu);
        // Board rows in the forum menu open that board's screen.
        tapRow((ListView) phone.top().findViewById(R.id.lv_forum_menu), "江城生活");
        ForumPlateListActivity board = phone.top(ForumPlateListActivity.class);
        assertEquals("江城生活", ((TextView) board.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("江滩夜跑约起来", subjects((ListView) board.findViewById(R.id.lv_forum_posts)).get(0));
    }

    @Test
    public void aBoardSortsAndFiltersItsPostsAndOpensItsSideBanners() {
        // Created at 1716000000 but last replied to at 1716190000, so sorting by latest reply
        // moves it first.
        addPost(7101, 101, 1012, "首套房认定标准又变了？", 1716000000).addProperty("lastpost", 1716190000);
        backend.find("posts", "tid", "7101").addProperty("digest", 1);
        forumTab(null, null);
        tapText("楼市杂谈");
        ListView list = (ListView) phone.top(ForumPlateListActivity.class).findViewById(R.id.lv_forum_posts);
        assertTrue(phone.screen().contains("版主： | 购房指南 | 看房活动"));
        // Default order, before any sort is chosen.
        assertEquals(Arrays.asList("后湖的房子现在还值得入手吗？", "首套房认定标准又变了？", "【置顶】楼市杂谈版规及发帖须知"), subjects(list));

        tapText("最新回复");
        // Sorting by latest reply puts post 7101 first.
        assertEquals(Arrays.asList("首套房认定标准又变了？", "【置顶】楼市杂谈版规及发帖须知", "后湖的房子现在还值得入手吗？"), subjects(list));
        // The digest filter keeps only the post marked digest above.
        phone.click(R.id.tv_marrow);
        phone.run(2000);
        assertEquals(Arrays.asList("首套房认定标准又变了？"), subjects(list));
        phone.click(R.id.tv_default);
        phone.run(2000);
        assertEquals(3, subjects(list).size());

        phone.click(R.id.iv_menu);
        // Post 7101, with category 1012, is not listed under the chosen category.
        tapRow((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_posts_type), "楼市观点");
        assertEquals(Arrays.asList("后湖的房子现在还值得入手吗？", "【置顶】楼市杂谈版规及发帖须知"), subjects(list));

        tapText("购房指南");
        ForumPlateSelectListActivity banner = phone.top(ForumPlateSelectListActivity.class);
        ListView posts = (ListView) banner.findViewById(R.id.lv_forum_posts);
        assertEquals(Arrays.asList("后湖的房子现在还值得入手吗？"), subjects(posts));
        // Clears older toasts, so the check below sees only this pull's toast.
        ShadowToast.reset();
        pull(banner.findViewById(R.id.refresh_layout), -300);
        assertEquals("刷新完成", toast());
        assertEquals(Arrays.asList("后湖的房子现在还值得入手吗？"), subjects(posts));
        tapRow(posts, "后湖的房子现在还值得入手吗？");
        // Collecting a post while logged out leads to the login screen.
        phone.click(R.id.not_concerned);
        phone.run(1000);
        assertTrue(phone.top() instanceof LoginNewActivity);
    }

    @Test
    public void aThreadOpensItsPageAndIsCollectedIntoMyCollections() throws Exception {
        tapRow((ListView) forumTab("wanglei", "wl123456").findViewById(R.id.lv_forum), "我的北欧风小两房装修日记（完结）");
        ForumPostsDetailActivity thread = phone.top(ForumPostsDetailActivity.class);
        String url = shadowOf((android.webkit.WebView) thread.findViewById(R.id.wv_posts_detail)).getLastLoadedUrl();
        // The thread page is loaded with the post's tid and the logged-in user's id in its query.
        assertTrue(url, url.startsWith("http://bbs.m.estate.example/thread?tid=7003&uc_userInfo=10001"));
        // The \A delimiter makes next() return the whole page, checked for the title, a reply and
        // the reply box for the logged-in user.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("我的北欧风小两房装修日记（完结）") && page.contains("王磊：装得真漂亮，求设计师联系方式！")
                && page.contains("以 王磊 的身份回复"));

        // Logged in, the collect button stores the collection at once and shows the collected
        // state.
        phone.click(R.id.not_concerned);
        phone.run(1000);
        assertEquals("收藏成功", toast());
        assertEquals(View.VISIBLE, thread.findViewById(R.id.already_concerned).getVisibility());
        JsonObject collected = last("attentions");
        // The attention row holds the user, type 00041 and the post's tid, and the visit is stored
        // as a footprint with the same category.
        assertEquals(Arrays.asList("10001", "00041", "7003"), Arrays.asList(collected.get("userid").getAsString(),
                collected.get("attentionType").getAsString(), collected.get("attentionId").getAsString()));
        assertEquals("00041", last("footprints").get("catagoryId").getAsString());

        phone.back();
        phone.click(R.id.btnUserCenter);
        phone.run(1500);
        ((GridView) phone.top().findViewById(R.id.mgv_business)).performItemClick(null, 0, 0);
        phone.run(2000);
        MyCollectionActivity collections = phone.top(MyCollectionActivity.class);
        ((TabLayout) collections.findViewById(R.id.tl_sort)).getTabAt(4).select();
        phone.run(2000);
        assertTrue(phone.screen(), phone.screen().contains("我的北欧风小两房装修日记（完结）"));
        tapRow((ListView) collections.findViewById(R.id.lv_forum), "我的北欧风小两房装修日记（完结）");
        // A thread opened from the collections hides its collect button.
        assertEquals(View.GONE, phone.top(ForumPostsDetailActivity.class).findViewById(R.id.not_concerned).getVisibility());
    }

    @Test
    public void aPostWithTwoPicturesIsPublishedIntoTheChosenBoard() {
        View forum = forumTab("wanglei", "wl123456");
        tap(forum, R.id.iv_edit_post);
        ForumPublishPostsActivity publish = phone.top(ForumPublishPostsActivity.class);
        phone.click(R.id.ll_type);
        phone.run(2000);
        // The board and category are chosen in the category screen, then shown on the form.
        tapText("晒晒新家");
        assertTrue(phone.screen().contains("装修日记 - 晒晒新家 | 已选分类"));
        // The rich editor's first child holds the title field at index 0 and a group with the body
        // field at index 1.
        ViewGroup editor = (ViewGroup) ((ViewGroup) publish.findViewById(R.id.richEditor)).getChildAt(0);
        ((EditText) editor.getChildAt(0)).setText("新家晒图");
        ((EditText) ((ViewGroup) editor.getChildAt(1)).getChildAt(0)).setText("客厅和卧室");
        File room = new File("stubs/data/img/room.png"), house = new File("stubs/data/img/house.png");
        // The two image paths are passed through a system property, set only around the gallery
        // tap and cleared afterwards.
        System.setProperty("picker.images", room.getAbsolutePath() + "," + house.getAbsolutePath());
        // Both storage permissions are granted beforehand, so the gallery opens without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone.click(R.id.iv_gallery);
        phone.run(500);
        System.clearProperty("picker.images");
        // Publishing refreshes the forum tab, and its refresh layout must close without a running
        // clock.
        instant(forum.findViewById(R.id.refresh_layout));
        phone.click(R.id.btn_posts);
        // Five seconds let both uploads and the post request finish.
        phone.run(5000);

        assertEquals("发帖成功", toast());
        JsonObject post = last("posts");
        // The post is stored in board 502, category 5022, by user 10001, with the typed title.
        assertEquals(Arrays.asList("502", "5022", "10001", "新家晒图"), Arrays.asList(post.get("fid").getAsString(),
                post.get("cateId").getAsString(), post.get("authorid").getAsString(), post.get("subject").getAsString()));
        JsonArray pictures = new JsonArray();
        for (JsonElement upload : backend.rows("forumUploads")) {
            // Each upload must have a non-empty file, and the urls are gathered in upload order.
            assertTrue(upload.getAsJsonObject().get("size").getAsInt() > 0);
            pictures.add(upload.getAsJsonObject().get("url"));
        }
        assertEquals(2, pictures.size());
        // The post's attachments must equal the upload urls, in the same order.
        assertEquals(pictures, post.get("attachments"));
        assertTrue(shows(phone.top(MainActivity.class).getForumFragment(), "新家晒图"));

        tap(forum, R.id.iv_menu);
        tapRow((ListView) phone.top().findViewById(R.id.lv_forum_menu), "装修日记");
        // The board chosen when publishing lists the new post first.
        assertEquals("新家晒图", subjects((ListView) phone.top().findViewById(R.id.lv_forum_posts)).get(0));
    }

    @Test
    public void publishingIsRefusedToAMutedUserAndNeedsABoardATitleAndAText() {
        // This user is stored as muted, so the edit button only shows a toast and stays on the
        // main screen.
        View forum = forumTab("lixiaoyu", "lxy654321");
        tap(forum, R.id.iv_edit_post);
        assertEquals("您已被禁言", toast());
        assertTrue(phone.top() instanceof MainActivity);

        JsonObject me = backend.find("users", "userid", "10002");
        // Unmuted in the backend data, so the publish screen opens.
        me.addProperty("forbidpost", 0);
        tap(forum, R.id.iv_edit_post);
        ForumPublishPostsActivity publish = phone.top(ForumPublishPostsActivity.class);
        ViewGroup editor = (ViewGroup) ((ViewGroup) publish.findViewById(R.id.richEditor)).getChildAt(0);
        String[] expected = {"请先选择主题", "帖子标题不能为空", "帖子内容不能为空", "您已被禁言"};
        // Each tap shows the next expected toast, and then the gap it names is filled, so the
        // checks run in order: board, title, body.
        for (String message : expected) {
            phone.click(R.id.btn_posts);
            phone.run(1000);
            assertEquals(message, toast());
            if (message.equals(expected[0])) {
                phone.click(R.id.ll_type);
                phone.run(2000);
                tapText("同城活动");
            } else if (message.equals(expected[1])) {
                ((EditText) editor.getChildAt(0)).setText("周末一起骑行");
            } else if (message.equals(expected[2])) {
                ((EditText) ((ViewGroup) editor.getChildAt(1)).getChildAt(0)).setText("东湖绿道集合");
                // Muted again once the form is complete, so the last tap is refused with the muted
                // toast.
                me.addProperty("forbidpost", 1);
            }
        }
        // The posts table still has six rows.
        assertEquals(6, backend.rows("posts").size());
        assertTrue(phone.top() instanceof ForumPublishPostsActivity);
    }

    @Test
    public void theForumIsSearchedByTitleInAllOrOneBoardAndPastSearchesRunAgain() {
        // Twelve posts go into board 101 and two into board 201, all with 后湖 in the title.
        for (int i = 1; i <= 14; i++) addPost(7100 + i, i > 12 ? 201 : 101, 1011, "后湖板块观察" + i, 1715000000 + i);
        tap(forumTab("wanglei", "wl123456"), R.id.iv_search);
        ForumSearchActivity search = phone.top(ForumSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("后湖");
        phone.click(R.id.tv_search);
        phone.run(2000);
        ListView results = (ListView) search.findViewById(R.id.lv_search_result);
        // 15 is the 14 added posts plus one seeded post whose title contains 后湖.
        assertTrue(phone.screen().contains("为您搜索出 15 条帖子"));
        // The first page holds 10 results, and the pull below loads the other 5.
        assertEquals(10, results.getCount());
        results.setSelection(9);
        phone.run(200);
        pull(search.findViewById(R.id.refresh_layout), -300);
        assertEquals(15, results.getCount());
        JsonObject print = last("searchPrints");
        // The search is stored under the user, category 0004 and the keyword.
        assertEquals(Arrays.asList("10001", "0004", "后湖"), Arrays.asList(print.get("userid").getAsString(),
                print.get("catagoryId").getAsString(), print.get("keyWord").getAsString()));

        phone.click(R.id.iv_clean);
        phone.run(2000);
        // A history row runs its search again and puts the keyword back in the box.
        tapRow((ListView) search.findViewById(R.id.lv_search_history), "后湖");
        assertTrue(phone.screen().contains("为您搜索出 15 条帖子"));
        assertEquals("后湖", ((EditText) search.findViewById(R.id.et_search)).getText().toString());

        searchIn("楼市杂谈");
        // 13 is the 12 added posts in board 101 plus the seeded 后湖 post, listed under 楼市杂谈 in the
        // board test.
        assertTrue(phone.screen().contains("为您搜索出 13 条帖子"));
        results.setSelection(9);
        phone.run(200);
        pull(search.findViewById(R.id.refresh_layout), -300);
        // Loading more stops at 13, all the results in that board.
        assertEquals(13, results.getCount());
        searchIn("看房团");
        assertTrue(phone.screen().contains("为您搜索出 0 条帖子 | 没有找到相关帖子 | 楼市杂谈 | 看房团"));
        phone.click(R.id.img_back);
        phone.run(1000);
        assertTrue(phone.top() instanceof MainActivity);
    }

    /** Chooses a board in the search screen's board menu and searches again. */
    private void searchIn(String board) {
        phone.click(R.id.ll_type);
        tapRow((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_posts_type), board);
        phone.click(R.id.tv_search);
        phone.run(2000);
    }

    @Test
    public void myForumListsMyPostsByTypeMyRepliesAndTheRepliesToMe() {
        // themetype 1 is what the diary filter below keeps.
        addPost(7101, 502, 5021, "装修日记第一天", 1716200000).addProperty("themetype", 1);
        forumTab("wanglei", "wl123456");
        phone.click(R.id.btnUserCenter);
        phone.run(1500);
        ((GridView) phone.top().findViewById(R.id.mgv_business)).performItemClick(null, 2, 2);
        phone.run(2000);
        MyForumActivity mine = phone.top(MyForumActivity.class);
        assertTrue(page(mine, 0).contains("装修日记第一天 | 装修日记"));
        assertTrue(page(mine, 0).contains("后湖的房子现在还值得入手吗？ | 楼市杂谈"));
        phone.click(R.id.tv_diary);
        phone.run(2000);
        assertTrue(page(mine, 0).contains("装修日记第一天"));
        assertFalse(page(mine, 0).contains("后湖的房子现在还值得入手吗？"));

        TabLayout tabs = (TabLayout) mine.findViewById(R.id.tl_sort);
        // Tab 1 lists the user's replies and tab 2 the replies to the user.
        tabs.getTabAt(1).select();
        phone.run(2000);
        assertTrue(page(mine, 1), page(mine, 1).contains("装得真漂亮，求设计师联系方式！ | 小雨的家 | 我的北欧风小两房装修日记（完结）"));
        // Tapping a reply's button adds its replies thread to the page text.
        tapIn(mine, 1, R.id.tv_reply);
        assertTrue(page(mine, 1).contains("谢谢张老师，周末去看看。 | 老张说房[1楼]: | 后湖配套成熟，地铁也通了，可以考虑。"));
        tabs.getTabAt(2).select();
        phone.run(2000);
        assertTrue(page(mine, 2).contains("同问，最近也在看后湖。 | 王磊 | 后湖的房子现在还值得入手吗？ | 老张说房"));
        tapIn(mine, 2, R.id.tv_reply);
        assertTrue(page(mine, 2).contains("已私信你联系方式。 | 王磊[1楼]: | 装得真漂亮，求设计师联系方式！"));
    }

    private void tapIn(MyForumActivity activity, int tab, int id) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_fragment);
        // Taps inside the view of the fragment the pager's adapter holds for that tab.
        tap(((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView(), id);
    }

    /** The texts of one page of MyForumActivity's tabs. */
    private static String page(MyForumActivity activity, int tab) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_fragment);
        // The text list's toString gives "[a, b]", and replacing ", " gives "[a | b]", which the
        // contains checks match; a text that itself contains ", " is split the same way.
        return Phone.texts(((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView()).toString().replace(", ", " | ");
    }

    @Test
    public void theForumPostsScreenListsMyPostsRepliesAndRepliesToMe() {
        addPost(7101, 502, 5021, "装修日记第一天", 1716200000).addProperty("themetype", 1);
        forumTab("wanglei", "wl123456");
        // The screen is started directly from an intent after logging in.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ForumMyPostsActivity.class));
        phone.run(2000);
        assertTrue(phone.screen(), phone.screen().contains("江城生活 | 每周三晚七点半，汉口江滩三阳路门口。"));
        phone.click(R.id.tv_posts_type);
        // Choosing 日记 in the type menu keeps only the diary post.
        tapRow((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_posts_type), "日记");
        // The post's time is in seconds, so it is multiplied by 1000 and formatted the way the row
        // shows it.
        assertTrue(phone.screen(), phone.screen().contains("日记 | 王磊 | " + DateUtils.format(1716200000000L, "yyyy-MM-dd HH:mm") + " | 装修日记 |"));
        assertFalse(phone.screen().contains("江城生活"));
        TabLayout tabs = (TabLayout) phone.top().findViewById(R.id.table_layout);
        tabs.getTabAt(1).select();
        phone.run(2000);
        assertTrue(phone.screen(), phone.screen().contains("谢谢张老师，周末去看看。"));
        phone.click(R.id.tv_filter2);
        phone.run(2000);
        assertTrue(phone.screen(), phone.screen().contains("装得真漂亮，求设计师联系方式！"));
        // A copy of reply 2 with pid 6 and new text is stored, and the pull down below must show
        // it.
        JsonObject reply = backend.find("forumReplies", "pid", "2").deepCopy();
        reply.addProperty("pid", 6);
        reply.addProperty("content", "灯具在哪里买的？");
        backend.rows("forumReplies").add(reply);
        pull(phone.top().findViewById(R.id.refresh_layout), 400);
        assertTrue(phone.screen(), phone.screen().contains("灯具在哪里买的？"));
        tabs.getTabAt(2).select();
        phone.run(2000);
        assertTrue(phone.screen(), phone.screen().contains("已私信你联系方式。"));
        phone.click(R.id.tv_filter2);
        phone.run(2000);
        assertTrue(phone.screen(), phone.screen().contains("同问，最近也在看后湖。"));
        // Back on tab 0, the type filter is no longer applied and the board's post is shown again.
        tabs.getTabAt(0).select();
        phone.run(2000);
        assertTrue(phone.screen(), phone.screen().contains("江城生活"));
    }
}
