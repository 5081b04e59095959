package ad.ac.a.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AD6: the creative (image, description, app, advertiser) read out of a loaded ad by ADMA. */
@RunWith(RobolectricTestRunner.class)
public class AdmaTest {

    @After
    public void keepEveryField() {
        ADMA.INSTANCE.updateExclude(0);
    }

    private static KsDrawAd loadKsDrawAd() {
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("ks-app").build());
        List<KsDrawAd> loaded = new ArrayList<>();
        KsAdSDK.getLoadManager().loadDrawAd(new KsScene.Builder(7L).build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onDrawAdLoad(List<? extends KsDrawAd> ads) {
                loaded.addAll(ads);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return loaded.get(0);
    }

    @Test
    public void ksNativeExpressCreativeIsExtracted() {
        // 4xx = Kuaishou, xx02 = native express
        JsonObject out = JsonParser.parseString(ADMA.INSTANCE.d(loadKsDrawAd(), 402)).getAsJsonObject();
        assertEquals("KS draw ad 7", out.get("d").getAsString());
        assertEquals("https://backend.example/uploads/ks-7.jpg", out.get("i").getAsString());
        assertEquals("Stand-in app", out.get("a_n").getAsString());
        assertEquals("Stand-in advertiser", out.get("d_n").getAsString());
    }

    @Test
    public void excludeMaskDropsImageAndAppFields() {
        ADMA.INSTANCE.updateExclude(4 | 16);
        JsonObject out = JsonParser.parseString(ADMA.INSTANCE.d(loadKsDrawAd(), 402)).getAsJsonObject();
        assertFalse(out.has("i"));
        assertFalse(out.has("a_n"));
        assertTrue(out.has("d"));
        assertEquals("", ADMA.INSTANCE.d(loadKsDrawAd(), 404));
    }
}
