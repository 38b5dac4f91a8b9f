package com.mirodex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.Constants;
import com.mirodex.utils.PreferenceUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.Backend;
import host.Phone;

/** Each test starts the app as a new process would, against a fresh stand-in backend. */
public abstract class AppTest {
    protected final Phone phone = new Phone(null);
    protected Backend backend;

    @Before
    public void newProcess() throws Exception {
        backend = Backend.start();
        backend.reset();
        // the statics of the last test's process
        MainActivity.homeFragment = null;
        MainActivity.userFragment = null;
        Field checked = AppDataCache.class.getDeclaredField("versionChecked");
        checked.setAccessible(true);
        checked.set(AppDataCache.getInstance(), false);
    }

    /** Opens the launcher activity; after an earlier start, the app knows its version already. */
    protected void launch(boolean startedBefore) {
        if (startedBefore) PreferenceUtils.put("lastVersion", CommonUtils.getAppVersionName());
        AppDataCache.getInstance().initVersionState();
        phone.open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mirodex"));
        phone.run(1000);
    }

    /** A later start of the app, up to its main screen with the first loads done. */
    protected MainActivity startApp() {
        launch(true);
        phone.run(4000);
        return phone.top(MainActivity.class);
    }

    /** A later start after a password login at an earlier one: MainActivity's auto-login logs in. */
    protected MainActivity startLoggedIn(String name, String password) {
        PreferenceUtils.put(Constants.KEY_LOGIN_STATE, true);
        PreferenceUtils.put("isLogin", true);
        PreferenceUtils.put(Constants.KEY_USERNAME, name);
        PreferenceUtils.put(Constants.KEY_PASSWORD, password);
        return startApp();
    }

    /** wanglei, logged in at an earlier start, runs a past search again from his footprints on the "me" tab (0 锦绣 new houses, 1 万松园 second-hand, 2 光谷 rentals). */
    protected void pastSearch(int row) {
        PreferenceUtils.put("decodeUserId", "10001");
        startLoggedIn("wanglei", "wl123456");
        phone.click(R.id.btnUserCenter);
        phone.run(1500);
        phone.click(R.id.ll_browse);
        phone.run(3500);
        phone.click(R.id.ll_search_history);
        phone.run(3500);
        ListView searches = (ListView) phone.top().findViewById(R.id.lv_follow_content02);
        searches.performItemClick(searches.getChildAt(row), row, 0);
        phone.run(2000);
    }

    protected static boolean shows(Fragment fragment, String text) {
        return fragment.isVisible() && Phone.texts(fragment.getView()).toString().contains(text);
    }

    protected static boolean shows(FragmentManager manager, String text) {
        for (Fragment fragment : manager.getFragments()) {
            if (shows(fragment, text)) return true;
        }
        return false;
    }
}
