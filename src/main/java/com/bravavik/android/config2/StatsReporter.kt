/*
 * Wraps BaseReportSDK in many small helpers that fix the event name, turn varargs into a list and
 * pick one of three SDK calls: onOneEvent, onEvent or onBhOneEvent. Helpers routed through
 * logAndReport reach onEvent, while logEventList and most fixed-name helpers reach onOneEvent, so
 * swapping one helper for a look-alike can change which SDK method receives the report. Event
 * names come from the key objects, from literals and from Constants; the video helpers read
 * Constants.VIDEO_TYPE and IS_TASK_PAGE on every call.
 */
package com.bravavik.android.config2

import com.android.sdk.report.BaseReportSDK
import configs.Constants

object StatsReporter {
    /**
     * With only en and subEn this sends an empty list, and null entries are passed through as they
     * are; report("a", listOf(...)) resolves to the List overload below instead.
     */
    fun report(en: String, subEn: String, vararg params: String?) =
        BaseReportSDK.onOneEvent(en, subEn, params.toList())

    /**
     * Goes straight to onBhOneEvent with no log call, unlike reportBhEvent, which logs first.
     */
    fun report(id: String, params: List<String?>) = BaseReportSDK.onBhOneEvent(id, params)

    /** The Java-style handle some callers reach the reporter through. */
    val instance: StatsReporter get() = this

    /** A box event ("bxsucc", "bxfail": BxEventKeys) under the "bx" event. */
    fun onEvent(subEn: String) = logAndReport("bx", subEn, emptyList())

    /** Reports that a page or dialog was looked at. */
    fun inspection(en: String, subEn: String) = reportEvent(en, subEn)

    /**
     * These fixed-name helpers skip logAndReport, so they reach onOneEvent with the caller's
     * params and make no log call.
     */
    fun reportDzcg(subEn: String, vararg params: String?) =
        BaseReportSDK.onOneEvent(DzcgEventKeys.DZCG_EVENT, subEn, params.toList())

    fun reportDlsb(subEn: String, vararg params: String?) =
        BaseReportSDK.onOneEvent(DzcgEventKeys.DLSB_EVENT, subEn, params.toList())

    /**
     * Routed through reportWithTwoParams, so XYDL_EVENT reaches onEvent with the list [null,
     * null].
     */
    fun reportXydl(sub_en: String) = reportWithTwoParams(PlaybackEventKeys.XYDL_EVENT, sub_en)

    /**
     * ZQHB_SUB_EN is sent as the event name, and the caller's subEn is sent as the sub-event.
     */
    fun reportZqhb(subEn: String, vararg params: String?) =
        BaseReportSDK.onOneEvent(ZqhbEventKeys.ZQHB_SUB_EN, subEn, params.toList())

    /**
     * Always sends a two-slot list and keeps omitted values as nulls; for example,
     * reportWithTwoParams("pk", "a") sends [null, null].
     */
    fun reportWithTwoParams(en: String, subEn: String, p1: String? = null, p2: String? = null) =
        logAndReport(en, subEn, listOf(p1, p2))

    /**
     * Shared sink for the onEvent route; the log call does nothing, and the list is forwarded as
     * given.
     */
    fun logAndReport(en: String, subEn: String, params: List<String?>) {
        LogTags.logMessage("en=$en,subEn=$subEn,params=$params")
        BaseReportSDK.onEvent(en, subEn, params)
    }

    /**
     * Same arguments as the vararg reportEvent, but it ends in onEvent through logAndReport rather
     * than in onOneEvent.
     */
    fun reportVarargs(en: String, subEn: String, vararg params: String?) =
        logAndReport(en, subEn, params.toList())

    fun reportHdtt(sub_en: String, vararg params: String?) =
        BaseReportSDK.onOneEvent(ShareEventKeys.HDTT_EVENT, sub_en, params.toList())

    /**
     * inspection lands here with no params; with a single String argument, the one-parameter
     * reportEvent(key) overload is chosen instead.
     */
    fun reportEvent(en: String, subEn: String, vararg params: String?) =
        BaseReportSDK.onOneEvent(en, subEn, params.toList())

    /** A bare event: the key alone, counted every time it happens. */
    fun reportEvent(key: String) = BaseReportSDK.onEvent(key, "", emptyList())

    /** A bare event sent as a single occurrence. */
    fun reportKey(key: String) = BaseReportSDK.onOneEvent(key, "", emptyList())

    /** A bare event carrying one value. */
    fun reportEventValue(key: String, value: String?) = BaseReportSDK.onEvent(key, "", listOf(value))

    /**
     * Uses the literal "fghb" rather than ShareEventKeys.FGHB_EVENT, so changing the constant
     * alone does not change this event; reportFqjs below works the same way.
     */
    fun reportFghb(sub_en: String, vararg params: String?) =
        BaseReportSDK.onOneEvent("fghb", sub_en, params.toList())

    fun reportFqjs(sub_en: String, vararg params: String?) =
        BaseReportSDK.onOneEvent("fqjs", sub_en, params.toList())

    fun reportBxhd(subEn: String, vararg params: String?) =
        BaseReportSDK.onOneEvent(BxhdEventKeys.BXHD_SUB_EN, subEn, params.toList())

    /**
     * subEn is sent as the onBhOneEvent id; ON_KEY appears only in the log text and is never sent.
     */
    fun reportBhEvent(subEn: String, params: List<String?>) {
        LogTags.logMessage("en=${OnEventKeys.ON_KEY},subEn=$subEn,params=$params")
        BaseReportSDK.onBhOneEvent(subEn, params)
    }

    /**
     * IS_TASK_PAGE false selects the sp family and true selects the rw family; videoType 0 or 1
     * selects the ks1 or ks2 variant, and any other value the plain name. The default videoType
     * reads Constants.VIDEO_TYPE at each call.
     */
    fun reportVideoTaskPage(sub_en: String, videoType: Int = Constants.VIDEO_TYPE) {
        // For example, IS_TASK_PAGE false with videoType 1 gives "ks2_sp", and IS_TASK_PAGE true
        // with videoType 5 gives "rw".
        val eventType = if (!Constants.IS_TASK_PAGE) {
            when (videoType) {
                0 -> VideoTaskKeys.KS1_SP_EVENT
                1 -> VideoTaskKeys.KS2_SP_EVENT
                else -> VideoTaskKeys.SP_KEY
            }
        } else {
            when (videoType) {
                0 -> VideoTaskKeys.KS1_RW_EVENT
                1 -> VideoTaskKeys.KS2_RW_EVENT
                else -> "rw"
            }
        }
        // Sent through logAndReport, so it reaches onEvent with [null, null].
        reportWithTwoParams(eventType, sub_en)
    }

    /**
     * For example, VIDEO_TYPE 2 reports under "sp" with two nulls through onEvent.
     */
    fun reportVideoType(sub_en: String) {
        reportWithTwoParams(when (Constants.VIDEO_TYPE) {
            0 -> VideoTaskKeys.KS1_KEY
            1 -> VideoTaskKeys.KS2_KEY
            else -> VideoTaskKeys.SP_KEY
        }, sub_en)
    }

    /**
     * Chooses the event name the same way as reportVideoType, but sends the caller's params
     * through onOneEvent with no log call.
     */
    fun reportVideoTypeParams(subEn: String, vararg params: String?) {
        BaseReportSDK.onOneEvent(when (Constants.VIDEO_TYPE) {
            0 -> VideoTaskKeys.KS1_KEY
            1 -> VideoTaskKeys.KS2_KEY
            else -> VideoTaskKeys.SP_KEY
        }, subEn, params.toList())
    }

    /**
     * pk, yk and wd_p all reach onEvent through logAndReport; reportYk sends a one-element list
     * [p1], not two slots.
     */
    fun reportPk(sub_en: String) = reportWithTwoParams("pk", sub_en)

    fun reportYk(sub_en: String, p1: String) = reportVarargs("yk", sub_en, p1)

    fun reportWdP(sub_en: String) = reportWithTwoParams("wd_p", sub_en)

    /**
     * Behaves the same as the vararg reportEvent and the vararg report overload.
     */
    fun reportEventRaw(en: String, subEn: String, vararg params: String?) =
        BaseReportSDK.onOneEvent(en, subEn, params.toList())

    /**
     * reportYhdq and reportYhdqParams behave the same, and both use the literal "yhdq".
     */
    fun reportYhdq(subEn: String, vararg params: String?) =
        BaseReportSDK.onOneEvent("yhdq", subEn, params.toList())

    fun reportYhdqParams(sub_en: String, vararg params: String?) =
        BaseReportSDK.onOneEvent("yhdq", sub_en, params.toList())

    fun reportYdhb(sub_en: String, vararg params: String?) =
        BaseReportSDK.onOneEvent(ShareEventKeys.YDHB_EVENT, sub_en, params.toList())

    fun reportSy(subEn: String, vararg params: String?) =
        BaseReportSDK.onOneEvent("sy", subEn, params.toList())

    /**
     * The event name is read from Constants.TT_VIDEO_DETAIL at call time, and the report reaches
     * onEvent with [null, null].
     */
    fun reportVideoDetail(sub_en: String) =
        reportWithTwoParams(Constants.TT_VIDEO_DETAIL, sub_en)

    /**
     * Counterpart of reportWithTwoParams that ends in onOneEvent instead of onEvent, and still
     * always sends two slots.
     */
    fun logEvent2(en: String, subEn: String, p1: String? = null, p2: String? = null) =
        logEventList(en, subEn, listOf(p1, p2))

    /**
     * Always sends three slots; for example, logEvent3("a", "b", "x") sends [x, null, null].
     */
    fun logEvent3(en: String, subEn: String, p1: String? = null, p2: String? = null, p3: String? = null) =
        logEventList(en, subEn, listOf(p1, p2, p3))

    /**
     * Shared sink for the onOneEvent route; it mirrors logAndReport except for the SDK method it
     * calls.
     */
    fun logEventList(en: String, subEn: String, params: List<String?>) {
        LogTags.logMessage("en=$en,subEn=$subEn,params=$params")
        BaseReportSDK.onOneEvent(en, subEn, params)
    }
}
