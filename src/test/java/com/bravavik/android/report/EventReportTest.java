package com.bravavik.android.report;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;

import com.ys.peaswalk.StartActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testsupport.AppStart;

/** R4: event reporting — a start from the launcher icon is logged with the backend's event log. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    @Test
    public void launchFromTheIconReportsTheLaunchType() throws Exception {
        StubServer.start();
        configs.Constants.INSTANCE.setTYPE(-1); // a new process has no launch type yet (the JVM runs many tests)
        Application app = RuntimeEnvironment.getApplication();
        // the launcher passes the icon's bounds when the user taps it
        Intent tap = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, StartActivity.class.getName());
        tap.setSourceBounds(new Rect(10, 10, 110, 110));
        Robolectric.buildActivity(StartActivity.class, tap).setup();

        List<Map<String, Object>> events = StubServer.state().events;
        boolean reported = false;
        for (int i = 0; i < 50 && !reported; i++) {
            AppStart.run(100);
            synchronized (StubServer.state()) {
                reported = events.stream().anyMatch(e -> "l".equals(e.get("en")) && "1".equals(e.get("sub_en")));
            }
        }
        assertTrue("launch type event reached the backend", reported);
    }
}
