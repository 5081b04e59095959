// Stand-in for com.bytedance.sdk.dp.IDPQuizHandler (ByteDance/Pangle content SDK, a service not rebuilt here): takes
// the user's answer to a quiz card.
package com.bytedance.sdk.dp;

public interface IDPQuizHandler {
    void reportResult(int answerIndex);
}
