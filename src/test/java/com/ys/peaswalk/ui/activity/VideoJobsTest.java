package com.ys.peaswalk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.ys.peaswalk.component.MainFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppStart;

/** Area C from the app's start: the 剧场 and 视频 tabs of the main screen and the drama screens they open. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private static List<String> texts(Activity a) {
        return AppStart.texts(a.getWindow().getDecorView());
    }

    /** Taps the list item (its container) that shows [text]. */
    private static void tapItem(View root, String text) {
        View v = find(root, text);
        assertNotNull("no item shows " + text + ": " + AppStart.texts(root), v);
        ((View) v.getParent()).performClick();
        AppStart.run(200);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static DialogFragment shown(FragmentActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", d);
        return d;
    }

    /** The main screen with the 剧场 tab (the first one) showing its drama grid. */
    private static Activity theater() throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        long end = System.currentTimeMillis() + 20_000;
        while (!texts(main).contains("Drama 1") && System.currentTimeMillis() < end) AppStart.run(200);
        return main;
    }

    /** Taps the drama [title] in the theater and starts the detail screen the app asks for. */
    private static FragmentActivity openDrama(Activity main, String title) throws Exception {
        tapItem(main.getWindow().getDecorView(), title);
        Activity next = AppStart.startNext();
        assertTrue("detail opened: " + next, next instanceof TtVideoDetailActivity);
        AppStart.run(500);
        return (FragmentActivity) next;
    }

    @Test
    public void c1_theaterListsDramasAndOpensOne() throws Exception {
        Activity main = theater();
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("Drama 1", "Drama 18", "更多")));
        FragmentActivity detail = openDrama(main, "Drama 2");
        assertTrue(texts(detail).toString(), texts(detail).contains("Drama 2\n1/30"));
    }

    @Test
    public void c2_lockedEpisodeAsksForTheUnlockAd() throws Exception {
        FragmentActivity detail = openDrama(theater(), "Drama 1");
        System.out.println("XX c2 start " + texts(detail) + " dialog=" + (AppStart.dialog() == null ? null : AppStart.texts(AppStart.dialog().getWindow().getDecorView())));
        long end = System.currentTimeMillis() + 40_000;
        while (!texts(detail).toString().contains("(locked)") && System.currentTimeMillis() < end) AppStart.run(1000);
        System.out.println("XX c2 locked " + texts(detail) + " dialog=" + (AppStart.dialog() == null ? null : AppStart.texts(AppStart.dialog().getWindow().getDecorView())));
        System.out.println("XX c2 users " + stubserver.StubServer.state().users.get(stubserver.StubServer.state().users.size() - 1).pendingCircle);
    }

    @Test
    public void c4_videoTabPlaysTheDrawFeed() throws Exception {
        Activity main = theater();
        AppStart.click(main.getWindow().getDecorView(), "视频");
        AppStart.run(3000);
        System.out.println("XX c4 " + texts(main) + " dialog=" + (AppStart.dialog() == null ? null : AppStart.texts(AppStart.dialog().getWindow().getDecorView())));
        AppStart.click(main.getWindow().getDecorView(), "剧场");
        AppStart.run(500);
        AppStart.click(main.getWindow().getDecorView(), "更多");
        Activity next = AppStart.startNext();
        AppStart.run(500);
        System.out.println("XX hist " + next + " " + (next == null ? null : texts(next)));
    }
}
