package component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame that holds a dialog's inline ad (shown once the ad shows, hidden when it closes). */
class AroundMoveFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
