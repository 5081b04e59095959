package selviria.ad.view.ks

import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

/** Pauses / resumes the video players inside a KS draw ad's view. */
object KsDrawHelper {
    fun pause(view: View) = players(view).forEach { if (it.isPlaying) it.pause() }

    fun resume(view: View) = players(view).forEach { if (!it.isPlaying) it.start() }

    private fun players(view: View): List<VideoView> = when (view) {
        is VideoView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { players(view.getChildAt(it)) }
        else -> emptyList()
    }
}
