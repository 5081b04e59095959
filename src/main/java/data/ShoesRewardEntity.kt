package data

/** A shoe reward the H5 game grants: coin amount, shoe level and its picture. */
data class ShoesRewardEntity(
    val amount: Int = 0,
    val level: Int = 0,
    val img: String = "",
    val success: Boolean = false
)
