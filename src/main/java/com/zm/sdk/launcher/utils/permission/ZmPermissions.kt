/*
 * Runs a throttled permission request for an activity or fragment. checkPermissions picks the
 * entity list and skips the request if the last one stored in LauncherSP falls inside
 * ZmPermissionsFragment's timeout. Otherwise it records the time and hands the list to a headless
 * ZmPermissionsFragment found or added under a fixed tag. The callback runs at once when the
 * request is skipped; otherwise the fragment invokes it when done.
 */
package com.zm.sdk.launcher.utils.permission

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bravavik.android.common.PermissionRequester
import com.bravavik.android.log.Logger
import com.zm.sdk.launcher.PermissionEntity
import com.zm.sdk.launcher.utils.LauncherSP

/**
 * 申请权限库,
 * @see 构造函数传入activity的话,使用supportFragmentManager添加fragment
 * @see 构造函数传入fragment的话,使用childFragmentManager 添加fragment
 */
class ZmPermissions {

    /**
     * Also the fragment tag, so one ZmPermissionsFragment is reused per FragmentManager.
     */
    private val tag = ZmPermissions::class.java.simpleName

    private var fragmentManager:FragmentManager? = null

    private var permissionEntities:List<PermissionEntity>? =null

    constructor(activity: FragmentActivity) {
        fragmentManager = activity.supportFragmentManager
    }

    constructor(fragment: Fragment) {
        fragmentManager = fragment.childFragmentManager
    }

    /**
     * Caches the fragment only inside the returned provider; checkPermissions builds a new
     * provider on each call, so the lookup by tag does the real reuse.
     */
    fun fragmentProvider(fragmentManager: FragmentManager):LazyProvider<ZmPermissionsFragment>{
        return object : LazyProvider<ZmPermissionsFragment> {
            private var fragment:ZmPermissionsFragment?=null
            @Synchronized
            override fun get(): ZmPermissionsFragment {
                if (fragment == null) {
                    fragment=getOrCreateFragment(fragmentManager)
                }
                return fragment!!
            }
        }
    }

    fun setPermissionEntities(permissionEntities: List<PermissionEntity>): ZmPermissions {
        this.permissionEntities=permissionEntities
        return this
    }

    //  interface for provider
    interface LazyProvider<V>{
        fun get():V
    }

    private fun findFragment(fragmentManager: FragmentManager): ZmPermissionsFragment? {
        return fragmentManager.findFragmentByTag(tag) as ZmPermissionsFragment?
    }

    /** get fragment or create it if not  exist in the activity or fragment manager */
    internal fun getOrCreateFragment(fragmentManager: FragmentManager): ZmPermissionsFragment {
        var fragment:ZmPermissionsFragment? = findFragment(fragmentManager);
        if (fragment == null) {
            fragment = ZmPermissionsFragment()
            // commitNow attaches synchronously, so startRequest runs on an added fragment and a
            // later findFragment finds it.
            fragmentManager.beginTransaction().add(fragment,tag).commitNow();
        }
        return fragment;
    }

    /**
     * checkPermissions
     * @param requestType
     *   1: 来自sdk初始化, 使用sdk提供的权限列表
     *   2: 运行时权限申请
     * @param callback  权限申请后的回调
     */
    fun checkPermissions(requestType: Int = 2,
                         callback: () -> Unit = ZmPermissionsCheckPermissionsClosure
    ){
        if (requestType == 1) {//来自sdk
            if (PermissionRequester.permissions==null) {
                callback()
                return
            }
            this.permissionEntities = PermissionRequester.permissions
        }
        // Example: stored 1,000,000 ms and now 3,000,000 ms give 2,000,000, under the 7,200,000 ms
        // timeout, so the request is skipped; a negative difference after a reboot lets it
        // proceed.
        val lastCheckTime = SystemClock.elapsedRealtime() - LauncherSP.getCheckPermissionTime()
        if (lastCheckTime >= 0 && lastCheckTime < ZmPermissionsFragment.getTimeout()) {
            Logger.e("权限申请 距离上次设置权限时间不超过2小时，不调用权限")
            callback()
            return
        }else{
            Logger.e("去调用权限")
        }
        // If either is null, nothing is requested and the callback is not called. Otherwise the
        // time is stored before the request, so the window counts from this attempt whatever the
        // user answers.
        if (fragmentManager!=null && permissionEntities!=null) {
            //记录本次申请权限的时间, 在时间间隔内不再申请
            LauncherSP.setCheckPermissionTime( SystemClock.elapsedRealtime() )
            val fragment = fragmentProvider(fragmentManager!!).get()
            fragment.startRequest(requestType, permissionEntities!!, callback)
        }
    }


}
