// Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk.api): the load manager: answers at once with as many labelled draw ads as the scene asks for.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;
import standin.ads.AdStandInView;

final class StandInLoadManager implements KsLoadManager {
    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        AdStandInView.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(40003, "no ad for pos id " + scene.getPosId());
                return;
            }
            List<KsDrawAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) ads.add(new DrawAd(scene.getPosId()));
            listener.onDrawAdLoad(ads);
        });
    }

    /** The SDK keeps its draw view in the field "c" (the app reaches it by reflection). */
    static final class DrawAd implements KsDrawAd {
        private final long posId;
        private View c;
        private AdInteractionListener listener;
        /** The ad's material as the SDK's own template holds it (the app reads it by reflection). */
        private final AdTemplate b;

        DrawAd(long posId) {
            this.posId = posId;
            this.b = new AdTemplate(posId);
        }

        @Override
        public View getDrawView(Context context) {
            if (c == null) {
                c = AdStandInView.label(context, "KS draw ad " + posId);
                c.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClicked();
                });
                AdStandInView.post(() -> {
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                    }
                });
            }
            return c;
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }
    }

    /** The served ad's data: description, advertiser and creative URL, as JSON. */
    static final class AdTemplate {
        private final long posId;

        AdTemplate(long posId) {
            this.posId = posId;
        }

        JSONObject toJson() {
            try {
                return new JSONObject().put("adBaseInfo", new JSONObject().put("adDescription", "KS draw ad " + posId)
                                .put("appName", "Stand-in app").put("corporationName", "Stand-in advertiser"))
                        .put("adMaterialInfo", new JSONObject().put("materialFeature", new JSONArray()
                                .put(new JSONObject().put("materialUrl", "https://backend.example/uploads/ks-" + posId + ".jpg"))));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
