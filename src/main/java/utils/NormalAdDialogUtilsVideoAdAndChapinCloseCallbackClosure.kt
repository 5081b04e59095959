/*
 * A no-argument callback that does nothing, for places where a callback is required.
 */
package utils

object NormalAdDialogUtilsVideoAdAndChapinCloseCallbackClosure : () -> Unit {
    override fun invoke() {
    }

}
