/*
 * Builds a settings screen that binds its views by hand, restores switch states from shared
 * preferences, and wires each row to routing, clipboard, dialog or cache actions. onCreateView
 * inflates the layout and calls bindViews, which finds every view and then runs initView. initView
 * gets the activity-scoped UserInfoViewModel before it calls initLoginText, because the login
 * button listener reads that model. Each switch writes back to the same preference key it was read
 * from. The login button's text and listener come first from the tourist flag and are later
 * replaced on each userInfoBusValue emission, and clickCount is shared by the version and contact
 * rows.
 */
package com.zm.module_king

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.appbar.AppBarLayout
import com.bravavik.android.config2.g
import com.bravavik.android.mine.CacheManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ys.module.mine.component.DeleteBeforeDialog
import com.ys.module.mine.viewmodel.UserInfoViewModel
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import configs.Constants
import configs.getSp
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class KingSystemSettingFragment : BaseFragment() {

    /**
     * One shared stateless instance that stores the switch state under "push_open", the key
     * initView reads with a default of false.
     */
    private object PushOpenListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            getSp(Kue.kue).edit {
                putBoolean("push_open", isChecked)
            }
        }
    }

    /**
     * Stores the switch state under "ring_open", which initView reads with a default of true.
     */
    private object RingOpenListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            getSp(Kue.kue).edit {
                putBoolean("ring_open", isChecked)
            }
        }
    }

    /**
     * Version-row taps raise this count, which is reset at 21. The contact row reads it too: 5
     * taps then a contact tap enables logging (count equals 5), 6 taps then a contact tap calls
     * setLogEnable with false, and both reset it to 0.
     */
    private var clickCount = 0
    /**
     * Assigned in initView. The delete-dialog click and both login listeners dereference it, so
     * none of them may run before initView.
     */
    lateinit var viewModel: UserInfoViewModel

    /**
     * Built once, when the fragment instance is constructed. deleteUser's outcome comes back
     * through userInfoBusValue, where isDelete picks the toast text.
     */
    private val deleteDialog =
        DeleteBeforeDialog.newInstance().apply {
            setTips("账号注销后，此账号的全部数据信息将被彻底删除且不可恢复，确认要注销吗?")
            setDeleteClick {
                viewModel.deleteUser()
            }
        }

    /**
     * A DialogFragment that is already added throws if shown again, so it is dismissed first. Any
     * Throwable from dismiss or show is caught and dropped, so the tap simply does nothing.
     */
    private fun showDeleteDialog() {
        try {
            if (deleteDialog.isAdded) {
                deleteDialog.dismissAllowingStateLoss()
            }
            deleteDialog.show(BaseActivity.activity.supportFragmentManager, "showDelete")
        } catch (e: Throwable) {
        }
    }

    /**
     * Runs from bindViews once all view fields are set. It ends with initLoginText and
     * initCacheText, after viewModel exists.
     */
    private fun initView() {
        btnLogOff.visibility = View.GONE
        nameToolbar.text = "我的"
        appVersionName.text = Constants.VERSION
        toolbar.setNavigationOnClickListener { router.back() }

        // Copies the shown QQ number to the clipboard, with the package name as the clip label.
        qqText.setOnLongClickListener {
            val clipboardManager =
                BaseActivity.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(Constants.PACKAGE_NAME, qqText.text)
            clipboardManager.setPrimaryClip(clipData)
            toast("复制QQ号成功")
            // Returning false reports the long click as not consumed.
            return@setOnLongClickListener false
        }

        // The view model is scoped to the host activity, so the user info state is shared with
        // other fragments of that activity. fetchContractQq runs on every view creation.
        viewModel =
            ViewModelProviders.of(BaseActivity.activity).get(UserInfoViewModel::class.java).apply {
                this.fetchContractQq()
            }
        viewModel.run {
            // Bound to viewLifecycleOwner, so this observer is removed when the view is destroyed.
            getContractQq().observe(viewLifecycleOwner, Observer {
                qqText.text = it
            })

            // Owned by the fragment rather than its view. The RESUMED check drops emissions that
            // arrive while this screen is paused or stopped, so a user change made elsewhere does
            // not toast or navigate back here.
            userInfoBusValue.observe(this@KingSystemSettingFragment, Observer {

                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    return@Observer
                }

                // member 0 with no phone binding required counts as signed out. The toast depends
                // on isDelete, the screen pops, and a GlobalScope coroutine runs
                // KingSystemSettingFragmentInitViewClosure4x1.
                if (it.member == 0 && !it.need_bind_phone) {
                    if (it.isDelete) {
                        toast("账号已注销")
                    } else {
                        toast("退出登录成功")
                    }
                    router.back()
                    GlobalScope.launch(block = KingSystemSettingFragmentInitViewClosure4x1())
                } else {
                    // Any other state counts as signed in and shows the log-off button.
                    btnLogOff.visibility = View.VISIBLE
                    btnLogin.text = "退出登录"
                    // This replaces the click listener set in initLoginText. The button flips to
                    // the logged-out look right away, before the next userInfoBusValue emission.
                    btnLogin.setOnClickListener {
                        this.logOutToTourist()
                        btnLogin.text = "登录/注册"
                        btnLogOff.visibility = View.GONE
                    }
                }
            })
        }

        // Notifications default to off when the key is absent, while vibrate and ring default to
        // on.
        checkInNotificationSwitch.isChecked =
            getSp(Kue.kue).getBoolean("push_open", false)
        checkInNotificationSwitch.setOnCheckedChangeListener(PushOpenListener)

        // 获取振动设置
        vibrateSwitch.isChecked =
            getSp(Kue.kue).getBoolean("vibrate_open", true)
        // Turning vibration on goes through the VIBRATE permission. It stores true at once if the
        // permission is already granted, and otherwise hands the result to the request handlers.
        vibrateSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val fragmentActivity = activity as? FragmentActivity
                if (fragmentActivity != null) {
                    val rxPermissions = RxPermissions(fragmentActivity)
                    val permissions = arrayOf(Manifest.permission.VIBRATE)
                    // 只申请尚未授予的权限
                    val notGranted = permissions.filter { !rxPermissions.isGranted(it) }
                    if (notGranted.isEmpty()) {
                        // These two calls run only on the already-granted path, before the
                        // preference is written.
                        com.bravavik.android.xe.a_2.q("Permissions").d("requestPermission onSuccess")
                        com.bravavik.android.xe.a_2.e("requestPermission onSuccess")
                        getSp(Kue.kue).edit {
                            putBoolean("vibrate_open", true)
                        }
                    } else {
                        // requestEach emits one result per requested name, and
                        // buffer(permissions.size) collects them into one list for onNext. With
                        // the single VIBRATE entry, that list holds one result. This branch writes
                        // no preference itself.
                        rxPermissions.requestEach(*notGranted.toTypedArray())
                            .buffer(permissions.size)
                            .subscribeBy(
                                onError = KingSystemSettingFragmentInitViewSpecialInlinedRequestPermissionClosure6x2,
                                onNext = KingSystemSettingFragmentInitViewSpecialInlinedRequestPermissionClosure6x1()
                            )
                    }
                }
            } else {
                // Turning vibration off needs no permission and stores false directly.
                getSp(Kue.kue).edit {
                    putBoolean("vibrate_open", false)
                }
            }
        }

        // 获取铃声设置
        ringSwitch.isChecked =
            getSp(Kue.kue).getBoolean("ring_open", true)
        ringSwitch.setOnCheckedChangeListener(RingOpenListener)

        userInfo.setOnClickListener {
            // IS_TOURIST is read at click time, so the route follows the current flag, not the
            // flag at setup.
            if (Constants.IS_TOURIST) {
                router.push("/module_mine/index/login")
            } else {
                // 用户信息
                router.push("/module_mine/index/mycenter")
            }
        }

        //关于我们
        aboutUs.setOnClickListener {
            router.push("/module_mine/index/about")
        }

        //连续点击版本号21次显示并复制调试信息
        appVersion.setOnClickListener {
            clickCount++
            if (clickCount >= 21) {
                // Builds newline-separated label:value lines. The first three values come from
                // Constants and the rest are fixed literals, with no newline after the last line.
                val debugInfo = buildString {
                    append("qid:")
                    append(Constants.QID)
                    append("\n")
                    append("udi:")
                    append(Constants.UDI)
                    append("\n")
                    append("uid:")
                    append(Constants.UID)
                    append("\n")
                    append("a:")
                    append("7.0.1.701")
                    append("\n")
                    append("s:")
                    append("3.5.0")
                    append("\n")
                    append("dy:")
                    append("1.1.8")
                    append("\n")
                    append("r:")
                    append("3.1.0")
                    append("\n")
                    append("b:")
                    append("1.7.3")
                    append("\n")
                    append("l:")
                    append("1.0.7")
                    append("\n")
                    append("du:")
                    append("1.0.0")
                }
                toast(debugInfo, Toast.LENGTH_LONG)
                // The same clipboard copy as the QQ row, using the package name as the label.
                BaseActivity.context?.getSystemService(Context.CLIPBOARD_SERVICE).apply {
                    (this as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText(
                            Constants.PACKAGE_NAME,
                            debugInfo
                        )
                    )
                }
                clickCount = 0
            }
        }
        contactUs.setOnClickListener {
            if (clickCount >= 5) {
                // Logging is enabled only when the count is exactly 5, and any higher count turns
                // it off. logAuto then runs with that setting.
                LogUtils.setLogEnable(it.context, clickCount == 5)
                LogUtils.logAuto(it.context)
                clickCount = 0
            }
        }
        initLoginText()
        initCacheText()
    }

    /**
     * Assigned in bindViews. Reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appBar: AppBarLayout
    lateinit var toolbar: androidx.appcompat.widget.Toolbar
    lateinit var userInfo: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var aboutUs: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var vibrateLay: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var appVersion: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var ringLay: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var clearCache: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var checkInNotification: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var contactUs: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var vibrateSwitch: Switch
    lateinit var ringSwitch: Switch
    lateinit var checkInNotificationSwitch: Switch
    lateinit var progressbarLoading: ProgressBar
    lateinit var btnLogOff: TextView
    lateinit var btnLogin: TextView
    lateinit var appVersionName: TextView
    lateinit var nameToolbar: TextView
    lateinit var qqText: TextView
    lateinit var numberCache: TextView


    /**
     * Measures the cache on a background GlobalScope coroutine (Dispatchers.Default) and posts the
     * formatted size to the main thread, where views may be touched. It also wires the clear-cache
     * row.
     */
    private fun initCacheText() {

        GlobalScope.launch {

            // 获取缓存大小
            val cacheSize = CacheManager.getFormattedSize(BaseActivity.activity.cacheDir)

            // 切换到UI线程更新UI
            GlobalScope.launch(Dispatchers.Main) {
                numberCache.text = cacheSize
            }
        }

        clearCache.setOnClickListener {
            val builder = AlertDialog.Builder(BaseActivity.activity)
            // Shows the spinner, clears the cache off the main thread, then on Main hides the
            // spinner and writes the fixed text "0.00 KB" without measuring again.
            builder.setPositiveButton("确认") { dialog, _ ->
                progressbarLoading.visibility = View.VISIBLE

                GlobalScope.launch {
                    CacheManager.clearCache(BaseActivity.activity)

                    // 切换到UI线程更新UI
                    GlobalScope.launch(Dispatchers.Main) {
                        progressbarLoading.visibility = View.GONE
                        numberCache.text = "0.00 KB"
                        toast("缓存清理完成")
                    }
                }
            }

            // A null listener means Cancel only dismisses the dialog.
            builder.setNegativeButton("取消", null)
            builder.setTitle("确定要删除所有缓存？")
            builder.show()
        }
    }

    private fun initLoginText() {
        // The tourist flag chooses between a login route and a logout action. The userInfoBusValue
        // observer may later overwrite this text and listener.
        if (Constants.IS_TOURIST) {
            btnLogin.text = "登录/注册"
            btnLogin.setOnClickListener {
                router.push("/module_mine/index/login")
            }
        } else {
            btnLogin.text = "退出登录"
            // This g.d call runs only in the signed-in branch, each time initLoginText runs.
            g.d(g.a, "sz", "tc", null, null, 12, null)
            btnLogin.setOnClickListener {
                viewModel.logOutToTourist()
            }
        }
    }

    /**
     * Every findViewById must come before initView, which touches these fields right away.
     */
    private fun bindViews(view: View) {
        btnLogOff = view.findViewById(R.id.btn_log_off)
        btnLogin = view.findViewById(R.id.btn_login)
        appVersionName = view.findViewById(R.id.app_version_name)
        nameToolbar = view.findViewById(R.id.name_toolbar)
        numberCache = view.findViewById(R.id.number_cache)
        qqText = view.findViewById(R.id.qq_text)
        appBar = view.findViewById(R.id.app_bar)
        toolbar = view.findViewById(R.id.toolbar)
        userInfo = view.findViewById(R.id.user_info)
        aboutUs = view.findViewById(R.id.about_us)
        vibrateLay = view.findViewById(R.id.vibrate_lay)
        appVersion = view.findViewById(R.id.app_version)
        ringLay = view.findViewById(R.id.ring_lay)
        clearCache = view.findViewById(R.id.clear_cache)
        checkInNotification = view.findViewById(R.id.checkIn_notification)
        contactUs = view.findViewById(R.id.contact_us)
        vibrateSwitch = view.findViewById(R.id.vibrate_switch)
        ringSwitch = view.findViewById(R.id.ring_switch)
        checkInNotificationSwitch = view.findViewById(R.id.checkIn_notification_switch)
        progressbarLoading = view.findViewById(R.id.progressbar_loading)
        initView()
        // Set after initView, which has hidden this button. The observer shows it again for
        // signed-in states.
        btnLogOff.setOnClickListener {
            showDeleteDialog()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        var view = inflater.inflate(R.layout.fragment_system_setting_king, container, false)
        bindViews(view)

        return view

    }


    /**
     * Only calls super. The view fields and observers set up in initView are left as they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Only forwards to BaseFragment, so the first-visible event causes no extra work here.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

    }
}
