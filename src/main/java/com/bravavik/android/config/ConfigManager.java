package com.bravavik.android.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The plugin config as last received, kept as JSON under "plugin_config" in the "plugin"
 * preferences; null when none was stored or it no longer parses.
 */
public class ConfigManager {
    private static ConfigManager instance;
    private final SharedPreferences sp;

    private ConfigManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("plugin", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public PluginConfig getConfig() {
        String json = sp.getString("plugin_config", null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, PluginConfig.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
