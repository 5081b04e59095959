package com.ys.peaswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import configs.Constants;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;
import testsupport.AppStart;

/** A2: MainApplication, as Robolectric creates it from the manifest, fetches the start-up config. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @BeforeClass
    public static void backend() {
        StubServer.start();
    }

    @Test
    public void startUpConfigFillsConstants() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        for (int i = 0; i < 50 && Constants.SYH_TIME_LOOPER != 3 * 60 * 1000L; i++) AppStart.run(100);
        assertEquals(5, Constants.VIDEO_PAGE_SUM);
        assertEquals(3 * 60 * 1000L, Constants.SYH_TIME_LOOPER);
        assertTrue(Constants.IN_AD1_CHAPING_SWITCH && Constants.IN_QD1_VIDEO_SWITCH);
    }
}
