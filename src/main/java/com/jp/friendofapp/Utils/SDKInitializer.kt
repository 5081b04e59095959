package com.jp.friendofapp.Utils

import android.content.Context

/**
 * Context of the detection SDK, set when detection starts.
 */
object SDKInitializer {
    lateinit var context: Context
}
