/*
 * On init, initializes the Getui PushManager with getContext(). Whether this SDK reports itself
 * enabled follows the Getui feature switch.
 */
package com.bravavik.android.n

import com.igexin.sdk.PushManager
import com.bravavik.android.report.FeatureSwitches
import com.zm.sdk.launcher.platform.ZMSDK

object GetuiSdk : ZMSDK() {
    override fun getSdkId() = 104

    override fun isEnabled() = FeatureSwitches.accessor.isGetuiEnabled()

    override fun onInit() {
        PushManager.getInstance().initialize(getContext())
    }

}
