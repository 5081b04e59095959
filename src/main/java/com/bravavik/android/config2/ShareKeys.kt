/*
 * Holds a single key, SH, for share settings.
 */
package com.bravavik.android.config2

object ShareKeys {

    /**
     * 分享配置
     */
    const val SH = "sh"
}
