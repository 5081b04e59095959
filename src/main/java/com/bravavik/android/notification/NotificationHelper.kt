package com.bravavik.android.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.zm.libSettings.R
import utils.ROMUtil

/**
 * Holds a snapshot of the Builder's fields. Builder.build() assigns the notification before
 * constructing this, so a helper created any other way may hold a null notification.
 */
class NotificationHelper(private val builderParams: Builder) {

    /**
     * These fields are copied once here; later Builder setters change the builders themselves, but
     * a replaced notification reaches this helper only through updateImage.
     */
    private val manager: NotificationManager = builderParams.getNotificationManager()
    private var notification: Notification? = builderParams.getNotification()
    private val builder26: Notification.Builder? = builderParams.getBuilder26()
    private val compatBuilder: NotificationCompat.Builder? = builderParams.getCompatBuilder()

    fun getNotification(): Notification? = notification

    /**
     * 发送通知
     */
    fun notifyId(id: Int) {
        manager.notify(id, notification)
    }

    /**
     * 启动前台服务
     */
    fun startForeground(service: Service, id: Int) {
        service.startForeground(id, notification)
    }

    /**
     * 停止前台服务
     */
    fun stopForeground(service: Service) {
        // Passing true also removes the foreground notification.
        service.stopForeground(true)
    }

    /**
     * applyRemoteViews replaces the shared companion RemoteViews with fresh ones and attaches them
     * to the builder, so the bitmap has to be set after that call and the notification rebuilt
     * after that; otherwise the posted notification keeps its old views.
     */
    fun updateImage(id: Int, img: Bitmap) {
        // 更新通知前，需要调用 builderParams.applyRemoteViews()
        builderParams.applyRemoteViews()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewsLarge?.setImageViewBitmap(R.id.iv_img, img)
            viewsSmall?.setImageViewBitmap(R.id.iv_img, img)
            notification = builder26?.build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below O on vivo devices no large view is created, so only the small view gets the
            // image.
            if (viewsLarge != null && !ROMUtil.isVivo())
                viewsLarge?.setImageViewBitmap(R.id.iv_img, img)
            viewsSmall?.setImageViewBitmap(R.id.iv_img, img)
            notification = compatBuilder?.build()
        } else {
            viewsLegacy?.setImageViewBitmap(R.id.iv_img, img)
            notification = compatBuilder?.build()
        }
        // Posting again with the same id replaces the shown notification rather than adding
        // another.
        manager.notify(id, notification)
    }

    /**
     * Exactly one of builder26 and compatBuilder is created, chosen by API level, and every setter
     * below uses the same branch, so the other builder stays null and calls on it are skipped.
     */
    class Builder(
        private val mContext: Context,
        private val notificationManager: NotificationManager,
        private val channelId: String,
        channelName: String,
        smallIcon: Int
    ) {

        private var compatBuilder: NotificationCompat.Builder? = null
        private var builder26: Notification.Builder? = null
        private var notification: Notification? = null
        private var channel: NotificationChannel? = null

        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is only constructed here; it is registered with the system in
                // build().
                channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                builder26 = createBuilder26(mContext, channelId)
                builder26?.setSmallIcon(smallIcon)
            } else {
                compatBuilder = createCompatBuilder(mContext)
                compatBuilder?.setSmallIcon(smallIcon)
            }
        }

        /**
         * Notification.Builder(Context, String) exists only from API 26, and this is reached only
         * from the O branch.
         */
        @TargetApi(Build.VERSION_CODES.O)
        private fun createBuilder26(context: Context, channelId: String): Notification.Builder {
            return Notification.Builder(context, channelId)
        }

        private fun createCompatBuilder(context: Context): NotificationCompat.Builder {
            // The channel-less compat constructor is used only below O, where channels do not
            // exist.
            return NotificationCompat.Builder(context)
        }

        fun build(): NotificationHelper {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later a notification posted to an unregistered channel is not shown, so
                // the channel is registered before the notification is built.
                channel?.let { notificationManager.createNotificationChannel(it) }
                notification = builder26?.build()
            } else {
                notification = compatBuilder?.build()
            }
            return NotificationHelper(this)
        }

        fun getCompatBuilder(): NotificationCompat.Builder? = compatBuilder

        fun getBuilder26(): Notification.Builder? = builder26

        fun getNotification(): Notification? = notification

        fun getNotificationManager(): NotificationManager = notificationManager

        /**
         * 通过根据SDK版本，选用合适的Builder来创建RemoteViews
         */
        fun applyRemoteViews() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The large and small views inflate the same layout; they differ only in which
                // slot of the builder they fill.
                viewsLarge = RemoteViews(mContext.packageName, R.layout.layout_notification)
                viewsSmall = RemoteViews(mContext.packageName, R.layout.layout_notification)
                builder26?.setCustomBigContentView(viewsLarge)
                builder26?.setCustomContentView(viewsSmall)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On vivo the big content view is left unset and viewsLarge keeps whatever value
                // it had before.
                if (!ROMUtil.isVivo()) {
                    viewsLarge = RemoteViews(mContext.packageName, R.layout.layout_notification)
                    compatBuilder?.setCustomBigContentView(viewsLarge)
                }
                viewsSmall = RemoteViews(mContext.packageName, R.layout.layout_notification)
                compatBuilder?.setCustomContentView(viewsSmall)
            } else {
                // Below N only a single content view is supported.
                viewsLegacy = RemoteViews(mContext.packageName, R.layout.layout_notification)
                compatBuilder?.setContent(viewsLegacy)
            }
        }

        fun setAutoCancel(autoCancel: Boolean): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setAutoCancel(autoCancel)
            } else {
                compatBuilder?.setAutoCancel(autoCancel)
            }
            return this
        }

        fun setServiceCategory(): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setCategory(Notification.CATEGORY_SERVICE)
            } else {
                compatBuilder?.setCategory(Notification.CATEGORY_SERVICE)
            }
            return this
        }

        fun setPrimaryColor(): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setColor(mContext.resources.getColor(R.color.colorPrimary))
            } else {
                compatBuilder?.setColor(mContext.resources.getColor(R.color.colorPrimary))
            }
            return this
        }

        fun prepareViews(): Builder {
            applyRemoteViews()
            return this
        }

        fun setContentIntent(intent: PendingIntent): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setContentIntent(intent)
            } else {
                compatBuilder?.setContentIntent(intent)
            }
            return this
        }

        fun setContentText(text: CharSequence): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setContentText(text)
            } else {
                compatBuilder?.setContentText(text)
            }
            return this
        }

        fun setContentTitle(title: CharSequence): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setContentTitle(title)
            } else {
                compatBuilder?.setContentTitle(title)
            }
            return this
        }

        fun setLargeIcon(icon: Bitmap): Builder {
            // The large icon is applied only on MIUI; on other ROMs this call has no effect.
            if (ROMUtil.isMiui()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder26?.setLargeIcon(icon)
                } else {
                    compatBuilder?.setLargeIcon(icon)
                }
            }
            return this
        }

        /**
         * Replacing a builder here affects only helpers built afterwards, since NotificationHelper
         * copies the builders when it is constructed.
         */
        fun setCompatBuilder(compatBuilder: NotificationCompat.Builder?) {
            this.compatBuilder = compatBuilder
        }

        fun setBuilder26(builder26: Notification.Builder?) {
            this.builder26 = builder26
        }

        fun setNotification(notification: Notification?) {
            this.notification = notification
        }

        fun setOngoing(ongoing: Boolean): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setOngoing(ongoing)
            } else {
                compatBuilder?.setOngoing(ongoing)
            }
            return this
        }

        fun setOnlyAlertOnce(onlyAlertOnce: Boolean): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setOnlyAlertOnce(onlyAlertOnce)
            } else {
                compatBuilder?.setOnlyAlertOnce(onlyAlertOnce)
            }
            return this
        }

        fun setPriority(priority: Int): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setPriority(priority)
            } else {
                compatBuilder?.setPriority(priority)
            }
            return this
        }

        fun setProgress(max: Int, progress: Int, indeterminate: Boolean): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setProgress(max, progress, indeterminate)
            } else {
                compatBuilder?.setProgress(max, progress, indeterminate)
            }
            return this
        }

        /**
         * The style differs by API level: MediaStyle from O, BigPictureStyle below.
         */
        fun setMediaStyle(): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setStyle(Notification.MediaStyle())
            } else {
                compatBuilder?.setStyle(NotificationCompat.BigPictureStyle())
            }
            return this
        }

        fun setTicker(tickerText: CharSequence): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setTicker(tickerText)
            } else {
                compatBuilder?.setTicker(tickerText)
            }
            return this
        }

        fun setWhen(time: Long): Builder {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder26?.setWhen(time)
            } else {
                compatBuilder?.setWhen(time)
            }
            return this
        }
    }

    companion object {
        private const val TAG = "NotificationApiCompat"
        /**
         * These views are shared across every helper and builder, so the most recent
         * applyRemoteViews call decides which views updateImage edits.
         */
        var viewsLarge: RemoteViews? = null
        var viewsSmall: RemoteViews? = null
        var viewsLegacy: RemoteViews? = null
    }
}
