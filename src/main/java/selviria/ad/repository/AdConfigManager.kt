package selviria.ad.repository

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import selviria.ad.data.AdConfig
import selviria.ad.data.AdScript
import selviria.ad.data.AdSlot
import selviria.ad.data.AdSlotsConfig

/**
 * The ad slot config of the backend (`ad/config`): black switch, slots with their scripts,
 * preload sections and extend values; plus the ad events the ad layer reports.
 */
object AdConfigManager {
    const val CONFIG_URL = "https://api.example/ad/config"
    private const val TAG = "AdConfigManager"

    val gson = Gson()
    private val client by lazy { OkHttpClient() }

    @Volatile
    private var config: AdSlotsConfig? = null
    var appId: String = ""
    var uid: String = ""

    /**
     * Fetches the slot config when forced or not yet loaded (blocking: call off the main thread).
     * A failed fetch keeps the config held so far.
     */
    @Synchronized
    fun load(force: Boolean): AdSlotsConfig? {
        if (!force && config != null) return config
        try {
            val url = HttpUrl.get(CONFIG_URL).newBuilder()
                .addQueryParameter("app_id", appId)
                .addQueryParameter("uid", uid)
                .build()
            client.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                val body = resp.body()?.string()
                val json = JsonParser.parseString(body).asJsonObject
                if (json.get("error_code")?.asInt == 0) {
                    config = gson.fromJson(json.get("data"), AdSlotsConfig::class.java)
                } else {
                    Log.w(TAG, "ad config refused: $body")
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "ad config not loaded: $e")
        }
        return config
    }

    fun hasBlackConfig(): Boolean = config?.black == 1

    fun getSlot(sspName: String): AdSlot? = config?.slots?.get(sspName)

    fun getScripts(sspName: String): List<AdScript> =
        getSlot(sspName)?.scripts?.filter { it.contentObj != null } ?: emptyList()

    /** The slot's script for this strategy, else its first one. */
    fun getScript(sspName: String, strategyId: Int): AdScript? {
        val scripts = getScripts(sspName)
        return scripts.firstOrNull { it.contentObj?.strategy_id == strategyId } ?: scripts.firstOrNull()
    }

    fun getAdConfig(sspName: String, type: Int): AdConfig? = getScript(sspName, type)?.contentObj

    fun checkIsPreload(sspName: String, strategyId: Int): Boolean =
        (getAdConfig(sspName, strategyId)?.preload ?: 0) > 0

    private fun preloadable(slots: Collection<AdSlot>?): List<AdScript?> =
        slots.orEmpty().flatMap { it.scripts.orEmpty() }.filter { (it.contentObj?.preload ?: 0) > 0 }

    /** Scripts of every slot that asks for preloading. */
    val preLoadScripts: List<AdScript?>
        get() = preloadable(config?.slots?.values)

    /** Preload scripts of the slots of one section (e.g. "SDK_1_1"). */
    fun getPreLoadScripts(section: String): List<AdScript?> =
        preloadable(config?.slots?.values?.filter { it.sections?.contains(section) == true })

    fun getPreLoadConfig(posId: String): AdConfig? =
        preLoadScripts.firstOrNull { it?.contentObj?.posid == posId }?.contentObj

    // ---- reports ----

    private fun report(event: String, vararg values: Any?) {
        Log.i(TAG, "report $event ${values.joinToString(",")}")
    }

    fun reportNoS(sspName: String, slotType: Int, source: String, reportData: Map<String, Any>?) =
        report("no_s", sspName, slotType, source, reportData)

    fun reportApplyCache(slotId: String, slotType: Int, adSource: String, adKey: String, adConfig: AdConfig?) =
        report("apply_cache", slotId, slotType, adSource, adKey, adConfig?.reportData)

    fun reportApplyCache(slotId: String, slotType: Int, adSource: String, adKey: String) =
        reportApplyCache(slotId, slotType, adSource, adKey, null)

    fun reportRenderFail(adSlotId: String, adSlotType: Int, adKey: String, adSource: String, reportData: Map<String, Any>?) =
        report("render_fail", adSlotId, adSlotType, adKey, adSource, reportData)

    fun reportRenderSuccess(adSlotId: String, adSlotType: Int, adKey: String, adSource: String, reportData: Map<String, Any>?) =
        report("render_success", adSlotId, adSlotType, adKey, adSource, reportData)

    fun reportPreEntrance() = report("pre_entrance")

    fun reportInitTime() = report("init_time", System.currentTimeMillis())

    fun reportPreRemove(posId: String, count: Int, reportData: Map<String, Any>?) =
        report("pre_remove", posId, count, reportData)

    fun reportPreApplySuccess(count: Int, posid: String, adtype: Int, reportData: Map<String, Any>?) =
        report("pre_apply_success", count, posid, adtype, reportData)

    fun reportPreFail(errorCode: Int, errorMessage: String, posid: String, adtype: Int, reportData: Map<String, Any>?) =
        report("pre_fail", errorCode, errorMessage, posid, adtype, reportData)
}
