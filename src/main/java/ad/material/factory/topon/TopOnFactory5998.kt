/*
 * Pulls an image string out of ad objects in five formats. Each method reads a platform id, finds
 * an inner object, and hands it to the matching per-network singleton: KsFactory, TTFactory,
 * GdtFactory or BaiduFactory. Interstitial, reward and splash first read field a of the passed
 * object and then one network-specific field of that. Native express takes a Pair instead, and the
 * default path passes the object through unchanged. A negative id, an unmatched id or an exception
 * inside runCatching leaves the result as an empty string, which is logged under TAG and returned.
 */
package ad.material.factory.topon

import ad.material.factory.baidu.BaiduFactory
import ad.material.factory.gdt.GdtFactory
import ad.material.factory.ks.KsFactory
import ad.material.factory.tt.TTFactory

import android.util.Log

/**
 * Inherits getAdNetworkPlatformId and TAG from TopOnFactory and overrides only the per-format
 * analysis hooks and the log tag.
 */
class TopOnFactory5998 : TopOnFactory() {
    /**
     * No reflection happens here: the whole adNetworkObj goes to the chosen factory. For example,
     * id 15 yields TTFactory.getInstance().analyseDefault(adNetworkObj).
     */
    override fun analyseDefault(adNetworkObj: Any?): String {
        val platformId: Int = getAdNetworkPlatformId(adNetworkObj)
        // A negative id counts as unrecognized and returns before any factory or field is touched.
        if (platformId < 0) {
            return ""
        }
        var bigImg: String = ""
        // Whatever a factory throws is printed and swallowed. Since the assignment is the last
        // step of each branch, bigImg then keeps its empty initial value.
        runCatching {
            when (platformId) {
                28 -> {
                    // 快手
                    bigImg = KsFactory.getInstance().analyseDefault(adNetworkObj)
                }

                15 -> {
                    // 头条
                    bigImg = TTFactory.getInstance().analyseDefault(adNetworkObj)
                }

                8 -> {
                    // 广点通
                    bigImg = GdtFactory.getInstance().analyseDefault(adNetworkObj)
                }

                22 -> {
                    // baidu
                    bigImg = BaiduFactory.getInstance().analyseDefault(adNetworkObj)
                }

                else -> {
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        Log.d(TAG, "default = $bigImg")
        return bigImg ?: ""
    }

    /**
     * Goes two objects deep: field a of adNetworkObj, then a per-network field of that object,
     * whose value is passed to the factory's analyseInter.
     */
    override fun analyseInter(adNetworkObj: Any?): String {
        val platformId: Int = getAdNetworkPlatformId(adNetworkObj)
        if (platformId < 0) {
            return ""
        }
        var bigImg: String = ""
        val aField = adNetworkObj?.let {
            // getDeclaredField looks only at fields declared by the runtime class itself, not
            // inherited ones. Setting isAccessible lets a private field be read.
            it.javaClass.getDeclaredField("a").apply {
                isAccessible = true
            }.get(it)
        }
        runCatching {
            when (platformId) {
                28 -> {
                    // 快手
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("f").apply {
                            isAccessible = true
                        }.get(it)
                    } ?: aField?.let {
                        it.javaClass.getDeclaredField("g").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = KsFactory.getInstance().analyseInter(imageField)
                }

                15 -> {
                    // 头条
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("d").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = TTFactory.getInstance().analyseInter(imageField)
                }

                8 -> {
                    // 广点通
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("q").apply {
                            isAccessible = true
                        }.get(it)
                    } ?: aField?.let {
                        it.javaClass.getDeclaredField("r").apply {
                            isAccessible = true
                        }.get(it)
                    } ?: aField?.let {
                        it.javaClass.getDeclaredField("s").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = GdtFactory.getInstance().analyseInter(imageField)
                }

                22 -> {
                    // baidu
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("b").apply {
                            isAccessible = true
                        }.get(it)
                    } ?: aField?.let {
                        it.javaClass.getDeclaredField("c").apply {
                            isAccessible = true
                        }.get(it)
                    } ?: aField?.let {
                        it.javaClass.getDeclaredField("a").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = BaiduFactory.getInstance().analyseInter(imageField)
                }

                else -> {
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        Log.d(TAG, "inter = $bigImg")
        return bigImg ?: ""
    }

    /**
     * The platform id comes from the Pair's second element, while fields are read from its first.
     * If the input is not a Pair, both become null.
     */
    override fun analyseNativeExpress(adNetworkObj: Any?): String {
        val pair = adNetworkObj as? Pair<*, *>
        val aField: Any? = pair?.first
        val platformId: Int = getAdNetworkPlatformId(pair?.second)
        if (platformId < 0) {
            return ""
        }
        var bigImg: String = ""
        runCatching {
            when (platformId) {
                28 -> {
                    // 快手
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("b").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = KsFactory.getInstance().analyseNativeExpress(imageField)
                }

                15 -> {
                    // 头条
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("a").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = TTFactory.getInstance().analyseNativeExpress(imageField)
                }

                8 -> {
                    // 广点通
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("b").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = GdtFactory.getInstance().analyseNativeExpress(imageField)
                }

                22 -> {
                    // baidu
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("b").apply {
                            isAccessible = true
                        }.get(it)
                    } ?: aField?.let {
                        it.javaClass.getDeclaredField("e").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = BaiduFactory.getInstance().analyseNativeExpress(imageField)
                }

                else -> {
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        Log.d(TAG, "native = $bigImg")
        return bigImg ?: ""
    }

    /**
     * Reads the same outer field a as analyseInter, but each network takes exactly one inner
     * field, with no fallback chain.
     */
    override fun analyseReward(adNetworkObj: Any?): String {
        val platformId: Int = getAdNetworkPlatformId(adNetworkObj)
        if (platformId < 0) {
            return ""
        }
        // This read comes after the id check, so a negative id returns without any reflection.
        val aField = adNetworkObj?.let {
            it.javaClass.getDeclaredField("a").apply {
                isAccessible = true
            }.get(it)
        }
        var bigImg: String = ""
        runCatching {
            when (platformId) {
                28 -> {
                    // 快手
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("g").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = KsFactory.getInstance().analyseReward(imageField)
                }

                15 -> {
                    // 头条
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("i").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = TTFactory.getInstance().analyseReward(imageField)
                }

                8 -> {
                    // 广点通
                    val imageField = aField?.let {
                        // For this network, the inner field is also named a, so the value read is
                        // aField.a.
                        it.javaClass.getDeclaredField("a").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = GdtFactory.getInstance().analyseReward(imageField)
                }

                22 -> {
                    // baidu
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("a").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = BaiduFactory.getInstance().analyseReward(imageField)
                }

                else -> {
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        Log.d(TAG, "reward = $bigImg")
        return bigImg ?: ""
    }

    /**
     * Follows the same outer-field-a-then-one-inner-field pattern as analyseReward, with its own
     * field per network: b, d, j and b.
     */
    override fun analyseSplash(adNetworkObj: Any?): String {
        val platformId: Int = getAdNetworkPlatformId(adNetworkObj)
        if (platformId < 0) {
            return ""
        }
        val aField = adNetworkObj?.let {
            it.javaClass.getDeclaredField("a").apply {
                isAccessible = true
            }.get(it)
        }
        var bigImg: String = ""
        runCatching {
            when (platformId) {
                28 -> {
                    // 快手
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("b").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = KsFactory.getInstance().analyseSplash(imageField)
                }

                15 -> {
                    // 头条
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("d").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = TTFactory.getInstance().analyseSplash(imageField)
                }

                8 -> {
                    // 广点通
                    val imageField = aField?.let {
                        // If field j is absent or the factory throws, the exception is printed and
                        // an empty string is returned.
                        it.javaClass.getDeclaredField("j").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = GdtFactory.getInstance().analyseSplash(imageField)
                }

                22 -> {
                    // baidu
                    val imageField = aField?.let {
                        it.javaClass.getDeclaredField("b").apply {
                            isAccessible = true
                        }.get(it)
                    }
                    bigImg = BaiduFactory.getInstance().analyseSplash(imageField)
                }

                else -> {
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        // The log line is written on every path that passes the id check, including an empty
        // result.
        Log.d(TAG, "splash = $bigImg")
        return bigImg ?: ""
    }

    /**
     * Appends -5998 to the parent tag, so log lines from this factory can be told apart from those
     * using the parent's tag.
     */
    override val TAG: String
        get() = "${super.TAG}-5998"
}
