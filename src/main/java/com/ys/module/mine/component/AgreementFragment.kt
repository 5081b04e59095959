package com.ys.module.mine.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseFragment
import configs.Constants
import configs.H5

/** The user agreement and privacy policy, each opened in the viewer (the review build's own pages in review). */
@Route(path = "/module_mine/index/agreement")
class AgreementFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val review = Constants.DYNAMIC_REVIEW_STATE
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = "用户协议"
                setOnClickListener { open(if (review) H5.HW_USER_AGREEMENT else H5.USER_AGREEMENT) }
            })
            addView(TextView(context).apply {
                text = "隐私政策"
                setOnClickListener { open(if (review) H5.HW_PRIVACE_POLICY else H5.PRIVACE_POLICY) }
            })
        }
    }

    private fun open(url: String) = router.push("/module_mine/index/secrets", mapOf("url" to url))
}
