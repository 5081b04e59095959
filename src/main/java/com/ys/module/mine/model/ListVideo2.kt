/*
 * Wraps a mutable list of WithdrawRecordModel entries in one bill field.
 */
package com.ys.module.mine.model

data class ListVideo2(val bill: ArrayList<WithdrawRecordModel>)
