package com.ys.peaswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.ys.peaswalk.component.MainFragment;
import com.zm.common.BaseFragment;
import com.zm.common.router.KueRouter;
import configs.Constants;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;
import testsupport.AppStart;

/**
 * The core layer under MainApplication as Robolectric creates it from the manifest: A2 start-up
 * config, routing (replace, push, back). R8, the crash guard: com.zm.common.CrashGuardTest.
 */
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

    /** The splash is replaced by the main page; the wallet's record page goes on top; back shows the same main page. */
    @Test
    public void pushedPageGoesOnTopAndBackReturnsToTheSamePage() throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        BaseFragment home = KueRouter.INSTANCE.getCurrentFragment();
        assertEquals("/app/index", home.getTag());
        assertNull("the splash was replaced", fm.findFragmentByTag("/app/splash"));

        AppStart.click(main.findViewById(R.id.rgBottom), "提现");
        AppStart.run(3000);
        AppStart.click(main.getWindow().getDecorView(), "提现记录");
        AppStart.run(300);
        assertEquals("/module_mine/withdraw_record", KueRouter.INSTANCE.getCurrentLocation());
        assertTrue(home.isHidden());

        main.onBackPressed();
        AppStart.run(300);
        assertSame(home, KueRouter.INSTANCE.getCurrentFragment());
        assertTrue(home.isVisible());
        assertNull(fm.findFragmentByTag("/module_mine/withdraw_record"));
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains("提现"));
    }
}
