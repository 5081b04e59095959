package com.bravavik.android.download

/**
 * Progress of an APK download and install; every step is optional to handle.
 */
abstract class DownloadListener {
    open fun onStartDownload() {}
    open fun onRetry(errorCode: Int, retryCount: Int, errorMessage: String) {}
    open fun onFailure(errorCode: Int, errorMessage: String) {}
    open fun onFinishDownload() {}
    open fun onStartInstall() {}
}
