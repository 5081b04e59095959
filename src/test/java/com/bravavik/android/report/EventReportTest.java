package com.bravavik.android.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

import com.ys.peaswalk.StartActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testsupport.AppStart;

/** R4: event reporting — a start from the launcher icon is logged with the backend's event log; R7: plugin action reports. */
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

    /** R7: a plugin broadcast whose action the plugin config lists is resolved from its extras and reported; another is not. */
    @Test
    public void pluginBroadcastOfAConfiguredActionIsReported() throws Exception {
        AppStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("plugin", Context.MODE_PRIVATE).edit().putString("plugin_config", new JSONObject()
                .put("actions", new JSONArray().put("com.example.plugin.CLICK")).put("tk_key", "tk").put("ssid_key", "ssid")
                .put("stid_key", "stid").put("clk_key", "clk").put("setting_id", "s7").toString()).commit();
        ComponentName receiver = new ComponentName(app, "com.dorvalor.plugin.receiver.ActionReceiver");
        for (String action : new String[] {"com.example.plugin.OTHER", "com.example.plugin.CLICK"}) {
            app.sendBroadcast(new Intent(action).setComponent(receiver).putExtra("tk", action).putExtra("ssid", "{\"id\":\"t1\"}")
                    .putExtra("stid", "{\"s\":\"1\"}").putExtra("clk", "{\"pos\":\"3\"}"));
        }
        List<Map<String, Object>> reports = StubServer.state().pluginReports;
        for (int i = 0; i < 50 && reports.isEmpty(); i++) AppStart.run(100);

        assertEquals(1, reports.size());
        assertEquals("com.example.plugin.CLICK", reports.get(0).get("event_id"));
        assertTrue(String.valueOf(reports.get(0).get("data")), String.valueOf(reports.get(0).get("data")).contains("pos=3")
                && String.valueOf(reports.get(0).get("data")).contains("setting_id=s7"));
    }
}
