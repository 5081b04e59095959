// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): half-screen interstitial ad; loads at once.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import standin.ads.AdStandInView;

public class GMInterstitialAd extends GMBaseAd {
    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitial adSlot, GMInterstitialAdLoadCallback callback) {
        slot = adSlot;
        AdStandInView.post(() -> {
            AdError error = check();
            if (error != null) {
                callback.onInterstitialLoadFail(error);
            } else {
                ready = true;
                callback.onInterstitialLoad();
            }
        });
    }
}
