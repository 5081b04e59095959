/*
 * Turns on check-in calendar reminders when a web page asks. It checks the two calendar
 * permissions. If both are already granted, it goes straight to the final checks. Otherwise it
 * asks for the missing ones through RxPermissions and goes on only when no result in a batch is
 * denied. Once the checks pass, a coroutine on the main thread deletes three earlier reminder
 * titles, adds the day-indexed reminders, shows a toast, logs the allow event and replies "1".
 */
package com.zm.module.task.component

import android.Manifest
import androidx.core.app.ActivityCompat
import com.bravavik.android.invite.InviteHelper
import com.bravavik.android.timing.CalendarReminder
import com.bravavik.android.timing.EventTracker
import com.bravavik.android.xe.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zm.common.BaseActivity
import com.zm.common.router.KueRouter
import com.zm.common.util.ToastUtils
import com.zm.module.task.R
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * Holds no fields, so each call builds its own RxPermissions from KueRouter.context and nothing is
 * kept between requests.
 */
object RegisterHandler23 : WVJBWebView.WVJBHandler<Any?, Any?> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any?>) {
        // When KueRouter.context is null, no RxPermissions is built and the handler returns
        // without calling back.
        val rxPermissions = KueRouter.context?.let { RxPermissions(it) }
        if (rxPermissions != null) {
            // The popup show event is logged once per call, before any permission is checked.
            EventTracker.instance.trackAction(
                "user_action",
                listOf("null", "zz_task_reminderpop_show", "null", "null")
            )
            val needRequest = arrayOf(
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
            // Collects only the calendar permissions that are not yet granted. For example, if
            // READ_CALENDAR is held but WRITE_CALENDAR is not, the list is [WRITE_CALENDAR] and
            // the request branch below runs.
            val permissions = ArrayList<String>()
            for (value in needRequest) {
                if (!rxPermissions?.isGranted(value)!!) {
                    permissions.add(value)
                }
            }

            // An empty list means both permissions are already held, so no system dialog is shown
            // and setup goes ahead directly.
            if (permissions.isEmpty()) {
                Logger.tag("Permissions").d("requestPermission onSuccess")
                Logger.tag("insertCalendar").d("requestPermission onSuccess")
                if (rxPermissions?.isGranted(Manifest.permission.WRITE_CALENDAR)!!
                    && rxPermissions?.isGranted(Manifest.permission.READ_CALENDAR)!!
                ) {
                    // Reminders are only written when, besides the RxPermissions grant, the
                    // helper's own checks on BaseActivity.activity agree. Neither permission may
                    // be revoked by policy, and no rationale may be pending for either.
                    if (InviteHelper.instance.hasPermission(
                            BaseActivity.activity,
                            InviteHelper.instance.writePermission()
                        ) &&
                        InviteHelper.instance.hasPermission(
                            BaseActivity.activity,
                            InviteHelper.instance.readPermission()
                        ) &&
                        !rxPermissions?.isRevoked(Manifest.permission.READ_CALENDAR)!! &&
                        !rxPermissions?.isRevoked(Manifest.permission.WRITE_CALENDAR)!! &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            BaseActivity.activity,
                            Manifest.permission.READ_CALENDAR
                        ) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            BaseActivity.activity,
                            Manifest.permission.WRITE_CALENDAR
                        )
                    ) {
                        // The three deletes clear earlier check-in reminders by exact title, so
                        // the adds below do not stack on top of them. The callback fires from
                        // inside this coroutine, after handler() has already returned.
                        GlobalScope.launch(Dispatchers.Main) {
                            CalendarReminder.instance.deleteEventsByTitle(KueRouter.context, "【" + KueRouter.context!!.getString(R.string.project_name) + "】签到领红包啦!")
                            CalendarReminder.instance.deleteEventsByTitle(KueRouter.context, "【" + KueRouter.context!!.getString(R.string.project_name) + "】手指点一点，奖励轻松得，勤签到快提现")
                            CalendarReminder.instance.deleteEventsByTitle(KueRouter.context, "【" + KueRouter.context!!.getString(R.string.project_name) + "】幸运大转盘，看图猜答案，动手动脑赢红包")
                            // The range 0..6 makes seven addCalendarNotify calls, one per index,
                            // and addCalendarNotify2 runs only for index 0, giving eight add calls
                            // in total.
                            for (index in 0..6) {
                                WVJBWebViewHelper.addCalendarNotify(index)
                                if (index == 0) {
                                    WVJBWebViewHelper.addCalendarNotify2(index)
                                }
                            }
                            ToastUtils.toast("开启签到通知成功")
                            EventTracker.instance.trackAction(
                                "user_action",
                                listOf("null", "zz_task_reminderpop_allow", "null", "null")
                            )
                            callback.onResult("1")
                        }
                    }
                }
            } else {
                // gather the permission results into one list
                rxPermissions
                    .requestEach(*permissions.toTypedArray())
                    .buffer(2)
                    .subscribeBy(
                        onError = {
                            Logger.tag("Permissions").e("requestPermission onError")
                        },
                        onNext = {
                            for (permission in it) {
                                // buffer(2) groups the results in pairs. When only one permission
                                // was missing, the list arrives here with a single entry once the
                                // request stream completes. A denied entry ends the batch.
                                // shouldShowRationale separates a plain denial, which also logs
                                // the cancel event, from a never-ask-again denial, which is only
                                // logged.
                                if (!permission.granted) {
                                    if (permission.shouldShowRationale) {
                                        // Wrapping the single name in a list makes this body run
                                        // exactly once per denied permission.
                                        listOf(permission.name).forEach {
                                            Logger.tag("insertCalendar").e("requestPermission onFailure$it")
                                            EventTracker.instance.trackAction(
                                                "user_action",
                                                listOf("null", "zz_task_reminderpop_cancel", "null", "null")
                                            )
                                        }
                                        Logger.tag("Permissions").e("requestPermission onFailure")
                                        // Returning from the onNext lambda skips the reminder
                                        // setup below, and the callback gets no reply for this
                                        // batch.
                                        return@subscribeBy
                                    } else {
                                            // The user chose never to ask again here, so only the
                                            // failure is logged and no cancel event is tracked.
                                            listOf(permission.name).forEach {
                                            Logger.tag("insertCalendar")
                                                .e("requestPermission onFailureWithNeverAsk$it")
                                        }
                                        Logger.tag("Permissions").e("requestPermission onFailureWithNeverAsk")
                                        return@subscribeBy
                                    }
                                }
                            }

                            Logger.tag("insertCalendar").d("requestPermission onSuccess")
                            if (rxPermissions?.isGranted(Manifest.permission.WRITE_CALENDAR)!!
                                && rxPermissions?.isGranted(Manifest.permission.READ_CALENDAR)!!
                            ) {
                                // These are the same final checks as in the already-granted
                                // branch. A change to the conditions or to the reminder setup has
                                // to be made in both places to keep the two paths in step.
                                if (InviteHelper.instance.hasPermission(
                                        BaseActivity.activity,
                                        InviteHelper.instance.writePermission()
                                    ) &&
                                    InviteHelper.instance.hasPermission(
                                        BaseActivity.activity,
                                        InviteHelper.instance.readPermission()
                                    ) &&
                                    !rxPermissions?.isRevoked(Manifest.permission.READ_CALENDAR)!! &&
                                    !rxPermissions?.isRevoked(Manifest.permission.WRITE_CALENDAR)!! &&
                                    !ActivityCompat.shouldShowRequestPermissionRationale(
                                        BaseActivity.activity,
                                        Manifest.permission.READ_CALENDAR
                                    ) &&
                                    !ActivityCompat.shouldShowRequestPermissionRationale(
                                        BaseActivity.activity,
                                        Manifest.permission.WRITE_CALENDAR
                                    )
                                ) {
                                    // This repeats the earlier coroutine: same deletes, same eight
                                    // adds, same toast, event and "1" reply, now started from the
                                    // permission result.
                                    GlobalScope.launch(Dispatchers.Main) {
                                        CalendarReminder.instance.deleteEventsByTitle(KueRouter.context, "【" + KueRouter.context!!.getString(R.string.project_name) + "】签到领红包啦!")
                                        CalendarReminder.instance.deleteEventsByTitle(KueRouter.context, "【" + KueRouter.context!!.getString(R.string.project_name) + "】手指点一点，奖励轻松得，勤签到快提现")
                                        CalendarReminder.instance.deleteEventsByTitle(KueRouter.context, "【" + KueRouter.context!!.getString(R.string.project_name) + "】幸运大转盘，看图猜答案，动手动脑赢红包")
                                        for (index in 0..6) {
                                            WVJBWebViewHelper.addCalendarNotify(index)
                                            if (index == 0) {
                                                WVJBWebViewHelper.addCalendarNotify2(index)
                                            }
                                        }
                                        ToastUtils.toast("开启签到通知成功")
                                        EventTracker.instance.trackAction(
                                            "user_action",
                                            listOf("null", "zz_task_reminderpop_allow", "null", "null")
                                        )
                                        callback.onResult("1")
                                    }
                                }
                            }
                        }
                    )
            }
        }
    }
}
