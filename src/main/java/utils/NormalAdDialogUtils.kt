/*
 * Requests ads by slot name from AdViewFactory and, when a successful AdInfo arrives, renders it
 * through AdPoolFactory.loadAd into a caller-supplied ViewGroup. Most methods first check
 * AdConfigManager: no blacklist config, and valid scripts for the slot. They then observe the
 * request under a Fragment or activity lifecycle, and run the caller's callback when the ad closes
 * or the load fails. The rate-driven variants read the slot's "rate" extend string and let
 * RateUtil.calculation pick whether, or which, ad to request. Two dialog instances are held for
 * the whole process, and every show call reconfigures and reuses them.
 */
package utils

import ad.AdPoolFactory
import ad.AdViewFactory
import ad.repository.AdConfigManager
import ad.repository.AdInfo

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.zm.common.router.KueRouter
import com.zm.common.util.LogUtils
import com.zm.common.util.ToastUtils

import component.NormalAdDialog
import component.NotifyDialog

object NormalAdDialogUtils {

    /**
     * Shared log tag for every method here except requestRateAd, which logs under its own tag.
     */
    const val TAG = "H5Tag"

    /**
     * Created once when the object initializes and reused by every showNormalAdDialog call, so
     * each call overwrites the settings the previous caller made.
     */
    internal var normalAdDialog: NormalAdDialog = NormalAdDialog.newInstance()
    /**
     * Single shared NotifyDialog, reused by showNotifyAdDialog in the same way as normalAdDialog.
     */
    internal var notifyDialog: NotifyDialog = NotifyDialog.newInstance()

    /**
     * 视频插屏广告
     */
    fun videoAd(
        fragment: Fragment?,
        view: ViewGroup,
        videoAdName: String,
        rawCallback: () -> Unit = {
            LogUtils.debug(TAG, "激励的视频加载失败,")
        }
    ) {
        // When either check fails the method returns without a toast, a request or a call to
        // rawCallback.
        if (!AdConfigManager.hasBlackConfig() && AdConfigManager.hasValidScripts(videoAdName)) {
            ToastUtils.toast("正在加载视频")
            // If requestAd returns null, nothing is observed and rawCallback never runs. fragment
            // must be non-null whenever this line is reached.
            AdViewFactory.requestAd(videoAdName)?.observe(fragment!!, Observer<AdInfo> {
                if (it != null && it.success) {
                    // A null handle means no ad was rendered, so the callback runs at once instead
                    // of waiting for a close.
                    val logAd = AdPoolFactory.loadAd(it, view)

                    if (logAd != null) {
                        // rawCallback runs once the video closes, as on the failure paths.
                        logAd.onAdClose {
                            rawCallback.invoke()
                        }
                    } else {
                        rawCallback.invoke()
                    }
                } else {
                    rawCallback.invoke()
                }
            })
        }
    }

    /**
     * 插屏广告
     */
    fun chapingAd(
        fragment: Fragment?,
        view: ViewGroup,
        videoAdName: String,
        rawCallback: () -> Unit = {
        }
    ) {
        // Same gate as videoAd, but chapingAd adds the click debounce below; a gated-out request
        // is dropped without calling rawCallback.
        if (!AdConfigManager.hasBlackConfig() && AdConfigManager.hasValidScripts(videoAdName)) {
            // ignore requests made within 500 ms of the last click
            val activityLockDownTime = Math.abs(System.currentTimeMillis() - KueRouter.mLastClickTime)
            // Math.abs makes a clock step in either direction count the same, so a request within
            // 500 ms on either side of the last click is dropped. The caller is not told
            // when this happens.
            if (activityLockDownTime < 500) {
                return
            }
            // The mark is shared with KueRouter and moves only when a request gets through.
            // Example: after a click at 10,000 ms, a request at 10,600 passes (600 ≥ 500) and sets
            // the mark to 10,600, so a further request at 10,900 is dropped.
            KueRouter.mLastClickTime = System.currentTimeMillis()
            AdViewFactory.requestAd(videoAdName)?.observe(fragment!!, Observer<AdInfo> {
                if (it != null && it.success) {
                    LogUtils.debug(TAG, "插屏广告加载成功" + it.event)
                    val logAd = AdPoolFactory.loadAd(it, view)
                    if (logAd != null) {
                        logAd.onAdClose {
                            LogUtils.debug(TAG, "插屏广告关闭" + it.event)
                            rawCallback.invoke()
                        }
                    } else {
                        LogUtils.debug(TAG, "插屏广告logAd=null")
                        rawCallback.invoke()
                    }
                } else {
                    LogUtils.debug(TAG, "插屏广告加在失败")
                    rawCallback.invoke()
                }
            })
        }
    }


    /**
     * 插屏广告，加载失败或进入黑名单配置时也会回调
     */
    fun chapingAdErrorAlsoHandler(
        fragment: Fragment?,
        view: ViewGroup,
        videoAdName: String,
        rawCallback: () -> Unit = {
        }
    ) {
        // Unlike chapingAd, there is no click debounce here. The else branch below calls
        // rawCallback when the gate fails, so the caller continues even when no ad is allowed.
        if (!AdConfigManager.hasBlackConfig() && AdConfigManager.hasValidScripts(videoAdName)) {
            LogUtils.debug(TAG, "弹出插屏广告" + videoAdName)
            AdViewFactory.requestAd(videoAdName)?.observe(fragment!!, Observer<AdInfo> {
                if (it != null && it.success) {
                    val logAd = AdPoolFactory.loadAd(it, view)
                    if (logAd != null) {
                        logAd.onAdClose {
                            LogUtils.debug(TAG, "插屏广告关闭")
                            rawCallback.invoke()
                        }
                    } else {
                        rawCallback.invoke()
                    }
                } else {
                    LogUtils.debug(TAG, "插屏广告加在失败")
                    rawCallback.invoke()
                }
            })
        }
        else{
            LogUtils.debug(TAG, "进入广告黑名单配置")
            rawCallback.invoke()
        }
    }


    /**
     * 插屏广告，加载失败或进入黑名单配置时也会回调
     */
    fun chapingAdErrorAlsoHandler(
        fragment: FragmentActivity?,
        view: ViewGroup,
        videoAdName: String,
        rawCallback: () -> Unit = {
        }
    ) {
        // Overload taking a FragmentActivity as the lifecycle owner; the logic matches the
        // Fragment version line for line.
        if (!AdConfigManager.hasBlackConfig() && AdConfigManager.hasValidScripts(videoAdName)) {
            LogUtils.debug(TAG, "弹出插屏广告" + videoAdName)
            AdViewFactory.requestAd(videoAdName)?.observe(fragment!!, Observer<AdInfo> {
                if (it != null && it.success) {
                    val logAd = AdPoolFactory.loadAd(it, view)
                    if (logAd != null) {
                        logAd.onAdClose {
                            LogUtils.debug(TAG, "插屏广告关闭")
                            rawCallback.invoke()
                        }
                    } else {
                        rawCallback.invoke()
                    }
                } else {
                    LogUtils.debug(TAG, "插屏广告加在失败")
                    rawCallback.invoke()
                }
            })
        }
        else{
            LogUtils.debug(TAG, "进入广告黑名单配置")
            rawCallback.invoke()
        }
    }




    /**
     * 插屏广告buffer
     */
    fun videoHomeTabChaPinAd(
        fragment: Fragment,
        view: ViewGroup,
        videoAdName: String
    ) {
        // A missing or empty "rate" string becomes -1, and the result is handed to
        // RateUtil.calculation unchanged.
        val chapinAdString = AdConfigManager.getExtendString(videoAdName, "rate")
        val rate = if (chapinAdString != null && chapinAdString.isNotEmpty()) {
            Integer.parseInt(chapinAdString)
        } else {
            -1
        }
        val calculation = RateUtil.calculation(rate )
        LogUtils.debug(TAG,"requestChaPinAd=$videoAdName,rate=$rate,,calculation=$calculation")
        // Only the calculation result gates this request; the blacklist and script checks used
        // elsewhere are not consulted.
        if (calculation ) {
            AdViewFactory.requestAd(videoAdName)
                ?.observe(fragment, Observer<AdInfo> {
                    if (it != null && it.success) {
                        // The returned handle is discarded, so there is no close callback for this
                        // buffer interstitial.
                        AdPoolFactory.loadAd(it, view)
                    }
                })
        }
    }

    /**
     * 视频插屏广告
     */
    fun videoAdCloseCallback(
        fragment: Fragment?,
        view: ViewGroup,
        videoAdName: String,
        rawCallback: () -> Unit = {
        }
    ) {
        // Same gate and success/failure handling as videoAd, with a different toast text.
        if (!AdConfigManager.hasBlackConfig() && AdConfigManager.hasValidScripts(videoAdName)) {

            ToastUtils.toast("观看完整视频获得大量红包")
            AdViewFactory.requestAd(videoAdName)?.observe(fragment!!, Observer<AdInfo> {
                if (it != null && it.success) {
                    val logAd = AdPoolFactory.loadAd(it, view)

                    if (logAd != null) {
                        logAd.onAdClose {
                            rawCallback.invoke()
                        }
                    } else {
                        rawCallback.invoke()
                    }
                } else {
                    LogUtils.debug(TAG, "激励关闭广告加在失败")
                    rawCallback.invoke()
                }
            })
        }else{
            // On the gated-out path the method logs both check values but never calls rawCallback.
            LogUtils.tag(TAG).i("AdConfigManager.hasBlackConfig() = "+ AdConfigManager.hasBlackConfig())
            LogUtils.tag(TAG).i("!AdConfigManager.hasValidScripts(videoAdName) = "+ !AdConfigManager.hasValidScripts(videoAdName))
        }
    }


    /**
     * 激励广告 专门用于本地领取 积分的激励加载失败继续回调
     * @param activity FragmentActivity?
     * @param view ViewGroup
     * @param videoAdName String
     * @param videoAdChapingName String
     * @param rawCallback Function0<Unit>
     */
    fun videoAdAndChapinCloseCallback(
        activity: FragmentActivity?,
        view: ViewGroup,
        videoAdName: String,
        videoAdChapingName: String,
        rawCallback: () -> Unit = {
        }
    )
    {
        // The rate comes from the interstitial slot, not the video slot. It picks between an
        // ungated interstitial request and a gated reward-video request.
        val chapinAdString = AdConfigManager.getExtendString(videoAdChapingName, "rate")

        val rate = if (chapinAdString != null && chapinAdString.isNotEmpty()) {
            Integer.parseInt(chapinAdString)
        } else {
            -1
        }
        val calculation = RateUtil.calculation(rate )
        LogUtils.debug(TAG,"requestChaPinAd=$videoAdChapingName,rate=$rate,,calculation=$calculation")
        // When the calculation is true, the interstitial is requested with no blacklist or script
        // check and no toast.
        if (calculation ) {
            LogUtils.debug(TAG,"插屏请求")

            AdViewFactory.requestAd(videoAdChapingName)?.observe(activity!!, Observer<AdInfo> {
                if (it != null && it.success) {
                    val logAd = AdPoolFactory.loadAd(it, view)

                    if (logAd != null) {
                        logAd.onAdClose {
                            rawCallback.invoke()
                        }
                    } else {
                        rawCallback.invoke()
                    }
                } else {
                    LogUtils.debug(TAG, "插屏请求加在失败")
                    rawCallback.invoke()

                }
            })
        }
        else{
            LogUtils.debug(TAG,"激励视频请求")
            // The reward video gets the usual gate, and on failure the else branch calls
            // rawCallback directly, so the callback still runs when no ad is allowed.
            if (!AdConfigManager.hasBlackConfig() && AdConfigManager.hasValidScripts(videoAdName)) {
                ToastUtils.toast("观看完整视频获得大量红包")
                AdViewFactory.requestAd(videoAdName)?.observe(activity!!, Observer<AdInfo> {
                    if (it != null && it.success) {
                        val logAd = AdPoolFactory.loadAd(it, view)
                        if (logAd != null) {
                            logAd.onAdClose {
                                rawCallback.invoke()
                            }
                        } else {
                            rawCallback.invoke()
                        }
                    } else {
                        LogUtils.debug(TAG, "激励关闭广告加在失败")
                        rawCallback.invoke()
                    }
                })
            }else{
                rawCallback.invoke()
            }
        }
    }


    /**
     * 金币弹窗广告
     */
    fun showNormalAdDialog(
        fragment: Fragment?,
        coin: Int,
        type: Int = 0,
        activityId: String = "",
        buttonText: String = "",
        vedioAdName:String = "",
        dialogAdName: String,
        starNum:Int = 0,
        callback: () -> Unit = {
        }
    ) {

        // Because the dialog instance is shared, a copy still attached from an earlier call is
        // dismissed before being reconfigured.
        if (normalAdDialog.isAdded) {
            normalAdDialog.dismissAllowingStateLoss()
            // Flushing the dismissal here finishes the removal before the show call below, so the
            // instance can be added again.
            normalAdDialog.parentFragmentManager.executePendingTransactions()
        }

        normalAdDialog.setCoin(coin)
        normalAdDialog.setType(type)
        normalAdDialog.setActivityId(activityId)
        normalAdDialog.setButtonText(buttonText)
        normalAdDialog.setVideoAdName(vedioAdName)
        normalAdDialog.setDialogAdName(dialogAdName)
        normalAdDialog.setStarNum(starNum)
        // The click callback is reset to a no-op on every call, replacing whatever an earlier
        // caller configured.
        normalAdDialog.setClickCallback {
        }
        normalAdDialog.setCallback {
            callback.invoke()
        }
        // The dialog cannot be dismissed with the back key or an outside touch; it closes only
        // through its own UI.
        normalAdDialog.setCancelable(false)
        // If fragment or its fragmentManager is null, the dialog is configured but never shown,
        // and callback does not run.
        fragment?.fragmentManager?.let { normalAdDialog.show(it, "normalad") }

    }


    /** showNormalAdDialog with null for each argument left at its default. */
    fun showNormalAdDialogDefaults(
        fragment: Fragment?, coin: Int, type: Int, activityId: String?, buttonText: String?,
        vedioAdName: String?, dialogAdName: String, starNum: Int, callback: (() -> Unit)?
    ) = showNormalAdDialog(
        fragment, coin, type, activityId ?: "", buttonText ?: "", vedioAdName ?: "", dialogAdName, starNum, callback ?: {}
    )

    //=================================notify===============================//

    /**
     * 金币弹窗广告
     */
    fun showNotifyAdDialog(
        fragment: Fragment?,
        coin: Int,
        type: Int = 0,
        activityId: String = "",
        buttonText: String = "",
        vedioAdName:String = "",
        dialogAdName: String,
        starNum:Int = 0,
        callback: () -> Unit = {
        }
    ) {

        if (notifyDialog.isAdded) {
            notifyDialog.dismissAllowingStateLoss()
            // Its removal runs now: left pending, it would merge with the show below into no change,
            // and the dismissed dialog would not show again.
            notifyDialog.parentFragmentManager.executePendingTransactions()
        }

        // Arguments map onto dialog properties under different names: activityId becomes message,
        // vedioAdName becomes videoAdSlot, dialogAdName becomes adSlot and starNum becomes
        // requestCount.
        notifyDialog.points = coin
        notifyDialog.type = type
        notifyDialog.message = activityId
        notifyDialog.buttonText = buttonText
        notifyDialog.videoAdSlot = vedioAdName
        notifyDialog.adSlot = dialogAdName
        notifyDialog.requestCount = starNum
        // The same doubleCallback object is assigned on every call.
        notifyDialog.doubleCallback = NormalAdDialogUtilsShowNotifyAdDialogClosure2
        // The caller's callback is wrapped in a new object for each call and replaces the previous
        // caller's callback.
        notifyDialog.rawCallback = NormalAdDialogUtilsShowNotifyAdDialogClosure3(callback)
        notifyDialog.setCancelable(false)
        // As with showNormalAdDialog, a null fragment or fragmentManager leaves the dialog
        // configured but not shown.
        fragment?.fragmentManager?.let { notifyDialog.show(it, "notifyDialog") }

    }

    /** showNotifyAdDialog with null for each argument left at its default. */
    fun showNotifyAdDialogDefaults(
        fragment: Fragment?, coin: Int, type: Int, activityId: String?, buttonText: String?,
        vedioAdName: String?, dialogAdName: String, starNum: Int, callback: (() -> Unit)?
    ) = showNotifyAdDialog(
        fragment, coin, type, activityId ?: "", buttonText ?: "", vedioAdName ?: "", dialogAdName, starNum, callback ?: {}
    )

    /** The interstitial of a tab switch: chapingAd without a close callback. */
    fun showInterstitialAd(fragment: Fragment?, view: ViewGroup, adName: String) = chapingAd(fragment, view, adName)

    /** The rate decides between the slot's interstitial and its reward video; callback when it closes. */
    fun requestRateAdWithCallback(
        activity: FragmentActivity?, view: ViewGroup, videoAdName: String, chapingAdName: String, callback: () -> Unit
    ) = videoAdAndChapinCloseCallback(activity, view, videoAdName, chapingAdName, callback)

    /**
     * 发起广告请求
     */
    fun requestRateAd(
        activity: FragmentActivity?,
        view: ViewGroup,
        videoAdName: String
    ) {

        // The rate is read from the same slot that is requested, and a missing or empty value
        // becomes -1.
        val chapinAdString = AdConfigManager.getExtendString(videoAdName, "rate")

        val rate = if (chapinAdString != null && chapinAdString.isNotEmpty()) {
            Integer.parseInt(chapinAdString)
        } else {
            -1
        }
        // Only the script check applies here; the blacklist config is not consulted.
        val hasValidScripts = AdConfigManager.hasValidScripts(videoAdName)

        // RateUtil.calculation is called once inside this log message and again in the condition
        // below, so the logged value comes from a separate call.
        LogUtils.debug(
            "Tag103",
            "videoAdName=$videoAdName,rate=$rate,scriptsSize=${hasValidScripts},calculation=${RateUtil.calculation(
                rate
            )}"
        )
        if (RateUtil.calculation(rate) && hasValidScripts) {
            // A null activity skips the request silently.
            if (activity != null) {
                AdViewFactory.requestAd(videoAdName)
                    ?.observe(activity, Observer<AdInfo> {

                        if (it != null && it.success) {
                            // Fire-and-forget: the ad is rendered if possible, with no close
                            // callback and no handling of a null handle.
                            AdPoolFactory.loadAd(it, view)
                        }
                    })
            }
        }
    }

}
