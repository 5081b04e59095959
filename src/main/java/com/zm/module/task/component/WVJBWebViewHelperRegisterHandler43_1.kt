package com.zm.module.task.component

import ad.AdPoolFactory
import ad.repository.AdInfo
import androidx.lifecycle.Observer

/** The game video of [outer] once loaded: plays it and, on reward, tells the page by [type]. */
class WVJBWebViewHelperRegisterHandler43_1(val outer: WVJBWebViewHelperRegisterHandler43, val type: Int) : Observer<AdInfo> {
    override fun onChanged(it: AdInfo?) {
        if (it != null && it.success) {
            AdPoolFactory.loadAd(it, outer.rootView)?.onReward(WVJBWebViewHelperRegisterHandler43_1_1(this))
        }
    }
}
