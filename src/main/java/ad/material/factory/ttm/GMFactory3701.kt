/*
 * Pulls an ad network's own ad material out of a wrapper ad object by reading fixed private fields
 * through reflection. It then passes that material to the matching network factory's analyser and
 * returns that factory's string. Every analyse method first takes the platform id from the
 * inherited getAdNetworkPlatformId, and a negative id returns "" before any reflection runs.
 * Splash, reward and interstitial follow field "b", then "N", then the material field; native
 * express follows "a" then "a"; the default method passes its argument straight through. Any
 * exception raised along the way is printed and turns into "".
 */
package ad.material.factory.ttm

import ad.material.factory.baidu.BaiduFactory
import ad.material.factory.gdt.GdtFactory
import ad.material.factory.ks.KsFactory
import ad.material.factory.tt.TTFactory
import ad.material.utils.ReflectUtils

// Ad network platform ids: 1 TT, 3 GDT, 6 Baidu, 7 KS
internal class GMFactory3701 : GMFactory() {
    /**
     * Example: id 1 reads obj.b.N.b and hands it to TTFactory.analyseSplash, while id 3 reads
     * obj.b.N.a and hands it to GdtFactory.
     */
    override fun analyseSplash(obj: Any?): String {
        val adNetworkPlatformId = getAdNetworkPlatformId(obj)
        if (adNetworkPlatformId < 0) {
            return ""
        }
        try {
            // getDeclaredField sees only fields declared on the runtime class itself and throws
            // NoSuchFieldException when the name is absent, which the catch below turns into "".
            // "N" is looked up through ReflectUtils.getFiledAll instead.
            val g_a_field = obj?.javaClass?.getDeclaredField("b")
            g_a_field?.isAccessible = true
            val g_a_obj = g_a_field?.get(obj)
            val g_n_field = ReflectUtils.getFiledAll(g_a_obj?.javaClass, "N")
            g_n_field?.isAccessible = true
            val g_n_obj = g_n_field?.get(g_a_obj)

            // TT keeps the splash material in field "b", the other networks in field "a"
            val adm_field = when (adNetworkPlatformId) {
                1 -> g_n_obj?.javaClass?.getDeclaredField("b")
                3, 6, 7 -> g_n_obj?.javaClass?.getDeclaredField("a")
                else -> null
            }
            adm_field?.isAccessible = true
            val adMaaterial = adm_field?.get(g_n_obj)
            // A null material, from a null field value anywhere in the chain, is still passed on,
            // so each network factory must accept null.
            return when (adNetworkPlatformId) {
                1 -> TTFactory.getInstance()
                    .analyseSplash(adMaaterial)
                3 -> GdtFactory.getInstance()
                    .analyseSplash(adMaaterial)
                7 -> KsFactory.getInstance().analyseSplash(adMaaterial)
                6 -> BaiduFactory.getInstance()
                    .analyseSplash(adMaaterial)
                else -> ""
            }
        } catch (e: Throwable) {
            // Catching Throwable covers the reflection exceptions as well as anything a network
            // factory throws, and control falls through to the "" below.
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Same chain as analyseSplash, except that every handled id, TT included, reads the material
     * from field "a" of the "N" object.
     */
    override fun analyseReward(obj: Any?): String {
        val adNetworkPlatformId = getAdNetworkPlatformId(obj)
        if (adNetworkPlatformId < 0) {
            return ""
        }
        try {
            val g_a_field = obj?.javaClass?.getDeclaredField("b")
            g_a_field?.isAccessible = true
            val g_a_obj = g_a_field?.get(obj)

            val g_n_field = ReflectUtils.getFiledAll(g_a_obj?.javaClass, "N")
            g_n_field?.isAccessible = true
            val g_n_obj = g_n_field?.get(g_a_obj)

            val adm_field = when (adNetworkPlatformId) {
                1, 3, 6, 7 -> g_n_obj?.javaClass?.getDeclaredField("a")
                else -> null
            }
            adm_field?.isAccessible = true
            val adMaaterial = adm_field?.get(g_n_obj)
            return when (adNetworkPlatformId) {
                1 -> TTFactory.getInstance()
                    .analyseReward(adMaaterial)
                3 -> GdtFactory.getInstance()
                    .analyseReward(adMaaterial)
                7 -> KsFactory.getInstance().analyseReward(adMaaterial)
                6 -> BaiduFactory.getInstance()
                    .analyseReward(adMaaterial)
                else -> ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Follows exactly the reward chain, b → N → a for all four ids, and dispatches to each
     * factory's analyseInter.
     */
    override fun analyseInter(adMaterial: Any?): String {
        val adNetworkPlatformId = getAdNetworkPlatformId(adMaterial)
        if (adNetworkPlatformId < 0) {
            return ""
        }
        try {
            val g_a_field = adMaterial?.javaClass?.getDeclaredField("b")
            g_a_field?.isAccessible = true
            val g_a_obj = g_a_field?.get(adMaterial)

            val g_n_field = ReflectUtils.getFiledAll(g_a_obj?.javaClass, "N")
            g_n_field?.isAccessible = true
            val g_n_obj = g_n_field?.get(g_a_obj)

            val adm_field = when (adNetworkPlatformId) {
                1, 3, 6, 7 -> g_n_obj?.javaClass?.getDeclaredField("a")
                else -> null
            }
            adm_field?.isAccessible = true
            val adMaaterial = adm_field?.get(g_n_obj)
            return when (adNetworkPlatformId) {
                1 -> TTFactory.getInstance().analyseInter(adMaaterial)
                3 -> GdtFactory.getInstance().analyseInter(adMaaterial)
                7 -> KsFactory.getInstance().analyseInter(adMaaterial)
                6 -> BaiduFactory.getInstance().analyseInter(adMaaterial)
                else -> ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * No reflection here: the object whose id was read is itself handed to the network factory.
     * The try still catches whatever that factory throws.
     */
    override fun analyseDefault(adMaterial: Any?): String {
        val adNetworkPlatformId = getAdNetworkPlatformId(adMaterial)
        if (adNetworkPlatformId < 0) {
            return ""
        }
        try {
            return when (adNetworkPlatformId) {
                1 -> TTFactory.getInstance()
                    .analyseDefault(adMaterial)
                3 -> GdtFactory.getInstance()
                    .analyseDefault(adMaterial)
                7 -> KsFactory.getInstance().analyseDefault(adMaterial)
                6 -> BaiduFactory.getInstance()
                    .analyseDefault(adMaterial)
                else -> ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Native express skips the "N" level: the material sits two levels down, at ad.a.a, for all
     * four ids.
     */
    override fun analyseNativeExpress(ad: Any?): String {
        val adNetworkPlatformId = getAdNetworkPlatformId(ad)
        if (adNetworkPlatformId < 0) {
            return ""
        }
        try {
            val g_a_field = ad?.javaClass?.getDeclaredField("a")
            g_a_field?.isAccessible = true
            val g_a_obj = g_a_field?.get(ad)

            val adm_field = when (adNetworkPlatformId) {
                1, 3, 6, 7 -> g_a_obj?.javaClass?.getDeclaredField("a")
                else -> null
            }
            adm_field?.isAccessible = true
            val adMaaterial = adm_field?.get(g_a_obj)
            return when (adNetworkPlatformId) {
                1 -> TTFactory.getInstance()
                    .analyseNativeExpress(adMaaterial)
                3 -> GdtFactory.getInstance()
                    .analyseNativeExpress(adMaaterial)
                7 -> KsFactory.getInstance().analyseNativeExpress(adMaaterial)
                // Baidu falls back to field "b" when field "a" holds nothing
                6 -> BaiduFactory.getInstance().analyseNativeExpress(
                    adMaaterial ?: let {
                        // This block runs only for Baidu when the value of field "a" is null, and
                        // the value of "b" it returns may itself be null.
                        val g_b_field = g_a_obj?.javaClass?.getDeclaredField("b")
                        g_b_field?.isAccessible = true
                        g_b_field?.get(g_a_obj)
                    }
                )
                else -> ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * A custom getter, so the parent's TAG is read again on every access and "-3701" is appended
     * to it.
     */
    override val TAG: String get() {
        return super.TAG + "-3701"
    }
}
