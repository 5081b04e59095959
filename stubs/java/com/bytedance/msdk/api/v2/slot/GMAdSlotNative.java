// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): native (feed) ad slot.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdmobNativeAdOptions;

public class GMAdSlotNative extends GMAdSlotBase {
    public GMAdmobNativeAdOptions admobOptions;
    public int adStyleType;

    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotNative> {
        public Builder() {
            super(new GMAdSlotNative());
        }

        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions options) { slot.admobOptions = options; return this; }

        public Builder setAdStyleType(int type) { slot.adStyleType = type; return this; }

        public Builder setAdCount(int count) { slot.adCount = count; return this; }
    }
}
