/*
 * Runs when the main fragment first becomes visible: it logs, reports the online event through
 * ReportUtils, then calls MyApplication.postStackCheck.
 */
package com.ys.peaswalk.component

import app.MyApplication
import com.zm.common.util.LogUtils
import datareport.ReportUtils

object MainFragmentOnFragmentFirstVisibleClosure4 : () -> Unit {
    override fun invoke() {
        LogUtils.tag("report online").d("MainFragment 冷启动 onLine 上报 ")
        ReportUtils.reportOnline()
        MyApplication.postStackCheck()
    }
}
