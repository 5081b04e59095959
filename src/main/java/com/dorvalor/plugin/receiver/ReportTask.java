package com.dorvalor.plugin.receiver;

import android.text.TextUtils;

import com.bravavik.android.core.EncodeUtils;
import com.bravavik.android.model.ResolveResult;
import com.bravavik.android.report.ReportManager;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Builds the report body from the callback's data JSON and the resolve result, then passes it to
 * ReportManager.
 */
public final class ReportTask implements Runnable {
    public final ReceiverCallback callback;
    public final ResolveResult response;

    public ReportTask(ReceiverCallback callback, ResolveResult response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // If data is null or not a JSON object, this throws and the report is skipped.
            JSONObject dataObject = new JSONObject(callback.data);
            // Extras take precedence over info. All extra values are copied as strings, and
            // setting_id is added after them, so it overrides any extra key with that name.
            if (response != null && response.extras != null) {
                JSONObject exclusive = response.extras;
                Iterator<String> it = exclusive.keys();
                while (it.hasNext()) {
                    String name = it.next();
                    dataObject.put(name, exclusive.optString(name));
                }
                dataObject.put("setting_id",callback.config.getSettingId());
            } else if (response != null && response.info != null) {
                // This overwrites any "type" key already present in the data JSON.
                dataObject.put("type", 10001);
                dataObject.put("i_t", response.info.kind);
                if (!TextUtils.isEmpty(response.info.content)) {
                    // An empty or null content leaves i_al out of the report.
                    dataObject.put("i_al", EncodeUtils.encode(response.info.content.getBytes()));
                }
            } else if (callback.code == 18 || callback.code == 19 || callback.code == 20) {
                // these types are reported without extra data
            }else return;
            // taskId must also parse as a JSON object, or the report is lost in the catch below.
            ReportManager.getInstance().report(callback.eventId, new JSONObject(callback.taskId), dataObject);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
