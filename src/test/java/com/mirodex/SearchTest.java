/*
 * Drives the house-search screens under Robolectric, with a 2000dp-tall screen qualifier, and
 * checks what they show against the fake backend's data. Each test starts from a past search, the
 * plain app or a logged-in user. It types into search_et through type, taps list rows through tap
 * and reads the texts on screen through shown. prints reads the backend's searchPrints array to
 * check which keywords were stored per user and category. Each helper waits with phone.run after
 * acting, so the asserts see the loaded result. A test that needs more rows edits backend.data
 * before it starts.
 */
package com.mirodex;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirodex.bean.OldHouseListBean;
import com.mirodex.bean.SimpleNewHouseBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.SearchActivity;
import com.mirodex.ui.activity.SearchHomePageACtivity;
import com.mirodex.ui.activity.SearchOldHouseActivity;
import com.mirodex.ui.activity.SearchRecordActivity;
import com.mirodex.ui.activity.SecondWebViewActivity;
import com.mirodex.ui.activity.WebViewActivity;
import com.mirodex.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** House search: new houses, second-hand, all types at once, and the search history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest extends AppTest {

    /**
     * Collects the texts under the view with this id on the top screen via Phone.texts. It renders
     * them as a list string such as "[汉江湾壹号, 江汉区, 常青路]", which the asserts compare exactly or
     * match with a regex.
     */
    private String shown(int id) {
        return Phone.texts(phone.top().findViewById(id)).toString();
    }

    /**
     * Replaces the box text outright. With enter false only the text changes, so the suggestion
     * list (mlv) updates as if typed. With enter true a lone Enter key-up submits the search, and
     * the tests rely on the screen reacting to that key-up. Either way 2000 ms pass so results or
     * suggestions can load.
     */
    private void type(String text, boolean enter) {
        EditText box = (EditText) phone.top().findViewById(R.id.search_et);
        box.setText(text);
        if (enter) box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        phone.run(2000);
    }

    private void tap(int list, int position) {
        ListView view = (ListView) phone.top().findViewById(list);
        // Builds a fresh row view from the adapter and passes the position as both position and
        // id, so a row can be tapped even if it is not laid out on screen.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        phone.run(2000);
    }

    /** The keywords the backend keeps for a user, newest last. */
    private List<String> prints(String user, String category) {
        // Filters the entries in array order by userid and catagoryId. For user 10001 and category
        // 0001, after a search for 中北路, this reads [锦绣, 中北路].
        List<String> out = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("searchPrints")) {
            if (e.getAsJsonObject().get("userid").getAsString().equals(user)
                    && e.getAsJsonObject().get("catagoryId").getAsString().equals(category)) {
                out.add(e.getAsJsonObject().get("keyWord").getAsString());
            }
        }
        return out;
    }

    @Test
    public void newHouseSearchShowsResultsTheHotListAndSuggestionsAndOpensTheProject() {
        pastSearch(0);
        assertTrue(phone.top() instanceof SearchActivity);
        assertTrue(shown(R.id.lv_newhouse).contains("锦绣华府"));
        // Clearing the box swaps the results for the hot list, headed by the 热门楼盘 label and
        // followed by names and areas.
        phone.click(R.id.search_btn_delete);
        phone.run(2000);
        assertEquals("[热门楼盘, 锦绣华府, 江岸区, 后湖, 光谷科技新城, 洪山区, 光谷, 汉江湾壹号, 江汉区, 常青路]", shown(R.id.mlv));
        type("汉江", false);
        // Typing 汉江 without Enter narrows the ten hot entries to three suggestions.
        assertEquals("[汉江湾壹号, 江汉区, 常青路]", shown(R.id.mlv));
        type("中北路", true);
        assertTrue(shown(R.id.lv_newhouse).contains("东湖春晓"));
        // The new keyword lands after the older 锦绣, so a submitted search is appended to the
        // stored prints.
        assertEquals("[锦绣, 中北路]", prints("10001", "0001").toString());
        tap(R.id.lv_newhouse, 0);
        // The tapped row's house rides to WebViewActivity as a Serializable extra named bean. Row
        // 0 of the 中北路 results has id 2003.
        SimpleNewHouseBean bean = (SimpleNewHouseBean) phone.top(WebViewActivity.class).getIntent().getSerializableExtra("bean");
        assertEquals("2003", bean.getId());
    }

    @Test
    public void secondHandSearchShowsTheListingsAndOpensOne() {
        pastSearch(1);
        assertTrue(phone.top() instanceof SearchOldHouseActivity);
        assertTrue(shown(R.id.lv_newhouse).contains("万松园 两房朝南 学区房 业主急售"));
        phone.click(R.id.search_btn_delete);
        phone.run(2000);
        // Here the second-hand hot list holds a single entry.
        assertEquals("[万松园]", shown(R.id.mlv));
        type("珞喻路", true);
        assertTrue(shown(R.id.lv_newhouse).contains("街道口 小户型一房 适合自住"));
        // The earlier listing is gone, so a new search replaces the results rather than adding to
        // them.
        assertFalse(shown(R.id.lv_newhouse).contains("万松园"));
        assertEquals("[万松园, 珞喻路]", prints("10001", "0002").toString());
        tap(R.id.lv_newhouse, 0);
        OldHouseListBean bean = (OldHouseListBean) phone.top(SecondWebViewActivity.class).getIntent().getSerializableExtra("bean");
        assertEquals("3004", bean.getId());
    }

    @Test
    public void theHomeSearchBoxFindsEveryTypeAndOpensEachKind() {
        startApp();
        phone.click(R.id.ll_edit);
        type("锦绣", true);
        // Each section joins a name with a price. New houses show the integer average, and
        // second-hand and rental rows show a decimal value.
        assertTrue(shown(R.id.mlv_new_house).contains("锦绣华府, 16800"));
        assertTrue(shown(R.id.mlv_old_house).contains("锦绣华府, 198.0"));
        assertTrue(shown(R.id.mlv_rental_house).contains("锦绣华府, 2600.0"));
        tap(R.id.mlv_old_house, 0);
        // Every kind opens DetailsActivity, but each passes a different extra: secondary_id for
        // second-hand, rentId for rentals, pinyin for new houses.
        assertEquals("3001", phone.top(DetailsActivity.class).getIntent().getStringExtra("secondary_id"));
        phone.back();
        tap(R.id.mlv_rental_house, 0);
        assertEquals("4001", phone.top(DetailsActivity.class).getIntent().getStringExtra("rentId"));
        phone.back();
        tap(R.id.mlv_new_house, 0);
        assertEquals("jinxiuhuafu", phone.top(DetailsActivity.class).getIntent().getStringExtra("pinyin"));
        phone.back();
        type("光谷", true);
        // For 光谷 the combined page lists the new and rental sections only. The second-hand heading
        // is absent, so a kind with no match is left out.
        assertTrue(shown(R.id.ll_home_page).matches("\\[新房, 光谷科技新城, .*租房, 光谷青年公寓, .*"));
        assertFalse(shown(R.id.ll_home_page).contains("二手房"));
    }

    @Test
    public void aLoggedInUsersSearchesShowInTheHistoryRunAgainAndCanBeDeleted() {
        // Stores the user id before the logged-in start, so the stored searches can be read back
        // under 10001.
        PreferenceUtils.put("decodeUserId", "10001");
        startLoggedIn("wanglei", "wl123456");
        phone.click(R.id.ll_edit);
        // The history shows the single earlier search of this user.
        assertEquals("[锦绣]", shown(R.id.lv));
        tap(R.id.lv, 0);
        assertTrue(shown(R.id.ll_home_page).contains("锦绣华府"));
        // the search is kept once per category, now the newest
        assertEquals("[锦绣]", prints("10001", "0001").toString());
        assertEquals("[万松园, 锦绣]", prints("10001", "0002").toString());
        assertEquals("[光谷, 锦绣]", prints("10001", "0003").toString());
        phone.back();
        // Opens the record screen directly, with the top screen as context.
        phone.open(new Intent(phone.top(), SearchRecordActivity.class));
        phone.run(2000);
        // newest first: the three just kept, then the older two
        assertTrue(shown(R.id.lv).matches("\\[(锦绣, 刚刚, -(新房|二手房|租房), ){3}万松园, .*, -二手房, 光谷, .*, -租房]"));
        ListView list = (ListView) phone.top().findViewById(R.id.lv);
        // Row 3 is the first older entry, 万松园, after the three 锦绣 rows just kept. Child 1 of a row
        // holds the delete control as its first child.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(3, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        phone.run(500);
        assertFalse(shown(R.id.lv).contains("万松园"));
        // After the deletion row 3 is 光谷, and tapping it reruns that search with the keyword
        // passed as keyWord.
        tap(R.id.lv, 3);
        assertEquals("光谷", phone.top().getIntent().getStringExtra("keyWord"));
    }

    @Test
    public void aKeywordWithNoMatchShowsTheEmptyStateNotTheOldList() {
        pastSearch(0);
        type("不存在的楼盘", true);
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.ll_not_search).getVisibility());
        // isShown also checks the parents' visibility, so this confirms the results list is out of
        // sight as a whole.
        assertFalse(phone.top().findViewById(R.id.lv_newhouse).isShown());
        phone.back();
        ListView searches = (ListView) phone.top().findViewById(R.id.lv_follow_content02);
        // Back on the previous screen, row 1 of the searches list is tapped. getChildAt needs that
        // row to be laid out.
        searches.performItemClick(searches.getChildAt(1), 1, 0);
        phone.run(2000);
        type("不存在的小区", true);
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.ll_not_search).getVisibility());
        // The second-hand results adapter is emptied, not only hidden, so no old listings are left
        // in it.
        assertEquals(0, ((ListView) phone.top().findViewById(R.id.lv_newhouse)).getAdapter().getCount());
        phone.back();
        phone.back();
        phone.click(R.id.btnHome);
        phone.click(R.id.ll_edit);
        type("锦绣", true);
        // A match first fills ll_home_page. The following miss must hide it and show only the
        // no-result message.
        type("不存在的楼盘", true);
        assertEquals("[没有找到相关结果]", shown(R.id.ll_not_search));
        assertFalse(phone.top().findViewById(R.id.ll_home_page).isShown());
    }

    @Test
    public void theBuyHouseListSearchShowsOnlyNewHouses() {
        startApp();
        // Opens the buy-house listing from the home tab; its own search button is tv_search.
        phone.click(R.id.frameLayout1);
        phone.run(2000);
        phone.click(R.id.tv_search);
        type("锦绣", true);
        // This search reports only the new-house section, even for 锦绣, which also matches
        // second-hand and rental data on the home search.
        assertTrue(shown(R.id.ll_home_page).startsWith("[新房, 锦绣华府, 16800"));
        assertFalse(phone.top().findViewById(R.id.mlv_old_house).isShown());
        // 万松园 matches only second-hand data, so this screen treats it as no result.
        type("万松园", true);
        assertTrue(phone.top().findViewById(R.id.ll_not_search).isShown());
    }

    @Test
    public void pullingUpLoadsTheNextPageOfSecondHandResults() {
        // Adds ten copies of oldHouses entry 2 with ids 3900 to 3909. Together with the copied
        // listing, eleven match 积玉桥: one more than the first page of ten.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = backend.data.getAsJsonArray("oldHouses").get(2).getAsJsonObject().deepCopy();
            copy.addProperty("id", "390" + i);
            backend.data.getAsJsonArray("oldHouses").add(copy);
        }
        pastSearch(1);
        type("积玉桥", true);
        ListView results = (ListView) phone.top().findViewById(R.id.lv_newhouse);
        assertEquals(10, results.getAdapter().getCount());
        // Selecting the last row leaves the list at its end, where an upward drag asks for the
        // next page.
        results.setSelection(9);
        phone.run(100);
        View pull = phone.top().findViewById(R.id.refresh_layout);
        // A press at y 600 and a release at y 100 with no moves between: an upward drag of 500 px
        // on refresh_layout.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        phone.run(3000);
        assertEquals(11, results.getAdapter().getCount());
    }
}
