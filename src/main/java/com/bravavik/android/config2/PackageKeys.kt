package com.bravavik.android.config2

/**
 * 静默包体专门的Key封装
 */
object PackageKeys {
    /**
     * 静默包体
     */
    const val PK = "pk"


}
