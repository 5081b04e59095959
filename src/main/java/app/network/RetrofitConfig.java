/*
 * Supplies HTTP client and Retrofit builder settings by overriding hooks of an inherited base
 * class, and exposes one shared instance.
 */
package app.network;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

public class RetrofitConfig extends com.bravavik.android.a1.a_2 {

    /**
     * Created when the class loads; the field is not final, so it can be reassigned.
     */
    public static RetrofitConfig instance = new RetrofitConfig();

    @NotNull
    @Override
    public OkHttpClient.Builder setHttpClientBuilder(@NotNull OkHttpClient.Builder builder) {
        // Connect, read and write each get their own ten second limit, so one exchange can take
        // longer than ten seconds in total.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);

        return builder;
    }


    @NotNull
    @Override
    public Retrofit.Builder setRetrofitBuilder(@NotNull Retrofit.Builder builder) {
        // Retrofit asks converter factories in the order they were added, so these two get the
        // first chance before the Gson-based one added last.
        builder.addConverterFactory(new com.bravavik.android.c1.f());
        builder.addConverterFactory(new com.bravavik.android.c1.e());
        builder.addConverterFactory(com.bravavik.android.we.a_2.g(new GsonBuilder().create()));

        return builder;
    }

}
