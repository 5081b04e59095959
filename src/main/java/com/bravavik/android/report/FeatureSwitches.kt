package com.bravavik.android.report

/**
 * Global boolean flags that all start true. switchE and switchJ can be changed only from inside
 * this companion, while the rest are publicly writable.
 */
class FeatureSwitches {
    companion object SwitchAccessor {
        val accessor: SwitchAccessor get() = this

        /** Risk detection (DetectionModule) runs while switchD is on. */
        fun isDetectionEnabled(): Boolean = switchD

        /** Crash reporting (BuglySdk) runs while switchB is on. */
        fun isBuglyEnabled(): Boolean = switchB

        /** Analytics (UmengSdk, MobclickAgent) runs while switchM is on. */
        fun isUmengEnabled(): Boolean = switchM

        /** Push (client id uploads) runs while switchP is on. */
        fun isPushEnabled(): Boolean = switchP

        /** Getui push (GetuiSdk) runs while switchG is on. */
        fun isGetuiEnabled(): Boolean = switchG

        @JvmStatic
        public var switchB: Boolean = true
        @JvmStatic
        var switchC: Boolean = true
        @JvmStatic
        var switchD: Boolean = true
        @JvmStatic
        var switchE: Boolean = true
            private set
        @JvmStatic
        var switchF: Boolean = true
        @JvmStatic
        var switchG: Boolean = true
        @JvmStatic
        var switchH: Boolean = true
        @JvmStatic
        var switchI: Boolean = true

        @JvmStatic
        public var switchJ: Boolean = true
            private set
        @JvmStatic
        public var switchK: Boolean = true
        @JvmStatic
        public var switchL: Boolean = true
        @JvmStatic
        public var switchM: Boolean = true
        @JvmStatic
        var switchN: Boolean = true
        @JvmStatic
        var switchO: Boolean = true
        @JvmStatic
        public var switchP: Boolean = true
        @JvmStatic
        public var switchQ: Boolean = true

        // no-op
        @JvmStatic
        fun setSwitchA(value: Boolean) {
        }

        // no-op
        @JvmStatic
        fun setSwitchLegacyL(value: Boolean) {
        }

        // no-op
        @JvmStatic
        fun setSwitchLegacyX(value: Boolean) {
        }
    }
}
