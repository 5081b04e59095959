package com.zm.common

import android.content.Context
import android.content.SharedPreferences
import com.zm.common.repository.http.okhttp.KueOkHttp

/**
 * The app-wide core handle: the HTTP client and the shared preferences ("GLOBAL_SP") that the
 * `configs` helpers (`getHttp`, `getSp`, `sp`, `http`) hand out. Built on first use for the
 * running application.
 */
class Kue(val context: Context) {

    internal val okHttp by lazy { KueOkHttp(BASE_URL) }

    internal val prefs: SharedPreferences by lazy { context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) }

    companion object {
        /** Requests that set no baseURL go to the app's backend. */
        const val BASE_URL = "https://backend.example/"
        const val SP_NAME = "GLOBAL_SP"

        private var current: Kue? = null

        /** The handle of the running application (made again only when the application changes). */
        private val instance: Kue
            get() = current?.takeIf { it.context === BaseApplication.app } ?: Kue(BaseApplication.app).also { current = it }

        val kue: Kue
            @JvmName("kue") get() = instance

        @JvmStatic
        fun getKue(): Kue = instance
    }
}
