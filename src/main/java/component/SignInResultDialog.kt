/*
 * Shows a full-screen result after a sign-in, with the amount taken from the SignActEntity stored
 * in the fragment arguments. Either the back row or the "know" button leads to requestAd, and the
 * clicked flag lets only one request run at a time. requestAd observes the ad result with this
 * fragment as lifecycle owner. On success it loads the ad into clRoot, dismisses when the ad
 * shows, and on ad close marks SignInDialog.signedToday and posts -1 on "show_sign_in_dialog". On
 * failure it does the same marking and posting at once and dismisses. show falls back to a
 * state-loss commit when the manager has already saved its state.
 */
package component

import ad.AdPoolFactory
import ad.AdViewFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bravavik.android.invite.z
import com.bravavik.android.config2.g
import com.zm.common.util.LogUtils
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogSignResultBinding
import data.SignActEntity

/**
 * Because the parameter has a default value, Kotlin also generates a no-argument constructor,
 * which the fragment framework needs to recreate this dialog.
 */
class SignInResultDialog(signActEntity: SignActEntity = SignActEntity(money = 0)) : DialogFragment() {
    // Kept in the arguments, so the dialog that the system makes again shows the same result.
    init { arguments = Bundle().apply { putSerializable("sign", signActEntity) } }
    /**
     * Read again from the arguments on every access; the cast relies on the "sign" key holding the
     * SignActEntity put there in init.
     */
    val signActEntity get() = requireArguments().getSerializable("sign") as SignActEntity
    private lateinit var mViewBinding: DialogSignResultBinding
    var index: Int = 0
    /**
     * Set before each request and reset when its result arrives, so repeated taps while a request
     * is pending start no second request.
     */
    private var clicked: Boolean = false

    private fun requestAd() {
        LogUtils.debug("BlessingTAG","IN_AD3_CHAPING")
        // Observing with this fragment as owner means the callback runs only while the fragment's
        // lifecycle is active.
        AdViewFactory.requestAd("in_ad3_chaping").observe(this, Observer {
            if (it != null && it.success) {
                // Reset so that a later tap can request again.
                clicked=false
                var adView = AdPoolFactory.loadAd(
                    it,
                    requireView().findViewById<ConstraintLayout>(R.id.clRoot)
                )
                adView?.onAdShow {
                    dismissAllowingStateLoss()
                }
                // Reaching the signed-today mark and the -1 event here means the flow continues
                // only after the user has closed the ad.
                adView?.onAdClose {
                    SignInDialog.signedToday = true
                    LiveEventBus.get("show_sign_in_dialog", Int::class.java).post(-1)

                }
            } else {
                // Failure path: the same mark and event are sent straight away so the flow goes on
                // without an ad, and the dialog closes itself.
                clicked = false
                SignInDialog.signedToday = true
                LiveEventBus.get("show_sign_in_dialog", Int::class.java).post(-1)
                dismissAllowingStateLoss()
            }
        })
    }

    companion object {
        fun create(signActEntity: SignActEntity): SignInResultDialog {
            return SignInResultDialog(signActEntity)
        }
    }

    var adCallback: () -> Unit = {}
    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.run {
            window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                decorView.systemUiVisibility = (decorView.systemUiVisibility
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogSignResultBinding.inflate(inflater, container, false)
        return mViewBinding.root


    }

    /**
     * Runs once the dialog window exists; the flags are ORed onto the current ones, so flags
     * already set on the decor view are kept while fullscreen and immersive mode are added.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                decorView.systemUiVisibility = (decorView.systemUiVisibility
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        g.a.t("js","${signActEntity.sign_in_days}")

        requireView().findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            g.a.t("jcs")
            // The back button dismisses first and then requests the ad; the "know" button only
            // requests it and leaves dismissal to onAdShow, or to a failed request.
            dismissAllowingStateLoss()
            if (!clicked) {
                clicked = true
                requestAd()
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_result).setOnClickListener {
            g.a.t("jck")
            if (!clicked) {
                clicked = true
                requestAd()
            }
        }
        // Set in code, so it replaces any text the layout gives this view.
        requireView().findViewById<AppCompatTextView>(R.id.tv_result).text = "我知道了"
        // The division is done in Double; for money 250000 the value passed on is 2.5, where
        // integer division would have given 2.
        mViewBinding.ingotsCountText.text= z.a.a(signActEntity.money.toDouble()/  100000).toString()
    }

    /**
     * super.show commits normally and throws IllegalStateException once the manager has saved its
     * state; the fallback adds the dialog with commitAllowingStateLoss so it still appears, though
     * that transaction may be lost if state is restored.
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
