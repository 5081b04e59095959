/*
 * Runs an endless pulse on a view, scaling both axes from fromScale to toScale and back with a
 * pause before each enlarge step. Instances come from create and are set through chainable
 * setters, which only take effect if called before start, since start reads the fields once. An
 * attach-state listener stops the loop on detach and restarts it on reattach.
 */
package com.bravavik.android.invite

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * 控件缩放动画效果
 */
class ScaleBounceAnimator {

    private val target:View
    /**
     * Defaults: scale to 0.8 and back, 500 ms each way, 600 ms pause before each cycle.
     */
    private var fromScale:Float = 1f
    private var toScale:Float = 0.8f
    private var delay: Long = 600
    private var duration: Long = 500

    private constructor(view: View) {
        this.target = view
    }

    companion object {
        fun create(target: View):ScaleBounceAnimator {
            return ScaleBounceAnimator(target)
        }

    }

    fun setDelay(delay: Long):ScaleBounceAnimator {
        this.delay = delay
        return this
    }

    fun setDuration(duration: Long):ScaleBounceAnimator {
        this.duration = duration
        return this
    }

    fun setFromScale(fromScale: Float):ScaleBounceAnimator {
        this.fromScale = fromScale
        return this
    }

    fun setToScale(toScale: Float):ScaleBounceAnimator {
        this.toScale = toScale
        return this
    }


    /**
     * Scales from fromScale to toScale after the delay, then back over the same duration; the
     * listener restarts the set, so the pulse loops while the view is attached.
     */
    fun start() {
        val propScaleXEnlarge = PropertyValuesHolder.ofFloat("scaleX", fromScale, toScale)
        val propScaleYEnlarge = PropertyValuesHolder.ofFloat("scaleY", fromScale, toScale)

        val propScaleXShrink = PropertyValuesHolder.ofFloat("scaleX", toScale, fromScale)
        val propScaleYShrink = PropertyValuesHolder.ofFloat("scaleY", toScale, fromScale)

        val objectAnimatorEnlarge = ObjectAnimator.ofPropertyValuesHolder(target,propScaleXEnlarge, propScaleYEnlarge)
        objectAnimatorEnlarge.startDelay = delay
        objectAnimatorEnlarge.duration = duration
        objectAnimatorEnlarge.interpolator = AccelerateDecelerateInterpolator()

        val objectAnimatorShrink = ObjectAnimator.ofPropertyValuesHolder(target,propScaleXShrink, propScaleYShrink)
        objectAnimatorShrink.duration = duration
        objectAnimatorShrink.interpolator = AccelerateDecelerateInterpolator()

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(objectAnimatorEnlarge, objectAnimatorShrink)
        // An AnimatorSet has no repeat count, so restarting it from onAnimationEnd is what makes
        // the pulse loop.
        animatorSet.addListener(RestartAnimatorListener())
        animatorSet.start()
        target.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A fresh restart listener is added here because detaching removed them all.
                if (!animatorSet.isStarted) {
                    animatorSet.addListener(RestartAnimatorListener())
                    animatorSet.start()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Listeners go first because cancel also triggers onAnimationEnd, which would
                // otherwise start the set again.
                animatorSet.removeAllListeners()
                animatorSet.cancel()
            }
        })
    }

}
