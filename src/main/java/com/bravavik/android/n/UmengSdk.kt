/*
 * Starts Umeng analytics using the metadata app key and the InformationCenter identifier as the
 * channel. preInit and init receive the same key and channel. init also turns logging on or off by
 * test mode. In the main process only, it switches page collection to manual legacy mode.
 */
package com.bravavik.android.n

import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.t.KeyProvider
import com.bravavik.android.report.FeatureSwitches
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.zm.sdk.launcher.componen.ZLauncherApplication
import com.zm.sdk.launcher.infomation.InformationCenter
import com.zm.sdk.launcher.platform.ZMSDK

object UmengSdk : ZMSDK() {

    override fun getSdkId(): Int = 102

    override fun isEnabled() = FeatureSwitches.accessor.isUmengEnabled()

    override fun onPreInit() = UMConfigure.preInit(
        ZLauncherApplication.getApplication(),
        KeyProvider.MetaDataReader.read("UMENG_APP_KEY"),
        InformationCenter.instance.identifier
    )

    override fun onInit() {
        // The last argument is the push secret. It is null, so no Umeng push secret is configured.
        UMConfigure.init(
            ZLauncherApplication.getApplication(),
            KeyProvider.MetaDataReader.read("UMENG_APP_KEY"),
            InformationCenter.instance.identifier,  // 渠道
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        UMConfigure.setLogEnabled(EnvironmentChecker.instance.isTestMode()) // 正式版不输出日志
        // 判定进程
        if (InformationCenter.instance.isRunInMainProcess) {
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL) // 手动模式
        }
    }
}
