/*
 * Shows a centered, non-cancelable tip that closes itself after three seconds. onCreate applies
 * the window setup, binds the title and renders the stored message as HTML, then gives the
 * animator its duration and an end listener. The animator starts when the window attaches, and its
 * end calls dismiss. Detaching or stopping cancels it, and a cancelled animator also reports its
 * end.
 */
package dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.zm.libSettings.R

class AdTipCenterDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
{
    /**
     * Serves only as a timer; its values are never read.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)

    private var message:String? = null
    lateinit var titleView:TextView

    private fun updateTitle()
    {
        // A null message leaves the title empty; otherwise the font and br tags become styled
        // text.
        titleView.text = message?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        onTitleUpdated()
    }

    fun onTitleUpdated()
    {

    }

    fun setupWindow()
    {
        setContentView(R.layout.ad_tips_dialog_center)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window
        if (window != null)
        {
            val attributes = window.attributes
            attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            window.attributes = attributes
        }
    }

    /**
     * Returns this for chaining; it must run before onCreate, the only place the title is
     * rendered.
     */
    fun setMessage(sValue: String?):AdTipCenterDialog
    {
        message = sValue
        message = "<font color='#FFFFFF'>看完视频后</font><br/>可获取奖励"//hard codes
        return this
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        // The three seconds count from window attachment, which follows onCreate, so the duration
        // and listener are already set.
        animator.start()
    }

    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setupWindow()
        titleView = findViewById(R.id.centerTipTitle)
        updateTitle()
        animator.duration = 3000
        animator.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?){/*nothing*/}

            override fun onAnimationEnd(animation: Animator?)
            {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator?){/*nothing*/}

            override fun onAnimationStart(animation: Animator?){/*nothing*/}
        })
        animator.addUpdateListener {/*nothing*/ }
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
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
