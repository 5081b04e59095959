// Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e): banner view: loads at once, shows a labelled creative with a close button, exposure when on screen.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.qq.e.comm.util.AdError;
import standin.ads.AdStandInView;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean loaded;
    private boolean exposed;
    private int refreshSeconds = 30;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        AdStandInView.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(5004, "no ad for an empty pos id"));
                return;
            }
            removeAllViews();
            TextView creative = AdStandInView.label(getContext(), "GDT banner " + posId);
            creative.setOnClickListener(v -> {
                listener.onADClicked();
                listener.onADLeftApplication();
            });
            addView(creative, new LayoutParams(-1, -1));
            TextView close = AdStandInView.label(getContext(), "×");
            close.setBackgroundColor(Color.DKGRAY);
            close.setContentDescription("ad_close");
            close.setOnClickListener(v -> listener.onADClosed());
            addView(close, new LayoutParams(90, 90, Gravity.END | Gravity.TOP));
            loaded = true;
            listener.onADReceive();
            if (isAttachedToWindow()) expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) AdStandInView.post(this::expose);
    }

    private void expose() {
        if (exposed || !loaded) return;
        exposed = true;
        listener.onADExposure();
    }

    public void destroy() {
        loaded = false;
        removeAllViews();
    }
}
