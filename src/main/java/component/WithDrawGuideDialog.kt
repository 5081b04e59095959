package component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zm.common.router.KueRouter
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogWithDrawGuideBinding
import livedata.RedpacketLiveData
import service.OnBottomNavigationSelected

/**
 * 提现引导弹窗: shows the balance and leads to the withdraw tab, or, with jumpSignPage, to the
 * daily sign-in dialog.
 */
class WithDrawGuideDialog : DialogFragment() {
    companion object {
        /** Cleared by WithDrawAndBxView once it requests the sign-in close interstitial. */
        var isEnabled = true
        fun newInstance() = WithDrawGuideDialog()
    }

    var jumpSignPage = false
    private lateinit var binding: DialogWithDrawGuideBinding

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWithDrawGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.resultGxText.text = "恭喜获得现金红包"
        binding.resultEdText.text = "余额${RedpacketLiveData.value?.money ?: 0.0}元"
        binding.signText.text = "每日签到领红包"
        binding.bxText.text = "开宝箱领元宝"
        binding.withDrawText.text = if (jumpSignPage) "去签到" else "去提现"
        binding.backLayout.setOnClickListener { dismissAllowingStateLoss() }
        binding.withDrawText.setOnClickListener {
            dismissAllowingStateLoss()
            if (jumpSignPage) {
                // The sign-in strip shows its dialog for this event only while the flag is set.
                SignInDialog.signedToday = true
                LiveEventBus.get("show_sign_in_dialog", Int::class.java).post(0)
            } else {
                (KueRouter.service("/main/service") as OnBottomNavigationSelected).switchFragment("/module_mine/index")
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }
}
