package com.bravavik.android.notify

import android.content.Context

/**
 * Contract for opening in-app pages and posting status-bar notifications that lead to a page named
 * by string.
 */
interface ActivityNotifier {
    /**
     * 打开 应用内的页面
     */
    fun openActivity( context: Context,activity:String);

    /**
     * 通知栏显示通知信息
     * @param icon 小图标
     * @param activity  通知点击后打开的页面
     */
    fun showNotification( context: Context, num:Int, icon:Int,activity:String);

}
