package com.bravavik.android.q;

import static org.junit.Assert.assertTrue;

import com.ys.peaswalk.StartActivity;
import com.ys.peaswalk.component.MainFragment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.AppStart;

/** R4: page reports — from the agreement on, each activity of the app's task coming up is reported with its name. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void theLauncherComingUpAgainIsReported() throws Exception {
        // A new process has no main task yet (this JVM's earlier tests ran in other tasks).
        java.lang.reflect.Field mainTask = ActivityTracker.class.getDeclaredField("mainTaskId");
        mainTask.setAccessible(true);
        mainTask.setInt(null, -100);
        AppStart.mainScreen(MainFragment.class);
        List<Map<String, Object>> events = StubServer.state().events;
        AppStart.launch(); // the user opens the app again from the home screen

        boolean reported = false;
        for (int i = 0; i < 50 && !reported; i++) {
            AppStart.run(100);
            synchronized (StubServer.state()) {
                reported = events.stream().anyMatch(e -> "otsc".equals(e.get("en")) && "pp_stt".equals(e.get("sub_en"))
                        && String.valueOf(e.get("params")).contains(StartActivity.class.getName()));
            }
        }
        assertTrue("page state event reached the backend", reported);
    }
}
