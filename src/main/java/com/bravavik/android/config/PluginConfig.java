package com.bravavik.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Config of the action plugin: the broadcast actions it listens to, the extra keys it reads and
 * whether it still works in a limited environment (limit_switch 1).
 */
public class PluginConfig {
    @SerializedName("limit_switch")
    private int limitSwitch;
    @SerializedName("actions")
    private List<String> actions;
    @SerializedName("ssid_key")
    private String ssidKey;
    @SerializedName("stid_key")
    private String stidKey;
    @SerializedName("ofid_key")
    private String ofidKey;
    @SerializedName("tk_key")
    private String tkKey;
    @SerializedName("ntk_key")
    private String ntkKey;
    @SerializedName("clk_key")
    private String clkKey;
    @SerializedName("type_key")
    private String typeKey;
    @SerializedName("setting_id")
    private String settingId;

    public int getLimitSwitch() { return limitSwitch; }
    public List<String> getActions() { return actions; }
    public String getSsidKey() { return ssidKey; }
    public String getStidKey() { return stidKey; }
    public String getOfidKey() { return ofidKey; }
    public String getTkKey() { return tkKey; }
    public String getNtkKey() { return ntkKey; }
    public String getClkKey() { return clkKey; }
    public String getTypeKey() { return typeKey; }
    public String getSettingId() { return settingId; }
}
