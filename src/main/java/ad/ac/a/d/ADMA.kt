/*
 * Turns an ad object and an integer type code into a JSON string of its material fields. The
 * hundreds digit of the code picks a factory and the last two digits pick which analyse method
 * runs on it. Two global switches are read on every call: enable turns the whole lookup off, and
 * exclude is a bitmask of the field flags below that the factories use to strip fields from their
 * output. Disabled state, a null ad or type, or an unmapped code all give an empty string.
 */
package ad.ac.a.d

import ad.material.factory.IFactory
import ad.material.factory.baidu.BaiduFactory
import ad.material.factory.gdt.GdtFactory
import ad.material.factory.ks.KsFactory
import ad.material.factory.topon.TopOnFactory
import ad.material.factory.tt.TTFactory
import ad.material.factory.ttm.GMFactory

import com.google.gson.Gson

object ADMA {

    const val TAG = "ADMA"

    //COMMON --- Begin
    internal const val TYPE100 = 100
    internal const val TYPE101 = 101
    internal const val TYPE102 = 102
    internal const val TYPE103 = 103

    /**
     * Codes ending in 99 route to analyseDefault, and codes ending in 00 to 03 route to the
     * format-specific methods.
     */
    internal const val TYPE199 = 199

    internal const val TYPE200 = 200
    internal const val TYPE201 = 201
    internal const val TYPE202 = 202
    internal const val TYPE203 = 203

    internal const val TYPE299 = 299

    internal const val TYPE300 = 300
    internal const val TYPE301 = 301
    internal const val TYPE302 = 302
    internal const val TYPE303 = 303

    internal const val TYPE399 = 399

    internal const val TYPE400 = 400
    internal const val TYPE401 = 401
    internal const val TYPE402 = 402
    internal const val TYPE403 = 403

    internal const val TYPE499 = 499
    internal const val TYPE500 = 500
    internal const val TYPE501 = 501
    internal const val TYPE502 = 502
    internal const val TYPE503 = 503

    internal const val TYPE599 = 599

    internal const val TYPE600 = 600
    internal const val TYPE601 = 601
    internal const val TYPE602 = 602
    internal const val TYPE603 = 603

    internal const val TYPE699 = 699

    /**
     * These are single-bit flags, so they can be OR-ed into exclude. For example, 5 (TITLE or IMG)
     * makes the factory drop the "t" key and every key starting with "i".
     */
    internal const val TITLE = 1        //tit
    internal const val DESC = 2         //desc
    internal const val IMG = 4          //w_picurl : image
    internal const val VIDEO = 8        //vurl ; video
    internal const val APP = 16         //apk_name : app_name
    internal const val DEVELOPER = 32   //publisher : developer

    /**
     * Created on first access and then reused by this object.
     */
    internal val gson by lazy {
        return@lazy Gson()
    }

    /**
     * When false, d returns "" before any factory lookup or reflection is done.
     */
    var enable = true

    /**
     * Integer division keeps only the hundreds digit. For example, 302 / 100 = 3 gives TTFactory,
     * and 750 / 100 = 7 gives null, which d turns into "".
     */
    private fun getFactoryImpl(type: Int): IFactory? {
        return when (type / 100) {
            1 -> GMFactory.instance
            2 -> GdtFactory.getInstance()
            3 -> TTFactory.getInstance()
            4 -> KsFactory.getInstance()
            5 -> TopOnFactory.getInstance()
            6 -> BaiduFactory.getInstance()
            else -> null
        }
    }

    /**
     * Factories read this mask at parse time, so a change affects only the analyses that run
     * afterwards.
     */
    internal var exclude = 0

    /**
     * Returns "" for a null ad, a null type, enable being false, or an unmapped code. Otherwise it
     * returns whatever the chosen factory method returns.
     */
    fun d(ad: Any?, type: Int?): String {
        var result = ""
        if (ad == null || !enable || type == null) {
            return result
        }
        val factory: IFactory = getFactoryImpl(type) ?: return result

        // For example, 302 % 100 = 2 calls analyseNativeExpress, 699 gives 99 and calls
        // analyseDefault, and 104 gives 4, which falls through to "".
        return when (type % 100) {
            0 -> factory.analyseSplash(ad)
            1 -> factory.analyseReward(ad)
            2 -> factory.analyseNativeExpress(ad)
            3 -> factory.analyseInter(ad)
            99 -> factory.analyseDefault(ad)
            else -> result
        }
    }

    /**
     * Replaces the whole mask rather than adding flags. Pass 0 to keep every field.
     */
    fun updateExclude(exclude: Int) {
        this.exclude = exclude
    }

}
