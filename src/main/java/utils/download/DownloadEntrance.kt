/*
 * Routes a URL either into an APK download flow or into a page-opening path, chosen by the URL's
 * "type" query value and the caller's DownloadEntranceType constant. For download links handleUrl
 * reads the query, logs a click for entrance types 1 and 5, and hands
 * DownloadAPKReceiver.checkInstall two callbacks. The first saves attribution under
 * package-prefixed preference keys and opens the app. The second builds a DownloadApkUtils with a
 * listener that logs progress events and saves attribution. The one downloading flag per instance
 * is shared by every call and by the listener callbacks.
 */
package utils.download

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import com.bravavik.android.download.DownloadListener
import com.bravavik.android.timing.EventTracker
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import com.zm.common.util.LogUtils
import configs.getSp
import java.net.URLDecoder
import utils.RingUtils

/*
下载入口
 */
class DownloadEntrance {
    /**
     * Set in onStartDownload and cleared by onStartInstall, onFailure, onFinishDownload or
     * resetDownloading; while true, handleUrl only shows the "started" toast and returns for any
     * download link.
     */
    private var downloading = false

    fun handleUrl(context: Context, fromType: Int, url: String, downloadFrom: String, sspName: String, strategyId: Int) {
        val uri = Uri.parse(url)
        // Non-hierarchical URIs have no readable query, so they skip the download flow and go to
        // the branch below, which acts only for types 3, 5 and 6.
        if (uri != null && uri.isHierarchical) {
            if (uri.getQueryParameter("type") == "1") {
                // The guard starts only at onStartDownload, so two taps before that callback fires
                // both get past this check.
                if (downloading) {
                    Toast.makeText(context, "已开始下载", Toast.LENGTH_LONG).show()
                    return
                }
                // This default holds for entrance type 1, and type 5 rereads it with "dongdong".
                // For other types, from is never stored, because downloadFrom is used in its
                // place.
                var from = uri.getQueryParameter("from") ?: "lele"
                var a: String = uri.getQueryParameter("a") ?: ""
                if (a.isNotEmpty()) {
                    // getQueryParameter has already decoded once, so this second decode turns a
                    // doubly encoded value into plain text, and a literal "+" becomes a space.
                    a = URLDecoder.decode(a)
                }
                val packageName = uri.getQueryParameter("package") ?: "com.scholar.leyuangame"
                var campaignId: String = uri.getQueryParameter("campaignId") ?: ""
                // The when has no else branch, so only types 1 and 5 log a click. Other types
                // proceed without any event.
                when (fromType) {
                    DownloadEntranceType.CLAZZ_NAME_WVJBWebViewHelper -> {
                        EventTracker.onEvent("user_action", listOf("download_app", "click", "null", "null", campaignId, from))
                    }
                    DownloadEntranceType.CLAZZ_NAME_ActivityAdapter -> {
                        from = uri.getQueryParameter("from") ?: "dongdong"
                        EventTracker.onEvent("user_action", listOf("download_app", "click", "null", "null", campaignId, from))
                    }
                }
                // These copies fix the current values of the vars for the callbacks below, which
                // run later.
                val finalA = a //wake
                val finalFrom: String = from //downloadWebFrom
                val finalPackageName = packageName //package
                val finalCampaignId = campaignId
                DownloadAPKReceiver.checkInstall(context, finalA, finalPackageName, { context1 ->
                    val edit: SharedPreferences.Editor = Kue.kue.getSp().edit()
                    // Types 1 and 5 attribute to the URL's from value, and every other type uses
                    // the caller's downloadFrom.
                    if (fromType == DownloadEntranceType.CLAZZ_NAME_WVJBWebViewHelper || fromType == DownloadEntranceType.CLAZZ_NAME_ActivityAdapter) {
                        edit.putString("$finalPackageName|ACTIVITY_APK_FROM", finalFrom)
                    } else {
                        edit.putString("$finalPackageName|ACTIVITY_APK_FROM", downloadFrom)
                    }
                    // ACTIVITY_ keys are written on this path and DOWNLOAD_ keys on the download
                    // path, both prefixed by package, e.g. "p|ACTIVITY_APK_WAKE".
                    edit.putString("$finalPackageName|ACTIVITY_APK_FROM_SSPNAME", sspName)
                    edit.putInt("$finalPackageName|ACTIVITY_APK_FROM_STRATEGYID", strategyId)
                    edit.putString("$finalPackageName|ACTIVITY_APK_PACKAGE", finalPackageName)
                    edit.putString("$finalPackageName|ACTIVITY_APK_WAKE", finalA)
                    edit.putString("$finalPackageName|ACTIVITY_APK_CAMPAIGN_ID", finalCampaignId)
                    // apply queues the write without blocking, so openApp can run before the
                    // values reach disk.
                    edit.apply()
                    DownloadAPKReceiver.openApp(finalA, context1, finalPackageName, false)
                }, {
                    // The full original url, query included, is what gets downloaded.
                    val downloadApkUtils: DownloadApkUtils = DownloadApkUtils.Builder().setContext(context).setUrl(url).build()
                    downloadApkUtils.setListener(object : DownloadListener() {
                        // The retry count is part of the event name, e.g. retryCount 2 logs
                        // "downloadfail_2". The downloading flag is left set during retries.
                        override fun onRetry(errorCode: Int, retryCount: Int, errorMessage: String) {
                            if (fromType == DownloadEntranceType.CLAZZ_NAME_WVJBWebViewHelper ||
                                    fromType == DownloadEntranceType.CLAZZ_NAME_ActivityAdapter) {
                                EventTracker.onEvent("user_action", listOf("download_app", "downloadfail_$retryCount", "null", "null", finalCampaignId, finalFrom))
                            }
                        }

                        override fun onStartInstall() {
                            // Cleared first so that a new download link is accepted once
                            // installation begins.
                            downloading = false
                            LogUtils.tag("DownloadEntrance").d("simpleName=$fromType , downloadFrom=$downloadFrom , packageName=$finalPackageName , campaignId=$finalCampaignId , url=$url")
                            val edit: SharedPreferences.Editor = Kue.kue.getSp().edit()
                            if (fromType == DownloadEntranceType.CLAZZ_NAME_WVJBWebViewHelper || fromType == DownloadEntranceType.CLAZZ_NAME_ActivityAdapter) {
                                edit.putString("$finalPackageName|DOWNLOAD_APK_FROM", finalFrom)
                            } else {
                                edit.putString("$finalPackageName|DOWNLOAD_APK_FROM", downloadFrom)
                            }
                            // Writes the same attribution as the checkInstall callback, but under
                            // DOWNLOAD_ keys, so both sets can exist for one package.
                            edit.putString("$finalPackageName|DOWNLOAD_APK_SSPNAME", sspName)
                            edit.putInt("$finalPackageName|DOWNLOAD_APK_STRATEGYID", strategyId)
                            edit.putString("$finalPackageName|DOWNLOAD_APK_PACKAGE", finalPackageName)
                            edit.putString("$finalPackageName|DOWNLOAD_APK_WAKE", finalA)
                            edit.putString("$finalPackageName|DOWNLOAD_APK_CAMPAIGN_ID", finalCampaignId)
                            edit.apply()

                            if (fromType == DownloadEntranceType.CLAZZ_NAME_WVJBWebViewHelper ||
                                    fromType == DownloadEntranceType.CLAZZ_NAME_ActivityAdapter) {
                                EventTracker.onEvent("user_action", listOf("download_app", "start_install", "null", "null", finalCampaignId, finalFrom))
                            }
                        }

                        override fun onStartDownload() {
                            // Marks the instance busy, which makes the check at the top of
                            // handleUrl reject further download links.
                            downloading = true
                            Toast.makeText(context, "已开始下载", Toast.LENGTH_LONG).show()
                            if (fromType == DownloadEntranceType.CLAZZ_NAME_WVJBWebViewHelper ||
                                    fromType == DownloadEntranceType.CLAZZ_NAME_ActivityAdapter) {
                                EventTracker.onEvent("user_action", listOf("download_app", "start_download", "null", "null", finalCampaignId, finalFrom))
                            }
                        }

                        override fun onFailure(errorCode: Int, errorMessage: String) {
                            // Clearing on failure lets the user retry by tapping the link again.
                            downloading = false
                            Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show()
                            if (fromType == DownloadEntranceType.CLAZZ_NAME_WVJBWebViewHelper ||
                                    fromType == DownloadEntranceType.CLAZZ_NAME_ActivityAdapter) {
                                EventTracker.onEvent("user_action", listOf("download_app", "downloadfail", "null", "null", finalCampaignId, finalFrom))
                            }
                        }

                        override fun onFinishDownload() {
                            if (fromType == DownloadEntranceType.CLAZZ_NAME_WVJBWebViewHelper ||
                                    fromType == DownloadEntranceType.CLAZZ_NAME_ActivityAdapter) {
                                EventTracker.onEvent("user_action", listOf("download_app", "finish_download", "null", "null", finalCampaignId, finalFrom))
                            }
                            // Cleared after the event is logged; onStartInstall clears it too if
                            // that runs.
                            downloading = false
                        }
                    })
                    downloadApkUtils.start()
                })
            } else {
                // For links that are not downloads, type 5 opens the in-app task page with the
                // url, and every other type hands the url to the system viewer.
                if (fromType == DownloadEntranceType.CLAZZ_NAME_ActivityAdapter) {
                    RingUtils.startActivitiesClick()
                    KueRouter.push("/module_task/page", mapOf("url" to url))
                } else {
                    openUrl(context, url)
                }
            }
        } else {
            if (fromType == DownloadEntranceType.CLAZZ_NAME_LinkAd) {
                openUrl(context, url)
            }else if (fromType == DownloadEntranceType.CLAZZ_NAME_ActivityAdapter) {
                RingUtils.startActivitiesClick()
                KueRouter.push("/module_task/page", mapOf("url" to url))
            } else if (fromType == DownloadEntranceType.CLAZZ_NAME_DspSdkAd) {
                openUrl(context, url)
            }
        }
    }

    /**
     * Does nothing when urlString or context is null. Any exception from parsing or startActivity
     * is caught and logged rather than thrown.
     */
    fun openUrl(context: Context?, urlString: String?) {
        runCatching {
            if (urlString != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                context?.startActivity(intent)
            }
        }.onFailure {
            with(LogUtils.tag("DownloadEntrance")) {
                this.e(it)
            }
        }
    }

    /**
     * Lets callers clear the busy flag from outside, which unblocks the next download link.
     */
    fun resetDownloading() {
        downloading = false
    }

    /**
     * Source-only annotation grouping the entrance type codes. Codes 2 and 4 have no dedicated
     * branch in handleUrl, so they follow the generic paths: download with downloadFrom, openUrl,
     * or nothing for non-hierarchical URIs.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DownloadEntranceType {
        companion object {
            const val CLAZZ_NAME_WVJBWebViewHelper: Int = 1
            const val CLAZZ_NAME_ZMRewardVideoActivity: Int = 2
            const val CLAZZ_NAME_LinkAd: Int = 3
            const val CLAZZ_NAME_DspRewardVideoActivity: Int = 4
            const val CLAZZ_NAME_ActivityAdapter: Int = 5
            const val CLAZZ_NAME_DspSdkAd: Int = 6
        }
    }
}
