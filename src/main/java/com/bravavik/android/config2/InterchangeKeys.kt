/*
 * Holds string keys for exchange settings; INTERCHANGE1 to INTERCHANGE4 differ only in their
 * numeric suffix.
 */
package com.bravavik.android.config2

object InterchangeKeys {

    /**
     * 福利站交换相关
     */
    const val PB_CHA = "pb_cha"

    /**
     * 福利站里面的邮币交换
     */
    const val INTERCHANGE1 = "interchange1"
    const val INTERCHANGE2 = "interchange2"
    const val INTERCHANGE3 = "interchange3"
    const val INTERCHANGE4 = "interchange4"

}
