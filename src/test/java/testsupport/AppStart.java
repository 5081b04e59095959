package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/**
 * The launcher's part in tests: starts the backend stand-in, starts StartActivity from a launcher
 * intent, and starts the activities the app asks for (Robolectric starts none by itself).
 */
public final class AppStart {
    /** The activities the host started, with the controllers that drive their lifecycle. */
    private static final List<ActivityController<? extends Activity>> hosted = new ArrayList<>();

    private AppStart() {}

    /**
     * StartActivity as the launcher starts it. Tests that start from the launcher are skipped
     * while StartActivity is still on the left-out list.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch() {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName("com.ys.peaswalk.StartActivity");
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("StartActivity is not in the build yet", e);
            return null;
        }
        StubServer.start();
        // The host can't run crash reporting: the real Bugly SDK, started with the core SDK modules
        // once the user agrees, ends the JVM on the next uncaught exception of any thread.
        com.bravavik.android.report.FeatureSwitches.setSwitchB(false);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, type.getName());
        return host(Robolectric.buildActivity(type, intent).setup());
    }

    private static <T extends Activity> ActivityController<T> host(ActivityController<T> started) {
        hosted.add(started);
        return started;
    }

    /**
     * The user goes to the home screen: the host pauses and stops the activities it started for the
     * app that are in front (the launcher's too: the host here leaves finished ones as they were).
     * Returns them, the last one on top.
     */
    public static List<ActivityController<? extends Activity>> home() {
        List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
        for (ActivityController<? extends Activity> c : hosted) {
            Activity a = c.get();
            if (a.getApplication() == RuntimeEnvironment.getApplication() && a instanceof LifecycleOwner
                    && ((LifecycleOwner) a).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                stopped.add(c.pause().stop());
            }
        }
        return stopped;
    }

    /**
     * The whole start as the user goes through it: launcher, agreement (accepted when it is asked),
     * loading, MainActivity, splash, until the main screen's fragment [screen] is on top.
     */
    public static Activity mainScreen(Class<?> screen) throws ClassNotFoundException {
        launch();
        Dialog agreement = dialog();
        if (agreement != null && texts(agreement.getWindow().getDecorView()).contains("同意")) {
            click(agreement.getWindow().getDecorView(), "同意");
        }
        run(3100);
        Activity main = startNext();
        long end = System.currentTimeMillis() + 30_000;
        while (!onTop(screen, main) && System.currentTimeMillis() < end) run(100);
        if (!onTop(screen, main)) {
            throw new AssertionError("main screen not reached: " + texts(main.getWindow().getDecorView()));
        }
        return main;
    }

    private static boolean onTop(Class<?> screen, Activity main) {
        androidx.fragment.app.Fragment top = com.zm.common.router.KueRouter.INSTANCE.getCurrentFragment();
        return screen.isInstance(top) && top.getActivity() == main; // not one left by an earlier test
    }

    /** The system makes [activity] again, as on a rotation: its state saved, a new instance restoring it. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> c : hosted) {
            if (c.get() == activity) {
                c.recreate();
                run(500);
                return c.get();
            }
        }
        throw new AssertionError("not started by the host: " + activity);
    }

    /** Starts the activity the app last asked for, or returns null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return host(Robolectric.buildActivity(type, next).setup()).get();
    }

    /** The view of the router's top page. */
    public static View top() {
        return com.zm.common.router.KueRouter.INSTANCE.getCurrentFragment().requireView();
    }

    /** Lets the main looper and the app's background work run for about [millis] of app time. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Clicks the view showing exactly [text] under [root], once it shows. */
    public static void click(View root, String text) {
        View v = find(root, text);
        for (int i = 0; v == null && i < 100; i++) { // shown once the app's work (e.g. a backend answer) lands
            run(100);
            v = find(root, text);
        }
        if (v == null) throw new AssertionError("no view shows \"" + text + "\": " + texts(root));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts shown under [root], in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The shown view under [v] showing exactly [text], or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
