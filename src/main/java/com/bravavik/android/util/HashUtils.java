package com.bravavik.android.util;

import com.bravavik.android.device.Md5Utils;

/**
 * Hash used for the udi and request signatures: lowercase hex MD5.
 */
public class HashUtils {
    public static String hash(String source) {
        return Md5Utils.md5(source);
    }
}
