/*
 * Holds QQ setting keys; S has the same value as TabKeys.S.
 */
package com.bravavik.android.config2

/**
 * qq相关配置的key
 */
object QqKeys {


    /**
     * QQ页面顺序
     */
    const val QQY = "qqy"

    const val S = "s"

}
