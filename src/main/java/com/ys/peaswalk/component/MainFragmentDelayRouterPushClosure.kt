/*
 * After a one-second delay, opens the screen named by the pending notification path held in
 * SysNotifyReceiver and, when the path carries reward parameters, shows a reward dialog on the
 * fragment. The coin_int, adtype_int, notify_id_int and notify_show_id_int query values are read
 * first, then cut off the path before routing. Paths ending in /index switch the bottom tab
 * through the main service; other paths are pushed through KueRouter. The dialog callbacks fetch a
 * reward from SysNotifyRepository and show a second dialog when it is positive, and the pending
 * path is cleared at the end.
 */
package com.ys.peaswalk.component

import android.net.Uri
import app.SysNotifyReceiver
import com.zm.common.router.KueRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import repository.SysNotifyRepository
import service.OnBottomNavigationSelected
import utils.NormalAdDialogUtils

class MainFragmentDelayRouterPushClosure(private val fragment: MainFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 延迟1s跳转
        delay(1000)
        // The work is launched in GlobalScope on the main thread, so it is not tied to the
        // passed-in scope and is not cancelled with it.
        GlobalScope.launch(Dispatchers.Main) {
            var path = SysNotifyReceiver.pendingPath
            // An empty pending path means there is nothing to route, and pendingPath is left
            // untouched.
            if (path.isEmpty()) {
                return@launch
            }

            // 解析参数
            val uri = Uri.parse(path)
            // A query value that is not a number is taken as 0 below.
            val itCoin = uri.getQueryParameter("coin_int");
            val itAdType = uri.getQueryParameter("adtype_int");
            val itNotifyId = uri.getQueryParameter("notify_id_int");
            val itNotifyShowId = uri.getQueryParameter("notify_show_id_int");

            // 基础参数
            var coin = 0
            var adType = 0
            var notifyId = 0
            var notifyShowId = 0

            // 再次触发弹框
            if (itCoin != null && itAdType != null) {
                coin = itCoin.toIntOrNull() ?: 0
                adType = itAdType.toIntOrNull() ?: 0
                if (itNotifyId != null) {
                    notifyId = itNotifyId.toIntOrNull() ?: 0
                }

                if (itNotifyShowId != null) {
                    notifyShowId = itNotifyShowId.toIntOrNull() ?: 0
                }

                // This cuts off everything from the character before coin_int: for
                // "/a/b?coin_int=5&adtype_int=2", p is 5 and the path becomes "/a/b".
                var p = path.indexOf("coin_int")
                path = path.substring(0, p - 1)
            }


            try {
                // 页面跳转
                if (path.endsWith("/index")) {
                    val navigation = KueRouter.service("/main/service") as? OnBottomNavigationSelected
                    navigation?.switchFragment(path)
                } else {
                    KueRouter.pushUri(path)
                }

                // 弹框提醒
                if (coin > 0 && adType > 0) {
                    // For example, adType 3 maps to -1 and takes the video branch, 2 maps to 1,
                    // and any other positive value such as 1 maps to 0; 1 and 0 are passed to
                    // showNotifyAdDialogDefaults.
                    val whichDialog = when (adType) {
                        3 -> -1;
                        2 -> 1;
                        else -> 0
                    }
                    if (whichDialog == -1) {
                        // Once the video callback runs, the reward is fetched with notifyId and
                        // notifyShowId, and a positive result c is shown in a normal dialog.
                        NormalAdDialogUtils.videoAd(
                            fragment,
                            fragment.mViewBinding.flMain,
                            "in_notice_video"
                        ) {
                            SysNotifyRepository.fetchNotifyReward(notifyId, notifyShowId, 0) { c ->
                                // 二次触发
                                if (c != null && c > 0) {
                                    NormalAdDialogUtils.showNormalAdDialogDefaults(
                                        fragment,
                                        c,
                                        0, null, null, null,
                                        "in_notice_dialog", 0, null
                                    )
                                }
                            }
                        }
                    } else {
                        // This dialog gets the original coin and whichDialog; its callback fetches
                        // the reward and, when c is positive, opens a second notify dialog for c
                        // with 0.
                        NormalAdDialogUtils.showNotifyAdDialogDefaults(
                            fragment, coin, whichDialog, "", "红包翻倍",
                            "in_notice_video",
                            "in_notice_dialog", 0
                        ) {
                            SysNotifyRepository.fetchNotifyRewardDefaults(notifyId, notifyShowId, 0) { c ->
                                // 二次触发
                                if (c != null && c > 0) {
                                    NormalAdDialogUtils.showNotifyAdDialogDefaults(
                                        fragment, c,
                                        0, null, null, null,
                                        "in_notice_dialog", 0, null
                                    )
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {}

            // This runs after the try even when routing threw, because the exception is caught and
            // ignored, so the same path is not handled again.
            SysNotifyReceiver.pendingPath = ""
        }
    }
}
