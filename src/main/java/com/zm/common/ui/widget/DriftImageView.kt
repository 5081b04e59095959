/*
 * Overlays a copy of this view's image on the parent layout and animates that copy toward a target
 * offset while shrinking it. The overlay takes the drawable present at construction. A posted
 * runnable then places it at this view's x and y and adds it to the parent at this view's width
 * and height. startAnim builds one AnimatorSet of four animators on first use, reuses it, and
 * starts it only when it is not already running. When the set ends, the overlay returns to this
 * view's position at full scale, and release, which also runs on detach, cancels and drops the
 * set.
 */
package com.zm.common.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * 基于一个 ImageView 对外提供 ImageView + 动画：
 * 在父布局中叠加一个 ImageView，并对其执行平移与缩放动画。
 */
class DriftImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private val logTag = "DriftImageView"
    /**
     * The overlay that actually moves; this view itself is never animated.
     */
    private val mTargetView = ImageView(context)
    /**
     * Built by startAnim and reused afterwards; reset to null by release, so the next startAnim
     * builds a fresh set with new targets.
     */
    private var mAnimatorSet: AnimatorSet? = null
    private var mAnimTransX: ObjectAnimator? = null
    private var mAnimTransY: ObjectAnimator? = null
    private var mAnimScaleX: ObjectAnimator? = null
    private var mAnimScaleY: ObjectAnimator? = null
    private val mInterpolator by lazy { LinearInterpolator() }

    init {
        // Only a drawable set during construction, such as one from XML attributes, reaches the
        // overlay; later image changes on this view are not copied.
        mTargetView.setImageDrawable(drawable)
        // Deferred so that parent, position and size are known; if the parent is not a ViewGroup,
        // the overlay is never added and the animations move a detached view.
        post {
            val parent = parent
            if (parent is ViewGroup) {
                setPosition(x, y)
                parent.addView(mTargetView, width, height)
            }
        }
    }

    /**
     * 设置位置
     */
    private fun setPosition(x: Float, y: Float) {
        Log.d(logTag, ">>红包位置: x=$x, $y, y=width=$width, height=$height")
        mTargetView.apply {
            this.x = x
            this.y = y
        }
    }

    /**
     * 默认设置
     */
    private fun ObjectAnimator.setting(): ObjectAnimator {
        this.setAutoCancel(true)
        // Each animator plays 8 times in total; with the set's 100 ms duration, one run lasts
        // about 8 × 100 = 800 ms.
        this.repeatCount = 7
        this.repeatMode = ValueAnimator.RESTART
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * 回收
     */
    fun release() {
        mAnimatorSet?.apply {
            removeAllListeners()
            if (isRunning) {
                cancel()
            }
        }
        // Clearing the reference makes the next startAnim rebuild the set instead of reusing a
        // cancelled one.
        mAnimatorSet = null
    }

    /**
     * 开始动画
     */
    fun startAnim(targetW: Int, targetH: Int, targetX: Float, targetY: Float) {
        Log.d(logTag, "<<指定位置: x=$targetX:, y=$targetY")
        // The animators are created only here, so targetX and targetY passed on later calls are
        // ignored until release clears the set.
        if (mAnimatorSet == null) {
            mAnimatorSet = AnimatorSet()
            mAnimTransX =
                ObjectAnimator.ofFloat(mTargetView, "translationX", targetX).setting()
            mAnimTransY =
                ObjectAnimator.ofFloat(mTargetView, "translationY", targetY).setting()
            mAnimScaleX =
                ObjectAnimator.ofFloat(mTargetView, "scaleX", 1f, 0.5f).setting()
            mAnimScaleY =
                ObjectAnimator.ofFloat(mTargetView, "scaleY", 1f, 0.5f).setting()
            mAnimatorSet?.apply {
                duration = 100L
                interpolator = mInterpolator
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // x and y here are this view's own coordinates, so the overlay snaps back
                        // to where it started.
                        setPosition(x, y)
                        mTargetView.apply {
                            scaleX = 1f
                            scaleY = 1f
                        }
                    }
                })
                playTogether(mAnimTransX, mAnimTransY, mAnimScaleX, mAnimScaleY)
            }
        }

        mAnimatorSet?.apply {
            // Avoids restarting a set that is still running when startAnim is called repeatedly.
            if (!isRunning) {
                start()
            }
        }
    }
}
