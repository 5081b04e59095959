/*
 * Builds the same short-keyed creative summary as GdtFactory, but from ad JSON that has adBaseInfo
 * and adMaterialInfo sections. The three parsers differ only in which material fields they copy.
 * parseExpress and parseSplash put the first materialFeature's materialUrl under i, while
 * parseReward puts its coverUrl under i and its materialUrl under v. Each parser then calls
 * parseAppInfo for the names and excludeInfo last, which drops keys flagged in ADMA.exclude. The
 * companion always returns one lazily created KsFactoryDefault.
 */
package ad.material.factory.ks

import ad.ac.a.d.ADMA
import ad.material.factory.IFactory
import ad.material.utils.JsonExtra
import ad.material.utils.MaterialUtils
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject

abstract class KsFactory : IFactory {
    open val TAG: String = "KsMaterial"

    companion object {
        /**
         * Matches org.json objects carrying adBaseInfo, the section that every parser here reads;
         * splashCheck requires adInfo instead.
         */
        val defaultCheck = object : MaterialUtils.Check {
            override fun check(value: Any?): Boolean {
                return if (value is JSONObject && value.has("adBaseInfo")) {
                    true
                } else false
            }
        }

        val splashCheck = object : MaterialUtils.Check {
            override fun check(value: Any?): Boolean {
                return if (value is JSONObject && value.has("adInfo")) {
                    true
                } else false
            }
        }

        /**
         * No version check is made here; the instance is built on first access and then shared.
         */
        private val factory by lazy {
            KsFactoryDefault()
        }

        @get:JvmName("instance") val instance: KsFactory get() = factory

        fun getInstance(): KsFactory = factory
    }

    /**
     * Uses the same bit layout as GdtFactory: 0x01 t, 0x02 d, 0x04 every key beginning with i,
     * 0x08 v, 0x10 a_n, 0x20 d_n. For example, exclude 0x0C removes i and v, so a reward summary
     * keeps only d, d_n and a_n.
     */
    private fun excludeInfo(out: JsonObject) {
        Log.d(TAG, "INFO = $out")
        val adma = ADMA
        if (adma.exclude and 0x01 == 0x01) {
            out.remove("t")
        }
        if (adma.exclude and 0x02 == 0x02) {
            out.remove("d")
        }
        if (adma.exclude and 0x04 == 0x04) {
            val iterator = out.keySet().iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                if (key.startsWith("i")) iterator.remove()
            }
        }
        if (adma.exclude and 0x08 == 0x08) {
            out.remove("v")
        }
        if (adma.exclude and 0x10 == 0x10) {
            out.remove("a_n")
        }
        if (adma.exclude and 0x20 == 0x20) {
            out.remove("d_n")
        }
    }

    /**
     * d_n falls back from corporationName to productName when the former is missing or empty; a_n
     * is appName with no fallback. A missing adBaseInfo leaves both as empty strings.
     */
    private fun parseAppInfo(out: JsonObject, input: JsonObject) {
        val adBaseInfo = JsonExtra.getAsObject(input.get("adBaseInfo"))
        var descriptionName = adBaseInfo?.get("corporationName")?.asString ?: ""
        val appName = adBaseInfo?.get("appName")?.asString ?: ""
        if(descriptionName.isEmpty()) {
            descriptionName = adBaseInfo?.get("productName")?.asString ?: ""
        }
        out.addProperty("d_n",descriptionName)
        out.addProperty("a_n", appName)
    }

    /**
     * Only the first materialFeature entry is read; an absent or empty array, or a missing
     * adMaterialInfo, leaves i as an empty string. No t key is produced here.
     */
    fun parseExpress(result: String?): String {
        if (result.isNullOrEmpty()) return ""
        val root = JsonParser().parse(result).asJsonObject
        val adBaseInfo = JsonExtra.getAsObject(root.get("adBaseInfo"))
        val adDescription = adBaseInfo?.get("adDescription")?.asString ?: ""
        val adMaterialInfo = JsonExtra.getAsObject(root.get("adMaterialInfo"))
        var materialUrl = ""
        if (adMaterialInfo != null && adMaterialInfo.has("materialFeature")) {
            val arrays = adMaterialInfo.get("materialFeature")?.let { JsonExtra.getAsArray(it) }
            if ((arrays?.size() ?: 0) > 0) {
                materialUrl = arrays?.get(0)?.let { JsonExtra.getAsObject(it)?.get("materialUrl")?.asString } ?: ""
            }
        }
        val out = JsonObject()
        out.addProperty("i", materialUrl)
        out.addProperty("d", adDescription)
        parseAppInfo(out, root)
        excludeInfo(out)
        return out.toString()
    }

    /**
     * Reads materialUrl and coverUrl from the same first entry; a missing coverUrl gives i an
     * empty string, while v can still hold the video URL.
     */
    fun parseReward(result: String?): String {
        if (result.isNullOrEmpty()) return ""
        val root = JsonParser().parse(result).asJsonObject
        val adBaseInfo = JsonExtra.getAsObject(root.get("adBaseInfo"))
        val adDescription = adBaseInfo?.get("adDescription")?.asString ?: ""
        val adMaterialInfo = JsonExtra.getAsObject(root.get("adMaterialInfo"))
        var videoUrl = ""
        var covUrl = ""
        if (adMaterialInfo != null && adMaterialInfo.has("materialFeature")) {
            val arrays = adMaterialInfo.get("materialFeature")?.let { JsonExtra.getAsArray(it) }
            if ((arrays?.size() ?: 0) > 0) {
                videoUrl = arrays?.get(0)?.let { JsonExtra.getAsObject(it)?.get("materialUrl")?.asString } ?: ""
                covUrl = arrays?.get(0)?.let { JsonExtra.getAsObject(it)?.get("coverUrl")?.asString } ?: ""
            }
        }
        val out = JsonObject()
        out.addProperty("i", covUrl)
        out.addProperty("v", videoUrl)
        out.addProperty("d", adDescription)
        parseAppInfo(out, root)
        excludeInfo(out)
        return out.toString()
    }

    /**
     * Produces the same fields as parseExpress: i from the first materialFeature's materialUrl and
     * d from adDescription. Null or empty input gives an empty string, and JSON that is not an
     * object makes asJsonObject throw.
     */
    fun parseSplash(result: String?): String {
        if (result.isNullOrEmpty()) return ""
        val root = JsonParser().parse(result).asJsonObject
        val adBaseInfo = JsonExtra.getAsObject(root.get("adBaseInfo"))
        val adDescription = adBaseInfo?.get("adDescription")?.asString ?: ""
        val adMaterialInfo = JsonExtra.getAsObject(root.get("adMaterialInfo"))
        var materialUrl = ""
        if (adMaterialInfo != null && adMaterialInfo.has("materialFeature")) {
            val arrays = adMaterialInfo.get("materialFeature")?.let { JsonExtra.getAsArray(it) }
            if ((arrays?.size() ?: 0) > 0) {
                materialUrl = arrays?.get(0)?.let { JsonExtra.getAsObject(it)?.get("materialUrl")?.asString } ?: ""
            }
        }
        val out = JsonObject()
        out.addProperty("i", materialUrl)
        out.addProperty("d", adDescription)
        parseAppInfo(out, root)
        excludeInfo(out)
        return out.toString()
    }
}
