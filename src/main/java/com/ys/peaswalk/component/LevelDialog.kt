/*
 * Shows a dialog fragment with a partner's invite progress, in either level mode or dividend mode.
 * Callers get an instance from newInstance and then set parterInfo, dialogType, levelName,
 * levelPro and inviteCallback before showing it. onViewCreated reads those fields only once, while
 * building the view. The view binding is inflated in onCreateView and filled in onViewCreated.
 */
package com.ys.peaswalk.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.ys.peaswalk.R
import com.ys.peaswalk.data.PartnerInfoEntity
import com.ys.peaswalk.databinding.DialogMyLevelBinding
import com.zm.common.util.StringUtil

// 等级权益、我的分红 弹框
class LevelDialog : DialogFragment() {

    companion object {
        fun newInstance(
        ): LevelDialog {
            return LevelDialog()
        }
    }

    /**
     * Assigned in onCreateView, so touching it earlier throws because it is lateinit.
     */
    private lateinit var mViewBinding: DialogMyLevelBinding

    enum class DialogType { LEVEL, DIVIDEND }

    /**
     * When null, the progress, title and mode block is skipped, and only the fixed dividend line
     * and the invite button get set.
     */
    var parterInfo: PartnerInfoEntity? = null
    var dialogType: DialogType = DialogType.LEVEL
    var levelName = "未激活"
    /**
     * The invite target is used both as the progress bar maximum and to work out how many invites
     * remain. For example, a target of 10 with 3 friends shows "3/10" and 7 more to invite.
     */
    var levelPro = 10
    /**
     * Defaults to a no-op, so the invite button does nothing unless a caller replaces it.
     */
    var inviteCallback: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogMyLevelBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        //初始化数据
        parterInfo?.run {
            mViewBinding.tvPro.text = "$friends_count/$levelPro"
            mViewBinding.pbInvite.max = levelPro
            mViewBinding.pbInvite.progress = friends_count
            // Level 0 names the junior partner tier as the next step, while every other level puts
            // levelName into the message.
            if (level == 0) {
                mViewBinding.tvProMsg1.text = StringUtil.getSpan(
                    context,
                    "${levelPro - friends_count}",
                    "再邀请${levelPro - friends_count}人即可升级为初级合伙人"
                )
            } else {
                mViewBinding.tvProMsg1.text = StringUtil.getSpan(
                    context,
                    "${levelPro - friends_count}",
                    "再邀请${levelPro - friends_count}人即可升级为${levelName}合伙人"
                )

            }
            // Level mode shows the badge and level name and hides the amount. Dividend mode does
            // the reverse and shows bonus_balance through getTwoDigit with a yuan suffix.
            if (dialogType == DialogType.LEVEL) {
                //我的等级
                mViewBinding.tvTitle.text = "我的等级"
                mViewBinding.ivLevelBg.visibility = View.VISIBLE
                mViewBinding.tvLevelStatus.visibility = View.VISIBLE
                mViewBinding.tvLevelStatus.text = levelName
                mViewBinding.tvWithdraw.visibility = View.GONE
            } else {
                //我的分红
                mViewBinding.tvTitle.text = "我的分红"
                mViewBinding.tvWithdraw.visibility = View.VISIBLE
                mViewBinding.ivLevelBg.visibility = View.GONE
                mViewBinding.tvLevelStatus.visibility = View.GONE
                mViewBinding.tvWithdraw.text = "${StringUtil.getTwoDigit(bonus_balance)}元"
            }
        }
        // Set outside the run block so this line appears even without partner info.
        mViewBinding.tvProMsg2.text = StringUtil.getSpan(context, "20", "预计每周可分红20元")
        mViewBinding.btnInviteFriend.setOnClickListener { inviteCallback() }
    }

    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If the manager has already saved its state, show throws IllegalStateException. The
            // catch then adds the dialog with commitAllowingStateLoss, so it still appears, but
            // the transaction can be lost on restore.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // 状态已保存时直接提交会抛出异常，改为允许丢失状态的提交
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }
}
