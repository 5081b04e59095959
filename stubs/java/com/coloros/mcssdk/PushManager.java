// Stand-in for com.coloros.mcssdk.PushManager (OPPO push SDK, a service not rebuilt here): there is no OPPO push
// service, so push is unsupported and registering yields nothing.
package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.callback.PushCallback;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    }

    public void getRegister() {
    }
}
