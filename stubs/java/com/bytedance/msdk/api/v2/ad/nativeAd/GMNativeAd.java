// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): one loaded native (feed) ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMNativeAd {
    private final String title;

    public GMNativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
