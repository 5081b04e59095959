package ad.repository

import kotlin.concurrent.thread

/** The app's view of the ad slot config the ad module holds (black switch, scripts, extend values). */
object AdConfigManager {
    private val module get() = selviria.ad.repository.AdConfigManager

    fun hasBlackConfig(): Boolean = module.hasBlackConfig()

    fun hasValidScripts(slot: String): Boolean = module.getScripts(slot).isNotEmpty()

    fun getExtendString(slot: String, key: String): String? = module.getSlot(slot)?.extend?.get(key)

    /** Loads the config from the backend (blocking), again when forced. */
    fun config(force: Boolean) {
        module.load(force)
    }

    /** Fetches the current config in the background (the splash calls it at each start) so the slot's first request finds it. */
    fun preLoadSSPConfig(slot: String) {
        thread(name = "ad-config-$slot") { module.load(true) }
    }
}
