/*
 * Shows a full-screen reward dialog with three buttons and claims the reward from the server.
 * Cancel claims reward type 1 right away, and with its switch on also requests an ad. Confirm
 * claims type 2 only after a rewarded ad has loaded and been closed. Close can show an
 * interstitial ad first and then dismisses. receiveRedPacket posts the claim and then, inside its
 * callback, fetches sign-in info, may show SignInDialog, and dismisses this dialog on the main
 * thread.
 */
package component

import ad.AdPoolFactory
import ad.AdViewFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.bravavik.android.config2.g
import com.zm.common.Kue
import com.zm.libSettings.R
import configs.Constants
import configs.get
import configs.getErrorCode
import configs.getHttp
import data.SignInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.RedpacketLiveData

class NewUserV2Dialog : DialogFragment() {

    companion object {
        fun newInstance(): NewUserV2Dialog {
            return NewUserV2Dialog()
        }
    }

    /**
     * Kept across claims: it is created once and reused, so a second claim shows the same
     * SignInDialog instance again.
     */
    private var signInDialog: SignInDialog? = null

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_new_user_v2, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The window exists only once the dialog has been created, so the full-screen size is set
        // here rather than in onCreateView.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The flags are OR-ed onto the current visibility so that flags already set are kept.
        window?.decorView?.let { decorView ->
            val uiOptions = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
            decorView.systemUiVisibility = uiOptions
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancerView = view.findViewById<TextView>(R.id.tv_cancer)
        val confirmView = view.findViewById<TextView>(R.id.tv_confirm)
        val closeView = view.findViewById<ImageView>(R.id.iv_close)
        cancerView.setOnClickListener {
            g.a.g("ck")
            // Both branches claim type 1 at once, so the claim never waits for the ad or depends
            // on whether it loads.
            if(Constants.IN_XRHB1_VIDEO_SWITCH){
                // The observer is bound to this fragment's lifecycle, so results that arrive after
                // it is destroyed are not delivered.
                AdViewFactory.requestAd("in_xrhb1_video").observe(this, Observer {
                    if(it != null && it.success){
                        val adView = AdPoolFactory.loadAd(it, requireView().findViewById<ConstraintLayout>(R.id.clRoot))
                        adView?.onAdClose {
                        }
                    }
                })
                this.receiveRedPacket(1)
            }else{
                this.receiveRedPacket(1)
            }
        }
        confirmView.setOnClickListener {
            g.a.g("kck")
            // If the ad fails or loadAd returns null, no claim is made and the dialog stays open.
            AdViewFactory.requestAd("in_xrhb2_video").observe(this, Observer {
                if (it != null && it.success) {
                    val adView =
                        AdPoolFactory.loadAd(it, requireView().findViewById<ConstraintLayout>(R.id.clRoot))
                    adView?.onAdClose {
                        this.receiveRedPacket(2)
                    }

                }
            })
        }
        closeView.setOnClickListener {
            g.a.g("cs")
            if(Constants.IN_AD1_CHAPING_SWITCH){
                AdViewFactory.requestAd("in_ad1_chaping").observe(this, Observer {
                    if (it != null && it.success) {
                        val adView =
                            AdPoolFactory.loadAd(it, requireView().findViewById<ConstraintLayout>(R.id.clRoot))
                        adView?.onAdShow {
                            dismissAllowingStateLoss()
                        }
                        // A successful response can still give a null view, and without this check
                        // the dialog would never close.
                        if (adView == null) {
                            dismissAllowingStateLoss()
                        }
                    } else {
                        dismissAllowingStateLoss()
                    }
                })
                // Dismissal waits for the ad: it happens once the ad shows, or at once when the
                // ad cannot be loaded.
            }else{
                this.dismissAllowingStateLoss()
            }
        }
        g.a.g("s")
    }

    private fun receiveRedPacket(type: Int) {
        context?.let {
            // The message is shown before the server answers, so it appears even when the claim
            // fails.
            Toast.makeText(it, "红包已进入首页余额", Toast.LENGTH_SHORT).show()
        }
        Kue.kue.getHttp().post {
            url = "video/luckyRedPacket/receiveReward/v2"
            data = mapOf("type" to type)
            then {
                // An error code of 0 counts as success; the refresh is posted to the main thread
                // from the HTTP callback.
                if (it.getErrorCode() == 0) {
                    GlobalScope.launch(Dispatchers.Main) {
                        RedpacketLiveData.refreshRedpacket(true)
                    }
                }
                // The sign-in info is queried whatever the reward result was
                Kue.kue.getHttp().post {
                    url = "video/signIn/info"
                    then {
                        if (it.getErrorCode() == 0) {
                            val signInfo = it.get(SignInfo::class.java)
                            GlobalScope.launch(Dispatchers.Main) {

                                // For example, today_sign_in_status 0 shows the sign-in dialog
                                // with source type 1, while any other value skips it.
                                if (signInfo.today_sign_in_status == 0) {
                                    if (signInDialog == null) {
                                        signInDialog = SignInDialog.newInstance()
                                    }
                                    // A dialog that is already added is dismissed first, so the
                                    // same instance is not added twice.
                                    if (signInDialog?.isAdded == true) {
                                        signInDialog?.dismissAllowingStateLoss()
                                    }
                                    signInDialog?.setSignInfo(signInfo)
                                    signInDialog?.setSourceType(1)
                                    // It uses the activity's manager, so the sign-in dialog
                                    // outlives this one, which is dismissed right after.
                                    activity?.supportFragmentManager?.let {
                                        signInDialog?.show(it, "showSignInDialog")
                                    }
                                }
                                // This runs only when the info request returns code 0; on any
                                // other code this dialog stays open.
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * super.show throws IllegalStateException once state is saved; the fallback adds the fragment
     * with a commit that allows state loss.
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
