// Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk.api): the load manager: answers at once with as many labelled draw ads as the scene asks for.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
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

        DrawAd(long posId) {
            this.posId = posId;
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
}
