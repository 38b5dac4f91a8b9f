// The start command's host (see README): starts the stand-in backend, then opens the app's
// launcher activity, or the activity that -Dactivity names with -Dextras, as a phone would.
package host;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mirodex.app.SysApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.SavedData.class)
public class AppStart {
    /** The app as a phone keeps it between starts: -Dsaved=key=value,... are its saved settings (true/false as such). */
    public static class SavedData extends SysApplication {
        @Override
        public void onCreate() {
            SharedPreferences.Editor settings = getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            for (String pair : System.getProperty("saved", "").split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv.length < 2) continue;
                if (kv[1].equals("true") || kv[1].equals("false")) settings.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
                else settings.putString(kv[0], kv[1]);
            }
            settings.commit();
            super.onCreate();
        }
    }

    @Test
    public void start() {
        Backend.start();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mirodex");
        } else {
            intent = new Intent().setClassName("com.mirodex", name.startsWith(".") ? "com.mirodex" + name : name);
        }
        for (String extra : System.getProperty("extras", "").split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length == 2) intent.putExtra(pair[0], pair[1]);
        }
        Phone phone = new Phone(System.out);
        phone.open(intent);
        phone.run(Long.parseLong(System.getProperty("seconds", "10")) * 1000);
        phone.printTop();
    }
}
