/*
 * Hosts a content-SDK vertical video feed as a routed fragment built on BaseVideoFragment.
 * onCreateView inflates the binding, and initDrawWidget then waits until MediaServiceImpl reports
 * the SDK ready before it creates the widget and swaps the widget's fragment into flVideo.
 * Playback callbacks pause and resume the base class's manager, and page changes are counted so
 * that an ad request fires every Constants.VIDEO_PAGE_SUM swipes. The widget is destroyed together
 * with the view.
 */
package com.ys.peaswalk.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.bravavik.android.gf.a_2
import com.ys.peaswalk.R
import com.zm.common.ui.widget.redbag.DragRedPacketLayout
import com.zm.common.util.LogUtils
import com.zm.module.walk.databinding.FragmentVideoBinding

import configs.Constants

import video.MediaServiceImpl

@Route(path = "/module_video/index")
class VideoFragment : BaseVideoFragment() {

    /**
     * Stays null until the SDK is ready and the widget is built, so videoFragment returns null
     * until then.
     */
    private var dpWidget: IDPWidget?= null

    /**
     * Assigned in onCreateView, so dragRedPacketLayout and the page-change callback must not run
     * before the view exists.
     */
    private lateinit var mViewBinding: FragmentVideoBinding

    /**
     * Writes the shared global Constants.VIDEO_TYPE before super runs, so code that reads it
     * during the base logic sees 2.
     */
    override fun updateVideoType() {
        Constants.VIDEO_TYPE = 2
        super.updateVideoType()
    }

    override fun getPageName(): String = "csj_page"

    /**
     * attachToParent is false because the fragment manager attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = FragmentVideoBinding.inflate(inflater,container,false)
        return mViewBinding.root
    }

    override val dragRedPacketLayout: DragRedPacketLayout get() {
        return mViewBinding.mainDragPacket
    }

    override val videoFragment: Fragment? get() {
        return dpWidget?.fragment
    }

    override fun initDrawWidget() {
        // 内容SDK尚未初始化时稍后重试
        if (!MediaServiceImpl.getInstance().isDPInited) {
            // This polls every 100 ms for as long as the fragment has a view. If the view is null,
            // no retry is scheduled and the widget is never built.
            view?.postDelayed({
                initDrawWidget()
            },100)
            return
        }
        // The value returned by a_2.h().b for these params becomes dpWidget. hideClose(true, null)
        // hides the close control, and the listener below connects feed events to this fragment.
        dpWidget = a_2.h().b(
            DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(3)
                .hideClose(true, null)
                .listener(object : IDPDrawListener {
                    override fun onDPRequestStart(map: Map<String, Any>?) {
                        LogUtils.debug("VideoFragment", "onDPRequestStart")
                    }

                    override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                        LogUtils.debug("VideoFragment", "onDPRequestSuccess")
                    }

                    override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                        LogUtils.debug("VideoFragment", "onDPRequestFail")
                    }

                    // Keeps the base manager running while a video plays. Nothing happens while
                    // manager is null.
                    override fun onDPVideoPlay(map: Map<String, Any>) {
                        LogUtils.debug("VideoFragment", "onDPVideoPlay")
                        manager?.resume()
                    }

                    // Mirrors onDPVideoPlay by pausing the manager whenever playback pauses.
                    override fun onDPVideoPause(map: Map<String, Any>) {
                        LogUtils.debug("VideoFragment", "onDPVideoPause")
                        manager?.pause()
                    }

                    override fun onDPVideoCompletion(map: Map<String, Any>) {
                        LogUtils.debug("VideoFragment", "onDPVideoCompletion")
                    }

                    // A continued video resumes the manager just as a fresh play does. This
                    // callback logs under a different tag.
                    override fun onDPVideoContinue(map: Map<String, Any>) {
                        LogUtils.debug("RotationTag", "onDPVideoContinue")
                        manager?.resume()
                    }

                    // The counter rises on every page change, whichever direction the swipe goes.
                    // position is only logged.
                    override fun onDPPageChange(position: Int) {
                        mCurrentVideoSum++
                        LogUtils.debug("VideoFragment", "onDPPageChange: $position===当前滑动视频次数$mCurrentVideoSum")
                        // With VIDEO_PAGE_SUM = 5, swipes 5, 10 and 15 request the ad into
                        // rootContainer, and swipes 1 to 4 do not.
                        if(mCurrentVideoSum > 0 && mCurrentVideoSum % Constants.VIDEO_PAGE_SUM == 0){
                            LogUtils.debug("VideoFragment", "展示宝箱")
                            requestVideoChaPinAd(mViewBinding.rootContainer)
                        }
                    }

                    override fun onDPVideoOver(map: Map<String, Any>) {
                        LogUtils.debug("VideoFragment", "onDPVideoOver")
                    }

                    override fun onDPRefreshFinish() {
                        LogUtils.debug("VideoFragment", "onDPRefreshFinish")
                    }

                    override fun onDPClickAvatar(map: Map<String, Any>) {
                        LogUtils.debug("VideoFragment", "onDPClickAvatar")
                    }

                    override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
                        LogUtils.debug("VideoFragment", "onDPClickLike")
                    }

                    override fun onDPClose() {
                        LogUtils.debug("VideoFragment", "onDPClose")
                    }

                    override fun onDPClickComment(map: Map<String, Any>) {
                        LogUtils.debug("VideoFragment", "onDPClickComment")
                    }

                    override fun onDPClickAuthorName(map: Map<String, Any>) {
                        LogUtils.debug("VideoFragment", "onDPClickAuthorName")
                    }
                })
        )


        // commitNow attaches the feed synchronously, and replace clears whatever flVideo held
        // before, so a repeated call does not stack fragments.
        dpWidget?.run {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.flVideo, this.fragment)
            transaction.commitNow()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the widget after the base teardown. dpWidget still holds the reference
        // afterwards.
        dpWidget?.destroy()
    }
}
