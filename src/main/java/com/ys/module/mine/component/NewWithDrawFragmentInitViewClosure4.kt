/*
 * Click listener for XYScrollView that receives tap coordinates and does nothing with them.
 */
package com.ys.module.mine.component

import component.XYScrollView

class NewWithDrawFragmentInitViewClosure4 : XYScrollView.OnClickXYListener {
    override fun onClickXY(x: Int, y: Int) {
    }
}
