package com.bravavik.android.risk

import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.report.StatReporter
import com.zm.sdk.launcher.platform.ZMSDK

/**
 * The risk module (ModuleLauncher.startFlagReport, only in a flagged environment): reports which
 * of the environment's risk signs are present (proxy, adb, vpn, root, developer options).
 */
object RiskReporter : ZMSDK() {
    override fun onPreInit() {
        val checker = EnvironmentChecker
        StatReporter.reportHighInfo("risk", listOf(checker.isProxyConfigured(), checker.isAdbEnabled(),
            checker.isVpnActive(), checker.isRooted(), checker.isDeveloperOptionsEnabled()).map { if (it) "1" else "0" })
    }
}
