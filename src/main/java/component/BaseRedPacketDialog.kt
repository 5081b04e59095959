/*
 * Template for red-packet dialogs: subclasses supply the head image, type, body view, button and
 * bottom text, and the base builds the shared frame around them. onViewCreated starts a spinning
 * head background, sets the title from the type, hands the button and count tip to the subclass,
 * inserts the body view and wires the close icon. The spin animator pauses and resumes with the
 * fragment and is cancelled when the view is destroyed. show falls back to a state-loss commit
 * when the normal show throws IllegalStateException.
 */
package component

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bravavik.android.config2.StatsReporter
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogBaseRedPacketBinding

/**
 * base红包窗口
 */
abstract class BaseRedPacketDialog : DialogFragment() {
    open override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    private lateinit var mViewBinding: DialogBaseRedPacketBinding
    /**
     * True between onResume and onPause; exposed through isDialogShow.
     */
    private var mIsShow = false

    private var coverAnimator: ObjectAnimator? = null

    val isDialogShow: Boolean
        get() = mIsShow

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set here and read as lateinit, so any view work before onCreateView throws.
        mViewBinding = DialogBaseRedPacketBinding.inflate(inflater)
        return mViewBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        coverAnimator?.cancel()
    }

    override fun onPause() {
        super.onPause()
        mIsShow = false
        coverAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        mIsShow = true
        // Resumes only a paused animator; before initHeadBg creates one, the null check makes this
        // do nothing.
        if (coverAnimator?.isPaused == true) {
            coverAnimator?.resume()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //头bg
        initHeadBg()
        initText()
        //按钮
    mViewBinding    .ivClose.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
        // setBodyView is called on each view creation; returning a view that already has a parent
        // makes addView throw.
        mViewBinding.flRule.addView(setBodyView())

        // Only AROUND reports a show event and makes the whole root view call confirmClick with
        // true; the other types get nothing here.
        when (setType()) {
            RewardType.AROUND -> {
                StatsReporter.report("zqk_s", emptyList())
                view?.setOnClickListener {
                    confirmClick?.invoke(true)
                    StatsReporter.report("zqall_c", emptyList())
                }

            }
            else -> {}
        }
    }

  private  fun initHeadBg() {
        setHeadImgRes().let {
            // A value of 0 means no image, so the layout's own head image stays.
            if (it != 0) {
                mViewBinding.ivHead.setImageResource(it)
            }
        }
        coverAnimator =
            ObjectAnimator.ofFloat(mViewBinding.ivHeadBg, "rotation", 0f, 360f).apply {
                // One full turn every 10000 ms, repeated without end at constant speed.
                duration = 10000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator = LinearInterpolator()
                start()
            }
    }

    @DrawableRes
    abstract fun setHeadImgRes(): Int

    private  fun initText() {
        var tip = ""
        // Each of the three types maps to a non-empty title, so the layout's default title is
        // always replaced.
        when (setType()) {
            RewardType.AROUND -> {
                tip = "转圈奖励"
            }
            RewardType.INGOTS -> {
                tip = "看视频得红包"
            }
            RewardType.TASK -> {
                tip = "任务奖励"
            }
        }
        if (tip.isNotEmpty()) mViewBinding.tvTitle.text = tip
        // The subclass styles the button and count tip after the title is set.
        setBtnView(mViewBinding.btnAction)
        setBottomView(mViewBinding.tvCountTip)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (exception: IllegalStateException) {
            // Adds the fragment directly and commits even after the manager has saved its state.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    /**
     * Invoked with true when the root view is clicked on an AROUND dialog.
     */
    abstract var confirmClick: ((result: Boolean) -> Unit)?
    abstract fun setType(): RewardType
    abstract fun setBodyView(): View
    abstract fun setBtnView(btnView: AppCompatButton)
    abstract fun setBottomView(view: AppCompatTextView)

    enum class RewardType {
        //元宝
        INGOTS,

        //转圈
        AROUND,

        //任务
        TASK

    }
}
