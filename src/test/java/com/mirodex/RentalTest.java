/*
 * Robolectric tests that drive the rental screens through the shared phone and backend from
 * AppTest: opening the list from the home tab, narrowing it with the four filter panels, searching
 * by keyword, paging with a pull-up, and following a listing after logging in. Helpers read the
 * listed ids straight from the adapter, find panel rows by the text their rendered views show, and
 * seed extra backend rows so a list overflows its first page of twenty. Tests that seed rows do so
 * before the app starts, and phone.run advances time after each tap so loads and transitions can
 * finish.
 */
package com.mirodex;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirodex.bean.RenatalHouseListBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.RentalActivity;
import com.mirodex.ui.activity.SearchRentalHouseActivity;
import com.mirodex.ui.activity.ThirdWebViewActivity;
import com.mirodex.ui.fragment.RentAreaFragment;
import com.mirodex.ui.fragment.RentMoneyFragment;
import com.mirodex.ui.fragment.RentMoreFragment;
import com.mirodex.ui.fragment.RentSourceFragment;
import com.mirodex.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rentals from the home tab: the list, its four filter panels, the search and a listing's page. */
@RunWith(RobolectricTestRunner.class)
public class RentalTest extends AppTest {

    /**
     * Clicks frameLayout2 on the started home screen, lets a second pass for the load, then asks
     * phone.top for RentalActivity so the following steps act on the rental list.
     */
    private void openRentals() {
        startApp();
        phone.click(R.id.frameLayout2);
        phone.run(1000);
        phone.top(RentalActivity.class);
    }

    /** The rental list's search box opens the rental search. */
    private void openSearch() {
        openRentals();
        phone.click(R.id.search_et);
        phone.run(500);
        phone.top(SearchRentalHouseActivity.class);
    }

    /**
     * Reads ids from the adapter, not from the visible rows, so it counts every loaded item,
     * including items scrolled out of view. Each item is cast to RenatalHouseListBean, so the list
     * must hold nothing else.
     */
    private List<String> shownIds(int listId) {
        ListView list = (ListView) phone.top().findViewById(listId);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((RenatalHouseListBean) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    /** Opens a filter panel by its button and taps the row (or cell) showing the text in one of its lists. */
    private void choose(int button, Class<? extends Fragment> panel, int listId, String text) {
        // A button id of 0 skips the click, for a second choice in a panel that the previous
        // choose left open.
        if (button != 0) phone.click(button);
        // Searches every fragment of the activity's support manager, because the panel is found by
        // its class rather than by a tag or id.
        for (Fragment f : phone.top(RentalActivity.class).getSupportFragmentManager().getFragments()) {
            if (panel.isInstance(f)) {
                AdapterView<?> list = (AdapterView<?>) f.getView().findViewById(listId);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    // Each row is rendered fresh with a null convertView, and all TextView texts
                    // inside it are collected, so the match works whatever layout the row uses.
                    // The match is exact, so a row showing more than one text still matches any
                    // one of them.
                    if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                        // The clicked View is passed as null. The row's listener therefore has to
                        // rely on the position and id, which are both i here.
                        list.performItemClick(null, i, i);
                        phone.run(1000);
                        return;
                    }
                }
            }
        }
        // Reached when the panel fragment is not attached or no row shows the text, so a wrong
        // label fails the test here, not at a later assertion.
        throw new AssertionError("no " + text);
    }

    /**
     * Depth-first: a view's own text comes before its children's. Any TextView subclass, such as a
     * Button or EditText, is included.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private String buttonText(int id) {
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    /** Copies of the listing at the index, older than every other, so that a list has more than a page. */
    private void addCopies(int index, int count) {
        // Each copy is a deep copy of the same backend row, so changing its id and time leaves the
        // original row as it was. With count 17 the ids run from "4610" (i = 0) to "4626" (i =
        // 16).
        for (int i = 0; i < count; i++) {
            JsonObject copy = backend.rows("rentHouses").get(index).getAsJsonObject().deepCopy();
            copy.addProperty("id", "46" + (10 + i));
            // The time drops by one for each copy, so in a newest-first order every later copy
            // sorts after the earlier ones and the last copy comes last.
            copy.addProperty("updateTime", 1715000000000L - i);
            backend.rows("rentHouses").add(copy);
        }
    }

    /** Scrolls the list to its end and pulls up. */
    private void pullUpAtTheEnd(int listId) {
        ListView list = (ListView) phone.top().findViewById(listId);
        // Selecting the last row and then scrolling a further 5000 pixels makes sure the list sits
        // at its very bottom. The pull-up is only simulated after that.
        list.setSelection(list.getCount() - 1);
        phone.run(100);
        list.scrollListBy(5000);
        phone.run(100);
        View refresh = phone.top().findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // A synthetic down, move and up gesture from y 300 to y 100 is sent to the refresh layout,
        // 50 ms apart. This is an upward drag that should start a load-more. The 2000 ms run lets
        // that request and the adapter update finish.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        phone.run(2000);
    }

    @Test
    public void theHomeTabsRentalEntryListsRentalsNewestFirstAndPullingUpAddsTheNextPage() {
        // Five seeded rows plus 17 copies make 22. The first page shows 20. The pull-up adds the
        // remaining 2, and the last of them is the oldest copy, "4626".
        addCopies(4, 17);
        openRentals();
        assertEquals(20, shownIds(R.id.lv_rental).size());
        assertEquals(Arrays.asList("4001", "4002", "4003"), shownIds(R.id.lv_rental).subList(0, 3));
        pullUpAtTheEnd(R.id.lv_rental);
        assertEquals(22, shownIds(R.id.lv_rental).size());
        assertEquals("4626", shownIds(R.id.lv_rental).get(21));
    }

    @Test
    public void theAreaPanelNarrowsByDistrictAndSubDistrictOrBySubwayStation() {
        openRentals();
        // Picking a district in the second list writes it on the button. Picking a sub-district in
        // the third list then narrows the list and replaces the button text.
        choose(R.id.btn_one, RentAreaFragment.class, R.id.lv2, "洪山区");
        assertEquals("洪山区", buttonText(R.id.btn_one));
        choose(0, RentAreaFragment.class, R.id.lv3, "光谷");
        assertEquals(Arrays.asList("4003"), shownIds(R.id.lv_rental));
        assertEquals("光谷", buttonText(R.id.btn_one));
        // Switching the first list to the subway entry needs the line and then the station. Each
        // step reuses the panel that is still open.
        choose(R.id.btn_one, RentAreaFragment.class, R.id.lv1, "地铁");
        choose(0, RentAreaFragment.class, R.id.lv2, "2号线");
        choose(0, RentAreaFragment.class, R.id.lv3, "街道口");
        assertEquals(Arrays.asList("4002"), shownIds(R.id.lv_rental));
        assertEquals("街道口", buttonText(R.id.btn_one));
        // Choosing the any entry in the third list gives four of the five listings, not all five.
        // The station narrowing is dropped, but the earlier choices still filter the list.
        choose(R.id.btn_one, RentAreaFragment.class, R.id.lv3, "不限");
        assertEquals(Arrays.asList("4002", "4003", "4004", "4005"), shownIds(R.id.lv_rental));
    }

    @Test
    public void theRentAndSourcePanelsNarrowTheListAndNameTheChoiceOnTheirButtons() {
        openRentals();
        // Filters combine. A rent range applied on top of the source choice narrows the list
        // further. A range that matches nothing shows the empty state, and changing the source
        // while that range still applies turns up a different listing.
        choose(R.id.btn_two, RentSourceFragment.class, R.id.lv1, "个人");
        assertEquals(Arrays.asList("4001", "4002", "4005"), shownIds(R.id.lv_rental));
        assertEquals("个人", buttonText(R.id.btn_two));
        choose(R.id.btn_three, RentMoneyFragment.class, R.id.lv_price, "1000-1500元");
        assertEquals(Arrays.asList("4005"), shownIds(R.id.lv_rental));
        assertEquals("1000-1500元", buttonText(R.id.btn_three));
        choose(R.id.btn_three, RentMoneyFragment.class, R.id.lv_price, "4000元以上");
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.ll_not_search).getVisibility());
        choose(R.id.btn_two, RentSourceFragment.class, R.id.lv1, "中介");
        assertEquals(Arrays.asList("4004"), shownIds(R.id.lv_rental));
    }

    @Test
    public void theMorePanelFiltersByItsConditionsAndSortsWhenQueried() {
        openRentals();
        choose(R.id.btn_four, RentMoreFragment.class, R.id.gridSorting, "租金↑");
        choose(0, RentMoreFragment.class, R.id.gridMode, "整租");
        // The More panel counts its pending choices on tvScreen. Until tv_determine is pressed,
        // the list still shows all five listings in the default order.
        assertEquals("2", buttonText(R.id.tvScreen));
        assertEquals(Arrays.asList("4001", "4002", "4003", "4004", "4005"), shownIds(R.id.lv_rental));
        phone.click(R.id.tv_determine);
        phone.run(1000);
        assertEquals(Arrays.asList("4003", "4001", "4004"), shownIds(R.id.lv_rental));
        choose(R.id.btn_four, RentMoreFragment.class, R.id.gridDecorate, "精装");
        choose(0, RentMoreFragment.class, R.id.gridFloor, "中层(7-15层)");
        phone.click(R.id.tv_determine);
        phone.run(1000);
        assertEquals(Arrays.asList("4001"), shownIds(R.id.lv_rental));
        // Choices made earlier in the panel stay set unless they are changed. Here the floor and
        // decoration are set back to any, while the mode, room type and sort are replaced.
        choose(R.id.btn_four, RentMoreFragment.class, R.id.gridMode, "合租");
        choose(0, RentMoreFragment.class, R.id.gridType, "主卧");
        choose(0, RentMoreFragment.class, R.id.gridFloor, "不限");
        choose(0, RentMoreFragment.class, R.id.gridDecorate, "不限");
        choose(0, RentMoreFragment.class, R.id.gridSorting, "面积↓");
        phone.click(R.id.tv_determine);
        phone.run(1000);
        assertEquals(Arrays.asList("4005"), shownIds(R.id.lv_rental));
        // any mode again: the shared rental's room type is no longer sent
        choose(R.id.btn_four, RentMoreFragment.class, R.id.gridMode, "不限");
        phone.click(R.id.tv_determine);
        phone.run(1000);
        assertEquals(Arrays.asList("4004", "4001", "4003", "4005", "4002"), shownIds(R.id.lv_rental));
    }

    private void search(String keyword) {
        EditText box = (EditText) phone.top().findViewById(R.id.search_et);
        box.setText(keyword);
        // Only a key-up Enter is dispatched to the box, after its text is replaced. That is enough
        // to run the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        phone.run(1000);
    }

    @Test
    public void aSearchedListingOpensItsPageWhichFollowsItAfterLoginAndRecordsTheFootprint() {
        openSearch();
        search("光谷");
        // The second keyword matches two listings. The row at position 1 is therefore "4003", the
        // listing whose page is checked below.
        assertEquals(Arrays.asList("4003"), shownIds(R.id.lv_newhouse));
        search("珞喻路");
        assertEquals(Arrays.asList("4002", "4003"), shownIds(R.id.lv_newhouse));
        ListView results = (ListView) phone.top().findViewById(R.id.lv_newhouse);
        results.performItemClick(null, 1, 1);
        phone.run(500);
        ThirdWebViewActivity page = phone.top(ThirdWebViewActivity.class);
        assertEquals("http://zufang.m.listings.example/wuhan/chuzu/appdetail/4003.htm",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wb_view_one)).getLastLoadedUrl());
        assertEquals("光谷青年公寓", buttonText(R.id.tvTitle));
        // Following a listing while logged out leads to the login screen. Once the login succeeds,
        // the page comes back on top and a second tap records the follow.
        phone.click(R.id.not_concerned);
        phone.run(500);
        LoginNewActivity login = phone.top(LoginNewActivity.class);
        phone.click(R.id.tv_change_to_username);
        ((EditText) login.findViewById(R.id.edt_username)).setText("wanglei");
        ((EditText) login.findViewById(R.id.edt_psd)).setText("wl123456");
        phone.click(R.id.tv_main_icon);
        phone.run(2000);
        assertTrue(phone.top() instanceof ThirdWebViewActivity);
        phone.click(R.id.not_concerned);
        phone.run(1000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.already_concerned).getVisibility());
        JsonObject follow = last("attentions");
        // The user id, type and listing id are joined with spaces so that one comparison checks
        // all three fields of the newest follow row.
        assertEquals("10001 0003 4003", follow.get("userid").getAsString() + " " + follow.get("attentionType").getAsString() + " " + follow.get("attentionId").getAsString());
        JsonObject footprint = last("footprints");
        assertEquals("10001 0003 http://zufang.wh.listings.example/zufang/4003.htm",
                footprint.get("userid").getAsString() + " " + footprint.get("catagoryId").getAsString() + " " + footprint.get("url").getAsString());
        assertTrue(footprint.get("title").getAsString().contains("珞喻路766号"));
        // Two backs leave the page and the search and return to the rental list. Opening its third
        // row shows DetailsActivity, and the login's token then appears in that page host's
        // cookies.
        phone.back();
        phone.back();
        ((ListView) phone.top(RentalActivity.class).findViewById(R.id.lv_rental)).performItemClick(null, 2, 2);
        phone.run(500);
        phone.top(DetailsActivity.class);
        assertTrue(CookieManager.getInstance().getCookie("http://zufang.m.homes.example/wuhan/4003.htm").contains("uc_token="));
    }

    /**
     * Returns the newest row of the given backend collection. It fails when that collection has no
     * rows.
     */
    private JsonObject last(String kind) {
        return backend.rows(kind).get(backend.rows(kind).size() - 1).getAsJsonObject();
    }

    @Test
    public void aKeywordWithNoMatchShowsTheEmptyStateNotTheLastResults() {
        openSearch();
        // A keyword that matches nothing, given after one that did, must hide the list and show
        // the empty state, not keep the earlier results.
        search("万松园");
        assertEquals(Arrays.asList("4005"), shownIds(R.id.lv_newhouse));
        search("汉阳");
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.ll_not_search).getVisibility());
        assertEquals(View.GONE, phone.top().findViewById(R.id.lv_newhouse).getVisibility());
    }

    @Test
    public void searchResultsLoadTheirNextPageAndANewKeywordStartsAgainFromTheFirst() {
        // With 20 copies the keyword matches 21 rows, so the first page shows 20 and the pull-up
        // adds one. A new keyword then starts again from the first page and replaces the whole
        // list.
        addCopies(4, 20);
        openSearch();
        search("万松园");
        assertEquals(20, shownIds(R.id.lv_newhouse).size());
        pullUpAtTheEnd(R.id.lv_newhouse);
        assertEquals(21, shownIds(R.id.lv_newhouse).size());
        search("光谷");
        assertEquals(Arrays.asList("4003"), shownIds(R.id.lv_newhouse));
    }

    @Test
    public void aPastRentalSearchFromTheFootprintsLoadsItsNextPage() {
        // Copies of the third seeded row overflow the first page of the past search that
        // pastSearch opens. Its pull-up then loads the one remaining row.
        addCopies(2, 20);
        pastSearch(2);
        assertEquals(20, shownIds(R.id.lv_newhouse).size());
        pullUpAtTheEnd(R.id.lv_newhouse);
        assertEquals(21, shownIds(R.id.lv_newhouse).size());
    }

    @Test
    public void inAnotherCityTheListStaysEmptyAndASearchShowsTheEmptyState() {
        // The city is stored before the app starts, so the first load already uses city 1. For
        // that city the list has no rows and the keyword search shows the empty state.
        PreferenceUtils.put("cityID", 1);
        openRentals();
        assertEquals(0, shownIds(R.id.lv_rental).size());
        phone.click(R.id.search_et);
        phone.run(500);
        search("光谷");
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.ll_not_search).getVisibility());
        assertEquals(View.GONE, phone.top().findViewById(R.id.lv_newhouse).getVisibility());
    }
}
