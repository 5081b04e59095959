/*
 * Sets up a request to the sign-in info endpoint and, when the error code is zero, parses SignInfo
 * and shows the view's sign-in dialog on the main thread. With todayOnly set, the dialog appears
 * only when today_sign_in_status is 0; otherwise it appears whatever the status. The dialog
 * instance is cached in view.signInDialog and reused across calls.
 */
package com.ys.peaswalk.view

import com.zm.common.repository.http.okhttp.KueOkHttp
import component.SignInDialog
import configs.get
import configs.getErrorCode
import data.SignInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WithDrawAndBxViewShowSignInDialogClosure(
    val view: WithDrawAndBxView,
    val todayOnly: Boolean,
    val sourceType: Int,
) : (KueOkHttp.RequestWrapper) -> Unit {
    override fun invoke(it: KueOkHttp.RequestWrapper) {
        it.url = "video/signIn/info"
        it then { httpResponse ->
            val code = httpResponse.getErrorCode()
            // Any nonzero code ends handling here with no dialog and no message.
            if (code == 0) {
                val signInfo = httpResponse.get(SignInfo::class.java)
                // Moves to the main dispatcher because the dialog is created and shown through the
                // activity's fragment manager.
                GlobalScope.launch(Dispatchers.Main) {
                    if (todayOnly) {
                        if (signInfo.today_sign_in_status == 0) {
                            if (view.signInDialog == null) {
                                view.signInDialog = SignInDialog.newInstance()
                            }
                            // If the reused instance is still attached it is dismissed first,
                            // allowing state loss, before new data is set and it is shown again.
                            view.signInDialog?.takeIf { dialog1 -> dialog1.isAdded }
                                ?.dismissAllowingStateLoss()
                            view.signInDialog?.setSignInfo(signInfo)
                            view.signInDialog?.setSourceType(sourceType)
                            view.signInDialog?.show(
                                view.mActivity.supportFragmentManager,
                                "showSignInDialog"
                            )
                        }
                    } else {
                        if (view.signInDialog == null) {
                            view.signInDialog = SignInDialog.newInstance()
                        }
                        view.signInDialog?.takeIf { dialog -> dialog.isAdded }
                            ?.dismissAllowingStateLoss()
                        view.signInDialog?.setSignInfo(signInfo)
                        view.signInDialog?.setSourceType(sourceType)
                        view.signInDialog?.show(
                            view.mActivity.supportFragmentManager,
                            "showSignInDialog"
                        )
                    }
                }
            }
        }
    }
}
