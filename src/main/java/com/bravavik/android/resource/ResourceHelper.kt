package com.bravavik.android.resource

import android.content.Context

/** Looks up the app's resources by name. */
object ResourceHelper {
    fun getDrawableId(context: Context, name: String): Int = id(context, name, "drawable")

    fun getLayoutId(context: Context, name: String): Int = id(context, name, "layout")

    fun getViewId(context: Context, name: String): Int = id(context, name, "id")

    private fun id(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
