package com.bravavik.android.util

import android.content.Context

/** Resource ids looked up by name in the app's package. */
object ResUtil {
    fun getResId(context: Context, name: String, type: String = "string"): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
