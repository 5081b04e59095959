package com.cp.sdk.common.gui

import android.content.Context

/** Scales sizes given for a 360-wide design to pixels of the current screen width. */
object SizeHelper {
    private const val DESIGN_WIDTH = 360f
    private var screenWidth = DESIGN_WIDTH

    @JvmStatic
    fun prepare(context: Context) {
        screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
    }

    @JvmStatic
    fun fromPxWidth(px: Int): Int = Math.round(px * screenWidth / DESIGN_WIDTH)
}
