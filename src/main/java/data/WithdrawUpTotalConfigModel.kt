/*
 * Wraps the detail entries under a data key, which stays null when absent.
 */
package data

data class WithdrawUpTotalConfigModel(val data: List<WithdrawUpTotalConfigDetailModel>?)
