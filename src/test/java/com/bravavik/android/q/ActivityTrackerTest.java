package com.bravavik.android.q;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ys.peaswalk.StartActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testsupport.AppStart;

/** R4: page reports — the launcher's activity coming up is reported with its name. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @After
    public void unregister() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
    }

    @Test
    public void startOfTheLauncherActivityIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        List<Map<String, Object>> events = StubServer.state().events;

        AppStart.launch();

        boolean reported = false;
        for (int i = 0; i < 50 && !reported; i++) {
            AppStart.run(100);
            synchronized (StubServer.state()) {
                reported = events.stream().anyMatch(e -> "otsc".equals(e.get("en")) && "pp_stt".equals(e.get("sub_en"))
                        && String.valueOf(e.get("params")).contains(StartActivity.class.getName()));
            }
        }
        assertTrue("page state event reached the backend: " + events, reported);
    }
}
