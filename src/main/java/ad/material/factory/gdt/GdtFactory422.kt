/*
 * Reads creative data for the SDK version that the GdtFactory selector matched. Each analyse
 * method passes the SDK ad object and its runtime class to MaterialUtils.getGDT with defaultCheck,
 * then hands the string form of the result to parseExpress. A null ad object returns an empty
 * string directly; a null result also ends as an empty string, because parseExpress treats null
 * input that way.
 */
package ad.material.factory.gdt

import ad.material.utils.MaterialUtils
import android.util.Log

open class GdtFactory422 : GdtFactory() {
    override fun analyseDefault(default_banner: Any?): String {
        default_banner?.let {
            // it::class.java is the runtime class, so getGDT receives the concrete SDK type rather
            // than the declared Any.
            val bannerData = MaterialUtils.getGDT(it::class.java, it, defaultCheck)
            val type = bannerData?.toString()
            Log.d(TAG, "TYPE default = $type")
            return parseExpress(type)
        }
        return ""
    }

    override fun analyseInter(nativeInterstitialAD: Any?): String {
        nativeInterstitialAD?.let {
            val interData = MaterialUtils.getGDT(it::class.java, it, defaultCheck);
            val type = interData?.toString()
            Log.d(TAG, "TYPE inter = $type")
            return parseExpress(type)
        }
        return ""
    }

    override fun analyseNativeExpress(adView: Any?): String {
        adView?.let {
            val nativeExpressData = MaterialUtils.getGDT(it::class.java, it, defaultCheck);
            val type = nativeExpressData?.toString()
            Log.d(TAG, "TYPE express = $type")
            return parseExpress(type)
        }
        return ""
    }

    override fun analyseReward(rewardVideoAD: Any?): String {
        rewardVideoAD?.let {
            val rewardData = MaterialUtils.getGDT(it::class.java, it, defaultCheck);
            val type = rewardData?.toString()
            Log.d(TAG, "TYPE reward = $type")
            return parseExpress(type)
        }
        return ""
    }

    override fun analyseSplash(splashAD: Any?): String {
        splashAD?.let {
            val splashData = MaterialUtils.getGDT(it::class.java, it, defaultCheck);
            val type = splashData?.toString()
            Log.d(TAG, "TYPE splash = $type")
            return parseExpress(type)
        }
        return ""
    }

    /**
     * Appends the version to the base tag so that log lines show which parser ran; since the
     * inherited methods read TAG through this getter, logs from parseExpress and excludeInfo carry
     * the suffix too.
     */
    override val TAG: String
        get() = super.TAG + "-4.422.1292"
}
