// Stand-in for com.vivo.push.PushClient (vivo push SDK, a service not rebuilt here): there is no vivo push service,
// so push is unsupported, turning it on fails with state 101 and there is no reg id.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** vivo's state code for "this system does not support push". */
    static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public void checkManifest() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public String getRegId() {
        return null;
    }
}
