/*
 * Supplies the layout and page-specific hooks for a video page built on BaseVideoFragment. It
 * inflates its view binding and writes the routed type into Constants.VIDEO_TYPE before the base
 * update runs. It reports no inner video fragment, no draw widget and no back-press handling.
 */
package com.ys.peaswalk.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.zm.common.ui.widget.redbag.DragRedPacketLayout
import com.zm.module.walk.databinding.FragmentKsVideoBinding
import configs.Constants

class KsVideoFragment : BaseVideoFragment() {

    private lateinit var mViewBinding: FragmentKsVideoBinding

    @JvmField
    @Autowired
    var type: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentKsVideoBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun updateVideoType() {
        // Written before the base call, so the shared Constants.VIDEO_TYPE already holds this
        // page's type when super runs.
        Constants.VIDEO_TYPE = type
        super.updateVideoType()
    }

    override val videoFragment: Fragment?
        get() = null

    override fun getPageName(): String = "ks_video_page"

    override fun initDrawWidget() {

    }

    /**
     * Valid only after onCreateView, because mViewBinding is lateinit until then.
     */
    override val dragRedPacketLayout: DragRedPacketLayout
        get() = mViewBinding.mainDragPacket

    override fun onBackPressed(): Boolean {
        return false
    }
}
