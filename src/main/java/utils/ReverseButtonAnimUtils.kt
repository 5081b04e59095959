package utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** A button "breath": it shrinks over the duration, then (ReverseButtonAnimUtilsStartAnimClosure2) grows back. */
object ReverseButtonAnimUtils {
    fun startAnim(view: View, duration: Long) {
        val startX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f).setDuration(duration)
        val startY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f).setDuration(duration)
        val endX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1f).setDuration(duration)
        val endY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1f).setDuration(duration)
        val set = AnimatorSet()
        set.play(startX).with(startY)
        set.addListener(ReverseButtonAnimUtilsStartAnimClosure2(AnimatorSet(), endX, endY))
        set.start()
    }
}
