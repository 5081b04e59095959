/*
 * Observes a GameCoinEntity result and shows the jump ad dialog with it, which may be null,
 * through the helper, then refreshes the red packet data.
 */
package com.zm.module.task.component

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zm.module.task.data.GameCoinEntity
import com.zm.module.task.viewmodel.GameViewModel
import kotlin.Lazy
import livedata.RedpacketLiveData
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * showJumpAdDialog
 */
class WVJBWebViewHelperRegisterHandler46(
    private val fragment: Fragment,
    viewModelLazy: Lazy<GameViewModel>,
    private val webview: WVJBWebView
) : Observer<GameCoinEntity>{
    /**
     * Taken from the lazy only on first access, which is when a value first arrives.
     */
    private val viewModel: GameViewModel by viewModelLazy

    override fun onChanged(it: GameCoinEntity?) {
        WVJBWebViewHelper.showJumpAdDialog(fragment, it, viewModel, webview)
        RedpacketLiveData.refreshRedpacket()
    }
}
