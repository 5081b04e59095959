package com.bravavik.android.config2

import configs.Constants

/**
 * StatsReporter under its short build names: g.a.x(..) are its report calls, and the companion's
 * l/A/d are the default-argument forms some callers use (a set bit in mask means "use the
 * default for that parameter").
 */
class g {
    object a {
        fun g(subEn: String) = StatsReporter.reportFghb(subEn)
        fun h(subEn: String) = StatsReporter.reportFqjs(subEn)
        fun u(subEn: String) = StatsReporter.reportYdhb(subEn)
        fun i(subEn: String) = StatsReporter.reportYhdq(subEn)
        fun F(subEn: String, p1: String) = StatsReporter.reportYhdqParams(subEn, p1)
        fun m(subEn: String) = StatsReporter.reportZqhb(subEn)
        fun E(subEn: String) = StatsReporter.reportXydl(subEn)
        fun v(subEn: String, p1: String? = null) =
            if (p1 == null) StatsReporter.reportSy(subEn) else StatsReporter.reportSy(subEn, p1)
        fun t(subEn: String, vararg params: String?) = StatsReporter.reportEvent(QD, subEn, *params)
        fun s(subEn: String, p1: String?) = StatsReporter.reportEvent(QD, subEn, p1)
        fun r(en: String, subEn: String, p1: String?) = StatsReporter.reportEvent(en, subEn, p1)
        fun b(en: String, subEn: String, params: List<String?>) = StatsReporter.logEventList(en, subEn, params)
        fun A(en: String, subEn: String, p1: String? = null, p2: String? = null) =
            StatsReporter.reportWithTwoParams(en, subEn, p1, p2)
        fun d(en: String, subEn: String, p1: String? = null, p2: String? = null) =
            StatsReporter.logEvent2(en, subEn, p1, p2)
        fun l(subEn: String, videoType: Int = Constants.VIDEO_TYPE) =
            StatsReporter.reportVideoTaskPage(subEn, videoType)
    }

    companion object {
        private const val QD = "qd"

        fun l(r: a, subEn: String, videoType: Int, mask: Int, marker: Any?) =
            if (mask and 2 != 0) r.l(subEn) else r.l(subEn, videoType)

        fun A(r: a, en: String, subEn: String, p1: String?, p2: String?, mask: Int, marker: Any?) =
            r.A(en, subEn, if (mask and 4 != 0) null else p1, if (mask and 8 != 0) null else p2)

        fun d(r: a, en: String, subEn: String, p1: String?, p2: String?, mask: Int, marker: Any?) =
            r.d(en, subEn, if (mask and 4 != 0) null else p1, if (mask and 8 != 0) null else p2)
    }
}
