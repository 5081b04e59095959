/*
 * Observes an ad result and runs the supplied function when the interstitial ad closes. It also
 * runs the function straight away if the result is null or unsuccessful.
 */
package utils

import ad.AdPoolFactory
import ad.repository.AdInfo

import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.zm.common.util.LogUtils

class NormalAdDialogUtilsChapingAdErrorAlsoHandlerClosure4<T>(
    private val group: ViewGroup,
    private val function: () -> T
) :
    Observer<AdInfo> {
    override fun onChanged(it: AdInfo?) {
        if (it != null && it.success) {
            val adView = AdPoolFactory.loadAd(it, group)
            // The elvis fallback runs function straight away when loadAd returns no view.
            adView?.onAdClose {
                LogUtils.debug("H5Tag", "插屏广告关闭")
                function()
            } ?: function()
        } else {
            LogUtils.debug("H5Tag", "插屏广告加在失败")
            function()
        }
    }
}
