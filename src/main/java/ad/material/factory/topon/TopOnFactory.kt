/*
 * Gives TopOn factories a reflective helper for an ad's network firm id and exposes one shared
 * factory, built on the first getInstance call from the installed SDK's version name.
 */
package ad.material.factory.topon

import ad.material.factory.IFactory

abstract class TopOnFactory : IFactory {
    open val TAG = "TopOnAdMaterial"

    /**
     * Invokes ATAdInfo.getNetworkFirmId on o by reflection; a missing class, a null or wrong
     * receiver, or a non-Int result all yield -1.
     */
    fun getAdNetworkPlatformId(o: Any?): Int {
        return try {
            Class.forName("com.anythink.core.api.ATAdInfo").run {
                val method = getMethod("getNetworkFirmId")
                method.invoke(o) as? Int ?: -1
            }
        } catch (e: Throwable) {
            -1
        }
    }

    companion object {
        // Picks the implementation matching the installed TopOn SDK version
        private val factory: TopOnFactory by lazy {
            val sdkVersion: String? = try {
                Class.forName("com.anythink.core.api.ATSDK").let {
                    val method = it.getMethod("getSDKVersionName")
                    method(null)?.toString()
                }
            } catch (e: Throwable) {
                ""
            }
            // A missing SDK class yields "" and a null version name yields null; both, like any
            // unlisted version, get the 6131-based fallback whose TAG ends in -default.
            when (sdkVersion) {
                "UA_6.1.51" -> TopOnFactory6151()
                "UA_6.1.31" -> TopOnFactory6131()
                "UA_5.9.98" -> TopOnFactory5998()
                else -> object : TopOnFactory6131() {
                    override val TAG: String
                        get() = super.TAG + "-default"
                }
            }
        }

        fun getInstance(): TopOnFactory {
            return factory
        }
    }
}
