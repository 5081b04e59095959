package com.ys.module.mine.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.ys.module.mine.viewmodel.FeedBackEditViewModel
import com.zm.common.BaseFragment

/** Writes a feedback message with a contact and sends it; a sent message closes the page. */
@Route(path = "/module_mine/index/feedback_send")
class SendFeedBackFragment : BaseFragment() {
    private lateinit var content: EditText
    private lateinit var way: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        content = EditText(context).apply { hint = "请描述您的问题" }
        way = EditText(context).apply { hint = "联系方式" }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(content)
            addView(way)
            addView(TextView(context).apply {
                text = "提交"
                setOnClickListener { send() }
            })
        }
    }

    private val viewModel by lazy { ViewModelProviders.of(this).get(FeedBackEditViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getResultData().observe(viewLifecycleOwner, Observer {
            if (it.type == 2) {
                toast("提交成功")
                router.back()
            }
        })
    }

    private fun send() {
        viewModel.sendFeedBack(content.text.toString(), way.text.toString(), "")
    }
}
