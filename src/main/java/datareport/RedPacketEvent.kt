/*
 * Holds red packet report event names; each constant's value equals its own name.
 */
package datareport

object RedPacketEvent {
    const val hb_c = "hb_c"//红包点击
    const val hbtx_succ = "hbtx_succ"
    const val hblj_c = "hblj_c"//导流达标提现入口点击
    const val hb_s = "hb_s"//幸运红包展示
    const val hbjx_c = "hbjx_c"//幸运红包继续提现点击
}
