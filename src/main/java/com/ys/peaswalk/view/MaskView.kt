/*
 * Turns a finished gesture into a pull-up callback. It takes every event itself, compares the
 * lift-off Y with the press Y, and reports through the listener from setPullUpListener, which must
 * be set before the first ACTION_UP. It also caches view lookups by id.
 */
package com.ys.peaswalk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class MaskView : View {
    // 按下时的 Y 坐标
    private var touchDownY = 0f
    private lateinit var back: (Boolean) -> Unit
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )


    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                true
            }

            MotionEvent.ACTION_UP -> {
                // Moving down gives false and lets super handle the UP, while no movement or
                // moving up gives true, e.g. down at 300 and up at 420 gives false.
                if (event.y - touchDownY > 0) {
                    back.invoke(false)
                    return super.dispatchTouchEvent(event)
                }
                back.invoke(true)
                true
            }

            else -> {
                true
            }

        }
    }

    fun setPullUpListener(c: ((Boolean) -> Unit)) {
        back = c
    }

    // 按 id 缓存 findViewById 的结果
    private var viewCache: HashMap<Int, View?>? = null

    fun clearCache() {
        viewCache?.clear()
    }

    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result: View? = viewCache!![id]
        // A null lookup is stored too but fails this check, so a missing id is looked up again on
        // each call.
        if (result == null) {
            result = findViewById<View>(id)
            viewCache!![id] = result
        }
        return result
    }
}
