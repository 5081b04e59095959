/*
 * Supplies the MainViewModel held for BaseActivity.activity, fetched through ViewModelProviders
 * each time the function object is invoked.
 */
package com.ys.peaswalk

import androidx.lifecycle.ViewModelProviders
import com.ys.peaswalk.viewmodule.MainViewModel
import com.zm.common.BaseActivity

object MainActivityViewModelClosure2 : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        return ViewModelProviders.of(BaseActivity.activity).get(MainViewModel::class.java)
    }
}
