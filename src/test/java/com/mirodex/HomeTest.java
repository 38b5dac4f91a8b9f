/*
 * Robolectric tests that drive the home tab of MainActivity through the phone and backend fields
 * inherited from AppTest. Each test shapes the backend data or system properties, starts the app,
 * taps views and then checks the texts shown, the intents asked for and the preferences stored.
 * Helpers reach into the home fragment's views, tap a view or list row and return the screen it
 * asked for, and find the update prompt by its title. The city tests feed a position through a
 * system property that noPosition clears after every test. The upgrade tests follow the download
 * notification, the file in the cache and whether an install intent reaches phone.outside.
 */
package com.mirodex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.MainNewHouseBean;
import com.mirodex.service.NotificationDownloadService;
import com.mirodex.ui.activity.AdvertDetailActivity;
import com.mirodex.ui.activity.DecorationCaseActivity;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.ForumPostsDetailActivity;
import com.mirodex.ui.activity.LocationActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.ui.activity.RentalActivity;
import com.mirodex.ui.activity.SearchHomePageACtivity;
import com.mirodex.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's sections, the city switch (LocationActivity) and the upgrade download. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * Runs after every test so that a position set by one test is not reported to the tests that
     * run after it in the same JVM.
     */
    @After
    public void noPosition() {
        System.clearProperty("baidu.location");
    }

    /**
     * Reads the static MainActivity.homeFragment, so it only works once startApp has built the
     * main screen; otherwise getView fails on a missing fragment.
     */
    private static View home(int id) {
        return MainActivity.homeFragment.getView().findViewById(id);
    }

    /**
     * The child at a given index of a grid container on the home tab; cell(R.id.gl_rent_house, 2),
     * for example, is the third cell of the rent grid.
     */
    private static View cell(int grid, int index) {
        return ((ViewGroup) home(grid)).getChildAt(index);
    }

    /** Taps the view and returns the screen it asks to open (which then stays closed). */
    private Intent opens(View view) {
        view.performClick();
        // The shadow only records the start, so the screen never opens, and reading the recorded
        // intent consumes it, so each tap must be read exactly once.
        return shadowOf(phone.top()).getNextStartedActivityForResult().intent;
    }

    private Intent opens(int list, int position) {
        ((AdapterView<?>) home(list)).performItemClick(null, position, position);
        return shadowOf(phone.top()).getNextStartedActivityForResult().intent;
    }

    private static void is(Class<?> screen, Intent intent) {
        // Compares class names, so only the target component counts, not the intent's extras or
        // flags.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private Dialog upgradeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is still showing and carries the update title, so a
        // dismissed prompt or some other dialog counts as no prompt and tests can assertNull on
        // it.
        return dialog != null && dialog.isShowing() && Phone.texts(dialog.getWindow().getDecorView()).contains("新版本更新提醒") ? dialog : null;
    }

    @Test
    public void theHomeTabShowsEachSectionFromTheBackendAndTurnsTheHeadlinesOver() {
        // a fourth article with a picture makes a second page of headlines
        JsonObject fourth = backend.data.getAsJsonArray("news").get(3).getAsJsonObject();
        // This cover is what puts the fourth article on a page of its own, as the comment above
        // says.
        fourth.getAsJsonArray("covers").add("http://static.housing.example/img/news.png");
        startApp();
        List<String> texts = Phone.texts(MainActivity.homeFragment.getView());
        // The home layout draws two views in arl_dot_container with this backend data.
        assertEquals(2, ((ViewGroup) home(R.id.arl_dot_container)).getChildCount());
        assertTrue(texts.containsAll(Arrays.asList("买房", "学区房", "租房", "合租", "装修", "装修团购", "房贷计算")));
        assertEquals(4, ((ViewGroup) home(R.id.gl_find_or_choiceness)).getChildCount());
        assertEquals(Arrays.asList("五月武汉新房成交环比上涨 后湖板块领跑", "公积金贷款额度上调 首套最高可贷90万", "光谷科技新城二期加推 均价1.4万"),
                Phone.texts(home(R.id.lv_top_news)));
        // The first tap turns to the page that holds only the fourth headline; the second one
        // wraps around to the first page of three.
        phone.click(R.id.ll_top_news_change);
        assertEquals(Arrays.asList("二手房交易税费调整解读"), Phone.texts(home(R.id.lv_top_news)));
        phone.click(R.id.ll_top_news_change);
        assertEquals(3, Phone.texts(home(R.id.lv_top_news)).size());
        // without the location permission the nearby new houses are those nearest to 0,0
        assertEquals(3, ((AdapterView<?>) home(R.id.lv_hot_house)).getCount());
        assertTrue(Phone.texts(home(R.id.lv_hot_house)).containsAll(Arrays.asList("汉江湾壹号", "四新滨江苑", "锦绣华府")));
    }

    @Test
    public void withThePhonesPositionTheNewHousesListStartsWithTheNearest() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission and giving the GPS provider a last known position lets the app
        // read where the phone is; 30.51, 114.40 makes 光谷科技新城 the nearest project.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.51);
        here.setLongitude(114.40);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        startApp();
        assertEquals("光谷科技新城", ((MainNewHouseBean) ((AdapterView<?>) home(R.id.lv_hot_house)).getItemAtPosition(0)).getResidentialName());
    }

    @Test
    public void eachCardIconAndRowOpensItsScreenWithItsItem() {
        // A forum link on the first discovery advert; later, cell 0 of gl_find_or_choiceness must
        // open it in DetailsActivity.
        backend.where("adverts", "place", "discovery").get(0).addProperty("href", "http://bbs.m.estate.example/forum-101-1.html");
        startApp();
        // The prompt shown at start is dismissed first. If it never appeared, upgradeDialog
        // returns null and the test stops here.
        upgradeDialog().dismiss();
        ViewGroup banners = (ViewGroup) home(R.id.arl_vp);
        ((ViewPager) banners).setCurrentItem(2);
        Intent banner = opens(banners.getChildAt(0));
        is(AdvertDetailActivity.class, banner);
        assertEquals("http://house.m.homes.example/jinxiuhuafu/", banner.getStringExtra(AdvertDetailActivity.ADVERT_URL_KEY));
        Intent rent = opens(cell(R.id.gl_rent_house, 2));
        is(RentalActivity.class, rent);
        // The third rent cell passes its index, 2, as the tag extra.
        assertEquals(2, rent.getIntExtra("tag", -1));
        is(DecorationCaseActivity.class, opens(cell(R.id.gl_decorate_house, 0)));
        ViewGroup icons = (ViewGroup) ((ViewGroup) home(R.id.vp_menu)).getChildAt(0);
        Intent icon = opens(icons.getChildAt(0));
        is(DetailsActivity.class, icon);
        assertEquals("http://house.m.homes.example/xinfang/", icon.getStringExtra("url"));
        Intent headline = opens(((ViewGroup) home(R.id.lv_top_news)).getChildAt(1).findViewById(R.id.ll_item));
        // A headline row opens with tag 6 and a news URL.
        assertEquals(6, headline.getIntExtra("tag", -1));
        assertTrue(headline.getStringExtra("url").startsWith("http://news.m.housing.example/"));
        assertEquals("http://house.m.homes.example/tools/daikuan/", opens(cell(R.id.gl_find_or_choiceness, 2)).getStringExtra("url"));
        Intent post = opens(cell(R.id.gl_find_or_choiceness, 3));
        is(ForumPostsDetailActivity.class, post);
        assertEquals(7003, ((ForumBean) post.getParcelableExtra(ForumPostsDetailActivity.EXTRA_POST)).getTid());
        Intent board = opens(cell(R.id.gl_find_or_choiceness, 0));
        is(DetailsActivity.class, board);
        assertEquals("http://bbs.m.estate.example/forum-101-1.html", board.getStringExtra("url"));
        is(SearchHomePageACtivity.class, opens(home(R.id.ll_edit)));
        // The first row of the hot list, the nearest new house, opens DetailsActivity with its
        // pinyin.
        Intent house = opens(R.id.lv_hot_house, 0);
        is(DetailsActivity.class, house);
        assertEquals("hanjiangwan", house.getStringExtra("pinyin"));
    }

    @Test
    public void theHotListTabsShowSecondHandAndRentalHousesAndTheirRowsOpenTheirPages() {
        startApp();
        phone.click(R.id.tv_sort2);
        // Gives the tab's list time to load before its first row is tapped.
        phone.run(1000);
        Intent old = opens(R.id.lv_hot_house, 0);
        assertEquals(2, old.getIntExtra("tag", -1));
        assertEquals("3001", old.getStringExtra("secondary_id"));
        phone.click(R.id.tv_sort3);
        phone.run(1000);
        // The rental tab shows three rows; the second one opens with tag 7 and its id as rentId.
        assertEquals(3, ((AdapterView<?>) home(R.id.lv_hot_house)).getCount());
        Intent rent = opens(R.id.lv_hot_house, 1);
        assertEquals(7, rent.getIntExtra("tag", -1));
        assertEquals("4002", rent.getStringExtra("rentId"));
    }

    /** Taps the home tab's city and waits for the city screen. */
    private LocationActivity openCities() {
        // Shared start of the city tests: the update prompt must appear and be dismissed before
        // the city label can be tapped.
        startApp();
        upgradeDialog().dismiss();
        phone.click(R.id.city_location_tv);
        phone.run(200);
        return phone.top(LocationActivity.class);
    }

    private static String city() {
        // The city label on the home tab, read after the city screen has closed.
        return ((TextView) home(R.id.city_location_tv)).getText().toString();
    }

    @Test
    public void withNoPositionACityButtonStillSwitchesTheCityAndTheAppLoadsThatCitysLists() {
        openCities();
        phone.click(R.id.iv_location_refresh);
        phone.run(200);
        // With no position property set, asking for the position ends in this failure toast.
        assertEquals("定位失败,请稍后重试!", ShadowToast.getTextOfLatestToast());
        // the city screen opened again reports one failure, not one for each time it was open
        phone.back();
        phone.click(R.id.city_location_tv);
        phone.run(200);
        // Counting the toasts before and after one refresh shows that a reopened city screen adds
        // exactly one failure.
        int toasts = ShadowToast.shownToastCount();
        phone.click(R.id.iv_location_refresh);
        phone.run(200);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        phone.click(R.id.btn_two);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phone.run(1000);
        phone.top(MainActivity.class);
        assertEquals("黄石市", city());
        // The chosen city's code, 7, is stored as cityID. The three search strings hold that
        // city's districts.
        assertEquals(7, (int) PreferenceUtils.get("cityID", 0));
        // the new-house lists by the city's code (7), the second-hand and rental ones by its ordinal (2)
        assertTrue(PreferenceUtils.get("searchStrFZ", "").contains("黄石港区"));
        assertTrue(PreferenceUtils.get("oldStrFZ", "").contains("下陆区"));
        assertTrue(PreferenceUtils.get("rentStrFZ", "").contains("下陆区"));
    }

    @Test
    public void theReportedPositionSwitchesTheCityAndBackToWuhanWithItsOwnLists() {
        // A latitude, a longitude and a city name, in the format the second location test also
        // uses.
        System.setProperty("baidu.location", "30.2,115.04,宜昌");
        openCities();
        phone.click(R.id.iv_location_refresh);
        phone.run(200);
        // The city screen shows the reported name as given. The home label later shows 宜昌市, with
        // the suffix.
        assertEquals("宜昌", ((TextView) phone.top().findViewById(R.id.city_tv)).getText().toString());
        phone.back();
        // Leaving the city screen applies the reported city; the wait lets the lists of that city
        // load.
        phone.run(1000);
        assertEquals("宜昌市", city());
        assertTrue(PreferenceUtils.get("oldStrFZ", "").contains("西陵区"));
        System.setProperty("baidu.location", "30.59,114.3,武汉");
        phone.click(R.id.city_location_tv);
        phone.run(200);
        phone.click(R.id.iv_location_refresh);
        // Going back right after the refresh is enough to switch to Wuhan; the single wait follows
        // the back.
        phone.back();
        phone.run(1000);
        assertEquals("武汉", city());
        // Wuhan is stored as cityID 0, and the home label reads 武汉 without the suffix.
        assertEquals(0, (int) PreferenceUtils.get("cityID", -1));
    }

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static File apk() {
        // Where the download is expected to land, under the application's cache directory.
        return new File(RuntimeEnvironment.getApplication().getCacheDir() + "/mirodex/apk/mirodex.apk");
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhichDownloadsThePackageWithProgressButInstallsNoStranger() throws Exception {
        startApp();
        Dialog dialog = upgradeDialog();
        assertTrue(Phone.texts(dialog.getWindow().getDecorView()).contains("1. 新增地铁找房\n2. 论坛支持多图浏览\n3. 修复已知问题"));
        // Confirming closes the prompt and posts notification 0 with the "开始下载" ticker.
        dialog.findViewById(R.id.tv_confirm).performClick();
        phone.run(100);
        assertFalse(dialog.isShowing());
        Notification started = shadowOf(notifications()).getNotification(0);
        assertEquals("开始下载", started.tickerText);
        // Two seconds is enough for the whole package to be written.
        phone.run(2000);
        // The download runs in a NotificationDownloadService, the first service the phone
        // recorded.
        assertTrue(phone.services.get(0) instanceof NotificationDownloadService);
        try (ZipFile zip = new ZipFile(apk())) {
            // Opening the file as a zip and checking one entry's full size shows that the archive
            // was written completely.
            assertEquals(20480, zip.getEntry("classes.dex").getSize());
        }
        // the progress went up in the notification, which is gone once the download is done
        View progress = started.contentView.apply(RuntimeEnvironment.getApplication(), null);
        assertTrue(((TextView) progress.findViewById(R.id.tv_progress)).getText().toString().matches("9\\d%"));
        // Notification 0 is cancelled once the download completes.
        assertNull(shadowOf(notifications()).getNotification(0));
        // the downloaded package has no signers, so it is not installed
        assertNull(phone.outside);
    }

    @Test
    public void aPackageSignedLikeTheAppIsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        Signature own = new Signature("0a0b0c");
        // The installed app and the downloaded archive report the same single signature, so the
        // archive counts as signed like the app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.mirodex").signatures = new Signature[]{own};
        PackageInfo archive = new PackageInfo();
        archive.signatures = new Signature[]{own};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk().getPath(), archive);
        startApp();
        upgradeDialog().findViewById(R.id.tv_confirm).performClick();
        phone.run(2000);
        // The install goes out as an ACTION_VIEW of the cached file with the package-archive MIME
        // type.
        assertEquals(Intent.ACTION_VIEW, phone.outside.getAction());
        assertEquals("application/vnd.android.package-archive", phone.outside.getType());
        assertEquals(apk().getPath(), phone.outside.getData().getPath());
    }

    @Test
    public void laterClosesTheUpgradeDialogWithoutADownload() {
        // plain http is closed: the version file comes over https all the same
        System.setProperty("http.proxyPort", "1");
        startApp();
        // Cancelling closes the prompt; no service is started and no prompt is left showing.
        upgradeDialog().findViewById(R.id.tv_cancel).performClick();
        phone.run(1000);
        assertNull(upgradeDialog());
        assertTrue(phone.services.isEmpty());
    }

    @Test
    public void anEqualVersionShowsNoDialog() {
        // A version equal to the app's own version name brings up no prompt.
        backend.data.getAsJsonObject("upgrade").addProperty("version", AppConfig.VERSION_NAME);
        startApp();
        assertNull(upgradeDialog());
    }
}
