// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): full-screen video ad: loads at once (served by Pangle, its
// creative kept as the network delivers it), plays a labelled full-screen view.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.ads.AdStandInView;

public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;
    /** The mediation's loader of this ad (the app reads "b", its "N" and that one's "a" by reflection). */
    private Loader b;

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
            b = new Loader(new Adapter(new NetworkAd(creative())));
            ready = true;
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    /** The creative as the serving network delivers it: title, description, image. */
    private JSONObject creative() {
        try {
            return new JSONObject().put("interaction_type", 2).put("title", label("full-screen video"))
                    .put("description", "Stand-in video of " + adUnitId)
                    .put("image", new JSONArray().put(new JSONObject().put("url", "https://backend.example/uploads/gm-" + adUnitId + ".jpg")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
        showEcpm = new GMAdEcpmInfo("pangle", null);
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

    /** Loads the slot through the network adapter that won it ("N"). */
    static final class Loader {
        private final Adapter N;

        Loader(Adapter adapter) {
            N = adapter;
        }
    }

    /** A network's adapter: the network's own ad ("a"). */
    static final class Adapter {
        private final NetworkAd a;

        Adapter(NetworkAd ad) {
            a = ad;
        }
    }

    /** The network's ad, holding its creative. */
    static final class NetworkAd {
        private final Creative creative;

        NetworkAd(JSONObject json) {
            creative = new Creative(json);
        }
    }

    static final class Creative {
        private final JSONObject json;

        Creative(JSONObject json) {
            this.json = json;
        }
    }
}
