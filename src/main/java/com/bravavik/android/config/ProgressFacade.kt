package com.bravavik.android.config

/** The app's settings for the launcher's loading progress. */
object ProgressFacade {

    class ProgressInfo {
        var title: String = ""
        /** drawable of the progress bar */
        var current: Int = 0
    }

    /** how long the progress runs, in milliseconds */
    internal var duration = 0L
    internal var info = ProgressInfo()

    fun setProgress(durationMillis: Int) {
        duration = durationMillis.toLong()
    }

    fun updateProgress(progressInfo: ProgressInfo) {
        info = progressInfo
    }
}
