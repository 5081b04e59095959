/*
 * Application subclass that, in the main process only, sends two background POST requests at
 * startup and copies the server's answers into mutable Constants fields. Both requests run on
 * GlobalScope, so onCreate returns at once and the fields keep their earlier values until a reply
 * arrives. The two replies can arrive in either order. A reply is applied only when its error code
 * is 0. Exceptions thrown while reading a reply are caught and logged, and failures of the request
 * itself go to the catch block, so neither kind is rethrown.
 */
package com.ys.peaswalk

import app.MyApplication
import com.ys.peaswalk.data.VideoSlideEntity
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import configs.Constants
import configs.get
import configs.getErrorCode
import configs.getHttp
import data.AdControlModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainApplication : MyApplication() {

    /**视频广告相关开关*/
    private fun getVideoAdControl() {
        GlobalScope.launch {
            GlobalScope.launch {
                Kue.kue.getHttp().post {
                    this.setUrl("video/getAdControl")
                    // then receives the response; the try keeps an exception from getErrorCode or
                    // get inside this callback, where it is printed and logged.
                    this.then {
                        try {
                            // Each switch becomes true only when the server sends exactly 1; any
                            // other value turns it off.
                            if (it.getErrorCode() == 0) {
                                val result = it.get(AdControlModel::class.java)
                                Constants.IN_XRHB1_VIDEO_SWITCH = result.in_xrhb1_video == 1
                                Constants.IN_QD1_VIDEO_SWITCH = result.in_qd1_video == 1

                                Constants.IN_AD1_CHAPING_SWITCH = result.in_ad1_chaping == 1
                                Constants.IN_AD3_CHAPING_SWITCH = result.in_ad3_chaping == 1
                                Constants.IN_AD4_CHAPING_SWITCH = result.in_ad4_chaping == 1
                                Constants.IN_AD5_CHAPING_SWITCH = result.in_ad5_chaping == 1

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils.debug("AtianTag", "服务端返回异常" + e.message)
                        }
                    }
                    // Handles failures of the request itself, separately from the try inside then.
                    this.catch {
                        LogUtils.debug("AtianTag", "服务端返回异常catch" + it.message)
                    }
                }
            }
        }
    }


    private fun getVideoSlideConfig() {
        GlobalScope.launch {
            Kue.kue.getHttp().post {
                this.setUrl("video/config")
                this.then {
                    try {
                        if (it.getErrorCode() == 0) {
                            // sliding_times and circle_interval are copied unchanged. The popup
                            // time is converted to milliseconds: a value of 3 gives 3 * 60 * 1000
                            // = 180000 ms, and the last factor is a Long, so that final product is
                            // a Long.
                            val result = it.get(VideoSlideEntity::class.java)
                            //服务端返回视频滑动次数
                            Constants.VIDEO_PAGE_SUM = result.sliding_times
                            //服务端返回红包时间间隔
                            Constants.DRAG_RED_PACKET_TIME = result.circle_interval
                            // 分钟换算为毫秒
                            Constants.SYH_TIME_LOOPER = result.not_arrived_index_page_popup_ad_time * 60 * 1000L

                            LogUtils.debug(
                                "AtianTag",
                                "服务端返回视频滑动次数:${result.sliding_times},not_arrived_index_page_popup_ad_time=${result.not_arrived_index_page_popup_ad_time}"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.debug("AtianTag", "服务端返回异常" + e.message)
                    }
                }
                this.catch {
                    LogUtils.debug("AtianTag", "服务端返回异常catch" + it.message)
                }
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Other processes of the app skip both requests, so each start of the main process sends
        // them once.
        if (isMainProcess()) {
            //加载视频滑动配置
            getVideoSlideConfig()
            //加载视频相关的广告配置
            getVideoAdControl()
        }
    }
}
