package selviria.ad.data

/**
 * One ad source of a slot, as the backend's slot config gives it (field names as in the JSON).
 * adtype is an AdSlotType code; assets carries the source's own JSON (e.g. a ZKAdSlot).
 */
class AdConfig {
    var posid: String = ""
    var adtype: Int = 0
    var strategy_id: Int = 0
    var preload: Int? = null
    var preapply: Int? = null
    var assets: String? = null
    var invalid_replenish: String? = null
    var use_replenish: String? = null
    var reportData: MutableMap<String, Any>? = null

    override fun toString() = "AdConfig(posid=$posid, adtype=$adtype, strategy_id=$strategy_id, preload=$preload)"
}
