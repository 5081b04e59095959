// Stand-in for com.bytedance.sdk.dp.IDPWidgetFactory (ByteDance/Pangle content SDK, a service not rebuilt here).
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    /** page counts from 1; an empty list means there are no more dramas. */
    void requestAllDrama(int page, int count, DramaCallback callback);

    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> list);
    }
}
