/*
 * Pulls a descriptive string out of ad objects by using reflection to reach private fields of a
 * wrapper, then handing the inner network ad to the matching network factory. Each analyse method
 * asks getAdNetworkPlatformId for a numeric id and returns "" when it is negative. Otherwise it
 * reads the wrapper's inner ad and picks one field name, or an ordered chain of them, for that id.
 * The value found goes to GdtFactory, KsFactory, TTFactory or BaiduFactory. Errors inside the
 * dispatch are printed and become "", and each dispatched result is logged under TAG before it is
 * returned.
 */
package ad.material.factory.topon

import ad.material.factory.baidu.BaiduFactory
import ad.material.factory.gdt.GdtFactory
import ad.material.factory.ks.KsFactory
import ad.material.factory.tt.TTFactory
import ad.material.utils.ReflectUtils

import android.util.Log

/**
 * The reflected field names are fixed strings, so they must match the runtime classes exactly.
 * getDeclaredField only sees fields declared on that exact class, not inherited ones.
 */
class TopOnFactory6151 : TopOnFactory() {
    /**
     * Appends -6151 to the parent's tag so log lines from this subclass can be told apart.
     */
    override val TAG: String
        get() = "${super.TAG}-6151"

    /**
     * Resolves the reward-ad string in three steps: the id, then wrapper field a, then a
     * per-network field. For example, id 28 reads field g of the inner ad and passes it to
     * KsFactory.analyseReward. An id other than 8, 15, 22 or 28 yields "".
     */
    override fun analyseReward(ad: Any?): String {
        val platformId = getAdNetworkPlatformId(ad)
        // A negative id returns at once, with no reflection and no log line.
        if (platformId < 0)
            return ""
        // This lookup is outside the try. If ad's class declares no field a, the
        // NoSuchFieldException reaches the caller instead of becoming "". If ad itself is null,
        // platformAd is null and every branch passes null on.
        val platformAd: Any? = ad?.javaClass?.getDeclaredField("a")?.apply {
            isAccessible = true
        }?.get(ad)
        val result = try {
            when (platformId) {
                8 -> {
                    // The ?: falls back to field b only when a exists but holds null. If a is not
                    // declared at all, getDeclaredField throws and the catch returns "".
                    val tempAd = platformAd?.javaClass?.getDeclaredField("a")?.apply {
                        isAccessible = true
                    }?.get(platformAd) ?: platformAd?.javaClass?.getDeclaredField("b")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    GdtFactory.instance.analyseReward(tempAd)
                }
                28 -> {
                    val tempAd = platformAd?.javaClass?.getDeclaredField("g")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    KsFactory.instance.analyseReward(tempAd)
                }
                15 -> {
                    val tempAd = platformAd?.javaClass?.getDeclaredField("i")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    TTFactory.instance.analyseReward(tempAd)
                }
                22 -> {
                    val tempAd = platformAd?.javaClass?.getDeclaredField("a")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    BaiduFactory.instance.analyseReward(tempAd)
                }
                else -> {
                    ""
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable covers both reflection errors and anything the network factory
            // throws, so the method still ends with a logged "".
            e.printStackTrace()
            ""
        }
        Log.d(TAG, "reward = $result")
        return result
    }

    /**
     * Same flow as analyseReward but with interstitial field names. Several networks try fields in
     * order, and the first non-null value wins.
     */
    override fun analyseInter(ad: Any?): String {
        val platformId = getAdNetworkPlatformId(ad)
        if (platformId < 0)
            return ""
        val platformAd: Any? = ad?.javaClass?.getDeclaredField("a")?.apply {
            isAccessible = true
        }?.get(ad)
        val result = try {
            when (platformId) {
                8 -> {
                    val tempAd = platformAd?.javaClass?.getDeclaredField("a")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    GdtFactory.instance.analyseInter(tempAd)
                }
                28 -> {
                    // For id 28, field f is preferred. Field g, the one analyseReward uses, is the
                    // fallback.
                    val tempAd = platformAd?.javaClass?.getDeclaredField("f")?.apply {
                        isAccessible = true
                    }?.get(platformAd) ?: platformAd?.javaClass?.getDeclaredField("g")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    KsFactory.instance.analyseInter(tempAd)
                }
                15 -> {
                    // For id 15 the order is q, then r, then s. For example, if q is null and r is
                    // set, r goes to TTFactory and s is never read.
                    val tempAd = platformAd?.javaClass?.getDeclaredField("q")?.apply {
                        isAccessible = true
                    }?.get(platformAd) ?: platformAd?.javaClass?.getDeclaredField("r")?.apply {
                        isAccessible = true
                    }?.get(platformAd) ?: platformAd?.javaClass?.getDeclaredField("s")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    TTFactory.instance.analyseInter(tempAd)
                }
                22 -> {
                    // For id 22 the order is b, then c, then a.
                    val tempAd = platformAd?.javaClass?.getDeclaredField("b")?.apply {
                        isAccessible = true
                    }?.get(platformAd) ?: platformAd?.javaClass?.getDeclaredField("c")?.apply {
                        isAccessible = true
                    }?.get(platformAd) ?: platformAd?.javaClass?.getDeclaredField("a")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    BaiduFactory.instance.analyseInter(tempAd)
                }
                else -> {
                    ""
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
        Log.d(TAG, "inter = $result")
        return result
    }

    /**
     * Splash variant with one field per network and no fallbacks: id 8 reads j, 28 reads b, 15
     * reads d and 22 reads b.
     */
    override fun analyseSplash(ad: Any?): String {
        val platformId = getAdNetworkPlatformId(ad)
        if (platformId < 0)
            return ""
        val platformAd: Any? = ad?.javaClass?.getDeclaredField("a")?.apply {
            isAccessible = true
        }?.get(ad)
        val result = try {
            when (platformId) {
                8 -> {
                    val tempAd = platformAd?.javaClass?.getDeclaredField("j")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    GdtFactory.instance.analyseSplash(tempAd)
                }
                28 -> {
                    val tempAd = platformAd?.javaClass?.getDeclaredField("b")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    KsFactory.instance.analyseSplash(tempAd)
                }
                15 -> {
                    val tempAd = platformAd?.javaClass?.getDeclaredField("d")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    TTFactory.instance.analyseSplash(tempAd)
                }
                22 -> {
                    val tempAd = platformAd?.javaClass?.getDeclaredField("b")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    BaiduFactory.instance.analyseSplash(tempAd)
                }
                else -> {
                    ""
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
        Log.d(TAG, "splash = $result")
        return result
    }

    /**
     * Expects a Pair whose first element holds the native ad object and whose second element is
     * what getAdNetworkPlatformId reads. A non-Pair input leaves pair null, so null goes to
     * getAdNetworkPlatformId and null is used as the source for mBaseNativeAd.
     */
    override fun analyseNativeExpress(ad: Any?): String {
        val pair = ad as? Pair<*, *>
        val baseNativeAd = pair?.first
        // mBaseNativeAd is read through ReflectUtils.getFiledAll rather than getDeclaredField.
        // This happens before the id check and outside the try.
        val platformAd: Any? =
            ReflectUtils.getFiledAll(
                baseNativeAd?.javaClass,
                "mBaseNativeAd"
            )?.apply {
                isAccessible = true
            }?.get(baseNativeAd)
        // Unlike the other methods, the id comes from the pair's second element, not from the
        // object being unwrapped.
        val platformId = getAdNetworkPlatformId(pair?.second)
        if (platformId < 0)
            return ""
        val result = try {
            when (platformId) {
                8 -> {
                    // For id 8, field b is tried first and then c, both through getFiledAll. The
                    // 28 and 22 branches use getDeclaredField directly.
                    val tempAd =
                        ReflectUtils.getFiledAll(
                            platformAd?.javaClass,
                            "b"
                        )?.apply {
                            isAccessible = true
                        }?.get(platformAd) ?:
                                ReflectUtils.getFiledAll(
                            platformAd?.javaClass,
                            "c"
                        )?.apply {
                            isAccessible = true
                        }?.get(platformAd)
                    GdtFactory.instance.analyseNativeExpress(tempAd)
                }
                28 -> {
                    val tempAd = platformAd?.javaClass?.getDeclaredField("b")?.apply {
                        isAccessible = true
                    }?.get(platformAd)
                    KsFactory.instance.analyseNativeExpress(tempAd)
                }
                15 -> {
                    val tempAd =
                        ReflectUtils.getFiledAll(
                            platformAd?.javaClass,
                            "a"
                        )?.apply {
                            isAccessible = true
                        }?.get(platformAd)
                    TTFactory.instance.analyseNativeExpress(tempAd)
                }
                22 -> {
                    // For id 22, field b is tried first and e is used only when b holds null.
                    val tempAd =
                        platformAd?.javaClass?.getDeclaredField("b")?.apply {
                            isAccessible = true
                        }?.get(platformAd) ?:
                                platformAd?.javaClass?.getDeclaredField("e")?.apply {
                                    isAccessible = true
                                }?.get(platformAd)
                    BaiduFactory.instance.analyseNativeExpress(tempAd)
                }
                else -> {
                    ""
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
        Log.d(TAG, "native = $result")
        return result
    }

    /**
     * Passes the wrapper's field a straight to each network factory, with no second per-network
     * field. The lookup sits inside the try, so a missing field gives "" instead of an exception.
     */
    override fun analyseDefault(ad: Any?): String {
        val platformId = getAdNetworkPlatformId(ad)
        if (platformId < 0)
            return ""
        val result = try {
            val platformAd: Any? = ad?.javaClass?.getDeclaredField("a")?.apply {
                isAccessible = true
            }?.get(ad)
            when (platformId) {
                8 -> {
                    GdtFactory.instance.analyseDefault(platformAd)
                }
                28 -> {
                    KsFactory.instance.analyseDefault(platformAd)
                }
                15 -> {
                    TTFactory.instance.analyseDefault(platformAd)
                }
                22 -> {
                    BaiduFactory.instance.analyseDefault(platformAd)
                }
                else -> {
                    ""
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
        // Once the id check passes, an empty string is still logged, so "default = " with nothing
        // after it marks an unmatched id or a caught error.
        Log.d(TAG, "default = $result")
        return result
    }
}
