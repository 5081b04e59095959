/*
 * On click, asks the shared double dialog to apply the doubled reward for type and logs the
 * sign-in double click.
 */
package com.zm.module.task.component

import com.bravavik.android.timing.EventTracker

class SignInDoubleClickAction(val type: Int) : () -> Unit {
    override fun invoke() {
        WVJBWebViewHelper.doubleDialog.doubleReward(type)
        EventTracker.track("user_action", listOf("null", "zz_sign_pop_double_click", "null", "null"))
    }
}
