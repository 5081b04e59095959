// Shared by the ad SDK stand-ins (GroMore, Pangle, Tencent GDT, Kuaishou, Baidu, TopOn): draws the plain labelled ad views they show.
package standin.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStandInView {
    /** Fallback play time of a stand-in video ad. */
    public static long videoMillis = 5000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandInView() {}

    /** Runs on the main thread after the current message, as an SDK's asynchronous callback does. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    /** A plain labelled block, the creative of every stand-in ad. */
    public static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18f);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        view.setContentDescription(text);
        return view;
    }

    /**
     * Shows a full-screen ad over the activity's content: show fires once it is on screen, click on a tap of
     * the creative; when the play time ends, complete fires and the ad closes itself (close).
     */
    public static View fullScreen(Activity activity, String text, long playMillis, Runnable onShow,
                                  Runnable onClick, Runnable onComplete, Runnable onClose) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView overlay = label(activity, text);
        overlay.setOnClickListener(v -> run(onClick));
        content.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        post(() -> run(onShow));
        postDelayed(() -> {
            if (overlay.getParent() == null) return;
            run(onComplete);
            content.removeView(overlay);
            run(onClose);
        }, playMillis);
        return overlay;
    }

    /** Puts a labelled creative into the container; show fires on the next main-loop turn. */
    public static View inContainer(ViewGroup container, String text, Runnable onShow, Runnable onClick) {
        TextView creative = label(container.getContext(), text);
        creative.setOnClickListener(v -> run(onClick));
        container.addView(creative, new ViewGroup.LayoutParams(-1, -1));
        post(() -> run(onShow));
        return creative;
    }

    private static void run(Runnable r) {
        if (r != null) r.run();
    }
}
