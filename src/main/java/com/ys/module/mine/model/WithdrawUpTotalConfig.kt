/*
 * Withdrawal total configuration record; min, max and ratio are held as nullable strings, not
 * numbers.
 */
package com.ys.module.mine.model

data class WithdrawUpTotalConfig(
        val id:Int?,
        val app_id:Int?,
        val min:String?,
        val max:String?,
        val ratio:String?,
        val updated_at:String?,
        val created_at:String?
)
