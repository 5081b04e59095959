/*
 * Builds the settings screen. It inflates a layout and, when first visible, wires every row,
 * switch and button through initView. The switches take their starting state from shared
 * preferences via getSp and write back on change; vibration is saved only once the VIBRATE
 * permission is granted. A UserInfoViewModel scoped to the host activity supplies the contact QQ
 * number and user info, and performs log-out and account deletion. One tap counter, shared by the
 * version row and the contact row, reveals identifiers and toggles logging.
 */
package com.ys.module.mine.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.log.Logger
import com.bravavik.android.mine.CacheManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ys.module.mine.R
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

/**
 *  系统设置页面
 * */

@Route(path = "/module_mine/index/setting")
class SystemSettingFragment : BaseFragment() {

    /**
     * Shared by two rows. The version row increments it and resets it at 21. The contact row reads
     * it and then resets it to 0.
     */
    private var toastCount = 0 // 点击计数，用于显示调试信息和开关日志
    lateinit var viewModel: UserInfoViewModel
    /**
     * Built once per fragment instance. The delete callback reads viewModel only when clicked, so
     * it relies on initView having assigned the lateinit field first.
     */
    private val deleteDialog: DeleteBeforeDialog =
        DeleteBeforeDialog.newInstance().also {
            it.setTips("账号注销后，此账号的全部数据信息将被彻底删除且不可恢复，确认要注销吗?")
            it.setDeleteClick {
                viewModel.deleteUser()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_system_setting, container, false)
    }

    /**
     * initView must run before the log-off listener can matter, since the dialog's callback uses
     * the viewModel that initView assigns.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
        requireView().findViewById<TextView>(R.id.btn_log_off).setOnClickListener {
            //注销账号
            showDeleteDialog()
        }

    }

    private fun initCacheText() {
        // With no dispatcher given, the launch runs off the main thread, so measuring the cache
        // directory does not block the UI.
        GlobalScope.launch() {
            val cache = CacheManager.getFormattedSize(BaseActivity.activity.cacheDir)
            GlobalScope.launch(Dispatchers.Main) {
                // This runs on the main thread after the size is computed in the background.
                // If the fragment's view is gone by then, the label update is skipped.
                if (view?.findViewById<TextView>(R.id.number_cache) != null) {
                    view?.findViewById<TextView>(R.id.number_cache)?.text = cache
                }
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.clear_cache)
            .setOnClickListener(SystemSettingFragmentInitCacheTextClosure2(this))
    }

    private fun initLoginText() {
        // 游客登陆 不显示退出登录
        if (Constants.IS_TOURIST) {
            requireView().findViewById<TextView>(R.id.btn_login).text = "登录/注册"
            requireView().findViewById<TextView>(R.id.btn_login).setOnClickListener {
                // 跳转登陆页面
                router.push("/module_mine/index/login")
            }
        } else {
            requireView().findViewById<TextView>(R.id.btn_login).text = "退出登录"
            // 事件上报-设置 退出
            StatsReporter.reportWithTwoParams("sz", "tc")
            requireView().findViewById<TextView>(R.id.btn_login).setOnClickListener {
                viewModel.logOutToTourist()
            }
        }
    }

    private fun initView() {
        // The same flag also chooses which feedback page the frequently row opens.
        if (Constants.DYNAMIC_REVIEW_STATE) {
            requireView().findViewById<TextView>(R.id.btn_log_off).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.btn_log_off).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.name_toolbar).text = "设置"
        requireView().findViewById<TextView>(R.id.app_version_name).text = Constants.VERSION
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            router.back()
        }
        // qq 长按复制到剪切板
        requireView().findViewById<TextView>(R.id.qq_text).setOnLongClickListener {
            val cm = BaseActivity.context
                ?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(
                ClipData.newPlainText(
                    Constants.PACKAGE_NAME,
                    requireView().findViewById<TextView>(R.id.qq_text).text
                )
            )
            toast("复制QQ号成功")
            // Returning false reports the long click as not consumed.
            return@setOnLongClickListener false
        }
        // 获取 当前 qq
        viewModel = ViewModelProviders.of(BaseActivity.activity).get(UserInfoViewModel::class.java)
                .also {
                    it.fetchContractQq()
                }

        // The fragment itself is the lifecycle owner. Updates reach the label only while the
        // fragment is at least started.
        viewModel.getContractQq().observe(this, Observer {
            requireView().findViewById<TextView>(R.id.qq_text).text = it
        })

        viewModel.userInfoBusValue.observe(this, SystemSettingFragmentInitViewClosure4(this))
        // 通知开关
        requireView().findViewById<Switch>(R.id.checkIn_notification_switch).isChecked =
            getSp(Kue.getKue()).getBoolean("push_open", false)
        requireView().findViewById<Switch>(R.id.checkIn_notification_switch)
            .setOnCheckedChangeListener(SystemSettingFragmentInitViewClosure5)
        // 震动开关
        requireView().findViewById<Switch>(R.id.vibrate_switch).isChecked =
            getSp(Kue.getKue()).getBoolean("vibrate_open", true)
        requireView().findViewById<Switch>(R.id.vibrate_switch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // If the fragment has no activity, nothing is saved, although the switch still
                // shows as checked.
                with(activity) {
                    if (this == null) return@with
                    val rxPermissions = RxPermissions(this)
                    val permissions = arrayOf("android.permission.VIBRATE")
                    val notGranted = ArrayList<String>()
                    for (permission in permissions) {
                        if (!rxPermissions.isGranted(permission)) {
                            notGranted.add(permission)
                        }
                    }
                    // If VIBRATE is already granted, the preference is written at once and no
                    // request is made.
                    if (notGranted.isEmpty()) {
                        Logger.tag("Permissions").debug("requestPermission onSuccess")
                        Logger.error("requestPermission onSuccess")
                        val editor = getSp(Kue.getKue()).edit()
                        editor.putBoolean("vibrate_open", true)
                        editor.apply()
                    } else {
                        // 申请尚未授予的权限
                        rxPermissions.requestEach(*notGranted.toTypedArray())
                            .buffer(permissions.size)
                            .subscribeBy(
                                onError = SystemSettingFragmentInitViewSpecialInlinedRequestPermissionClosure6x2,
                                onNext = SystemSettingFragmentInitViewSpecialInlinedRequestPermissionClosure6x1()
                            )
                    }
                }
            } else {
                // Turning the switch off needs no permission and always saves false.
                val editor = getSp(Kue.getKue()).edit()
                editor.putBoolean("vibrate_open", false)
                editor.apply()
            }
        }
        // 铃声开关
        requireView().findViewById<Switch>(R.id.ring_switch).isChecked =
            getSp(Kue.getKue()).getBoolean("ring_open", true)
        requireView().findViewById<Switch>(R.id.ring_switch)
            .setOnCheckedChangeListener(SystemSettingFragmentInitViewClosure7)
        requireView().findViewById<ConstraintLayout>(R.id.user_info).setOnClickListener {
            if (Constants.IS_TOURIST) {
                // 跳转登陆页面
                router.push("/module_mine/index/login")
            } else {
                // 跳转到个人中心
                router.push("/module_mine/index/mycenter")
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.about_us).setOnClickListener {
            router.push("/module_mine/index/about")
        }
        requireView().findViewById<ConstraintLayout>(R.id.frequently).setOnClickListener {
            // 事件上报
            StatsReporter.reportWithTwoParams("sz", "kf")
            // The chosen page address goes to the task page route under the key "url".
            val map = hashMapOf<String, String>()
            if (Constants.DYNAMIC_REVIEW_STATE) {
                map["url"] = "https://h5.example/customer"
            } else {
                map["url"] = "https://h5.example/Online_Feedback"
            }
            router.push("/module_task/page", map)
        }
        requireView().findViewById<ConstraintLayout>(R.id.app_version)
            .setOnClickListener {
                // Each tap counts. On the 21st tap the identifiers are shown in a long toast,
                // copied to the clipboard, and the counter starts over.
                toastCount++
                if (toastCount >= 21) {
                    val info = "qid:${Constants.QID}\nudi:${Constants.UDI}\nuid:${Constants.UID}\na:7.0.1.701\ns:3.5.0\ndy:1.1.8\nr:3.1.0\nb:1.7.3\nl:1.0.7\ndu:1.0.0"
                    toast(info, 1)
                    // 剪切板
                    val cm = BaseActivity.context
                        ?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText(Constants.PACKAGE_NAME, info))
                    toastCount = 0
                }
            }
        requireView().findViewById<ConstraintLayout>(R.id.contact_us).setOnClickListener {
            // Acts only after at least five version-row taps. Exactly 5 taps enables logging; for
            // example, 6 to 20 taps passes false and disables it. Either way the counter is then
            // reset.
            if (toastCount >= 5)  {
                LogUtils.setLogEnable(it.context,toastCount == 5)
                LogUtils.logAuto(it.context)
                toastCount = 0
            }
        }
        // Called last, so the login label and cache row are set up after viewModel exists; the
        // logout click depends on it.
        initLoginText()
        initCacheText()
    }

    private fun showDeleteDialog() {
        try {
            // Dismissing an already-added dialog first avoids showing the same fragment instance
            // twice. Any exception from showing is ignored.
            if (deleteDialog.isAdded) {
                deleteDialog.dismissAllowingStateLoss()
            }
            deleteDialog.show(BaseActivity.activity.supportFragmentManager, "showDelete")
        } catch (e: Throwable) {
            // 弹窗显示失败时忽略
        }
    }
}
