package selviria.ad.data

/** A slot's script: the network it names (source) and the ad config it runs. */
class AdScript {
    var source: String? = null
    var contentObj: AdConfig? = null
}

/** A slot of the backend's ad config: its scripts, preload sections and extend values ("rate", ...). */
class AdSlot {
    var sections: List<String>? = null
    var extend: Map<String, String>? = null
    var scripts: List<AdScript>? = null
}

/** The backend's ad config: the black switch (1: no ads for this user/device) and the slots by name. */
class AdSlotsConfig {
    var black: Int = 0
    var slots: Map<String, AdSlot>? = null
}
