/*
 * Fetches the lucky red packet info and, on a zero error code, either shows the new-user reward
 * dialog (reward unclaimed) or, at most once a day, triggers sign-in and posts an event asking for
 * the sign-in dialog. The response is parsed and handled on the main dispatcher before touching
 * the fragment, whose mBlessingDialog field keeps the shown dialog.
 */
package com.ys.peaswalk.component

import com.jeremyliao.liveeventbus.LiveEventBus
import com.bravavik.android.invite.DateUtils
import com.zm.common.repository.http.okhttp.KueOkHttp
import com.zm.common.util.LogUtils
import com.zm.common.util.StringUtils
import component.NewUserV2Dialog
import component.SignInDialog
import configs.Constants
import configs.get
import configs.getErrorCode
import data.LuckyRedPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainFragmentShowBlessingDialogClosure(private val fragment: MainFragment) : (KueOkHttp.RequestWrapper) -> Unit {
    override fun invoke(request: KueOkHttp.RequestWrapper) {
        request.url = "video/luckyRedPacket/info"
        request.then { response ->
                    getErrorCode(response)?.also {
                        // A null error code skips everything, and any non-zero code is dropped
                        // without a message or retry.
                        if (it == 0) {
                            GlobalScope.launch(Dispatchers.Main) {
                                val info = get(response, LuckyRedPacket::class.java)
                                LogUtils.debug("BlessingTAG", "LUCKY_RED_PACKET" + response.data)
                                //未领取奖励 弹红包
                                if(info.receive_reward_status == 0){
                                    // The response can arrive after the fragment is detached, when
                                    // its childFragmentManager can no longer show a dialog.
                                    if (!fragment.isAdded) return@launch
                                    fragment.mBlessingDialog = NewUserV2Dialog.newInstance()
                                    fragment.mBlessingDialog?.show(fragment.childFragmentManager, "NewUserV2Dialog");
                                }else{
                                    //每天一次弹签到框
                                    if (StringUtils.isEmpty(Constants.EVERY_DAY_FIRST_IN_APP_TIME)
                                            || DateUtils.today != Constants.EVERY_DAY_FIRST_IN_APP_TIME) {
                                        // Saving today's date before posting means a later
                                        // response on the same day finds the dates equal and posts
                                        // nothing.
                                        Constants.EVERY_DAY_FIRST_IN_APP_TIME = DateUtils.today
                                        SignInDialog.triggerSignAct(true)
                                        LiveEventBus.get("show_sign_in_dialog", Int::class.java).post(1)
                                    }
                                }
                            }

                        }
                    }
                }
    }
}
