package com.bravavik.android.n;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravavik.android.report.FeatureSwitches;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * R2: the SDK modules — CoreSdk pre-inits Umeng, then its init brings up the enabled modules.
 * Crash reporting is switched off here: the real Bugly SDK reports over the network and takes
 * the test JVM down on the next uncaught exception.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreSdkTest {

    @After
    public void switchBack() {
        FeatureSwitches.setSwitchB(true);
    }

    @Test
    public void coreSdkStartsTheEnabledModules() {
        FeatureSwitches.setSwitchB(false);
        CoreSdk.INSTANCE.start();
        assertFalse("the full init waits for execute", UmengSdk.INSTANCE.isInitialized());

        CoreSdk.INSTANCE.execute();

        assertTrue(CoreSdk.INSTANCE.isInitialized());
        assertTrue(UmengSdk.INSTANCE.isInitialized());
        assertFalse("a module switched off stays off", BuglySdk.INSTANCE.isInitialized());
    }
}
