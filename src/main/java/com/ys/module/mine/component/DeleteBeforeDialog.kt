package com.ys.module.mine.component

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** Asks before the account is deleted: "cancel" closes, "confirm" runs the delete click. */
class DeleteBeforeDialog : DialogFragment() {
    private var tips: String = ""
    private var deleteClick: (() -> Unit)? = null

    fun setTips(tips: String) {
        this.tips = tips
    }

    fun setDeleteClick(click: () -> Unit) {
        deleteClick = click
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = tips })
            addView(LinearLayout(context).apply {
                setPadding(0, 32, 0, 0)
                addView(TextView(context).apply {
                    text = "取消"
                    gravity = Gravity.CENTER
                    setOnClickListener { dismissAllowingStateLoss() }
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(context).apply {
                    text = "确认注销"
                    gravity = Gravity.CENTER
                    setOnClickListener {
                        dismissAllowingStateLoss()
                        deleteClick?.invoke()
                    }
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            })
        }
    }

    companion object {
        fun newInstance() = DeleteBeforeDialog()
    }
}
