package com.zm.module.task.component

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zm.common.util.LogUtils

/**
 * A function object that forwards its string argument, with its fragment and root view, to
 * WVJBWebViewHelper.showAd and then logs the call.
 */
class ShowAdHandler(private val fragment : Fragment, private val rootView: ViewGroup) : (String) -> Unit {
    override fun invoke(ulr: String) {
        WVJBWebViewHelper.showAd(ulr, fragment, rootView)
        LogUtils.tag("WebAdTag").d("showAd")
    }

}
