package com.bravavik.android.core;

import android.text.TextUtils;

import com.bravavik.android.config.PluginConfig;
import com.bravavik.android.model.ResolveResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a broadcast's click data into a result: a JSON object click payload becomes the extras
 * to report; otherwise a non-empty ntk becomes an info item of kind tk. Nothing usable gives null.
 */
public class ActionResolver {
    public static void resolve(PluginConfig config, String tk, String clk, String ntk, Callback callback) {
        ResolveResult result = null;
        if (!TextUtils.isEmpty(clk)) {
            try {
                result = new ResolveResult();
                result.extras = new JSONObject(clk);
            } catch (JSONException e) {
                result = null;
            }
        }
        if (result == null && !TextUtils.isEmpty(ntk)) {
            result = new ResolveResult();
            result.info = new ResolveResult.Info();
            result.info.kind = tk;
            result.info.content = ntk;
        }
        callback.onResult(result);
    }

    public interface Callback {
        void onResult(ResolveResult result);
    }
}
