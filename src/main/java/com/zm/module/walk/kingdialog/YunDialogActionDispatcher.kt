/*
 * Carries out the action that a king dialog config asks for, chosen by dialog_type. Types 1 to 3
 * grant the dialog's coins: type 1 does it at once, while types 2 and 3 first play an interstitial
 * or video ad and grant the coins from its callback. Type 4 navigates and type 5 hands the url to
 * the download entrance. Reward results are posted through one main-looper handler, so
 * clearPending can drop any UI work still queued.
 */
package com.zm.module.walk.kingdialog

import android.os.Handler
import android.os.Looper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import com.zm.common.util.DialogPool
import com.zm.common.util.DialogPoolManager
import com.zm.common.util.LogUtils
import com.zm.common.util.ToastUtils
import com.zm.module.walk.R
import com.zm.module.walk.data.KingDialogEntity

import component.ExchangeDialog

import configs.getErrorCode
import configs.getErrorMessage
import configs.http

import service.OnBottomNavigationSelected

import utils.NormalAdDialogUtils
import utils.download.DownloadEntrance

class YunDialogActionDispatcher {

    /**
     * Every result of the reward request (success dialog, error toast, network toast) is posted
     * here, which is what lets clearPending cancel them as a group.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun dispatch(fragment: BaseFragment, config: KingDialogEntity) {
        LogUtils.tag("KingDialog ").i("dispatcher \uFF1atype=${config.dialog_type} url=${config.page_url}")

        // Any other dialog_type value does nothing beyond the log line.
        when (config.dialog_type) {
            1 -> {
                addCoinAndShowAdDialog(fragment, config)
            }

            2 -> {
                // The !! throws if the fragment's view is not created yet or is already destroyed;
                // the ad is hosted in this container.
                val container =
                    fragment.view!!.findViewById<ConstraintLayout>(R.id.clContainer)
                // The reward request starts only when the ad utility invokes this callback.
                NormalAdDialogUtils.chapingAd(fragment, container, "in_kpop_chaping") {
                    addCoinAndShowAdDialog(fragment, config)
                }
            }

            3 -> {
                val container =
                    fragment.view!!.findViewById<ConstraintLayout>(R.id.clContainer)
                NormalAdDialogUtils.videoAd(fragment, container, "in_kpop_video") {
                    addCoinAndShowAdDialog(fragment, config)
                }
            }

            4 -> {
                val url = config.page_url
                // A url such as "app/index" switches the bottom navigation tab, even if it also
                // starts with "http". If the routed service is not OnBottomNavigationSelected,
                // nothing happens.
                val main = url.endsWith("/index")
                if (main) {
                    val service = KueRouter.service("/main/service")
                    if (service is OnBottomNavigationSelected) {
                        service.switchFragment(url)
                    }
                } else {
                    // The "http" prefix also matches "https", so web pages open in the task page,
                    // while every other url is pushed to the router as a uri.
                    if (url.startsWith("http")) {
                        KueRouter.push(
                            "/module_task/page",
                            mapOf("url" to url)
                        )
                    } else {
                        KueRouter.pushUri(url)
                    }
                }
            }

            5 -> {
                val context = fragment.context
                // A detached fragment has no context, so the download is skipped silently.
                if (context != null) {
                    val downloadEntrance = DownloadEntrance()
                    downloadEntrance.handleUrl(context, 5, config.page_url, "", "", 0)
                }
            }
        }
    }

    /**
     * POSTs the dialog id, coin and coin_id. On success it queues an exchange dialog, and on
     * failure it shows a toast.
     */
    private fun addCoinAndShowAdDialog(fragment: Fragment, entity: KingDialogEntity) {
        Kue.kue.http.post {
            setUrl("walk/strategy_dialog/send_ci")
            this.setData(
                mapOf(
                    "dialog_id" to entity.id,
                    "coin" to entity.coin,//奖励金币
                    "coin_id" to entity.coin_id
                )
            )
            then { response ->
                if (getErrorCode(response) == 0) {
                    mainHandler.post {
                        ExchangeDialog.newInstance().apply {
                            setCoin(entity.coin)
                            setType(101)
                            setCancelable(false)
                        }.let { dialog ->
                            fragment.fragmentManager?.run {
                                val dialogPool = DialogPoolManager.create("main")
                                dialogPool.put(
                                    DialogPool.PriorityDialog(
                                        dialog,
                                        "NormalAdDialog",
                                        this,
                                        1
                                    )
                                )
                            }
                        }
                    }
                } else {
                    mainHandler.post {
                        ToastUtils.toast(getErrorMessage(response) ?: "未知的错误原因，请稍后重试")
                    }
                }
            }
            // Any request failure shows the same fixed toast.
            `catch` {
                mainHandler.post(NetworkErrorToast)
            }
        }
    }

    private fun stripQuery(url: String): String {
        return if (url.contains("?")) {
            val endIndex = url.indexOf("?")
            url.substring(0, endIndex)
        } else {
            url
        }
    }

    /**
     * Requests still in flight can post again after this call; only work that is already queued is
     * removed.
     */
    fun clearPending() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    private object NetworkErrorToast : Runnable {
        override fun run() {
            ToastUtils.toast("网络请求错误，请稍后重试")
        }
    }

    companion object {

        /**
         * A single shared instance means one handler queue, so clearPending also cancels work that
         * other callers have queued.
         */
        val instance: YunDialogActionDispatcher by lazy { YunDialogActionDispatcher() }
    }
}
