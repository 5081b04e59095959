/*
 * Re-arms the dialog's mIsAdClick flag, then dismisses the dialog, as a callback.
 */
package component

class RandomTakeCashSelectDialog3ShowAdClosure1x2(val observer: RandomTakeCashSelectDialog3ShowAdClosure) : () -> Unit {
    override fun invoke() {
        observer.dialog.mIsAdClick = true
        observer.dialog.dismissAllowingStateLoss()
    }


}
