/*
 * Drives a balance-and-treasure-box widget: it shows the user's balance, counts down until the box
 * can be opened again, and opens the box, reward, sign-in and withdrawal dialogs. Call order
 * matters: the constructors inflate and bind the views, attach must supply the activity and root
 * view, setup registers every observer against that activity's lifecycle before it fetches data,
 * and release cancels the timer and recycles animation frames. boxInfo, filled from
 * viewModel.boxInfoData, is shared state: it drives both the countdown and the box dialog. Most
 * event-bus observers act only while a static flag on a dialog class is set, and they clear it so
 * each sticky event is handled once.
 */
package com.ys.peaswalk.view

import ad.AdPoolFactory
import ad.AdViewFactory
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.CountDownTimer
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kwad.sdk.api.proxy.app.BaseFragmentActivity
import com.bravavik.android.adcontrol2.ActivityUtil
import com.bravavik.android.adcontrol2.a_2
import com.bravavik.android.config2.g
import com.ys.peaswalk.R
import com.ys.peaswalk.viewmodule.MainViewModel
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import com.zm.common.ui.widget.redbag.DragRedPacketLayout
import com.zm.common.util.DialogPool
import com.zm.common.util.DialogPoolManager
import com.zm.common.util.LogUtils
import com.zm.module.task.component.WVJBWebViewHelper
import component.BaseRedPacketDialog
import component.ReceivedRewardOneDialog
import component.ReceivedRewardTwoDialog
import component.RewardTaskDialog
import component.RewardTurnAroundDialog
import component.SignInDialog
import component.WithDrawDialog
import component.WithDrawGuideDialog
import component.YuanbaoDialog
import configs.getHttp
import data.BoxInfoEntity
import data.CircleInfo
import data.ShowTaskDialogEntity
import data.UserGetRedCoinEntity
import java.util.concurrent.TimeUnit
import livedata.RedpacketLiveData
import manager.DragRedPacketManage
import service.ITaskService
import service.OnBottomNavigationSelected
import utils.NormalAdDialogUtils
import utils.RingUtils

/**
 * Both constructors inflate the layout and bind the child views at once, so the view fields are
 * ready after construction; mActivity and mRootView stay unset until attach runs.
 */
class WithDrawAndBxView : ConstraintLayout {
    constructor(context: Context) : super(context) { initViews() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initViews() }

    // --- 1. 变量声明 --------------------

    // UI Views
    internal var yuanbaoAmountView: AppCompatTextView? = null
    internal var getYuanbaoView: AppCompatTextView? = null
    private var btnYuanbaoView: AppCompatTextView? = null
    var ivYuanbao: AppCompatImageView? = null
        internal set
    private var ivBaoxiang: AppCompatImageView? = null
    internal var ivGetYuanbao: AppCompatImageView? = null
    private var ivEveryLq: AppCompatImageView? = null
    private var rootLayout: ConstraintLayout? = null
    private var ivEveryLqTxt: AppCompatImageView? = null
    private var boxLayout: ConstraintLayout? = null

    // 核心数据与状态
    private var boxInfo: BoxInfoEntity? = null
    /**
     * Holds the latest balance as a Double; the RedpacketLiveData observer rewrites it on each
     * emission, along with the balance text.
     */
    internal var money: Double = 0.0
    /**
     * Set only by attach; reading it before then throws UninitializedPropertyAccessException, so
     * setup and every dialog method depend on attach having run first.
     */
    internal lateinit var mActivity: FragmentActivity
    internal lateinit var mRootView: ViewGroup
    /**
     * At most one timer is kept: updateCountdown cancels the previous one before it starts
     * another, and release cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    // 动画资源
    private var boxAnimation: AnimationDrawable? = null
    private var everyLqAnimation: AnimationDrawable? = null

    // 各种弹窗实例
    internal var signInDialog: SignInDialog? = null
    internal var rewardTurnAroundDialog: RewardTurnAroundDialog? = null
    private var withDrawGuideDialog: WithDrawGuideDialog? = null
    private var withDrawDialog: WithDrawDialog? = null

    // 其他 Manager 与 ViewModel
    private var redPacketLayout: DragRedPacketLayout? = null
    var dragRedPacketManage: DragRedPacketManage? = null
        private set
    /**
     * Built through the closure on first access rather than during construction.
     */
    private val viewModel: MainViewModel by lazy(WithDrawAndBxViewViewModelClosure2(this))

    // --- 2. 方法实现 ------------------------------------

    private fun initViews() {
        // attachToRoot is true, so the layout's children become children of this view, and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.with_draw_and_bx, this, true)

        // 绑定 ID
        yuanbaoAmountView = findViewById(R.id.tvYuanbaoAmount)
        ivYuanbao = findViewById(R.id.ivYuanbao)
        btnYuanbaoView = findViewById(R.id.btnYuanbao)
        ivBaoxiang = findViewById(R.id.ivBaoxiang)
        getYuanbaoView = findViewById(R.id.tvGetYuanbao)
        ivGetYuanbao = findViewById(R.id.ivGetYuanbao)
        ivEveryLq = findViewById(R.id.iv_every_lq)
        rootLayout = findViewById(R.id.cl_root_view)
        ivEveryLqTxt = findViewById(R.id.iv_every_lq_txt)
        boxLayout = findViewById(R.id.cl_bx)

        // Paints the countdown label with the vertical red gradient from setTextViewStyles.
        getYuanbaoView?.let { setTextViewStyles(it) }
    }

    // 显示广告弹窗
    private fun showAdDialog(adName: String) {
        // Ads are requested only when this activity matches the one ActivityUtil.getInstance()?.getTopActivity() returns.
        if (mActivity.javaClass.name != ActivityUtil.getInstance()?.getTopActivity()?.javaClass?.name) return
        // Clearing this flag before the request makes the "show_sign_in_close_dialog" observer
        // return early until something sets the flag again.
        WithDrawGuideDialog.isEnabled = false
        val group = mActivity.findViewById<ViewGroup>(android.R.id.content)
        // The observer is tied to mActivity's lifecycle; the ad is loaded into the activity's
        // content root only when adInfo is non-null and reports success, and closing it calls
        // onAdDismiss.
        AdViewFactory.requestAd(adName).observe(mActivity) { adInfo ->
            if (adInfo != null && adInfo.success) {
                val adView = AdPoolFactory.loadAd(adInfo, group)
                adView?.onAdClose { onAdDismiss() }
            }
        }
    }

    // 请求轮播任务奖励
    private fun requestCircleReward(superCallback: (() -> Unit)? = null) {
        // The fetched circle info is shown as an AROUND reward, and superCallback is forwarded
        // through showTaskDialog into the dialog's confirm-click handler.
        viewModel.fetchCircleReward {
            showTaskDialog(BaseRedPacketDialog.RewardType.AROUND, it, superCallback)
        }
    }

    // 红包领取逻辑（支持回调）
    internal fun requestRedCoinReward(type: BaseRedPacketDialog.RewardType, isAll: Boolean, taskid: Int = 0, superCallback: (() -> Unit)? = null) {
        // superCallback runs as soon as the request answers, before the null check, so the caller
        // hears back on both success and failure; isAll only picks which tracking event name is
        // sent.
        LogUtils.debug("REPT", "BaseRedPacketDialog")
        viewModel.requestRedCoin {
            superCallback?.invoke()
            LogUtils.debug("REPT", "cirReward")
            if (it == null) {
                if (isAll) g.a.m("zqqdy_fail") else g.a.m("zqyb_fail")
                return@requestRedCoin
            }
            // With isAll false, showRewardDialog builds no dialog even for non-null data, so only
            // the success event follows.
            showRewardDialog(type, isAll, it)
            if (isAll) g.a.m("zqqdy_succ") else g.a.m("zqyb_succ")
        }
    }

    /**
     * Every observer uses mActivity as its lifecycle owner, so none of them fire before the
     * activity is started or after it is destroyed.
     */
    private fun observeLiveData() {
        // 1. 余额监听
        RedpacketLiveData.observe(mActivity) {
            // The ring plays first, and then both the stored balance and the label take the new
            // amount.
            if (RingUtils.isRing) RingUtils.startRing()
            money = it.money.toDouble()
            yuanbaoAmountView?.text = it.money.toString()
        }

        // 2. 提现结果
        viewModel.withdrawResult.observe(mActivity, CashOutSuccessObserver)

        // 3. 领取奖励逻辑
        viewModel.redCoinData.observe(mActivity) {
            // isRedCoinReceived acts as a one-shot switch and is reset at once, so a repeated
            // emission of the same data does not count the reward twice or show a second dialog.
            if (viewModel.isRedCoinReceived && ivYuanbao != null) {
                viewModel.setRedCoinReceived(false)
                // Raises today's count on the local copy; the server copy is not reloaded here.
                boxInfo?.today_received_times = boxInfo!!.today_received_times + 1

                (KueRouter.service("/task/service") as ITaskService).refresh(false)
                // Restarts the countdown from the box's cd_time, or from 60 seconds when no box
                // info has arrived yet.
                updateCountdown(boxInfo?.cd_time ?: 60)
                LogUtils.debug("REPT", "receiveRewardLiveData" + mActivity.javaClass.name)
                showReceivedYuanbaoDialog(it.get_icon.toInt())
            }
        }

        // 4. 宝箱数据监听
        viewModel.boxInfoData.observe(mActivity) {
            // Each new box info replaces the old one and restarts the countdown; a cd_time of 0
            // shows the receive state at once with no timer.
            boxInfo = it
            updateCountdown(it.cd_time)
        }

        // 5. 各种弹窗触发监听
        LiveEventBus.get("show_task_dialog", ShowTaskDialogEntity::class.java)
            .observeSticky(mActivity) {
                // observeSticky also delivers the last posted event when the observer registers,
                // so the top-activity check and the static flag together make sure only the
                // visible activity consumes it, and only once.
                val topActivity = ActivityUtil.getInstance()?.getTopActivity()
                // The event is handled only when this view's activity is the one ActivityUtil.getInstance()?.getTopActivity()
                // returns.
                if (mActivity.javaClass.name == topActivity?.javaClass?.name && RewardTaskDialog.isShowTaskDialog) {
                    RewardTaskDialog.isShowTaskDialog = false
                    // A pageTypeSource of 1 fetches fresh circle info from the server; any other
                    // value shows the event's own type and circleInfo directly.
                    if (it.pageTypeSource == 1) requestCircleReward() else showTaskDialog(it.type, it.circleInfo)
                }
            }

        LiveEventBus.get("show_bx_dialog", Boolean::class.java)
            .observeSticky(mActivity) {
                val topActivity = ActivityUtil.getInstance()?.getTopActivity()
                // The flag is reset even when the payload is false; the box dialog opens only for
                // true.
                if (mActivity.javaClass.name == topActivity?.javaClass?.name && YuanbaoDialog.isAdShown()) {
                    YuanbaoDialog.setAdShown(false)
                    if (it) showBoxDialog()
                }
            }

        LiveEventBus.get("show_sign_in_dialog", Int::class.java)
            .observeSticky(mActivity) {
                // The sign-in flag is consumed before the dialog request, so a sticky redelivery
                // does not open it again; the event's Int becomes the sourceType.
                if (SignInDialog.signedToday) {
                    SignInDialog.signedToday = false
                    showSignInDialog(it)
                }
            }

        LiveEventBus.get("show_yuanbao_dialog", Int::class.java)
            .observeSticky(mActivity) {
                LogUtils.debug("REPT", "SHOW_YUANBAO_DIALOG" + mActivity.javaClass.name)
                // The static flag on WVJBWebViewHelper gates the dialog, and the event's Int is
                // the amount shown.
                if (WVJBWebViewHelper.isShowYuanbaoDialog) {
                    WVJBWebViewHelper.isShowYuanbaoDialog = false
                    showReceivedYuanbaoDialog(it)
                }
            }

        // 6. 提现弹窗联动逻辑
        LiveEventBus.get("show_sign_in_close_dialog", Int::class.java)
            .observeSticky(mActivity) {
                // A cleared guide flag or a value of 2 ends handling; a value of 1 requests the
                // interstitial, which in turn clears the flag.
                if (!WithDrawGuideDialog.isEnabled || it == 2) return@observeSticky
                when (it) {
                    1 -> showAdDialog("in_ad4_chaping")
                    // Value 3 calls onAdDismiss only when this activity matches the one
                    // ActivityUtil.getInstance()?.getTopActivity() returns. Any value other than 1 or 3 does nothing.
                    3 -> if (mActivity.javaClass.name == ActivityUtil.getInstance()?.getTopActivity()?.javaClass?.name) onAdDismiss()
                }
            }
    }

    /**
     * Does nothing while redPacketLayout is null. Otherwise it builds a new manager whose reward
     * handler routes through requestCircleReward, passing the manager's block along as
     * superCallback, and resumes it at once.
     */
    private fun createRedPacketLayout() {
        redPacketLayout?.let {
            DragRedPacketManage(it).apply {
                rewardHandler = { block: () -> Unit -> requestCircleReward(block) }
            }.also {
                dragRedPacketManage = it
                dragRedPacketManage?.resume()
            }
        }
    }

    /**
     * 显示任务/轮播弹窗
     */
    private fun showTaskDialog(type: BaseRedPacketDialog.RewardType, cirInfo: CircleInfo, superCallback: (() -> Unit)? = null) {
        // Only one turn-around dialog is shown at a time: a request that arrives while the
        // previous one is visible is dropped.
        if (rewardTurnAroundDialog?.isDialogShow() == true) return
        LogUtils.debug("DragRedPacketManage", "showTaskDialog")
        // TASK rewards use "in_lqjl_video" and every other type uses "in_qbdy_video"; for example,
        // an AROUND reward from requestCircleReward gets "in_qbdy_video".
        val adid = if (type == BaseRedPacketDialog.RewardType.TASK) "in_lqjl_video" else "in_qbdy_video"
        rewardTurnAroundDialog = RewardTurnAroundDialog.newInstance(type).apply {
            mInfo = cirInfo
            // The confirm handler receives the dialog, this view, the circle info, the chosen ad
            // id, the type and the caller's callback.
            confirmClick = (
                WithDrawAndBxViewShowTaskDialogInlinedApplyLambda1(
                    this,
                    this@WithDrawAndBxView,
                    cirInfo,
                    adid,
                    type,
                    superCallback
                )
            )
        }
        rewardTurnAroundDialog?.show(mActivity.supportFragmentManager, "rewardTurnAroundDialog")
    }

    private fun showRewardDialog(type: BaseRedPacketDialog.RewardType, isAll: Boolean, info: UserGetRedCoinEntity?) {
        // Showing a fragment dialog on a destroyed activity would fail, so the method stops here.
        if (mActivity.isDestroyed) {
            LogUtils.debug("REPT", "当前activity已被销毁")
            return
        }
        info?.let {
            // Only the isAll case builds a dialog; with isAll false and non-null info, nothing is
            // shown.
            if (isAll) {
                LogUtils.debug("REPT", "全都要")
                // Refreshes the balance before the dialog appears, so the label catches up with
                // the reward.
                RedpacketLiveData.refreshRedpacket()
                val rewardTwoDialog = ReceivedRewardTwoDialog.newInstance().apply {
                    setAmounts(it.get_icon.toInt(), it.get_icon.toInt())
                    setDismissCallback {
                        if (type == BaseRedPacketDialog.RewardType.TASK)
                            // The interstitial follows the dialog's dismissal only for TASK
                            // rewards.
                            NormalAdDialogUtils.requestRateAd(mActivity, mRootView, "in_lqjl_chaping")
                    }
                }

                // The dialog is queued in the "main" pool at priority 1 rather than shown
                // directly, so the pool decides when it appears relative to the other queued
                // dialogs.
                val mainPool = DialogPoolManager.create("main")

                val priorityDialog = DialogPool.PriorityDialog(
                    rewardTwoDialog,
                    "rewardDialog",
                    mActivity.supportFragmentManager,
                    1
                )

                // The show callback receives the dialog, this view, isAll and the type.
                priorityDialog.dialogShowCallback =
                    WithDrawAndBxViewShowRewardDialogInlinedLetLambda2(rewardTwoDialog, this, isAll, type)
                mainPool.put(priorityDialog)
            }
        } ?: let {
            LogUtils.debug("REPT", "showRewardDialog数据为空")
        }
    }

    private fun showWithDrawDialog(coin: Int) {
        val topActivity = ActivityUtil.getInstance()?.getTopActivity()
        // Only the activity that ActivityUtil reports as the top one may show the dialog.
        if (mActivity.javaClass.name != topActivity?.javaClass?.name) return
        // The static flag is cleared in both branches, so each time it is set it allows one
        // attempt; for example, a coin of 29999 only clears the flag and shows nothing.
        if (WithDrawDialog.isShowDialog && coin >= 30000) {
            WithDrawDialog.isShowDialog = false
            if (withDrawDialog == null) {
                withDrawDialog = WithDrawDialog.newInstance()
            }
            // The single instance is reused, so it is dismissed first when still added; show must
            // not be called on a fragment that is already added.
            if (withDrawDialog?.isAdded == true) {
                withDrawDialog?.dismissAllowingStateLoss()
            }
            // The withdraw click switches the bottom navigation to "/module_mine/index", with an
            // extra call first when mActivity is a BaseFragmentActivity.
            withDrawDialog?.setWithDrawClick {
                if (mActivity is BaseFragmentActivity) {
                    a_2.a()?.j()
                }
                (KueRouter.service("/main/service") as OnBottomNavigationSelected).switchFragment("/module_mine/index")
            }
            withDrawDialog?.show(mActivity.supportFragmentManager, "withDrawDialog")
        } else {
            WithDrawDialog.isShowDialog = false
        }
    }

    private fun onAdDismiss() {
        // 广告关闭回调
    }

    private fun showReceivedYuanbaoDialog(amount: Int, isyuanbao: Boolean = true) {
        // Refreshes the balance, then shows the dialog with the amount and the Boolean flag
        // through the two setYuanbao overloads; playAnim runs after show and targets ivYuanbao.
        RedpacketLiveData.refreshRedpacket()
        val dialog = ReceivedRewardOneDialog.newInstance()
        dialog.setYuanbao(amount)
        dialog.setYuanbao(isyuanbao)
        dialog.show(mActivity.supportFragmentManager, "receivedYuanbaoDialog")
        dialog.playAnim(ivYuanbao)
        RingUtils.startCommonMusic(10015)
    }

    private fun showSignInDialog(sourceType: Int = -1, isShowType: Boolean = true) {
        // The request is posted through getHttp with a closure that carries this view, isShowType
        // and sourceType; the sign-in button passes 0 and false, while the event path passes the
        // event's Int and true.
        getHttp(Kue.kue).post(WithDrawAndBxViewShowSignInDialogClosure(this, isShowType, sourceType))
    }

    private fun getData() {
        // Both results arrive through the observers, so setup registers them before calling this
        // method.
        RedpacketLiveData.refreshRedpacket(false)
        viewModel.fetchBoxInfo()
    }

    private fun showBoxDialog() {
        // Clicking the box image or the countdown label both lead here.
        LogUtils.debug("REPT", "====宝箱点击")
        g.a.l("bx_c")
        // Without box info, for example on a tap before fetchBoxInfo has answered, only a log line
        // is written.
        boxInfo?.let {
            LogUtils.debug("VideoFragment", "弹出")
            YuanbaoDialog.createDialog(it).apply {
                index = 0
                isCancelable = false
                // The dialog can't be cancelled by back or outside taps, and its ad callback
                // requests the red coin bag with 0.
                adCallback = { viewModel.requestRedCoinBag(0) }
            }.also { dialog ->
                LogUtils.debug("VideoFragment", "弹出YuanbaoDialog")

                val mainPool = DialogPoolManager.create("main")

                mainPool.put(
                    DialogPool.PriorityDialog(
                        dialog,
                        "yuanbaoDialog",
                        mActivity.supportFragmentManager,
                        1
                    )
                )
            }
        } ?: LogUtils.debug("VideoFragment", "宝箱数据获取失败")
    }

    /**
     * b is in seconds; 0 switches to the receive state at once.
     */
    private fun updateCountdown(b: Long) {
        if (b == 0L) {
            getYuanbaoView?.apply { text = resources.getString(R.string.receive) }
            ivGetYuanbao?.visibility = VISIBLE
            getYuanbaoView?.visibility = GONE
        } else {
            countDownTimer?.cancel()
            getYuanbaoView?.isEnabled = false
            // The timer length is b*1000 plus one extra second, ticking once per second, so the
            // first tick shows the whole b; for example, 65500 ms left gives 1 minute and 65-60=5
            // seconds, which reads "01:05".
            countDownTimer = object : CountDownTimer(b * 1000 + 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.tag("CountTag").d("$millisUntilFinished")
                    // The whole seconds left decide the state: for example, 999 ms gives 0 and
                    // shows the receive state, and anything from 1000 ms up shows the clock.
                    if ((millisUntilFinished / 1000).toInt() != 0) {
                        getYuanbaoView?.text = String.format(
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                        )
                        ivGetYuanbao?.visibility = GONE
                        getYuanbaoView?.visibility = VISIBLE
                    } else {
                        getYuanbaoView?.isEnabled = true
                        getYuanbaoView?.text = resources.getString(R.string.receive)
                        ivGetYuanbao?.visibility = VISIBLE
                        getYuanbaoView?.visibility = GONE
                    }
                }

                // Repeats the receive state, so the label is re-enabled even if no tick arrived in
                // the last second.
                override fun onFinish() {
                    LogUtils.tag("CountTag").d("onFinish")
                    getYuanbaoView?.isEnabled = true
                    getYuanbaoView?.text = resources.getString(R.string.receive)
                    ivGetYuanbao?.visibility = VISIBLE
                    getYuanbaoView?.visibility = GONE
                }
            }.start()
        }
    }


    @SuppressLint("ObjectAnimatorBinding")
    private fun startAnimations() {
        startBoxAnimation()
        startEveryLqAnimation()
    }

    private fun setClickListeners() {
        ivBaoxiang?.setOnClickListener {
            LogUtils.debug("VideoFragment", "宝箱点击")
            g.a.v("bx")

            showBoxDialog()
        }

        btnYuanbaoView?.setOnClickListener {
            g.a.v("tx")
            if (mActivity is BaseFragmentActivity) {
                a_2.a()?.j()
            }
            (KueRouter.service("/main/service") as OnBottomNavigationSelected).switchFragment("/module_mine/index")
        }

        getYuanbaoView?.setOnClickListener {
            LogUtils.debug("VideoFragment", "宝箱点击")
            showBoxDialog()
        }
        ivEveryLq?.setOnClickListener {
            g.a.v("qd")
            showSignInDialog(0, false)
        }
    }

    private fun setTextViewStyles(textView: TextView) {
        val paint = textView.paint
        val width = paint.textSize
        val startColor = Color.parseColor("#FF1815")
        val endColor = Color.parseColor("#EA0000")
        // The gradient runs vertically from 0 to the text size, about one text line, and CLAMP
        // keeps the end colour below that.
        val shader: Shader = LinearGradient(
            0f, 0f, 0f, width,
            startColor, endColor, Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
        textView.invalidate()
    }

    fun setup() {
        observeLiveData()
        getData()
        setClickListeners()

        // Waits until this thread's message queue is idle before starting the frame animations;
        // returning false removes the handler, so they start only once.
        Looper.myQueue().addIdleHandler {
            startAnimations()
            // Return false to remove the handler after the animation starts
            false
        }
    }

    fun release() {
        // Once the frames are recycled their bitmaps can't be drawn again, so this belongs at the
        // end of the view's use.
        countDownTimer?.cancel()
        recycleAnimations()
        redPacketLayout?.tryRecycleAnimationDrawable()
    }

    // Setter for the activity and root view
    fun attach(activity: FragmentActivity, rootView: ViewGroup) {
        // Must run before setup and any dialog method, because they all read these two lateinit
        // fields.
        this.mActivity = activity
        this.mRootView = rootView
    }

    fun setDragRedPacketLayout(dragRedPacketLayout: DragRedPacketLayout?) {
        // A null argument leaves any existing manager in place, because createRedPacketLayout then
        // does nothing.
        redPacketLayout = dragRedPacketLayout
        createRedPacketLayout()
    }

    private fun startBoxAnimation() {
        ivBaoxiang?.let { imageView ->
            imageView.setImageResource(R.drawable.red_packet_bx_anim)
            if (imageView.drawable != null) {
                // The cast expects the resource to be an animation-list; the reference is kept so
                // recycleAnimations can reach the frames.
                boxAnimation = (imageView.drawable as AnimationDrawable)
                boxAnimation?.start()
            }
        }
    }

    /**
     * 停止动画并回收所有帧
     */
    fun recycleAnimations() {
        // Box 动画
        boxAnimation?.let {
            // Animations that never started are null and are skipped; each started one is stopped
            // first, then every bitmap frame is recycled and its callback is cleared.
            it.stop() // 1. 停止动画
            // 2. 遍历所有帧并回收
            for (i in 0 until it.numberOfFrames) {
                val frame = it.getFrame(i)
                if (frame is BitmapDrawable) {
                    frame.bitmap.recycle()
                }
                frame.setCallback(null) // 3. 断开引用防止 Context 内存泄漏
            }
            it.setCallback(null)
        }
        // EveryLq 动画
        everyLqAnimation?.let {
            it.stop() // 1. 停止动画
            // 2. 遍历所有帧并回收
            for (i in 0 until it.numberOfFrames) {
                val frame = it.getFrame(i)
                if (frame is BitmapDrawable) {
                    frame.bitmap.recycle()
                }
                frame.setCallback(null)
            }
            it.setCallback(null)
        }
    }
    private fun startEveryLqAnimation() {
        ivEveryLqTxt?.let { imageView ->
            imageView.setImageResource(R.drawable.red_packet_every_lq_anim)
            if (ivBaoxiang?.drawable != null) {
                // Kept in a field so recycleAnimations can stop it and recycle its frames.
                everyLqAnimation = (imageView.drawable as AnimationDrawable)
                everyLqAnimation?.start()
            }
        }
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun setVisibilityBx(isVisibility: Boolean) {
        if (isVisibility) {
            // GONE also removes the box from the layout, so neighbouring views can take its space.
            boxLayout?.visibility = VISIBLE
        } else {
            boxLayout?.visibility = GONE
        }
    }
    fun setVisibilityEverySignIn(isVisibility: Boolean) {
        if (isVisibility) {
            // Hides or shows the daily sign-in entry; GONE frees its layout space.
            ivEveryLq?.visibility = VISIBLE
        } else {
            ivEveryLq?.visibility = GONE
        }
    }

}
