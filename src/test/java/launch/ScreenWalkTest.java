package launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.ys.peaswalk.R;
import com.zm.common.router.KueRouter;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppStart;

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp: each is reached by touch
 * from the first screen, and each control or text shown on it must have a size, lie on the screen
 * (or in a list or scroll view that brings it there), show its text, and take a touch. Each screen
 * is written to target/walk/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {
    private final List<String> faults = new ArrayList<>();
    private int shot;

    @Test
    public void everyControlWithinThreeTouchesOfTheStartShowsAndTakesATouch() throws Exception {
        Activity start = AppStart.launch().get();
        check(start, "agreement");
        View agreement = AppStart.dialog().getWindow().getDecorView();
        tap(agreement, find(agreement, "不同意"));
        check(start, "disagree");
        agreement = AppStart.dialog().getWindow().getDecorView();
        tap(agreement, find(agreement, "同意"));
        AppStart.run(3100);
        Activity main = AppStart.startNext();
        for (int i = 0; i < 300 && !(KueRouter.INSTANCE.getCurrentFragment() instanceof com.ys.peaswalk.component.MainFragment); i++) {
            AppStart.run(100);
        }
        AppStart.run(3000);
        adsEnd(main);
        check(main, "main");
        View newUser = AppStart.dialog().getWindow().getDecorView(); // the new user's red packet, then the sign-in
        tap(newUser, find(newUser, "取消"));
        AppStart.run(3000);
        adsEnd(main);
        check(main, "sign-in");
        View signIn = AppStart.dialog().getWindow().getDecorView();
        tap(signIn, find(signIn, "签到领取"));
        AppStart.run(1000);
        adsEnd(main);
        check(main, "signed-in");

        View root = main.getWindow().getDecorView();
        View bar = main.findViewById(R.id.rgBottom);
        String[][] steps = {
            {"剧场", "红包"}, {"剧场", "Drama 1", "选集", "收起"}, {"剧场", "更多", "Drama 1"},
            {"视频", "#iv_every_lq"}, {"视频", "#ivBaoxiang"}, {"视频", "#btnYuanbao"}, {"任务", null},
            {"合伙人", "规则"}, {"合伙人", "#ivPersonActive"}, {"合伙人", "本周可得"}, {"合伙人", "活跃天数"}, {"合伙人", "今日活跃度"},
            {"提现", "立即提现"}, {"提现", "提现记录"}, {"提现", "提现说明"},
        };
        for (String[] step : steps) {
            closeDialogs();
            tap(root, find(bar, step[0]));
            AppStart.run(1000);
            adsEnd(main);
            closeDialogs();
            String name = String.join("-", java.util.Arrays.copyOf(step, 2));
            if (step[1] == null) {
                check(main, name);
                continue;
            }
            View page = main.findViewById(R.id.flMain);
            tap(root, step[1].startsWith("#")
                    ? main.findViewById(main.getResources().getIdentifier(step[1].substring(1), "id", main.getPackageName()))
                    : find(page, step[1]));
            AppStart.run(1500);
            adsEnd(main);
            Activity next = AppStart.startNext();
            check(next != null ? next : main, name);
            if (next != null) { // a screen of its own: its own controls, then back to the main screen
                for (int i = 2; i < step.length; i++) {
                    View screen = next.getWindow().getDecorView();
                    closeDialogs();
                    tap(screen, find(screen, step[i]));
                    AppStart.run(1500);
                    check(next, name + "-" + step[i]);
                    AppStart.startNext();
                }
                next.finish();
                for (ActivityController<? extends Activity> c : AppStart.home()) {
                    if (c.get() == main) c.restart().resume();
                }
                AppStart.run(500);
            } else if (!(KueRouter.INSTANCE.getCurrentFragment() instanceof com.ys.peaswalk.component.MainFragment)) {
                main.onBackPressed();
                AppStart.run(500);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The screen of [activity] and the dialogs over it: writes each as a PNG and notes its faults. */
    private void check(Activity activity, String name) throws Exception {
        AppStart.run(300);
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing()) windows.add(d.getWindow().getDecorView());
        }
        for (View root : windows) {
            Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File dir = new File("target/walk");
            dir.mkdirs();
            String screen = String.format("%02d-%s", ++shot, name);
            try (FileOutputStream out = new FileOutputStream(new File(dir, screen + ".png"))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            check(root, root, bmp, screen);
        }
    }

    private void check(View v, View root, Bitmap bmp, String screen) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v != root && shows(v)) {
            Rect r = new Rect();
            String fault = null;
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                fault = "0 px";
            } else if (!v.getGlobalVisibleRect(r) || !(v instanceof ViewGroup) && (r.width() != v.getWidth() || r.height() != v.getHeight())) {
                if (!scrolled(v)) fault = "off the screen"; // a group may overhang where it shows nothing: its views are checked
            } else if (v instanceof TextView && ((TextView) v).getText().length() > 0 && plain(bmp, r)) {
                fault = "text not seen";
            } else if (v.isClickable() && !holdsControls(v) && !reaches(root, v, r)) {
                fault = "touch does not reach it";
            }
            if (fault != null) {
                faults.add(screen + ": " + v.getClass().getSimpleName() + " " + (v.getId() != View.NO_ID
                        ? v.getResources().getResourceEntryName(v.getId()) : "") + " " + (v instanceof TextView
                        ? "'" + ((TextView) v).getText() + "' " : "") + v.getWidth() + "x" + v.getHeight() + " seen " + r + ": " + fault);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(((ViewGroup) v).getChildAt(i), root, bmp, screen);
        }
    }

    /** A control, a text, a picture, or a group holding one. */
    private static boolean shows(View v) {
        if (v.isClickable()) return true;
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0;
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                if (c.getVisibility() == View.VISIBLE && shows(c)) return true;
            }
        }
        return false;
    }

    private static boolean holdsControls(View v) {
        if (!(v instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c.isClickable() || holdsControls(c)) return true;
        }
        return false;
    }

    /** True when a list or scroll view holds [v], so the user can bring it onto the screen. */
    private static boolean scrolled(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View q = (View) p;
            if (q instanceof androidx.core.widget.NestedScrollView || q instanceof android.widget.ScrollView
                    || q instanceof androidx.recyclerview.widget.RecyclerView || q.canScrollVertically(1) || q.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    /** True when the drawn screen shows one colour only where [r] lies: its text is covered or in its background's colour. */
    private static boolean plain(Bitmap bmp, Rect r) {
        int first = bmp.getPixel(Math.max(0, r.left), Math.max(0, r.top));
        for (int y = Math.max(0, r.top); y < Math.min(bmp.getHeight(), r.bottom); y += 2) {
            for (int x = Math.max(0, r.left); x < Math.min(bmp.getWidth(), r.right); x += 2) {
                if (bmp.getPixel(x, y) != first) return false;
            }
        }
        return true;
    }

    /** True when a touch on the middle or near a corner of [r] reaches [target] (pressed, then cancelled: nothing is clicked). */
    private static boolean reaches(View root, View target, Rect r) {
        float[][] at = {{r.exactCenterX(), r.exactCenterY()}, {r.left + 4, r.top + 4}, {r.right - 4, r.top + 4},
                {r.left + 4, r.bottom - 4}, {r.right - 4, r.bottom - 4}};
        for (float[] p : at) {
            if (touch(root, target, p[0], p[1], MotionEvent.ACTION_CANCEL)) return true;
        }
        return false;
    }

    /** Touches [root]'s window at (x, y), down then [end]; true when [target] gets the touch. */
    private static boolean touch(View root, View target, float x, float y, int end) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            View.OnTouchListener was = null;
            if (info.get(target) != null) {
                Field listener = info.get(target).getClass().getDeclaredField("mOnTouchListener");
                listener.setAccessible(true);
                was = (View.OnTouchListener) listener.get(info.get(target));
            }
            boolean[] hit = {false};
            View.OnTouchListener old = was;
            target.setOnTouchListener((v, e) -> {
                hit[0] |= e.getActionMasked() == MotionEvent.ACTION_DOWN;
                return old != null && old.onTouch(v, e);
            });
            int[] o = new int[2];
            root.getLocationOnScreen(o);
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - o[0], y - o[1], 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, end, x - o[0], y - o[1], 0));
            target.setOnTouchListener(was);
            return hit[0];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The user scrolls [v] onto the screen and taps its middle; a tap that does not reach it is a fault. */
    private void tap(View root, View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        AppStart.run(100);
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || !touch(root, v, r.exactCenterX(), r.exactCenterY(), MotionEvent.ACTION_UP)) {
            faults.add("a tap does not reach " + v);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, String text) {
        View v = AppStart.find(root, text);
        for (int i = 0; v == null && i < 50; i++) {
            AppStart.run(100);
            v = AppStart.find(root, text);
        }
        if (v == null) throw new AssertionError("no \"" + text + "\" among " + AppStart.texts(root));
        return v;
    }

    /** Lets a stand-in full-screen ad (a labelled block over the activity's content) play to its end. */
    private static void adsEnd(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = 0; i < 150 && content.getChildAt(content.getChildCount() - 1).getContentDescription() != null; i++) {
            AppStart.run(100);
        }
    }

    private static void closeDialogs() {
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing()) d.dismiss();
        }
        AppStart.run(200);
    }
}
