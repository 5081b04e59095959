package com.bravavik.android.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.network.RetrofitConfig;
import com.agile.frame.network.NetworkApi;
import com.bravavik.android.common.EnvironmentChecker;
import com.bravavik.android.common.PrivacyChecker;
import com.bravavik.android.device.AppConfig;
import com.bravavik.android.device.DeviceRepository;
import com.zm.sdk.launcher.infomation.InformationCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/** R3: risk detection — the device facts go to the backend and its verdict sets the reward scale. */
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
    public void unmatchedVerdictLowersTheScaleAndFlagsTheEnvironment() {
        State st = StubServer.state();
        st.detectionScale = 0.5;
        st.detectionStatus = 4097;
        st.detectionReason = 3;
        Context context = RuntimeEnvironment.getApplication();
        NetworkApi.Companion.setConfig(RetrofitConfig.instance);
        context.getSharedPreferences("GLOBAL_SP", Context.MODE_PRIVATE).edit()
                .putBoolean(PrivacyChecker.KEY_AGREED, true).apply();
        AppConfig config = new AppConfig();
        config.appId = "cfzq";
        config.salt = "salt";
        config.baseUrl = "https://api.example/";
        config.backupBaseUrl = "https://api.example/";
        config.appKey = "key";
        config.commonMode = true;
        config.secret = "secret";
        DeviceRepository.init(context, config);
        int reports = st.detectionReports.size();

        DetectionModule.INSTANCE.initialize();
        for (int i = 0; i < 100 && InformationCenter.Companion.getInstance().getDetectionValue() != 0.5f; i++) AppStart.run(100);

        assertEquals(reports + 1, st.detectionReports.size());
        assertEquals(0.5f, InformationCenter.Companion.getInstance().getDetectionValue(), 0f);
        assertEquals("unmatched source is kept as type 2", 2, DetectionModule.INSTANCE.getType());
        assertTrue(EnvironmentChecker.INSTANCE.isSuspiciousEnvironment());
        assertEquals(0.5f, EnvironmentChecker.INSTANCE.getScaleFactor(), 0f);
    }
}
