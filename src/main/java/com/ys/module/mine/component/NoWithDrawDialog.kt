/*
 * Dialog that tells the user why a withdrawal can't happen yet, in one of four looks chosen by
 * type. initView sets the image and texts for the type, stores a short event code in sub_en and
 * reports it as shown. The same code is reported again on close or on confirm. Close posts a
 * type-specific interstitial ad name on no_with_draw_cp_ad, confirm posts 0 on tab_update, and
 * both then dismiss the dialog while allowing state loss.
 */
package com.ys.module.mine.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bravavik.android.invite.TimeFormatUtils
import com.bravavik.android.adcontrol2.AdResultManager
import com.bravavik.android.config2.StatsReporter
import com.ys.module.mine.R
import component.BaseDialogFragment
import utils.RingUtils

class NoWithDrawDialog(type: Int = 0) : BaseDialogFragment() {
    // Kept in the arguments: the dialog that the system makes again (rotation, restored process)
    // with the no-argument constructor shows the same type.
    init { arguments = Bundle().apply { putInt("type", type) } }
    /**
     * Read from the arguments on each access. Any value outside 0–3 changes no views.
     */
    val type: Int get() = requireArguments().getInt("type")
    //0 redpacket 1 time 2 video 3 vip
    private var sub_en: String = ""

    companion object {
        /**
         * Same as calling the constructor with type; either way the type ends up in the arguments.
         */
        fun newInstance(type: Int): NoWithDrawDialog {
            val noWithDrawDialog = NoWithDrawDialog(type)
            return noWithDrawDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not with the views.
        setStyle(STYLE_NORMAL, R.style.NoBackGroundDialog)
    }

    override fun onCreateView(
        inf: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inf.inflate(R.layout.dialog_no_with_draw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView looks up views with requireView, so it can only run after inflation.
        initView()
        utils.RingUtils.startCommonMusic(10019)

    }

    fun initView() {
        if (type == 0) {
            requireView().findViewById<ImageView>(R.id.iv_mid)
                .setImageResource(R.drawable.img_no_with_draw_redpacket)
            requireView().findViewById<TextView>(R.id.tv_title).text = "余额不足"
            requireView().findViewById<TextView>(R.id.tv_des).text = "去获取更多红包"
            requireView().findViewById<TextView>(R.id.tv_config).text = "获取红包"
            sub_en = "q"
        } else if (type == 1) {
            requireView().findViewById<ImageView>(R.id.iv_mid)
                .setImageResource(R.drawable.img_no_with_draw_time)
            requireView().findViewById<TextView>(R.id.tv_title).text = "距离提现时间"
            // Type 1 leaves tv_des to the use-time observer below.
            requireView().findViewById<TextView>(R.id.tv_config).text = "逛一逛"
            sub_en = "t"
        } else if (type == 2) {
            requireView().findViewById<ImageView>(R.id.iv_mid)
                .setImageResource(R.drawable.img_no_with_draw_video)
            requireView().findViewById<TextView>(R.id.tv_title).text = "距离提现"
            requireView().findViewById<TextView>(R.id.tv_des).text =
                "还需${AdResultManager.getRemainingCount()}个视频"
            requireView().findViewById<TextView>(R.id.tv_config).text = "继续看视频"
            sub_en = "a"
        } else if (type == 3) {
            requireView().findViewById<ImageView>(R.id.iv_mid)
                .setImageResource(R.drawable.img_no_with_draw_vip)
            requireView().findViewById<TextView>(R.id.tv_title).text = "解锁特权提现"
            requireView().findViewById<TextView>(R.id.tv_des).text =
                "还需${AdResultManager.getRemainingCount()}个视频"
            requireView().findViewById<TextView>(R.id.tv_config).text = "解锁提现特权"
            sub_en = "v"
        }
        // The third argument marks the step: 0 when shown, 2 on close, 1 on confirm.
        StatsReporter.reportEvent("txtz", sub_en, "0")
        // Observed for every type, but only type 1 shows it. A positive value is formatted as
        // mm:ss, and zero or below tells the user to go and withdraw.
        LiveEventBus.get("update_app_use_time", Long::class.java).observe(this) {
            if (type == 1) {
                if (it > 0) {
                    requireView().findViewById<TextView>(R.id.tv_des).text =
                        TimeFormatUtils.formatTime(it, "mm:ss")
                } else {
                    requireView().findViewById<TextView>(R.id.tv_des).text = "快去提现吧"
                }

            }
        }
        requireView().findViewById<ImageView>(R.id.close_image).setOnClickListener {
            StatsReporter.reportEvent("txtz", sub_en, "2")
            // A type outside 0–3 matches no branch, so ad keeps its initial value when it is
            // posted.
            var ad = ""
            //0 redpacket 1 time 2 video 3 vip
            when (type) {
                0 -> {
                    ad = "in_txtzq_chaping"
                }
                3 -> {
                    ad = "in_txtzv_chaping"
                }
                2 -> {
                    ad = "in_txtza_chaping"
                }
                1 -> {
                    ad = "in_txtzt_chaping"
                }
            }
            // Posted before dismissing. dismissAllowingStateLoss lets the close still work after
            // the host has saved its state.
            LiveEventBus.get<String>("no_with_draw_cp_ad").post(ad)
            dismissAllowingStateLoss()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_config).setOnClickListener {
            StatsReporter.reportEvent("txtz", sub_en, "1")
            // Confirm posts 0 on tab_update whatever the type, then closes the dialog.
            LiveEventBus.get("tab_update", Int::class.java).post(0)
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
