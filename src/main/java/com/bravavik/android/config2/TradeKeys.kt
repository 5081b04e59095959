/*
 * Holds trade setting keys; TC_S and TC_F are TC plus a suffix.
 */
package com.bravavik.android.config2

object TradeKeys {

    /**
     * 未成年提现时候的条件
     */
    const val SZ = "sz"

    /**
     * 客服相关字段
     */
    const val TC = "tc"
    const val TC_S = "tc_s"
    const val TC_F = "tc_f"
    const val KF = "kf"
}
