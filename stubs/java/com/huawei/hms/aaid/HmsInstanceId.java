// Stand-in for com.huawei.hms.aaid.HmsInstanceId (Huawei HMS push, a service not rebuilt here): there is no HMS
// core, so no push token is handed out.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) {
        return null;
    }
}
