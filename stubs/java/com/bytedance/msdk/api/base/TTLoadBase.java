// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): base of the ad objects: the ecpm info of the ad shown.
package com.bytedance.msdk.api.base;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public abstract class TTLoadBase {
    /** Null until the ad is shown. */
    protected GMAdEcpmInfo showEcpm;

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
