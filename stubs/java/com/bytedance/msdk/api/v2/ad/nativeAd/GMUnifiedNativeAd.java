// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): native ad loader; returns as many ads as the slot asks for.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import java.util.ArrayList;
import java.util.List;
import standin.ads.AdStandInView;

public class GMUnifiedNativeAd extends GMBaseAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        slot = adSlot;
        AdStandInView.post(() -> {
            AdError error = check();
            if (error != null) {
                callback.onAdLoadedFail(error);
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) ads.add(new GMNativeAd(label("native #" + (i + 1))));
            callback.onAdLoaded(ads);
        });
    }
}
