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
import androidx.lifecycle.LiveData;
import app.SysNotifyReceiver;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.ys.peaswalk.wxapi.WXPayEntryActivity;
import com.zm.common.BaseApplication;
import com.zm.module.walk.worker.SysNotifyWorkerManager;
import com.zm.sdk_badge.AutoUpdateReceiver;
import com.ys.peaswalk.viewmodule.OppoPushCallback;
import configs.Constants;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;
import testsupport.AppStart;

/** P1, P3, P4, P5 (vendor push id upload, scheduled notifications, their click routing, launcher badge), W2, M1. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setApp(app);
        com.jeremyliao.liveeventbus.utils.AppUtils.init(app);
    }

    private static String entity(String img) {
        return "{\"id\":7,\"show_id\":3,\"ad_type\":3,\"coin\":100,\"background_img\":\"" + img
                + "\",\"h5_url\":\"/app/index\",\"show_start_time\":\"00:00:00\",\"show_end_time\":\"23:59:59\"}";
    }

    @Test
    public void p1_vendorRegIdIsStoredAndUploadedWithTheDevice() {
        Constants.INSTANCE.setUDI("udi-p1");
        new OppoPushCallback().onRegister(0, "oppo-reg-1");
        for (int i = 0; i < 30 && !StubServer.state().devices.containsKey("udi-p1"); i++) AppStart.run(1000);
        assertEquals("oppo-reg-1", StubServer.state().devices.get("udi-p1").get("oppo_cid"));
    }

    @Test
    public void p3_scheduleFromServerThenPostNotificationWithAndWithoutImage() {
        AppStart.run(1000); // lets the app clock pass initWoker's 500 ms guard against repeated calls
        new SysNotifyWorkerManager(app).initWoker();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < 30 && shadowOf(am).getScheduledAlarms().size() < 2; i++) AppStart.run(1000);
        assertEquals("start and end alarm of the server's one notification", 2,
                shadowOf(am).getScheduledAlarms().size());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new SysNotifyReceiver().onReceive(app, new Intent().putExtra("entity", entity("")));
        assertNotNull("keep-alive notification", shadowOf(nm).getNotification(2005));
        nm.cancelAll();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        StubServer.state().uploads.put("notify.png", png.toByteArray());
        new SysNotifyReceiver().onReceive(app, new Intent().putExtra("entity", entity("https://backend.example/uploads/notify.png")));
        AppStart.run(3000);
        assertNotNull("image notification", shadowOf(nm).getNotification(2005));
    }

    @Test
    public void p4_clickReportsAndRoutesIntoTheAppWithRewardParams() {
        int before = StubServer.state().notifyClicks.size();
        new SysNotifyReceiver().onReceive(app, new Intent()
                .putExtra("router_push", "/app/index").putExtra("entity", entity("x")));
        AppStart.run(1000);
        assertEquals(before + 1, StubServer.state().notifyClicks.size());
        assertEquals("/app/index?coin_int=100&adtype_int=3&notify_id_int=7&notify_show_id_int=3",
                SysNotifyReceiver.Companion.getPendingPath());
        assertEquals("com.ys.peaswalk.MainActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void p5_badgeBroadcastCarriesTheCount() {
        new AutoUpdateReceiver().onReceive(app, new Intent().putExtra("BRADGE_NUM", 5)
                .putExtra("BRADGE_ACTIVITY", "com.ys.peaswalk.StartActivity"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", last.getAction());
        assertEquals(5, last.getIntExtra("badge_count", -1));
    }

    @Test
    public void w2_paySuccessIsShownAndTheScreenCloses() {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        a.onResp(resp);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void m1_defaultSearchWordsComeFromServer() throws Exception {
        LiveData<List<String>> words = (LiveData<List<String>>) Class.forName("SearchTextLiveData").getField("INSTANCE").get(null);
        AppStart.run(6000);
        assertEquals(StubServer.state().searchWords, words.getValue());
    }
}
