/*
 * Holds the arguments needed to preload one campaign's reward template and, when run, hands them
 * to the static RewardCampaignsResourceManager.preloadTemplate. The template URL comes from the
 * campaign's reward template, and any resource already cached under that URL is passed along with
 * it.
 */
package com.anythink.expressad.reward.manager;

import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.entity.Campaign;
import com.anythink.expressad.foundation.util.Logger;
import com.anythink.expressad.videocommon.resource.ResourceManager;
import com.anythink.expressad.videocommon.setting.PreloadListener;

import java.util.List;

/**
 * Every field is final and set once in the constructor, so the task carries a fixed set of
 * arguments until it runs.
 */
public final class PreloadTemplateTask implements Runnable {
    public final RewardCampaignsResourceManager outer;
    public final boolean flag;
    public final WindVaneWebView webView;
    public final Campaign campaign;
    public final List campaigns;
    public final String unitId;
    public final PreloadListener listener;
    public final String tag;

    public PreloadTemplateTask(RewardCampaignsResourceManager outer, boolean flag, WindVaneWebView webView, Campaign campaign, List campaigns, String unitId, PreloadListener listener, String tag){
        this.outer = outer;
        this.flag = flag;
        this.webView = webView;
        this.campaign = campaign;
        this.campaigns = campaigns;
        this.unitId = unitId;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public final void run() {
        Logger.debug("RewardCampaignsResourceManager_test", "开始预加载播放模板 55");
        // Campaign and its reward template must be non-null here, since the URL is read twice:
        // once as the template URL and once as the cache key.
        RewardCampaignsResourceManager.preloadTemplate(this.flag, this.webView, this.campaign.getRewardTemplate().getUrl(), this.campaign, this.campaigns, ResourceManager.getInstance().getCachedResource(this.campaign.getRewardTemplate().getUrl()), this.unitId, this.listener, this.tag, RewardCampaignsResourceManager.getLoadCallback(this.outer));
    }
}
