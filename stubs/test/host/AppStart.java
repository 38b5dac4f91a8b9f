// The start command's host (see README): starts the stand-in backend, then opens the app's
// launcher activity, or the activity that -Dactivity names with -Dextras, as a phone would.
package host;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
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
