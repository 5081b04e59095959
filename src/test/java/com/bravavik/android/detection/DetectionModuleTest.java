package com.bravavik.android.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravavik.android.common.EnvironmentChecker;
import com.ys.peaswalk.component.MainFragment;
import com.zm.sdk.launcher.infomation.InformationCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/** R3: risk detection — at start the device facts go to the backend and its verdict sets the reward scale. */
@RunWith(RobolectricTestRunner.class)
public class DetectionModuleTest {

    @After
    public void normalVerdict() {
        State st = StubServer.state();
        st.detectionScale = 1.0;
        st.detectionStatus = 4098;
        st.detectionReason = 0;
    }

    @Test
    public void unmatchedVerdictLowersTheScaleAndFlagsTheEnvironment() throws Exception {
        StubServer.start();
        State st = StubServer.state();
        st.detectionScale = 0.5;
        st.detectionStatus = 4097;
        st.detectionReason = 3;

        AppStart.mainScreen(MainFragment.class);
        for (int i = 0; i < 100 && InformationCenter.Companion.getInstance().getDetectionValue() != 0.5f; i++) AppStart.run(100);

        assertEquals(0.5f, InformationCenter.Companion.getInstance().getDetectionValue(), 0f);
        assertTrue(EnvironmentChecker.INSTANCE.isSuspiciousEnvironment());
    }
}
