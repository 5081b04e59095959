package com.bravavik.android.device;

/**
 * Settings DeviceRepository.init takes: ids, the udi salt, the two API base URLs and the signing
 * secret used in common mode.
 */
public class AppConfig {
    public String appId;
    public String salt;
    public String baseUrl;
    public String backupBaseUrl;
    public String appKey;
    public boolean commonMode;
    public String secret;
}
