/*
 * Groups startup: pre-init forwards to UmengSdk, and init starts BuglySdk and then UmengSdk, in
 * that order.
 */
package com.bravavik.android.n

import com.zm.sdk.launcher.platform.ZMSDK

object CoreSdk : ZMSDK() {

    override fun getSdkId() = 100

    override fun onPreInit() = UmengSdk.runPreInit()

    override fun onInit() {
        BuglySdk.runInit()
        UmengSdk.runInit()
    }

    override fun isEnabled() = true
}
