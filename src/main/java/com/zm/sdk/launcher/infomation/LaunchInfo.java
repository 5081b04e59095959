package com.zm.sdk.launcher.infomation;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.bravavik.android.common.PrivacyChecker;
import com.bravavik.android.device.DeviceInfo2;
import com.zm.sdk.launcher.componen.ZLauncherApplication;
import com.zm.sdk.launcher.utils.LauncherSP;

import magic.oaid.MagicOAID;
import selviria.device.model.CreateUdiModel;
import selviria.device.model.StateModel;

/**
 * What the launcher knows about this install (InformationCenter.instance): the device's ids, the
 * app's state from the backend and the latest detection value.
 */
public final class LaunchInfo {
    /** No detection result yet. */
    public static final float NO_VALUE = -1f;
    private volatile float detectionValue = NO_VALUE;

    private static Application app() {
        return ZLauncherApplication.getApplication();
    }

    /** The device's udi. */
    public String getIdentifier() {
        return DeviceInfo2.getUniqueDeviceId();
    }

    /** The udi once the backend has registered it, else "". */
    public String getIdentifierOrEmpty() {
        return CreateUdiModel.isCreateUdiSucc(app()) ? getIdentifier() : "";
    }

    public String getOaid() {
        return MagicOAID.get(app());
    }

    public String getQid() {
        return DeviceInfo2.getChannelQidValue();
    }

    public String getAppVersionName() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isRunInMainProcess() {
        return Build.VERSION.SDK_INT < 28 || app().getPackageName().equals(Application.getProcessName());
    }

    /** Tracking is limited until the user accepts the privacy agreement. */
    public boolean isRestricted() {
        return !PrivacyChecker.isAgreed(app());
    }

    /** Test mode: a debuggable build. */
    public boolean isChannelFlagged() {
        return (app().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The backend's start-app state is the normal one (1). */
    public boolean isNormalUiVer() {
        return StateModel.isGetStartApp(app());
    }

    /** The backend has put this device on its black list. */
    public boolean isBlockedChannel() {
        return DeviceInfo2.isBlackDevice();
    }

    /** USB debugging is switched on. */
    public boolean isLauncherEnabled() {
        return Settings.Global.getInt(app().getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    /** Milliseconds since the launcher first ran (0 before). */
    public long getCachedCcValue() {
        long first = LauncherSP.INSTANCE.getFirstRunTime();
        return first > 0 ? System.currentTimeMillis() - first : 0;
    }

    public float getDetectionValue() {
        return detectionValue;
    }

    public void setDetectionValue(float value) {
        detectionValue = value;
    }

    /** A detection result lowered the scale below normal (1): the environment is suspicious. */
    public boolean isDetectionResultValid() {
        return detectionValue >= 0 && detectionValue < 1f;
    }
}
