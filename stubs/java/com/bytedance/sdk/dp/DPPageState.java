// Stand-in for com.bytedance.sdk.dp.DPPageState (ByteDance/Pangle content SDK, a service not rebuilt here).
package com.bytedance.sdk.dp;

public enum DPPageState {
    ON_RESUME, ON_PAUSE
}
