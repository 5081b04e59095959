package com.bravavik.android.oaid;

import android.text.TextUtils;

/**
 * An OAID is usable when present and not a zeroed-out placeholder
 * (e.g. "00000000-0000-0000-0000-000000000000" when ad tracking is limited).
 */
public class OaidValidator {
    public static boolean isValid(String oaid) {
        return !TextUtils.isEmpty(oaid) && !oaid.replace("0", "").replace("-", "").isEmpty();
    }
}
