/*
 * Shows a non-cancelable tip pinned near the top left of the screen that closes itself after three
 * seconds. onCreate applies the window setup and placement, binds the title to fixed HTML text,
 * then gives the animator its duration and an end listener. The animator starts on window
 * attachment, and its end calls dismiss; attachment also sets a flag that dismissIfAttached
 * checks. Detaching clears the flag and, like stopping, cancels the animator.
 */
package dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.cp.sdk.common.gui.ResHelper
import com.zm.libSettings.R

class AdTipLeftTopDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
{
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)
    private lateinit var titleView:TextView
    private var message:String? = null
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var attached = false

    private fun applyTitleText()
    {
        titleView.text = HtmlCompat.fromHtml("观看完整视频即可<font color='#f9d995'>获得奖励</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)//hard codes
    }

    /**
     * Lets callers close the tip early only while it is on screen; otherwise nothing happens.
     */
    fun dismissIfAttached()
    {
        if (attached) dismiss()
    }

    @SuppressLint("RtlHardcoded")
    fun setupWindow()
    {
        setContentView(R.layout.ad_tips_dialog_top_left)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window
        if (window != null)
        {
            val attributes = window.attributes
            attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE

            attributes.x = 0
            // Integer division puts the top edge a fifth of the way down; for example, a 1920 px
            // tall screen gives y = 384.
            attributes.y = ResHelper.getScreenHeight(context) /5
            // LEFT and TOP make x and y offsets from those edges, so x = 0 is flush left.
            attributes.gravity = Gravity.LEFT or Gravity.TOP
            window.attributes = attributes
        }
    }

    fun setMessage(sValue: String?):AdTipLeftTopDialog
    {
        message = sValue
        return this
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        attached = true
        animator.start()
    }

    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setupWindow()
        titleView = findViewById(R.id.leftTopTipTitle)
        applyTitleText()
        animator.duration = 3000
        animator.addListener(object : Animator.AnimatorListener
        {
            override fun onAnimationRepeat(animation: Animator?){/*nothing*/
            }

            override fun onAnimationEnd(animation: Animator?)
            {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator?){/*nothing*/
            }

            override fun onAnimationStart(animation: Animator?){/*nothing*/
            }
        })
        animator.addUpdateListener {/*nothing*/ }
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        // Cleared before cancelling, so a later dismissIfAttached does nothing.
        attached = false
        if (animator.isRunning)
        {
            animator.cancel()
        }
    }

    public override fun onStop()
    {
        super.onStop()
        animator.cancel()
    }
}
