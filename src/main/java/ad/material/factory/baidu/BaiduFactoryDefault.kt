/*
 * Implements every analyse method the same way: it locates the embedded JSON with
 * MaterialUtils.getBaidu and defaultCheck, then passes that JSON's string form to the matching
 * parse method. A null ad returns "" directly. A lookup that finds nothing passes null onward, and
 * the parse methods turn null into "".
 */
package ad.material.factory.baidu

import ad.material.utils.MaterialUtils

class BaiduFactoryDefault : BaiduFactory() {

    override fun analyseDefault(ad: Any?): String {
        ad?.run {
            // Inside run the receiver is the ad, so javaClass is the ad's runtime class, not this
            // factory's.
            val baidu = MaterialUtils.getBaidu(javaClass, ad, defaultCheck)
            val parsed = parse(baidu?.toString())
            if (parsed != null) {
                return parsed
            }
        }
        return ""
    }

    override fun analyseInter(ad: Any?): String {
        ad?.run {
            val baidu = MaterialUtils.getBaidu(javaClass, ad, defaultCheck)
            val parsed = parse(baidu?.toString())
            if (parsed != null) {
                return parsed
            }
        }
        return ""
    }

    /**
     * Native express is the one path that uses parseExpress instead of parse.
     */
    override fun analyseNativeExpress(adView: Any?): String {
        adView?.run {
            val baidu = MaterialUtils.getBaidu(javaClass, adView, defaultCheck)
            val parsed = parseExpress(baidu?.toString())
            if (parsed != null) {
                return parsed
            }
        }
        return ""
    }

    /**
     * Reward and splash go through their named parse methods, which delegate to parse.
     */
    override fun analyseReward(ad: Any?): String {
        ad?.run {
            val baidu = MaterialUtils.getBaidu(javaClass, ad, defaultCheck)
            val parsed = parseReward(baidu?.toString())
            if (parsed != null) {
                return parsed
            }
        }
        return ""
    }

    override fun analyseSplash(ad: Any?): String {
        ad?.run {
            val baidu = MaterialUtils.getBaidu(javaClass, ad, defaultCheck)
            val parsed = parseSplash(baidu?.toString())
            if (parsed != null) {
                return parsed
            }
        }
        return ""
    }

}
