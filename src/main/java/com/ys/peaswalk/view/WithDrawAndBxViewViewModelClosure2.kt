/*
 * Supplies the MainViewModel scoped to the view's activity, so callers from that activity share
 * one instance.
 */
package com.ys.peaswalk.view

import androidx.lifecycle.ViewModelProviders
import com.ys.peaswalk.viewmodule.MainViewModel

class WithDrawAndBxViewViewModelClosure2(
    val view: WithDrawAndBxView,
) : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        return ViewModelProviders.of(view.mActivity)[MainViewModel::class.java]
    }
}
