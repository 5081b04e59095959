// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push SDK, a service not rebuilt here): there is no
// Xiaomi push service, so registering hands out no reg id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
