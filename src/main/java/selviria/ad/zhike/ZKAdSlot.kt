package selviria.ad.zhike

/** A direct-sold ("zhike") reward video slot, parsed from a config's assets JSON. */
class ZKAdSlot {
    var sspName: String = ""
    var strategyId: Int = 0
    var title: String? = null
    /** Play time of the video in seconds; the reward is due when it has played out. */
    var duration: Int = 15
}
