// Stand-in for the device: Robolectric runs the app, and this does the system's part of a phone.
package host;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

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
    private final Set<Thread> waited = new HashSet<>();
    private final PrintStream out;
    /** The last intent that left the app: another app on the phone (a gallery, a crop tool) may answer it. */
    public Intent outside;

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
            waitForWorkers();
            advance(100);
            step();
        }
    }

    /**
     * Runs the main thread's tasks that fall due in the given time. A screen that keeps posting
     * itself (a scroll animation) sees the clock move on a frame for each 50 of its tasks.
     */
    private void advance(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        for (int tasks = 1; tasks <= 5000; tasks++) {
            long next = shadowMainLooper().getNextScheduledTaskTime().toMillis();
            if (shadowMainLooper().isIdle() && (next == 0 || next > end)) break;
            if (tasks % 50 == 0) ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowMainLooper().runOneTask();
        }
        long now = SystemClock.uptimeMillis();
        if (end > now) ShadowSystemClock.advanceBy(Duration.ofMillis(end - now));
    }

    /**
     * The app's clock runs only while its own worker threads (network calls, downloads) are done
     * or have had their turn: a worker gets up to 3 s of real time in all before the clock goes on
     * without it.
     */
    private void waitForWorkers() {
        try {
            Thread.sleep(5);
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!thread.getName().matches("Thread-\\d+") || !waited.add(thread)) continue;
                thread.join(3000);
            }
            waited.retainAll(Thread.getAllStackTraces().keySet());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public void click(int id) {
        View view = top().findViewById(id);
        if (view == null) throw new AssertionError("no view " + id + " on " + top());
        view.performClick();
        advance(0);
        step();
    }

    /** The other app gives its result to the activity that asked for it. */
    public void answer(int resultCode, Intent data) {
        shadowOf(top()).receiveResult(outside, resultCode, data);
        run(100);
    }

    /** Closes every activity, as the system does when the app's process ends. */
    public void close() {
        while (!stack.isEmpty()) {
            requestCodes.remove(stack.size() - 1);
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    public void back() {
        top().onBackPressed();
        run(100);
    }

    /** The user leaves the top screen before the answers it waits for arrive: it finishes and goes at once. */
    public void leave() {
        top().finish();
        step();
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
            outside = intent;
            return top();
        }
        ActivityController<? extends Activity> task = singleTask(component);
        if (task != null) {
            // the one instance of a singleTask activity comes back with the intent; those above it finish
            if (top() == task.get()) task.pause().stop();
            while (top() != task.get()) {
                printScreen(top());
                requestCodes.remove(stack.size() - 1);
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
            return task.newIntent(intent).restart().resume().get();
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

    private ActivityController<? extends Activity> singleTask(ComponentName component) {
        try {
            if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass().getName().equals(component.getClassName())) return controller;
        }
        return null;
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
