package com.bravavik.android.invite

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object TimeFormatUtils {
    /** Formats a duration in milliseconds, e.g. 75000 with "mm:ss" as 01:15. */
    fun formatTime(millis: Long, pattern: String): String {
        val format = SimpleDateFormat(pattern)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(millis))
    }
}
