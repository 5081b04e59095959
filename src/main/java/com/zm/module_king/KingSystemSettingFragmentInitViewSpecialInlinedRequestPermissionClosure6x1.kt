/*
 * Handles the result list of an RxPermissions request and stores whether vibration is on. The loop
 * stops at the first permission that is not granted: whether or not a rationale may still be
 * shown, it writes vibrate_open as false and returns at once. Only when every entry is granted, or
 * the list is empty, does it reach the success path and write vibrate_open as true.
 */
package com.zm.module_king

import androidx.core.content.edit
import com.tbruyelle.rxpermissions2.Permission
import com.zm.common.Kue
import configs.getSp

class KingSystemSettingFragmentInitViewSpecialInlinedRequestPermissionClosure6x1() : Function1<List<Permission>, Unit> {

    override fun invoke(p1: List<Permission>) {
        for (permssion in p1) {
            // A granted entry changes nothing; the loop moves on to the next one.
            if (permssion.granted) { //权限已通过
            } else if (permssion.shouldShowRationale) { //请求已被拒绝，但未勾选“不再提醒”选项，可进行下次请求
                listOf(permssion.name).forEach { com.bravavik.android.xe.a_2.e("requestPermission onFailure$it") }
                getSp(Kue.kue).edit {
                    putBoolean("vibrate_open", false)
                }
                com.bravavik.android.xe.a_2.q("Permissions").e("requestPermission onFailure")
                return;
            } else { //已拒绝，并勾选“不再提醒”
                listOf(permssion.name).forEach { com.bravavik.android.xe.a_2.e("requestPermission onFailureWithNeverAsk$it") }
                getSp(Kue.kue).edit {
                    putBoolean("vibrate_open", false)
                }
                com.bravavik.android.xe.a_2.q("Permissions").e("requestPermission onFailureWithNeverAsk")
                return;
            }
        }
        com.bravavik.android.xe.a_2.e("requestPermission onSuccess")
        getSp(Kue.kue).edit {
            putBoolean("vibrate_open", true)
        }
    }

}
