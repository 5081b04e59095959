package com.bravavik.android.config2

/**
 * 直玩站存储设置
 */
object PlayKeys {
    /**
     * 直玩站 页面顺序
     */
    const val YK = "yk"

    /**
     * Shares the value "s" with QqKeys.S, CashKeys.S and TabKeys.S.
     */
    const val S = "s"

    /**
     * 直玩站 充值接口
     */
    const val C = "c"

}
