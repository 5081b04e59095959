/*
 * Singleton key-value store for launcher flags, timestamps and the blacklist, all kept through one
 * CacheHelper opened lazily on a fixed table. Each getter and setter maps to a private key
 * constant. The first call of any of them opens the table, so ZLauncherApplication.getAppContext()
 * must already be usable by then. Boolean, Int and install-list reads pass explicit defaults,
 * while several Long reads rely on CacheHelper's own.
 */
package com.zm.sdk.launcher.utils

import com.cp.sdk.common.utils.CacheHelper
import com.zm.sdk.launcher.componen.ZLauncherApplication
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 本地缓存操作工具类
 */
object LauncherSP {
    val instance: LauncherSP get() = this

    private const val tableName = "TABLE_NAME_DYNC"

    @get:JvmName("cacheHelperLazy")
    private val cacheHelper by lazy {
        // Opened with the table name and version 1 before first use; every accessor goes through
        // getCacheHelper, so the open happens once.
        val cacheHelper = CacheHelper(ZLauncherApplication.getAppContext())
        cacheHelper.open(
            getTableName(),
            1
        )
        cacheHelper
    }

    // 上次记录的日期
    private const val lastRemainTimeKey = "LAST_REMAIN_TIME"

    // 判断用户协议弹框是否显示
    private const val isShowedUserDialogKey = "IS_SHOWED_USER_DIALOG"

    // 判断用户协议弹框用户同意了
    private const val isAgreementUserDialogKey = "IS_AGREEMNT_USER_DIALOG"

    // 上次请求黑名单的时间
    private const val reportBlackListRequestTimeKey = "REPORT_BLACK_LIST_LAST_REQ_TIME"

    // 黑名单列表
    private const val reportBlackListKey = "REPORT_BLACK_LIST"

    // 首次启动时间
    private const val firstRunTimeKey = "FIRST_RUN_TIME"

    //首次启动时间副本
    private const val firstRunTimeCopyKey = "FIRST_RUN_TIME"

    //上次申请权限的时间
    private const val checkPermissionTimeKey="CHECKPERMISSION_TIME"

    // 是否已经展示过壁纸信息
    private const val isWallpaperShowedKey = "WALLPAPER_SHOWED"

    // 上次检测 error batter 时间
    private const val checkBatteryTimeKey = "CHECKBATTERY_TIME"

    //  上次上报安装列表的时间
    private const val lastReportInstallListTimeKey = "LAST_REPORT_INSTALL_LIST_TIME"

    // 检测方案
    private const val detectionTypeKey = "DETECTION_TYPE"

    // 是否已经显示过用户协议弹框
    fun isShowedUserDialog(): Boolean {
        return getCacheHelper().getBoolean(isShowedUserDialogKey, false)
    }

    // 用户同意了用户协议弹框
    fun isAgreementUserDialog(): Boolean {
        return getCacheHelper().getBoolean(isAgreementUserDialogKey, false)
    }

    // 黑名单请求时间
    fun recordBlackListRequestTime() {
        // Stamps wall-clock time, unlike the elapsed time stored for permissions.
        getCacheHelper().putLong(reportBlackListRequestTimeKey, System.currentTimeMillis())
    }

    fun getFirstRunTime(): Long {
        return getCacheHelper().getLong(firstRunTimeKey)
    }

    fun getLastReportInstallListTime(): Long {
        return getCacheHelper().getLong(lastReportInstallListTimeKey, 0L)
    }

    fun getReportBlackListRequestTime(): Long {
        return getCacheHelper().getLong(reportBlackListRequestTimeKey)
    }

    fun isWallpaperShowed(): Boolean {
        return getCacheHelper().getBoolean(isWallpaperShowedKey, false)
    }

    fun getCacheHelper(): CacheHelper {
        return cacheHelper
    }

    // 保存权限的最后一次申请时间
     fun setCheckPermissionTime(lastTime: Long) {
         getCacheHelper().putLong(checkPermissionTimeKey, lastTime)
     }

    // 获取黑名单列表
    fun getReportBlackList(): String {
        // A null from the cache becomes an empty string, so callers never see null.
        return getCacheHelper().getString(reportBlackListKey) ?: ""
    }

    fun getTableName(): String {
        return tableName
    }

    // 用户协议弹框设置为用户已同意
    fun setAgreementUserDialogShowed() {
        getCacheHelper().putBoolean(isAgreementUserDialogKey, true)
    }

    // 设置检测方案
    fun setDetectionType(type: Int) {
        getCacheHelper().putInt(detectionTypeKey, type)
    }

    //设置error batter 上次检测时间
    fun setCheckBatteryTime(lastTime: Long) {
        getCacheHelper().putLong(checkBatteryTimeKey, lastTime)
    }

    // 设置黑名单列表
    fun setReportBlackList(firstInstall: String) {
        getCacheHelper().putString(reportBlackListKey, firstInstall)
    }

    // 设置壁纸为已经显示
    fun setWallpaperShowed(isShow: Boolean) {
        getCacheHelper().putBoolean(isWallpaperShowedKey, isShow)
    }

    fun getDetectionType(): Int {
        // 0 is returned when no detection type has been set.
        return getCacheHelper().getInt(detectionTypeKey, 0)
    }

    /**
     * 按日期判断是否为新的一天标识  默认:当天为新的一天
     * @return true 是新的一天; false 不是新的一天
     */
    fun isNewDay(): Boolean {
        val lastTime = getCacheHelper().getString(lastRemainTimeKey, "")
        // Compares date strings in the device's default time zone, so this is true until
        // saveTodayDate has run on the current local day, then false until midnight.
        return lastTime != SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    /**
     * 保存今天的日期
     */
    fun saveTodayDate() {
        // Writes the same yyyy-MM-dd form that isNewDay compares against; both must keep one
        // pattern.
        getCacheHelper().putString(lastRemainTimeKey, SimpleDateFormat("yyyy-MM-dd").format(Date()))
    }

    //获取 batter error 检测
    fun getCheckBatteryTime(): Long {
        return getCacheHelper().getLong(checkBatteryTimeKey)
    }

    // 设置首次启动时间
    fun setFirstRunTime(firstRunTime: Long) {
        getCacheHelper().putLong(firstRunTimeCopyKey, firstRunTime)
        if (getFirstRunTime() != 0L) {
            initFirstRunTimeIfAbsent(firstRunTime)
        }
    }

     //上次申请权限的时间
     fun getCheckPermissionTime(): Long {
         // ZmPermissions stores SystemClock.elapsedRealtime() here, a time since boot rather than
         // wall time; after a reboot it can exceed the new clock, and the caller's difference goes
         // negative.
         return getCacheHelper().getLong(checkPermissionTimeKey)
     }

    // 如果没有首次启动时间, 则写入
    fun initFirstRunTimeIfAbsent(firstRunTime: Long) {
        // 0 counts as absent, so a first-run time already stored is never overwritten.
        if (getCacheHelper().getLong(firstRunTimeKey) == 0L) {
            getCacheHelper().putLong(firstRunTimeKey, firstRunTime)
        }
    }

    // 获取首次启动时间副本
    fun getFirstRunTimeCopy(): Long {
        // firstRunTimeCopyKey holds the same string as firstRunTimeKey, so this reads the same
        // entry as getFirstRunTime, and setFirstRunTime writes that entry.
        return getCacheHelper().getLong(firstRunTimeCopyKey)
    }

    // 设置最后一次上报安装列表的时间
    fun setLastReportInstallListTime(lastReportInstallListTime: Long) {
        getCacheHelper().putLong(lastReportInstallListTimeKey, lastReportInstallListTime)
    }
}
