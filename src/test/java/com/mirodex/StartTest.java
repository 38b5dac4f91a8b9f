/*
 * Checks the app's start from launch to the main screen. A first launch goes through the four-page
 * guide pager, a later launch goes to the advert page, and then come the main screen's bottom
 * tabs. Judging by what each test expects, launch(false) acts as a first run and launch(true) as a
 * later one. phone.run(2500) waits out the advert page until MainActivity is on top.
 */
package com.mirodex;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.mirodex.app.AppConfig;
import com.mirodex.ui.activity.AdPageActivity;
import com.mirodex.ui.activity.GuideActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The app's start: splash, guide or advert, then the main screen and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void firstLaunchGoesThroughTheGuideAndTheAdvertToTheHomeTab() {
        launch(false);
        GuideActivity guide = phone.top(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp);
        View start = guide.findViewById(R.id.guide_btn);
        assertEquals(4, pager.getAdapter().getCount());
        // Walks pages 1 to 3. Before each move it checks that the start button is still not
        // visible; the button shows only once index 3, the last page, is current.
        for (int page = 1; page < 4; page++) {
            assertNotEquals(View.VISIBLE, start.getVisibility());
            pager.setCurrentItem(page);
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        phone.click(R.id.guide_btn);
        assertTrue(phone.top() instanceof AdPageActivity);
        // Waiting 2500 ms lets the advert page hand over to MainActivity, which opens with the
        // home tab's icon selected.
        phone.run(2500);
        assertTrue(phone.top(MainActivity.class).findViewById(R.id.ivHome).isSelected());
    }

    @Test
    public void laterLaunchShowsTheSavedAdvertThenTheMainScreen() {
        launch(true);
        assertTrue(phone.top() instanceof AdPageActivity);
        // The advert image URL goes into preferences and its target page into the static
        // AppConfig.savedPath.
        assertEquals("http://static.housing.example/img/ad.png", PreferenceUtils.get("adImgUrl", ""));
        assertEquals("http://news.m.housing.example/zt/2024fzh.shtml", AppConfig.savedPath);
        phone.run(2500);
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void aFailedAdvertRequestStillMovesOn() {
        // Setting http.proxyPort to 1 is how this test makes the advert request fail. adImgUrl
        // then stays empty, yet the start still reaches MainActivity.
        System.setProperty("http.proxyPort", "1");
        launch(true);
        assertEquals("", PreferenceUtils.get("adImgUrl", ""));
        phone.run(2500);
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void theBottomBarSwitchesTabsAndEachShowsItsFirstLoad() {
        launch(true);
        // 4000 ms covers the advert page and the home tab's first load.
        phone.run(4000);
        MainActivity main = phone.top(MainActivity.class);
        assertTrue(shows(MainActivity.homeFragment, "锦绣华府"));
        phone.click(R.id.btnMsg);
        phone.run(2000);
        assertTrue(main.findViewById(R.id.ivMsg).isSelected());
        assertTrue(shows(main.getSupportFragmentManager(), "楼市"));
        phone.click(R.id.btnForum);
        phone.run(2000);
        assertTrue(main.findViewById(R.id.ivForum).isSelected());
        assertTrue(shows(main.getForumFragment(), "楼市杂谈"));
        // the header row, then the first page of posts
        assertTrue(((ListView) main.findViewById(R.id.lv_forum)).getAdapter().getCount() > 1);
        phone.click(R.id.btnUserCenter);
        phone.run(1000);
        assertTrue(shows(MainActivity.userFragment, "登录"));
        // Switching tabs hides the home fragment rather than removing it.
        assertTrue(MainActivity.homeFragment.isHidden());
    }
}
