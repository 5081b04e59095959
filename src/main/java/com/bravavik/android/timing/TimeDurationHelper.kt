/*
 * Records app session intervals in shared preferences as a JSON list of millisecond gaps and
 * reports them as a "time"/"use" event. onColdStart reports and clears whatever the previous run
 * left, then starts a new list. onTick appends the gap since the last recorded time; once at least
 * ten minutes have passed since the last report, it sends the accumulated list and clears storage.
 * sessionTimes holds the in-memory timestamps the gaps are measured from, and lastTime marks the
 * last cold start or report.
 */
package com.bravavik.android.timing

import android.util.Log
import com.android.sdk.report.BaseReportSDK
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zm.common.Kue
import configs.getSp

/**
 * 在线时间统计工具类
 */
object TimeDurationHelper {

    var tag = "TimeDurationEscalationHelper"

    var storageKey = "current_time_key"

    var lastTime: Long = 0

    var sessionTimes: MutableList<Long> = ArrayList()

    fun onColdStart() {
        lastTime = System.currentTimeMillis()
        processTimes(lastTime, true)
        Log.e(tag, "cold")

    }

    fun processTimes(currentTime: Long, isCold: Boolean) {
        val string = getSp(Kue.getKue()).getString(storageKey, "")
        // Gson returns null for an empty stored string, so the first read falls back to an empty
        // list.
        val times = Gson().fromJson<Any>(string, object : TypeToken<List<Long>>() {}.type) as? MutableList<Long>
            ?: ArrayList<Long>()
        if (isCold) {
            // Example: a stored list [0, 60000, 60000] sums to 120000 ms and is reported as
            // "[0,60,60]" and "120".
            if (times.size > 0) {
                var realSubtract = 0L
                times.forEach { time ->
                    realSubtract += time
                }
                sessionTimes.clear()
                reportTimes(times, realSubtract.toString())
                Log.e(tag, "get==${Gson().toJson(listOf(Gson().toJson(times), realSubtract.toString()))}")
            } else {
                // With nothing stored, zeros are sent directly, so a cold start always produces
                // one event.
                sessionTimes.clear()
                BaseReportSDK.onOneEvent(
                    "time", "use", listOf("0", "0")
                )
                Log.e(tag, "get==${Gson().toJson(listOf("0", "0"))}")
            }
            // Storage is cleared before saveTime writes a new list, which starts with 0 because
            // sessionTimes was just emptied.
            val edit = getSp(Kue.getKue()).edit()
            edit.putString(storageKey, "")
            edit.apply()
            times.clear()
            saveTime(currentTime, times)
        } else {
            if (times.size > 0) {
                // report the stored durations once ten minutes have passed since the last report
                val check = currentTime - lastTime >= 10 * 60 * 1000
                Log.e(tag, "get${check}")
                if (check) {
                    if (sessionTimes.size > 0) {
                        // This final gap since the last recorded timestamp is included in the
                        // report but is never written to storage.
                        times.add(currentTime - sessionTimes[sessionTimes.size - 1])
                    }
                    var realSubtract = 0L
                    times.forEach { time ->
                        realSubtract += time
                    }
                    sessionTimes.clear()
                    // The report time becomes the new base, so the next saveTime measures its gap
                    // from here instead of storing 0.
                    sessionTimes.add(currentTime)
                    reportTimes(times, realSubtract.toString())
                    val edit = getSp(Kue.getKue()).edit()
                    edit.putString(storageKey, "")
                    edit.apply()
                    lastTime = currentTime
                    Log.e(
                        tag,
                        "get==${check}${Gson().toJson(listOf(Gson().toJson(times), realSubtract.toString()))}"
                    )
                } else {
                    saveTime(currentTime, times)
                    Log.e(tag, "get==${check}${string}")
                }
            } else {
                // An empty stored list, as after a report, just gets the next gap saved.
                saveTime(currentTime, times)
            }
        }
    }

    /**
     * Each duration is truncated to whole seconds, and so is the sum: 1500 ms becomes 1.
     */
    fun reportTimes(timeList: List<Long>, sum: String) {
        val seconds = ArrayList<Int>()
        timeList.forEach {
            seconds.add((it / 1000).toInt())
        }
        Log.e(tag, "report==${Gson().toJson(seconds)}===$sum")
        BaseReportSDK.onOneEvent(
            "time", "use", listOf(Gson().toJson(seconds), (sum.toLong() / 1000).toInt().toString())
        )
    }

    fun onTick() {
        val currentTime = System.currentTimeMillis()
        processTimes(currentTime, false)
    }

    fun saveTime(currentTime: Long, timeList: MutableList<Long>) {
        // store the interval since the previous recorded time, or 0 for the first one
        if (sessionTimes.size > 0) {
            timeList.add(currentTime - sessionTimes[sessionTimes.size - 1])
        }
        if (sessionTimes.size == 0) {
            timeList.add(0)
        }
        sessionTimes.add(currentTime)
        Log.e(tag, "save==${Gson().toJson(timeList)}")
        val edit = getSp(Kue.getKue()).edit()
        edit.putString(storageKey, Gson().toJson(timeList))
        edit.apply()
    }

}
