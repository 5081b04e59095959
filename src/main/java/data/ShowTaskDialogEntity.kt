/*
 * Mutable value record bundling a reward type and a CircleInfo with a page source that defaults to
 * 0.
 */
package data

import component.BaseRedPacketDialog

data class ShowTaskDialogEntity(var type: BaseRedPacketDialog.RewardType, var circleInfo: CircleInfo,var pageTypeSource: Int = 0)
