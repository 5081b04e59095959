/*
 * Counts daily app use in one-second steps against a ten-minute limit. startTracking starts
 * ResetTimeTask on TaskScheduler and subscribes UseTimeObserver to CLEAR_APP_USE_TIME. Each run
 * adds TICK_INTERVAL only while activityCount, set from outside through setActivityCount, is above
 * zero, then posts the time left on update_app_use_time. Totals are kept under the DateUtils.today
 * key, so a new date starts from zero.
 */
package com.bravavik.android.invite

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zm.common.Kue
import com.zm.common.util.LogUtils

import configs.sp

object AppUseTimeTracker {
    private var activityCount = 0
    private const val MAX_USE_TIME = 600000 // 10分钟 = 600000 毫秒
    private const val TICK_INTERVAL = 1000 // 每1秒钟触发回调
    fun startTracking() {
        TaskScheduler.getInstance().start(TICK_INTERVAL, ResetTimeTask)
        LiveEventBus.get("CLEAR_APP_USE_TIME", Boolean::class.java)
            .observeForever(UseTimeObserver)
    }

    /**
     * 清除当日使用时长
     */
    fun clearUseTime() {
        val today = DateUtils.today
        val editor = Kue.kue.sp.edit()
        editor.putLong(today, 0L)
        editor.apply()
    }

    val tickInterval: Int
        get() = TICK_INTERVAL
    var setActivityCount: Int
        get() = activityCount
        set(count) {
            activityCount = count
        }
    val maxUseTime: Int
        get() = MAX_USE_TIME

    /**
     * 累积使用时长
     */
    fun accumulateUseTime() {
        val today = DateUtils.today
        // Example: a stored 59000 becomes 60000 and 540000 is posted; the posted value drops below
        // zero once the total passes MAX_USE_TIME.
        val todayUseTime = Kue.kue.sp.getLong(today, 0L) + TICK_INTERVAL // 当日总使用时长
        val editor = Kue.kue.sp.edit()
        editor.putLong(today, todayUseTime)
        editor.apply()
        LiveEventBus.get<Long>("update_app_use_time")
            .post(maxUseTime - todayUseTime)
    }

    object UseTimeObserver : Observer<Boolean> {
        override fun onChanged(aBoolean: Boolean) {
            // Any post on the event clears the total, whatever Boolean it carries.
            clearUseTime()
        }
    }

    object ResetTimeTask: Task {
        override fun run() {
           LogUtils.tag("AppUseTimeUtil").d("mActivityCount = " + activityCount)
            if (activityCount > 0) {
                accumulateUseTime()
            }
            TaskScheduler.getInstance().scheduleNext(tickInterval)
        }
    }
}
