// Stand-in for com.igexin.sdk.PushManager (Getui push SDK, a service not rebuilt here): there is no Getui push
// service; initialising hands this install's client id (made once, kept in the stand-in's preferences) to the
// app's GTIntentService declared in its manifest, on the main thread, as the Getui service does once it is online;
// that service instance then gets what the host pushes (PushService).
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    /** The app's running GTIntentService, once initialised. */
    static GTIntentService service;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences sp = app.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String cid = sp.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", cid).apply();
        }
        if (service == null) service = intentService(app);
        if (service == null) return;
        String id = cid;
        GTIntentService running = service;
        new Handler(Looper.getMainLooper()).post(() -> running.onReceiveClientId(app, id));
    }

    private static GTIntentService intentService(Context app) {
        try {
            ServiceInfo[] services = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services == null) return null;
            for (ServiceInfo info : services) {
                Class<?> type = Class.forName(info.name);
                if (GTIntentService.class.isAssignableFrom(type)) {
                    return (GTIntentService) type.getDeclaredConstructor().newInstance();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
