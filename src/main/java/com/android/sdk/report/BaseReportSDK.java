package com.android.sdk.report;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The maker's event log: each event (name, sub name, fields) is posted as JSON to the report
 * endpoint. "one" events are single occurrences, "all" events are counted every time, "bh" are
 * the launcher's behaviour events.
 */
public class BaseReportSDK {
    public static String reportUrl = "https://api.example/common/report/event";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void onOneEvent(String en, String subEn, List<String> params) {
        send("one", en, subEn, params);
    }

    public static void onEvent(String en, String subEn, List<String> params) {
        send("all", en, subEn, params);
    }

    public static void onBhOneEvent(String id, List<String> params) {
        send("bh", "bh", id, params);
    }

    private static void send(String kind, String en, String subEn, List<String> params) {
        JSONObject body = new JSONObject();
        try {
            body.put("kind", kind);
            body.put("en", en);
            body.put("sub_en", subEn);
            body.put("params", params == null ? new JSONArray() : new JSONArray(params));
            body.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        Request request = new Request.Builder().url(reportUrl).post(RequestBody.create(JSON, body.toString())).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // events are best effort
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
