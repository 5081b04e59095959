/*
 * When the observed needLogin value is true, posts false to the "login" LiveEventBus event and
 * pushes the login route; false or null does nothing.
 */
package com.ys.peaswalk.component

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zm.common.router.KueRouter

object MainFragmentPushGOClosure1x2 : Observer<Boolean> {
    override fun onChanged(needLogin: Boolean?) {
        if (needLogin == true) {
            LiveEventBus.get("login", Boolean::class.java).post(false)
            KueRouter.push("/module_mine/index/login")
        }
    }
}
