/*
 * Hosts a video feed with a two-option quiz on each page, counts correct first answers and shows a
 * reward dialog at every multiple of Constants.VIDEO_PAGE_SUM. Creating the view calls initCSH,
 * which retries through the handler every 2 seconds until DPSdk reports success. init then builds
 * the widget, puts its fragment into the activity's container and shows the tips dialog once.
 * onQuizBindData wires the option buttons: a click reports the answer and jumps to the next page.
 * Hiding tears down the widget and resets state so that showing the fragment again rebuilds it.
 */
package com.ys.peaswalk.component

import ad.AdPoolFactory
import ad.AdViewFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPQuizHandler
import com.bytedance.sdk.dp.IDPWidget
import com.bravavik.android.gf.a_2
import com.ys.peaswalk.R
import com.ys.peaswalk.ui.dialog.TtRewardAnswerDialog
import com.ys.peaswalk.ui.dialog.TtRewardAnswerTipsDialog
import com.ys.peaswalk.viewmodule.TtVideoViewModel
import com.zm.common.BaseFragment
import configs.Constants
import livedata.RedpacketLiveData

@Route(path = "/module_video/tt_answer")
class TtVideoQuizFragment : BaseFragment() {
    private val TAG = "TtVideoQuizFragment"

    /**
     * Set in initView; showAd loads ads into it, so it must run after onCreateView.
     */
    lateinit var flMain: FrameLayout

    private val mLastBackTime: Long = -1
    /**
     * Stays null until initDrawWidget; init and the quiz click handler read it.
     */
    internal var mIDPWidget: IDPWidget? = null

    /**
     * Latest page index from onDPPageChange; a quiz click jumps to mPos + 1.
     */
    internal var mPos: Int = 0

    /**
     * Kept so onHiddenChanged can remove the same fragment that init added.
     */
    private var mDrawFragment: Fragment? = null
    private var mGroupId: Long = 0
    private val mChannelType = 1
    private val mIsHideFollow = true // 是否隐藏关注按钮
    private val mIsHideChannelName = true // 是否隐藏频道名

    /**
     * Stops the tips dialog from showing again after the first successful initCSH; hiding does not
     * reset it.
     */
    private var isFirst = true
    /**
     * Guards init against adding the draw fragment twice; onHiddenChanged clears it so the next
     * show rebuilds.
     */
    private var isInited: Boolean = false

    /**
     * The widget must exist before its fragment is read; commitAllowingStateLoss lets the replace
     * go through even after the activity has saved its state.
     */
    private fun init() {
        if (isInited) return
        initDrawWidget()
        mDrawFragment = mIDPWidget!!.fragment
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.beginTransaction()?.replace(R.id.draw_style1_frame_quiz, mDrawFragment!!)
            ?.commitAllowingStateLoss()
        isInited = true
    }

    /**
     * Only what == 1 does anything; it re-enters initCSH, which forms the retry loop. The
     * no-argument Handler uses the looper of the thread that creates the fragment.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    initCSH()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Example: if the SDK becomes ready 5 s after the first call, checks run at 0, 2, 4 and 6 s,
     * and init runs at 6 s.
     */
    private fun initCSH() {
        if (DPSdk.isInitSuccess()) {
            init()
            if (isFirst) {
                isFirst = false
                val tipsDialog = TtRewardAnswerTipsDialog.FACTORY.newInstance()
                activity?.let {
                    tipsDialog.show(it.supportFragmentManager, "TtRewardAnswerTipsDialog")
                }
            }
        } else {
            // SDK 尚未初始化完成，2 秒后重试
            val message = Message()
            message.what = 1
            handler.sendMessageDelayed(message, 2000)
        }
    }

    /**
     * 初始化 Draw 视频 widget.
     */
    private fun initDrawWidget() {
        // The parameters and listener are built here; the returned value is stored in mIDPWidget,
        // and init reads it right after this call.
        mIDPWidget = a_2.h().b(
            DPWidgetDrawParams.obtain().quizMode(1).adOffset(0).hideClose(true, null)
                .listener(object : IDPDrawListener {
                    override fun onDPPageChange(position: Int) {

                    }

                    override fun onDPClickAvatar(data: Map<String, Any>) {

                    }

                    override fun onDPClickLike(isLiked: Boolean, data: Map<String, Any>) {

                    }

                    override fun onDPClickComment(data: Map<String, Any>) {

                    }

                    override fun onDPVideoPlay(data: Map<String, Any>) {

                    }

                    override fun onDPVideoPause(data: Map<String, Any>) {

                    }

                    override fun onDPVideoContinue(data: Map<String, Any>) {

                    }

                    override fun onDPVideoCompletion(data: Map<String, Any>) {

                    }

                    override fun onDPReportResult(isSuccess: Boolean, data: Map<String, Any>) {
                    }

                    override fun onDPClickShare(data: Map<String, Any>) {

                    }

                    override fun onDPClose() {
                    }

                    override fun onDPClickAuthorName(data: Map<String, Any>) {

                    }

                    override fun onDPRequestSuccess(data: List<Map<String, Any>>) {

                    }

                    override fun onDPRequestFail(errorCode: Int, msg: String, data: Map<String, Any>?) {

                    }

                    override fun onDPVideoOver(data: Map<String, Any>) {

                    }

                    // Only this overload records the position; the one-argument overload above
                    // ignores it.
                    override fun onDPPageChange(position: Int, data: Map<String, Any>) {
                        mPos = position
                    }

                    // Inflated without attaching, because the container is handed back to the
                    // caller.
                    override fun onCreateQuizView(quizContainer: ViewGroup): View? {
                        return LayoutInflater.from(quizContainer.context).inflate(R.layout.media_layout_quiz, quizContainer, false)
                    }

                    // Runs on each quiz bind; only option indices 0 and 1 get buttons.
                    override fun onQuizBindData(
                        quizRootView: View,
                        optionTexts: MutableList<String>,
                        answerIndex: Int,
                        userAnswerIndex: Int,
                        quizHandler: IDPQuizHandler,
                        extraMap: Map<String, Any>
                    ) {
                        super.onQuizBindData(quizRootView, optionTexts, answerIndex, userAnswerIndex, quizHandler, extraMap)
                        val buttons = arrayListOf<Button>(
                            quizRootView.findViewById(R.id.quiz_option0),
                            quizRootView.findViewById(R.id.quiz_option1)
                        )
                        val cap: TextView = quizRootView.findViewById(R.id.cap)
                        // is_cap equal to 1 selects the subtitled tag; any other value selects the
                        // other tag.
                        cap.text = if (extraMap["is_cap"] as Int == 1) "#有字幕 " else "#无字幕 "
                        // Starts true when a previous answer (0 or 1) exists, so a re-bound page
                        // never counts again. The closures below share this var.
                        var answered = userAnswerIndex in buttons.indices
                        for (i in buttons.indices) {
                            val isRightAnswer = answerIndex == i
                            val quizResId = if (isRightAnswer) R.drawable.selector_quzi_button_ok else R.drawable.selector_quzi_button_error
                            val answerButton = buttons[i]
                            answerButton.text = optionTexts[i]
                            answerButton.setBackgroundResource(R.drawable.selector_quzi_button_default)
                            answerButton.setOnClickListener {
                                // 上报结果
                                if (isRightAnswer) {
                                    // Only the first click on a bound quiz can count, because
                                    // every click sets answered. A right answer after a wrong one
                                    // is not counted. With a sum of 3, the dialog opens at the
                                    // 3rd, 6th and later correct answers.
                                    if (!answered) {
                                        answerRight++
                                        if (answerRight % Constants.VIDEO_PAGE_SUM == 0) {
                                            showRewardQuizDialog()
                                        }
                                    }
                                    Toast.makeText(quizRootView.context, "回答正确", Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(quizRootView.context, "回答错误", Toast.LENGTH_SHORT).show()
                                }
                                // Clears every button first so that only the latest choice is
                                // highlighted.
                                for (qBtn in buttons) {
                                    qBtn.setBackgroundResource(R.drawable.selector_quzi_button_default)
                                }
                                answerButton.setBackgroundResource(quizResId)
                                answered = true
                                // The result is reported before advancing, so the current page's
                                // answer is recorded before setCurrentPage moves on.
                                quizHandler.reportResult(i)
                                // 填写主动跳转的对应交互卡片上方的 index
                                if (mIDPWidget != null) {
                                    mIDPWidget?.setCurrentPage(mPos + 1)
                                }
                            }
                            // Restores the highlight of an earlier answer when a page is bound
                            // again.
                            if (userAnswerIndex == i) { // 上次回答结果
                                answerButton.setBackgroundResource(quizResId)
                            }
                        }
                    }
                })
        )
    }

    /**
     * Counts across pages; onHiddenChanged and onDestroy reset it to 0.
     */
    var answerRight = 0//回答正确了几道题

    /**
     * flMain is assigned before initCSH can lead to any dialog or ad that uses it.
     */
    private fun initView(view: View) {
        flMain = view.findViewById(R.id.fl_main)

        initCSH()
    }

    fun showAd() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; an
        // ad loads only on a non-null, successful result.
        AdViewFactory.requestAd("in_cg_video").observe(viewLifecycleOwner, Observer { itAd ->
            if (itAd != null && itAd.success) {
                AdPoolFactory.loadAd(itAd, flMain)
            }
        })
    }

    internal fun showRewardQuizDialog() {
        // Uses a new view model per call; the dialog is shown only when the reply carries a
        // non-null icon.
        TtVideoViewModel().userGetRedCoinType("redbag010"){
            val icon = it?.get_icon
            val dialog = TtRewardAnswerDialog.newInstance()
            if (icon != null) {
                // Confirming the dialog shows an ad in flMain and refreshes red-packet data.
                dialog.configure(icon){_->
                    showAd()
                    RedpacketLiveData.refreshRedpacket()
                }
                activity?.let { hostActivity ->
                    dialog.show(hostActivity.supportFragmentManager, "TtRewardAnswerDialog")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Building the view also starts the SDK readiness check through initView.
        val view = inflater.inflate(R.layout.fragment_tt_video_quiz, null)
        initView(view)
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        mIDPWidget?.destroy()
        // Drops any pending retry message so initCSH cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        answerRight=0
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Destroys the widget and removes its fragment; clearing isInited lets init rebuild both
        // later.
        if (hidden) {
            mIDPWidget?.destroy()
            if (mDrawFragment != null)
                activity?.supportFragmentManager?.beginTransaction()?.remove(mDrawFragment!!)?.commit()
            answerRight=0
            isInited = false
        } else {
            // There is no retry here: if the SDK is not ready, the feed is not rebuilt until the
            // next show.
            if (DPSdk.isInitSuccess()) init()
        }
    }
}
