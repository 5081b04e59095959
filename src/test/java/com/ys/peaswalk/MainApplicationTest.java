package com.ys.peaswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import configs.Constants;
import java.util.Map;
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
        Map<String, Object> config = StubServer.state().videoConfig;
        long looper = ((Number) config.get("not_arrived_index_page_popup_ad_time")).intValue() * 60 * 1000L;
        for (int i = 0; i < 50 && Constants.INSTANCE.getSYH_TIME_LOOPER() != looper; i++) AppStart.run(100);
        assertEquals(config.get("circle_interval"), Constants.INSTANCE.getDRAG_RED_PACKET_TIME());
        assertEquals(looper, Constants.INSTANCE.getSYH_TIME_LOOPER());
        assertTrue(Constants.INSTANCE.getIN_AD1_CHAPING_SWITCH() && Constants.INSTANCE.getIN_QD1_VIDEO_SWITCH());
    }
}
