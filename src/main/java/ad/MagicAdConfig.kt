package ad

/** What the app hands the ad module at start: its ids ("app_id", "uid", ...) and the debug flag. */
class MagicAdConfig(val info: Map<String, Any?>, private val debug: Boolean = false) {
    fun debug(): Boolean = debug
}
