// Stand-in for the TopOn (AnyThink) SDK internals (com.anythink.expressad): the cache of downloaded template pages (url -> html).
package com.anythink.expressad.videocommon.resource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();
    private final Map<String, String> cache = new ConcurrentHashMap<>();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public String getCachedResource(String url) {
        return url == null ? null : cache.get(url);
    }

    public void cacheResource(String url, String html) {
        cache.put(url, html);
    }
}
