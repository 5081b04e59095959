package com.bravavik.android.config2

/**
 * 提现相关key值
 */
object WithdrawKeys {

    /**
     * 提现 是否打开
     */
    const val WD_P = "wd_p"

    /**
     * 最终提现比例
     */
    const val WD_S = "wd_s"

    /**
     * 开关
     */
    const val ON_C = "on_c"
}
