// Stand-in for com.bytedance.sdk.dp.DPWidgetDramaDetailParams (ByteDance/Pangle content SDK, a service not rebuilt
// here): the drama a player widget plays and its listener. The placeholder player has no episode bar or script
// tips, so the two margins take no effect.
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {
    DPDrama drama;
    IDPDramaListener listener;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams drama(DPDrama drama) {
        this.drama = drama;
        return this;
    }

    public DPWidgetDramaDetailParams bottomOffset(int offset) {
        return this;
    }

    public DPWidgetDramaDetailParams scriptTipsTopMargin(int margin) {
        return this;
    }

    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
