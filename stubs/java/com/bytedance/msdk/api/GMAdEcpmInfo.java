// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the ecpm info of a shown ad: the network that served it.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adNetworkPlatformName;
    private final String customAdNetworkPlatformName;

    public GMAdEcpmInfo(String adNetworkPlatformName, String customAdNetworkPlatformName) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.customAdNetworkPlatformName = customAdNetworkPlatformName;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    public String getCustomAdNetworkPlatformName() {
        return customAdNetworkPlatformName;
    }
}
