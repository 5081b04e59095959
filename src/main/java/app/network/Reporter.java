package app.network;

/**
 * Owner of a report request: the callback hears whether the request went through.
 */
public class Reporter {
    public interface Callback {
        void onSuccess();

        void onFailure(int code);
    }

    public final Callback callback;

    public Reporter(Callback callback) {
        this.callback = callback;
    }
}
