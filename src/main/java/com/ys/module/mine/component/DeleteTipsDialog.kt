package com.ys.module.mine.component

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** Tells the user the account was deleted; one button closes it. */
class DeleteTipsDialog : DialogFragment() {
    var tips: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = tips })
            addView(TextView(context).apply {
                text = "我知道了"
                gravity = Gravity.CENTER
                setPadding(0, 32, 0, 0)
                setOnClickListener { dismissAllowingStateLoss() }
            })
        }
    }

    companion object {
        fun newInstance() = DeleteTipsDialog()
    }
}
