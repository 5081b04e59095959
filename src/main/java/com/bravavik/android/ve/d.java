package com.bravavik.android.ve;

/**
 * Call type of app.network.ApiService; see com.bravavik.android.http.HttpCallAdapterFactory.
 */
public interface d<T> {
    void enqueue(com.bravavik.android.b1.a_2<T> callback);
}
