package com.bravavik.android.gf;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * The SDK's content-widget helper under its short build name: h() gives the factory whose b(params)
 * makes a draw (vertical video feed) widget through the content SDK.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 h() {
        return INSTANCE;
    }

    public IDPWidget b(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }
}
