/*
 * Holds string keys for tab settings; S, KCK, JS and JCK have the same values as constants in
 * CashKeys, but each object declares its own copy, so editing one leaves the other unchanged.
 */
package com.bravavik.android.config2

object TabKeys {
    const val SY = "sy"
    const val S = "s"
    const val MORE = "more"


    const val TX = "tx"

    const val QD = "qd"

    const val BX = "bx"

    const val ZQ = "zq"
    const val TXNT = "txnt"

    const val DJCK = "djck"

    const val KS = "ks"

    const val KCK = "kck"

    const val KCS = "kcs"
    const val JDS = "jds"

    const val BS = "bs"

    const val BCK = "bck"

    const val BCS = "bcs"
    const val JS = "js"

    const val JCK = "jck"

}
