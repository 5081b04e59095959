/*
 * Draws a horizontal bar whose filled width is the progress percentage of the view's width.
 * onSizeChanged stores the size, and setProgress stores the value and redraws.
 */
package com.zm.module.task.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zm.common.BaseActivity
import com.zm.module.task.R

/**
 * 功能：自定义进度条
 */
class ProgressView : View {
    private var mWidth = 0
    private var mHeight = 0
    /**
     * The value is taken as a percentage and is never clamped.
     */
    private var progress: kotlin.Int = 0
    private var mPaint: Paint? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        mPaint = Paint()

        //抗锯齿
        mPaint!!.isDither = true
        mPaint!!.isAntiAlias = true

        //画笔宽度
        mPaint!!.strokeWidth = 10f
        //画笔颜色
        mPaint!!.color = ContextCompat.getColor(BaseActivity.activity, R.color.colorPrimary)
    }

    override fun onDraw(canvas: Canvas) {
        // Multiplying before dividing keeps integer precision: a width of 300 at a progress of 45
        // gives 300 × 45 / 100 = 135.
        val width = (mWidth * progress / 100).toFloat()
        canvas.drawRect(0f, 0f, width, mHeight.toFloat(), mPaint!!)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: kotlin.Int, h: kotlin.Int, oldw: kotlin.Int, oldh: kotlin.Int) {
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    fun setColor(color: kotlin.Int) {
        mPaint!!.color = color
    }

    fun setProgress(progress: kotlin.Int) {
        this.progress = progress
        // Triggers onDraw with the new width.
        invalidate()
    }
}
