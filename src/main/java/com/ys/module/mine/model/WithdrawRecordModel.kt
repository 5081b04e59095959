/*
 * Keeps time as text and as a Long; isTitle defaults to false.
 */
package com.ys.module.mine.model

data class WithdrawRecordModel(
    val time: String?,
    val money: String?,
    val timeLong:Long,
    var isTitle:Boolean?=false
)
