package com.bravavik.android.ve;

/**
 * Call type of PushUploader.RegCidApi; see com.bravavik.android.http.HttpCallAdapterFactory.
 */
public interface Call2<T> {
    void enqueue(Callback2<T> callback);
}
