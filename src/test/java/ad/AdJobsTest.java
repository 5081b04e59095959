package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ys.peaswalk.component.MainFragment;
import com.ys.peaswalk.wxapi.WXPayEntryActivity;
import com.zm.common.router.KueRouter;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/**
 * The ad layer from the app's start (AD1: set up with the application, slot config from the backend;
 * AD2: ads shown by the screens): the tab interstitial (NormalAdDialogUtils) and the new-user packet's reward video;
 * on a later start (MyApplication.reportLaunch() != 0) the cold-start ad (AD4) with its creative read out (AD6) and the
 * preload pool (AD3), GroMore's own sources in it too; the ad SDKs started on agreement (AD5) and the ad tip (AD7).
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private FragmentActivity main;
    private State.User user;

    @After
    public void adsBackOn() {
        StubServer.state().adBlack = 0;
    }

    private void startToTheMainScreen() throws Exception {
        String udi = "udi-ads-" + System.nanoTime();
        configs.Constants.INSTANCE.setUDI(udi);
        main = (FragmentActivity) AppStart.mainScreen(MainFragment.class);
        // the user the app's requests act for (Kue keeps the first test's application, and the token in its preferences)
        user = StubServer.state().user(configs.TokenHelper.INSTANCE.getTokenWithoutBearer(com.zm.common.Kue.getKue().getContext()));
        assertNotNull("signed in", user);
    }

    /** The user starts the app again from the icon, the first start's state kept: launcher, loading, main activity. */
    private void startAgain() throws Exception {
        AppStart.launch();
        AppStart.run(3100);
        main = (FragmentActivity) AppStart.startNext();
    }

    private boolean onTheMainScreen() {
        androidx.fragment.app.Fragment top = KueRouter.INSTANCE.getCurrentFragment();
        return top instanceof MainFragment && top.getActivity() == main;
    }

    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) AppStart.run(500);
    }

    /** True while the stand-in's full-screen ad of [slot] (the backend's pos id "pos_" + slot) covers the screen. */
    private boolean adShows(String slot) {
        return AppStart.texts(main.getWindow().getDecorView()).contains("GroMore full-screen video pos_" + slot);
    }

    /** The showing dialog whose texts contain [text], or null. */
    private static Dialog shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppStart.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /** The new-user red packet that waits on the first main screen; its 确定 claims the double after a video. */
    private Dialog newUserPacket() {
        until(() -> shown("确定") != null);
        assertNotNull("the new-user red packet is shown", shown("确定"));
        return shown("确定");
    }

    @Test
    public void tabSwitchShowsTheTabInterstitialUntilItClosesItself() throws Exception {
        startToTheMainScreen();
        until(() -> !adShows("in_tab_chaping"));
        AppStart.click(main.getWindow().getDecorView(), "合伙人");
        AppStart.run(500);
        assertTrue("the tab interstitial covers the screen", adShows("in_tab_chaping"));
        until(() -> !adShows("in_tab_chaping"));
        assertFalse("closed after playing", adShows("in_tab_chaping"));
    }

    @Test
    public void newUserPacketVideoPaysTheDoubleOnceTheAdCloses() throws Exception {
        startToTheMainScreen();
        int before = user.coin;
        AppStart.click(newUserPacket().getWindow().getDecorView(), "确定");
        AppStart.run(1000);
        assertTrue("the reward video plays", adShows("in_xrhb2_video"));
        assertEquals("nothing paid while it plays", 0, user.luckyStatus);
        until(() -> user.coin > before);

        assertFalse(adShows("in_xrhb2_video"));
        assertEquals(1, user.luckyStatus);
        assertEquals(before + 2 * StubServer.state().luckyRedPacketCoins, user.coin);
    }

    @Test
    public void blackConfigSkipsEveryAd() throws Exception {
        StubServer.state().adBlack = 1;
        startToTheMainScreen();
        AppStart.click(newUserPacket().getWindow().getDecorView(), "确定");
        AppStart.click(main.getWindow().getDecorView(), "合伙人");
        AppStart.run(3000);

        assertFalse(adShows("in_xrhb2_video") || adShows("in_tab_chaping"));
        assertEquals("no video, so no double claim", 0, user.luckyStatus);
    }

    @Test
    public void secondStartShowsTheColdStartAdThenTheMainScreen() throws Exception {
        startToTheMainScreen();
        assertFalse("no cold-start ad on the first start", adShows("in_kaiping2"));
        startAgain();
        until(() -> adShows("in_kaiping2"));
        assertTrue("the splash shows the cold-start ad", adShows("in_kaiping2"));
        assertFalse(onTheMainScreen());
        until(() -> onTheMainScreen() && !adShows("in_kaiping2"));
        assertTrue("the main screen once the ad closed itself", onTheMainScreen());
    }

    @Test
    public void secondStartFillsThePoolTheBackendAsksForAndTheTabAdIsTakenFromIt() throws Exception {
        tabAdFromThePool(12);
    }

    @Test
    public void aGroMoreFullVideoSlotIsShownFromThePool() throws Exception {
        tabAdFromThePool(31); // GroMore's full-screen video source
    }

    /** The backend marks the tab interstitial's source (of [adtype]) for preloading; on the next start it is shown from the pool. */
    private void tabAdFromThePool(int adtype) throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> source = (Map<String, Object>) ((List<Map<String, Object>>) StubServer.state().adSlots
                .get("in_tab_chaping").get("scripts")).get(0).get("contentObj");
        source.put("preload", 1);
        source.put("adtype", adtype);
        try {
            startToTheMainScreen();
            startAgain();
            until(() -> onTheMainScreen() && !adShows("in_kaiping2") && !adShows("in_tab_chaping"));
            AppStart.click(main.getWindow().getDecorView(), "合伙人");
            AppStart.run(500);

            assertTrue("the tab interstitial covers the screen", adShows("in_tab_chaping"));
            assertTrue("shown from the preload pool", ShadowLog.getLogsForTag("AdConfigManager").stream()
                    .anyMatch(l -> l.msg.startsWith("report apply_cache in_tab_chaping,")));
        } finally {
            source.remove("preload");
            source.put("adtype", 12);
        }
    }

    @Test
    public void splashAdCreativeIsReadOutWhenItShows() throws Exception {
        startToTheMainScreen();
        startAgain();
        until(() -> adShows("in_kaiping2"));
        // the creative ADMA reads out of the shown ad (through GroMore to the serving network), as the network's reader logs it
        JsonObject creative = ShadowLog.getLogs().stream()
                .filter(l -> l.tag.startsWith("TTAdMaterial") && l.msg.startsWith("INFO = ") && l.msg.contains("pos_in_kaiping2"))
                .map(l -> JsonParser.parseString(l.msg.substring(7)).getAsJsonObject()).findFirst().orElseThrow();
        assertEquals("GroMore full-screen video pos_in_kaiping2", creative.get("t").getAsString());
        assertEquals("https://backend.example/uploads/gm-pos_in_kaiping2.jpg", creative.get("i").getAsString());
    }

    /** AD5: a slot the backend gives to Kuaishou's draw ads (adtype 10) shows its ad once the SDK was started on agreement. */
    @Test
    @SuppressWarnings("unchecked")
    public void aKuaishouDrawSlotShowsTheDrawAdOnceTheSdkIsStarted() throws Exception {
        Map<String, Object> source = (Map<String, Object>) ((List<Map<String, Object>>) StubServer.state().adSlots
                .get("in_xrhb2_video").get("scripts")).get(0).get("contentObj");
        Map<String, Object> kept = new java.util.HashMap<>(source);
        source.put("posid", "5000002");
        source.put("adtype", 10);
        try {
            startToTheMainScreen();
            Dialog packet = newUserPacket();
            AppStart.click(packet.getWindow().getDecorView(), "确定");
            AppStart.run(1000);
            assertTrue(AppStart.texts(packet.getWindow().getDecorView()).toString(),
                    AppStart.texts(packet.getWindow().getDecorView()).contains("KS draw ad 5000002"));
            assertTrue("Pangle started too (its empty app id fails)", ShadowLog.getLogsForTag("AdSDKHelper").stream()
                    .anyMatch(l -> l.msg.startsWith("TTAdSdk aysnc init fail")));
        } finally {
            source.putAll(kept);
        }
    }

    /** AD7: the ad tip shows over an activity of none of the app's own kinds (the WeChat entry), not over the app's screens. */
    @Test
    public void theAdTipShowsOverAForeignActivityOnly() throws Exception {
        startToTheMainScreen();
        assertEquals("not over the app's screens", 0, tipsShown());
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();
        assertEquals(1, tipsShown());
    }

    /** How many times the ad tip was shown (it closes itself once its animation ends). */
    private static long tipsShown() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> AppStart.texts(d.getWindow().getDecorView()).contains("观看完整视频即可获得奖励")).count();
    }
}
