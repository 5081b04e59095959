package com.zm.sdk.launcher.infomation

import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.device.DeviceRepository
import com.zm.sdk.launcher.componen.ZLauncherApplication
import selviria.device.model.StateModel

/**
 * The launcher's facts about this install; callers read them through [instance] or these
 * shortcuts.
 */
class InformationCenter {
    companion object {
        val instance = LaunchInfo()

        val isNormalUiVer: Boolean get() = instance.isNormalUiVer

        fun getIdentifier(): String = instance.identifier

        fun getIdentifierOrEmpty(): String = instance.identifierOrEmpty

        fun isDetectionResultValid() = instance.isDetectionResultValid

        fun isBlockedChannel() = instance.isBlockedChannel

        fun isLauncherEnabled() = instance.isLauncherEnabled

        fun isChannelFlagged() = instance.isChannelFlagged

        fun getCachedCcValue() = instance.cachedCcValue

        /** The environment shows risk signs (EnvironmentChecker's verdict). */
        fun isRiskyEnv() = EnvironmentChecker.isSuspiciousEnvironment()

        /** The device sync has brought a qid. */
        fun isQidChanged() = DeviceRepository.isQidUpdated()

        /** The channel qid is still to come from the device sync. */
        fun isChannelUpdate() = !DeviceRepository.isQidUpdated()

        /** The backend's start-app state has been fetched (the device is activated). */
        fun isNotGetStartApp() = !StateModel.isGetStartApp(ZLauncherApplication.getAppContext())

        /** Start form the host leaves unset. */
        fun getDefaultLevel() = 0

        /** Start form the device layer assumes when none is given (its default poll mode). */
        fun getCustomLevel() = 1
    }
}
