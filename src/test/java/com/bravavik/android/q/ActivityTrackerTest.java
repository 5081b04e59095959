package com.bravavik.android.q;

import static org.junit.Assert.assertTrue;

import com.ys.peaswalk.MainActivity;
import com.ys.peaswalk.component.MainFragment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.AppStart;

/** R4: page reports — from the agreement on, each activity coming up is reported with its name. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void theMainActivityComingUpIsReported() throws Exception {
        AppStart.mainScreen(MainFragment.class);
        List<Map<String, Object>> events = StubServer.state().events;

        boolean reported = false;
        for (int i = 0; i < 50 && !reported; i++) {
            AppStart.run(100);
            synchronized (StubServer.state()) {
                reported = events.stream().anyMatch(e -> "otsc".equals(e.get("en")) && "pp_stt".equals(e.get("sub_en"))
                        && String.valueOf(e.get("params")).contains(MainActivity.class.getName()));
            }
        }
        assertTrue("page state event reached the backend: " + events, reported);
    }
}
