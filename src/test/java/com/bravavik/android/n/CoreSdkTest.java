package com.bravavik.android.n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.crashreport.CrashReport;
import com.zm.sdk.launcher.infomation.InformationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R2: the SDK modules — CoreSdk pre-inits Umeng, then its init brings up Bugly and Umeng. */
@RunWith(RobolectricTestRunner.class)
public class CoreSdkTest {

    @Test
    public void coreSdkStartsBuglyAndUmeng() {
        CoreSdk.INSTANCE.start();
        assertFalse("crash reporting waits for the full init", BuglySdk.INSTANCE.isInitialized());

        CoreSdk.INSTANCE.execute();

        assertTrue(BuglySdk.INSTANCE.isInitialized());
        assertTrue(UmengSdk.INSTANCE.isInitialized());
        // a release build reports crashes under the udi and oaid
        String user = InformationCenter.Companion.getInstance().getIdentifierOrEmpty() + "_"
                + InformationCenter.Companion.getInstance().getOaid();
        assertEquals(user, CrashReport.getUserId());
    }
}
