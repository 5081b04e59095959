/*
 * Holds six nullable, mutable integers, one per named field.
 */
package data

data class AdControlModel(
    var in_ad1_chaping: Int?,
    var in_ad3_chaping: Int?,
    var in_ad4_chaping: Int?,
    var in_ad5_chaping: Int?,
    var in_xrhb1_video: Int?,
    var in_qd1_video: Int?,
)
