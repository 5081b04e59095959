/*
 * Shows a full-screen vertical video feed from the DP SDK inside this fragment and inserts an ad
 * after every fixed number of pages. The parent calls initCSH, which keeps rescheduling itself
 * through the handler until the SDK is ready. Then init builds the widget and places the widget's
 * fragment into draw_style1_frame. Page changes reported by the widget's listener call showAd,
 * which loads ad results into flMain. Hiding this fragment tears the widget down and clears
 * isInited, so showing it again builds a new widget.
 */
package com.ys.peaswalk.component

import ad.AdPoolFactory
import ad.AdViewFactory

import android.os.Handler
import android.os.Message

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPPageState
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.bravavik.android.gf.a_2
import com.ys.peaswalk.R

import configs.Constants

@Route(path = "/module_video/tt_fullscreen")
class TtVideoFullScreenFragment : TtVideoExtendFragment() {
    private val TAG = "TtVideoFullScreenFragment"
    /**
     * Fragment taken from the widget; kept so onHiddenChanged can remove it from the activity
     * later.
     */
    private var mDrawFragment: Fragment? = null

    private val mGroupId = 0L
    private var mIDPWidget: IDPWidget? = null

    private val mLastBackTime: Long = -1
    private val mChannelType = 1
    private val mIsHideFollow = true
    private val mIsHideChannelName = true

    /**
     * Set at the end of init and cleared when the fragment is hidden, so each visible period
     * builds at most one widget.
     */
    private var isInited = false

    private fun init() {
        // Both the retry path and unhiding reach init, so without this guard a second widget could
        // replace the first.
        if (isInited) return
        initDrawWidget()
        mDrawFragment = mIDPWidget!!.getFragment()
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.draw_style1_frame, mDrawFragment!!)
            ?.commitAllowingStateLoss()
        isInited = true
    }

    private fun initDrawWidget() {
        // The widget is the result of passing these params to a_2.h().b: no ad offset, content
        // type 1, the fixed channel type, with follow, channel name and close hidden.
        mIDPWidget = a_2.h()
            .b(
                DPWidgetDrawParams.obtain()
                    .adOffset(0)
                    .drawContentType(1)
                    .drawChannelType(mChannelType)
                    .hideFollow(mIsHideFollow)
                    .hideChannelName(mIsHideChannelName)
                    .hideClose(true, null)
                    .listener(object : IDPDrawListener {
                        // Of all the listener callbacks, only this one-argument page change does
                        // any work.
                        override fun onDPPageChange(position: Int) {
                            // Position is zero-based, so i is the page count; with a
                            // VIDEO_PAGE_SUM of 5, positions 4 and 9 (the 5th and 10th pages)
                            // trigger an ad.
                            val i = position + 1
                            if ( i % Constants.VIDEO_PAGE_SUM == 0) {
                                showAd()
                            }
                        }

                        override fun onDPClickAuthorName(map: Map<String, Any>) {
                        }

                        override fun onDPClickAvatar(map: Map<String, Any>) {
                        }

                        override fun onDPClickComment(map: Map<String, Any>) {
                        }

                        override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
                        }

                        override fun onDPClickShare(map: Map<String, Any>) {
                        }

                        override fun onDPClose() {
                        }

                        override fun onDPPageChange(position: Int, map: Map<String, Any>) {
                        }

                        override fun onDPPageStateChanged(pageState: DPPageState) {
                        }

                        override fun onDPRefreshFinish() {
                        }

                        override fun onDPReportResult(isSucceed: Boolean) {
                        }

                        override fun onDPReportResult(
                            isSucceed: Boolean,
                            map: Map<String, Any>
                        ) {
                        }

                        override fun onDPRequestFail(
                            code: Int,
                            msg: String,
                            map: Map<String, Any>?
                        ) {
                        }

                        override fun onDPRequestStart(map: Map<String, Any>?) {
                        }

                        override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                        }

                        override fun onDPVideoCompletion(map: Map<String, Any>) {
                        }

                        override fun onDPVideoContinue(map: Map<String, Any>) {
                        }

                        override fun onDPVideoOver(map: Map<String, Any>) {
                        }

                        override fun onDPVideoPause(map: Map<String, Any>) {
                        }

                        override fun onDPVideoPlay(map: Map<String, Any>) {
                        }

                    }))
    }



    private fun showAd() {
        // Observing with viewLifecycleOwner ties the observer to the view; results that are null
        // or not successful are ignored.
        AdViewFactory.requestAd("in_dsp_video").observe(viewLifecycleOwner, Observer { adInfo ->
            if (adInfo != null && adInfo.success) {
                AdPoolFactory.loadAd(adInfo, flMain)
            }
        })
    }

    // Retries every 2 seconds until the SDK has finished initialising
    override fun initCSH() {
        if (DPSdk.isInitSuccess()) {
            init()
        } else {
            val message = Message()
            // what = 1 is the tag that handleMessage checks before calling initCSH again.
            message.what = 1
            handler.sendMessageDelayed(message, 2000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mIDPWidget != null) mIDPWidget!!.destroy()
        // Drops any pending retry so initCSH cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Destroying the widget and removing its fragment, then clearing isInited, makes the
            // next init build everything from scratch.
            mIDPWidget?.destroy()
            mDrawFragment?.let { that ->
                activity?.supportFragmentManager?.beginTransaction()
                    ?.remove(that)?.commit()
            }
            isInited = false
        } else {
            // Unlike initCSH, this path does not schedule a retry; if the SDK is not ready,
            // nothing is built here.
            if (DPSdk.isInitSuccess()) {
                init()
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs this fragment, so retries run on
     * that thread.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                initCSH()
            }
        }
    }
}
