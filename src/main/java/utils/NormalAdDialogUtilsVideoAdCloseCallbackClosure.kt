/*
 * A no-argument callback that does nothing, for places where a callback is required.
 */
package utils

object NormalAdDialogUtilsVideoAdCloseCallbackClosure : () -> Unit {
    override fun invoke() {
    }

}
