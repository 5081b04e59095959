package com.ys.module.mine.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ys.module.mine.R
import com.zm.common.BaseFragment
import configs.Constants

/** About the app: its name and version, and the way to the agreements. */
@Route(path = "/module_mine/index/about")
class AboutFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.app_name) })
            addView(TextView(context).apply { text = Constants.VERSION })
            addView(TextView(context).apply {
                text = "用户协议与隐私政策"
                setOnClickListener { router.push("/module_mine/index/agreement") }
            })
        }
    }
}
