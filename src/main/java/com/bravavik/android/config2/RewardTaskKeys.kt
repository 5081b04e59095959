/*
 * Holds string keys for reward-task settings. Each constant is a plain string literal, so renaming
 * a constant keeps the stored key, while editing its value changes the key itself; six keys carry
 * a "_c" suffix that belongs to the value.
 */
package com.bravavik.android.config2

/**
 * 奖励相关key
 */
object RewardTaskKeys {

    /**
     * 活动规则
     */
    const val HHR = "hhr"
    const val HDXQ_C = "hdxq_c"
    const val SZFH_C = "szfh_c"
    const val WDDJGZ_C = "wddjgz_c"
    const val HHRDJ = "hhrdj"
    const val BZKDFZ = "bzkdfz"

    /**
     * 我的余额相关key
     */
    const val WDYE = "wdye"


    /**
     * 提现条件
     */
    const val FHJL_C = "fhjl_c"
    const val TXJL_C = "txjl_c"

    const val TXCG = "txcg"
    const val TXSB = "txsb"


    const val HYTS = "hyts"


    /**
     * 奖励分享媒体配置
     */
    const val HYD = "hyd"

    const val YQHY_C= "yqhy_c"



    const val CGSCHB="cgschb"

    const val SBSCHB="sbschb"

}
