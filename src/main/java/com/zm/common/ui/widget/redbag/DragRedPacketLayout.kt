package com.zm.common.ui.widget.redbag

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.abs

/**
 * The floating red packet: a ring (CircularProgressView) fills over resumePlay(seconds) and reports
 * its percent to the progress listener; the packet can be dragged, and a tap calls the red click
 * listener. After a full turn the packet shows its "open" state until resetPacket.
 */
class DragRedPacketLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnRedClickListener {
        fun onClick()
    }

    private val progressView = CircularProgressView(context)
    private val packetText = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#E53935"))
        text = "红包"
    }
    private var animator: ValueAnimator? = null
    private var progressListener: CircularProgressView.OnProgressListener? = null
    private var redClickListener: OnRedClickListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragged = false

    var isShowRedPacketClickView = false
        private set

    init {
        val pad = (8 * resources.displayMetrics.density).toInt()
        addView(packetText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply { setMargins(pad, pad, pad, pad) })
        addView(progressView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setRedPacketProgressListener(listener: CircularProgressView.OnProgressListener) {
        progressListener = listener
    }

    fun setOnRedClickListener(listener: OnRedClickListener) {
        redClickListener = listener
    }

    /** Back to an empty ring and the closed packet; a running turn is stopped. */
    fun resetPacket(state: Int) {
        animator?.cancel()
        animator = null
        progressView.setProgress(0f)
        isShowRedPacketClickView = false
        packetText.text = "红包"
    }

    /** Fills the rest of the ring within the given seconds (a full turn takes that long). */
    fun resumePlay(time: Int) {
        animator?.let { if (it.isPaused) { it.resume(); return } }
        if (animator?.isRunning == true) return
        val from = progressView.progress
        animator = ValueAnimator.ofFloat(from, 100f).apply {
            duration = (time * 1000L * (100f - from) / 100f).toLong().coerceAtLeast(1)
            interpolator = LinearInterpolator()
            addUpdateListener {
                val p = it.animatedValue as Float
                progressView.setProgress(p)
                progressListener?.showCurrentPercent(p)
            }
            start()
        }
    }

    fun pausePlay() {
        animator?.pause()
    }

    fun setTipCount(count: Int, state: Int) {
        packetText.text = "x$count"
    }

    fun showRedPacketAnim() {
        packetText.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).withEndAction {
            packetText.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }.start()
    }

    fun showRedPacketClickView() {
        isShowRedPacketClickView = true
        packetText.text = "领取"
    }

    fun tryRecycleAnimationDrawable() {
        animator?.cancel()
        animator = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (dragged || abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    dragged = true
                    translationX += dx
                    translationY += dy
                    downX = event.rawX
                    downY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> if (!dragged) {
                performClick()
                redClickListener?.onClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
