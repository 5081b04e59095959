// Stand-in for the TopOn (AnyThink) SDK internals (com.anythink.expressad): preloads a campaign's reward template into a web view (from the cache when it has the page).
package com.anythink.expressad.reward.manager;

import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.entity.Campaign;
import com.anythink.expressad.videocommon.setting.PreloadListener;
import java.util.List;

public class RewardCampaignsResourceManager {
    private final PreloadListener loadCallback;

    public RewardCampaignsResourceManager(PreloadListener loadCallback) {
        this.loadCallback = loadCallback;
    }

    static PreloadListener getLoadCallback(RewardCampaignsResourceManager manager) {
        return manager.loadCallback;
    }

    static void preloadTemplate(boolean flag, WindVaneWebView webView, String url, Campaign campaign, List campaigns,
                                String cachedHtml, String unitId, PreloadListener listener, String tag,
                                PreloadListener loadCallback) {
        if (webView == null || url == null || url.isEmpty()) {
            if (listener != null) listener.onFailed(tag, "no web view or template url for " + unitId);
            if (loadCallback != null) loadCallback.onFailed(tag, "no web view or template url for " + unitId);
            return;
        }
        if (cachedHtml != null) {
            webView.loadDataWithBaseURL(url, cachedHtml, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
        if (listener != null) listener.onSuccess(tag);
        if (loadCallback != null) loadCallback.onSuccess(tag);
    }
}
