/*
 * Shows a full-screen seven-day sign-in dialog and turns a claim into a sign-in request, usually
 * behind an ad. The caller passes a SignInfo and a source type before showing it. onViewCreated
 * draws the day cells from that info and wires the back button and two claim buttons. Each button
 * observes an ad request's LiveData with this fragment as lifecycle owner, then, depending on the
 * button, posts the sign-in or dismisses. The signedIn flag is set from SignInfo, turned true
 * after a successful post, and read by every click handler.
 */
package component

import ad.AdPoolFactory
import ad.AdViewFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.bravavik.android.config2.g
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogSignInBinding
import configs.Constants
import configs.get
import configs.getErrorCode
import configs.getHttp
import data.SignActEntity
import data.SignInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.RedpacketLiveData

class SignInDialog : DialogFragment() {

    var index = 0
    /**
     * When null, refreshSignView does nothing and the layout keeps its inflated defaults.
     */
    private var signInfo: SignInfo? = null
    private lateinit var mViewBinding: DialogSignInBinding
    /**
     * Gates both claim buttons, so a second claim is ignored once true, and picks which
     * interstitial slot the back button requests.
     */
    private var signedIn = false
    private var resultDialog: SignResultV2Dailog? = null
    var adCallback: (() -> Unit) = {}
    /**
     * Stays -1 unless setSourceType is called; any negative value skips the tracking calls guarded
     * by sourceType >= 0 and sends the back button down its second branch.
     */
    private var sourceType: Int = -1

    companion object {
        var signedToday = false
        /** Arms the sign-in strip to show the dialog on the next "show_sign_in_dialog" event (MainFragment's daily pop-up). */
        fun triggerSignAct(trigger: Boolean) {
            signedToday = trigger
        }
        const val MODE_SIGN_IN = 1
        const val MODE_REWARD = 2
        const val MODE_EXTRA = 3
        const val MODE_DEFAULT = 2
        const val MODE_NONE = 0
        const val MODE_INVALID = -1
        fun newInstance(): SignInDialog {
            return SignInDialog()
        }
    }

    /**
     * Read only once, in onViewCreated, so it must be set before the dialog is shown; later calls
     * do not redraw the cells.
     */
    fun setSignInfo(signInfo: SignInfo?) {
        this.signInfo = signInfo
    }

    fun setSourceType(sourceType: Int) {
        this.sourceType = sourceType
    }

    /**
     * Only error code 0 is handled; any other code does nothing, leaving the dialog open and
     * signedIn unchanged. The success work runs on the main thread because it touches fragment
     * state and shows dialogs. The result dialog is shown before this one is dismissed, through
     * the same fragment manager.
     */
    private fun requestSignAct() {
        getHttp(Kue.kue)
            .post {
                setUrl("video/signIn/act/v2")
                then {
                    LogUtils.debug("BlessingTAG","签到接口数据"+it.data)
                    when (it.getErrorCode()) {
                        0 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                signedIn = true
                                RedpacketLiveData.refreshRedpacket()
                                showResultDialog(it.get(SignActEntity::class.java))
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            }
    }

    /**
     * The result dialog is built once per instance; if it is already added it is dismissed first
     * so show does not add it twice, and nothing is shown when fragmentManager is null.
     */
    private fun showResultDialog(signActEntity: SignActEntity) {
        if (resultDialog == null) {
            resultDialog = SignResultV2Dailog.create(signActEntity)
        }
        if (resultDialog?.isAdded() == true) {
            resultDialog?.dismissAllowingStateLoss()
        }
        fragmentManager?.let { resultDialog?.show(it, "SignResultV2Dailog") }

    }

    /**
     * Example: sign_in_days = 3 with today_sign_in_status = 0 gives grid cells 0 to 2 state 2,
     * cell 3 state 1 and the rest state 0; with status 1 cell 3 gets 0 instead.
     */
    private fun refreshSignView() {
        signInfo?.let { info ->
            signedIn = info.today_sign_in_status == 1
            LogUtils.debug("BlessingTAG","当前签到状态"+info.today_sign_in_status)
            g.a.t("s" , sourceType.toString() , info.today_sign_in_status.toString())
            val childCount = requireView().findViewById<GridLayout>(R.id.gl_root).childCount
            // The range includes childCount; getChildAt returns null past the last child, which
            // fails the type check, as does any child that is not a SignInMoneyView.
            for (index in 0..childCount) {
                val childAt = requireView().findViewById<GridLayout>(R.id.gl_root).getChildAt(index)
                if (childAt is SignInMoneyView) {
                    if (info.sign_in_days > index) {
                        childAt.setLockState(2)
                    } else if (index == info.sign_in_days && info.today_sign_in_status == 0) {
                        childAt.setLockState(1)
                    } else {
                        childAt.setLockState(0)
                    }
                }
            }
            when {
                info.sign_in_days == 7 -> {
                    requireView().findViewById<SignInMoneyView>(R.id.view_day_seven)
                        .setLockState(2)
                }
                info.sign_in_days == 6 && info.today_sign_in_status == 0 -> {
                    requireView().findViewById<SignInMoneyView>(R.id.view_day_seven)
                        .setLockState(1)
                }
                else -> {
                    requireView().findViewById<SignInMoneyView>(R.id.view_day_seven)
                        .setLockState(0)
                }
            }

            // Both branches show the grid and the seventh-day cell; they differ only in the main
            // button's text and background and in whether the plain claim button is visible.
            if (info.today_sign_in_status == 0) {
                //未领取
                requireView().findViewById<SignInMoneyView>(R.id.view_day_seven).visibility =
                    View.VISIBLE
                requireView().findViewById<GridLayout>(R.id.gl_root).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tv_result).text = "签到领取"
                requireView().findViewById<AppCompatTextView>(R.id.tv_result).background =
                    resources.getDrawable(R.drawable.sign_in_lq)
                requireView().findViewById<AppCompatTextView>(R.id.tv_result_nomal).visibility = View.VISIBLE
            } else {
                //领取啦
                requireView().findViewById<SignInMoneyView>(R.id.view_day_seven).visibility =
                    View.VISIBLE
                requireView().findViewById<GridLayout>(R.id.gl_root).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tv_result).text = "今日已领取"
                requireView().findViewById<AppCompatTextView>(R.id.tv_result).background =
                    resources.getDrawable(R.drawable.bg_sign_gray)
                requireView().findViewById<AppCompatTextView>(R.id.tv_result_nomal).visibility = View.GONE
            }

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogSignInBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * The dialog window exists by onStart, so the full-screen size and the immersive system bar
     * flags are applied here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val decorView = this.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshSignView()
        requireView().findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            //签到前退出
            if (!signedIn && sourceType >= 0) {
                g.a.t("cs" , sourceType.toString())
                if (Constants.IN_AD4_CHAPING_SWITCH) {
                    AdViewFactory.requestAd("in_ad4_chaping")
                        .observe(
                            this,
                            Observer { adInfo ->
                                if (adInfo != null && adInfo.success) {
                                    // When loadAd yields null the elvis dismisses at once;
                                    // otherwise the dialog closes only after the ad is closed.
                                    AdPoolFactory.loadAd(
                                        adInfo,
                                        requireView().findViewById<ConstraintLayout>(R.id.clRoot)
                                    )
                                        ?.onAdClose {
                                            dismissAllowingStateLoss()
                                        } ?: dismissAllowingStateLoss()
                                } else {
                                    dismissAllowingStateLoss()
                                }
                            }
                        )
                } else {
                    dismissAllowingStateLoss()
                }
            } else {
                // This path waits for the ad: it dismisses once the ad closes, or at once when the
                // ad cannot be loaded.
                if (Constants.IN_AD5_CHAPING_SWITCH) {
                    AdViewFactory.requestAd("in_ad5_chaping")
                        .observe(
                            this,
                            Observer { adInfo ->
                                if (adInfo != null && adInfo.success) {
                                    AdPoolFactory.loadAd(
                                        adInfo,
                                        requireView().findViewById<ConstraintLayout>(R.id.clRoot)
                                    )
                                        ?.onAdClose {
                                            dismissAllowingStateLoss()
                                        } ?: dismissAllowingStateLoss()
                                } else {
                                    dismissAllowingStateLoss()
                                }
                            }
                        )
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
        // The sign-in post is sent only from the rewarded video's close callback, so if the ad
        // fails or does not load, this click changes nothing. Each click adds another observer,
        // removed when the fragment's lifecycle ends.
        requireView().findViewById<AppCompatTextView>(R.id.tv_result).setOnClickListener {
            LogUtils.debug("BlessingTAG","是否已经签到"+signedIn)
            if (!signedIn) {
                if(sourceType >= 0){
                    g.a.s("kck", sourceType.toString())
                }
                AdViewFactory.requestAd("in_qd2_video")
                    .observe(
                        this,
                        Observer { adInfo ->
                            if (adInfo != null && adInfo.success) {
                                AdPoolFactory.loadAd(
                                    adInfo,
                                    requireView().findViewById<ConstraintLayout>(R.id.clRoot)
                                )
                                    ?.onAdClose {
                                        requestSignAct()
                                    }
                            }
                        }
                    )
            }
        }
        // Unlike the main button, the sign-in post here does not wait for the ad: it is sent right
        // after the ad request starts, and the ad's close callback is empty.
        requireView().findViewById<AppCompatTextView>(R.id.tv_result_nomal).setOnClickListener {
            if (!signedIn) {
                if(sourceType >=0){
                    g.a.t("ck", sourceType.toString())
                }
                //普通点击
                if (Constants.IN_QD1_VIDEO_SWITCH) {
                    AdViewFactory.requestAd("in_qd1_video")
                        .observe(
                            this,
                            Observer { adInfo ->
                                if (adInfo != null && adInfo.success) {
                                    AdPoolFactory.loadAd(
                                        adInfo,
                                        requireView().findViewById<ConstraintLayout>(R.id.clRoot)
                                    )
                                        ?.onAdClose {
                                        }
                                }
                            }
                        )
                    requestSignAct()
                } else {
                    requestSignAct()
                }
            }
        }
        LogUtils.debug("BlessingTAG","签到展示"+sourceType+"=="+signedIn)
        g.a.t("s", sourceType.toString())
    }

    /**
     * super.show throws IllegalStateException once the manager's state is saved; the fallback
     * commits with state loss allowed, so the dialog may not return if the host is recreated.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (exp: IllegalStateException) {
            val trans = manager.beginTransaction()
            trans.add(this, tag)
            trans.commitAllowingStateLoss()
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT)
                val decorView = window.decorView
                decorView.systemUiVisibility = decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE)
            }
        }
    }

    /**
     * The dialog built for this fragment uses this style.
     */
    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

}
