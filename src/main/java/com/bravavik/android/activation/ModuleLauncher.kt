package com.bravavik.android.activation

import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.config.ConfigHolder
import com.bravavik.android.detection.DetectionModule
import com.bravavik.android.deviceinfo.DeviceInfo
import com.bravavik.android.dispatch.PrimaryDispatcher
import com.bravavik.android.dispatch.SecondaryDispatcher
import com.bravavik.android.event.EventReporter
import com.bravavik.android.sdk.LauncherSdk
import com.bravavik.android.mock.MockDataReporter
import com.bravavik.android.report.FeatureSwitches
import com.bravavik.android.risk.RiskReporter
import com.bravavik.android.sdk2.SdkInitializer
import com.bravavik.android.n.CoreSdk
import com.bravavik.android.n.GetuiSdk
import com.bravavik.android.n.PushUploader
import com.bravavik.android.settings.SettingsHolder
import com.zm.sdk.launcher.infomation.InformationCenter

/**
 * One entry point per module start. Nothing here enforces an order between them.
 */
class ModuleLauncher {
    companion object Starter {
        fun startCoreReport() {
            DeviceInfo.start();
        }

        fun startFlagReport() {
            // RiskReporter starts only when the environment is flagged as risky.
            if (InformationCenter.isRiskyEnv()) {
                RiskReporter.start()
            }
        }

        fun startNetworkReport() {
            CoreSdk.start()
        }

        fun startEventReport() {
            EventReporter.start()
        }

        fun reportPackageInfo() {
            // 读取参数
            val mockData = EnvironmentChecker.config.mockData
            val config = EnvironmentChecker.config.keyMaps
            MockDataReporter.report(mockData, config)
        }

        fun startSessionReport() {
            SdkInitializer.start()
        }

        fun startCacheReport() {
            LauncherSdk.execute()
        }

        fun startDelayedNetworkReport() {
            CoreSdk.execute()
        }

        fun startPushReport() {
            DetectionModule.request()
        }

        fun startTimerReport() {
            SettingsHolder.start()
        }

        fun startNamedReport() {
            // 必须获得 UDI 才上报信息
            if (InformationCenter.getIdentifierOrEmpty().isNotEmpty()) {
                PushUploader.start()
            }
        }

        fun stopSessionReport() {
            SdkInitializer.execute()
        }

        fun startAnalytics() {
            DetectionModule.start();
        }

        fun reportDeviceInfo() {
            // A null config passes three nulls to upload.
            ConfigHolder.upload(
                EnvironmentChecker.config.host,
                EnvironmentChecker.config.reportUrl,
                EnvironmentChecker.config.deviceNameValue
            )
        }

        fun startNamedLogging() {
            // Same empty-UDI guard as startNamedReport.
            if (InformationCenter.getIdentifierOrEmpty().isNotEmpty()) {
                GetuiSdk.start()
            }
        }

        fun startWifiDependentReport() {
            // Exactly one dispatcher runs, chosen by switchK.
            if (FeatureSwitches.switchK) {
                PrimaryDispatcher.start()
            } else {
                SecondaryDispatcher.run()
            }
        }
    }

}
