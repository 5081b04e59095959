/*
 * Draws a left-aligned filled rectangle whose width is a percentage of the view's width, in one
 * paint colour, redrawn whenever setProgress changes the value.
 */
package com.ys.module.mine.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ys.module.mine.R
import com.zm.common.BaseActivity

class ProgressView : View {

    private var mHeight: Int = 0;
    private var mWidth: Int = 0;
    private var progress = 0
    private lateinit var mPaint: Paint


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()

    }


    private fun initView() {
        mPaint = Paint()
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = 10f
        // The default colour is read through BaseActivity.activity, not the view's own context;
        // setColor replaces it.
        mPaint.color = ContextCompat.getColor(BaseActivity.activity,R.color.colorPrimary)
    }


    override fun onDraw(canvas: Canvas) {
        // Integer arithmetic: width 300 and progress 45 give 300*45/100 = 135 pixels filled; the
        // value is used as given, with no clamping to 0–100.
        canvas.drawRect(0f,0f,(mWidth * progress/100).toFloat(),mHeight.toFloat(),mPaint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Cached so onDraw can scale the bar to the current size.
        mWidth = w
        mHeight = h
        super.onSizeChanged(w, h, oldw, oldh)
    }




    fun setColor(color: Int){
        mPaint.color = color
    }

    /**
     * invalidate schedules onDraw. setColor does not invalidate, so a new colour shows on the next
     * redraw.
     */
    fun setProgress(progress: Int){
        this.progress = progress
        invalidate()
    }
}
