/*
 * Observes an interstitial ad result and runs the supplied function after the ad closes. It runs
 * the function at once if no view loads or the result is null or unsuccessful. The prefix marks
 * each log message.
 */
package utils

import ad.AdPoolFactory
import ad.repository.AdInfo

import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.zm.common.util.LogUtils

class NormalAdDialogUtilsVideoAdAndChapinCloseCallbackClosure2<T>(
    private val group: ViewGroup,
    private val function: () -> T,
    private val prefix: String
) :
    Observer<AdInfo> {
    override fun onChanged(it: AdInfo?) {
        // 加载成功
        if (it != null && it.success) {
            val adView = AdPoolFactory.loadAd(it, group)
            // When loadAd returns null, function is called directly.
            if (adView == null) function()
            adView?.onAdClose {
                // Function runs before the close log, so anything it logs appears first.
                function()
                LogUtils.debug("H5Tag", "${prefix}插屏广告关闭")
            }
        } else {
            // With a null result, the safe calls below log null for success, sspName and session.
            function()
            LogUtils.debug(
                "H5Tag",
                "${prefix}插屏广告加载失败success=${it?.success}==sspName=${it?.sspName}==session=${it?.session}"
            )
        }
    }
}
