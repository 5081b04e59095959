// Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk.api): ad loading.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    void loadDrawAd(KsScene scene, DrawAdListener listener);

    interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<? extends KsDrawAd> ads);
    }
}
