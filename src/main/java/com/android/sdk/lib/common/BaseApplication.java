package com.android.sdk.lib.common;

import android.app.Application;
import android.content.Context;

/** Base application: makes the running application reachable from anywhere. */
public class BaseApplication extends Application {

    public static Application app;

    public static Application getApp() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        app = this;
    }
}
