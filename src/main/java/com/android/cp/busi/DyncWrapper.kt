package com.android.cp.busi

import android.app.Application
import android.os.Handler
import android.os.Looper

/**
 * Loader of the app's dynamic modules. This build links the modules ("ad") into the app, so
 * loading one resolves to the app's own class loader; the result is reported on the main thread.
 */
object DyncWrapper {
    private val modules = listOf("ad")

    abstract class DyncCallback {
        abstract fun callbackInUI(isSuccess: Boolean, zdcName: String?, err: String?, classLoader: Any?)

        abstract fun callback(success: Boolean, zdcName: String?, err: String?, bytes: Any?)
    }

    @JvmStatic
    fun init(debug: Boolean, context: Application, config: DyncWrapperConfig, extra: Any?, callback: DyncCallback) {
        Handler(Looper.getMainLooper()).post {
            modules.forEach { name ->
                val ok = config.appId != null
                callback.callback(ok, name, if (ok) null else "no app id", null)
                callback.callbackInUI(ok, name, if (ok) null else "no app id", context.classLoader)
            }
        }
    }
}
