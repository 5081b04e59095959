package com.bravavik.android.common;

import android.content.Context;

import com.zm.sdk.launcher.utils.LauncherSP;

/**
 * Whether the user accepted the privacy agreement, as the launcher records it when the user
 * agrees (LauncherSP).
 */
public class PrivacyChecker {
    public static boolean isAgreed(Context context) {
        return LauncherSP.INSTANCE.isAgreementUserDialog();
    }
}
