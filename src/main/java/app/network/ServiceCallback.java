/*
 * Passes a request's outcome to the callback held by the owning Reporter: a failure is logged and
 * reported with code 1, and a response reports success.
 */
package app.network;

import app.util.ErrorLog;

import com.bravavik.android.ve.d;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public class ServiceCallback extends com.bravavik.android.b1.a_2<String> {
    public final Reporter owner;

    public ServiceCallback(Reporter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(@NotNull d<String> call, @NotNull Throwable t) {
        ErrorLog.log(t);
        owner.callback.onFailure(1);
    }

    @Override
    public void onResponse(@NotNull d<String> call, @NotNull Response<String> response) {
        // The response is not inspected, so any HTTP status, error codes included, reports success
        // here.
        owner.callback.onSuccess();
    }
}
