/*
 * Robolectric tests for the house lists opened from the home tab's 买房 grid, the buy-house list,
 * their filter panels and the detail and follow pages they lead to. The helpers read a list the
 * way it is drawn. shown gives the key of each row, row gathers one row's texts, tap finds a
 * visible clickable view or list item by its exact text, and pullUp drags the refresh layout to
 * load the next page. Each test adds or reads rows of the shared backend with addCopies and last,
 * drives the screens through phone, and checks list contents, filter button labels, loaded URLs
 * and the records the backend stored.
 */
package com.mirodex;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirodex.bean.BuildBean;
import com.mirodex.bean.BuyHouseListBean;
import com.mirodex.bean.NewHouseListBean;
import com.mirodex.bean.SecondaryHouseBean;
import com.mirodex.bean.SimpleNewHouseBean;
import com.mirodex.ui.activity.ApplyDiscountActivity;
import com.mirodex.ui.activity.BuyHouseListActivity;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.HomeWebViewActivity;
import com.mirodex.ui.activity.HouseSepcialActivity;
import com.mirodex.ui.activity.HouseSubjectActivity;
import com.mirodex.ui.activity.HouseTrendActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.ui.activity.NewOrSecondaryHouseActivity;
import com.mirodex.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New and second-hand houses from the home tab: the lists, their filter panels, the buy-house list and the detail pages. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest extends AppTest {

    /** Starts the app and taps a cell of the home tab's "买房" grid (新房, 二手房, 别墅, 公寓, 学区房, 地铁房). */
    private void openBuyCell(int cell) {
        // Waits two seconds after the tap so that the list screen has loaded its first page.
        startApp();
        ((ViewGroup) phone.top().findViewById(R.id.gl_buy_house)).getChildAt(cell).performClick();
        phone.run(2000);
    }

    /** What the house list holds, in order: community names, or the ids of second-hand listings. */
    private List<String> shown() {
        // Returns an empty list while lv_house is hidden, as it is when a search finds nothing, so
        // an empty result reads as emptyList.
        ListView list = (ListView) phone.top().findViewById(R.id.lv_house);
        List<String> out = new ArrayList<>();
        // Footer views are left out: with one footer and 11 items, getCount is 12 and the loop
        // reads positions 0 to 10.
        for (int i = 0; list.isShown() && i < list.getCount() - list.getFooterViewsCount(); i++) {
            Object o = list.getItemAtPosition(i);
            // The class of the row decides the key. Any row that is not one of the two name beans
            // is taken for a SecondaryHouseBean and gives its id.
            out.add(o instanceof NewHouseListBean ? ((NewHouseListBean) o).getResidentialName()
                    : o instanceof BuyHouseListBean ? ((BuyHouseListBean) o).getResidentialName() : ((SecondaryHouseBean) o).getId());
        }
        return out;
    }

    /** The texts of one row of the house list, as drawn. */
    private List<String> row(int position) {
        ListView list = (ListView) phone.top().findViewById(R.id.lv_house);
        // With no view to reuse, the adapter builds a fresh row, so any position can be read
        // whether or not it has been scrolled into view.
        View v = list.getAdapter().getView(position, null, list);
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Depth-first order: a view's own text comes before the texts of its children.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps, on the screen shown, the list row or the tag that reads the text (the last one, when several do). */
    private void tap(String... texts) {
        for (String text : texts) {
            List<View> hits = new ArrayList<>();
            // Searches the whole window of the top screen, so the panel open over the list is
            // included.
            find(phone.top().getWindow().getDecorView(), text, hits);
            if (hits.isEmpty()) throw new AssertionError("no " + text + " on " + phone.screen());
            // The last hit in depth-first order is the one drawn latest in the tree, such as a
            // panel tag that shares its text with a row below it.
            View v = hits.get(hits.size() - 1);
            if (v instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v;
                for (int i = 0; i < list.getCount(); i++) {
                    // Clicks every position whose item reads as the text, not just the first one.
                    if (text.equals(String.valueOf(list.getItemAtPosition(i)))) list.performItemClick(null, i, i);
                }
            } else {
                v.performClick();
            }
            // Each tap waits 1.5 seconds so that the panel can close or open and the list can
            // reload before the next text is looked up.
            phone.run(1500);
        }
    }

    private static void find(View v, String text, List<View> hits) {
        // A hidden view and everything under it are skipped, so tags of a closed panel never
        // match.
        if (!v.isShown()) return;
        if (v instanceof AdapterView) {
            for (int i = 0; i < ((AdapterView<?>) v).getCount(); i++) {
                // An adapter view is added once for each matching item, so two matching items
                // count as two hits.
                if (text.equals(String.valueOf(((AdapterView<?>) v).getItemAtPosition(i)))) hits.add(v);
            }
        } else if (v.hasOnClickListeners()) {
            List<String> texts = new ArrayList<>();
            collect(v, texts);
            if (texts.equals(Collections.singletonList(text))) hits.add(v);
        }
        // Recurses into every ViewGroup, adapter views included, so a clickable row view can match
        // as well as its list.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, hits);
    }

    private String text(int id) {
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    /** Scrolls the house list to its end and pulls up. */
    private void pullUp() {
        ListView list = (ListView) phone.top().findViewById(R.id.lv_house);
        // Selecting the last item and then scrolling by 5000 px leaves the list at its end, which
        // the refresh layout needs before it takes a pull up.
        list.setSelection(list.getCount() - 1);
        list.scrollListBy(5000);
        View refresh = phone.top().findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // A drag from y 300 to y 100 over 100 ms at x 100 is the pull-up gesture; the 2.5 second
        // wait covers loading the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        phone.run(2500);
    }

    /** Copies of a record of the kind, with new ids, so that a list has more than a page. */
    private void addCopies(String kind, int index, int count) {
        for (int i = 0; i < count; i++) {
            // Each copy is a deep copy, so changing its id leaves the original row alone.
            JsonObject copy = backend.rows(kind).get(index).getAsJsonObject().deepCopy();
            // Ids run from "9100" upwards, so five copies get 9100 to 9104. updateTime falls by 1
            // ms for each copy, so later copies are older.
            copy.addProperty("id", "9" + (100 + i));
            copy.addProperty("updateTime", 1700000000000L - i);
            backend.rows(kind).add(copy);
        }
    }

    private String loadedUrl(int webViewId) {
        // The URL most recently loaded by that WebView, as recorded by its shadow.
        return shadowOf((WebView) phone.top().findViewById(webViewId)).getLastLoadedUrl();
    }

    private JsonObject last(String kind) {
        // The last row of a kind, which is the record the backend stored most recently.
        return backend.rows(kind).get(backend.rows(kind).size() - 1).getAsJsonObject();
    }

    @Test
    public void newHousesNarrowByEachPanelAndPullingUpAddsTheNextPage() {
        // Five projects plus eight copies make 13. The first page shows 10, a pull up adds the
        // other 3, and a second pull only brings the all-loaded toast.
        addCopies("projects", 4, 8);
        openBuyCell(0);
        assertEquals(10, shown().size());
        assertEquals(Arrays.asList("锦绣华府", "汉江湾壹号", "东湖春晓", "光谷科技新城", "四新滨江苑"), shown().subList(0, 5));
        assertTrue(row(0).containsAll(Arrays.asList("锦绣华府", "江岸区-后湖", "在售", "均价：16800元/平")));
        pullUp();
        assertEquals(13, shown().size());
        pullUp();
        assertEquals("已全部加载!", ShadowToast.getTextOfLatestToast());
        assertEquals(13, shown().size());

        phone.click(R.id.btn_size);
        // A size panel takes its room choice and then needs 确定; its label shows rooms and area as
        // "三室/不限".
        tap("三室", "确定");
        assertEquals(10, shown().size());
        assertEquals("三室/不限", text(R.id.btn_size));
        phone.click(R.id.btn_price);
        // The price panel applies on the first tap, with no confirm step.
        tap("20000元以上");
        assertEquals(Arrays.asList("汉江湾壹号", "东湖春晓"), shown());
        assertEquals("20000元以上", text(R.id.btn_price));
        phone.click(R.id.btn_feature);
        tap("精装", "确定");
        assertEquals(Arrays.asList("汉江湾壹号"), shown());
        // The feature label counts the chosen features in brackets.
        assertEquals("特色(1)", text(R.id.btn_feature));
        phone.click(R.id.btn_position);
        // 区域, then 江岸区, then 不限 narrows to the whole district. Nothing is left, so the
        // empty-result view shows and the label reads 江岸区.
        tap("区域", "江岸区", "不限");
        assertEquals(Collections.emptyList(), shown());
        assertEquals("江岸区", text(R.id.btn_position));
        assertTrue(phone.top().findViewById(R.id.ll_no_search_result).isShown());
    }

    @Test
    public void line4NarrowsTheNewHouses() {
        openBuyCell(0);
        phone.click(R.id.btn_position);
        tap("地铁", "4号线", "不限");
        assertEquals(Arrays.asList("东湖春晓", "四新滨江苑"), shown());
    }

    @Test
    public void secondHandHousesNarrowByEachPanelAndKeepTheirLabelsAcrossTabs() {
        // Six listings plus five copies make 11; the first page shows ids 3001 to 3006 and 9100 to
        // 9103, and a pull up adds 9104.
        addCopies("oldHouses", 4, 5);
        openBuyCell(1);
        assertEquals(Arrays.asList("3001", "3002", "3003", "3004", "3005", "3006", "9100", "9101", "9102", "9103"), shown());
        assertTrue(row(0).containsAll(Arrays.asList("后湖地铁口 精装三房 满五唯一 随时看房", "3室2厅2卫  118.5㎡  12/32", "198.0万", "16709.0元/平", "1号线-三阳路")));
        pullUp();
        assertEquals(11, shown().size());

        phone.click(R.id.btn_feature);
        tap("经纪人", "确定");
        // With the filter, 3002 and 3004 drop out while all five copies stay, so 9104 shows
        // without another pull up.
        assertEquals(Arrays.asList("3001", "3003", "3005", "3006", "9100", "9101", "9102", "9103", "9104"), shown());
        assertEquals("特色(1)", text(R.id.btn_feature));
        phone.click(R.id.btn_price);
        tap("150-200万");
        assertEquals(Arrays.asList("3001", "3006"), shown());
        phone.click(R.id.btn_size);
        tap("二室", "确定");
        assertEquals(Arrays.asList("3006"), shown());
        assertEquals("二室/不限", text(R.id.btn_size));
        phone.click(R.id.btn_position);
        tap("地铁", "2号线", "不限");
        assertEquals(Collections.emptyList(), shown());
        assertEquals("2号线", text(R.id.btn_position));

        // The new-house tab keeps filters of its own: it lists five rows and shows the default
        // price label.
        phone.click(R.id.tv_new_house);
        phone.run(2000);
        assertEquals(5, shown().size());
        assertEquals("价格", text(R.id.btn_price));
        // Going back to the second-hand tab restores its earlier filters, so the list is empty
        // again and the labels are kept.
        phone.click(R.id.tv_secondary_house);
        phone.run(2000);
        assertEquals(Collections.emptyList(), shown());
        assertEquals("150-200万", text(R.id.btn_price));
        assertEquals("2号线", text(R.id.btn_position));
    }

    @Test
    public void theBuyHouseListNarrowsByEachPanel() {
        startApp();
        // frameLayout1 on the home tab opens BuyHouseListActivity with five houses on its first
        // page.
        phone.click(R.id.frameLayout1);
        phone.run(2000);
        assertTrue(phone.top() instanceof BuyHouseListActivity);
        assertEquals(5, shown().size());
        assertTrue(row(0).containsAll(Arrays.asList("锦绣华府", "江岸区-后湖", "16800元/平", "在售1套房源", "近1号线-三阳路")));
        ListView houses = (ListView) phone.top().findViewById(R.id.lv_house);
        // The last position of this list cannot be clicked.
        assertFalse(houses.getAdapter().isEnabled(houses.getCount() - 1));
        phone.click(R.id.btn_feature);
        tap("新房", "确定");
        assertEquals(Arrays.asList("锦绣华府", "汉江湾壹号", "东湖春晓", "光谷科技新城"), shown());
        phone.click(R.id.btn_price);
        tap("20000元以上");
        assertEquals(Arrays.asList("汉江湾壹号", "东湖春晓"), shown());
        phone.click(R.id.btn_size);
        tap("90-120平米", "确定");
        assertEquals(Arrays.asList("东湖春晓"), shown());
        // This panel's label puts the area after the room part, "不限/90-120平米", the other way round
        // from the choice made at 三室.
        assertEquals("不限/90-120平米", text(R.id.btn_size));
        phone.click(R.id.btn_position);
        tap("区域", "洪山区", "光谷");
        assertEquals(Collections.emptyList(), shown());
        assertEquals("光谷", text(R.id.btn_position));
    }

    @Test
    public void theHomeCellsOpenTheBuyHouseListWithTheirPresetFeature() {
        // Cell 3 opens the buy-house list with one feature already chosen, and the list holds one
        // project.
        openBuyCell(3);
        assertEquals(Arrays.asList("光谷科技新城"), shown());
        assertEquals("特色(1)", text(R.id.btn_feature));
        phone.back();
        ((ViewGroup) phone.top().findViewById(R.id.gl_buy_house)).getChildAt(4).performClick();
        phone.run(2000);
        assertEquals(Arrays.asList("锦绣华府", "东湖春晓"), shown());
        phone.click(R.id.btn_feature);
        // Confirming the feature panel unchanged keeps the preset; 清空选项 clears it back to all five
        // rows and the bare "特色" label.
        tap("确定");
        assertEquals(Arrays.asList("锦绣华府", "东湖春晓"), shown());
        phone.click(R.id.btn_feature);
        tap("清空选项", "确定");
        assertEquals(5, shown().size());
        assertEquals("特色", text(R.id.btn_feature));
    }

    @Test
    public void aRowOfEachListOpensItsPageInTheDetailScreen() {
        openBuyCell(0);
        ListView houses = (ListView) phone.top().findViewById(R.id.lv_house);
        // Tapping the last position, past the rows shown, opens NewOrSecondaryHouseActivity.
        houses.performItemClick(null, houses.getCount() - 1, 0);
        phone.run(500);
        assertTrue(phone.top() instanceof NewOrSecondaryHouseActivity);
        ((ListView) phone.top().findViewById(R.id.lv_house)).performItemClick(null, 1, 1);
        phone.run(500);
        assertTrue(phone.top() instanceof DetailsActivity);
        // Row 1 of that screen opens the new-house page for hanjiangwan in DetailsActivity.
        assertEquals("http://house.m.homes.example/wuhan/hanjiangwan", loadedUrl(R.id.wv_content));
        phone.back();
        phone.click(R.id.tv_secondary_house);
        phone.run(2000);
        ((ListView) phone.top().findViewById(R.id.lv_house)).performItemClick(null, 2, 2);
        phone.run(500);
        assertEquals("http://oldhouse.m.homes.example/wuhan/3003.htm", loadedUrl(R.id.wv_content));
    }

    /** Runs a past search again from the footprints, searches the word and opens the first result. */
    private void openSearched(int pastSearch, String word) {
        // pastSearch comes from AppTest. The Enter key-up in the search box runs the search, and
        // the first result opens its page.
        pastSearch(pastSearch);
        EditText box = (EditText) phone.top().findViewById(R.id.search_et);
        box.setText(word);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        phone.run(2000);
        ((ListView) phone.top().findViewById(R.id.lv_newhouse)).performItemClick(null, 0, 0);
        phone.run(1000);
    }

    private String lastFollow() {
        // userid, attentionType and attentionId of the most recent follow record, separated by
        // spaces.
        return last("attentions").get("userid").getAsString() + " " + last("attentions").get("attentionType").getAsString()
                + " " + last("attentions").get("attentionId").getAsString();
    }

    @Test
    public void aSearchedProjectPageFollowsRecordsTheFootprintAndShowsTheFollowOnTheNextVisit() {
        openSearched(0, "汉江湾");
        // Opening the searched project loads its app page and stores a footprint of category 0001
        // with its page URL and title.
        assertEquals("http://house.m.realty.example/wuhan/app/hanjiangwan?", loadedUrl(R.id.wb_view_one));
        JsonObject footprint = last("footprints");
        assertEquals("10001 0001 http://hanjiangwan.wh.realty.example/", footprint.get("userid").getAsString() + " "
                + footprint.get("catagoryId").getAsString() + " " + footprint.get("url").getAsString());
        assertTrue(footprint.get("title").getAsString().contains("汉江湾壹号"));
        phone.click(R.id.not_concerned);
        phone.run(1000);
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        // Following stores user 10001, type 0001, project 2002 and the project's name.
        assertEquals("10001 0001 2002 汉江湾壹号", lastFollow() + " " + last("attentions").get("attentionName").getAsString());
        phone.back();
        ((ListView) phone.top().findViewById(R.id.lv_newhouse)).performItemClick(null, 0, 0);
        phone.run(1000);
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.already_concerned).getVisibility());
        assertEquals(View.GONE, phone.top().findViewById(R.id.not_concerned).getVisibility());
    }

    @Test
    public void followingAProjectLoggedOutAsksForTheLoginFirst() {
        startApp();
        SimpleNewHouseBean bean = new SimpleNewHouseBean();
        bean.setId("2002");
        bean.setPinyin("hanjiangwan");
        bean.setResidentialName("汉江湾壹号");
        // Opens the page directly with a bean built in place, with no one logged in.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("bean", bean));
        phone.run(500);
        phone.click(R.id.not_concerned);
        phone.run(500);
        LoginNewActivity login = phone.top(LoginNewActivity.class);
        // The username form is chosen before the name and password are filled in and the login
        // button is pressed.
        phone.click(R.id.tv_change_to_username);
        ((EditText) login.findViewById(R.id.edt_username)).setText("wanglei");
        ((EditText) login.findViewById(R.id.edt_psd)).setText("wl123456");
        phone.click(R.id.tv_main_icon);
        phone.run(2000);
        // After the login the app comes back to the same page, and the next tap records the follow
        // for user 10001.
        assertTrue(phone.top() instanceof WebViewActivity);
        phone.click(R.id.not_concerned);
        phone.run(1000);
        assertEquals("10001 0001 2002", lastFollow());
    }

    @Test
    public void aSearchedSecondHandPageAndThePropertyPageFollow() {
        openSearched(1, "万松园");
        assertEquals("http://oldhouse.m.realty.example/app/wuhan/chushou/detail/3002.htm", loadedUrl(R.id.wb_view_one));
        // A second-hand page stores its footprint under category 0002 and its follow under type
        // 0002.
        assertEquals("0002", last("footprints").get("catagoryId").getAsString());
        phone.click(R.id.not_concerned);
        phone.run(1000);
        assertEquals("10001 0002 3002", lastFollow());

        // nothing in the app opens the property page: it is started as a caller would
        BuildBean build = new BuildBean("2002", "汉江湾壹号", "hanjiangwan", "江汉区常青路", "江汉区", "21500", "", "", "", "", "0", "0", "1", "");
        // The page is opened with the built BuildBean and cityID 0.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), HomeWebViewActivity.class).putExtra("bean", build).putExtra("cityID", 0);
        phone.open(home);
        phone.run(1000);
        assertEquals("http://property.example/appview.aspx?buildnickname=hanjiangwan&city=wuhan", loadedUrl(R.id.wb_view_one));
        // The footprint keeps the portal's page URL for the project, not the appview URL loaded in
        // the WebView.
        assertEquals("http://property.example/wuhan/hanjiangwan", last("footprints").get("url").getAsString());
        phone.click(R.id.not_concerned);
        phone.run(1000);
        // Following from this page stores the same record as the project page does, type 0001 and
        // id 2002.
        assertEquals("10001 0001 2002", lastFollow());
        phone.back();
        // Opening the same intent again shows the already-followed mark.
        phone.open(home);
        phone.run(1000);
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.already_concerned).getVisibility());
    }

    @Test
    public void aHomeRowsDiscountButtonOpensTheFormForThatHouse() {
        startApp();
        ListView rows = (ListView) MainActivity.homeFragment.getView().findViewById(R.id.lv_hot_house);
        // The first row of the home tab's hot list shows the unit "元/㎡".
        assertEquals("元/㎡", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText());
        rows.getChildAt(0).findViewById(R.id.btnDiscount).performClick();
        phone.run(500);
        assertTrue(phone.top() instanceof ApplyDiscountActivity);
        // The expected form URL has an empty title parameter.
        assertEquals("http://m.homesite.example/app/appyh.html?name=%25E6%25B1%2589%25E6%25B1%259F%25E6%25B9%25BE%25E5%25A3%25B9%25E5%258F%25B7&title=",
                loadedUrl(R.id.wb_apply));
    }

    @Test
    public void theFollowedCommunityOpensItsPageFromTheFollows() {
        openSearched(0, "汉江湾");
        phone.click(R.id.not_concerned);
        phone.run(1000);
        // After the login, this intent leads to the follows list, where the followed community can
        // be found.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class).putExtra(LoginNewActivity.EXTRA_FOLLOW, true));
        phone.click(R.id.tv_change_to_username);
        ((EditText) phone.top().findViewById(R.id.edt_username)).setText("wanglei");
        ((EditText) phone.top().findViewById(R.id.edt_psd)).setText("wl123456");
        phone.click(R.id.tv_main_icon);
        phone.run(3000);
        ListView follows = (ListView) phone.top().findViewById(R.id.lv_follow_content);
        // Only rows already laid out are searched, one by one, for the first one whose first text
        // is the followed name.
        int row = 0;
        while (!"汉江湾壹号".equals(Phone.texts(follows.getChildAt(row)).get(0))) row++;
        follows.performItemClick(follows.getChildAt(row), row, row);
        phone.run(500);
        // The row opens DetailsActivity with the community's pinyin as an extra.
        assertEquals("hanjiangwan", phone.top(DetailsActivity.class).getIntent().getStringExtra("pinyin"));
    }

    @Test
    public void theGuideTopicAndTrendPagesOpenTheirPages() {
        startApp();
        // the guide's page lies outside the portal: only that it loads is checked
        Object[][] pages = {{HouseSubjectActivity.class, R.id.wb_house_subject, "http://"},
                {HouseSepcialActivity.class, R.id.wb_house_sepcial, "http://news.house-portal.example/rsfzc/752355.shtml"},
                {HouseTrendActivity.class, R.id.wb_house_trend, "http://m.house-portal.example/app/whfangjiazoushi.html"}};
        // Each page is opened, checked by the start of its loaded URL and closed with its back
        // button, which ends on MainActivity.
        for (Object[] page : pages) {
            phone.open(new Intent(RuntimeEnvironment.getApplication(), (Class<?>) page[0]));
            assertTrue(loadedUrl((Integer) page[1]).startsWith((String) page[2]));
            phone.click(R.id.btnBack);
            phone.run(500);
        }
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void theFilterButtonsOpenNoPanelWhileTheDictionariesAreNotLoaded() {
        startApp();
        // The proxy port is set only after the app has started, so the dictionaries the filter
        // panels need cannot load while the house list opens.
        System.setProperty("http.proxyPort", "1");
        ((ViewGroup) phone.top().findViewById(R.id.gl_buy_house)).getChildAt(0).performClick();
        phone.run(2000);
        phone.click(R.id.btn_position);
        // Without the dictionaries the position button adds no panel fragment.
        assertTrue(phone.top(NewOrSecondaryHouseActivity.class).getSupportFragmentManager().getFragments().isEmpty());
    }
}
