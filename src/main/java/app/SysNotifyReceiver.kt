/*
 * Handles broadcasts that either post a system notification from a JSON payload or respond to a
 * tap on that notification. A broadcast with "entity" but no "router_push" goes to
 * showNotification, which posts one of two ongoing notifications whose tap intent is a broadcast
 * back to this same receiver, now carrying "router_push". On that tap, onReceive reports the
 * click, stores the destination in the shared pendingPath, logs an event and starts the main
 * activity. The companion's handledIds spans all receiver instances, so reward parameters are
 * added only on the first tap for a given id. A notification's background image is downloaded on a
 * coroutine after it is posted.
 */
package app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import com.google.gson.Gson
import com.bravavik.android.notification.NotificationHelper
import com.bravavik.android.timing.EventTracker
import com.zm.common.BaseApplication
import com.zm.libSettings.R
import configs.APP_MAIN
import data.SysNotifyEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import repository.SysNotifyRepository
import java.net.URL

class SysNotifyReceiver : BroadcastReceiver() {
    private val channelIdPrefix = "stepChannelId"

    private val requestCode = 400

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        val _application = BaseApplication.app
        // Both ids default to 0 when the extra is absent; showId may be replaced below by the
        // payload's show_id.
        var showId: Int
        if (intent.hasExtra("showId")) {
            showId =  intent.getIntExtra("showId", 0)
        } else{
            showId = 0
        }
        val notifyId: Int
        if (intent.hasExtra("notifyId")) {
            notifyId =  intent.getIntExtra("notifyId", 0)
        } else{
            notifyId = 0
        }
        // Requiring "router_push" to be absent keeps tap broadcasts, which always carry it, from
        // posting the notification again.
        if (!intent.hasExtra("router_push") && intent.hasExtra("entity")) {
            val extras: String? = intent.getStringExtra("entity")
            val entity = Gson().fromJson(extras, SysNotifyEntity::class.java)
            showId = entity.show_id ?: 0
            showNotification(notifyId, showId, extras)
        }

        if (intent.hasExtra("router_push") && intent.hasExtra("entity")) {
            val routerPush: String? = intent.getStringExtra("router_push")
            val extras: String? = intent.getStringExtra("entity")
            val entity = Gson().fromJson(extras, SysNotifyEntity::class.java)
            // The click is reported on every tap, before the duplicate check, so repeated taps on
            // the same id are each reported.
            SysNotifyRepository.reportNotifyClick(entity.id,entity.show_id,entity.ad_type)
            // An entity whose id is null is never added to handledIds, so every tap on it takes
            // the first-tap path.
            if (!handledIds.contains(entity.id)){
                val id = entity.id
                if (id != null) {
                    handledIds.add(id)
                }
                // Reward parameters are appended only when coin is positive; a null coin counts as
                // 0 and the route passes through unchanged.
                if ((entity.coin ?: 0)> 0) {
                    val path = routerPush!!
                    if (path.contains("url_str")) {
                        // The target carries an embedded url; check that url's own query for a "?"
                        var queryString: String
                        try {
                            queryString = path.substring(path.indexOf("?") + 1)
                        } catch (e: Exception) {
                            queryString = ""
                        }
                        if (queryString.isNotEmpty() && queryString.contains("?")) {
                            pendingPath = "$path&coin_int=${entity.coin}&adtype_int=${entity.ad_type}&notify_id_int=${entity.id}&notify_show_id_int=${entity.show_id}"
                        } else {
                            pendingPath = "$path?coin_int=${entity.coin}&adtype_int=${entity.ad_type}&notify_id_int=${entity.id}&notify_show_id_int=${entity.show_id}"
                        }
                    } else {
                        // Without an embedded url, a single "?" anywhere decides whether
                        // parameters join with "&" or start a new query with "?".
                        if (path.contains("?")) {
                            pendingPath = "$path&coin_int=${entity.coin}&adtype_int=${entity.ad_type}&notify_id_int=${entity.id}&notify_show_id_int=${entity.show_id}"
                        } else {
                            pendingPath = "$path?coin_int=${entity.coin}&adtype_int=${entity.ad_type}&notify_id_int=${entity.id}&notify_show_id_int=${entity.show_id}"
                        }
                    }
                } else {
                    pendingPath = routerPush!!
                }
            }else{
                pendingPath = routerPush!!
            }

            if (intent.getBooleanExtra("isKeepLive", false)) {
                EventTracker.Default.track("user_action", listOf("null", "keep_alive_click", "null", "null"))
            } else {
                EventTracker.Default.track("user_action", listOf("null", "redbag_notice_click", "null", "null", showId.toString()))
            }
            // The activity class is resolved by name at runtime, and FLAG_ACTIVITY_NEW_TASK is
            // needed because it is started from the application context.
            val intent = Intent(_application, Class.forName("com.ys.peaswalk.MainActivity"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            _application.startActivity(intent)
        }else{
            // A "router_push" without "entity" comes from the plain keep-alive notification, whose
            // route is not used; the app is just opened.
            if (intent.hasExtra("router_push")) {
                val intent = Intent(_application, Class.forName("com.ys.peaswalk.MainActivity"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                _application.startActivity(intent)
                EventTracker.Default.track("user_action", listOf("null", "keep_alive_click", "null", "null"))
            }
        }
    }

    private fun showNotification(notifyId: Int, notifyShowId: Int, payLoad: String?) {
        if (payLoad == null) return
        val entity = Gson().fromJson(payLoad, SysNotifyEntity::class.java)
        val backgroundImg = entity.background_img
        val h5Url = entity.h5_url
        val _application = BaseApplication.app
        val notificationManager = _application.getSystemService(Application.NOTIFICATION_SERVICE) as NotificationManager
        // No background image means the text-only keep-alive notification; otherwise a custom-view
        // notification whose image is fetched afterwards.
        if (backgroundImg.isNullOrEmpty()) {
            EventTracker.Default.track("user_action", listOf("null", "keep_alive_show", "null", "null"))
            val pendingIntent = try {
                val intent = Intent(_application, SysNotifyReceiver::class.java)
                intent.putExtra("router_push", APP_MAIN)
                intent.putExtra("notifyId", notifyId)
                intent.putExtra("showId", notifyShowId)
                intent.putExtra("isKeepLive", true)
                // Both branches use the same requestCode and target class, so FLAG_UPDATE_CURRENT
                // makes them share one PendingIntent, and the newest extras replace earlier ones.
                PendingIntent.getBroadcast(_application, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            } catch (e: Exception) {
                // If building the intent throws, the notification still gets a PendingIntent, but
                // with an empty Intent.
                PendingIntent.getBroadcast(_application, requestCode, Intent(), PendingIntent.FLAG_UPDATE_CURRENT)
            }

            // The passed-in notifyId is only carried in the tap extras; both branches post under
            // the fixed id 2005.
            var builder = NotificationHelper.Builder(_application, notificationManager, "kxyd_channel_red", _application.getString(R.string.app_name), R.mipmap.icon_launcher)
            builder.setContentTitle("点我领福利~~~")
                .setContentText("热门活动等待你的参与，参与即送红包~")
                .setContentIntent(pendingIntent) // 点击跳转
                .setAutoCancel(false)
                .setServiceCategory().setTicker(_application.getString(R.string.app_name))
                .setOngoing(true).setPriority(Notification.PRIORITY_MIN).setPrimaryColor()
                .setOnlyAlertOnce(true)
                .build().notifyId(2005)
        } else {
            EventTracker.Default.track("user_action", listOf("null", "redbag_notice_show", "null", "null",notifyShowId.toString()))
            val pendingIntent = try {
                val intent = Intent(_application, SysNotifyReceiver::class.java)
                intent.putExtra("entity", payLoad)
                intent.putExtra("router_push", h5Url ?: APP_MAIN)
                intent.putExtra("notifyId", notifyId)
                intent.putExtra("showId", notifyShowId)
                PendingIntent.getBroadcast(_application, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            } catch (e: Exception) {
                PendingIntent.getBroadcast(_application, requestCode, Intent(), PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val builder = NotificationHelper.Builder(_application, notificationManager, "kxyd_channel_red", _application.getString(R.string.app_name), R.mipmap.icon_launcher)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .prepareViews()
                .setServiceCategory()
                .setTicker(_application.getString(R.string.app_name))
                .setOngoing(true).setPriority(Notification.PRIORITY_MIN).setPrimaryColor()
                .setOnlyAlertOnce(true).build()
            // Passing 2005 here lets updateImage target the notification just built under that id.
            loadNotificationImage(_application, 2005, builder, backgroundImg)
        }
    }

    /**
     * A task id of -1 from findAppTaskId means none was found, and the greater-than-zero check
     * then leaves the foreground unchanged.
     */
    private fun bringAppToFront(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val taskId = findAppTaskId(context)
        if (taskId > 0) {
            activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
        }
    }

    private fun findAppTaskId(context: Context): Int {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asking for Int.MAX_VALUE tasks sets no practical limit; the first task whose base
        // activity belongs to this package wins.
        val recentTasks = activityManager.getRunningTasks(Int.MAX_VALUE)
        for (i in recentTasks.indices) {
            if (recentTasks[i].baseActivity?.packageName == BaseApplication.applicationId) {
                return recentTasks[i].id
            }
        }
        return -1
    }

    /**
     * The lock covers only launching the coroutine; the download and image update run on
     * GlobalScope after this method has returned.
     */
    @Synchronized
    private fun loadNotificationImage(context: Context, notifyShowId: Int,helper: NotificationHelper?, imageUrl: String?) {
        if (helper == null) {
            return
        }
        GlobalScope.launch {
            // An empty or null url is ignored silently, and any failure in opening, reading or
            // decoding is only printed, leaving the notification without its image.
            if (!imageUrl.isNullOrEmpty()) {
                try {
                    val url = URL(imageUrl)
                    val connection = url.openConnection()
                    connection.connect()
                    val inputStream = connection.getInputStream()
                    val image = BitmapFactory.decodeStream(inputStream)
                    inputStream.close()
                    helper.updateImage(notifyShowId, image) // 更新通知图片
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * From Android O, the channel named prefix plus id is deleted, for example 2005 gives
     * "stepChannelId2005"; on older versions the notification with that id is cancelled.
     */
    private fun cancelNotification(notifyShowId: Int) {
        val _application = BaseApplication.app
        val notificationManager = _application.getSystemService(Application.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(channelIdPrefix + notifyShowId)
        } else {
            notificationManager.cancel(notifyShowId)
        }
    }

    companion object{
        /**
         * Held in memory only, so the record of handled ids lasts until the process ends and grows
         * by one for each new non-null id.
         */
        private val handledIds = mutableListOf<Int>()
        /**
         * Every tap on a notification with an entity overwrites this route; this class writes it
         * but never reads it.
         */
        var pendingPath = ""
    }
}
