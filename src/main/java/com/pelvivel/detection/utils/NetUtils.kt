package com.pelvivel.detection.utils

/**
 * Outcomes of a detection report: the reply body, or the failure (HTTP status or exception).
 */
class NetUtils {
    class ReportResult(val data: ByteArray)

    class ReportException : Exception {
        val responseCode: Int

        constructor(responseCode: Int) : super("HTTP $responseCode") {
            this.responseCode = responseCode
        }

        constructor(cause: Throwable) : super(cause) {
            this.responseCode = -1
        }
    }
}
