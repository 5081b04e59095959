/*
 * Sets a calendar reminder for the red packet rain when the web page asks. If both calendar
 * permissions are held, it goes straight to the write step; otherwise it requests the missing ones
 * through RxPermissions and runs the same step only when every answer in the batch is a grant. The
 * write step runs in a main-thread coroutine: it stores the parsed payload in the shared
 * WVJBWebViewHelper.gameJsonObject, removes earlier events with a fixed title, then passes "f" and
 * "f1" to WVJBWebViewHelper.addCalendarRedRain. The page gets "1" after a successful add and "0"
 * when a value is missing or the add throws.
 */
package com.zm.module.task.component

import android.Manifest
import androidx.core.app.ActivityCompat
import com.bravavik.android.invite.CalendarPermissionHelper
import com.bravavik.android.logging.Logger
import com.bravavik.android.timing.CalendarReminder
import com.bravavik.android.timing.EventTracker
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zm.common.BaseActivity
import com.zm.common.router.KueRouter
import com.zm.common.util.ToastUtils
import com.zm.module.task.R
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object RedRainCalendarHandler : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        // When the router has no context nothing happens at all, not even the tracking event.
        KueRouter.getContext()?.also {

            var permissions:RxPermissions=RxPermissions(it)
        // The click is tracked before any permission check, so it is counted whether or not a
        // reminder is made.
        EventTracker.instance.trackAction(
            "user_action",
            listOf("null", "redpacketrain_rili_click", "null", "null")
        )

        // Collects only the calendar permissions not yet granted; for example, if only
        // READ_CALENDAR is held, the list is [WRITE_CALENDAR] and only that one is requested
        // below.
        val unauthorisedPermissions = ArrayList<String>()
        for (permission in arrayOf<String>(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)) {
            if (!permissions.isGranted(permission)) unauthorisedPermissions.add(permission)
        }

        if (unauthorisedPermissions.isEmpty()) {
            Logger.tag("Permissions").d("requestPermission onSuccess")
            Logger.tag("insertCalendar renRain").d("requestPermission onSuccess")


            if (permissions.isGranted(Manifest.permission.WRITE_CALENDAR) && permissions.isGranted(
                    Manifest.permission.READ_CALENDAR
                )
            ) {
                // Besides RxPermissions, the helper's own check against BaseActivity.activity must
                // pass, neither permission may be reported revoked, and no rationale may be
                // pending for either; if any of these fails, nothing more is done and the page
                // gets no result.
                if (CalendarPermissionHelper.instance.hasPermission(
                        BaseActivity.activity,
                        CalendarPermissionHelper.instance.writeCalendarPermission()
                    )
                    && CalendarPermissionHelper.instance.hasPermission(
                        BaseActivity.activity,
                        CalendarPermissionHelper.instance.readCalendarPermission()
                    )
                    && !permissions.isRevoked(Manifest.permission.READ_CALENDAR)
                    && !permissions.isRevoked(Manifest.permission.WRITE_CALENDAR)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(
                        BaseActivity.activity,
                        Manifest.permission.READ_CALENDAR
                    ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                        BaseActivity.activity,
                        Manifest.permission.WRITE_CALENDAR
                    )
                ) {

                    // we have permission to write to calendar !
                    GlobalScope.launch(Dispatchers.Main) {
                        // The parsed payload is written to the shared field before the add. Text
                        // that is not valid JSON ends the coroutine with no reply and leaves the
                        // field as it was.
                        WVJBWebViewHelper.gameJsonObject = try { JSONObject(data.toString()) } catch (e: JSONException) { return@launch }

                        var activity=KueRouter.getContext()!!
                        // This runs before the values are checked, so events with this exact title
                        // are removed even when the payload lacks "f" or "f1".
                        CalendarReminder.instance.deleteEventsByTitle(
                            activity,
                            "【" + activity.getString(R.string.project_name) + "】超级红包雨，瓜分100万，每天整点不间断！"
                        )

                        // Missing keys leave f and f1 as empty strings, which the check below
                        // rejects.
                        var f = ""
                        if (WVJBWebViewHelper.gameJsonObject.has("f")) f = WVJBWebViewHelper.gameJsonObject.getString("f")

                        var f1 = ""
                        if (WVJBWebViewHelper.gameJsonObject.has("f1")) f1 = WVJBWebViewHelper.gameJsonObject.getString("f1")

                        // Both values must be non-empty and not the text "null", which is what
                        // org.json's getString returns for a JSON null; for example
                        // {"f":"8","f1":null} gets "0".
                        if (f.length > 0 && f1.length > 0 && f != "null" && f1 != "null") {

                            // 添加到日历
                            try {
                                // Any exception from the add is caught below and answered with
                                // "0", so the toast and the tracking only follow a completed add.
                                WVJBWebViewHelper.addCalendarRedRain(f, f1)
                                ToastUtils.toast("开启红包雨提醒成功")
                                // The same action as the opening click is tracked a second time,
                                // so one successful tap records two events.
                                EventTracker.instance.trackAction(
                                    "user_action",
                                    listOf("null", "redpacketrain_rili_click", "null", "null")
                                )
                                callback.onResult("1")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                callback.onResult("0")
                            }

                        } else {
                            callback.onResult("0")
                        }
                    }

                }
            }

        } else {

        // Asks only for the missing permissions. requestEach emits one result per name and
        // buffer(2) groups them: with both missing, one list of two arrives; with one missing, a
        // single list of one arrives when the stream completes.
        permissions.requestEach(*unauthorisedPermissions.toTypedArray())
            .buffer(2)
            .subscribeBy(
                onError = {
                    Logger.tag("Permissions").e("requestPermission onError")
                },
                onNext = {
                    for (permission in it) {
                        // The first denial in the list decides the outcome: its reason is logged,
                        // and the batch ends without writing to the calendar or replying to the
                        // page.
                        if (!permission.granted) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            if (permission.shouldShowRationale) {
                                // Loops over a one-item list, so it logs and tracks exactly once
                                // for this permission.
                                for (permission2 in listOf(permission.name)) {
                                    Logger.tag("insertCalendar")
                                        .e("requestPermission onFailure" + permission2)

                                    // A denial that can still be asked again is tracked with the
                                    // same action as the click.
                                    EventTracker.instance.trackAction(
                                        "user_action",
                                        listOf(
                                            "null",
                                            "redpacketrain_rili_click",
                                            "null",
                                            "null"
                                        )
                                    )
                                }

                                Logger.tag("Permissions").e("requestPermission onFailure")
                            } else {
                                // Here the user chose never to be asked again, so only logs are
                                // written and no tracking event is sent.
                                for (permission2 in listOf(permission.name)) {
                                    Logger.tag("insertCalendar").e("requestPermission onFailureWithNeverAsk" + permission2)
                                }

                                Logger.tag("Permissions").e("requestPermission onFailureWithNeverAsk")
                            }
                            // Leaves only this onNext call, skipping the write step for this
                            // batch.
                            return@subscribeBy
                        }
                    }
                    Logger.tag("insertCalendar renRain").d("requestPermission onSuccess")


                    if (permissions.isGranted(Manifest.permission.WRITE_CALENDAR) && permissions.isGranted(
                            Manifest.permission.READ_CALENDAR
                        )
                    ) {
                        // The same full set of checks as in the already-granted path, now run
                        // after the dialog has been answered.
                        if (CalendarPermissionHelper.instance.hasPermission(
                                BaseActivity.activity,
                                CalendarPermissionHelper.instance.writeCalendarPermission()
                            )
                            && CalendarPermissionHelper.instance.hasPermission(
                                BaseActivity.activity,
                                CalendarPermissionHelper.instance.readCalendarPermission()
                            )
                            && !permissions.isRevoked(Manifest.permission.READ_CALENDAR)
                            && !permissions.isRevoked(Manifest.permission.WRITE_CALENDAR)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(
                                BaseActivity.activity,
                                Manifest.permission.READ_CALENDAR
                            ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                                BaseActivity.activity,
                                Manifest.permission.WRITE_CALENDAR
                            )
                        ) {


                            // we have permission to write to calendar !
                            GlobalScope.launch(Dispatchers.Main) {
                                // From here on the write step repeats the already-granted path
                                // step for step: the same shared field, title removal, "f"/"f1"
                                // checks and replies.
                                WVJBWebViewHelper.gameJsonObject = try { JSONObject(data.toString()) } catch (e: JSONException) { return@launch }

                                var activity=KueRouter.getContext()!!
                                CalendarReminder.instance.deleteEventsByTitle(
                                    activity,
                                    "【" + activity.getString(R.string.project_name) + "】超级红包雨，瓜分100万，每天整点不间断！"
                                )

                                var f = ""
                                if (WVJBWebViewHelper.gameJsonObject.has("f")) f = WVJBWebViewHelper.gameJsonObject.getString("f")

                                var f1 = ""
                                if (WVJBWebViewHelper.gameJsonObject.has("f1")) f1 = WVJBWebViewHelper.gameJsonObject.getString("f1")

                                if (f.length > 0 && f1.length > 0 && f != "null" && f1 != "null") {

                                    // 添加到日历
                                    try {
                                        WVJBWebViewHelper.addCalendarRedRain(f, f1)
                                        ToastUtils.toast("开启红包雨提醒成功")
                                        EventTracker.instance.trackAction(
                                            "user_action",
                                            listOf("null", "redpacketrain_rili_click", "null", "null")
                                        )
                                        callback.onResult("1")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        callback.onResult("0")
                                    }

                                } else {
                                    callback.onResult("0")
                                }
                            }

                        }
                    }
                })
        }
    }
    }
}
