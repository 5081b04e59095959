/*
 * Withdrawal task configuration record with all fields nullable; only select can be reassigned
 * after construction.
 */
package com.ys.module.mine.model

data class WithdrawTaskConfigDetailModel(
    val id:Int?,
    val app_id:Int?,
    val money: Int?,
    val balance_task:Int?,
    val watch_task:Int?,
    val login_task:Int?,
    val updated_at:String?,
    val created_at:String?,
    var select:Int?
)
