package com.bravavik.android.core;

import com.bravavik.android.config.PluginConfig;

/**
 * Holds the plugin config in effect.
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private volatile PluginConfig config;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(PluginConfig config) {
        this.config = config;
    }
}
