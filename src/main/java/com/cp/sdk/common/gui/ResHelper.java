package com.cp.sdk.common.gui;

import android.content.Context;

public class ResHelper {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
