// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk): SDK start; reports the result on the main loop (an empty app id fails, as the real SDK does).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import standin.ads.AdStandInView;

public final class TTAdSdk {
    private static boolean initialized;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        AdStandInView.post(() -> {
            if (config.appId == null || config.appId.isEmpty()) {
                callback.fail(4000, "app id is empty");
                return;
            }
            initialized = true;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initialized;
    }
}
