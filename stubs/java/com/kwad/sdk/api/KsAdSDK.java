// Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk.api): SDK start; the load manager exists only after a successful init (a non-empty app id).
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (context == null || sdkConfig == null || sdkConfig.appId == null || sdkConfig.appId.isEmpty()) return false;
        loadManager = new StandInLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

}
