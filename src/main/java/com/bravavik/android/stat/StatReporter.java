package com.bravavik.android.stat;

import com.android.sdk.report.BaseReportSDK;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Device-layer events (udi, start-app, anchor, qid) in the event log.
 */
public class StatReporter {
    public static void report(String en, String subEn, List<String> params) {
        BaseReportSDK.onOneEvent(en, subEn, params == null ? Collections.<String>emptyList() : params);
    }

    public static void reportAnchorState(int pollMode, int biggerAnchor, int anchor, boolean real) {
        report("anc", "a", Arrays.asList(String.valueOf(pollMode), String.valueOf(biggerAnchor), String.valueOf(anchor), real ? "1" : "0"));
    }

    public static void reportAnchorResult(int code, String msg) {
        report("anc", code == 0 ? "as" : "af", Arrays.asList(String.valueOf(code), msg));
    }

    public static void reportQidChange(String oldQid, String newQid, int source) {
        report("qid", "c", Arrays.asList(oldQid, newQid, String.valueOf(source)));
    }
}
