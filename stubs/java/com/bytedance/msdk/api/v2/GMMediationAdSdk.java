// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the mediation config (the stand-in has it from the start; late listeners are told on the main loop).
package com.bytedance.msdk.api.v2;

import java.util.ArrayList;
import java.util.List;
import standin.ads.AdStandInView;

public final class GMMediationAdSdk {
    private static final boolean CONFIG_LOADED = true;
    private static final List<GMSettingConfigCallback> CALLBACKS = new ArrayList<>();

    public static boolean configLoadSuccess() {
        return CONFIG_LOADED;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        CALLBACKS.add(callback);
        AdStandInView.post(() -> {
            if (CONFIG_LOADED && CALLBACKS.contains(callback)) callback.configLoad();
        });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        CALLBACKS.remove(callback);
    }
}
