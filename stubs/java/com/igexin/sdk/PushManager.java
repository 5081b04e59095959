// Stand-in for com.igexin.sdk.PushManager (Getui push SDK, a service not rebuilt here): there is no Getui push
// service, so initialising starts nothing and no client id ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
