package selviria.ad.data

/** A slot's script: the network it names (source) and the ad config it runs. */
class AdScript {
    var source: String? = null
    var contentObj: AdConfig? = null
}

/** A slot of the backend's ad config: its scripts, preload sections and extend values ("rate", ...). */
class AdSlot {
    var name: String = ""
    var sections: List<String>? = null
    var extend: Map<String, String>? = null
    var scripts: List<AdScript>? = null
}

/** The backend's ad config: the black switch (no ads for this user/device) and the slots. */
class AdSlotsConfig {
    var black: Boolean = false
    var slots: List<AdSlot>? = null
}
