package selviria.device.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Create-udi state: whether the server accepted the udi, how it was made (1 valid OAID, 2 random)
 * and an install-scoped UUID sent with the create-udi reports.
 */
public class CreateUdiModel {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("device_model", Context.MODE_PRIVATE);
    }

    public static boolean isCreateUdiSucc(Context context) {
        return sp(context).getBoolean("create_udi_succ", false);
    }

    public static void createUdiSucc(Context context) {
        sp(context).edit().putBoolean("create_udi_succ", true).apply();
    }

    /** Keeps the first UUID made on this install. */
    public static void saveUUID(Context context) {
        if (getUUID(context).isEmpty()) {
            sp(context).edit().putString("uuid", UUID.randomUUID().toString()).apply();
        }
    }

    public static String getUUID(Context context) {
        return sp(context).getString("uuid", "");
    }

    public static int getUdiType(Context context) {
        return sp(context).getInt("udi_type", 0);
    }

    public static void saveUdiType(Context context, int type) {
        sp(context).edit().putInt("udi_type", type).apply();
    }
}
