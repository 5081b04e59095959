/*
 * Handles a web-page bridge call by making sure CALL_PHONE is granted. Once it is, and a check on
 * e.m0 passes, it launches a block on the main thread that gets the RxPermissions object, the
 * incoming data and the callback. If the permission is already held, the check runs at once.
 * Otherwise only the missing permissions are requested, their results are buffered into one list,
 * and the same check runs only if every result is granted. This handler never answers the callback
 * itself; any answer comes from the launched block.
 */
package com.zm.module.task.component

import android.Manifest
import androidx.core.app.ActivityCompat
import com.bravavik.android.invite.e
import com.bravavik.android.xe.a_2
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zm.common.BaseActivity
import com.zm.common.router.KueRouter
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import wendu.webviewjavascriptbridge.WVJBWebView

object WVJBWebViewHelperRegisterHandlerClosure52 : WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>?) {
        // With no context from KueRouter the handler returns at once and the page gets no reply.
        val rxPermissions = KueRouter.getContext()?.let { RxPermissions(it) } ?: return
        val permissions = arrayOf(Manifest.permission.CALL_PHONE)
        // only the permissions that are not granted yet get requested
        val notGranted = permissions.filter { !rxPermissions.isGranted(it) }
        // With the single CALL_PHONE entry already granted, the filter leaves an empty list, so no
        // request dialog is shown.
        if (notGranted.isEmpty()) {
            a_2.q("Permissions").d("requestPermission onSuccess")
            a_2.q("callPhone ").d("requestPermission onSuccess")
            if (rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
                val inviteManager = e.m0
                val canShowInvite = inviteManager.n0(BaseActivity.activity, inviteManager.p())
                // All three conditions must hold; if any fails, nothing is launched and the
                // callback stays unanswered.
                if (canShowInvite
                    && !rxPermissions.isRevoked(Manifest.permission.CALL_PHONE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(
                        BaseActivity.activity,
                        Manifest.permission.CALL_PHONE
                    )
                ) {
                    // GlobalScope ties the block to no screen lifecycle, and Dispatchers.Main runs
                    // it on the UI thread whatever thread called the handler.
                    GlobalScope.launch(
                        Dispatchers.Main,
                        block = WVJBWebViewHelperRegisterHandlerSpecialInlinedLetLambda52x3(rxPermissions, data, callback)
                    )
                }
            }
        } else {
            // requestEach emits one result per requested name, and buffer groups them. With one
            // permission both sizes are 1, so onNext receives a one-item list.
            rxPermissions.requestEach(*notGranted.toTypedArray())
                .buffer(permissions.size)
                .subscribeBy(
                    onError = {
                        a_2.q("Permissions").e("requestPermission onError")
                    },
                    onNext = {
                        for (item in it) {
                            if (item.granted) {
                                continue
                            } else {
                                // In RxPermissions, shouldShowRationale is true for a plain denial
                                // and false when the user chose not to be asked again; the two
                                // cases only write different messages.
                                if (item.shouldShowRationale) {
                                    val permissionStr = mutableListOf<String>().apply {
                                        add(item.name)
                                    }.toList()
                                    for (p in permissionStr) {
                                        a_2.q("callPhone").e("requestPermission onFailure$p")
                                    }
                                    a_2.q("Permissions").e("requestPermission onFailure")
                                } else {
                                    val permissionStr = mutableListOf<String>().apply {
                                        add(item.name)
                                    }.toList()
                                    a_2.q("Permissions").e("requestPermission onFailureWithNeverAsk")
                                }
                                // The first denied item ends this onNext, so the check below is
                                // skipped and nothing is launched.
                                return@subscribeBy
                            }
                        }
                        a_2.q("callPhone ").d("requestPermission onSuccess")
                        if (rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
                            // Same check as the already-granted path, but it launches a different
                            // block class.
                            val inviteManager = e.m0
                            val canShowInvite = inviteManager.n0(BaseActivity.activity, inviteManager.p())
                            if (canShowInvite
                                && !rxPermissions.isRevoked(Manifest.permission.CALL_PHONE)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(
                                    BaseActivity.activity,
                                    Manifest.permission.CALL_PHONE
                                )
                            ) {
                                GlobalScope.launch(
                                    Dispatchers.Main,
                                    block = WVJBWebViewHelperRegisterHandlerSpecialInlinedLetLambda52x4x1(
                                        rxPermissions,
                                        data,
                                        callback
                                    )
                                )
                            }
                        }
                    }
                )
        }
    }
}
