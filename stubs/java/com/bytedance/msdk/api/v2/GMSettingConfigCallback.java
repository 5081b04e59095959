// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): mediation config arrival.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
