// Stand-in for com.coloros.mcssdk.PushManager (OPPO push SDK, a service not rebuilt here): there is no OPPO push
// service; push is supported on OPPO-family devices (manufacturer or brand OPPO, realme, OnePlus), and registering
// hands the callback this install's register id (made once, kept in the stand-in's preferences) on the main thread.
package com.coloros.mcssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.coloros.mcssdk.callback.PushCallback;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private PushCallback callback;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        for (String name : new String[] {"OPPO", "realme", "OnePlus"}) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) return true;
        }
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        getRegister();
    }

    public void getRegister() {
        if (context == null || callback == null || !isSupportPush(context)) return;
        SharedPreferences sp = context.getSharedPreferences("oppo_push_standin", Context.MODE_PRIVATE);
        String id = sp.getString("register_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("register_id", id).apply();
        }
        PushCallback target = callback;
        String registerId = id;
        new Handler(Looper.getMainLooper()).post(() -> target.onRegister(0, registerId));
    }
}
