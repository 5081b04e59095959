package selviria.ad.video

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bravavik.android.rewardvideo.AdInteractionListener
import com.bravavik.android.rewardvideo.AdLoadListener
import selviria.ad.zhike.ZKAdSlot

/**
 * A direct-sold ("zhike") reward video: its creative is the slot's title, played full screen over
 * the activity for the slot's duration; the close button appears when it has played out.
 * Events: show, complete (the reward is due), bar click, close.
 */
class RewardVideoAd(private val context: Context, private val slot: ZKAdSlot) {
    private val main = Handler(Looper.getMainLooper())
    private var interactionListener: AdInteractionListener? = null

    fun getAdSlot(): ZKAdSlot? = slot

    /** The creative is part of the slot, so it is ready as soon as a listener asks. */
    fun setAdListener(listener: AdLoadListener) {
        main.post { listener.onRewardVideoCached() }
    }

    fun setInteractionListener(listener: AdInteractionListener) {
        interactionListener = listener
    }

    fun show(context: Context) {
        val listener = interactionListener
        val content = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
        if (content == null) {
            listener?.onVideoError()
            return
        }
        val overlay = FrameLayout(context)
        val creative = TextView(context).apply {
            text = slot.title ?: slot.sspName
            gravity = Gravity.CENTER
            textSize = 20f
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x88, 0x33, 0x22))
            setOnClickListener { listener?.onAdVideoBarClick() }
        }
        val close = TextView(context).apply {
            text = "×"
            contentDescription = "ad_close"
            textSize = 20f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            visibility = View.GONE
            setOnClickListener {
                content.removeView(overlay)
                listener?.onAdClose()
            }
        }
        overlay.addView(creative, FrameLayout.LayoutParams(-1, -1))
        overlay.addView(close, FrameLayout.LayoutParams(120, 120, Gravity.END or Gravity.TOP))
        content.addView(overlay, FrameLayout.LayoutParams(-1, -1))
        main.post { listener?.onAdShow() }
        main.postDelayed({
            if (overlay.parent != null) {
                close.visibility = View.VISIBLE
                listener?.onVideoComplete()
            }
        }, slot.duration * 1000L)
    }
}
