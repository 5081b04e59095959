package ad.repository

/** The answer to an ad request: whether the slot has an ad, and which source (pos id, adtype, strategy) serves it. */
class AdInfo(
    val success: Boolean,
    val sspName: String?,
    val event: String? = null,
    val session: String? = null,
    val posId: String = "",
    val adType: Int = 0,
    val strategyId: Int = 0
)
