/*
 * Handles push registration results from the ColorOS push SDK. A non-empty registration ID is
 * saved under OPPO_CID in shared preferences, and then MainRepository is asked to upload it. An
 * empty or null ID makes it ask PushManager for the registration again. Every other callback does
 * nothing.
 */
package com.ys.peaswalk.viewmodule

import android.text.TextUtils

import androidx.core.content.edit

import com.coloros.mcssdk.PushManager
import com.coloros.mcssdk.callback.PushCallback
import com.coloros.mcssdk.mode.SubscribeResult
import com.ys.peaswalk.repository.MainRepository
import com.zm.common.Kue
import com.zm.common.util.LogUtils

import configs.getSp

class OppoPushCallback: PushCallback {
    override fun onRegister(state: Int, registerID: String?) {
        LogUtils.tag("uploadCID").i("oppo push cid =$registerID")
        if (!TextUtils.isEmpty(registerID)) {
            // The androidx edit extension applies the change without blocking by default. The save
            // happens before uploadCID is called.
            getSp(Kue.getKue()).edit {
                putString("OPPO_CID", registerID)
            }
            MainRepository.uploadCID()
        } else {
            // The state argument is not checked in either branch. Only the ID decides between
            // saving it and asking again.
            PushManager.getInstance().getRegister()
        }
    }

    /**
     * PushCallback requires these overrides, so they are present but left empty.
     */
    override fun onUnRegister(p0: Int) {}

    override fun onSetPushTime(p0: Int, p1: String?) {}

    override fun onGetPushStatus(p0: Int, p1: Int) {}

    override fun onGetNotificationStatus(p0: Int, p1: Int) {}

    override fun onGetTags(p0: Int, p1: MutableList<SubscribeResult>?) {}

    override fun onGetAliases(p0: Int, p1: MutableList<SubscribeResult>?) {}

    override fun onSetTags(p0: Int, p1: MutableList<SubscribeResult>?) {}

    override fun onUnsetTags(p0: Int, p1: MutableList<SubscribeResult>?) {}

    override fun onSetAliases(p0: Int, p1: MutableList<SubscribeResult>?) {}

    override fun onUnsetAliases(p0: Int, p1: MutableList<SubscribeResult>?) {}

    override fun onSetUserAccounts(p0: Int, p1: MutableList<SubscribeResult>?) {}

    override fun onUnsetUserAccounts(p0: Int, p1: MutableList<SubscribeResult>?) {}

    override fun onGetUserAccounts(p0: Int, p1: MutableList<SubscribeResult>?) {}
}
