/*
 * Hosts a four-tab main screen: each bottom text view picks one of four child fragments, and
 * switchFragment shows that child and hides the others through the child fragment manager. On
 * first visibility it sets the launcher mode, schedules a delayed startup report, styles the
 * status bar, wires the tab clicks, opens tab 0 and starts observing user info. The user-info
 * observer and onBackStackChanged both call switchFragment, so currentPosition and selectedIndex
 * are shared state that keep the highlighted tab and the shown child in step. The WeChat login
 * dialog stores itself in wxLoginDialog so the observer can close it once user info reports member
 * 1.
 */
package com.zm.module_king

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravavik.android.config.LauncherFacade
import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.userdb.UserDatabaseHolder
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.ys.module.mine.viewmodel.UserInfoViewModel
import com.zm.common.BaseApplication
import com.zm.common.BaseFragment
import com.zm.common.ImmersiveModeUtil
import com.zm.common.base.BaseDialogFragment
import com.zm.common.base.DialogCallback
import com.zm.common.util.LogUtils
import com.zm.common.util.ToastUtils
import com.zm.libSettings.databinding.DialogWxLoginBinding
import configs.Constants
import configs.H5
import configs.TokenHelper
import datareport.ReportUtils
import helpers.WxPayHelper
import utils.RingUtils

/**
 * description 页面有：视频，心情，百科，设置
 */
@Route(path = "/sport_zy/zy_index")
class KingMainFragment : BaseFragment() {

    lateinit var tvVideo: AppCompatTextView
    lateinit var tvHappy: AppCompatTextView
    lateinit var tvMine: AppCompatTextView
    lateinit var tvBaike: AppCompatTextView
    //当前页面的位置
    var currentPosition = 0

    /**
     * Created on first access through lazy, which happens in regToWx; the view model's source is
     * outside this class.
     */
    private val userViewModel: UserInfoViewModel by lazy(KingMainFragmentUserViewModelClosure2)

    /**
     * Index order matches switchFragment positions 0 to 3. Each instance is created once with this
     * fragment and is hidden and shown again rather than recreated.
     */
    val fragments: List<Fragment> = listOf(
        KingHomeFragment(),
        KingHappyFragment(),
        KingBaiKeFragment(),
        KingSystemSettingFragment(),
    )

    /**
     * -1 means no child has been shown yet. switchFragment compares against it to skip a redundant
     * transaction and uses it to find the child to hide.
     */
    var selectedIndex = -1
    private val permissions = arrayOf<String>(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )
    /**
     * Cleared at the start of every requestMissingPermissions call, so it holds only the
     * permissions found missing on the latest check.
     */
    var missingPermissions: MutableList<String?> = ArrayList()
    /**
     * Compared in onRequestPermissionsResult to pick out the answer to requestMissingPermissions.
     */
    private val permissionRequestCode = 199

    /**
     * switchFragment and the click wiring read these lateinit views, so they must be assigned here
     * first; reading one earlier throws UninitializedPropertyAccessException.
     */
    private fun initView(inflate: View) {
        tvVideo = inflate.findViewById(R.id.tvVideo)
        tvHappy = inflate.findViewById(R.id.tv_happy)
        tvBaike = inflate.findViewById(R.id.tv_baike)
        tvMine = inflate.findViewById(R.id.tvMine)
    }

    lateinit var iwxapi: IWXAPI

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_main_king, container, false)
        initView(inflate)
        return inflate
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        LauncherFacade.setMode(500)
        // A no-argument Handler uses the current thread's Looper. The same singleton task is
        // posted on each call and runs after 3000 ms.
        Handler().postDelayed(StartupReportTask.instance, 3000)

        // Status bar styling runs only while the fragment is attached to an activity.
        activity?.let { activity ->
            ImmersiveModeUtil.quitFullScreen(requireActivity())
            ImmersiveModeUtil.setStatusBarTransparent(requireActivity())
            ImmersiveModeUtil.setStatusBarDarkMode(requireActivity(), true)
        }

        tvVideo.setOnClickListener {
            RingUtils.startBtnRing()
            switchFragment(0)
        }
        tvHappy.setOnClickListener {
            RingUtils.startBtnRing()
            switchFragment(1)
        }
        tvBaike.setOnClickListener {
            RingUtils.startBtnRing()
            switchFragment(2)
        }
        tvMine.setOnClickListener {
            RingUtils.startBtnRing()
            switchFragment(3)
        }
        //默认0
        switchFragment(0)

        // Gives iwxapi its value, so wechatLogin must not run before this point.
        regToWx()

    }

    /**
     * Every path returns true, so this fragment always consumes the back press. If the flag is
     * set, one press is swallowed and the flag is cleared. Otherwise, when canClick() is false, a
     * HOME intent sends the app to the background. When it is true, a toast asks the user to press
     * again.
     */
    override fun onBackPressed(): Boolean {
        if (isPressBackFakeed) {
            isPressBackFakeed = false
            return true
        }
        if (!canClick()) {
            super.onBackPressed()
            val home = Intent(Intent.ACTION_MAIN)
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        } else {
            //内容,底部显示的位置,水平偏移,垂直偏移
            val toast =
                Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.BOTTOM, 0, 300)
            toast.show()
        }
        return true
    }

    private fun regToWx() {
        iwxapi = WxPayHelper.wxapi

        // The fragment is the lifecycle owner, and updates that arrive before STARTED are ignored.
        // errorCode 0 with member 1 dismisses the login dialog, which does nothing if it was never
        // shown, and opens tab 2. A nonzero code with a message is logged only while the router is
        // at the login route.
        userViewModel.userInfoBusValue.observe(this) { userInfo ->
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@observe
            }
            if (userInfo.errorCode == 0) {
                if (userInfo.member == 1) {
                    wxLoginDialog?.dismissAllowingStateLoss()

                    switchFragment(2)
                }
            } else if (!TextUtils.isEmpty(userInfo.errorMessage)) {
                val msg = userInfo.errorMessage
                if (msg != null) {
                    if (router.currentLocation == "/module_mine/index/login") {
                        Log.d("LoginError", msg)
                    }
                }
            }
        }
    }

    /**
     * Skips the tab refresh when the online user has member 1 and a token is stored. In the normal
     * case selectedIndex already equals currentPosition, so the call only reapplies the tab
     * highlight. For example, after tab 1 is tapped, both values are 1 and no transaction runs.
     */
    override fun onBackStackChanged() {
        super.onBackStackChanged()
        // getOnlineUser may return null, which leaves member null so the early return is skipped.
        val member: Int? = UserDatabaseHolder.getInstance().getDatabase().userInfoDao().getOnlineUser()?.member
        if (member == 1 && TokenHelper.getToken(BaseApplication.app).isNotEmpty()) {
            return
        }
        switchFragment(currentPosition)
    }

    /**
     * The highlight is set before the early return, so a repeated position still refreshes it. Any
     * position other than 0, 1 or 2 highlights tvMine. The catch swallows every exception,
     * including an out-of-range index from fragments[position], which leaves selectedIndex and the
     * shown child unchanged.
     */
    private fun switchFragment(position: Int) {
        try {
            // 切换fragment
            currentPosition = position
            if (position == 0) {
                tvVideo.isSelected = true
                tvMine.isSelected = false
                tvHappy.isSelected = false
                tvBaike.isSelected = false
            } else if (position == 1) {
                tvVideo.isSelected = false
                tvMine.isSelected = false
                tvHappy.isSelected = true
                tvBaike.isSelected = false
            } else if (position == 2) {
                tvVideo.isSelected = false
                tvMine.isSelected = false
                tvHappy.isSelected = false
                tvBaike.isSelected = true
            } else {
                tvVideo.isSelected = false
                tvMine.isSelected = true
                tvHappy.isSelected = false
                tvBaike.isSelected = false
            }

            // Example: selectedIndex is 2 and tab 2 is tapped again, so the highlight is reapplied
            // and no transaction is built.
            if (selectedIndex == position) {
                return
            }

            val ft = childFragmentManager.beginTransaction()
            val currF = fragments[position]
            // 隐藏当前的fragment
            val showF = if (selectedIndex >= 0) fragments[selectedIndex] else null

            // Hides any added child except the target, not only the one recorded in selectedIndex.
            childFragmentManager.fragments.filter { it != currF && it.isAdded }.forEach { ft.hide(it) }
            // Updated before the commit. commitAllowingStateLoss runs the transaction later, but a
            // tap made before then already compares against the new index.
            selectedIndex = position

            showF?.let { ft.hide(it) }
            if (!currF.isAdded) {
                // Removes the target in a separate transaction before adding it to ft. This keeps
                // a not-added fragment from being added twice, which would throw. It runs at once:
                // left pending, it would clear the container id the add below gives.
                childFragmentManager.beginTransaction().remove(currF).commitNowAllowingStateLoss()
                ft.add(R.id.flMainKing, currF)
            }

            // 显示需要切换的fragment
            ft.show(currF)
            // Allowing state loss lets a switch go through even after the fragment's state is
            // saved, though the change may then be lost on restore.
            ft.commitAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Marks the current page as not normal and reports that the home UI is shown each time this
     * fragment becomes visible.
     */
    override fun onVisible() {
        super.onVisible()
        Constants.currentIsNormalPage = false
        LogUtils.debug("LAUNCHER", "当前已进入审核版界面")
        ReportUtils.reportHomeUI(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // requestMissingPermissions asks for the full permissions array, so index 0 is always
            // WRITE_EXTERNAL_STORAGE. Other results are not checked. An empty array, as from a
            // cancelled request, shows nothing.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.toast("请前往设置打开存储权限")
            }
        }
    }

    /**
     * If no activity is attached, nothing is collected and no request is made. When anything is
     * missing, all three permissions are requested, not just the missing ones.
     */
    private fun requestMissingPermissions() {
        missingPermissions.clear()
        for (permission in permissions) {
            //方法用于判断应用是否已经获取到某个权限
            //                     意外     拒绝        允许
            //checkSelfPermission    -1    PERMISSION_DENIED   0  PERMISSION_GRANTED
            activity?.apply {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.tag("Tag265").d("checkSelfPermission permission=$permission")
                    missingPermissions.add(permission)
                }
            }
        }
        if (missingPermissions.isNotEmpty()) {
            // 权限申请
            requestPermissions(permissions, permissionRequestCode)
            LogUtils.tag("Tag265").d("requestPermissions permissions=$missingPermissions")
        }
    }


    override fun onResume() {
        super.onResume()
        Constants.currentIsNormalPage = false
    }

    /**
     * DYNAMIC_REVIEW_STATE chooses which policy URL the shared web route receives.
     */
    private fun privacePolicy() {
        ARouter.getInstance().build("/module_mine/index/secrets_hw").withString(
            "url", if (Constants.DYNAMIC_REVIEW_STATE) {
                H5.HW_PRIVACE_POLICY
            } else {
                H5.PRIVACE_POLICY
            }
        ).navigation()
    }

    /**
     * Stays null until the login dialog's initView runs, which is why the observer calls dismiss
     * through a safe call.
     */
    private var wxLoginDialog: BaseDialogFragment<DialogWxLoginBinding>? = null


    private fun userAgreement() {
        ARouter.getInstance().build("/module_mine/index/secrets_hw").withString(
            "url", if (Constants.DYNAMIC_REVIEW_STATE) {
                H5.HW_USER_AGREEMENT
            } else {
                H5.USER_AGREEMENT
            }
        ).navigation()
    }

    /**
     * Reads iwxapi, which only regToWx assigns. The auth request is handed to the WeChat SDK with
     * a fixed scope and state, and its reply is not handled in this class.
     */
    private fun wechatLogin() {
        if (!iwxapi.isWXAppInstalled) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show()
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "app_cfzq"
            iwxapi.sendReq(req)
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside, and its checkbox starts unchecked. The
     * login button calls wechatLogin only while the box is checked and otherwise shows a toast.
     */
    private fun showWxLoginDialog() {

        val wxDialog = BaseDialogFragment<DialogWxLoginBinding>().init(
            activity, object : DialogCallback<DialogWxLoginBinding> {
                override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWxLoginBinding {
                    return DialogWxLoginBinding.inflate(inflater, container, false)
                }

                override fun initView(wxDialog: BaseDialogFragment<DialogWxLoginBinding>) {
                    // 点击空白区域 是否取消
                    wxDialog.isCancelable = false

                    wxDialog.mViewBinding.agreeCheckBox.isChecked = false


                    // 拿到 dialog，后面用来关闭
                    wxLoginDialog = wxDialog

                    wxDialog.mViewBinding.checkboxLayout.setOnClickListener(AgreeToggleListener(wxDialog))
                    // 点击 X 可以关闭
                    wxDialog.mViewBinding.closeImage.setOnClickListener(DismissDialogListener(wxDialog))
                    // 用户点击事件 ==================================================================================
                    wxDialog.mViewBinding.secretAgreementText.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            privacePolicy()
                        }
                    })
                    // 用户协议
                    wxDialog.mViewBinding.userAgreementText.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            userAgreement()
                        }
                    })
                    wxDialog.mViewBinding.wxLoginButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val agreeCheck = wxDialog.mViewBinding.agreeCheckBox.isChecked
                            if (agreeCheck) {
                                wechatLogin()
                            } else {
                                toast("请勾选《隐私政策》和《用户协议》")
                            }
                        }
                    })
                }
            }
        )
        wxDialog.show()
    }

    /**
     * The private constructor allows only the single companion instance, which
     * onFragmentFirstVisible posts with a delay.
     */
    class StartupReportTask private constructor() : Runnable {
        override fun run() {
            StatsReporter.report("o", listOf("2"))
        }

        companion object {
            val instance = StartupReportTask()
        }
    }

    /**
     * Set on the whole checkbox row, so a tap anywhere in the row flips the box.
     */
    class AgreeToggleListener(val wxDialog: BaseDialogFragment<DialogWxLoginBinding>) : View.OnClickListener {
        override fun onClick(v: View?) {
            wxDialog.mViewBinding.agreeCheckBox.isChecked = !(wxDialog.mViewBinding.agreeCheckBox.isChecked)
        }
    }

    /**
     * dismissAllowingStateLoss lets the close button work even after the host's state has been
     * saved.
     */
    class DismissDialogListener(val dialog: BaseDialogFragment<DialogWxLoginBinding>) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
