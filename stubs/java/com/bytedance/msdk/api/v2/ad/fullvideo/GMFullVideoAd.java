// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): full-screen video ad: loads at once, plays a labelled full-screen view.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import standin.ads.AdStandInView;

public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotFullVideo adSlot, GMFullVideoAdLoadCallback callback) {
        slot = adSlot;
        AdStandInView.post(() -> {
            AdError error = check();
            if (error != null) {
                callback.onFullVideoLoadFail(error);
                return;
            }
            ready = true;
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        if (!isReady()) {
            if (listener != null) listener.onFullVideoAdShowFail(new AdError(40003, "ad not ready"));
            return;
        }
        ready = false;
        GMFullVideoAdListener l = listener;
        AdStandInView.fullScreen(activity, label("full-screen video"), AdStandInView.videoMillis,
                l == null ? null : l::onFullVideoAdShow,
                l == null ? null : l::onFullVideoAdClick,
                l == null ? null : () -> {
                    l.onVideoComplete();
                    l.onRewardVerify(new RewardItem());
                },
                l == null ? null : l::onFullVideoAdClosed);
    }
}
