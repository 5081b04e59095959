package com.bravavik.android.cb

import com.zm.common.BaseFragment
import com.zm.module.walk.data.KingDialogEntity

/** The pop-up worker driven by KingDialogManager: a(list, host) starts the round; host lifecycle pauses, resumes, cancels it. */
interface a_2 {
    fun a(list: List<KingDialogEntity>, host: BaseFragment)
    fun pause()
    fun resume()
    fun cancel()
}
