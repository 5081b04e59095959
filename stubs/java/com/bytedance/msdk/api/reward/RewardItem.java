// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): reward granted at the end of a video.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    public boolean rewardVerify() {
        return true;
    }
}
