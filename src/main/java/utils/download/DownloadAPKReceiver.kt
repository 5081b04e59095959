/*
 * Reacts to a package being installed or replaced by looking up a download record kept in shared
 * preferences under keys prefixed with that package name, reporting an install event and then
 * opening the new app or a stored link. onReceive reads the DOWNLOAD_APK_* entries and, when the
 * stored package matches, copies them into ACTIVITY_* entries before calling openApp. openApp
 * reads the ACTIVITY_* entries, fires a PendingIntent and then removes them, while onReceive
 * removes the DOWNLOAD_APK_* entries afterwards. checkInstall is a separate helper that picks one
 * of two callbacks depending on whether the package manager finds the package.
 */
package utils.download

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bravavik.android.timing.EventTracker
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import configs.sp

/**
 * 监听app安装，启动app或者URL，并上报先验数据
 */
class DownloadAPKReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is ignored, and so is any action other than package added or replaced.
        if (intent == null) return
        if (intent.action == Intent.ACTION_PACKAGE_ADDED
                || intent.action == Intent.ACTION_PACKAGE_REPLACED) {
            val data = intent.dataString?:""
            // Package broadcasts carry data like "package:com.example.app", so the text after the
            // last colon gives "com.example.app"; without a colon the whole string is used, and a
            // null data string becomes empty.
            val packageName = if (data.contains(":")) {
                data.substring(data.lastIndexOf(":") + 1, data.length)
            } else {
                data
            }

            // Keys follow the pattern "<package>|DOWNLOAD_APK_FROM", and a missing entry reads as
            // an empty string.
            val downloadFrom = Kue.kue.sp.getString("$packageName|DOWNLOAD_APK_FROM", "")?:""
            val apkPackage = Kue.kue.sp.getString("$packageName|DOWNLOAD_APK_PACKAGE","")?:""
            val frequency_id = Kue.kue.sp.getString("$packageName|DOWNLOAD_APK_CAMPAIGN_ID","")?:""

            LogUtils.tag("DownloadAPKReceiver").d("downloadFrom= $downloadFrom, packageName=$packageName , apkPackage= $apkPackage , campaignId= $frequency_id")

            // Reporting and launching happen only when the stored package equals the one just
            // installed; otherwise the code goes straight to the cleanup below.
            if (packageName == apkPackage ){
                val apkFrom = Kue.kue.sp.getString("$packageName|DOWNLOAD_APK_SSPNAME","")?:""
                // The strategy id defaults to 0 when no value was stored.
                val apkStrategyID = Kue.kue.sp.getInt("$packageName|DOWNLOAD_APK_STRATEGYID",0)
                val apkWake = Kue.kue.sp.getString("$packageName|DOWNLOAD_APK_WAKE","")!!
                // Only sources other than the two named values send the finish_install event, with
                // the campaign id and source as its last two fields.
                when (downloadFrom) {
                    "zhike" -> {

                    }
                    "zhike_url" -> {

                    }
                    else -> {
                        EventTracker.reportEvent("user_action", listOf("download_app", "finish_install","null","null", frequency_id, downloadFrom))
                    }
                }

                // Copies the download record under ACTIVITY_* keys, which openApp reads and
                // then removes. This is written before openApp is called.
                Kue.kue.sp.edit().run {
                    putString("$packageName|ACTIVITY_APK_FROM",downloadFrom)
                    putString("$packageName|ACTIVITY_APK_FROM_SSPNAME",apkFrom)
                    putInt("$packageName|ACTIVITY_APK_FROM_STRATEGYID",apkStrategyID)
                    putString("$packageName|ACTIVITY_APK_PACKAGE",packageName)
                    putString("$packageName|ACTIVITY_APK_WAKE",apkWake)
                    putString("$packageName|ACTIVITY_APK_CAMPAIGN_ID",frequency_id)
                    apply()
                }
                // The stored wake value is passed as the url, so a stored link takes priority over
                // the app's launcher intent.
                if (context != null) {openApp(apkWake, context, packageName,true)}
            }

            // 清除保存的apk下载信息

                Kue.kue.sp.edit().run {
                    remove("$packageName|DOWNLOAD_APK_FROM")
                    remove("$packageName|DOWNLOAD_APK_SSPNAME")
                    remove("$packageName|DOWNLOAD_APK_STRATEGYID")
                    remove("$packageName|DOWNLOAD_APK_PACKAGE")
                    remove("$packageName|DOWNLOAD_APK_WAKE")
                    remove("$packageName|DOWNLOAD_APK_CAMPAIGN_ID")
                    apply()
                }
        }
    }

    companion object {
        const val ACTION_DOWNLOAD_COMPLETED = "com.zm.libSettings.download_completed"
        const val ACTION_DOWNLOADING = "com.zm.libSettings.downloading"
        const val APP_PACKAGE_NAME = "com.scholar.leyuangame"

        /**
         * 通过包名判断应用是否已经安装到了自己的设备中
         * context ：上下文
         */
        fun checkInstall(context: Context,wakeUp:String,packageName :String, yes: (ctx: Context) -> Unit, no: (ctx: Context) -> Unit) {
            // getPackageInfo throws when the package is not installed, and any exception here is
            // treated as not installed.
            val packages = context.packageManager
            var installed = false
            try {
                packages.getPackageInfo(packageName, 0)
                installed = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Exactly one callback runs, synchronously on the caller's thread.
            if (installed) {
                    yes.invoke(context)
            } else {
                no.invoke(context)
            }
        }

        /**
         * A non-null, non-empty url opens that URI; otherwise the package's launcher intent is
         * used.
         */
        fun openApp(url: String?, context: Context, packageName: String,receiver: Boolean) {
            val apkFrom = Kue.kue.sp.getString("$packageName|ACTIVITY_APK_FROM_SSPNAME","")?:""
            val apkStrategyID = Kue.kue.sp.getInt("$packageName|ACTIVITY_APK_FROM_STRATEGYID",0)
            val frequency_id = Kue.kue.sp.getString("$packageName|ACTIVITY_APK_CAMPAIGN_ID","")
            val apkFromPackage = Kue.kue.sp.getString("$packageName|ACTIVITY_APK_FROM", "")?:""
            val apkPackage = Kue.kue.sp.getString("$packageName|ACTIVITY_APK_PACKAGE","")?:""

            var pi: PendingIntent?
            if (url != null && url.isNotEmpty()) {

                try {
                    val tent = Intent()
                    tent.data = Uri.parse(url)
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-activity context,
                    // such as the one a receiver gets.
                    tent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    pi = PendingIntent.getActivity(context, 0, tent, 0)
                    pi?.send()

                    when (apkFromPackage) {
                        "zhike" -> {
                        }
                        "zhike_url" -> {
                        }
                        "zmdsp_zhike_url" -> {
                        }
                        "zmdsp_zhike_tuwen" -> {
                        }
                        else -> {
                        }
                    }
                    LogUtils.tag("DownloadAPKReceiver").d("唤起链接为$url 唤起app")
                } catch (e: Exception) {
                    LogUtils.tag("DownloadAPKReceiver").e(e, "唤起链接异常")
                }

            } else {
                try {
                    // getLaunchIntentForPackage returns null for a package with no launcher
                    // activity, which is why the flags are set through a safe call.
                    val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                    launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                    pi = PendingIntent.getActivity(context, 0, launchIntent, 0)
                    pi?.send()

                    when (apkFromPackage) {
                        "zhike" -> {
                        }
                        "zhike_url" -> {
                        }
                        "zmdsp_zhike_url" -> {
                        }
                        "zmdsp_zhike_tuwen" -> {
                        }
                        else -> {
                        }
                    }

                    LogUtils.tag("DownloadAPKReceiver").d("唤起链接为null 自动打开app")
                } catch (e: Exception) {
                    LogUtils.tag("DownloadAPKReceiver").e(e, "唤起app异常")
                }

            }

            // The ACTIVITY_* record is removed after either branch and after any caught exception,
            // so each call consumes it.
            Kue.kue.sp.edit().run {
                remove("$packageName|ACTIVITY_APK_FROM")
                remove("$packageName|ACTIVITY_APK_FROM_SSPNAME")
                remove("$packageName|ACTIVITY_APK_FROM_STRATEGYID")
                remove("$packageName|ACTIVITY_APK_PACKAGE")
                remove("$packageName|ACTIVITY_APK_WAKE")
                remove("$packageName|ACTIVITY_APK_CAMPAIGN_ID")
                apply()
            }
        }
    }
}
