package com.bravavik.android.base.glide

import android.content.Context
import com.bumptech.glide.RequestManager

/**
 * The SDK's image loader entry: Glide's request manager for a context.
 */
object Glide {
    fun with(context: Context): RequestManager = com.bumptech.glide.Glide.with(context)
}
