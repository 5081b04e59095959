/*
 * Shows a full-screen authorization failure dialog whose image, text and event names depend on the
 * type it was built with. The type is stored in the fragment arguments and read back through the
 * type property. On view creation it reports a show event, wires the close icon and the confirm
 * area to report and dismiss, and then fills in the WeChat-specific content. The window size and
 * immersive flags are applied in both onCreateView and onStart.
 */
package component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bravavik.android.config2.StatsReporter
import com.zm.libSettings.R

/**
 * 授权失败弹框
 */
class AuthFailDialog(type: Int = 0) : BaseDialogFragment() {
    // Kept in the arguments, so the dialog that the system makes again shows the same type.
    init { arguments = Bundle().apply { putInt("type", type) } }
    /**
     * Read from the arguments on each access; any value other than TYPE_WECHAT takes the generic
     * path.
     */
    val type: Int get() = requireArguments().getInt("type")
    companion object {
        //微信
        const val TYPE_WECHAT = 1

        // Same as calling the constructor; the default 0 selects the generic failure events.
        fun create(type: Int = 0) = AuthFailDialog(type)
    }

    /**
     * The event group is "wxsq" for TYPE_WECHAT and "sqsb" otherwise, so type 0 with "cs" sends
     * ("sqsb", "cs").
     */
    private fun reportEvent(en: String) {
        if (type == TYPE_WECHAT) {
            StatsReporter.report("wxsq", en)
        } else {
            StatsReporter.report("sqsb", en)
        }
    }

    private fun initFailContent() {
        // Only the WeChat type changes the views; other types keep the layout's own image and
        // text.
        if (type == TYPE_WECHAT) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_fail)
                .setBackgroundResource(R.drawable.ad_fail)
            requireView().findViewById<TextView>(R.id.tv_desc).setText("后续可通过其他方式提现")
            requireView().findViewById<AppCompatTextView>(R.id.tv_content).setText("授权失败\n奖金已存入余额")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NoBackGroundDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null dialog or window makes these safe calls do nothing; the same size and flags are
        // applied again in onStart.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val decorView = dialog?.window?.decorView
        // With a safe-call assignment the right side is evaluated only when decorView is non-null,
        // so the !! there never throws.
        decorView?.systemUiVisibility =
            (decorView!!.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        return inflater.inflate(R.layout.dialog_auth_fail, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val decorView = dialog?.window?.decorView
        decorView?.systemUiVisibility =
            (decorView!!.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reported every time the view is created, not once per dialog object.
        reportEvent("s")
        requireView().findViewById<ImageView>(R.id.iv_close)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    reportEvent("cs")
                    this@AuthFailDialog.dismissAllowingStateLoss()
                }

            })
        // The confirm area works like the close icon apart from its event name, "ck".
        requireView().findViewById<FrameLayout>(R.id.fl_config)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    reportEvent("ck")
                    this@AuthFailDialog.dismissAllowingStateLoss()
                }

            })

        // Runs after the listeners are set and overrides the inflated layout's image and texts for
        // the WeChat type.
        initFailContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
