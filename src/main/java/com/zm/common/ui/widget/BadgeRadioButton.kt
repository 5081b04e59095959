package com.zm.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/** A bottom-tab button with a red count badge at its top right; no badge for 0. */
class BadgeRadioButton @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : AppCompatRadioButton(context!!, attrs) {

    private var mNum = 0
    private val density = resources.displayMetrics.density
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 10 * density
        isFakeBoldText = true
    }

    fun setmNum(num: Int) {
        mNum = num
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mNum <= 0) return
        val text = if (mNum > 99) "99+" else mNum.toString()
        val radius = 8 * density
        val cx = width / 2f + radius * 2
        val cy = radius + 2 * density
        canvas.drawCircle(cx, cy, radius, badgePaint)
        val baseline = cy - (numberPaint.descent() + numberPaint.ascent()) / 2
        canvas.drawText(text, cx, baseline, numberPaint)
    }
}
