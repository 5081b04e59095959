/*
 * Receives XY click coordinates from the scroll view and ignores them.
 */
package com.zm.module_king

import component.XYScrollView

class ScrollClickListener : XYScrollView.OnClickXYListener {
    override fun onClickXY(x: Int, y: Int) {
    }

}
