package com.bravavik.android.invite

/**
 * 日志Tag 标签
 */
 object AppTags {
    //下载
    const val downloadTag = "ZzDownLoadTag"
    //设备相关
    const val deviceTag = "DeviceTag"
    //通知
    const val notifyTag = "NotifyTag"
}
