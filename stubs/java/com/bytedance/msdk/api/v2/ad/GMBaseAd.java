// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): what every GroMore ad object shares (unit id, the slot it was loaded with).
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBase;

public abstract class GMBaseAd extends TTLoadBase {
    protected final Context context;
    protected final String adUnitId;
    protected GMAdSlotBase slot;
    protected boolean ready;
    protected boolean destroyed;

    protected GMBaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Null when the request can be served; an error for an empty unit id or a missing context. */
    protected AdError check() {
        if (context == null) return new AdError(40001, "context is null");
        if (adUnitId == null || adUnitId.isEmpty()) return new AdError(40002, "ad unit id is empty");
        return null;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    protected String label(String kind) {
        return "GroMore " + kind + " " + adUnitId;
    }
}
