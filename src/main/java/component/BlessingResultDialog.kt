/*
 * Shows a full-screen red packet result dialog in one of two modes, chosen by `another`. In the
 * first mode, the bottom button posts to the receive-reward endpoint. On a zero error code, it
 * refreshes red packet data on the main thread, dismisses itself and shows a new instance in the
 * second mode, which carries the returned coin count and the same yuanBaoView and starts the coin
 * animation. In the second mode, and from the back area in either mode, it shows the withdraw
 * guide and dismisses. Callers set the public fields before show, because onViewCreated reads them
 * once.
 */
package component

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bravavik.android.invite.z
import com.bravavik.android.config2.g
import com.zm.common.BaseActivity
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import com.zm.libSettings.databinding.DialogBlessingResultBinding
import configs.get
import configs.getErrorCode
import configs.getHttp
import data.LuckyRedPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.RedpacketLiveData
import utils.RingUtils

/**
 * 红包结果弹窗
 */
class BlessingResultDialog : DialogFragment() {
    private lateinit var binding: DialogBlessingResultBinding

    var index = 0
    /**
     * Raw coin amount that is divided by 100000.0 for display, so 150000 is shown from the value
     * 1.5.
     */
    var coinMoney = 0
    /**
     * False in the first dialog and true in the one shown after a successful claim; it picks the
     * button text, both click actions and whether g.a.h or g.a.u receives each event string.
     */
    var another = false
    /**
     * View whose size and position are passed to the coin animation; it is handed from the first
     * dialog to the second.
     */
    var yuanBaoView: AppCompatImageView? = null

    companion object {
        fun newInstance() = BlessingResultDialog()
    }

    /**
     * Only error code 0 is handled, so on any other code this dialog stays open and the button can
     * be pressed again.
     */
    private fun receiveReward() {
        val http = Kue.kue.getHttp()

        http.post {
            url = "video/luckyRedPacket/receiveReward/v2"
            then {// 请求成功的回调
                val code = it.getErrorCode()
                if (code == 0) {
                    LogUtils.debug("BlessingTAG", "LUCKY_RECEIVE_REWARD===${it.data}")
                    // Switches to the main dispatcher before touching LiveData and fragments.
                    GlobalScope.launch(Dispatchers.Main) {
                        // 刷新红包数据
                        RedpacketLiveData.refreshRedpacket(true)
                        dismissAllowingStateLoss()

                        another = true
                        val result = it.get(LuckyRedPacket::class.java)
                        // 显示金币结果弹窗
                        fragmentManager?.let {
                            BlessingResultDialog.newInstance()
                                .apply {
                                    coinMoney = result.red_coin_count.toInt()
                                    another = true
                                    yuanBaoView = this@BlessingResultDialog.yuanBaoView
                                    show(it, "BlessingResultDialog")
                                    playCoinAnim()
                                }
                        }
                    }
                }
            }
        }
    }

    private var withDrawGuideDialog: WithDrawGuideDialog? = null

    /**
     * 显示提现指导弹窗
     */
    private fun showWithDrawGuide() {
        // Each call replaces the stored reference with a new guide; it is shown through
        // BaseActivity.activity's manager rather than this dialog's.
        withDrawGuideDialog = WithDrawGuideDialog.newInstance()
        withDrawGuideDialog?.jumpSignPage = true
        withDrawGuideDialog?.show(BaseActivity.activity.supportFragmentManager, "withDrawGuideDialog")
    }

    private fun updateOtherButtonText() {
        if (another) {
            requireView().findViewById<AppCompatTextView>(com.zm.libSettings.R.id.tv_other).text =
                "立即收下"
        } else {
            requireView().findViewById<AppCompatTextView>(com.zm.libSettings.R.id.tv_other).text =
                "再领一个"
        }
    }

    override fun getTheme(): Int {
        return com.zm.libSettings.R.style.CommonDialogFragmentStyle
    }

    /**
     * 播放金币动画
     */
    fun playCoinAnim() {
        // The task is posted on yuanBaoView, so nothing runs when that view is null; width,
        // height, x and y are read 200 ms later, when the task runs, not when it is posted.
        yuanBaoView?.postDelayed({
            yuanBaoView?.let {
                binding.ivWithDraw.startAnim(
                    it.width,    // 宽度
                    it.height,   // 高度
                    it.x,        // X坐标
                    it.y         // Y坐标
                )
            }

        }, 200) // 延迟200ms
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        binding =
            DialogBlessingResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to match the parent in both directions; this is done in
        // onStart, once the dialog's window exists.
        dialog?.window?.apply {
            val params = attributes
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            attributes = params
        }
    }

    /**
     * Runs once at the start of onViewCreated; by default it does nothing.
     */
    var dialogShow: () -> Unit = {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogShow.invoke()

        // The back area reports "cs" through g.a.u or g.a.h depending on the mode, then always
        // shows the withdraw guide and dismisses.
        requireView().findViewById<LinearLayout>(com.zm.libSettings.R.id.ll_back).setOnClickListener {
            if (another) {
                g.a.u("cs")
            } else {
                g.a.h("cs")
            }
            showWithDrawGuide()
            dismissAllowingStateLoss()
        }
        // For example, coinMoney 250000 passes 2.5 to z.a.a, and the result is prefixed with "+".
        requireView().findViewById<AppCompatTextView>(com.zm.libSettings.R.id.tv_money).text =
            "+" + z.a.a(coinMoney / 100000.0)
        updateOtherButtonText()
        // 底部按钮
        requireView().findViewById<AppCompatTextView>(com.zm.libSettings.R.id.tv_other).setOnClickListener {
            if (!another) {
                g.a.h("ck")
                receiveReward()
            } else {
                g.a.u("ck")
                showWithDrawGuide()
                dismissAllowingStateLoss()
            }
        }


        // Sends "s" on every view creation, to the handler that matches the current mode.
        if (another) {
            g.a.u("s")
        } else {
            g.a.h("s")
        }
        RingUtils.startCommonMusic(10001)
    }


    /**
     * If the normal show throws IllegalStateException, for example after the host saved its state,
     * the fragment is added with commitAllowingStateLoss instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
