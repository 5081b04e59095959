package com.bravavik.android.config2

/**
 * 个人中心（钱包）配置的key封装
 */
object WalletKeys {
    /***
     * 是否用钱包替换我的
     */
    const val RW = "rw"
}
