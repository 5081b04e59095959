package com.ys.peaswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.ys.module.mine.service.MineService;
import com.zm.common.router.KueRouter;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import service.ITaskFragment;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/**
 * G1 partner dashboard, G2 dividend withdraw, G3 + W3 invite poster shared to WeChat. The page is
 * entered by its route on the started MainActivity; the test plays the main page's part of calling
 * refresh() when the partner tab is selected.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    /** Started from the launcher, past the agreement, signed in as a tourist; the partner page on top. */
    private static View partnerPage(double bonus, String weekBonus) throws Exception {
        AppStart.launch();
        if (AppStart.dialog() != null) AppStart.click(AppStart.dialog().getWindow().getDecorView(), "同意");
        AppStart.run(3100);
        AppStart.startNext();
        AppStart.run(500);
        new MineService().initUserTemp();
        State.User me = StubServer.state().user(configs.TokenHelper.INSTANCE.getTokenWithoutBearer(RuntimeEnvironment.getApplication()));
        Assume.assumeTrue("no tourist account on this start (the splash sign-in is not in the build yet)", me != null);
        me.bonusBalance = bonus;
        me.thisWeekBonus = weekBonus;
        Assume.assumeTrue("/module_partner/index is not in the build yet",
                KueRouter.INSTANCE.getFragment("/module_partner/index", Collections.emptyMap()) != null);
        KueRouter.INSTANCE.push("/module_partner/index");
        AppStart.run(300);
        Fragment page = KueRouter.INSTANCE.getCurrentFragment();
        ((ITaskFragment) page).refresh();
        AppStart.run(1500);
        return page.requireView();
    }

    @Test
    public void g1_dashboardShowsThePartnerInfo() throws Exception {
        View page = partnerPage(12.5, "3.00");
        List<String> texts = AppStart.texts(page);
        assertTrue(texts.toString(), texts.contains("12.50元"));
        assertTrue(texts.toString(), texts.contains("3.00元"));
        assertTrue(texts.toString(), texts.contains("未激活"));
        assertTrue(texts.toString(), texts.contains("0/10"));
    }

    @Test
    public void g2_dividendWithdrawIsSentAndClearsTheBalance() throws Exception {
        View page = partnerPage(2.0, "0.00");
        page.findViewById(R.id.btnWithdraw).performClick();
        AppStart.run(1500);
        Map<String, Object> last = StubServer.state().withdrawals.get(StubServer.state().withdrawals.size() - 1);
        assertEquals("partner", last.get("source"));
        assertEquals(200, ((Number) last.get("amount")).intValue());
        assertTrue(AppStart.texts(page).contains("0.00元"));
    }

    @Test
    public void g3_invitePosterIsHandedToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host has the WeChat app installed (the SDK checks its signing certificate).
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature((String) cert.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wx);

        View page = partnerPage(0, "0.00");
        page.findViewById(R.id.btnInviteFriend).performClick();
        AppStart.run(1500);

        Intent toWx = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was handed to WeChat", toWx);
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWx.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        WXImageObject poster = (WXImageObject) req.message.mediaObject;
        assertTrue(poster.imageData.length > 0);
    }
}
