/*
 * Immutable value record of two Int and two Double fields, compared by value.
 */
package data

data class Data(
    val ad_num: Int,
    val level: Int,
    val money: Double,
    val up_total: Double
)
