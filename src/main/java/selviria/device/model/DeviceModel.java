package selviria.device.model;

import android.content.Context;
import android.webkit.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Server-given device values (udi create time, detect value) and the URL-encoded user agents
 * sent with anchor reports.
 */
public class DeviceModel {
    private static void save(Context context, String key, String value) {
        context.getSharedPreferences("device_model", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveCreateTime(Context context, String time) {
        save(context, "create_time", time);
    }

    public static void saveDetectValue(Context context, String value) {
        save(context, "detect_value", value);
    }

    public static String getEncodeWebUa(Context context) {
        try {
            return encode(WebSettings.getDefaultUserAgent(context));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getEncodeHttpUa() {
        return encode(System.getProperty("http.agent"));
    }

    private static String encode(String ua) {
        if (ua == null) {
            return "";
        }
        try {
            return URLEncoder.encode(ua, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
