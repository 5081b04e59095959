/*
 * Pulls a creative URL string out of TopOn ad objects by reading their private fields through
 * reflection. Each analyse method asks getAdNetworkPlatformId for an integer ID, returns "" if it
 * is negative, and uses the ID to choose which per-network factory receives the nested object: 8
 * goes to GdtFactory, 15 to TTFactory, 22 to BaiduFactory and 28 to KsFactory. Any other ID yields
 * "". Any exception inside the runCatching block is printed and turned into "", and the result is
 * logged under TAG.
 */
package ad.material.factory.topon

import ad.material.factory.baidu.BaiduFactory
import ad.material.factory.gdt.GdtFactory
import ad.material.factory.ks.KsFactory
import ad.material.factory.tt.TTFactory
import ad.material.utils.ReflectUtils

import android.util.Log

/**
 * TopOn聚合获取素材, 6131
 * */
open class TopOnFactory6131 : TopOnFactory() {
    /**
     * Adds "-6131" to the parent tag, so these log lines are kept apart from the parent factory's.
     */
    override val TAG: String get() {
        return super.TAG + "-6131"
    }

    override fun analyseSplash(splash: Any?): String {
        val event = getAdNetworkPlatformId(splash)
        if (event < 0) return ""
        // This read runs before runCatching, so an exception thrown here is not converted to "".
        val managerAdapter = splash?.field("a")
        // The field names read below apply only to the SDK object layouts this class targets; a
        // renamed field makes field() throw, and the caller then gets "".
        val imgUrl = kotlin.runCatching {
            when (event) {
                8 -> GdtFactory.getInstance().analyseSplash(managerAdapter?.field("j"))
                15 -> TTFactory.getInstance().analyseSplash(managerAdapter?.field("d"))
                22 -> BaiduFactory.getInstance().analyseSplash(managerAdapter?.field("b"))
                28 -> KsFactory.getInstance().analyseSplash(managerAdapter?.field("b"))
                else -> ""
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
        Log.d(TAG, "splash = $imgUrl")
        return imgUrl
    }

    override fun analyseNativeExpress(nativeExpress: Any?): String {
        // The input is expected to be a Pair of the native ad and the object that carries the
        // network ID; anything else leaves nativeAd null and passes null on for the ID.
        val nativeAd = (nativeExpress as? Pair<*, *>)?.first
        val event = getAdNetworkPlatformId((nativeExpress as? Pair<*, *>)?.second)
        if (event < 0) return ""
        val imgUrl = kotlin.runCatching {
            when (event) {
                // ReflectUtils.getFiledAll may return null; the let block then is skipped and the
                // GDT factory receives null.
                8 -> GdtFactory.getInstance().analyseNativeExpress(ReflectUtils.getFiledAll(nativeAd?.javaClass, "b")?.let { it.isAccessible = true; it.get(nativeAd) })
                15 -> TTFactory.getInstance().analyseNativeExpress(ReflectUtils.getFiledAll(nativeAd?.javaClass, "a")?.let { it.isAccessible = true; it.get(nativeAd) })
                // The fallback to "e" is taken only when field "b" exists but holds null, because
                // field() throws on a missing name rather than returning null.
                22 -> BaiduFactory.getInstance().analyseNativeExpress(nativeAd?.field("b")?:nativeAd?.field("e"))
                28 -> KsFactory.getInstance().analyseNativeExpress(nativeAd?.field("b"))
                else -> ""
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
        Log.d(TAG, "native = $imgUrl")
        return imgUrl
    }

    override fun analyseInter(interstitial: Any?): String {
        val event = getAdNetworkPlatformId(interstitial)
        if (event < 0) return ""
        val managerAdapter = interstitial?.field("a")
        val imgUrl = kotlin.runCatching {
            when (event) {
                8 -> GdtFactory.getInstance().analyseInter(managerAdapter?.field("a"))
                // The ?: chains are tried left to right. For example, if "q" is null, the value of
                // "r" is passed on. A missing field name throws instead, and the method returns
                // "".
                15 -> TTFactory.getInstance().analyseInter(managerAdapter?.field("q") ?: managerAdapter?.field("r") ?: managerAdapter?.field("s"))
                22 -> BaiduFactory.getInstance().analyseInter(managerAdapter?.field("b") ?: managerAdapter?.field("c") ?: managerAdapter?.field("a"))
                28 -> KsFactory.getInstance().analyseInter(managerAdapter?.field("f")?:managerAdapter?.field("g"))
                else -> ""
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
        Log.d(TAG, "inter = $imgUrl")
        return imgUrl
    }

    override fun analyseReward(rewadAuto: Any?): String {
        val event = getAdNetworkPlatformId(rewadAuto)
        if (event < 0) return ""
        val managerAdapter = rewadAuto?.field("a")
        val imgUrl = kotlin.runCatching {
            when (event) {
                8 -> GdtFactory.getInstance().analyseReward(managerAdapter?.field("a")?:managerAdapter?.field("b"))
                15 -> TTFactory.getInstance().analyseReward(managerAdapter?.field("i"))
                22 -> BaiduFactory.getInstance().analyseReward(managerAdapter?.field("a"))
                28 -> KsFactory.getInstance().analyseReward(managerAdapter?.field("g"))
                else -> ""
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
        Log.d(TAG, "reward = $imgUrl")
        return imgUrl
    }

    override fun analyseDefault(defaultStruck: Any?): String {
        val event = getAdNetworkPlatformId(defaultStruck)
        if (event < 0) return ""
        val imgUrl = kotlin.runCatching {
            // Unlike the other methods, the outer object's "a" field goes to each factory
            // directly, with no per-network field beneath it. This read also sits inside
            // runCatching.
            val managerAdapter = defaultStruck?.field("a")
            when (event) {
                8 -> GdtFactory.getInstance().analyseDefault(managerAdapter)
                15 -> TTFactory.getInstance().analyseDefault(managerAdapter)
                22 -> BaiduFactory.getInstance().analyseDefault(managerAdapter)
                28 -> KsFactory.getInstance().analyseDefault(managerAdapter)
                else -> ""
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
        Log.d(TAG, "default = $imgUrl")
        return imgUrl
    }

    /**
     * Looks only at fields declared on the object's own runtime class, not inherited ones. It
     * makes the field accessible and returns its value, throwing NoSuchFieldException if the name
     * is absent.
     */
    private fun Any.field(name: String): Any? {
        return javaClass.getDeclaredField(name).let {
            it.isAccessible = true
            it.get(this)
        }
    }
}
