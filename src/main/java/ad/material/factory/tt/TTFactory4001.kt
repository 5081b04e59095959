/*
 * Reads material from a Pangle ad object for each ad kind: default, splash, reward, interstitial
 * and express template. Each method passes the object, its runtime class and defaultCheck to
 * MaterialUtils.getByteDance, logs the result, and hands its string form to a parse method
 * inherited from TTFactory. Reward ads go to parseVideo, and interstitial ads share parseDefault
 * with default ads. A null object, a null result or any thrown exception leaves the material
 * empty, and the parse method still runs.
 */
package ad.material.factory.tt

import ad.material.utils.MaterialUtils
import android.util.Log

/**
 * 4001穿山甲
 */
internal open class TTFactory4001 : TTFactory(){

    /**
     * Appends "-4001" to the parent tag so this factory's log lines can be told apart.
     */
    override val TAG: String
        get() = super.TAG + "-4001"

    /**
     * 默认广告
     */
    override fun analyseDefault(any: Any?): String {
        var material = ""
        // runCatching swallows any reflection or parsing failure, so extraction never throws out
        // of this method.
        kotlin.runCatching {
            any?.run {
                // this::class.java is the object's runtime class, so the lookup follows whatever
                // concrete subclass the SDK delivered.
                val data = MaterialUtils.getByteDance(this::class.java, this, defaultCheck)
                Log.d(TAG, "TYPE default  = $data")
                data?.run { material = this.toString() }
            }
        }
        // Runs even when extraction failed, with material still holding its initial value.
        return parseDefault(material)
    }

    /**
     * 开屏广告
     */
    override fun analyseSplash(any: Any?): String {
        var material = ""
        kotlin.runCatching {
            any?.run {
                val data = MaterialUtils.getByteDance(this::class.java, this, defaultCheck)
                Log.d(TAG, "TYPE splash  = $data")
                data?.run { material = this.toString() }
            }
        }
        return parseSplash(material)
    }


    /**
     * 激励（视频）广告
     */
    override fun analyseReward(any: Any?): String {
        var material = ""
        kotlin.runCatching {
            any?.run {
                val data = MaterialUtils.getByteDance(this::class.java, this, defaultCheck)
                Log.d(TAG, "TYPE reward  = $data")
                data?.run { material = this.toString() }
            }
        }
        // Reward ads are parsed as video material.
        return parseVideo(material)
    }


    /**
     * 插屏广告
     */
    override fun analyseInter(any: Any?): String {
        var material = ""
        kotlin.runCatching {
            any?.run {
                val data = MaterialUtils.getByteDance(this::class.java, this, defaultCheck)
                Log.d(TAG, "TYPE inter  = $data")
                data?.run { material = this.toString() }
            }
        }
        // Interstitial material is treated like default material.
        return parseDefault(material)
    }

    /**
     * 模板（信息|视频）广告
     */
    override fun analyseNativeExpress(any: Any?): String {
        var material = ""
        kotlin.runCatching {
            any?.run {
                val data = MaterialUtils.getByteDance(this::class.java, this, defaultCheck)
                Log.d(TAG, "TYPE express  = $data")
                data?.run { material = this.toString() }
            }
        }
        return parseNativeExpressAd(material)
    }

}
