/*
 * Carries one config entry with id, app_id, min, max and ratio plus timestamps, all nullable and
 * kept as strings or ints.
 */
package data

data class WithdrawUpTotalConfigDetailModel(val id: Int?,
                                            val app_id: Int?,
                                            val min: String?,
                                            val max: String?,
                                            val ratio: String?,
                                            val updated_at: String?,
                                            val created_at: String?)
