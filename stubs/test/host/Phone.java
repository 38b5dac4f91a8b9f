// Stand-in for the device: Robolectric runs the app, and this does the system's part of a phone.
package host;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Opens activities as the system would (each startActivity, finish, result and startService),
 * runs the main looper in step with the clock while background work goes on, and reads the
 * texts a screen shows. With a PrintStream it prints each screen it leaves and the last one.
 */
public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    private final Set<Activity> printed = new HashSet<>();
    private final PrintStream out;

    public Phone(PrintStream out) {
        this.out = out;
    }

    public Activity open(Intent intent) {
        return start(intent, -1);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public <T extends Activity> T top(Class<T> type) {
        return type.cast(top());
    }

    /** Lets the phone run for the given time on the app's clock, in steps of 100 ms. */
    public void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowMainLooper().idleFor(Duration.ofMillis(100));
            step();
        }
    }

    public void click(int id) {
        View view = top().findViewById(id);
        if (view == null) throw new AssertionError("no view " + id + " on " + top());
        view.performClick();
        shadowMainLooper().idle();
        step();
    }

    public void back() {
        top().onBackPressed();
        run(100);
    }

    private void step() {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Service s = Robolectric.buildService(load(service.getComponent(), Service.class), service).create().startCommand(0, 1).get();
            services.add(s);
            print("service " + s.getClass().getSimpleName() + " started with " + service.getExtras());
        }
        // the system's list of started activities is kept newest first
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while (top() != null && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            started.add(0, next);
        }
        for (ShadowActivity.IntentForResult intent : started) {
            start(intent.intent, intent.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) continue;
            boolean wasTop = i == stack.size() - 1;
            printScreen(activity);
            ShadowActivity shadow = shadowOf(activity);
            ActivityController<? extends Activity> controller = stack.remove(i);
            int requestCode = requestCodes.remove(i);
            if (!activity.isDestroyed()) controller.pause().stop().destroy();
            if (wasTop && !stack.isEmpty()) {
                if (requestCode >= 0) shadowOf(top()).receiveResult(new Intent(activity, activity.getClass()), shadow.getResultCode(), shadow.getResultIntent());
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    private Activity start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            print("leaves the app: " + intent);
            return top();
        }
        if (!stack.isEmpty()) {
            printScreen(top());
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(load(component, Activity.class), intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
        return controller.get();
    }

    private static <T> Class<? extends T> load(ComponentName component, Class<T> type) {
        try {
            return Class.forName(component.getClassName()).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts that the views on screen show, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public String screen() {
        return top().getClass().getSimpleName() + ": " + String.join(" | ", texts(top().getWindow().getDecorView()));
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private void printScreen(Activity activity) {
        if (out != null && activity.getWindow() != null && printed.add(activity)) {
            out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts(activity.getWindow().getDecorView())));
        }
    }

    private void print(String line) {
        if (out != null) out.println("-- " + line);
    }

    public void printTop() {
        if (top() != null) printScreen(top());
    }
}
