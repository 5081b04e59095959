/*
 * Shows a centred toast from any thread. toast drops null messages, then runs doToast either
 * directly on the main thread or through a coroutine on Dispatchers.Main. The default context is
 * the current activity context, falling back to the application.
 */
package com.zm.common.util

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

import com.zm.common.BaseActivity
import com.zm.common.BaseApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ToastUtils {


    /**
     * With a null context nothing is shown.
     */
    private fun doToast(
        message: String = "",
        duration: Int = Toast.LENGTH_SHORT,
        activity: Context? = BaseActivity.context ?: BaseApplication.app
    ) {
        activity?.apply {
            val toast: Toast = Toast.makeText(activity, "", duration)
            toast.setText(message)
            //坐标的原点设置在屏幕的正中间，x为+向右，-向左，y为+向下，-向上
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    fun toast(
        message: String? = "",
        duration: Int = Toast.LENGTH_SHORT,
        activity: Context? = BaseActivity.context ?: BaseApplication.app
    ) {
        if (message == null) {
            return
        }
        // Toasts must be created on the main looper, so calls from other threads are posted to the
        // main dispatcher.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            doToast(message, duration, activity)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                doToast(message,duration,activity)
            }
        }
    }
}
