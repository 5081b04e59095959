/*
 * Formats and parses dates with one SimpleDateFormat per thread, kept in a ThreadLocal because
 * SimpleDateFormat is not safe to share between threads. Each method applies its own pattern
 * before use, since the cached instance keeps whatever pattern was applied last. Parse failures
 * become 0 or false instead of being thrown. isStaleDate compares a stored string with today's
 * yyyy-MM-dd date.
 */
package com.bravavik.android.invite

import android.annotation.SuppressLint

import com.zm.common.Kue

import configs.sp

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {
    private val formatCache = ThreadLocal<SimpleDateFormat>()

    @get:SuppressLint("SimpleDateFormat")
    private val dateFormat: SimpleDateFormat
        get() {
            var format= formatCache.get()
            if(format==null) {
                format=SimpleDateFormat()
                formatCache.set(format)
            }
            return format
        }

    fun formatMillis(millis: Long, pattern: String): String {
        dateFormat.applyPattern(pattern)
        val date = Date(millis)
        return dateFormat.format(date)
    }

    fun convertDateFormat(dateString: String, oldPattern: String, newPattern: String): String {
        val millis = parseMillis(dateString, oldPattern)
        // 0 stands for a failed parse, so an unparsable string comes back unchanged, and so does
        // one that parses to exactly epoch 0.
        if (0L != millis) {
            return formatMillis(millis, newPattern)
        }
        return dateString
    }

    fun formatNow(pattern: String): String {
        dateFormat.applyPattern(pattern)
        val date = Date(System.currentTimeMillis())
        return dateFormat.format(date)
    }

    /**
     * yyyy-MM-dd日期格式字符串的日期,例如 2008-08-08
     */
    val today: String
        get() {
            val pattern = "yyyy-MM-dd"
            dateFormat.applyPattern(pattern)
            val date = Date(System.currentTimeMillis())
            return dateFormat.format(date)
        }

    fun parseMillis(dateString: String, pattern: String): Long {
        dateFormat.applyPattern(pattern)
        var millis = 0L
        try {
            val date: Date = dateFormat.parse(dateString)
            millis = date.getTime()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return millis
    }

    /**
     * 比较是否为同一天
     * @param millis 毫秒时间戳
     * @return
     */
    fun isSameDayAsNow(millis: Long): Boolean {
        try {
            val oldDateString: String = formatMillis(millis, "yyyy-MM-dd")
            val pre = Calendar.getInstance()
            val date = Date(System.currentTimeMillis())
            pre.setTime(date)


            val cal = Calendar.getInstance()
            // This parse relies on formatMillis having just left the pattern at yyyy-MM-dd.
            val oldDate: Date = dateFormat.parse(oldDateString) //日期格式化
            cal.setTime(oldDate)

            // Same year and same day of year means the same calendar day in the default time zone.
            return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) - pre.get(
                Calendar.DAY_OF_YEAR
            ) == 0
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    fun isStaleDate(spName: String): Boolean {
        val sp = Kue.kue.sp
        // A missing key reads as an empty string, which cannot match a formatted date, so
        // isStaleDate returns true.
        val lastDate = sp.getString(spName, "") ?: ""
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        return  lastDate != today
    }
}
