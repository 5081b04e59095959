// Stand-in for com.bytedance.sdk.dp.DPWidgetDrawParams (ByteDance/Pangle content SDK, a service not rebuilt here):
// settings of a draw (short-video feed) widget. The placeholder feed has no ads, channels, follow or close buttons,
// so only the quiz mode and the listener take effect.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    int quizMode;
    IDPDrawListener listener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int offset) {
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean hide) {
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener closeListener) {
        return this;
    }

    /** 1: each video carries a quiz card built by the listener. */
    public DPWidgetDrawParams quizMode(int mode) {
        quizMode = mode;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
