/*
 * Receives the outcome of a runtime permission request and stores it as vibrate_open in shared
 * preferences. The list is walked in order. The first permission not granted logs its name, writes
 * false and returns, so the true write is reached only after the loop finishes. An empty list also
 * writes true.
 */
package com.ys.module.mine.component

import androidx.core.content.edit
import com.bravavik.android.log.Logger
import com.tbruyelle.rxpermissions2.Permission
import com.zm.common.Kue
import configs.getSp

// Keeps vibration enabled only when every requested permission was granted
class SystemSettingFragmentInitViewSpecialInlinedRequestPermissionClosure6x1 : (List<Permission>) -> Unit {
    override fun invoke(permissions: List<Permission>) {
        for (permission in permissions) {
            when {
                // A granted entry does nothing, so the loop moves on to the next one.
                permission.granted -> {
                }
                // This case means a rationale may still be shown. The else branch covers a denial
                // with no rationale, logged as never-ask.
                permission.shouldShowRationale -> {
                    Logger.error("requestPermission onFailure" + permission.name)
                    Kue.kue.getSp().edit {
                        putBoolean("vibrate_open", false)
                    }
                    Logger.withTag("Permissions").error("requestPermission onFailure")
                    return
                }
                else -> {
                    Logger.error("requestPermission onFailureWithNeverAsk" + permission.name)
                    Kue.kue.getSp().edit {
                        putBoolean("vibrate_open", false)
                    }
                    Logger.withTag("Permissions").error("requestPermission onFailureWithNeverAsk")
                    return
                }
            }
        }
        Logger.error("requestPermission onSuccess")
        Kue.kue.getSp().edit {
            putBoolean("vibrate_open", true)
        }
    }
}
