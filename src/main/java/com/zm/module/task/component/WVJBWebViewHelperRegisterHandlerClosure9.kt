/*
 * Opens the normal ad dialog from the raw payload text and answers "1"; anything thrown while
 * opening it answers "0".
 */
package com.zm.module.task.component

import androidx.fragment.app.Fragment
import com.zm.module.task.viewmodel.GameViewModel
import kotlin.reflect.KProperty
import wendu.webviewjavascriptbridge.WVJBWebView

class WVJBWebViewHelperRegisterHandlerClosure9(
    private val fragment: Fragment,
    private val viewModel: Lazy<GameViewModel>,
    private val viewModelMetadata: KProperty<*>,
    private val webview: WVJBWebView
): WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            // Reading viewModel.value creates the GameViewModel on first use. The callback is also
            // handed on, so it may get answers besides this "1".
            WVJBWebViewHelper.showNormalAdDialog(fragment, data.toString(), viewModel.value, callback, webview)
            callback.onResult("1")
        } catch (e: Throwable) {
            callback.onResult("0")
        }
    }
}
