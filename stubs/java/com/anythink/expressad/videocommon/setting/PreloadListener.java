// Stand-in for the TopOn (AnyThink) SDK internals (com.anythink.expressad): result of a template preload.
package com.anythink.expressad.videocommon.setting;

public interface PreloadListener {
    void onSuccess(String tag);

    void onFailed(String tag, String msg);
}
