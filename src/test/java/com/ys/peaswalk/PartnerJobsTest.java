package com.ys.peaswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.ys.peaswalk.component.MainFragment;
import com.ys.peaswalk.component.PartnerFragment;
import com.zm.common.router.KueRouter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/** G1 partner dashboard, G2 dividend withdraw, G3 + W3 invite poster shared to WeChat, G4 pop-ups and H5 sub-pages: from the 合伙人 tab. */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    /** The app started as the user starts it, the tourist's partner figures set, the 合伙人 tab tapped. */
    private static View partnerTab(double bonus, String weekBonus) throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        State.User me = StubServer.state().user(configs.TokenHelper.INSTANCE.getTokenWithoutBearer(main));
        assertNotNull("signed in as a tourist", me);
        me.bonusBalance = bonus;
        me.thisWeekBonus = weekBonus;
        AppStart.click(main.getWindow().getDecorView(), "合伙人");
        MainFragment home = (MainFragment) KueRouter.INSTANCE.getCurrentFragment();
        View page = home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PartnerFragment).findFirst().orElseThrow(AssertionError::new).requireView();
        // both answers shown, in either order: the partner info (its days) and the dividend prediction (its update time)
        for (int i = 0; i < 40 && !(AppStart.texts(page).stream().anyMatch(t -> t.endsWith("天"))
                && AppStart.texts(page).stream().anyMatch(t -> t.startsWith("上次数据更新时间"))); i++) AppStart.run(250);
        return page;
    }

    @Test
    public void g1_dashboardShowsThePartnerInfo() throws Exception {
        List<String> texts = AppStart.texts(partnerTab(12.5, "3.00"));
        assertTrue(texts.toString(), texts.contains("12.50元"));
        assertTrue(texts.toString(), texts.contains("3.00元"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("上次数据更新时间")));
    }

    @Test
    public void g2_dividendWithdrawIsSentAndClearsTheBalance() throws Exception {
        View page = partnerTab(2.0, "0.00");
        page.findViewById(R.id.btnWithdraw).performClick();
        List<java.util.Map<String, Object>> sent = StubServer.state().withdrawals;
        for (int i = 0; i < 40 && sent.isEmpty(); i++) AppStart.run(250);
        AppStart.run(300);
        assertEquals(1, sent.size());
        assertEquals("partner", sent.get(0).get("source"));
        assertEquals(200, ((Number) sent.get(0).get("amount")).intValue());
        assertTrue(AppStart.texts(page).contains("0.00元"));

        // 1.13 * 100 is 112.99999999999999 in double: still sent as 113 fen
        partnerTab(1.13, "0.00").findViewById(R.id.btnWithdraw).performClick();
        for (int i = 0; i < 40 && sent.size() < 2; i++) AppStart.run(250);
        assertEquals(113, ((Number) sent.get(1).get("amount")).intValue());
    }

    @Test
    public void g3_invitePosterIsHandedToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.ys.module.mine.AccountJobsTest.weChatInstalled();

        View page = partnerTab(0, "0.00");
        while (shadowOf(app).getNextStartedActivity() != null) { } // what the start opened
        page.findViewById(R.id.btnInviteFriend).performClick();
        for (int i = 0; i < 40 && shadowOf(app).peekNextStartedActivity() == null; i++) AppStart.run(250);

        Intent toWx = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was handed to WeChat", toWx);
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWx.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        WXImageObject poster = (WXImageObject) req.message.mediaObject;
        assertTrue(poster.imageData.length > 0);
    }

    @Test
    public void g4_levelPopUpAndFriendsSubPage() throws Exception {
        View page = partnerTab(0, "0.00");
        android.widget.TextView levelName = page.findViewById(R.id.tvLevelNumb);
        levelName.performClick();
        AppStart.run(300);
        android.app.Dialog level = AppStart.dialog();
        assertNotNull("level pop-up shown", level);
        List<String> texts = AppStart.texts(level.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("我的等级") && texts.contains(levelName.getText().toString()));
        level.dismiss();

        page.findViewById(R.id.tvMyFriend).performClick();
        AppStart.run(300);
        assertEquals("/module_task/page", KueRouter.INSTANCE.getCurrentLocation());
        assertEquals("https://h5.partner.example/myFriends",
                KueRouter.INSTANCE.getCurrentFragment().requireArguments().getString("url"));
    }
}
