package com.ys.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;
import wendu.webviewjavascriptbridge.WVJBWebView;

/** Withdraw jobs from the launcher and the main screen's "提现" tab (E1 H5 tab, E2 wallet, E3 refusal, E6 record). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {

    /** The wallet tab the stand-in's menu names "提现" (/module_mine/index). */
    private static Activity wallet() throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        AppStart.click(main.findViewById(com.ys.peaswalk.R.id.rgBottom), "提现");
        AppStart.run(3000);
        return main;
    }

    @Test
    public void walletTabShowsTheServersOptionsAndLoginDays() throws Exception {
        Activity main = wallet();
        List<String> texts = AppStart.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("剩余1次"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("已登录") && t.endsWith("天")));
    }

    @Test
    public void withdrawingMoreThanTheBalanceIsRefused() throws Exception {
        Activity main = wallet();
        AppStart.click(main.getWindow().getDecorView(), "立即提现");
        AppStart.run(300);

        // The balance (0 元) is below the first option (0.3 元): the app's "not enough balance" dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(
                d -> d.isShowing() && AppStart.texts(d.getWindow().getDecorView()).contains("余额不足")));
    }

    @Test
    public void walletOpensTheWithdrawRecord() throws Exception {
        Activity main = wallet();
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
        } finally {
            tabs.set(4, walletTab);
        }
    }
}
