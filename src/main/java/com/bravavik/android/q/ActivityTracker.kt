/*
 * Implements activity lifecycle callbacks: it counts started activities to signal app foreground
 * and background to EventCenter, and reports timings for one target activity whose class name
 * ConfigLookup supplies. All state lives in this singleton: a start counter, two externally armed
 * timestamps that the target's next resume consumes, the task id holding the target, and per-class
 * start times. Start and stop reports go out only for main-task activities, and until the target
 * has been checked, other activities are compared against the initial id -100.
 */
package com.bravavik.android.q

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bravavik.android.t.ConfigLookup
import com.bravavik.android.t.Logger
import com.bravavik.android.report.StatReporter
import com.zm.sdk.launcher.componen.ZLauncherApplication
import com.zm.sdk.launcher.events.EventCenter

/**
 * ActivityLifecycleCallbacks实现
 * 跟踪Activity生命周期以判断回前台/后台状态
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Checked before lastStartTime, so if both are set only this one is reported, and
     * lastStartTime waits for a later resume.
     */
    private var lastResumeTime = 0L// 外部设置的起始时间，目标Activity onResume时上报间隔
    private var lastStartTime = 0L// 外部设置的起始时间，仅在lastResumeTime为0时使用
    /**
     * Counts activities between start and stop; the step from 0 to 1 fires the foreground signal
     * and the step from 1 to 0 fires the background signal.
     */
    private var startCount = 0
    /**
     * Any isMainTaskActivity call on the target activity moves this to the target's task.
     */
    private var mainTaskId = -100//主任务栈id
    /**
     * Keyed by class name, so two instances of one class share one entry and a later start
     * overwrites it; no entry is removed here.
     */
    private var activityStartTimes = HashMap<String, Long>()// Activity类名 -> onStart时间
    /**
     * A nonzero value arms one interval report on the target's next resume, and 0 disarms it.
     */
    fun setLastResumeTime(time: Long) {
        lastResumeTime = time
    }

    /**
     * Used only if lastResumeTime is 0 when the target resumes.
     */
    fun setLastStartTime(time: Long) {
        lastStartTime = time
    }

    /**
     * 判断是否是主任务栈内Activity
     */
    fun isMainTaskActivity(activity: Activity?): Boolean {
        // Has a side effect: checking the target activity resets mainTaskId to its task, so later
        // checks of other activities compare against that task.
        if (activity == null) return false
        //目标Activity所在的任务栈记为主任务栈
        if (isTargetActivity(activity)) {
            mainTaskId = activity.taskId
        }
        if (activity.taskId == mainTaskId) {
            return true
        }
        return false
    }

    fun isTargetActivity(activity: Activity?): Boolean {
        if (activity == null) return false
        // Compares the runtime class name with ConfigLookup's value on every call, so a subclass
        // of the target does not match.
        return activity::class.java.name == ConfigLookup.lookup(ZLauncherApplication.getInstance())
    }

    override fun onActivityPaused(activity: Activity?) {
        Logger.e("onActivityPaused:${activity?.javaClass?.name}")
    }

    override fun onActivityResumed(activity: Activity?) {
        Logger.e("onActivityResumed:${activity?.javaClass?.name}")
        // 只统计目标Activity的生命周期事件
        if (!isTargetActivity(activity)) return
        // For example, setLastResumeTime(1000) followed by a target resume at 4000 reports 3000
        // and clears the field, so later resumes report nothing until the field is armed again.
        if (lastResumeTime != 0L) {
            val prop1 = System.currentTimeMillis() - lastResumeTime
            lastResumeTime = 0L
            StatReporter.reportPpPo(prop1)
        } else if (lastStartTime != 0L) {
            val prop1 = System.currentTimeMillis() - lastStartTime
            lastStartTime = 0L
            StatReporter.reportPpSe(prop1)
        }
    }

    override fun onActivityStarted(activity: Activity?) {
        Logger.e("onActivityStarted:${activity?.javaClass?.name}")
        // Counted for every activity, not only main-task ones, so the foreground and background
        // signals follow the whole app.
        startCount++
        if (1 == startCount) {
            EventCenter.onAppForeground()
        }
        // When the target starts, this call sets mainTaskId before the start time is stored.
        if (isMainTaskActivity(activity)) {
            activity?.let {
                activityStartTimes.put(it.javaClass.name, System.currentTimeMillis())
            }
            val prop1 = activity?.javaClass?.name ?: ""
            StatReporter.reportPpState(prop1)
        }


    }

    override fun onActivityStopped(activity: Activity?) {
        Logger.e("onActivityStopped:${activity?.javaClass?.name}")
        // Relies on each stop pairing with an earlier start; otherwise the count drifts and the 0
        // and 1 edges fire at the wrong times.
        startCount--
        if (0 == startCount) {
            EventCenter.onAppBackground()
        }
        // The duration is now minus the stored start of this class, or 0 if no start was stored;
        // for example, a start at 10000 and a stop at 12500 gives 2500.
        if (isMainTaskActivity(activity)) {
            var duration = 0L
            activity?.let {
                val activityClassName = it.javaClass.name
                if (activityStartTimes.containsKey(activityClassName)) {
                    val startTime = activityStartTimes[activityClassName]
                    duration = (startTime?.let {
                        System.currentTimeMillis() - it
                    }) ?: 0L
                }
            }
            val prop1 = activity?.javaClass?.name ?: ""
            StatReporter.reportPpStop(prop1, duration)
        }

    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        Logger.e("onActivityCreated:${activity?.javaClass?.name}")

    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity?) {
        Logger.e("onActivityDestroyed:${activity?.javaClass?.name}")
    }
}
