/*
 * Animator listener that chains a second stage when its animation ends: it plays endX and endY
 * together in relayAnimatorSet and starts that set.
 */
package utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

class ReverseButtonAnimUtilsStartAnimClosure2(
    private val relayAnimatorSet: AnimatorSet,
    private val endX: ObjectAnimator,
    private val endY: ObjectAnimator,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the relay starts even when the first
     * animation is cancelled.
     */
    override fun onAnimationEnd(animation: Animator) {
        // The with call makes endY start at the same moment as endX.
        relayAnimatorSet.play(endX).with(endY)
        relayAnimatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {}
}
