package com.bravavik.android.config2

/**
 * extra相关key封装
 *
 */
object ExtraKeys {

    /**
     * 其它配置
     */
    const val OTHER = "other"


    /**
     * 时间间隔
     */
    const val INTERVAL = "interval"

    /**
     * 抖音直推的透传参数设置
     */
    const val DYZT = "dyzt"
}
