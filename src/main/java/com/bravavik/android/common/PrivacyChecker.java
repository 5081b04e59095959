package com.bravavik.android.common;

import android.content.Context;

/**
 * Whether the user accepted the privacy agreement: the boolean KEY_AGREED in the GLOBAL_SP
 * preferences, written where the agreement is accepted.
 */
public class PrivacyChecker {
    public static final String KEY_AGREED = "PRIVACY_AGREED";

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences("GLOBAL_SP", Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }
}
