// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): what the SDK may read on the device.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private static boolean readDeviceId, appList, location, storage;

    public static void setPermissionReadDeviceID(boolean allow) { readDeviceId = allow; }

    public static void setPermissionAppList(boolean allow) { appList = allow; }

    public static void setPermissionLocation(boolean allow) { location = allow; }

    public static void setPermissionStorage(boolean allow) { storage = allow; }
}
