package com.pelvivel.detection

/**
 * Endpoint of the detection reports (HttpUtils.report_like).
 */
object Consts {
    fun reportUrl(): String = "https://api.example/common/detection/report"
}
