// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): SDK start-up configuration; init() marks the SDK started for this app sid.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static String startedAppSid;
    private String appName;
    private String appSid;
    private boolean https;
    private BDDialogParams dialogParams;
    private Context context;

    public void init() {
        if (context != null && appSid != null && !appSid.isEmpty()) startedAppSid = appSid;
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppName(String name) { config.appName = name; return this; }

        public Builder setAppsid(String sid) { config.appSid = sid; return this; }

        public Builder setDialogParams(BDDialogParams params) { config.dialogParams = params; return this; }

        public Builder setHttps(boolean https) { config.https = https; return this; }

        public BDAdConfig build(Context context) {
            config.context = context;
            return config;
        }
    }
}
