package com.bravavik.android.report;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends plugin action reports {event_id, task, data} to the backend. Called on a worker thread,
 * so the request runs synchronously.
 */
public class ReportManager {
    public static String reportUrl = "https://api.example/common/plugin/report";
    private static final ReportManager INSTANCE = new ReportManager();
    private final OkHttpClient client = new OkHttpClient();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(String eventId, JSONObject task, JSONObject data) {
        try {
            JSONObject body = new JSONObject();
            body.put("event_id", eventId);
            body.put("task", task);
            body.put("data", data);
            Request request = new Request.Builder().url(reportUrl)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
            try (Response ignored = client.newCall(request).execute()) {
                // the reply carries nothing the plugin uses
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
}
