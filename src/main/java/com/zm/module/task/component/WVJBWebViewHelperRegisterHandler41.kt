/*
 * Requests READ_PHONE_STATE when the current BaseActivity does not hold it, using request code 5.
 * The page gets "1" whether or not the permission is held or later granted, and "0" only if the
 * check throws.
 */
package com.zm.module.task.component

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zm.common.BaseActivity
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler41 : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            if (ContextCompat.checkSelfPermission(
                    BaseActivity.activity, Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The request is asynchronous, so the user's answer arrives through the activity's
                // permission result callback for code 5, not through this reply.
                ActivityCompat.requestPermissions(
                    BaseActivity.activity,
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    5
                )
            }
            callback.onResult("1")
        } catch (e: Exception) {
            callback.onResult("0")
        }
    }
}
