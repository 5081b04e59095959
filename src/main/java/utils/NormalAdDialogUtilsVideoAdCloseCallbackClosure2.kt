/*
 * Observes an ad result and runs the supplied function only after a successfully loaded ad closes.
 */
package utils

import ad.AdPoolFactory
import ad.repository.AdInfo

import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.zm.common.util.LogUtils

class NormalAdDialogUtilsVideoAdCloseCallbackClosure2<T>(
    private val group: ViewGroup,
    private val function: () -> T
) :
    Observer<AdInfo> {
    override fun onChanged(it: AdInfo?) {
        // 加载成功
        if (it != null && it.success) {
            // A null or failed result, or a null view from loadAd, leads to no call of function.
            val adView = AdPoolFactory.loadAd(it, group)
            adView?.onAdClose {
                LogUtils.tag("H5Tag").i("onAdClose")
                function()
            }
        }
    }
}
