package com.android.sdk.loader

/** A call made back into a proxied object with the arguments of the event. */
interface ProxyMethodCall {
    fun call(objects: Array<out Any>?)
}
