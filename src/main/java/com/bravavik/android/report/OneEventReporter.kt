package com.bravavik.android.report

import com.android.sdk.report.BaseReportSDK

/**
 * 单事件日志上报封装类
 */
object OneEventReporter {

    /**
     * 单事件日志上报
     * @param kMk 埋点标识
     * @param mainKey 主db key
     * @param infos 其他字段
     */
    fun reportOneEvent(kMk:String, mainKey: String, infos: List<String>) {
        // Sends through onOneEvent. reportEvent below uses onEvent with the same arguments.
        BaseReportSDK.onOneEvent(kMk, mainKey, infos)
    }

    /**
     * 单事件重载 - 可变参数形式
     */
    fun reportOneEventVarargs(kMk: String, mainKey: String, vararg infos: String) {
        // Converts the varargs to a List, so an empty call sends an empty list.
        reportOneEvent(kMk, mainKey, infos.toList())
    }

    /**
     * onEvent 上报方法
     * @param kMk 埋点标识
     * @param mainKey 主db key
     * @param infos 其他字段
     */
    fun reportEvent(kMk: String, mainKey: String, infos: List<String>) {
        // Same parameters as reportOneEvent, but routed to BaseReportSDK.onEvent.
        BaseReportSDK.onEvent(kMk, mainKey, infos)
    }

    /**
     * onEvent 重载 - 可变参数形式
     */
    fun reportEventVarargs(kMk: String, mainKey: String, vararg infos: String) {
        reportEvent(kMk, mainKey, infos.toList())
    }
}
