package utils.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import com.bravavik.android.download.DownloadListener

/**
 * Downloads an APK through the system download manager and, once it is complete, opens the
 * installer for it; the listener hears start, finish or failure, and the start of the install.
 */
class DownloadApkUtils private constructor(private val context: Context, private val url: String) {

    private var listener: DownloadListener? = null

    fun setListener(listener: DownloadListener) {
        this.listener = listener
    }

    fun start() {
        val app = context.applicationContext
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val name = Uri.parse(url).lastPathSegment?.takeIf { it.endsWith(".apk") } ?: "download_${url.hashCode()}.apk"
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(APK_MIME)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, name)
        val id = manager.enqueue(request)
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                app.unregisterReceiver(this)
                onComplete(app, manager, id)
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        listener?.onStartDownload()
    }

    private fun onComplete(app: Context, manager: DownloadManager, id: Long) {
        var status = DownloadManager.STATUS_FAILED
        var reason = 0
        manager.query(DownloadManager.Query().setFilterById(id))?.use {
            if (it.moveToFirst()) {
                status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                reason = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
            }
        }
        val apk = manager.getUriForDownloadedFile(id)
        if (status != DownloadManager.STATUS_SUCCESSFUL || apk == null) {
            listener?.onFailure(reason, "download failed: $url")
            return
        }
        listener?.onFinishDownload()
        app.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(apk, APK_MIME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        listener?.onStartInstall()
    }

    class Builder {
        private var context: Context? = null
        private var url: String = ""

        fun setContext(context: Context): Builder = apply { this.context = context }

        fun setUrl(url: String): Builder = apply { this.url = url }

        fun build(): DownloadApkUtils = DownloadApkUtils(context!!, url)
    }

    companion object {
        private const val APK_MIME = "application/vnd.android.package-archive"
    }
}
