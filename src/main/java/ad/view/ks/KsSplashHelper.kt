package ad.view.ks

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager

/**
 * KS splash ads are fragments: this makes the splash container a fragment host (gives it an id)
 * and keeps the fragment manager they are committed with.
 */
object KsSplashHelper {
    var fragmentManager: FragmentManager? = null
        private set
    var containerId = View.NO_ID
        private set

    fun wrapper(container: FrameLayout, manager: FragmentManager) {
        if (container.id == View.NO_ID) container.id = View.generateViewId()
        containerId = container.id
        fragmentManager = manager
    }
}
