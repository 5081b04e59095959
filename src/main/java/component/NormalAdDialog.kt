package component

import ad.AdPoolFactory
import ad.AdViewFactory
import ad.repository.AdConfigManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogNotifyBinding

/**
 * The coin dialog: shows the coins won with an inline ad (dialogAdName); with types 1, 3, 5 and 6
 * its button calls the click callback, and with type 1 it also plays the reward video
 * (videoAdName) itself; the callback gets the type once the video rewards. Closing calls the
 * callback with 0.
 */
class NormalAdDialog : DialogFragment() {
    companion object {
        fun newInstance(): NormalAdDialog = NormalAdDialog()
    }

    private lateinit var binding: DialogNotifyBinding
    private var coin = 0
    private var type = 0
    private var activityId = ""
    private var buttonText = ""
    private var videoAdName = ""
    private var dialogAdName = ""
    private var starNum = 0
    private var clickCallback: () -> Unit = {}
    private var callback: (Int) -> Unit = {}

    fun setCoin(coin: Int) { this.coin = coin }
    fun setType(type: Int) { this.type = type }
    fun setActivityId(activityId: String) { this.activityId = activityId }
    fun setButtonText(buttonText: String) { this.buttonText = buttonText }
    fun setVideoAdName(videoAdName: String) { this.videoAdName = videoAdName }
    fun setDialogAdName(dialogAdName: String) { this.dialogAdName = dialogAdName }
    fun setStarNum(starNum: Int) { this.starNum = starNum }
    fun setClickCallback(callback: () -> Unit) { clickCallback = callback }
    fun setCallback(callback: (Int) -> Unit) { this.callback = callback }

    /** The double button: plays the reward video; the callback gets the type when it rewards. */
    fun onNormalAdCallback() {
        if (AdConfigManager.hasBlackConfig() || !AdConfigManager.hasValidScripts(videoAdName)) return
        AdViewFactory.requestAd(videoAdName).observe(this) {
            if (it != null && it.success) {
                AdPoolFactory.loadAd(it, binding.frameAd)?.onReward { callback(type) }
            }
        }
    }

    override fun getTheme(): Int = R.style.NotifyDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNotifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMsg2.text = "+$coin"
        if (type in listOf(1, 3, 5, 6)) {
            binding.btnDouble.visibility = View.VISIBLE
            binding.btnDouble.text = buttonText
            binding.btnDouble.setOnClickListener {
                clickCallback()
                if (type == 1) onNormalAdCallback()
            }
        } else {
            binding.btnDouble.visibility = View.GONE
        }
        binding.ivClose.setOnClickListener { callback(0) }
        AdViewFactory.requestAd(dialogAdName).observe(this) {
            if (it != null && it.success) {
                val adView = AdPoolFactory.loadAd(it, binding.frameAd)
                adView?.onAdShow { binding.amflAd.visibility = View.VISIBLE }
                adView?.onAdClose { binding.amflAd.visibility = View.GONE }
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
