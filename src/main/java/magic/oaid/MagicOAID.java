package magic.oaid;

import android.content.Context;

/**
 * OAID (open anonymous device id). Read from the platform id provider where the ROM has one
 * (MIUI's com.android.id.impl.IdProviderImpl); "" where none is available. Kept once found.
 */
public class MagicOAID {
    private static String oaid;

    public static synchronized String get(Context context) {
        if (oaid == null || oaid.isEmpty()) {
            oaid = "";
            try {
                Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
                Object value = provider.getMethod("getOAID", Context.class).invoke(provider.getDeclaredConstructor().newInstance(), context);
                if (value != null) {
                    oaid = value.toString();
                }
            } catch (Throwable ignored) {
                // no id provider on this ROM
            }
        }
        return oaid;
    }
}
