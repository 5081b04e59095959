/*
 * Configures and starts the Bugly crash and upgrade SDK. onInit turns off automatic upgrade
 * checks, allows upgrade dialogs on BaseActivity, and builds a BuglyStrategy tagged with the
 * channel and version from InformationCenter. It then chooses the debug or release app ID from
 * metadata by the test-mode flag. Test builds also mark the device as a development device, and
 * release builds set a user ID.
 */
package com.bravavik.android.n

import android.os.Process
import com.android.sdk.lib.common.BaseActivity
import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.t.KeyProvider
import com.bravavik.android.t.ProcessUtil
import com.bravavik.android.report.FeatureSwitches
import com.tencent.bugly.Bugly
import com.tencent.bugly.BuglyStrategy
import com.tencent.bugly.beta.Beta
import com.zm.sdk.launcher.componen.ZLauncherApplication
import com.zm.sdk.launcher.infomation.InformationCenter
import com.zm.sdk.launcher.platform.ZMSDK

object BuglySdk : ZMSDK() {

    override fun getSdkId(): Int = 101

    override fun isEnabled() = FeatureSwitches.accessor.isBuglyEnabled()

    override fun onInit() {
        // 关闭自动检查升级
        Beta.autoCheckUpgrade = false

        // 只允许在 BaseActivity 上展示升级弹框
        Beta.canShowUpgradeActs.add(BaseActivity::class.java)

        val strategy = BuglyStrategy().apply {
            // Uploading is allowed only when the process name equals the package name. For
            // example, a secondary process named "pkg:push" fails the equality check and does not
            // upload, while a null name does upload.
            val processName = ProcessUtil.instance.getProcessName(Process.myPid())
            // 取不到进程名时默认上报
            isUploadProcess = processName == null ||
                processName == ZLauncherApplication.getApplication()?.packageName
            InformationCenter.instance.let {
                appChannel = it.identifier
                appVersion = it.appVersionName
            }
        }
        val checker = EnvironmentChecker.instance
        // Both branches pass checker.isTestMode() as Bugly's debug flag, so the flag is true in
        // this branch and false in the else branch.
        if (checker.isTestMode()) {
            Bugly.init(
                ZLauncherApplication.getApplication(), KeyProvider.MetaDataReader.read("BUGLY_DEBUG_APPID"),
                checker.isTestMode(), strategy
            )
            Bugly.setIsDevelopmentDevice(ZLauncherApplication.getApplication(), true)
        } else {
            Bugly.init(
                ZLauncherApplication.getApplication(), KeyProvider.MetaDataReader.read("BUGLY_RELEASE_APPID"),
                checker.isTestMode(), strategy
            )
            // The user ID is identifierOrEmpty, then an underscore, then the OAID or an empty
            // string. For example, identifier "abc" with no OAID gives "abc_".
            Bugly.setUserId(
                ZLauncherApplication.getApplication(),
                InformationCenter.instance.identifierOrEmpty + '_' + (InformationCenter.instance.oaid ?: "")
            )
        }
    }
}
