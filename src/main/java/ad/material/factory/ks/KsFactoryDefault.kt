/*
 * Pulls Ks ad material out of SDK objects: each method passes a non-null object and its runtime
 * class to MaterialUtils.getKs with a check, turns the result into a string and parses it,
 * returning an empty string for a null input or a null parse result.
 */
package ad.material.factory.ks

import ad.material.utils.MaterialUtils
import org.json.JSONObject

class KsFactoryDefault : KsFactory() {
    override fun analyseNativeExpress(adView: Any?): String {
        adView?.let {
            return parseExpress(MaterialUtils.getKs(it::class.java, it, defaultCheck)?.toString()) ?: ""
        }
        return ""
    }

    override fun analyseSplash(splash: Any?): String {
        splash?.let {
            // If getKs finds no match, an empty string is returned.
            val ks = MaterialUtils.getKs(it::class.java, it, splashCheck) as JSONObject? ?: return ""
            // Only the first adInfo entry is parsed; when adInfo is missing, the safe call chain
            // hands the text "null" to parseSplash.
            return parseSplash(ks.optJSONArray("adInfo")?.getJSONObject(0).toString()) ?: ""
        }
        return ""
    }

    override fun analyseDefault(any: Any?): String {
        any?.let {
            return parseReward(MaterialUtils.getKs(it::class.java, it, defaultCheck)?.toString()) ?: ""
        }
        return ""
    }

    override fun analyseReward(reward: Any?): String {
        reward?.let {
            return parseReward(MaterialUtils.getKs(it::class.java, it, defaultCheck)?.toString()) ?: ""
        }
        return ""
    }

    override fun analyseInter(inter: Any?): String {
        inter?.let {
            return parseReward(MaterialUtils.getKs(it::class.java, it, defaultCheck)?.toString()) ?: ""
        }
        return ""
    }
}
