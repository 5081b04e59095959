package com.zm.module.walk.helper

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

/** Slides a view in or out with a view animation, showing it before or hiding it after. */
object AnimationHelper {
    fun animateView(view: View, animRes: Int, show: Boolean, context: Context) {
        val animation = AnimationUtils.loadAnimation(context, animRes)
        if (show) view.visibility = View.VISIBLE
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (!show) view.visibility = View.GONE
            }
        })
        view.startAnimation(animation)
    }
}
