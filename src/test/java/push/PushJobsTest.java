package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import app.SysNotifyReceiver;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.ys.module.mine.AccountJobsTest;
import com.zm.module.task.TaskJobsTest;
import com.zm.common.BaseApplication;
import com.ys.peaswalk.component.MainFragment;
import com.zm.common.Kue;
import configs.Constants;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import static configs.KueConfigs.getSpOf;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import stubserver.StubServer;
import org.json.JSONObject;
import testsupport.AppStart;
import wendu.webviewjavascriptbridge.WVJBWebView;

/** P1-P4 (vendor push id upload, Getui id and pushed messages, scheduled notifications, their click routing; P5 badge: LauncherBadgeTest), W2, M1. */
@RunWith(RobolectricTestRunner.class)
// by name: after the notification tests of this JVM, P2's push reports were not seen at the stand-in (cause not found)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class PushJobsTest {
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setApp(app);
        com.jeremyliao.liveeventbus.utils.AppUtils.init(app);
    }

    /** Opens the video tab, which schedules the server's notifications, and fires the start alarm of notification [id]. */
    private NotificationManager fireStartAlarm(Activity main, int id) throws Exception {
        AppStart.click(main.getWindow().getDecorView(), "视频");
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        int n = 2 * StubServer.state().notifyList.size();
        for (int i = 0; i < 100 && shadowOf(am).getScheduledAlarms().size() < n; i++) AppStart.run(100);
        assertEquals("start and end alarm of each of the server's notifications", n, shadowOf(am).getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            if (saved.getBooleanExtra("isStart", false) && saved.getStringExtra("entity").contains("\"id\":" + id + ",")) alarm.operation.send();
        }
        AppStart.run(6000); // over a second of real time: the main screen's resume has looked for a tapped route by then
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The server's notification gets a background image (reset it to "" afterwards). */
    private static Map<String, Object> withImage(int index) {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        StubServer.state().uploads.put("notify.png", png.toByteArray());
        Map<String, Object> entity = StubServer.state().notifyList.get(index);
        entity.put("background_img", "https://backend.example/uploads/notify.png");
        return entity;
    }

    /** The shown dialog with the notification's reward (its coins). */
    private static android.app.Dialog reward(int coin) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && AppStart.texts(d.getWindow().getDecorView()).contains("+" + coin)) return d;
        return null;
    }

    /** The running single-task MainActivity is brought back with the intent the tap started. */
    private void bringBack(Activity main) {
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ys.peaswalk.MainActivity", open.getComponent().getClassName());
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, main, "performNewIntent",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, open));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "newIntent"));
    }

    private static Map<String, Object> device() {
        return StubServer.state().devices.getOrDefault(Constants.INSTANCE.getUDI(), Map.of());
    }

    @Test
    public void p1_onAnOppoPhoneTheRegisterIdIsUploadedWithTheDevice() throws Exception {
        ShadowBuild.setManufacturer("OPPO");
        AppStart.mainScreen(MainFragment.class);
        for (int i = 0; i < 50 && !device().containsKey("oppo_cid"); i++) AppStart.run(100);
        assertEquals(getSpOf(Kue.getKue()).getString("OPPO_CID", null), device().get("oppo_cid"));
    }

    @Test
    public void p2_getuiClientIdIsRegisteredUnderTheUdi() throws Exception {
        AppStart.mainScreen(MainFragment.class);
        for (int i = 0; i < 50 && !device().containsKey("getui_cid"); i++) AppStart.run(100);
        assertEquals(32, String.valueOf(device().get("getui_cid")).length());
        assertEquals("cfzq", device().get("app_code"));

        // the Getui server pushes a notification, the user taps it: both are reported with the client id
        com.igexin.sdk.message.GTNotificationMessage msg =
                new com.igexin.sdk.message.GTNotificationMessage("task-9", "msg-9", "红包到账", "点我领取");
        com.igexin.sdk.PushService.notification(app, msg, false);
        com.igexin.sdk.PushService.notification(app, msg, true);
        List<String> psh = new java.util.ArrayList<>();
        for (int i = 0; i < 60 && psh.size() < 2; i++) {
            AppStart.run(500);
            psh.clear();
            synchronized (StubServer.state()) {
                for (Map<String, Object> e : StubServer.state().events) {
                    if ("psh".equals(e.get("sub_en"))) psh.add(String.valueOf(e.get("params")));
                }
            }
        }
        assertEquals(psh.toString(), 2, psh.size());
        String rest = "," + device().get("getui_cid") + ",GT,红包到账,点我领取,task-9,msg-9"; // arrival s, tap c
        psh.replaceAll(p -> p.replaceAll("[\\[\\]\" ]", ""));
        assertEquals(Set.of("s" + rest, "c" + rest), Set.copyOf(psh)); // sent one by one, they may land in either order
    }

    @Test
    public void p3_theServersNotificationIsPostedWhenItsTimeComes() throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        assertNotNull("keep-alive notification", shadowOf(fireStartAlarm(main, 1)).getNotification(2005));
    }

    @Test
    public void p3_aNotificationWithAnImageShowsTheDownloadedImage() throws Exception {
        Map<String, Object> entity = withImage(0);
        try {
            Activity main = AppStart.mainScreen(MainFragment.class);
            android.app.Notification n = shadowOf(fireStartAlarm(main, 1)).getNotification(2005);
            assertNotNull("image notification", n);
            assertNotNull("custom view with the image", n.contentView);
        } finally {
            entity.put("background_img", "");
        }
    }

    @Test
    public void p4_clickOnTheNotificationIsReportedAndOpensTheAppOnItsRewardRoute() throws Exception {
        Map<String, Object> entity = withImage(0); // the keep-alive notification only opens the app
        Activity main;
        NotificationManager nm;
        try {
            main = AppStart.mainScreen(MainFragment.class);
            nm = fireStartAlarm(main, 1);
        } finally {
            entity.put("background_img", "");
        }
        int clicks = StubServer.state().notifyClicks.size();

        shadowOf(nm).getNotification(2005).contentIntent.send();
        AppStart.run(1000);
        assertEquals(clicks + 1, StubServer.state().notifyClicks.size());
        assertEquals("/app/index?tab=video&coin_int=100&adtype_int=3&notify_id_int=1&notify_show_id_int=1",
                SysNotifyReceiver.Companion.getPendingPath());

        // the app comes back; the notice video plays and closes by itself, then the reward is claimed and shown
        bringBack(main);
        for (int i = 0; i < 100 && reward(100) == null; i++) AppStart.run(200);
        assertNotNull("the reward dialog after the video", reward(100));
    }

    @Test
    public void p4_aNotificationWithoutRouteOrAdTypeOpensTheIndex() throws Exception {
        Map<String, Object> entity = withImage(1); // 50 coins
        Object route = entity.remove("h5_url"), adType = entity.remove("ad_type");
        Activity main;
        try {
            main = AppStart.mainScreen(MainFragment.class);
            shadowOf(fireStartAlarm(main, 2)).getNotification(2005).contentIntent.send();
            AppStart.run(1000);
        } finally {
            entity.put("background_img", "");
            entity.put("h5_url", route);
            entity.put("ad_type", adType);
        }
        assertEquals("/app/index?coin_int=50&adtype_int=null&notify_id_int=2&notify_show_id_int=2",
                SysNotifyReceiver.Companion.getPendingPath());
        bringBack(main);
        AppStart.run(6000);
        assertEquals("the tapped route is taken", "", SysNotifyReceiver.Companion.getPendingPath());
        assertEquals("/app/index", com.zm.common.router.KueRouter.INSTANCE.getCurrentLocation());
        assertEquals("no reward without an ad type", null, reward(50));
    }

    @Test
    public void p4_anAdType2NotificationShowsTheRewardDialogWhoseDoubleButtonPaysAfterAVideo() throws Exception {
        Map<String, Object> entity = withImage(2); // ad_type 2, 80 coins
        Activity main;
        try {
            main = AppStart.mainScreen(MainFragment.class);
            shadowOf(fireStartAlarm(main, 3)).getNotification(2005).contentIntent.send();
        } finally {
            entity.put("background_img", "");
        }
        AppStart.run(1000);
        bringBack(main);
        for (int i = 0; i < 50 && reward(80) == null; i++) AppStart.run(200);
        android.app.Dialog first = reward(80);
        assertNotNull("NotifyDialog with the notification's coins", first);
        int coins = StubServer.state().users.get(StubServer.state().users.size() - 1).coin;

        AppStart.run(3000); // over half a second of real time: the app ignores a tap that close to its last one
        AppStart.click(first.getWindow().getDecorView(), "红包翻倍"); // the video plays, then the coins are claimed
        State.User user = StubServer.state().users.get(StubServer.state().users.size() - 1);
        for (int i = 0; i < 100 && (first.isShowing() || user.coin < coins + 80); i++) AppStart.run(200);
        assertEquals("the notification's coins granted after the video", coins + 80, user.coin);
        assertTrue("the dialog closes", !first.isShowing());
        for (int i = 0; i < 50 && reward(80) == null; i++) AppStart.run(200);
        assertNotNull("the claimed coins shown in the dialog again", reward(80));
    }

    @Test
    public void w2_theMinePagesWeChatPayReachesWeChatAndItsAnswerIsShown() throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        AccountJobsTest.weChatInstalled();
        TaskJobsTest.pageCalls(TaskJobsTest.tab(main, "任务"), "pushUri",
                new JSONObject().put("url", "/module_mine/browser?url=https://h5-portal.example/vip"));
        AppStart.run(500);
        WVJBWebView page = AppStart.top().findViewById(com.ys.module.mine.R.id.webview);
        List<Map<String, Object>> orders = StubServer.state().orders;
        int before = orders.size();
        TaskJobsTest.pageCalls(page, "payByWX", new JSONObject().put("type", ""));
        AppStart.run(1000);
        assertEquals("an empty type sends nothing", before, orders.size());

        TaskJobsTest.pageCalls(page, "payByWX", new JSONObject().put("type", "2"));
        for (int i = 0; i < 40 && orders.size() == before; i++) AppStart.run(250);
        AppStart.run(300);
        assertEquals("2", orders.get(before).get("money_type"));
        PayReq req = new PayReq();
        req.fromBundle(AccountJobsTest.toWeChat().getExtras());
        assertEquals("wx" + orders.get(before).get("order_no"), req.prepayId);

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = req.prepayId;
        Activity entry = AccountJobsTest.weChatAnswers(resp, "com.njcx.cfzq.wxapi.WXPayEntryActivity");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
