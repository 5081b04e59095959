// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): full-screen interstitial ad; loads at once.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import standin.ads.AdStandInView;

public class GMInterstitialFullAd extends GMBaseAd {
    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        slot = adSlot;
        AdStandInView.post(() -> {
            AdError error = check();
            if (error != null) {
                callback.onInterstitialFullLoadFail(error);
                return;
            }
            ready = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }
}
