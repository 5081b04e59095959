/*
 * Holds string keys for cash-exchange settings; S, KCK, JS and JCK have the same values as
 * constants in TabKeys.
 */
package com.bravavik.android.config2

/***
 * 兑换要求 （提现页面要求）
 */
object CashKeys {
    /***
     * 无忧兑换现金 相关key
     */
    const val YHDQ = "yhdq"
    const val S = "s"

    const val CK = "ck"
    const val KCK = "kck"
    const val CS = "cs"
    const val YS = "ys"
    const val YCK = "yck"
    const val YCS = "ycs"
    const val JS = "js"
    const val JCK = "jck"
    const val JCS = "jcs"

}
