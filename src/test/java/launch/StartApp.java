package launch;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import com.zm.common.router.KueRouter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppStart;

/**
 * The README's start command: starts the app as Android's launcher does and follows it, the way a
 * device would show it. On the first start it taps "同意" on the privacy agreement (the only thing
 * it does for the user). Each screen reached is written to target/screens/ and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private int shot;
    private String last = "";

    @Test
    public void run() throws Exception {
        Activity activity = AppStart.launch().get();
        screen(activity);
        Dialog agreement = AppStart.dialog();
        if (agreement != null) {
            AppStart.click(agreement.getWindow().getDecorView(), "同意");
            screen(activity);
        }
        // Follow the app for up to 20 s of app time, starting each activity it asks for.
        for (int t = 0; t < 200; t++) {
            AppStart.run(100);
            Activity next = AppStart.startNext();
            if (next != null) activity = next;
            screen(activity);
        }
    }

    private void screen(Activity activity) throws Exception {
        Dialog dialog = AppStart.dialog();
        Object page = KueRouter.INSTANCE.getCurrentFragment();
        String name = activity.getClass().getSimpleName()
                + (page != null && activity == KueRouter.INSTANCE.getContext() ? "-" + page.getClass().getSimpleName() : "")
                + (dialog != null ? "-dialog" : "");
        if (Objects.equals(name, last)) return;
        last = name;
        View root = activity.getWindow().getDecorView();
        write(root, String.format("%02d-%s", ++shot, name), MeasureSpec.EXACTLY);
        System.out.println("== screen " + shot + ": " + name);
        System.out.println("   " + AppStart.texts(root));
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            write(d, String.format("%02d-%s-dialog", shot, name), MeasureSpec.AT_MOST);
            System.out.println("   dialog: " + AppStart.texts(d));
        }
    }

    private static void write(View root, String name, int mode) throws Exception {
        root.measure(MeasureSpec.makeMeasureSpec(1080, mode), MeasureSpec.makeMeasureSpec(1920, mode));
        int w = Math.max(1, root.getMeasuredWidth()), h = Math.max(1, root.getMeasuredHeight());
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
