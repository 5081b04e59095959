/*
 * Binds the video detail layout's views to fields once the base class has set that layout. It then
 * runs two overridable hooks, initData and then initStartTime. Subclasses fill in the hooks and
 * use the bound fields.
 */
package com.ys.peaswalk.ui.activity

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ys.peaswalk.R
import com.ys.peaswalk.adapter.TtVideoScheduleAdapter
import com.ys.peaswalk.view.MaskView
import com.ys.peaswalk.view.RedPacketReckonTimeView

open class TtExtendUIActivity : BaseTtVideoExtendActivity() {

    /**
     * These lateinit views throw if they are read before initView assigns them.
     */
    lateinit var flMain: FrameLayout
    lateinit var viewMask: MaskView
    lateinit var ivDown: LinearLayout
    lateinit var tvProgress: TextView
    lateinit var schudleProgress: ProgressBar
    lateinit var clayout: ConstraintLayout
    lateinit var cllayout: ConstraintLayout
    lateinit var adapter: TtVideoScheduleAdapter
    lateinit var tipsProgress: ProgressBar
    lateinit var clTips: ConstraintLayout
    lateinit var tvState: TextView
    lateinit var tvCount: TextView
    lateinit var tvTitle: TextView
    lateinit var rcy: RecyclerView
    /**
     * Unlike the fields above, these two are nullable, so code that reads them must allow for
     * null.
     */
    var rootLayout: ConstraintLayout? = null
    var redPacketReckonTimeView: RedPacketReckonTimeView? = null


    override fun initView() {
        flMain = findViewById(R.id.fl_main)
        viewMask = findViewById<MaskView>(R.id.view_mask)
        cllayout = findViewById(R.id.cllayout)
        tvTitle = findViewById(R.id.tv_title)
        tvState = findViewById(R.id.tv_state)
        tvCount = findViewById(R.id.tv_count)
        tvProgress = findViewById(R.id.tv_progress)
        ivDown = findViewById(R.id.iv_down)
        rcy = findViewById(R.id.rcy)
        schudleProgress = findViewById(R.id.progress)
        tipsProgress = findViewById(R.id.tips_progress)
        clTips = findViewById(R.id.cl_tips)
        clayout = findViewById(R.id.clayout)
        redPacketReckonTimeView = findViewById(R.id.red_packet_reckon_time_view)
        rootLayout = findViewById(R.id.root_view)
        // Both hooks run only after every field above has been assigned, so overrides can use any
        // bound view.
        initData()
        initStartTime()
    }

    /**
     * Empty by default, so a subclass may leave either hook unimplemented.
     */
    open fun initData() {

    }


    open fun initStartTime() {

    }


}
