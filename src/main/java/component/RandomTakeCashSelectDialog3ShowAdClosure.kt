/*
 * Observes an ad result for a RandomTakeCashSelectDialog3 and loads the ad into the dialog's
 * cl_root_view container. If the result is null, unsuccessful, or there is no container, it sets
 * the dialog's mIsAdClick flag and dismisses the dialog allowing state loss.
 */
package component

import ad.AdPoolFactory
import ad.AdView
import ad.repository.AdInfo
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.zm.libSettings.R

class RandomTakeCashSelectDialog3ShowAdClosure(val dialog: RandomTakeCashSelectDialog3) : Observer<AdInfo> {
    override fun onChanged(info: AdInfo?) {
        info ?: kotlin.run {
            dialog.mIsAdClick = true
            dialog.dismissAllowingStateLoss()
            return
        }
        if (dialog.view?.findViewById<LinearLayout>(R.id.cl_root_view) != null && info.success) {
            val adView: AdView? = AdPoolFactory.loadAd(info, dialog.view?.findViewById<LinearLayout>(R.id.cl_root_view)!!)
            // The close, no-ad and timeout events each get a handler built from this observer.
            adView?.onAdClose(RandomTakeCashSelectDialog3ShowAdClosure1x1(this))
            adView?.onNoAD(RandomTakeCashSelectDialog3ShowAdClosure1x2(this))
            adView?.onTimeOut(RandomTakeCashSelectDialog3ShowAdClosure1x3(this))
        } else {
            dialog.mIsAdClick = true
            dialog.dismissAllowingStateLoss()
        }
    }
}
