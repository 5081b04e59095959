package com.bravavik.android.core;

import android.util.Base64;

public class EncodeUtils {
    /** Base64 without line breaks. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
