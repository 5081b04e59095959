/*
 * Collects device, network, SIM and build facts, reading each through DevicePrefs.appContext, so
 * init must run before any other call. The identifier getters share one pattern. When their check
 * fails, or a per-process loaded flag is already set, they return the value last stored in
 * DevicePrefs. Otherwise they set the flag, query the system once, store the result and return it,
 * never null. reload clears the phone-state flags so the next call queries again. setControllers
 * supplies the consent check and the block-list check, and the getters differ in which of the two
 * they require.
 */
package com.bravavik.android.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import magic.oaid.MagicOAID;

public class DeviceInfo2 {
    /**
     * In-memory copy of the stored unique id; while empty, getUniqueDeviceId reloads it from
     * preferences.
     */
    private static String uniqueDeviceId = "";
    /**
     * In-memory channel id; while empty, getChannelQidValue looks through preferences, channel
     * metadata and the default.
     */
    private static String channelQid = "";
    private static String appId = "";
    /**
     * Consent gate; while it is null, isControllerEnabled and isFullyEnabled both report false, so
     * the gated getters only return stored values.
     */
    private static ConsentChecker controller;
    /**
     * Optional block-list check; null counts as allowed in isFullyEnabled and as not blocked in
     * isBlackDevice.
     */
    private static BlackDeviceController blackDeviceController;
    private static boolean initialized;
    /**
     * Each loaded flag is set before its system query, so a value is queried at most once per
     * process even if that query failed. Only reload clears these flags, and it clears just the
     * three IMEI flags and the device-id flag.
     */
    private static boolean imeiLoaded;
    private static boolean imeiSlot0Loaded;
    private static boolean imeiSlot1Loaded;
    private static boolean androidIdLoaded;
    private static boolean ssidLoaded;
    private static boolean deviceIdLoaded;
    private static boolean simOperatorLoaded;
    private static final String GET_IMEI = "getImei";
    private static final String GET_SIM_STATE = "getSimState";

    @SuppressWarnings("always")
    public static String getSsid() {
        String ssid;
        // A disabled consent check returns the stored SSID, which is empty if nothing was ever
        // stored.
        if (!isControllerEnabled() || ssidLoaded) {
            ssid = DevicePrefs.getString(DevicePrefs.KEY_CACHED_SSID);
            return emptyIfNull(ssid);
        }
        ssidLoaded = true;
        WifiManager wifiManager = (WifiManager) DevicePrefs.appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The SSID is taken only once the supplicant has finished associating; any other state
            // stores an empty string over the previous SSID.
            if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                ssid = wifiInfo.getSSID();
            } else {
                ssid = "";
            }
        } else {
            ssid = "";
        }
        DevicePrefs.putString2(DevicePrefs.KEY_CACHED_SSID, ssid);
        return emptyIfNull(ssid);
    }

    public static void init(Context context, String qid, String app_id) {
        init(context, qid, app_id, null);
    }

    public static void init(Context context, String qid, String app_id, ConsentChecker tag) {
        init(context, qid, app_id, tag, null);
    }

    /**
     * Only the first call has effect; later calls, even with different checkers, are ignored, so
     * setControllers must be used to replace the checkers afterwards.
     */
    public static void init(Context context, String qid,String app_id, ConsentChecker tag, BlackDeviceController tag2) {
        if (!initialized) {
            // Sets the shared context and preferences that every other method here reads through.
            DevicePrefs.init(context, qid,app_id);
            setControllers(tag, tag2);
            initialized = true;
        }
    }


    public static boolean isPhone() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) DevicePrefs.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure, including a missing telephony service, is reported as not a phone.
            return telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 检测手机是否已 root
     */
    public static boolean isRooted() {
        List<String> rootPaths = new ArrayList<>();
        rootPaths.add("/system/bin/");
        rootPaths.add("/system/xbin/");
        rootPaths.add("/sbin/");
        rootPaths.add("/system/sd/xbin/");
        rootPaths.add("/system/bin/failsafe/");
        rootPaths.add("/data/local/xbin/");
        rootPaths.add("/data/local/bin/");
        rootPaths.add("/data/local/");

        // Reports rooted as soon as a file named su exists in any listed directory, e.g.
        // /system/xbin/su; only existence is checked, not whether the file can run.
        for (String rootPath : rootPaths) {
            String path = rootPath + "su";
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static String emptyIfNull(String str) {
        // Turns both null and "" into "", which is why the getters never return null.
        return TextUtils.isEmpty(str) ? "" : str;
    }


    /**
     * Replaces both checkers together under the class lock; it may be called after init to change
     * them.
     */
    public static synchronized void setControllers(ConsentChecker controller, BlackDeviceController blockDeviceController) {
        DeviceInfo2.controller = controller;
        DeviceInfo2.blackDeviceController = blockDeviceController;
    }

    public static void setChannelQid(String channelQid) {
        // Kept in memory and persisted, so getChannelQidValue returns this value before it
        // consults channel metadata.
        DeviceInfo2.channelQid = channelQid;
        DevicePrefs.putString2(DevicePrefs.KEY_CHANNEL_QID, channelQid);
    }
    public static void setUniqueDeviceId(String uniqueDeviceId) {
        // Persisted as well, so a later process reads it back through getUniqueDeviceId.
        DeviceInfo2.uniqueDeviceId = uniqueDeviceId;
        DevicePrefs.putString2(DevicePrefs.KEY_UNIQUE_DEVICE_ID, uniqueDeviceId);
    }

    private static boolean isControllerEnabled() {
        // This is consent only; unlike isFullyEnabled it ignores the block list, so the SSID,
        // device-id and IMEI getters still query on a blocked device.
        if (controller == null) {
            return false;
        }
        return controller.isEnabled();
    }

    /** The device is on the backend's black list. */
    public static boolean isBlackDevice() {
        return blackDeviceController != null && !blackDeviceController.isAllowed();
    }

    /** Reads the permission-bound ids again on next use (after a permission was granted). */
    public static void reload() {
        // The Android ID, SSID and SIM operator flags stay set, so those values are not read
        // again.
        imeiLoaded = false;
        imeiSlot0Loaded = false;
        imeiSlot1Loaded = false;
        deviceIdLoaded = false;
    }

    private static boolean isFullyEnabled() {
        // Requires a consent checker that is enabled and, if a block-list check is set, one that
        // allows the device; the Android ID and SIM operator getters use this stricter gate.
        return controller != null && controller.isEnabled() && (blackDeviceController == null || blackDeviceController.isAllowed());
    }

    /**
     * 判断某个权限是否被授权.
     *
     * @param permission
     * @return true: 已授权; false: 未授权
     * @see android.Manifest.permission
     */
    public static boolean hasPermission(String permission) {
        // From API 23 the runtime grant is checked through Context.checkSelfPermission via
        // reflection, and any failure counts as not granted; earlier versions ask PackageManager
        // for the install-time grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> context = Class.forName("android.content.Context");
                Method method = context.getMethod("checkSelfPermission", String.class);
                int result = ((Integer) method.invoke(DevicePrefs.appContext, permission)).
                        intValue();


                return result == PackageManager.PERMISSION_GRANTED;
            } catch (Throwable ignored) {
                return false;
            }
        } else {
            int result = DevicePrefs.appContext.getPackageManager().checkPermission(permission, DevicePrefs.appContext.getPackageName());
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getAndroidId() {
        String androidId;
        // Needs both consent and an allowed device; otherwise the stored id is returned.
        if (!isFullyEnabled() || androidIdLoaded) {
            androidId = DevicePrefs.getString(DevicePrefs.KEY_CACHED_ANDROID_ID);
            return emptyIfNull(androidId);
        }
        androidIdLoaded = true;
        androidId = Settings.Secure.getString(DevicePrefs.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        androidId = emptyIfNull(androidId);
        // This one fixed value is discarded and stored as empty, so it is never reported as an id.
        if ("9774d56d682e549c".equals(androidId)) {
            androidId = "";
        }
        DevicePrefs.putString2(DevicePrefs.KEY_CACHED_ANDROID_ID, androidId);
        return emptyIfNull(androidId);
    }

    public static String getAppId() {
        // Loaded lazily from the app id stored by DevicePrefs.init; an empty stored value means
        // each call reads preferences again.
        if(TextUtils.isEmpty(appId)){
            appId= DevicePrefs.getString("__appid__");
        }
        return appId;
    }
    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu".
     *
     * @return The number of cores, or 1 if failed to get result
     */

    public static int getCpuCount() {
        // Filter to display only CPU devices in the directory listing
        FileFilter CPU_FILTER = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Check if filename is "cpu", followed by a single digit number
                return Pattern.matches("cpu[0-9]", pathname.getName());
            }
        };

        // Counts entries named cpu plus exactly one digit, e.g. cpu0 to cpu7 gives 8; cpu10 and
        // above do not match. A null listing throws and falls through to the default of 1.
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(CPU_FILTER);

            // Return the number of cores (virtual CPU devices)
            return files.length;
        } catch (Exception e) {
            e.printStackTrace();
            // Default to return 1 core
            return 1;
        }
    }

    public static String getCpuInfoValue() {
        FileReader fstream = null;
        BufferedReader in = null;
        String resultValue;
        try {
            fstream = new FileReader("/proc/cpuinfo");
            in = new BufferedReader(fstream);
            // Only the first line is used, returning the text after its first colon and following
            // whitespace, e.g. "processor\t: 0" gives "0". A line without such a colon gives "",
            // and an empty file throws and also gives "".
            String s = in.readLine();
            String[] infos = s.split(":\\s+", 2);
            fstream.close();
            in.close();
            return infos.length < 2 ? "" : infos[1];
        } catch (Exception e) {

            e.printStackTrace();
            return "";
        } finally {
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设备 ID
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @SuppressWarnings("always")
    public static String getDeviceId2() {
        String deviceId;
        // Queries only with consent, with READ_PHONE_STATE granted and once per process until
        // reload; a failure or null result is stored as empty.
        if (!isControllerEnabled() || !hasPermission(Manifest.permission.READ_PHONE_STATE) || deviceIdLoaded) {
            deviceId = DevicePrefs.getString(DevicePrefs.KEY_CACHED_DEVICE_ID);
            return emptyIfNull(deviceId);
        }
        deviceIdLoaded = true;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) DevicePrefs.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = "";
        }
        deviceId = emptyIfNull(deviceId);
        DevicePrefs.putString2(DevicePrefs.KEY_CACHED_DEVICE_ID, deviceId);
        return emptyIfNull(deviceId);
    }


    private static String getSerialNumber() {
        String serial;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = get.invoke(c, "ro.serialno").toString();
        } catch (Exception e) {
            e.printStackTrace();
            serial = null;
        }

        return TextUtils.isEmpty(serial) ? Build.SERIAL : serial;
    }


    /**
     * Returns a UUID for the current Android device. When fromCache is true,
     * the UUID cached in SharedPreferences is returned; if none is cached,
     * a new one is generated and cached.
     *
     * @return the UUID for the current Android device.
     */

    public static String getUuid(Boolean fromCache) {
        String uuid;
        // fromCache is unboxed, so it must not be null. With false, a fresh random UUID is
        // returned on each call and not stored. With true, the stored UUID is returned, or a new
        // one is generated and stored when none exists.
        if (fromCache) {
            uuid = DevicePrefs.getString(DevicePrefs.KEY_CACHED_UUID);
        } else {
            uuid = UUID.randomUUID().toString();
        }

        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            DevicePrefs.putString2(DevicePrefs.KEY_CACHED_UUID, uuid);
        }

        return uuid;
    }


    public static int getScreenHeight() {
        return DevicePrefs.appContext.getResources().getDisplayMetrics().heightPixels;
    }


    @SuppressLint({"HardwareIds", "MissingPermission"})
    @SuppressWarnings("always")
    public static String getImei2() {
        String imei;
        // Same gate as getDeviceId2, but with its own flag and cache key, so the two values are
        // cached independently.
        if (!isControllerEnabled() || !hasPermission(Manifest.permission.READ_PHONE_STATE) || imeiLoaded) {
            imei = DevicePrefs.getString(DevicePrefs.KEY_CACHED_IMEI);
            return emptyIfNull(imei);
        }

        imeiLoaded = true;
        imei = "";
        TelephonyManager tm = (TelephonyManager) DevicePrefs.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // A SecurityException is logged and any other exception is swallowed; in both cases imei
        // is stored as it stood, initially empty.
        try {
            try {
                // From API 26 the dedicated IMEI call is used. Earlier versions use the device id
                // and, when it is null, fall back to getAndroidId, which applies its own stricter
                // gate and cache.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = tm.getImei();
                } else {
                    imei = tm.getDeviceId();
                    imei = imei == null ? getAndroidId() : imei;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
        imei = emptyIfNull(imei);
        DevicePrefs.putString2(DevicePrefs.KEY_CACHED_IMEI, imei);

        return emptyIfNull(imei);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImsi() {
        return "";
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress() {
        String macStr = "";
        return emptyIfNull(macStr);
    }

    public static String getNetworkType() {
        String NetworkType = "无网络";
        ConnectivityManager connectivityManager = (ConnectivityManager) DevicePrefs.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not available, gives the no-network label, which
        // getNetworkTypeCode maps to -1.
        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
            return "无网络";
        }

        // Only Wi-Fi and mobile are classified; any other active type, such as Ethernet, keeps the
        // no-network label.
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {

            NetworkType = "wifi";

        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

            String strSubTypeName = activeNetInfo.getSubtypeName();
            switch (activeNetInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    // 2 2G
                    NetworkType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    //3 3G
                    NetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    //4 4G
                    NetworkType = "4G";
                    break;
                // Subtypes not listed above, including newer ones, fall back to the subtype name.
                // Three known 3G names map to "3G" and anything else is returned verbatim, so
                // getNetworkTypeCode gives 0 unless the name matches one of its labels.
                default:
                    // 以全的subtypename
                    if (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                            || strSubTypeName.equalsIgnoreCase("WCDMA")
                            || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                        NetworkType = "3G";
                    } else {
                        NetworkType = strSubTypeName;
                    }
                    break;
            }
        }

        return NetworkType;
    }

    public static int getNetworkTypeCode() {

        String nt = getNetworkType();

        // Maps the label to a number, e.g. "4G" gives 4; the no-network label gives -1 and
        // unrecognised labels give 0.
        switch (nt) {
            case "wifi":
                return 1;
            case "2G":
                return 2;
            case "3G":
                return 3;
            case "4G":
                return 4;
            case "5G":
                return 5;
            case "无网络":
                return -1;
            default:
                return 0;
        }
    }


    /**
     * 获取OAID
     *
     * @return oaid
     */
    public static String getOaid() {
        return MagicOAID.get(DevicePrefs.appContext);
    }

    /**
     * 获取设备指纹
     *
     * @return 设备指纹值
     */
    public static String getBuildFingerprint() {
        // Builds a 15-digit string, one digit per Build field, each being the field's length
        // modulo 10; for example a MODEL of 12 characters contributes 2. The ABI digit uses
        // CPU_ABI below API 21, and the bracketed list text of SUPPORTED_ABIS otherwise. The
        // result contains no field values, only these digits.
        return new StringBuilder().append(Build.BOARD.length() % 10).append(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? (Build.CPU_ABI.length() % 10) : (Arrays.deepToString(Build.SUPPORTED_ABIS).length() % 10)).append(Build.DEVICE.length() % 10)
                .append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10)
                .append(Build.MANUFACTURER.length() % 10).append(Build.BRAND.length() % 10).append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10)
                .append(Build.BOOTLOADER.length() % 10).append(Build.HARDWARE.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10)
                .append(Build.USER.length() % 10).toString();

    }

    /**
     * 获取渠道标识
     *
     * @return 渠道标识
     */
    public static String getChannelQidValue() {
        // Lookup order: the in-memory value, then preferences, then channel metadata, then
        // defaultQid.
        if (TextUtils.isEmpty(channelQid)) {
            channelQid = DevicePrefs.getString(DevicePrefs.KEY_CHANNEL_QID);
        }
        if (TextUtils.isEmpty(channelQid)) {
            String metaValue = com.bravavik.android.channel.ChannelUtil.getChannel(DevicePrefs.appContext);
            if (!TextUtils.isEmpty(metaValue)) {
                // Keeps the text after the first dash, e.g. "abc-123" gives "123"; without a dash
                // the whole value is used, and only a non-empty result is persisted.
                int separator = metaValue.indexOf("-");
                if (separator == -1) {
                    channelQid = metaValue;
                } else {
                    channelQid = metaValue.substring(separator + 1);
                }
                if (!TextUtils.isEmpty(channelQid)) {
                    DevicePrefs.putString2(DevicePrefs.KEY_CHANNEL_QID, channelQid);
                }
            }
        }
        if (TextUtils.isEmpty(channelQid)) {
            // defaultQid is kept only in memory, so a new process tries preferences and metadata
            // again.
            channelQid = DevicePrefs.defaultQid;
        }
        return channelQid;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static Object invokeTelephony(String methodName, int slotIndex) {
        TelephonyManager tm = (TelephonyManager) DevicePrefs.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        Object result;
        try {
            Class<?> tmClazz = Class.forName(tm.getClass().getName());
            Method pvMethod = tmClazz.getMethod(methodName, int.class);
            pvMethod.setAccessible(true);
            result = pvMethod.invoke(tm, slotIndex);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据卡槽位，获取IMEI
     *
     * @param slotIndex 卡槽位
     * @return IMEI
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @SuppressWarnings("always")
    public static String getImeiForSlot(int slotIndex) {
        String imei;
        // The cache key is the prefix plus the slot, e.g. "CACHED_IMEI_X0" for slot 0.
        String cacheImeiKey = DevicePrefs.KEY_CACHED_IMEI_PREFIX + slotIndex;
        // Only slots 0 and 1 have loaded flags; any other index never queries and returns whatever
        // is stored under its key, e.g. slot 2 reads "CACHED_IMEI_X2".
        if (!isControllerEnabled() || !hasPermission(Manifest.permission.READ_PHONE_STATE) || !((slotIndex == 0 && !imeiSlot0Loaded) || (slotIndex == 1 && !imeiSlot1Loaded))) {
            imei = DevicePrefs.getString(cacheImeiKey);
            return emptyIfNull(imei);
        }
        if (slotIndex == 0) {
            imeiSlot0Loaded = true;
        } else {
            imeiSlot1Loaded = true;
        }
        imei = "";

        try {
            // A slot whose state reads as unknown is stored as empty without its IMEI ever being
            // requested.
            if (isSimReady(slotIndex)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TelephonyManager tm = (TelephonyManager) DevicePrefs.appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = tm.getImei(slotIndex);
                } else {
                    Object tmObj = invokeTelephony(GET_IMEI, slotIndex);
                    imei = tmObj != null ? tmObj.toString() : "";
                }
            }
        } catch (Exception ignored) {
        }

        imei = emptyIfNull(imei);
        DevicePrefs.putString2(cacheImeiKey, imei);
        return emptyIfNull(imei);
    }

    public static String getSimOperatorName() {
        String simOpName = "";
        // Requires consent and an allowed device, and reads at most once per process, since reload
        // does not clear this flag.
        if (!isFullyEnabled() || simOperatorLoaded) {
            simOpName = DevicePrefs.getString(DevicePrefs.KEY_CACHED_SIM_OPERATOR);
            return emptyIfNull(simOpName);
        }
        simOperatorLoaded = true;

        TelephonyManager telephonyManager = (TelephonyManager) DevicePrefs.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        // A null operator returns empty without storing anything. The loaded flag is already set,
        // so later calls return the previously stored name.
        if (operator == null) {
            return "";
        }
        // Maps a few operator codes to one of three operator names; any other code, or no SIM,
        // stores an empty name.
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
            case "46020":
                simOpName = "中国移动";
                break;
            case "46001":
            case "46006":
            case "46009":
                simOpName = "中国联通";
                break;
            case "46003":
            case "46005":
            case "46011":
                simOpName = "中国电信";
                break;
        }
        DevicePrefs.putString2(DevicePrefs.KEY_CACHED_SIM_OPERATOR, simOpName);

        return emptyIfNull(simOpName);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static boolean isSimReady(int slotIndex) {
        int simState;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TelephonyManager tm = (TelephonyManager) DevicePrefs.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            simState = tm.getSimState(slotIndex);
        } else {
            Object stateObj = invokeTelephony(GET_SIM_STATE, slotIndex);
            simState = 0;
            if (stateObj != null) {
                try {
                    simState = Integer.parseInt(stateObj.toString());
                } catch (Exception ignored) {
                }
            }
        }
        // Any state other than unknown counts as ready, including an absent SIM. Below API 26, a
        // failed reflective read or an unparsable result leaves 0, which is the unknown state.
        return simState != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    public static String getAbis() {
        String[] abis = Build.SUPPORTED_ABIS;
        StringBuilder sb = new StringBuilder();
        // Joins the ABIs with commas and no spaces, e.g. two ABIs give "arm64-v8a,armeabi-v7a".
        for (int i = 0; i < abis.length; i++) {
            sb.append(abis[i]);
            if (i < abis.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public static String getUniqueDeviceId() {
        // Lazily loaded from preferences; an empty stored value leaves the field empty, so the
        // next call reads again.
        if (TextUtils.isEmpty(DeviceInfo2.uniqueDeviceId)) {
            DeviceInfo2.uniqueDeviceId = DevicePrefs.getString(DevicePrefs.KEY_UNIQUE_DEVICE_ID);
        }
        return DeviceInfo2.uniqueDeviceId;
    }

    public static int getScreenWidth() {
        return DevicePrefs.appContext.getResources().getDisplayMetrics().widthPixels;
    }
}
