/*
 * Extracts an ad-material string from a mediation ad-load object by reading private fields through
 * reflection and passing the network-level ad object to the matching per-network factory. Each
 * analyse method asks getAdNetworkPlatformId for the id and returns "" when it is negative. It
 * then reads an adapter field from adLoad, and for every format except native express also the
 * nested "N" adapter. A when on the id picks TTFactory, GdtFactory, BaiduFactory or KsFactory, and
 * runCatching turns any reflective failure into a printed stack trace and "".
 */
package ad.material.factory.ttm

import ad.material.factory.baidu.BaiduFactory
import ad.material.factory.gdt.GdtFactory
import ad.material.factory.ks.KsFactory
import ad.material.factory.tt.TTFactory
import ad.material.utils.ReflectUtils

/**
 * Has no fields of its own, so each call reads everything fresh from the adLoad it is given; being
 * open, subclasses can swap individual field paths.
 */
internal open class GMFactory3703 : GMFactory() {
    override fun analyseSplash(adLoad: Any?): String {
        val networkPlatformId = getAdNetworkPlatformId(adLoad)
        // A negative id returns before any reflection runs; other ids not in the when still
        // reflect and then fall to the else branch.
        if (networkPlatformId < 0) return ""
        return runCatching {
            // getDeclaredField looks only at adLoad's exact class and throws NoSuchFieldException
            // when "b" is absent, which runCatching turns into ""; a null adLoad instead
            // short-circuits to a null adAdapter.
            val adAdapter = adLoad?.javaClass?.getDeclaredField("b")?.let {
                it.isAccessible = true
                it[adLoad]
            }
            // The network's own adapter sits one level deeper, in field "N"
            val innerAdapter = ReflectUtils.getFiledAll(adAdapter?.javaClass, "N")?.run {
                isAccessible = true
                get(adAdapter)
            }

            when (networkPlatformId) {
                1 -> {
                    // The fallback to "a" fires only when "b" is declared but holds null; if "b"
                    // is not declared at all, getDeclaredField throws and the whole call returns
                    // "" without trying "a".
                    var ad = innerAdapter?.javaClass?.getDeclaredField("b")?.let {
                        it.isAccessible = true
                        it[innerAdapter]
                    }
                    if (ad == null) {
                        ad = innerAdapter?.javaClass?.getDeclaredField("a")?.let {
                            it.isAccessible = true
                            it[innerAdapter]
                        }
                    }
                    TTFactory.getInstance().analyseSplash(ad)
                }
                // Ids 3 and 7 use getFiledAll while ids 1 and 6 use getDeclaredField, so only ids
                // 1 and 6 depend on the field being declared directly on innerAdapter's own class.
                3 -> GdtFactory.getInstance().analyseSplash(
                    ReflectUtils.getFiledAll(innerAdapter?.javaClass, "a")?.run {
                        isAccessible = true
                        get(innerAdapter)
                    }
                )
                6 -> BaiduFactory.getInstance().analyseSplash(
                    innerAdapter?.javaClass?.getDeclaredField("a")?.let {
                        it.isAccessible = true
                        it[innerAdapter]
                    }
                )
                7 -> KsFactory.getInstance().analyseSplash(
                    ReflectUtils.getFiledAll(innerAdapter?.javaClass, "a")?.run {
                        isAccessible = true
                        get(innerAdapter)
                    }
                )
                else -> ""
            }
        }.onFailure {
            // Failure and an empty result both come back as "", so callers cannot tell a broken
            // field path from a network that yielded nothing.
            it.printStackTrace()
        }.getOrDefault("")
    }

    override fun analyseNativeExpress(adLoad: Any?): String {
        val networkPlatformId = getAdNetworkPlatformId(adLoad)
        if (networkPlatformId < 0) return ""
        return runCatching {
            // Native express reads field "a" of adLoad, not "b", and skips the "N" level; each
            // network ad is read directly from adAdapter.
            val adAdapter = adLoad?.javaClass?.getDeclaredField("a")?.let {
                it.isAccessible = true
                it[adLoad]
            }
            when (networkPlatformId) {
                1 -> TTFactory.getInstance().analyseNativeExpress(
                    adAdapter?.javaClass?.getDeclaredField("a")?.let {
                        it.isAccessible = true
                        it[adAdapter]
                    }
                )
                3 -> GdtFactory.getInstance()
                    .analyseNativeExpress(
                        ReflectUtils.getFiledAll(adAdapter?.javaClass, "a")?.run {
                            isAccessible = true
                            get(adAdapter)
                        }
                    )
                6 -> BaiduFactory.getInstance().analyseNativeExpress(
                    adAdapter?.javaClass?.getDeclaredField("a")?.let {
                        it.isAccessible = true
                        it[adAdapter]
                    } ?: adAdapter?.javaClass?.getDeclaredField("b")?.let {
                        it.isAccessible = true
                        it[adAdapter]
                    }
                )
                7 -> KsFactory.getInstance().analyseNativeExpress(
                    ReflectUtils.getFiledAll(adAdapter?.javaClass, "a")?.run {
                        isAccessible = true
                        get(adAdapter)
                    }
                )
                else -> ""
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
    }


    override fun analyseReward(adLoad: Any?): String {
        val networkPlatformId = getAdNetworkPlatformId(adLoad)
        if (networkPlatformId < 0) return ""
        return runCatching {
            val adAdapter = adLoad?.javaClass?.getDeclaredField("b")?.let {
                it.isAccessible = true
                it[adLoad]
            }
            // Reward uses the same two-level path as splash: field "b" of adLoad, then "N" of that
            // adapter.
            val innerAdapter = ReflectUtils.getFiledAll(adAdapter?.javaClass, "N")?.run {
                isAccessible = true
                get(adAdapter)
            }
            when (networkPlatformId) {
                // Unlike splash, the id 1 branch reads only field "a", with no fallback to "b".
                1 -> TTFactory.getInstance().analyseReward(
                    innerAdapter?.javaClass?.getDeclaredField("a")?.let {
                        it.isAccessible = true
                        it[innerAdapter]
                    }
                )
                3 -> GdtFactory.getInstance()
                    .analyseReward(
                        ReflectUtils.getFiledAll(innerAdapter?.javaClass, "a")?.run {
                            isAccessible = true
                            get(innerAdapter)
                        }
                    )
                6 -> BaiduFactory.getInstance().analyseReward(
                    innerAdapter?.javaClass?.getDeclaredField("a")?.let {
                        it.isAccessible = true
                        it[innerAdapter]
                    }
                )
                7 -> KsFactory.getInstance().analyseReward(
                    ReflectUtils.getFiledAll(innerAdapter?.javaClass, "a")?.run {
                        isAccessible = true
                        get(innerAdapter)
                    }
                )
                else -> ""
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
    }


    override fun analyseInter(adLoad: Any?): String {
        val networkPlatformId = getAdNetworkPlatformId(adLoad)
        if (networkPlatformId < 0) return ""
        return runCatching {
            val adAdapter = adLoad?.javaClass?.getDeclaredField("b")?.let {
                it.isAccessible = true
                it[adLoad]
            }
            // Interstitial repeats the reward path exactly, so a change to one field layout here
            // likely needs the same change there.
            val innerAdapter = ReflectUtils.getFiledAll(adAdapter?.javaClass, "N")?.run {
                isAccessible = true
                get(adAdapter)
            }
            when (networkPlatformId) {
                1 -> TTFactory.getInstance().analyseInter(
                    innerAdapter?.javaClass?.getDeclaredField("a")?.let {
                        it.isAccessible = true
                        it[innerAdapter]
                    }
                )
                3 -> GdtFactory.getInstance()
                    .analyseInter(
                        ReflectUtils.getFiledAll(innerAdapter?.javaClass, "a")?.run {
                            isAccessible = true
                            get(innerAdapter)
                        }
                    )
                6 -> BaiduFactory.getInstance().analyseInter(
                    innerAdapter?.javaClass?.getDeclaredField("a")?.let {
                        it.isAccessible = true
                        it[innerAdapter]
                    }
                )
                7 -> KsFactory.getInstance().analyseInter(
                    ReflectUtils.getFiledAll(innerAdapter?.javaClass, "a")?.run {
                        isAccessible = true
                        get(innerAdapter)
                    }
                )
                else -> ""
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
    }


    override fun analyseDefault(adLoad: Any?): String {
        val networkPlatformId = getAdNetworkPlatformId(adLoad)
        if (networkPlatformId < 0) return ""
        return runCatching {
            val adAdapter = adLoad?.javaClass?.getDeclaredField("b")?.let {
                it.isAccessible = true
                it[adLoad]
            }
            val innerAdapter = ReflectUtils.getFiledAll(adAdapter?.javaClass, "N")?.run {
                isAccessible = true
                get(adAdapter)
            }
            when (networkPlatformId) {
                // The default path hands over innerAdapter itself rather than a field inside it,
                // so each factory's analyseDefault must do any further digging.
                1 -> TTFactory.getInstance().analyseDefault(innerAdapter)
                3 -> GdtFactory.getInstance()
                    .analyseDefault(innerAdapter)
                6 -> BaiduFactory.getInstance().analyseDefault(innerAdapter)
                7 -> KsFactory.getInstance().analyseDefault(innerAdapter)
                else -> ""
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
    }


    /**
     * The getter recomputes on every access, appending "-3703" to whatever the parent's TAG
     * returns at that moment.
     */
    override val TAG: String get() {
        return super.TAG + "-3703"
    }

}
