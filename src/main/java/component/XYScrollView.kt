package component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ScrollView
import kotlin.math.abs

/** A ScrollView that reports the position of a tap (a touch that did not scroll) to its listener. */
class XYScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    fun interface OnClickXYListener {
        fun onClickXY(x: Int, y: Int)
    }

    private var listener: OnClickXYListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setOnClickXYListenr(listener: OnClickXYListener) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_UP -> if (abs(ev.x - downX) < touchSlop && abs(ev.y - downY) < touchSlop) {
                listener?.onClickXY(ev.x.toInt(), ev.y.toInt() + scrollY)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
