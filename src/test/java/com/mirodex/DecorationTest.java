/*
 * Walks the decoration hub and the screens it leads to, checking list contents, filters, sort
 * orders and the pages that taps would open. The backend's JSON data is edited before a screen
 * loads when a test needs an extra row, and its stored searches are read back afterwards. opens()
 * taps a view or list row and returns the intent Robolectric recorded for it, so most links are
 * checked without leaving the current screen. Rows are read by asking each list's adapter for
 * fresh views and joining their TextView texts with spaces. A few tests break the backend through
 * the HTTP proxy port, or hold the backend's lock while leaving a screen, to check that late or
 * failing answers do not crash a screen.
 */
package com.mirodex;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirodex.bean.ForumBean;
import com.mirodex.ui.activity.DecorationActivity;
import com.mirodex.ui.activity.DecorationCaseActivity;
import com.mirodex.ui.activity.DecorationShopActivity;
import com.mirodex.ui.activity.DecorationShopSearchActivity;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.activity.HouseAuditActivity;
import com.mirodex.ui.activity.HouseDesignActivity;
import com.mirodex.ui.activity.HouseQuoteActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.ui.activity.VillageCaseDetailsActivity;
import com.mirodex.ui.activity.VillageCaseSearchActivity;
import com.mirodex.ui.activity.VillageCaseSearchResultActivity;
import com.mirodex.ui.fragment.AllCaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Decoration: the hub, all cases and companies, cases by community, shops, the service pages. */
@RunWith(RobolectricTestRunner.class)
public class DecorationTest extends AppTest {

    @Test
    public void theHubShowsItsSectionsFromTheBackendAndEachOpensItsPage() {
        // Appends a copy of the third baike entry with a forum-board url, so the list has a fourth
        // row; the lst_baike row 3 assertion below checks that this row opens its url.
        JsonArray baike = backend.data.getAsJsonObject("decHome").getAsJsonObject("zhuangxiubaike").getAsJsonArray("dataList");
        JsonObject board = baike.get(2).getAsJsonObject().deepCopy();
        board.addProperty("url", "http://bbs.m.estate.example/forum-101-1.html");
        baike.add(board);
        DecorationActivity hub = openHub();
        String screen = phone.screen();
        for (String shown : new String[]{"找装修公司", "锦绣华府128㎡新中式三居", "4.9分", "新中式", "装修团购节：主材五折起", "1 | 2",
                "已报名：86", "卫生间防水要刷多高？", "我的北欧风小两房装修日记"}) {
            assertTrue(shown, screen.contains(shown));
        }
        ViewPager carousel = (ViewPager) hub.findViewById(R.id.arl_vp);
        assertEquals(2 + 2, carousel.getAdapter().getCount());
        // The carousel's first child may be either of two pages, so its url is matched against a
        // pattern that allows both.
        assertTrue(opens(carousel.getChildAt(0)).getStringExtra("url").matches("http://dec.m.homes.example/zt/(tuangou|sheji).html"));
        assertEquals("http://dec.m.homes.example/zt/jiancai.html", opens(hub.findViewById(R.id.img_sec_banner)).getStringExtra("url"));
        // Each opens() call reads only the start its own tap recorded, so no page is actually
        // shown and the hub stays on top for the next check.
        assertEquals("dc02", opens(hub.findViewById(R.id.cv_hot_case_one)).getStringExtra("case_id"));
        // tid() also asserts that the forum thread screen is the target; 7010 and 7003 are post
        // ids from the backend data.
        assertEquals(7010, tid(opens(hub.findViewById(R.id.ll_view_activity_details))));
        assertEquals("http://dec.m.homes.example/jianli/wenda/302.html", opens(list(R.id.lst_supervision), 1).getStringExtra("url"));
        assertEquals(7003, tid(opens(list(R.id.lst_baike), 0)));
        assertEquals("http://articles.example/5501.html?fromApp=1", opens(list(R.id.lst_baike), 1).getStringExtra("url"));
        assertEquals("http://news.m.housing.example/baike/301.shtml", opens(list(R.id.lst_baike), 2).getStringExtra("url"));
        assertEquals("http://bbs.m.estate.example/forum-101-1.html", opens(list(R.id.lst_baike), 3).getStringExtra("url"));
        // The first menu entry opens a web page, and the next three open screens of the app
        // itself.
        assertEquals("http://home.example/jianli/list", opens(list(R.id.gv_menu), 0).getStringExtra("url"));
        assertEquals(DecorationCaseActivity.class.getName(), opens(list(R.id.gv_menu), 1).getComponent().getClassName());
        assertEquals(DecorationShopActivity.class.getName(), opens(list(R.id.gv_menu), 2).getComponent().getClassName());
        assertEquals(HouseDesignActivity.class.getName(), opens(list(R.id.gv_menu), 3).getComponent().getClassName());
    }

    @Test
    public void allCasesAreFilteredByStyleTypeAndStageSortedAndListTheirCompanies() {
        openHub();
        phone.click(R.id.tv_hot_case_more);
        // Gives the cases screen time to load its list before rows are read.
        phone.run(2000);
        AdapterView<?> cases = list(R.id.lv_case);
        // All eight cases are listed before any filter is set.
        assertEquals(8, rows(cases).size());
        phone.click(R.id.btn_style);
        pick("北欧");
        assertEquals(Arrays.asList("锦绣华府89㎡北欧小两居", "光谷金融港110㎡北欧三居"), column(cases, 1));
        assertEquals("北欧", ((TextView) phone.top().findViewById(R.id.btn_style)).getText().toString());
        phone.click(R.id.btn_case);
        // Sorting by largest area puts the 110㎡ case before the 89㎡ one; the style filter is still
        // applied, so only these two remain.
        pick("面积最大");
        assertEquals(Arrays.asList("光谷金融港110㎡北欧三居", "锦绣华府89㎡北欧小两居"), column(cases, 1));
        phone.click(R.id.btn_type);
        pick("二居");
        // The room-type filter keeps only the two-bedroom case, stacking on the style filter.
        assertEquals(Arrays.asList("锦绣华府89㎡北欧小两居"), column(cases, 1));
        phone.click(R.id.btn_stage);
        pick("泥木");
        // No case matches this stage, so the list view is hidden and the empty text is shown
        // instead.
        assertFalse(cases.isShown());
        assertTrue(phone.screen().contains("没有找到相关结果"));
        phone.click(R.id.btn_stage);
        pick("不限");
        // Choosing 不限 removes the stage filter, and the button gets its placeholder label back.
        assertEquals("阶段", ((TextView) phone.top().findViewById(R.id.btn_stage)).getText().toString());
        phone.click(R.id.tv_decoration_company);
        phone.run(1000);
        // The company tab reuses the same list view, now with one company row.
        assertEquals(1, rows(cases).size());
        assertTrue(rows(cases).get(0).contains("匠心装饰"));
        assertEquals("http://dec.m.homes.example/dianpu/s1.html", opens(cases, 0).getStringExtra("url"));
        phone.top().recreate();
        phone.run(1000);
        // Recreation restores the activity's fragments, so a count of one shows that the activity
        // does not add a second AllCaseFragment beside the restored one.
        assertEquals(1, phone.top(DecorationCaseActivity.class).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AllCaseFragment).count());
    }

    @Test
    public void casesNearMyCommunityAreListedByDistrictTab() {
        openHub();
        phone.click(R.id.tv_hot_case_more);
        phone.run(1000);
        phone.click(R.id.tv_village_case);
        phone.run(2000);
        AdapterView<?> grid = list(R.id.gv_case);
        // Five communities are listed before a district tab is chosen; tab 4 narrows them to one.
        assertEquals(5, rows(grid).size());
        assertTrue(rows(grid).get(0).contains("锦绣华府 案例：3套"));
        ((TabLayout) phone.top().findViewById(R.id.tl_position)).getTabAt(4).select();
        phone.run(1000);
        assertEquals(1, rows(grid).size());
        assertTrue(rows(grid).get(0).contains("光谷金融港 案例：2套"));
        // The community's id reaches its page through the "id" extra.
        assertEquals("c104", opens(grid, 0).getStringExtra("id"));
    }

    @Test
    public void shopsAreFoundByDistrictAndSortAndOpenTheirPage() {
        openShops();
        AdapterView<?> shops = list(R.id.lv_decoration_shop);
        // A shop's name is word 0 of its row text.
        assertEquals(Arrays.asList("江城家装", "匠心装饰", "居然设计", "小窝美居"), column(shops, 0));
        // no position is known on this phone: the nearest are measured from the city centre
        phone.click(R.id.btn_nearest);
        phone.run(1000);
        assertEquals(Arrays.asList("小窝美居", "江城家装", "匠心装饰", "居然设计"), column(shops, 0));
        phone.click(R.id.btn_most);
        phone.run(1000);
        assertEquals("江城家装", column(shops, 0).get(0));
        // The shop with the most cases, 3, is first after sorting by case count.
        assertTrue(rows(shops).get(0).contains("案例数： 3个"));
        phone.click(R.id.btn_all);
        pick("洪山区");
        // The district filter keeps one shop, and the filter button shows the chosen district.
        assertEquals(Arrays.asList("居然设计"), column(shops, 0));
        assertEquals("洪山区", ((TextView) phone.top().findViewById(R.id.btn_all)).getText().toString());
        assertEquals("http://dec.m.homes.example/dianpu/s2.html", opens(shops, 0).getStringExtra("url"));
    }

    @Test
    public void aShopIsFoundByNameWithSuggestions() {
        openShops();
        phone.click(R.id.tv_search);
        DecorationShopSearchActivity search = phone.top(DecorationShopSearchActivity.class);
        ((EditText) search.findViewById(R.id.cet_search)).setText("江城");
        // Suggestions appear after typing alone, without tapping search.
        phone.run(1000);
        AdapterView<?> suggestions = list(R.id.lv_search_result);
        assertEquals(Arrays.asList("江城家装"), rows(suggestions));
        assertEquals("http://dec.m.homes.example/dianpu/s3.html", opens(suggestions, 0).getStringExtra("url"));
        // Tapping search returns to the shop list, which keeps the keyword in its search bar and
        // lists only matching shops.
        phone.click(R.id.tv_search);
        phone.run(1000);
        assertEquals("江城", ((TextView) phone.top(DecorationShopActivity.class).findViewById(R.id.tv_search)).getText().toString());
        assertEquals(Arrays.asList("江城家装"), column(list(R.id.lv_decoration_shop), 0));
    }

    @Test
    public void casesAreFoundByCommunityWithHotLabelsAndHistory() {
        // Logged in, so the search below is saved under the user's id.
        startLoggedIn("wanglei", "wl123456");
        openCommunitySearch();
        VillageCaseSearchActivity search = phone.top(VillageCaseSearchActivity.class);
        assertEquals(Arrays.asList("光谷金融港", "锦绣华府", "万松雅苑", "后湖花园"), labels(search.findViewById(R.id.fl_hot)));
        EditText box = (EditText) search.findViewById(R.id.cet_search);
        // The box's hint is the first hot label.
        assertEquals("光谷金融港", box.getHint().toString());
        box.setText("华府");
        phone.run(1000);
        // Both suggested community names contain the typed part.
        assertEquals(Arrays.asList("锦绣华府", "中北华府"), rows(list(R.id.lv_association)));
        phone.click(R.id.tv_search);
        phone.run(2000);
        JsonArray prints = backend.data.getAsJsonArray("searchPrints");
        JsonObject saved = prints.get(prints.size() - 1).getAsJsonObject();
        // The three stored fields are joined with spaces so one comparison checks user id,
        // category 00011 and keyword together.
        assertEquals("10001 00011 华府", saved.get("userid").getAsString() + " " + saved.get("catagoryId").getAsString() + " " + saved.get("keyWord").getAsString());
        AdapterView<?> grid = list(R.id.gv_case);
        assertEquals(2, rows(grid).size());
        ((TabLayout) phone.top(VillageCaseSearchResultActivity.class).findViewById(R.id.tl_position)).getTabAt(3).select();
        phone.run(1000);
        assertEquals(1, rows(grid).size());
        // A null view with the position as id is enough for the grid's item listener to open the
        // community.
        grid.performItemClick(null, 0, 0);
        phone.run(2000);
        String page = phone.screen();
        assertTrue(page, phone.top() instanceof VillageCaseDetailsActivity && page.contains("中北华府") && page.contains("案例：1套")
                && page.contains("待定") && page.contains("无") && page.contains("中北华府95㎡新中式两居"));
        // a later search shows the keyword in the history; a hot label opens its community
        phone.back();
        phone.back();
        // Three backs close the detail page, the results and the search, returning to the
        // community tab, whose search icon opens a new search page.
        phone.back();
        phone.click(R.id.iv_search);
        phone.run(2000);
        assertEquals(Arrays.asList("华府"), labels(phone.top().findViewById(R.id.fl_history)));
        // The first hot label opens the community page with id c104.
        assertEquals("c104", opens(((ViewGroup) phone.top().findViewById(R.id.fl_hot)).getChildAt(0)).getStringExtra("id"));
    }

    @Test
    public void aCommunitySearchWithNoMatchShowsTheEmptyStateWithHotCases() {
        openCommunitySearch();
        ((EditText) phone.top().findViewById(R.id.cet_search)).setText("无此小区");
        phone.run(1000);
        // A keyword that matches no community leaves the hot-cases list shown.
        assertTrue(phone.top().findViewById(R.id.lv_hot_case).isShown());
        phone.click(R.id.tv_search);
        phone.run(2000);
        assertTrue(phone.top() instanceof VillageCaseSearchResultActivity);
        // The results screen hides its grid and shows the empty text together with the hot cases.
        assertFalse(phone.top().findViewById(R.id.gv_case).isShown());
        String screen = phone.screen();
        assertTrue(screen, screen.contains("没有找到相关结果") && screen.contains("锦绣华府128㎡新中式三居"));
        // Row 1 of the hot cases opens case dc02, the same case as the hub's hot case card.
        assertEquals("dc02", opens(list(R.id.lv_hot_case), 1).getStringExtra("case_id"));
        phone.click(R.id.iv_menu);
        AdapterView<?> menu = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_posts_type);
        // Entry 1 of the title-bar menu leads back to the hub.
        assertEquals(DecorationActivity.class.getName(), opens(menu, 1).getComponent().getClassName());
    }

    @Test
    public void filtersAndButtonsTappedBeforeTheirDataLoadsDoNotCrashTheScreens() {
        openHub();
        // From here on every request goes to port 1 and fails, so the cases and shop screens have
        // no filter data when their buttons are tapped; the screen still being on top is the
        // check.
        System.setProperty("http.proxyPort", "1");
        phone.click(R.id.tv_hot_case_more);
        phone.run(1000);
        phone.click(R.id.btn_style);
        phone.run(500);
        assertTrue(phone.top() instanceof DecorationCaseActivity);
        phone.back();
        // Menu position 2 opens the shop list.
        list(R.id.gv_menu).performItemClick(null, 2, 2);
        phone.run(1000);
        phone.click(R.id.btn_all);
        phone.run(500);
        assertTrue(phone.top() instanceof DecorationShopActivity);
        // the hub opened again, whose activity list failed to load
        phone.back();
        phone.back();
        // The hub opens again with requests still failing, so its activity list is empty when the
        // registration button is tapped.
        openHub();
        phone.click(R.id.tv_free_registration);
        phone.run(500);
        assertTrue(phone.top() instanceof DecorationActivity);
    }

    @Test
    public void leavingTheHubOrACommunityBeforeItsAnswerArrivesDoesNotCrash() {
        startApp();
        // The backend's lock is held across the tap and the leave, so the screen is left before
        // its answer can be delivered; phone.run afterwards delivers the answer to the closed
        // screen.
        synchronized (backend) {
            phone.click(R.id.frameLayout3);
            phone.leave();
        }
        phone.run(2000);
        openHub();
        phone.click(R.id.tv_hot_case_more);
        phone.run(1000);
        phone.click(R.id.tv_village_case);
        phone.run(2000);
        // Only the intent for the first community is taken here, so it can be started inside the
        // locked block.
        Intent community = opens(list(R.id.gv_case), 0);
        synchronized (backend) {
            phone.open(community);
            phone.leave();
        }
        phone.run(2000);
        // The cases screen is back on top, so the late answers to both left screens did not crash
        // the app.
        assertTrue(phone.top() instanceof DecorationCaseActivity);
    }

    @Test
    public void theAuditDesignAndQuoteServicePagesOpenTheirPages() {
        MainActivity main = startApp();
        ViewGroup decorationCard = (ViewGroup) main.findViewById(R.id.gl_decorate_house);
        // Children 2 and 3 of the home screen's decoration card open the audit and design web
        // pages.
        decorationCard.getChildAt(2).performClick();
        phone.run(500);
        assertEquals("http://decor.example/audit_app.html", loaded(HouseAuditActivity.class, R.id.wb_house_audit));
        phone.back();
        decorationCard.getChildAt(3).performClick();
        phone.run(500);
        assertEquals("http://decor.example/design_app.html", loaded(HouseDesignActivity.class, R.id.wb_house_design));
        phone.back();
        phone.click(R.id.btnUserCenter);
        phone.run(1000);
        // Position 5 of the user centre's service grid opens the quote page.
        list(R.id.mgv_service).performItemClick(null, 5, 5);
        phone.run(500);
        assertEquals("http://decor.example/quote_app.html", loaded(HouseQuoteActivity.class, R.id.wb_house_quote));
    }

    // ---- helpers

    /** The app's start, then the home tab's decoration card. */
    private DecorationActivity openHub() {
        // The app is started only when nothing is open, so openHub also works from the main screen
        // later in a test.
        if (phone.top() == null) {
            startApp();
        }
        phone.click(R.id.frameLayout3);
        phone.run(2000);
        return phone.top(DecorationActivity.class);
    }

    private void openShops() {
        openHub();
        list(R.id.gv_menu).performItemClick(null, 2, 2);
        phone.run(2000);
    }

    /** From the hub: the cases, their community tab, its search. */
    private void openCommunitySearch() {
        openHub();
        phone.click(R.id.tv_hot_case_more);
        phone.run(1000);
        phone.click(R.id.tv_village_case);
        phone.run(1000);
        phone.click(R.id.iv_search);
        phone.run(2000);
    }

    private AdapterView<?> list(int id) {
        return (AdapterView<?>) phone.top().findViewById(id);
    }

    /** Taps a view and answers the page it asks to open, without opening it. */
    private Intent opens(View view) {
        view.performClick();
        // Robolectric records started activities instead of showing them; this takes the oldest
        // recorded start not yet taken, which is the one the tap just made.
        return shadowOf(phone.top()).getNextStartedActivityForResult().intent;
    }

    private Intent opens(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
        return shadowOf(phone.top()).getNextStartedActivityForResult().intent;
    }

    private static long tid(Intent intent) {
        assertEquals(ForumPostsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The post arrives as a parcelable ForumBean under the thread screen's EXTRA_POST key.
        return ((ForumBean) intent.getParcelableExtra(ForumPostsDetailActivity.EXTRA_POST)).getTid();
    }

    /** Taps the tag of the open filter popup that shows this text. */
    private void pick(String tag) {
        // Lets the popup opened by the previous tap show before it is read as the latest popup.
        phone.run(200);
        ViewGroup tags = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.flow_tag_layout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Every tag whose trimmed text matches is tapped, not only the first; texts() appends
            // a space after each text, which trim removes.
            if (texts(tags.getChildAt(i)).trim().equals(tag)) {
                tags.getChildAt(i).performClick();
            }
        }
        // Gives the screen time to reload its list with the new filter.
        phone.run(1000);
    }

    private String loaded(Class<?> page, int webView) {
        assertTrue(page.isInstance(phone.top()));
        // Asserts the expected screen is on top, then returns the last url its WebView was asked
        // to load.
        return shadowOf((WebView) phone.top().findViewById(webView)).getLastLoadedUrl();
    }

    /** The texts each row of a list shows, as its adapter draws them. */
    private static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds each row fresh, so rows scrolled off screen are
            // read too.
            rows.add(texts(list.getAdapter().getView(i, null, list)).trim());
        }
        return rows;
    }

    /** Word n of each row: a case's name is its second, a shop's its first. */
    private static List<String> column(AdapterView<?> list, int n) {
        List<String> words = new ArrayList<>();
        for (String row : rows(list)) {
            // For example, the row text "江城家装 案例数： 3个" splits into three words, with the name at
            // index 0; a row with fewer words than n+1 throws.
            words.add(row.split(" ")[n]);
        }
        return words;
    }

    private static List<String> labels(View group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            // Only the group's direct children count as labels, each read with all its nested
            // texts.
            texts.add(texts(((ViewGroup) group).getChildAt(i)).trim());
        }
        return texts;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // A TextView yields its text plus one space, so texts from neighbouring views stay
            // apart.
            return ((TextView) view).getText() + " ";
        }
        String s = "";
        // Any other group is walked depth-first, and a view that is neither adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s += texts(((ViewGroup) view).getChildAt(i));
        }
        return s;
    }
}
