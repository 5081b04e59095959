/*
 * Base screen that sets the video detail layout in onCreate, then hands view setup to the subclass
 * through initView.
 */
package com.ys.peaswalk.ui.activity

import android.os.Bundle
import com.ys.peaswalk.R
import com.zm.common.BaseActivity

abstract class BaseTtVideoExtendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tt_video_detail)
        initView()
    }

    abstract fun initView()

}
