/*
 * Error callback for the permission request; it logs a fixed message under the Permissions tag and
 * does not log the throwable.
 */
package com.ys.module.mine.component

import com.bravavik.android.log.Logger

object SystemSettingFragmentInitViewSpecialInlinedRequestPermissionClosure6x2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.withTag("Permissions").error("requestPermission onError")
    }
}
