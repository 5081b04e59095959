/*
 * Ignores its integer argument, runs the given callback, and then dismisses the shared normal ad
 * dialog.
 */
package utils

class NormalAdDialogUtilsShowNormalAdDialogClosure3(
    private val callback: () -> Unit
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        callback()
        NormalAdDialogUtils.apply {
            // The dismissal happens only while the dialog is added.
            if (normalAdDialog.isAdded) {
                normalAdDialog.dismissAllowingStateLoss()
            }
        }
    }
}
