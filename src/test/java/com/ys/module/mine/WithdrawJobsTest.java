package com.ys.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.ys.module.mine.helper.WithdrawRecordHelper;
import com.ys.peaswalk.component.MainFragment;
import com.zm.common.router.KueRouter;
import com.zm.module.task.TaskJobsTest;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;
import wendu.webviewjavascriptbridge.WVJBWebView;

/** Withdraw jobs from the launcher and the main screen's "提现" tab (E1 H5 tab, E2 wallet, E3 application and refusals, E6 record, E7 balance refresh, E8 countdown). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {

    /** The wallet tab the stand-in's menu names "提现" (/module_mine/index), the tourist holding [coins]. */
    private static Activity wallet(int coins) throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        me(main, coins);
        AppStart.click(main.findViewById(com.ys.peaswalk.R.id.rgBottom), "提现");
        AppStart.run(3000);
        return main;
    }

    @Test
    public void walletTabShowsTheServersOptionsAndLoginDays() throws Exception {
        Activity main = wallet(0);
        List<String> texts = AppStart.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("剩余1次"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("已登录") && t.endsWith("天")));
    }

    @Test
    public void withdrawingMoreThanTheBalanceIsRefused() throws Exception {
        Activity main = wallet(0);
        AppStart.click(main.getWindow().getDecorView(), "立即提现");
        AppStart.run(300);

        // The balance (0 元) is below the first option (0.3 元): the app's "not enough balance" dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(
                d -> d.isShowing() && AppStart.texts(d.getWindow().getDecorView()).contains("余额不足")));
        // turned round, the screen shows the same dialog again
        assertTrue(shownOn(AppStart.recreate(main), "余额不足"));
    }

    private static boolean shownOn(Activity screen, String text) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.getOwnerActivity() == screen
                && AppStart.texts(d.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void walletOpensTheWithdrawRecord() throws Exception {
        Activity main = wallet(0);
        AppStart.click(main.getWindow().getDecorView(), "提现记录");
        AppStart.run(300);

        assertEquals("/module_mine/withdraw_record", KueRouter.INSTANCE.getCurrentLocation());
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains("提现记录"));
    }

    @Test
    public void withdrawH5TabAsksATouristForWeChatLogin() throws Exception {
        List<Map<String, Object>> tabs = StubServer.state().navTabs;
        Map<String, Object> walletTab = tabs.set(4, State.map("path", "/module_withdraw/index", "name", "提现"));
        try {
            Activity main = AppStart.mainScreen(MainFragment.class);
            WVJBWebView page = TaskJobsTest.tab(main, "提现");
            TaskJobsTest.pageCalls(page, "withdrawNow", new JSONObject().put("callBack", "onWithdraw"));
            AppStart.run(300);

            Dialog login = AppStart.dialog();
            assertNotNull("login dialog shown", login);
            assertTrue(AppStart.texts(login.getWindow().getDecorView()).contains("微信登录"));
            // turned round, the screen comes back: the old dialog, its page's callback gone, closes, and the page's request asks again
            assertTrue(shownOn(AppStart.recreate(main), "微信登录"));
        } finally {
            tabs.set(4, walletTab);
        }
    }

    /** The tourist's coins on the stand-in (100000 coins = 1 元), set before the wallet reads them. */
    private static void me(Activity main, int coins) {
        StubServer.state().user(configs.TokenHelper.INSTANCE.getTokenWithoutBearer(main)).coin = coins;
    }

    /**
     * The user applies for the chosen option: the application dialog, its confirm, WeChat's login or
     * bind as the app asks for it, until the stand-in has the withdrawal. Returns the dialog's texts.
     */
    private static List<String> applyForCash(Activity main) throws Exception {
        List<Map<String, Object>> sent = StubServer.state().withdrawals;
        int before = sent.size();
        AppStart.click(main.getWindow().getDecorView(), "立即提现");
        AppStart.run(300);
        Dialog apply = AppStart.dialog();
        assertNotNull("application dialog shown", apply);
        List<String> shown = AppStart.texts(apply.getWindow().getDecorView());
        apply.getWindow().getDecorView().findViewById(com.zm.libSettings.R.id.ll_config).performClick();
        AccountJobsTest.weChatAnswers(AccountJobsTest.sentToWeChat(), BaseResp.ErrCode.ERR_OK);
        for (int i = 0; i < 40 && sent.size() == before; i++) AppStart.run(250);
        AppStart.run(500);
        assertEquals(before + 1, sent.size());
        return shown;
    }

    @Test
    public void cashWithdrawalIsAppliedForAfterWeChatLoginAndBind() throws Exception {
        Activity main = wallet(30000); // 0.3 元, the first option (chosen at first)
        AccountJobsTest.weChatInstalled();
        // The tourist signs in with WeChat; the app binds the account for withdrawals and applies.
        List<String> shown = applyForCash(main);
        assertTrue(shown.toString(), shown.contains("现金红包入账+0.3元"));

        List<Map<String, Object>> sent = StubServer.state().withdrawals;
        assertEquals("red_ci", sent.get(sent.size() - 1).get("source"));
        assertEquals(30, ((Number) sent.get(sent.size() - 1).get("amount")).intValue());
        assertEquals("提现申请已提交，请耐心等待", ShadowToast.getTextOfLatestToast());
        List<String> texts = AppStart.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("0.0元") && texts.contains("明日可提"));
    }

    @Test
    public void e6_acceptedWithdrawalsAreListedUnderTheirMonth() throws Exception {
        Map<String, Object> option = StubServer.state().withdrawOptions.get(0);
        option.put("times_per_day", 2);
        Activity main = wallet(60000); // twice the first option (0.3 元)
        AccountJobsTest.weChatInstalled();
        try {
            applyForCash(main);
            applyForCash(main);
        } finally {
            option.put("times_per_day", 1);
        }
        AppStart.click(main.getWindow().getDecorView(), "提现记录");
        AppStart.run(500);

        long now = System.currentTimeMillis();
        List<String> texts = AppStart.texts(AppStart.top());
        int month = texts.indexOf(WithdrawRecordHelper.INSTANCE.formatYearMonth(now));
        assertTrue(texts.toString(), month >= 0);
        List<String> listed = texts.subList(month + 1, texts.size());
        assertTrue(texts.toString(), java.util.Collections.frequency(listed, "+ 0.3") >= 2
                && listed.contains(WithdrawRecordHelper.INSTANCE.formatDate(now)) && !texts.contains("暂无记录"));
    }

    @Test
    public void e8_useTimeCountsDownWhileTheAppIsInFrontAndACashApplicationClearsIt() throws Exception {
        Activity main = wallet(30000);
        List<Long> left = new java.util.ArrayList<>(); // what the mine page's countdown shows
        LiveEventBus.get("update_app_use_time", Long.class).observeForever(left::add);
        AppStart.run(3000);
        assertTrue(left.toString(), left.size() >= 2 && left.get(left.size() - 1) < left.get(0));

        AccountJobsTest.weChatInstalled();
        long before = left.get(left.size() - 1);
        applyForCash(main);
        AppStart.run(1100);
        assertTrue(left.toString(), left.get(left.size() - 1) > before);
    }

    @Test
    public void anOptionAboveTheAppsLevelAsksForMoreVideos() throws Exception {
        Activity main = wallet(100000); // 1 元: enough for the second option, whose level condition is 1
        ((View) AppStart.find(main.getWindow().getDecorView(), "1.0").getParent()).performClick(); // the option's card
        AppStart.click(main.getWindow().getDecorView(), "立即提现");
        AppStart.run(300);

        Dialog tip = AppStart.dialog();
        assertNotNull(tip);
        List<String> texts = AppStart.texts(tip.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("距离提现"));
    }

    @Test
    public void balanceIsReadAgainWhenAPageSaysItChanged() throws Exception {
        Activity main = wallet(0);
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains("0.0元"));
        me(main, 50000); // the page's own reward call credited 0.5 元

        WVJBWebView page = TaskJobsTest.tab(main, "任务");
        TaskJobsTest.pageCalls(page, "updateBalance", new JSONObject().put("balance", "0.5"));
        AppStart.click(main.findViewById(com.ys.peaswalk.R.id.rgBottom), "提现");
        AppStart.run(1000);
        List<String> texts = AppStart.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("0.5元"));
    }
}
