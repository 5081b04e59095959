package com.bravavik.android.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.network.RetrofitConfig;
import com.agile.frame.network.NetworkApi;
import com.bravavik.android.common.PrivacyChecker;
import com.bravavik.android.device.AppConfig;
import com.bravavik.android.device.DeviceRepository;
import com.zm.sdk.launcher.infomation.InformationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/** R1: device activation — the udi is registered, and the new udi sets off the device's detection. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivationTest {

    @Test
    public void createdUdiIsRegisteredAndDetectionRunsUnderIt() {
        State st = StubServer.state();
        Context context = AppStart.agreedDevice();
        assertEquals("not registered yet", "", InformationCenter.Companion.getIdentifierOrEmpty());
        int reports = st.detectionReports.size();

        DeviceActivation.Actions.createUdi();
        for (int i = 0; i < 100 && st.detectionReports.size() == reports; i++) AppStart.run(100);

        String udi = InformationCenter.Companion.getIdentifierOrEmpty();
        assertEquals(32, udi.length());
        assertTrue(st.devices.containsKey(udi));
        synchronized (st) {
            assertEquals("detection ran for the new udi", udi, st.detectionReports.get(reports).get("imei"));
        }
    }
}
