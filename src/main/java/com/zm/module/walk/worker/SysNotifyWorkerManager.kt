/*
 * Turns each notification entry into two exact wake-up alarms for SysNotifyReceiver that bracket
 * the entry's show hours on the current day. The start broadcast carries the entity as JSON with
 * isStart true, and the end broadcast carries it with isStart false. initWoker fetches the list
 * from SysNotifyRepository on a GlobalScope coroutine and passes each entry to scheduleNotify.
 * Request codes are the fixed bases plus show_id, so each entry keeps its own pending intents, and
 * FLAG_CANCEL_CURRENT replaces them when the same entry is scheduled again.
 */
package com.zm.module.walk.worker

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.SysNotifyReceiver
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.zm.common.BaseApplication
import data.SysNotifyEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import repository.SysNotifyRepository

class SysNotifyWorkerManager(val context: Context) {

    /**
     * Android SDK为23<=及其以上精准唤醒方法
     * @receiver AlarmManager?
     * @param atTime Long 唤醒时间
     * @param pendingIntent PendingIntent
     * @return Unit
     */
    private fun AlarmManager?.setExactAlarm(atTime: Long, pendingIntent: PendingIntent){
        when {
            // Below API 23 setExact is used, while newer devices use setExactAndAllowWhileIdle so
            // the alarm can still fire while the device is idle.
            Build.VERSION.SDK_INT < 23 -> {
                this?.setExact(AlarmManager.RTC_WAKEUP, atTime, pendingIntent)
            }
            else -> {
                //6.0
                this?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atTime, pendingIntent)
            }
        }
    }
    //创建通知
    private fun scheduleNotify(entity: SysNotifyEntity?) {
        val cal = Calendar.getInstance()
        //开始通知
        val dYear = cal.get(Calendar.YEAR)
        // Calendar months start at 0, so adding 1 makes the month fit the single M field of the
        // parse pattern below.
        val dMonth = cal.get(Calendar.MONTH)+1
        val dDay = cal.get(Calendar.DAY_OF_MONTH)
        val ymd = "$dYear-$dMonth-$dDay"
        val intent =
            Intent(context, SysNotifyReceiver::class.java)
                .putExtra("isStart", true)
                .putExtra("entity", Gson().toJson(entity))
        // A show_id of 7 gives request code 2007 here and 3007 for the end alarm, while a null
        // entity uses the bare base.
        val startRequestCode = startRequestCode + (entity?.show_id ?: 0)
        val pendingIntentStart = PendingIntent.getBroadcast(
            AppUtils.getApp(),
            startRequestCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        val startTimeFormat = SimpleDateFormat("yyyy-M-d HH:mm:ss")
        val startTime = startTimeFormat.parse("$ymd ${entity?.show_start_time}").time
        //结束通知
        val endIntent =
            Intent(context, SysNotifyReceiver::class.java)
                .putExtra("isStart", false)
                .putExtra("entity", Gson().toJson(entity?.apply {
                    // apply changes the entity object itself, so the image is blanked only in this
                    // end JSON, because the start JSON was already serialized above.
                    background_img = ""
                })
            )
        val endRequestCode = endRequestCode + (entity?.show_id ?: 0)
        val pendingIntentEnd = PendingIntent.getBroadcast(
            BaseApplication.app,
            endRequestCode,
            endIntent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )

        val endTime = startTimeFormat.parse("$ymd ${entity?.show_end_time}").time
        if (startTime >= endTime){
            //时间错误，结束时间不能小于开始时间
            return
        }

        var calcTime = startTime

        //当时时间已超过了开始时间，并且又小于结束时间
        val currentTime = System.currentTimeMillis()
        // Inside the window the start alarm fires now instead of at a past start time; a window
        // already over today is set for the same hours tomorrow.
        val dayOffset = if (endTime < currentTime) AlarmManager.INTERVAL_DAY else 0L
        if (calcTime<= currentTime && endTime >= currentTime){
            calcTime = System.currentTimeMillis()
        }

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

        alarmManager.setExactAlarm(calcTime + dayOffset, pendingIntentStart)

        alarmManager.setExactAlarm(endTime + dayOffset, pendingIntentEnd)

    }
    private val startRequestCode = 2000
    private val endRequestCode = 3000

    private var lastInitTime:Long = 0


    //初始化工作
    fun initWoker() {
        // A call less than 500 ms after the previous one returns without fetching, so a quick
        // burst schedules the list only once.
        if (System.currentTimeMillis()-lastInitTime<500){
            return
        }
        lastInitTime = System.currentTimeMillis()
        GlobalScope.launch {
            // A null list schedules nothing, and each entry gets its own start and end alarm pair.
            SysNotifyRepository.getNotifyList()?.forEach {
                scheduleNotify(it)
            }

        }
    }
}
