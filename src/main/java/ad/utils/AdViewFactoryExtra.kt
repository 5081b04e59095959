package ad.utils

import android.util.Log

/**
 * Calls the ad module's entry (selviria.ad.AdViewFactory) by name, so the app links to it only at
 * run time. A missing module or a failing call gives null.
 */
object AdViewFactoryExtra {
    private const val ENTRY = "selviria.ad.AdViewFactory"

    fun invoke(method: String, paramTypes: Array<Class<*>>, args: Array<Any>): Any? {
        return try {
            val cls = Class.forName(ENTRY)
            val instance = cls.getField("INSTANCE").get(null)
            cls.getMethod(method, *paramTypes).invoke(instance, *args)
        } catch (e: Exception) {
            Log.w("AdViewFactoryExtra", "$method failed: ${e.cause ?: e}")
            null
        }
    }

    fun invokeOnly(method: String, paramTypes: Array<Class<*>>, args: Array<Any>) {
        invoke(method, paramTypes, args)
    }
}
