/*
 * ADMA.d calls exactly one of these methods, chosen by the last two type digits.
 */
package ad.material.factory

interface IFactory {

    fun analyseSplash(ad: Any?): String

    fun analyseReward(ad: Any?): String;

    fun analyseNativeExpress(ad: Any?):String

    fun analyseInter(ad: Any?):String

    fun analyseDefault(ad: Any?):String

}
