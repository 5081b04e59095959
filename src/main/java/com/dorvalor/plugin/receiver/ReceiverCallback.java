package com.dorvalor.plugin.receiver;

import com.bravavik.android.config.PluginConfig;
import com.bravavik.android.core.ActionResolver;
import com.bravavik.android.model.ResolveResult;
import com.bravavik.android.task.TaskExecutor;

/**
 * Receives the resolve result and queues a ReportTask on TaskExecutor, so reporting runs off the
 * broadcast thread.
 */
public final class ReceiverCallback implements ActionResolver.Callback {

    public final PluginConfig config;
    public final int code;
    public final String data;
    public final ActionReceiver receiver;
    public final String eventId;
    public final String taskId;

    /**
     * stid is stored as data and ssid as taskId. ReportTask later parses both as JSON objects.
     */
    public ReceiverCallback(ActionReceiver receiver, int code, String data, PluginConfig config, String tk, String ssid) {
        this.receiver = receiver;
        this.code = code;
        this.data = data;
        this.config = config;
        this.eventId = tk;
        this.taskId = ssid;

    }


    @Override
    public final void onResult(ResolveResult response) {
        // A null result is dropped unless code is 18, 19 or 20. Those codes are reported with only
        // the intent data.
        if (response == null) {
            if (code == 18 || code == 19 ||code == 20) {
                // these types are reported even without a result
            } else return;
        }
        TaskExecutor.getInstance().execute(new ReportTask(this , response));
    }
}
