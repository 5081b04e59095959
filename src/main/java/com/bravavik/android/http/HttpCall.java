package com.bravavik.android.http;

/**
 * A Retrofit call as the device API returns it; see {@link HttpCallAdapterFactory}.
 */
public interface HttpCall<T> {
    void enqueue(HttpCallback<T> callback);
}
