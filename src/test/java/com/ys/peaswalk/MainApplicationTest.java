package com.ys.peaswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.ys.module.mine.component.WithdrawRecordFragment;
import com.ys.peaswalk.component.MainFragment;
import com.zm.common.router.KueRouter;
import configs.Constants;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;
import testsupport.AppStart;

/** The core layer from the app's start: A2 start-up config (MainApplication as Robolectric creates it), routing. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @BeforeClass
    public static void backend() {
        StubServer.start();
    }

    @Test
    public void startUpConfigFillsConstants() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        Constants c = Constants.INSTANCE;
        long end = System.currentTimeMillis() + 30_000;
        while (c.getSYH_TIME_LOOPER() != 3 * 60 * 1000L && System.currentTimeMillis() < end) AppStart.run(100);
        assertEquals(20, c.getDRAG_RED_PACKET_TIME());
        assertEquals(3 * 60 * 1000L, c.getSYH_TIME_LOOPER());
        assertTrue(c.getIN_AD1_CHAPING_SWITCH() && c.getIN_QD1_VIDEO_SWITCH());
    }

    /** Routing: a page the app pushes shows over the main screen, and the back key pops it. */
    @Test
    public void pushedPageShowsOnTopAndBackPopsIt() throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        View root = main.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 20_000;
        while (!AppStart.texts(root).contains("提现") && System.currentTimeMillis() < end) AppStart.run(100);
        AppStart.click(root, "提现"); // the withdraw tab
        AppStart.click(root, "提现记录"); // pushes /module_mine/withdraw_record
        AppStart.run(300);
        assertTrue(KueRouter.INSTANCE.getCurrentFragment() instanceof WithdrawRecordFragment);
        assertEquals("/module_mine/withdraw_record", KueRouter.INSTANCE.getCurrentLocation());

        main.onBackPressed();
        AppStart.run(300);
        assertTrue(KueRouter.INSTANCE.getCurrentFragment() instanceof MainFragment);
        assertTrue(KueRouter.INSTANCE.getCurrentFragment().isVisible());
        assertFalse(main.isFinishing());
    }
}
