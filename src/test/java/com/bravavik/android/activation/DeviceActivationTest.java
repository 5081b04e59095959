package com.bravavik.android.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ys.peaswalk.component.MainFragment;
import com.zm.sdk.launcher.infomation.InformationCenter;
import configs.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/**
 * R1: device activation — once the user agrees, the device's udi is registered and the app runs under it;
 * S4: the udi is kept in the device's store (DevicePrefs), where a later start finds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivationTest {

    @Test
    public void theStartRegistersTheUdiTheAppSendsAndDetectionRunsUnderIt() throws Exception {
        AppStart.mainScreen(MainFragment.class);
        State st = StubServer.state();

        String udi = Constants.INSTANCE.getUDI();
        assertEquals("the registered udi: the hash of oaid/uuid + salt", 32, udi.length());
        assertEquals(udi, InformationCenter.Companion.getIdentifierOrEmpty());
        assertEquals(udi, RuntimeEnvironment.getApplication().getSharedPreferences("DEVICE_SP", 0).getString("UNIQUE_DEVICE_ID", ""));
        synchronized (st) {
            assertTrue(st.devices.containsKey(udi));
            assertTrue("detection reported under the udi", st.detectionReports.stream().anyMatch(r -> udi.equals(r.get("imei"))));
        }
    }
}
