package com.bravavik.android.activation

import android.app.Application
import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.config.ConfigHolder
import com.bravavik.android.device.DeviceInfo2
import com.bravavik.android.device.DeviceRepository
import com.bravavik.android.log.Logger
import com.zm.sdk.launcher.componen.ZLauncherApplication
import com.zm.sdk.launcher.data.CCData
import com.zm.sdk.launcher.events.EventCenter
import com.zm.sdk.launcher.infomation.InformationCenter
import com.zm.sdk.launcher.utils.LauncherSP
import magic.oaid.MagicOAID
import selviria.device.model.CreateUdiModel

/**
 * Startup steps for device activation and QID sync. They are held in the companion Actions, so
 * callers use them without an instance.
 */
class DeviceActivation {
    companion object Actions {

        /**
         * 检查 QID，UDI 变化时通知并上报
         */
        fun updateQid() {
            Logger.e("updateQid：" + InformationCenter.isQidChanged())
            //判断渠道是否更新
            if (InformationCenter.isChannelUpdate()) {
                //记录当前的UDI
                var oldUDI: String? = InformationCenter.getIdentifierOrEmpty()
                val currentUDI = InformationCenter.getIdentifier()
                DeviceRepository.setQidCallback { succeeded, data ->
                    oldUDI = checkQidChanged(oldUDI, currentUDI, succeeded, data)
                }
            }
        }

        /**
         * 初始化剩余数据
         */
        fun initRemain() {
            Logger.e("initReMain")
            // Refresh only when at least one of androidId, OAID or imei2 is non-empty.
            if (DeviceInfo2.getAndroidId().length > 0 || MagicOAID.get(application).length > 0 || DeviceInfo2.getImei2().length > 0) {
                if (LauncherSP.isNewDay()) {
                    // The date is saved before refresh, so a failed refresh is not retried until
                    // the next day.
                    LauncherSP.saveTodayDate()
                    DeviceRepository.syncDeviceInfo()
                }
            }
        }

        /**
         * 同步设备信息
         */
        fun syncDevice() {
            Logger.e("syncDevice")
            val currentUDI = InformationCenter.getIdentifier()
            DeviceRepository.setQidListener { succeeded, data ->
                reportQid(currentUDI, succeeded, data)
            }
        }

        /**
         * Nothing is uploaded when qid is missing or empty, or when success is false.
         */
        fun reportQid(currentUDI: String, success: Boolean, data: Map<String, String?>) {
            val qID = data["qid"]
            if (qID == null || qID.isEmpty()) {
                return
            }
            if (success) {
                EventCenter.uploadQid(currentUDI, qID)
            }
        }

        /**
         * 开始逻辑
         */
        fun startUp() {
            // Activation runs first, then the QID check, then the pending stats flush.
            activate()
            updateQid()
            flushPendingStats()
        }

        /**
         * Anything thrown while flushing is logged and swallowed, so startUp always completes.
         */
        fun flushPendingStats() {
            try {
                val config = EnvironmentChecker.secondaryConfig
                config?.flush()
            } catch (e: Throwable) {
                Logger.printError(e)
            }
        }


        /**
         * 激活【保证执行一次】
         */
        fun activateOnce() {
            Logger.e("activationOnce")
            //判断是否为已经激活
            if (!InformationCenter.isNotGetStartApp()) {
                // Same guard as activate(), but it goes through useProviderQuiet with
                // FallbackActivationProvider.
                DeviceRepository.useProviderQuiet(FallbackActivationProvider())
            }
        }

        /**
         * 激活
         */
        fun activate() {
            Logger.e("activation，udi:${InformationCenter.getIdentifierOrEmpty()} is:${InformationCenter.isNotGetStartApp()}")
            //判断是否为已经激活
            if (!InformationCenter.isNotGetStartApp()) {
                Logger.print("call activation")
                DeviceRepository.useProvider(ActivationProvider())
            }
        }

        /**
         * 检测 UDI 是否发生改变，若改变则通知新的 UDI
         * @param oldUDI 老的 UDI
         * @param currentUDI 当前的 UDI
         * @param success 是否成功获取新的 QID
         * @param data 新的 QID 信息
         */
        fun checkQidChanged(
            oldUDI: String?, currentUDI: String,
            success: Boolean,
            data: Map<String, String?>
        ): String? {
            // Returns the UDI to compare against next time. If qid is null or empty, oldUDI comes
            // back unchanged and no event fires.
            var ret = oldUDI
            val qID = data["qid"]
            Logger.e("qid:${qID}")
            if (qID == null || qID.isEmpty()) {
                return ret
            }
            //1、检查 UDI 是否变化
            val newUDI = InformationCenter.getIdentifierOrEmpty()
            // A null oldUDI never equals the identifier, so the first non-empty qid always
            // triggers onUdiChanged.
            if (newUDI != ret) {
                Logger.e("updateQid，udi not as same，currentUDI:${newUDI} oldUDI:${ret}")
                EventCenter.onUdiChanged(newUDI)
                //记录当前的UDI
                ret = InformationCenter.getIdentifierOrEmpty()
            }
            //2、上报
            if (success) {
                // Upload failures are printed and do not change the returned UDI.
                try {
                    val identifier = InformationCenter.getIdentifier()
                    EventCenter.uploadQid(currentUDI, qID)
                } catch (tr: Throwable) {
                    tr.printStackTrace()
                }
            }
            return ret
        }

        /**
         * 创建UDI
         */
        fun createUdi() {
            Logger.e("createUDI：" + InformationCenter.getIdentifierOrEmpty())
            // The UDI is created only when CreateUdiModel reports no earlier success. onUdiCreated
            // runs from the repository callback.
            if (!CreateUdiModel.isCreateUdiSucc(application)) {
                DeviceRepository.createUdi {
                    onUdiCreated()
                }
            }
        }

        fun onUdiCreated() {
            Logger.e("createUDI succ：" + InformationCenter.getIdentifierOrEmpty())
            ConfigHolder.setState(ConfigHolder.getState())
            EventCenter.onUdiChanged(InformationCenter.getIdentifierOrEmpty())
        }

        /**
         * 启动类型
         */
        fun getStartForm(): Int {
            // Uses the config form type unless it equals the default level. Otherwise, or if
            // config is null or throws, it uses the custom level. Example: a form type equal to
            // the default level yields getCustomLevel().
            val config = EnvironmentChecker.secondaryConfig
            try {
                if (config != null) {
                    val form = config.getFormType()
                    if (form != InformationCenter.getDefaultLevel()) {
                        return config.getFormType()
                    }
                }
            } catch (tr: Throwable) {
            }
            return InformationCenter.getCustomLevel()
        }


        /**
         * Resolved on every access, not cached.
         */
        val application: Application get() = ZLauncherApplication.getApplication()!!

        /**
         * Each value is read when the repository asks for it, so mode, token and timeout reflect
         * state at that moment. The token is empty when no UDI exists yet.
         */
        private class ActivationProvider : DeviceRepository.ProviderConfig {
            override fun getMode(): Int {
                    val startForm = getStartForm()
                    Logger.e("start form：" + startForm)
                    return startForm
                }

            override fun getToken(): String = InformationCenter.getIdentifierOrEmpty()

            override fun getTimeoutMillis(): Long {
                    Logger.e("getFirstTime：" + CCData.getLaunchData().getFirstTime())
                    return CCData.getLaunchData().getFirstTime()
                }
        }

        /**
         * Returns the same values as ActivationProvider, without its logging.
         */
        private class FallbackActivationProvider : DeviceRepository.ProviderConfig {
            override fun getMode(): Int {
                    val startForm = getStartForm()
                    Logger.e("start form：" + startForm)
                    return startForm
                }

            override fun getToken(): String = InformationCenter.getIdentifierOrEmpty()

            override fun getTimeoutMillis(): Long {
                    val launchData = CCData.getLaunchData()
                    return launchData.getFirstTime()
                }
        }
    }
}
