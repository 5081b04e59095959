// Stand-in for the ByteDance/Pangle content SDK's widget factory (com.bytedance.sdk.dp, a service not rebuilt here):
// placeholder players, and a fixed catalogue of placeholder dramas served page by page.
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

final class DPWidgetFactory implements IDPWidgetFactory {
    static final int CATALOGUE_SIZE = 40;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new DPDrawWidget(params);
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DPDramaDetailWidget(params);
    }

    /** Answers on the main thread, as a network reply would. */
    @Override
    public void requestAllDrama(int page, int count, DramaCallback callback) {
        ArrayList<DPDrama> list = new ArrayList<>();
        for (int n = Math.max(0, (page - 1) * count); n < Math.min(CATALOGUE_SIZE, page * count); n++) {
            list.add(drama(n + 1));
        }
        mainHandler.post(() -> callback.onSuccess(list));
    }

    private static DPDrama drama(int n) {
        DPDrama drama = new DPDrama();
        drama.id = 1000 + n;
        drama.title = "Drama " + n;
        drama.coverImage = "";
        drama.status = n % 2;
        drama.total = 10 + (n % 3) * 10;
        drama.current = 1;
        drama.type = "Drama";
        drama.desc = "Placeholder drama " + n;
        drama.scriptName = "Script " + n;
        drama.scriptAuthor = "Author " + n;
        return drama;
    }
}
