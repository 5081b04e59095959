package com.bravavik.android.deviceinfo

import com.bravavik.android.activation.DeviceActivation
import com.bravavik.android.device.AppConfig
import com.bravavik.android.device.DeviceRepository
import com.bravavik.android.strategy.ContextHolder
import com.bravavik.android.t.KeyProvider
import com.zm.sdk.launcher.infomation.InformationCenter
import com.zm.sdk.launcher.platform.ZMSDK
import configs.Constants

/**
 * The device module (ModuleLauncher.startCoreReport): sets up the device layer with the app's
 * ids and backend, hands the app the device's ids, then registers the udi (once per install) and
 * runs the activation and qid check.
 */
object DeviceInfo : ZMSDK() {

    override fun onPreInit() {
        val app = getApplication()
        ContextHolder.context = app
        DeviceRepository.init(app, AppConfig().apply {
            appId = app.packageName
            salt = app.packageName
            baseUrl = "https://api.example/"
            backupBaseUrl = "https://api.example/"
            appKey = KeyProvider.MetaDataReader.read("ZM_APP_ID")
            commonMode = true
            secret = KeyProvider.MetaDataReader.read("ZM_APP_ID")
        })
        Constants.UDI = InformationCenter.getIdentifierOrEmpty()
        Constants.QID = InformationCenter.instance.qid ?: ""
        DeviceActivation.createUdi()
        DeviceActivation.startUp()
    }
}
