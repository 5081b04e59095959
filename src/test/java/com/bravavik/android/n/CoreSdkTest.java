package com.bravavik.android.n;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ys.peaswalk.component.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppStart;

/**
 * R2: the SDK modules — once the user agrees the launcher starts them: the core SDK (Umeng; Bugly
 * stays off while its switch is, as the test host keeps it) and, once the udi is registered, Getui.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreSdkTest {

    @Test
    public void theStartBringsUpTheEnabledModules() throws Exception {
        AppStart.mainScreen(MainFragment.class);

        assertTrue(CoreSdk.INSTANCE.isInitialized());
        assertTrue(UmengSdk.INSTANCE.isInitialized());
        assertFalse("a module switched off stays off", BuglySdk.INSTANCE.isInitialized());
        assertTrue("started once the udi is registered", GetuiSdk.INSTANCE.isInitialized());
    }
}
