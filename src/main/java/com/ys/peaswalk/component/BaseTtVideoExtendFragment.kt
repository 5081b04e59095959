package com.ys.peaswalk.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ys.peaswalk.R
import com.zm.common.BaseFragment

/** 全屏视频页的底座：加载全屏布局后交给子类 initView；initCSH 由子类在内容 SDK 就绪后搭建视频流 */
abstract class BaseTtVideoExtendFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.media_activity_draw_video_full_screen, container, false)
        initView(view)
        return view
    }

    abstract fun initView(view: View)

    open fun initCSH() {}
}
