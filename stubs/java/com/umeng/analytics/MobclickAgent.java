// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics, a service not rebuilt here): nothing is reported.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onProfileSignIn(String userId) {
    }
}
