// Stand-in for the TopOn (AnyThink) SDK internals (com.anythink.expressad): an ad campaign and its reward-page template.
package com.anythink.expressad.foundation.entity;

public class Campaign {
    private RewardTemplate rewardTemplate;

    public RewardTemplate getRewardTemplate() {
        return rewardTemplate;
    }

    public void setRewardTemplate(RewardTemplate rewardTemplate) {
        this.rewardTemplate = rewardTemplate;
    }

    public static class RewardTemplate {
        private final String url;

        public RewardTemplate(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
