package component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ScrollView

/**
 * A ScrollView that reports taps (a touch released where it went down, without scrolling) with
 * their coordinates in the view to an [OnClickXYListener].
 */
class XYScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    interface OnClickXYListener {
        fun onClickXY(x: Int, y: Int)
    }

    private var listener: OnClickXYListener? = null
    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setOnClickXYListenr(listener: OnClickXYListener) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_UP -> if (Math.abs(ev.x - downX) < touchSlop && Math.abs(ev.y - downY) < touchSlop) {
                listener?.onClickXY(ev.x.toInt(), ev.y.toInt())
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
