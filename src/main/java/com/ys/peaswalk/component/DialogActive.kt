/*
 * Shows a user's activity figures from a PartnerInfoEntity in one of two layouts chosen by
 * dialogType. The caller sets dialogType and parterInfo before the dialog is shown. onViewCreated
 * reads them once, so later changes are not shown, and a null parterInfo leaves the layout's
 * default texts. Key numbers are colored red through getSpan or StringUtil.getSpan.
 */
package com.ys.peaswalk.component

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ys.peaswalk.R
import com.ys.peaswalk.data.PartnerInfoEntity
import com.ys.peaswalk.databinding.DialogActiveBinding
import com.zm.common.util.ActivityUtils
import com.zm.common.util.MainLooper
import com.zm.common.util.StringUtil

class DialogActive : DialogFragment() {

    lateinit var mVB: DialogActiveBinding
    // 0:活跃天数 1:活跃度
    var dialogType = DialogType.ACTIVE_DAY
    var parterInfo: PartnerInfoEntity? = null

    enum class DialogType{ ACTIVE_DAY,ACTIVE_POINT }

    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    /**
     * Colors only the first occurrence of targetTxt in txt, so targetTxt must appear in txt; for
     * example, "100" in the activity-rule sentence gets the red span.
     */
    private fun getSpan(targetTxt: String, txt: String): SpannableString {
        val s = SpannableString(txt)
        s.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.red_FF2B49)),
            s.indexOf(targetTxt, 0), s.indexOf(
                targetTxt, 0
            ) + targetTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return s
    }

    /**
     * Posts to the UI thread and dismisses only while the host activity is alive; the state-loss
     * variant avoids the exception thrown when dismissing after the activity has saved its state.
     */
    override fun dismiss() {
        MainLooper.getInstance().runOnUiThread(object : Runnable {
            override fun run() {
                if (ActivityUtils.isActivityAlive(activity)) {
                    super@DialogActive.dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?):
            View {
        mVB = DialogActiveBinding.inflate(layoutInflater)
        return mVB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The back key closes the dialog but a tap outside it does not, leaving the close icon and
        // back as the only ways out.
        getDialog()?.setCancelable(true)
        getDialog()?.setCanceledOnTouchOutside(false)

        mVB.ivClose.setOnClickListener {
            dismiss()
        }
        parterInfo?.let { bean->
            if( dialogType == DialogType.ACTIVE_DAY) {
                // 活跃天数 = 连续活跃天数 + 好友数 * 2
                mVB.tvActiveTitle.text = "我的活跃天数"
                // For example, 3 consecutive active days and 5 friends give 3 + 5*2 = 13, shown as
                // "13天".
                mVB.tvActiveCount.text = "${bean.continuation_active_days + bean.friends_count*2}天"
                mVB.tvActiveTitle1.text = getSpan("100","活跃：当日活跃度达到100即算活跃")
                mVB.tvActiveTitle2.text = getSpan(bean.active_points.toString(),"当前活跃度：${bean.active_points}")
                mVB.tvActiveTitle3.text = "提升活跃度：多领宝箱、多看广告"
            } else {
                // 活跃度低于100显示“未达成”，否则显示“达成”
                mVB.tvActiveTitle.text = "今日活跃度"
                mVB.tvActiveCount.text = "${bean.active_points}"
                // The threshold is inclusive: 99 gives "未达成" while 100 gives "达成".
                val activeStr = if( bean.active_points < 100 ) "未达成" else "达成"
                mVB.tvActiveTitle1.text = StringUtil.getSpan(context, activeStr, "今日活跃：$activeStr")
                mVB.tvActiveTitle2.text = getSpan("100","活跃：当日活跃度达到100即算活跃")
                mVB.tvActiveTitle3.text = getSpan("${bean.active_points}","当前活跃度：${bean.active_points}")
            }
        }

    }

}
