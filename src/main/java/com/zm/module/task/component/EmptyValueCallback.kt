/*
 * A ValueCallback<Boolean> that discards every value it receives, including null.
 */
package com.zm.module.task.component

import android.webkit.ValueCallback

object EmptyValueCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
    }
}
