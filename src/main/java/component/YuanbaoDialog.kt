/*
 * Shows a dialog for a BoxInfoEntity with today's remaining count. Tapping the button or the root
 * view starts a video-ad flow through NormalAdDialogUtils, with a lambda that runs adCallback and
 * dismisses. The close image dismisses without that flow. The companion keeps one adShown flag,
 * separate from any dialog instance.
 */
package component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bravavik.android.config2.g
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogYuanbaoBinding
import data.BoxInfoEntity
import utils.NormalAdDialogUtils

class YuanbaoDialog(val boxinfo: BoxInfoEntity) :
    DialogFragment() {
    private lateinit var mViewBinding: DialogYuanbaoBinding
    var index = 0
    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        mViewBinding = DialogYuanbaoBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        g.a.i("s")
        mViewBinding.run {
            // Remaining is allowed minus already received, with no clamp: 5 and 2 shows 3.
            restCountText.text = "今日剩余${boxinfo.can_receive_times - boxinfo.today_received_times}次"
            closeImage.setOnClickListener {
                g.a.i("cs")
                dismissAllowingStateLoss()
            }
            yuanbaoButton.setOnClickListener {
                g.a.i("ck")
                NormalAdDialogUtils.videoAdCloseCallback(
                    this@YuanbaoDialog,
                    mViewBinding.rootContainer,"in_kspdb_video") {
                    adCallback.invoke()
                    dismissAllowingStateLoss()
                }
            }
        }
        // The root view repeats the button's handler, so a tap on any dialog area that no child
        // consumes starts the same ad flow.
        view.setOnClickListener {
            g.a.i("ck")
            NormalAdDialogUtils.videoAdCloseCallback(this@YuanbaoDialog,
                mViewBinding.rootContainer,"in_kspdb_video") {
                adCallback.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * super.show throws IllegalStateException once the host has saved its state, so the fallback
     * commits with state loss to still show.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ise: IllegalStateException) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    /**
     * Does nothing by default; assign it before the ad flow calls it.
     */
    var adCallback: () -> Unit =
        {}

    companion object {
        /**
         * Companion-level, so all instances share it; this class only reads and writes it through
         * these accessors.
         */
        private var adShown = false
        fun isAdShown(): Boolean {
            return adShown
        }

        fun createDialog(
            boxinfo: BoxInfoEntity,
        ): YuanbaoDialog {
            return YuanbaoDialog(boxinfo)
        }

        fun setAdShown(adShown: Boolean) {
            Companion.adShown = adShown
        }
    }
}
