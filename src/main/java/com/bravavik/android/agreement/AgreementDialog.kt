/*
 * Inflates a hint layout into a full-screen, cancelable dialog and keeps the dialog and its title
 * and message views in singleton fields, so callers can fill in the text after show() returns.
 */
package com.bravavik.android.agreement

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.zm.sdk.launcher.R

object AgreementDialog {
    /**
     * These three fields stay null until show() runs. Each later call replaces them, so the
     * getters reach only the most recent dialog.
     */
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var msgView: AppCompatTextView? = null
    @JvmField
    var titleView: AppCompatTextView? = null

    fun getMsgView(): AppCompatTextView? {
        return msgView
    }

    fun getTitleView(): AppCompatTextView? {
        return titleView
    }

    fun getDialog(): Dialog? {
        return dialog
    }

    fun show(context: Context) {
        val inflate = View.inflate(context, R.layout.dialog_agreement_hint, null)
        titleView = inflate.findViewById(R.id.tvTitle)
        msgView = inflate.findViewById(R.id.tvMsg)
        // The window is stretched to MATCH_PARENT in both directions after setContentView, so the
        // inflated layout fills the screen.
        Dialog(context, R.style.DialogTopHint).apply {
            dialog = this
            setContentView(inflate)
            val window = window
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            show()
        }
    }
}
