/*
 * Shows a reward notification dialog with a spinning header background, the points earned, a
 * red-packet balance, an ad in frameAd and a countdown before a close control appears.
 * onViewCreated runs the setup: it starts the animator, wires the double button when type is 1,
 * requests the slot ad, reads the slot's close rate and starts the countdown on one of two
 * close-control pairs. Callers must set the public fields before the dialog is shown, because
 * onViewCreated reads them only once. Closing goes through handleClose, which may play a close
 * video before the dialog is dismissed.
 */
package component

import ad.AdPoolFactory
import ad.AdView
import ad.AdViewFactory
import ad.repository.AdConfigManager
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zm.common.BaseActivity
import com.zm.common.router.KueRouter
import com.zm.common.util.LayoutUtils
import com.zm.common.util.ScreenUtils
import com.zm.common.util.ToastUtils
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogNotifyBinding
import livedata.RedpacketLiveData
import utils.RateUtil
import utils.ReverseButtonAnimUtils
import kotlin.math.abs

class NotifyDialog : DialogFragment() {
    companion object {
        fun newInstance(): NotifyDialog {
            return NotifyDialog()
        }
    }

    private val logTag = "NormalAdDialog"

    private var adView: AdView? = null
    private lateinit var mViewBinding: DialogNotifyBinding
    private var rotationAnimator: ObjectAnimator? = null
    var countDownTimer: CountDownTimer? = null
    var time = 0L
    var requestCount = 0
    var points = 0
    var type = 0
    var title = ""
    var message = ""
    var buttonText = ""
    var adSlot = ""
    var videoAdSlot = ""
    /**
     * A negative value means no close video. Otherwise the value is passed to RateUtil.calculation
     * when the user closes the dialog.
     */
    private var rate = -1
    /**
     * Receives the dialog's type once a video started by playVideoAd grants its reward.
     */
    var rawCallback: (Int) -> Unit = { }
    /**
     * Holds the milliseconds left on the countdown, since each tick writes back into it.
     * onViewCreated resets it to 4000 before starting the timer.
     */
    var duration = 4000L
    private fun startCountdown(countText: AppCompatTextView, closeButton: View) {
        countDownTimer?.cancel()
        // Ticks every 1000 ms. With 4000 ms the ticks report about 4000, 3000, 2000 and 1000 ms
        // left, so the label shows 4, 3, 2, 1.
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                duration = millisUntilFinished
                // Integer division drops the fraction, so 2999 ms shows as 2. Any value under 1000
                // gives 0, which shows the close button early.
                val seconds = (millisUntilFinished / 1000).toInt()
                if (seconds != 0) {
                    countText.text = seconds.toString()
                    countText.visibility = View.VISIBLE
                    closeButton.visibility = View.GONE
                } else {
                    countText.visibility = View.INVISIBLE
                    closeButton.visibility = View.VISIBLE
                    com.bravavik.android.xe.a_2.q(logTag)
                        .d("倒计时结束2")
                }
            }

            override fun onFinish() {
                com.bravavik.android.xe.a_2.q(logTag).d("倒计时结束")
                countText.visibility = View.INVISIBLE
                closeButton.visibility = View.VISIBLE
                // The close button gets its listener only here, after the timer has finished.
                closeButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        handleClose()
                    }
                })
            }
        }
        countDownTimer?.start()
    }

    /**
     * This lambda is a sentinel. The double button compares doubleCallback against it by identity
     * to tell whether a caller replaced it.
     */
    private val noDoubleCallback: () -> Unit = {}
    var doubleCallback: () -> Unit = noDoubleCallback

    private fun getSlotName(): String {
        return adSlot
    }

    // With the configured rate, closing first shows a close video instead of dismissing.
    private fun handleClose() {
        // Without a configured rate, closing always dismisses at once.
        if (rate < 0) {
            dismissAllowingStateLoss()
        } else {
            var hasValidScripts = AdConfigManager.hasValidScripts("in_close_video")
            if (RateUtil.calculation(rate) && hasValidScripts) {
                // Clearing the rate makes the next close dismiss directly, so the close video can
                // be offered only once.
                rate = -1
                AdViewFactory.requestAd("in_close_video")?.observe(this) {
                    if (it != null && it.success) {
                        AdPoolFactory.loadAd(
                            it,
                            mViewBinding.frameAd
                        )?.onReward {
                            mViewBinding.ivClose?.visibility = View.GONE
                        }
                    }
                }
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    fun onNotifyAdCallback() = playVideoAd()

    fun playVideoAd() {
        if (AdConfigManager.hasBlackConfig()) {
            return
        }
        // Clicks within 500 ms of the last recorded one are ignored. The timestamp is shared
        // through KueRouter. For example, clicks at 1000 and 1300 ms differ by 300, so the second
        // is dropped. abs also covers a clock that moves backwards.
        if (abs(System.currentTimeMillis() - KueRouter.mLastClickTime) < 500) {
            return
        }
        KueRouter.mLastClickTime = System.currentTimeMillis()
        ToastUtils.toast("正在加载视频")
        // The request is observed with this fragment as owner, so the result is delivered only
        // while the dialog's lifecycle is active.
        AdViewFactory.requestAd(videoAdSlot)?.observe(this) {
            if (it != null && it.success) {
                AdPoolFactory.loadAd(it, mViewBinding.frameAd)?.onReward {
                    rawCallback(type)
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.NotifyDialogFragmentStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogNotifyBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * Cancelling the timer keeps onTick and onFinish from touching views after the dialog is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        com.bravavik.android.xe.a_2.q(logTag).d("onDestroy")
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
            duration = 0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rotationAnimator?.cancel()
    }

    override fun onPause() {
        super.onPause()
        rotationAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only an animator that onPause paused. An animator that was cancelled or never
        // started stays as it is.
        if (rotationAnimator?.isPaused == true) {
            rotationAnimator?.resume()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rotationAnimator = ObjectAnimator.ofFloat(
            mViewBinding.ivHeadBg,
            "rotation",
            0f,
            360f
        ).apply {
            // One full turn takes 10 seconds. A repeat count of -1 repeats without end until
            // onDestroyView cancels it.
            duration = 10000
            repeatCount = -1
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
        }
        rotationAnimator?.start()


        if (type == 1) {
            mViewBinding.btnDouble.visibility = View.VISIBLE
            mViewBinding.btnDouble.text = buttonText
            ReverseButtonAnimUtils.startAnim(mViewBinding.btnDouble, 500L)
            mViewBinding.btnDouble.setOnClickListener {
                // With the default callback the button plays the video ad. With a replacement
                // callback, that callback runs instead.
                if (doubleCallback === noDoubleCallback) {
                    playVideoAd()
                } else {
                    doubleCallback()
                }
            }
        } else {
            mViewBinding.btnDouble.visibility = View.GONE
        }

        // The lifecycle owner is BaseActivity.activity, not this fragment, so the observer follows
        // that activity's lifecycle.
        RedpacketLiveData.observe(
            BaseActivity.activity
        ) { redEntity ->
            mViewBinding.tvAllAmount.setText(
                "当前" + redEntity.redCoin + "红包=" + redEntity.money + "元"
            )
        }
        // Asks for fresh red-packet data, which reaches the observer above.
        RedpacketLiveData.refreshRedpacket()
        AdViewFactory.requestAd(adSlot)?.observe(this) {
            if (it != null && it.success) {
                adView = AdPoolFactory.loadAd(it, mViewBinding.frameAd)
                adView?.onAdShow {
                    mViewBinding.amflAd.visibility = View.VISIBLE
                }
                // Hides the ad container again when the ad closes, matching the reveal in
                // onAdShow.
                adView?.onAdClose {
                    mViewBinding.amflAd.visibility = View.GONE
                }
            }
        }
        mViewBinding.tvMsg2.text = "+" + points
        mViewBinding.ivClose.visibility = View.GONE
        mViewBinding.tvClose.text = "3"
        duration = 4000
        // The close rate is read from the extended config of adSlot under the "rate" key. An empty
        // or missing value leaves the rate at -1.
        var rateString = AdConfigManager.getExtendString(
            getSlotName(),
            "rate"
        )
        rate = if (rateString != null && rateString.length > 0) {
            rateString.toInt()
        } else {
            -1
        }
        // With no rate the countdown runs on tvClose and ivClose. With a rate it runs on tvClose2
        // and ivClose2 instead.
        if (rate < 0) {
            startCountdown(mViewBinding.tvClose, mViewBinding.ivClose)
        } else {
            startCountdown(mViewBinding.tvClose2, mViewBinding.ivClose2)
        }
        LayoutUtils.setClipViewCornerRadius(
            mViewBinding.frameAd,
            ScreenUtils.dpToPx(6f).toInt()
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If the state is already saved, super.show throws IllegalStateException. The fallback
            // then adds the fragment with commitAllowingStateLoss, so the dialog still appears.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }
}
