/*
 * Wraps BaseReportSDK calls under fixed event keys. reportOtherEvent sends under "otsc",
 * reportHighInfo and reportHighInfoAll send under "in_hi", and reportDelayed hands a list to
 * onBhOneEvent five seconds later. reportBhAll appends UI, environment, settings and device-token
 * fields to the caller's list before sending. Each helper builds a list of strings, mostly
 * encoding booleans as "1"/"0", and passes it to one of these wrappers. The wrappers catch and log
 * exceptions, but reportBh does not, and neither does the delayed callback.
 */
package com.bravavik.android.report

import com.android.sdk.report.BaseReportSDK
import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.config.SettingsHolder
import com.bravavik.android.device.DeviceInfo
import com.bravavik.android.logging.Logger
import com.zm.sdk.launcher.infomation.InformationCenter
import com.zm.sdk.launcher.utils.LauncherHandler

/**
 * 上报类
 */
object StatReporter {
    val UNSET = -1
    val FAILED = -2

    fun reportDelayed(id: String, pdataList: List<String>) {
        try {
            Logger.log.info("report DelayTime:$id  $pdataList")
            // The try covers only posting the task; reportBhEvent runs 5000 ms (1000 * 5) later on
            // the handler, and any exception it throws is not caught here.
            LauncherHandler.createHandler().postDelayed({
                reportBhEvent(id, pdataList)
            }, 1000 * 5)

        } catch (e: Throwable) {
            Logger.log.error(e)
        }
    }

    fun reportHighInfo(id: String, pdataList: List<String?>) {
        try {
            Logger.log.info("report:$id  $pdataList")
            // Sent through onOneEvent; reportHighInfoAll below is identical except it uses
            // onEvent.
            BaseReportSDK.onOneEvent("in_hi", id, pdataList)
        } catch (e: Throwable) {
            Logger.log.error(e)
        }
    }

    fun reportHighInfoAll(id: String, pdataList: List<String?>) {
        try {
            Logger.log.info("report:$id  $pdataList")
            BaseReportSDK.onEvent("in_hi", id, pdataList)
        } catch (e: Throwable) {
            Logger.log.error(e)
        }
    }

    fun reportOtherEvent(id: String, pdataList: List<String>) {
        try {
            Logger.log.info("report others:$id  $pdataList")
            BaseReportSDK.onOneEvent("otsc", id, pdataList)
        } catch (e: Throwable) {
            Logger.log.error(e)
        }
    }

    private fun reportBhEvent(id: String, pdataList: List<String>) {
        BaseReportSDK.onBhOneEvent(id, pdataList)
    }

    /**
     * Mutates the caller's list, so it must be mutable, and appends exactly eight fields after its
     * existing entries. Example: ["x"] with normal UI, allowed environment and enabled settings
     * becomes ["x","1","1","","","0","","",token].
     */
    fun reportBhAll(pdataList: MutableList<String>) {
        try {
            // 添加各种状态参数
            pdataList.add(
                if (InformationCenter.isNormalUiVer) "1" else "2"
            )

            pdataList.add(
                if (EnvironmentChecker.config.isAllowed ) "1" else "0"
            )

            pdataList.add("")

            pdataList.add("")

            // Inverted flag: enabled settings send "0" and disabled settings send "1".
            pdataList.add(
                if (SettingsHolder.settings.isEnabled) "0" else "1"
            )

            pdataList.add("")

            pdataList.add("")

            pdataList.add(DeviceInfo.getDeviceToken())

            // 调用上报方法
            BaseReportSDK.onBhOneEvent("a", pdataList)
        } catch (e: Throwable) {
            Logger.log.error(e)
        }
    }

    fun reportLauncherInit() {
        // Empty payload, sent through the five-second delay like reportBInit.
        val data = emptyList<String>()
        reportDelayed("l_init", data)
    }

    fun reportBInit() {
        val data = emptyList<String>()
        reportDelayed("b_init", data)
    }

    fun reportAgDaily() {
        reportOtherEvent("s_ag_d", emptyList())
    }

    fun reportInitPv() {
        reportOtherEvent("init_pv", emptyList())
    }

    fun reportOtherEmpty(id: String) {
        reportOtherEvent(id, emptyList())
    }

    /**
     * Single field: "1" for the normal UI version, "2" otherwise.
     */
    fun reportDagIn() {
        val data = listOf(
            if (InformationCenter.isNormalUiVer) "1" else "2"
        )
        reportOtherEvent("dag_in", data)
    }

    fun reportDagPoll() {
        reportOtherEvent("dag_p", emptyList())
    }

    fun reportPpIn() {
        val data = listOf(
            if (InformationCenter.isNormalUiVer) "1" else "2"
        )
        reportOtherEvent("pp_in", data)
    }

    fun reportLaunchState(stt: String) {
        reportOtherEvent("s_lis", listOf(stt))
    }

    fun reportAListenState(stt: String) {
        reportOtherEvent("a_lis", listOf(stt))
    }

    fun reportAgPollNotice() {
        reportOtherEvent("ag_p_n", emptyList())
    }

    fun reportAgPoll() {
        reportOtherEvent("ag_p", emptyList())
    }

    /**
     * "1" when ok and "0" otherwise, sent after the same five-second delay.
     */
    fun reportListenState(isOk: Boolean) {
        val data = listOf(if (isOk) "1" else "0")
        reportDelayed("l_sten", data)
    }

    fun reportBSten(isOk: Boolean) {
        val data = listOf(if (isOk) "1" else "0")
        reportDelayed("b_sten", data)
    }

    fun reportCKa(isChildAlive: Boolean, isRegister: Boolean) {
        reportOtherEvent(
            "c_ka",
            listOf(
            if(isChildAlive) "1" else "0",
            if (isRegister) "1" else "0"
        ))
    }

    fun reportPpPo(time: Long) {
        reportOtherEvent("pp_po", listOf(time.toString()))
    }

    fun reportPpSe(time: Long) {
        reportOtherEvent("pp_se", listOf(time.toString()))
    }

    /**
     * Not wrapped in try/catch. An id of 0 maps to "1" and any other id to "4", followed by the
     * inverted settings flag.
     */
    fun reportBh(id: Int) {
        BaseReportSDK.onBhOneEvent(
            "a",
            listOf(
                if (id == 0) "1" else "4",
                if (SettingsHolder.settings.isEnabled) "0" else "1"
            )
        )
    }

    fun reportPpStop(id: String, time: Long) {
        reportOtherEvent("pp_stp", listOf(id, time.toString()))
    }

    fun reportPpState(id: String) {
        reportOtherEvent("pp_stt", listOf(id))
    }

    fun reportCnClick(id: String, name: String) {
        reportOtherEvent("cn_c", listOf(id, name))
    }

    fun reportRewardVideoConfig(
        rewardNum: Float, rewardNum2: Float, adCacheTime: Int, videoCloseCount: Int
    ) {
        reportOtherEvent(
            "rv_c", listOf(
            rewardNum.toString(),
            rewardNum2.toString(),
            adCacheTime.toString(),
            videoCloseCount.toString()
        ))
    }

    fun reportCap(
        hasH: Boolean,
        hasG: Boolean,
        hasA: Boolean,
        hasF: Boolean,
        hasB: Boolean,
        sCount: Int
    ) {
        reportOtherEvent(
            "cap", listOf(
            if (hasH) "1" else "0",
            if (hasG) "1" else "0",
            if (hasA) "1" else "0",
            if (hasF) "1" else "0",
            if (hasB) "1" else "0",
            sCount.toString()
        ))
    }

    fun reportSyh(
        appBalance: Float,
        baseCount: Int,
        isAdAllowed: Boolean,
        isDimEnabled: Boolean,
        isWithdraw: Boolean,
        isCollect: Boolean,
        isSettingsDisabled: Boolean,
        cnVisible: Boolean
    ) {
        // isAdAllowed and isSettingsDisabled are inverted, so true sends "0"; the other booleans
        // send "1" for true. Floats use Float.toString, so 1.5f becomes "1.5".
        reportOtherEvent(
            "syh", listOf(
            appBalance.toString(),
            baseCount.toString(),
            if (isAdAllowed) "0" else "1",
            if (isDimEnabled) "1" else "0",
            if (isWithdraw) "1" else "0",
            if (isCollect) "1" else "0",
            if (isSettingsDisabled) "0" else "1",
            if (cnVisible) "1" else "0"
        ))
    }

    fun reportRf(id: Int, msg: String?) {
        // msg may be null and is passed through as a null list element.
        reportHighInfoAll("rf", listOf(id.toString(), msg))
    }

    fun reportRs(first: String, second: String?) {
        // second may be null and is passed through as a null list element.
        reportHighInfo("rs", listOf(first, second))
    }

    fun reportInHiA(first: String, second: String, third: String) {
        reportHighInfo("a", listOf(first, second, third))
    }

    fun reportLcF(cnName: String, errCode: String, isUpdate: Boolean, updateVercode: Long) {
        val data = listOf(
            cnName,
            errCode,
            if (isUpdate) "1" else "0",
            updateVercode.toString()
        )
        reportOtherEvent("lc_f", data)
    }

}
