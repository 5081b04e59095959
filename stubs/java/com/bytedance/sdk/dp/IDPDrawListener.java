// Stand-in for com.bytedance.sdk.dp.IDPDrawListener (ByteDance/Pangle content SDK, a service not rebuilt here): the
// events of a draw (short-video feed) widget; every method is optional.
package com.bytedance.sdk.dp;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface IDPDrawListener {
    default void onDPRequestStart(Map<String, Object> map) {
    }

    default void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    default void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    default void onDPRefreshFinish() {
    }

    default void onDPPageChange(int position) {
    }

    default void onDPPageChange(int position, Map<String, Object> map) {
    }

    default void onDPPageStateChanged(DPPageState pageState) {
    }

    default void onDPVideoPlay(Map<String, Object> map) {
    }

    default void onDPVideoPause(Map<String, Object> map) {
    }

    default void onDPVideoContinue(Map<String, Object> map) {
    }

    default void onDPVideoCompletion(Map<String, Object> map) {
    }

    default void onDPVideoOver(Map<String, Object> map) {
    }

    default void onDPClose() {
    }

    default void onDPClickAvatar(Map<String, Object> map) {
    }

    default void onDPClickAuthorName(Map<String, Object> map) {
    }

    default void onDPClickLike(boolean isLike, Map<String, Object> map) {
    }

    default void onDPClickComment(Map<String, Object> map) {
    }

    default void onDPClickShare(Map<String, Object> map) {
    }

    default void onDPReportResult(boolean isSucceed) {
    }

    default void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
    }

    /** Quiz mode: the view of one quiz card, or null for none. */
    default View onCreateQuizView(ViewGroup quizContainer) {
        return null;
    }

    /** Quiz mode: fills a quiz card; userAnswerIndex is -1 until the user answered through quizHandler. */
    default void onQuizBindData(View quizRootView, List<String> optionTexts, int answerIndex, int userAnswerIndex,
                                IDPQuizHandler quizHandler, Map<String, Object> extraMap) {
    }
}
