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
        Constants c = Constants.INSTANCE;
        long end = System.currentTimeMillis() + 30_000;
        while (c.getSYH_TIME_LOOPER() != 3 * 60 * 1000L && System.currentTimeMillis() < end) AppStart.run(100);
        assertEquals(20, c.getDRAG_RED_PACKET_TIME());
        assertEquals(3 * 60 * 1000L, c.getSYH_TIME_LOOPER());
        assertTrue(c.getIN_AD1_CHAPING_SWITCH() && c.getIN_QD1_VIDEO_SWITCH());
    }
}
