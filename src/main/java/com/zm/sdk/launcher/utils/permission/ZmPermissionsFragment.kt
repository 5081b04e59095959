/*
 * Headless fragment that asks for permissions one at a time. startRequest keeps only entities not
 * yet granted, shows AgreementDialog and calls requestNext. requestNext puts the current entity's
 * title and text in the dialog, reports it and requests it using currentIndex as the request code.
 * onRequestPermissionsResult calls the entity's onGranted or onDenied, reports the outcome,
 * advances the index and calls requestNext again. This repeats until finishRequest closes the
 * dialog, runs the callback and removes the fragment.
 */
package com.zm.sdk.launcher.utils.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.agreement.AgreementDialog
import com.bravavik.android.log.Logger
import com.bravavik.android.report.OneEventReporter
import com.zm.sdk.launcher.PermissionEntity
import com.zm.sdk.launcher.componen.ZLauncherApplication

class ZmPermissionsFragment : Fragment() {

    /**
     * Position in permissionList and also the request code of the pending request.
     */
    private var currentIndex = 0

    private var requestType = 1

    private var allPermissionCallBack: () -> Unit = ZmPermissionsFragmentAllPermissionCallBackClosure

    private var permissionList= ArrayList<PermissionEntity>()

    /**
     * 计算申请的权限类型
     * 1.设备信息权限
     * 2.存储权限
     * 3.定位权限
     * @see 后面判断权限同意qx_a 或者拒绝qx_r的时候 同时使用reportOneEvent 区分权限的类型
     */
    val permissionType:Int
    get() {
        // Reads permissionList[currentIndex], so it is valid only while an entry is pending; the
        // result handler reads it before advancing the index.
        val permissionEntity=permissionList[currentIndex]!!
        return when(permissionEntity.permission){
            // Example: READ_PHONE_STATE gives 1, ACCESS_FINE_LOCATION gives 3 and any other
            // permission gives 2, sent as the first value of each qx event.
            Manifest.permission.READ_PHONE_STATE->1
            Manifest.permission.ACCESS_FINE_LOCATION->3
            else->2
        }
    }

    // 请求所有的权限
    fun startRequest(requestType: Int,permissions:List<PermissionEntity>
                     ,allPermissionCallBack: () -> Unit){
        // condition init
        this.requestType=requestType
        this.allPermissionCallBack=allPermissionCallBack
        // Only permissions not yet granted are kept. currentIndex starts again from the first entity.
        this.currentIndex = 0
        this.permissionList.clear()
        permissions.forEach{permission->
            if (ContextCompat.checkSelfPermission(
                    ZLauncherApplication.getAppContext(),
                    permission.permission
                ) != PackageManager.PERMISSION_GRANTED){
                Logger.e("未申请权限:$permission")
                permissionList.add(permission)
            }else{
                Logger.e("同意了权限:$permission")
            }
        }
        if (permissionList.isEmpty()) {
            Logger.e("同意了全部权限")
            finishRequest()
        }else{
            // With no context the dialog is skipped, but the requests still run.
            context?.let { ctx ->
                AgreementDialog.show(ctx)
            }
            requestNext()
        }
    }

    // destroy operation
    fun finishRequest(){
        AgreementDialog.getDialog()?.dismiss()
        // The callback runs before this fragment is removed.
        allPermissionCallBack()
        if (isAdded) {
            // Removes the fragment only while it is attached; state loss is allowed so this can
            // run after the activity has saved its state.
            parentFragmentManager.beginTransaction().remove(this@ZmPermissionsFragment).commitAllowingStateLoss()
        }
    }
    // 依次请求权限
    fun requestNext(){
        if (currentIndex < permissionList.size) {
            AgreementDialog.getTitleView()?.also {
                it.text=permissionList[currentIndex]!!.title
            }
            AgreementDialog.getMsgView()?.also {
                it.text=permissionList[currentIndex]!!.description
            }
            OneEventReporter.reportOneEvent("otsc", "qx_c", listOf(permissionType.toString(), requestType.toString()))
            // Example: the second pending entity is requested with code 1, and only its result
            // advances the sequence.
            requestPermissions( arrayOf( permissionList[currentIndex]!!.permission ) , currentIndex)
        }else{
            finishRequest()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with another code are ignored, leaving the index unchanged.
        if (requestCode == currentIndex) {
            // 请求被中断时结果为空, 按拒绝处理
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.e("同意 权限类型=$permissionType （1.设备信息权限;2.存储权限;3.定位权限）,来自初始化sdk${requestType == 1}")
                OneEventReporter.reportOneEvent("otsc", "qx_a", listOf(permissionType.toString(), requestType.toString()))
                permissionList[currentIndex]!!.onGranted()
                if (permissions[0] == Manifest.permission.READ_PHONE_STATE) {
                    // A newly granted phone-state permission resets EnvironmentChecker's session.
                    EnvironmentChecker.resetSession()
                }
            }else{
                Logger.e("拒绝 权限类型=$permissionType （1.设备信息权限;2.存储权限;3.定位权限）,来自初始化sdk${requestType == 1}")
                OneEventReporter.reportOneEvent("otsc", "qx_r", listOf(permissionType.toString(), requestType.toString()))
                permissionList[currentIndex]!!.onDenied()
            }
            currentIndex++
            requestNext()
        }
    }

    companion object{
        // 上次检查权限的时间间隔, 测试模式下为5分钟
        private var timeoutMillis: Long = 2 * 60 * 60 * 1000

        /**
         * The timeout starts at 7,200,000 ms; test mode, checked once when the companion
         * initializes, lowers it to 300,000 ms. ZmPermissions compares elapsed time against it.
         */
        init {
            if (EnvironmentChecker.isTestMode()) {
                timeoutMillis = 5 * 60 * 1000
            }
        }

        /**
         * 获取权限申请的时间间隔(毫秒)
         * @return
         */
        fun getTimeout(): Long {
            return timeoutMillis
        }
    }

}
