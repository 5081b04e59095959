package component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.ys.peaswalk.component.MainFragment;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/**
 * The dialogs of the main screen as the user meets them after the start: the new-user red packet
 * (H1) and the sign-in it leads to (H2), the treasure box on the top strip (H3), the circle red
 * packet of the 视频 tab (H4), the cloud pop-ups the 视频 tab loads (H9), the blessing packet (H8).
 */
@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {
    private FragmentActivity main;
    private State.User user;

    /**
     * Each test starts the app as a new install would, but the JVM keeps the app's singletons (the
     * "main" dialog queue of an earlier main screen that was never destroyed: a second start() stops
     * it) and the device id is the same in every test: the stand-in forgets the earlier tourists' device.
     */
    public static void freshProcess() {
        for (State.User u : StubServer.state().users) u.udi = "earlier-test-" + u.id;
        com.zm.common.util.DialogPoolManager.INSTANCE.destroy("main");
    }

    @Before
    public void startToTheMainScreen() throws Exception {
        freshProcess();
        main = (FragmentActivity) AppStart.mainScreen(MainFragment.class);
        String token = configs.TokenHelper.INSTANCE.getTokenWithoutBearer(main.getApplication());
        user = StubServer.state().byToken.get(token);
        assertNotNull("signed in as a tourist of the stand-in", user);
    }

    /** Runs the main looper until [done] holds (the stand-in answers on OkHttp's threads), at most ~60 s of app time. */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) AppStart.run(500);
        AppStart.run(500);
    }

    /** Runs [steps] with only the stand-in's cloud pop-ups of [type], then puts them all back. */
    static void withCloudPopUpsOfType(int type, Runnable steps) {
        java.util.List<java.util.Map<String, Object>> cloud = new java.util.ArrayList<>(StubServer.state().strategyDialogs);
        StubServer.state().strategyDialogs.removeIf(d -> (Integer) d.get("dialog_type") != type);
        try {
            steps.run();
        } finally {
            StubServer.state().strategyDialogs.clear();
            StubServer.state().strategyDialogs.addAll(cloud);
        }
    }

    /** The showing dialog whose texts contain [text], or null. */
    static Dialog shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppStart.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /** The tags of the dialogs the screen shows from now on, however briefly. */
    private java.util.Set<String> shownFromNow() {
        return shownFromNow(main);
    }

    static java.util.Set<String> shownFromNow(FragmentActivity screen) {
        java.util.Set<String> tags = new java.util.HashSet<>();
        screen.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentStarted(androidx.fragment.app.FragmentManager fm, Fragment f) {
                        tags.add(f.getTag());
                    }
                }, false);
        return tags;
    }

    private Fragment top(String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() ? f : null;
    }

    /** The new-user packet waits on the first main screen; the plain claim pays it once, then the sign-in follows. */
    private void claimTheNewUserPacket() {
        until(() -> shown("确定") != null);
        assertNotNull("the new-user red packet is shown", shown("确定"));
        AppStart.click(shown("确定").getWindow().getDecorView(), "取消");
        until(() -> top("showSignInDialog") != null);
    }

    @Test
    public void newUserPacketIsPaidAndTheSignInFollows() {
        int before = user.coin;
        claimTheNewUserPacket();
        assertEquals(1, user.luckyStatus);
        assertEquals(before + StubServer.state().luckyRedPacketCoins, user.coin);
        assertNotNull("the sign-in dialog follows the packet", shown("签到领取"));
    }

    @Test
    public void signInPaysTheFirstDayAndShowsTheResult() {
        claimTheNewUserPacket();
        int before = user.coin;
        top("showSignInDialog").requireView().findViewById(com.zm.libSettings.R.id.tv_result_nomal).performClick();
        until(() -> top("SignResultV2Dailog") != null);

        assertEquals(1, user.signInDays);
        assertEquals(StubServer.state().today().toString(), user.lastSignDate);
        assertEquals(before + StubServer.state().signInCoins[0], user.coin);
        assertTrue("the sign-in dialog is gone", top("showSignInDialog") == null);
        // turned round, the screen shows the same result again
        String money = ((android.widget.TextView) top("SignResultV2Dailog").requireView().findViewById(com.zm.libSettings.R.id.tv_money)).getText().toString();
        AppStart.recreate(main);
        assertNotNull(shown(money));
    }

    @Test
    public void treasureBoxOnTheTopStripOpensAfterItsVideo() {
        int before = user.coin;
        main.findViewById(com.ys.peaswalk.R.id.ivBaoxiang).performClick();
        until(() -> top("yuanbaoDialog") != null);
        assertNotNull("the box dialog is queued and shown", top("yuanbaoDialog"));
        java.util.Set<String> shown = shownFromNow();
        top("yuanbaoDialog").requireView().findViewById(com.ys.peaswalk.R.id.btnYuanbao).performClick();
        // the stand-in video ad plays and closes by itself
        until(() -> shown.contains("receivedYuanbaoDialog"));

        assertEquals(Integer.valueOf(1), user.today.get("box"));
        assertTrue(user.coin > before);
        assertTrue("the received dialog shows", shown.contains("receivedYuanbaoDialog"));
    }

    @Test
    public void videoTabLoadsTheCloudPopUpsAndPaysTheCoinOne() {
        // the coin pop-up alone: the video one's pay, if it came first, would queue ahead of it
        withCloudPopUpsOfType(1, () -> {
            AppStart.click(main.getWindow().getDecorView(), "视频");
            until(() -> user.dialogsClaimed.contains(1) && shown("+500") != null);
        });
        assertTrue(user.dialogsClaimed.contains(1));
        assertNotNull("the exchange dialog shows the coins", shown("+500"));
    }

    @Test
    public void circleRedPacketOfTheVideoTabPaysAfterOneTurn() {
        // no cloud pop-ups this time: they cover the packet
        java.util.List<java.util.Map<String, Object>> cloud = new java.util.ArrayList<>(StubServer.state().strategyDialogs);
        StubServer.state().strategyDialogs.clear();
        try {
            AppStart.click(main.getWindow().getDecorView(), "视频");
            until(() -> top("rewardTurnAroundDialog") != null);
        } finally {
            StubServer.state().strategyDialogs.addAll(cloud);
        }
        assertNotNull("one turn of the circle shows the reward", top("rewardTurnAroundDialog"));
        int before = user.coin;
        top("rewardTurnAroundDialog").requireView().findViewById(com.zm.libSettings.R.id.tvCountTip).performClick(); // without the video
        until(() -> user.today.containsKey("circle"));

        assertEquals(Integer.valueOf(1), user.today.get("circle"));
        assertTrue(user.coin > before);
    }

    public static class PlainDialog extends androidx.fragment.app.DialogFragment {
        @Override
        public android.view.View onCreateView(android.view.LayoutInflater i, android.view.ViewGroup c, android.os.Bundle b) {
            return new android.view.View(requireContext());
        }
    }

    @Test
    public void mainQueueShowsTheHigherPriorityFirstAndOneAtATime() {
        com.zm.common.util.DialogPool pool = com.zm.common.util.DialogPoolManager.INSTANCE.create("main"); // started by the main screen
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (String tag : new String[]{"low", "high"}) {
            com.zm.common.util.DialogPool.PriorityDialog d = new com.zm.common.util.DialogPool.PriorityDialog(new PlainDialog(), tag,
                    main.getSupportFragmentManager(), tag.equals("high") ? 1 : 0, new com.zm.common.util.DialogPoolPriorityDialogClosure());
            d.setDialogShowCallback(() -> { shown.add(tag); return kotlin.Unit.INSTANCE; });
            pool.put(d);
        }
        AppStart.run(1500);
        assertEquals(java.util.List.of("high"), shown);
        ((PlainDialog) top("high")).dismissAllowingStateLoss();
        AppStart.run(2500);
        assertEquals(java.util.List.of("high", "low"), shown);
    }

    @Test
    public void blessingPacketIsReceivedOnceAndTheResultShown() {
        BlessingDialog dialog = BlessingDialog.Companion.newInstance(); // no screen opens it (H8)
        dialog.show(main.getSupportFragmentManager(), BlessingDialog.TAG);
        AppStart.run(300);

        dialog.requireView().findViewById(com.zm.libSettings.R.id.iv_blessing_ground).performClick();
        until(() -> top("BlessingResultDialog") != null);

        assertEquals(1, user.luckyStatus);
        assertNotNull(top("BlessingResultDialog"));
    }
}
