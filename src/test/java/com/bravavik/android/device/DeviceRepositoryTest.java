package com.bravavik.android.device;

import testsupport.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.network.RetrofitConfig;
import com.agile.frame.network.NetworkApi;
import com.bravavik.android.common.PrivacyChecker;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selviria.device.model.CreateUdiModel;
import stubserver.StubServer;

/** R1: device activation — the local udi is created and registered with the backend. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRepositoryTest {

    @Test
    public void createUdiRegistersTheLocalUdiWithTheServer() throws Exception {
        StubServer.start();
        Context context = AppStart.agreedDevice();
        String udi = DeviceIdentity.getUniqueDeviceId();
        assertEquals("udi is the hash of oaid/uuid + salt", 32, udi.length());
        assertFalse(CreateUdiModel.isCreateUdiSucc(context));

        CountDownLatch created = new CountDownLatch(1);
        DeviceRepository.createUdi(created::countDown);

        assertTrue("server answered create-udi", created.await(10, TimeUnit.SECONDS));
        assertTrue(CreateUdiModel.isCreateUdiSucc(context));
        assertEquals(udi, DeviceIdentity.getUniqueDeviceId());
        assertTrue(StubServer.state().devices.containsKey(udi));
    }
}
