// Stand-in for com.bytedance.sdk.dp.DPSdk (ByteDance/Pangle short-drama and short-video content SDK, a service not
// rebuilt here): always ready; its factory makes placeholder players and serves a small fixed drama catalogue.
package com.bytedance.sdk.dp;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new DPWidgetFactory();

    private DPSdk() {
    }

    public static boolean isInitSuccess() {
        return true;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
