package com.zm.module.task.component

import android.webkit.WebSettings

/** WebSettings.setAppCacheEnabled left the platform in API 33 (it did nothing since API 30); the call stays a no-op. */
fun WebSettings.setAppCacheEnabled(flag: Boolean) {}
