package selviria.device.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Start-app state from the server (1, the default, means it is still to be fetched) and the
 * anchor codes: the current one and the highest seen.
 */
public class StateModel {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("device_model", Context.MODE_PRIVATE);
    }

    public static boolean isGetStartApp(Context context) {
        return sp(context).getInt("start_app_state", 1) == 1;
    }

    public static void startAppSaveState(Context context, int state) {
        sp(context).edit().putInt("start_app_state", state).apply();
    }

    public static int getBiggerLastAnchorCode(Context context) {
        return sp(context).getInt("bigger_anchor", 0);
    }

    public static void saveBiggerAnchorCode(Context context, int code) {
        sp(context).edit().putInt("bigger_anchor", code).apply();
    }

    public static int getCurrentAnchorCode(Context context) {
        return sp(context).getInt("current_anchor", 0);
    }

    public static void saveCurrentAnchorCode(Context context, int code) {
        sp(context).edit().putInt("current_anchor", code).apply();
    }
}
