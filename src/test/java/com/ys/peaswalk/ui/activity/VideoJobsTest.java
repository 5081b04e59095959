package com.ys.peaswalk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.ys.peaswalk.component.MainFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import stubserver.State;
import stubserver.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppStart;

/** Area C from the app's start: the 剧场 and 视频 tabs of the main screen and the drama screens they open. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private static List<String> texts(Activity a) {
        return AppStart.texts(a.getWindow().getDecorView());
    }

    /** Taps the list item (its container) that shows [text]. */
    private static void tapItem(View root, String text) {
        View v = AppStart.find(root, text);
        assertNotNull("no item shows " + text + ": " + AppStart.texts(root), v);
        ((View) v.getParent()).performClick();
        AppStart.run(200);
    }

    private static DialogFragment shown(FragmentActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", d);
        return d;
    }

    /** The main screen with the 剧场 tab (the first one) showing its drama grid. */
    private static Activity theater() throws Exception {
        // no cloud pop-ups from the backend today (a video tab kept from an earlier test loads them again)
        StubServer.state().strategyDialogs.clear();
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
    public void c1_pullingTheTheaterUpListsTheNextPage() throws Exception {
        Activity main = theater();
        assertFalse(texts(main).contains("Drama 19"));
        View screen = main.getWindow().getDecorView();
        // the tab interstitial over the screen closes itself first
        for (int i = 0; i < 40 && AppStart.find(screen, "GroMore full-screen video pos_in_tab_chaping") != null; i++) AppStart.run(500);
        int[] at = new int[2];
        AppStart.find(screen, "Drama 1").getLocationInWindow(at);
        swipeUp(screen, at[0] + 10, at[1] + 10);
        AppStart.run(1000);
        // The stand-in's second page (dramas 19 to 36) is appended, each drama listed once.
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("Drama 18", "Drama 19", "Drama 36")));
        assertEquals(1, java.util.Collections.frequency(texts(main), "Drama 19"));
    }

    @Test
    public void c2_tappedEpisodePlaysAndALockedOneOutOfOrderIsRefused() throws Exception {
        FragmentActivity detail = openDrama(theater(), "Drama 7");
        View screen = detail.getWindow().getDecorView();
        tapItem(screen, "2");
        assertTrue(texts(detail).toString(), texts(detail).contains("Drama 7\n2/20"));
        tapItem(screen, "9");
        assertEquals("请按顺序解锁剧集", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(detail).contains("Drama 7\n2/20"));
    }

    private final State st = StubServer.state();
    private final List<Map<String, Object>> dialogs = new ArrayList<>(st.strategyDialogs);
    private final List<Map<String, Object>> tabs = new ArrayList<>(st.navTabs);

    @After
    public void restoreServer() {
        st.strategyDialogs.clear();
        st.strategyDialogs.addAll(dialogs);
        st.navTabs.clear();
        st.navTabs.addAll(tabs);
    }

    @Test
    public void c2_unlockAdUnlocksTheLockedEpisode() throws Exception {
        FragmentActivity detail = openDrama(theater(), "Drama 4");
        long end = System.currentTimeMillis() + 40_000;
        while (!texts(detail).toString().contains("(locked)") && System.currentTimeMillis() < end) AppStart.run(1000);
        // The player stops at the first locked episode and the unlock dialog names it.
        String locked = texts(detail).stream().filter(t -> t.endsWith("(locked)")).findFirst().orElseThrow();
        String episode = locked.substring(locked.indexOf('\n') + 1, locked.indexOf('/'));
        assertTrue(Integer.parseInt(episode) > 1);
        DialogFragment unlock = shown(detail, "adUnlock");
        assertTrue(AppStart.texts(unlock.getDialog().getWindow().getDecorView()).contains("Drama 4第" + episode + "集"));
        // Closed, the dialog leaves the player and the locked episode on the screen, under the mask
        // that lies over the player; pulling up on the mask opens the dialog again.
        unlock.getDialog().findViewById(com.ys.peaswalk.R.id.iv_close).performClick();
        AppStart.run(500);
        View screen = detail.getWindow().getDecorView();
        assertTrue(detail.findViewById(com.ys.peaswalk.R.id.flVideo).getHeight() > 0);
        int[] at = new int[2];
        AppStart.find(screen, locked).getLocationInWindow(at);
        assertTrue("locked episode at y " + at[1], at[1] >= 0 && at[1] < screen.getHeight());
        View mask = detail.findViewById(com.ys.peaswalk.R.id.view_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        swipeUp(mask, 100, mask.getHeight() - 10);
        AppStart.run(500);
        unlock = shown(detail, "adUnlock");
        // The user watches the unlock ad; once it closes the backend pays the unlock reward.
        State.User user = st.users.get(st.users.size() - 1);
        int circles = user.count("circle");
        AppStart.click(unlock.getDialog().getWindow().getDecorView(), "确定");
        AppStart.run(1000);
        assertTrue("the unlock ad plays", texts(detail).stream().anyMatch(t -> t.endsWith("pos_in_jjjs_video")));
        for (int i = 0; i < 30 && detail.getSupportFragmentManager().findFragmentByTag("AdReward") == null; i++) AppStart.run(500);
        AppStart.click(shown(detail, "AdReward").getDialog().getWindow().getDecorView(), "确定");
        AppStart.run(1000);
        assertEquals(circles + 1, user.count("circle"));
        assertTrue(texts(detail).toString(), texts(detail).contains(locked.replace(" (locked)", "")));
    }

    @Test
    public void c3_threeRoundsOfWatchingOfferTheCircleReward() throws Exception {
        FragmentActivity detail = openDrama(theater(), "Drama 5");
        AppStart.run(40_500);
        assertTrue(texts(detail).contains("2/3"));
        AppStart.run(20_000);
        // The third 20 s round ends: the backend is asked for the circle reward and its dialog shows.
        AppStart.run(1000);
        State.User user = st.users.get(st.users.size() - 1);
        Map<String, Object> circle = user.pendingCircle;
        assertNotNull(circle);
        DialogFragment reward = shown(detail, "rewardTurnAroundDialog");
        assertTrue(AppStart.texts(reward.requireView()).contains("+" + circle.get("coin")));
        // Taking it all: the video ad plays, and once it closes the backend pays the round.
        int coin = user.coin, circles = user.count("circle");
        AppStart.click(reward.requireView(), "立即领取");
        for (int i = 0; i < 60 && user.count("circle") == circles; i++) AppStart.run(500);
        assertEquals(circles + 1, user.count("circle"));
        assertEquals(coin + (int) circle.get("coin"), user.coin);
    }

    @Test
    public void c4_videoTabPlaysTheDrawFeed() throws Exception {
        Activity main = theater();
        assertTrue(!texts(main).contains("Video 1"));
        AppStart.click(main.getWindow().getDecorView(), "视频");
        AppStart.run(3000);
        assertTrue(texts(main).toString(), texts(main).contains("Video 1"));
        // Every fifth swipe of the feed (backend: sliding_times 5) brings the interstitial.
        for (int i = 1; i <= 5; i++) {
            assertFalse("no interstitial before the fifth swipe", recycleAdShows(main));
            swipeUp((View) AppStart.find(main.getWindow().getDecorView(), "Video " + i).getParent(), 500, 1500);
            AppStart.run(300);
        }
        assertTrue(texts(main).toString(), texts(main).contains("Video 6"));
        assertTrue("the interstitial covers video 6", recycleAdShows(main));
    }

    private static boolean recycleAdShows(Activity a) {
        return texts(a).stream().anyMatch(t -> t.endsWith("pos_in_recycle_chaping"));
    }

    /** The user's upward swipe over [view], from ([x], [y]) in its coordinates. */
    private static void swipeUp(View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y - 1000, 0));
    }

    @Test
    public void c5_fullScreenTabPlaysWithTheRedPacketRounds() throws Exception {
        st.navTabs.add(Map.of("path", "/module_video/tt_fullscreen", "name", "短视频"));
        Activity main = theater();
        AppStart.click(main.getWindow().getDecorView(), "短视频");
        AppStart.run(21_000);
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("Video 1", "1/3")));
    }

    @Test
    public void c6_quizTabPaysTheRedPacketForFiveRightAnswers() throws Exception {
        st.navTabs.add(Map.of("path", "/module_video/tt_answer", "name", "猜剧"));
        FragmentActivity main = (FragmentActivity) theater();
        View screen = main.getWindow().getDecorView();
        AppStart.click(screen, "猜剧");
        AppStart.run(3000);
        shown(main, "TtRewardAnswerTipsDialog"); // the first visit explains the quiz
        State.User user = st.users.get(st.users.size() - 1);
        int coin = user.coin;
        // The stand-in feed's right answer alternates A, B, ...; each answer moves to the next card.
        for (int i = 0; i < 5; i++) AppStart.click(screen, i % 2 == 0 ? "Option A" : "Option B");
        AppStart.run(1000);
        assertEquals(1, user.count("redbag:redbag010"));
        assertEquals(coin + st.redbagCoins.get("redbag010"), user.coin);
        View reward = shown(main, "TtRewardAnswerDialog").getDialog().getWindow().getDecorView();
        assertTrue(AppStart.texts(reward).contains("+" + st.redbagCoins.get("redbag010")));
        AppStart.click(reward, "确定");
        AppStart.run(1000);
        assertTrue("the quiz ad plays", texts(main).stream().anyMatch(t -> t.endsWith("pos_in_cg_video")));
        for (int i = 0; i < 20 && texts(main).stream().anyMatch(t -> t.endsWith("pos_in_cg_video")); i++) AppStart.run(500);
        assertFalse("it closes once played", texts(main).stream().anyMatch(t -> t.endsWith("pos_in_cg_video")));
    }

    @Test
    public void watchedDramasAreListedInTheHistory() throws Exception {
        Activity main = theater();
        FragmentActivity detail = openDrama(main, "Drama 3");
        AppStart.run(2000);
        detail.finish();
        AppStart.run(3000);
        AppStart.click(main.getWindow().getDecorView(), "更多");
        Activity history = AppStart.startNext();
        assertTrue(String.valueOf(history), history instanceof WatchHistoryActivity);
        AppStart.run(500);
        assertTrue(texts(history).toString(), texts(history).contains("Drama 3"));
    }
}
