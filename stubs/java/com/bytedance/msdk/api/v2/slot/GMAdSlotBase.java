// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the request options every GroMore ad slot carries, and their fluent builder.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

public class GMAdSlotBase {
    public GMAdSlotGDTOption gdtOption;
    public GMAdSlotBaiduOption baiduOption;
    public String userId = "";
    public boolean muted = true;
    public boolean bidNotify;
    public int orientation = 1;
    public int width;
    public int height;
    public float volume = 1f;
    public int adCount = 1;

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        protected final S slot;

        protected Builder(S slot) {
            this.slot = slot;
        }

        public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) { slot.gdtOption = option; return (B) this; }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { slot.baiduOption = option; return (B) this; }

        public B setUserID(String userId) { slot.userId = userId; return (B) this; }

        public B setMuted(boolean muted) { slot.muted = muted; return (B) this; }

        public B setBidNotify(boolean bidNotify) { slot.bidNotify = bidNotify; return (B) this; }

        public B setOrientation(int orientation) { slot.orientation = orientation; return (B) this; }

        public B setImageAdSize(int width, int height) { slot.width = width; slot.height = height; return (B) this; }

        public B setVolume(float volume) { slot.volume = volume; return (B) this; }

        public S build() { return slot; }
    }
}
