// Stand-in for com.igexin.sdk.PushService (Getui push SDK, a service not rebuilt here). There is no Getui server:
// the host stands in for it and hands this service what the server pushes; like the Getui service, it passes each
// message to the app's GTIntentService on the main thread, once PushManager has been initialised (else it is lost).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A notification the server pushed is shown ([clicked] false), or the user taps it ([clicked] true). */
    public static void notification(Context context, GTNotificationMessage msg, boolean clicked) {
        deliver(s -> {
            if (clicked) s.onNotificationMessageClicked(context.getApplicationContext(), msg);
            else s.onNotificationMessageArrived(context.getApplicationContext(), msg);
        });
    }

    /** A pass-through message with [payload]. */
    public static void transmit(Context context, byte[] payload) {
        deliver(s -> s.onReceiveMessageData(context.getApplicationContext(), new GTTransmitMessage(payload)));
    }

    private static void deliver(java.util.function.Consumer<GTIntentService> call) {
        GTIntentService running = PushManager.service;
        if (running != null) new Handler(Looper.getMainLooper()).post(() -> call.accept(running));
    }
}
