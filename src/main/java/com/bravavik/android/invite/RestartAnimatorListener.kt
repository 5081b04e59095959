/*
 * Animator listener that starts the animator again every time it ends, looping it indefinitely;
 * its other three callbacks do nothing.
 */
package com.bravavik.android.invite

import android.animation.Animator

class RestartAnimatorListener :Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        animation.start()
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
