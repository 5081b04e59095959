package com.bravavik.android.detection

import com.android.codec.CodecUtils
import com.pelvivel.detection.DetectionEntry
import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.config.ConfigHolder
import com.bravavik.android.device.DeviceInfo2
import com.bravavik.android.environment.DeviceInfoProvider
import com.bravavik.android.log.Logger
import com.bravavik.android.report.FeatureSwitches
import com.bravavik.android.report.StatReporter
import com.zm.sdk.launcher.events.EventCenter
import com.zm.sdk.launcher.infomation.InformationCenter
import com.zm.sdk.launcher.platform.ZMSDK
import com.zm.sdk.launcher.utils.LauncherSP
import magic.oaid.MagicOAID

/**
 * Singleton SDK entry for detection; getSdkType reports it as type 2.
 */
object DetectionModule : ZMSDK() {
    private val normalScale: Float = 1.0f
    /**
     * Both strings are decoded once, when the object is first initialised, with the key
     * 14.toString(), and are then served unchanged by their getters.
     */
    private val decodedFirst: String = decode(byteArrayOf(85, 75, -99, 41, 107, -87, -111, 49, 51, 108, 105, 40, 15, -91), 14.toString())
    private val decodedSecond: String = decode(byteArrayOf(85, 75, -99, 41, 107, -87, -111, 49, 51, 108, 113, 40, 14, -91), 14.toString())
    private val invalidScale: Float = -1.0f

    override fun startDetection() {
        val appContext = getContext()
        val isTestEnv = EnvironmentChecker.instance.isTestMode()
        DetectionEntry.instance.start(appContext, isTestEnv, DetectionCallback())
    }

    override fun notifyConfigChanged() {
        if (isInitialized()) {
            Logger.instance.e("Detection notifyConfigChanged" + ConfigHolder.getConfigScale())
            DetectionEntry.instance.notifyConfigChanged()
        } else {
            initialize()
        }
    }

    /** Asks for a detection now: runs it again when running, else starts the module. */
    fun request() = notifyConfigChanged()

    fun getType(): Int {
        return LauncherSP.instance.getDetectionType()
    }

    override fun isEnabled(): Boolean {
        return FeatureSwitches.accessor.isDetectionEnabled()
    }

    /**
     * Detection type 1 means the configured scale has replaced the detected value (see setRegion),
     * so it is read from ConfigHolder; types 0 and 2 read the live value from DetectionEntry.
     */
    fun getDetectionValue(): Float {
        return if (getType() == 1) {
            ConfigHolder.getConfigScale()
        } else {
            DetectionEntry.instance.getCurrentValue()
        }
    }

    fun getNormalScale(): Float {
        return normalScale
    }

    fun getDecodedFirst(): String {
        return decodedFirst
    }

    fun getDecodedSecond(): String {
        return decodedSecond
    }

    fun getInvalidScale(): Float {
        return invalidScale
    }

    override fun getSdkType(): Int {
        return 2
    }

    /**
     * Only status 4098 counts as a match; every other status, including 0, is treated as
     * unmatched.
     */
    fun isStatusMatched(status: Int): Boolean {
        return status == 4098
    }

    /**
     * RC4 解码
     */
    private fun decode(data: ByteArray, key: String): String {
        // Key scheduling: the key bytes, cycled, permute a 256-entry identity table into the
        // cipher state.
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val table = ByteArray(256)
        for (i in 0..255) {
            table[i] = i.toByte()
        }
        val state: ByteArray? = if (keyBytes.isEmpty()) {
            null
        } else {
            var keyIndex = 0
            var j = 0
            for (i in 0..255) {
                // Bytes are masked with 0xff so signed values act as 0..255, and j wraps within
                // the table. Example: key byte 0x31, table[i] 0x05, j 0x10 give j = 0x46.
                j = ((keyBytes[keyIndex].toInt() and 0xff) + (table[i].toInt() and 0xff) + j) and 0xff
                val tmp = table[i]
                table[i] = table[j]
                table[j] = tmp
                keyIndex = (keyIndex + 1) % keyBytes.size
            }
            table
        }
        val result = ByteArray(data.size)
        var x = 0
        var y = 0
        for (n in data.indices) {
            // Keystream generation: x steps by one and y follows the state, both wrapping at 256,
            // and one swap is made per output byte.
            x = (x + 1) and 0xff
            val s = state!!
            y = ((s[x].toInt() and 0xff) + y) and 0xff
            val tmp = s[x]
            s[x] = s[y]
            s[y] = tmp
            val t = ((s[x].toInt() and 0xff) + (s[y].toInt() and 0xff)) and 0xff
            // Each input byte is XORed with one keystream byte, so one routine both encodes and
            // decodes, and the output length always equals the input length.
            result[n] = (s[t].toInt() xor data[n].toInt()).toByte()
        }
        // The charset comes from CodecUtils, so the resulting text depends on that setting as well
        // as on the bytes.
        return String(result, CodecUtils.instance.getCharset())
    }

    /**
     * 检测SDK回调
     */
    class DetectionCallback : DeviceInfoProvider {
        override fun getOAID(): String {
            return MagicOAID.get(DetectionModule.getContext())
        }

        override fun getAndroidId(): String {
            return DeviceInfo2.getChannelQidValue()
        }

        override fun getImei(): String {
            return InformationCenter.instance.getIdentifierOrEmpty()
        }

        override fun getImsi(): String {
            return DeviceInfo2.getImei2()
        }

        override fun getMacAddress(): String {
            return DeviceInfo2.getAndroidId()
        }

        override fun getVersionName(): String {
            return InformationCenter.instance.getQid()
        }

        override fun isSupported(): Boolean {
            return InformationCenter.instance.isRestricted()
        }

        override fun isTrackingLimited(): Boolean {
            return InformationCenter.instance.isRestricted()
        }

        override fun setProgress(progress: Float) {
            // 无需处理
        }

        /**
         * Order matters: a default type is written first, then possibly overridden, and the report
         * below reads the final type back through getType().
         */
        override fun setRegion(value: Float, type: Int, status: Int) {
            Logger.instance.e("value:$value reason:$type dataSource:$status")
            var value = value
            val detectionModule = DetectionModule
            var detectionType = 0
            val statusMatched = detectionModule.isStatusMatched(status)
            val sp = LauncherSP.instance
            // Matched status stores type 0; any other status stores type 2.
            if (statusMatched) {
                detectionType = 0
            } else {
                detectionType = 2
            }
            sp.setDetectionType(detectionType)

            // When the status is unmatched and a configured scale exists (anything other than -1),
            // that scale replaces the detected value and type 1 is stored. Example: status 4097
            // with config 0.8 dispatches 0.8 with type 1; with config -1 the detected value is
            // kept with type 2.
            if (!detectionModule.isStatusMatched(status) && ConfigHolder.getConfigScale() != invalidScale) {
                value = ConfigHolder.getConfigScale()
                LauncherSP.instance.setDetectionType(1)
            }

            // The report is sent before dispatch and carries both the previous value from
            // InformationCenter and the value about to be dispatched.
            StatReporter.reportRewardVideoConfig(
                InformationCenter.instance.getDetectionValue(),
                value,
                detectionModule.getType(),
                status
            )

            EventCenter.instance.dispatchDetectionValue(value)
        }
    }
}
