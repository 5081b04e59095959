package utils

import android.content.Context

/** Looks up the app's resources by name. */
object ResUtils {
    fun getLayoutRes(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "layout", context.packageName)

    fun getIdRes(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "id", context.packageName)
}
