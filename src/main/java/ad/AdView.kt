/*
 * Declares the contract for an ad view. create binds a position id, SSP name and strategy, and
 * loadAD renders the ad into a container. The on* methods register event callbacks, and resume,
 * pause and destroy pass on the host's lifecycle.
 */
package ad

import android.view.ViewGroup

interface AdView {
    var adType:Int
    fun create(posId:String,sspName: String,strategyId:Int):AdView
    @Throws(IllegalAccessException::class,NoSuchFieldException::class)
    fun loadAD(container: ViewGroup,lazyLoad:Boolean = false)
    fun onSplashAdSkip(callback:()->Unit = {})
    fun onNoAD(callback: ()->Unit = {})
    fun onAdVideoSkip(callback:()->Unit = {})
    fun onTimeOut(callback:()->Unit={})
    fun onVideoComplete(callback:()->Unit={})
    fun onAdClick(callback:()->Unit={})
    fun onAdShow(callback:()->Unit={})
    /**
     * Unlike onAdShow, this callback receives a nullable map of string details.
     */
    fun onAdShow2(callback:(Map<String,String>?)->Unit={})
    fun onAdClose(callback:()->Unit={})
    fun onReward(callback: ()->Unit={})

    /**生命周期支持**/
    fun resume()

    fun pause()

    fun destroy()
}
