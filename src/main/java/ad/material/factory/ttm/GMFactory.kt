/*
 * Chooses one GMFactory subclass per process from the mediation SDK version found by reflection.
 * It also maps an ad object's eCPM info to a numeric ad-network id. Both lookups try an older
 * class name first and fall back to a v2 class name, so either SDK generation works without a
 * compile-time dependency. Failures become defaults: an unmatched version gets a GMFactory3703
 * subclass tagged "-default", and an unresolvable platform gets -1.
 */
package ad.material.factory.ttm

import ad.material.factory.IFactory

internal abstract class GMFactory : IFactory {

    open val TAG = "TTMAdMaterial"


    /**
     * 广告平台编号：1 穿山甲（pangle），3 广点通（gdt），7 快手（ks），6 百度，8 Sigmob/Tuia，其他 -1
     */
    fun getAdNetworkPlatformId(info: Any?): Int {
        // Fails if TTLoadBase is absent or info is not an instance of it, which triggers the
        // GMNativeAd attempt.
        val loadBaseResult = runCatching {
            val clazz =
                Class.forName("com.bytedance.msdk.api.base.TTLoadBase")
            clazz.getMethod("getShowEcpm").invoke(info)
        }
        var ecpmObj: Any? = loadBaseResult.getOrNull()
        // The fallback runs only on failure, not when the first call returned null.
        if (loadBaseResult.isFailure) {
            ecpmObj = runCatching {
                val clazz =
                    Class.forName("com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd")
                clazz.getMethod("getShowEcpm").invoke(info)
            }.getOrNull()
        }
        // If ecpmObj is null, invoking the instance method throws, which is caught and gives -1.
        return runCatching {
            val clazz =
                Class.forName("com.bytedance.msdk.api.GMAdEcpmInfo")
            clazz.run {
                var name =
                    getMethod("getAdNetworkPlatformName").invoke(ecpmObj) as? String? // 展示平台名称
                var customName =
                    getMethod("getCustomAdNetworkPlatformName").invoke(ecpmObj) as? String? // 自定义平台名称
                return@run when {
                    // Branches are checked in order. For example, name "baidu" gives 6, and an
                    // unknown name with customName "ks_bidding" gives 7.
                    name == "pangle" -> 1
                    name == "gdt" || customName == "gdt_bidding" -> 3
                    name == "ks" || customName == "ks_bidding" -> 7
                    name == "baidu" -> 6
                    name == "sigmob" || name == "Tuia_Custom" -> 8
                    else -> -1
                }
            }
        }.getOrNull() ?: -1
    }

    companion object {
        /**获取工厂实例*/
        val instance: GMFactory
            get() = factory

        /**
         * Evaluated on the first access of instance and then cached, so the version is read only
         * once.
         */
        private val factory: GMFactory by lazy {
            var version =
                runCatching {
                    val clazz =
                        Class.forName("com.bytedance.msdk.api.TTMediationAdSdk")
                    // invoke(null) calls getSdkVersion as a static method.
                    clazz.getMethod("getSdkVersion").invoke(null)?.toString()
                }.getOrElse { "" }
            // The v2 class is tried only when the first lookup gave null or an empty string.
            if (version.isNullOrEmpty())
                version = runCatching {
                    val clazz =
                        Class.forName("com.bytedance.msdk.api.v2.GMMediationAdSdk")
                    clazz.getMethod("getSdkVersion").invoke(null)?.toString()
                }.getOrElse { "" }
            when (version) {
                "3.7.0.3" -> GMFactory3703()
                "3.7.0.1" -> GMFactory3701()
                else -> object : GMFactory3703() {
                    override val TAG: String
                        get() = "${super.TAG}-default"
                }
            }
        }

    }


}
