package com.bravavik.android.callback;

import com.bravavik.android.http.HttpCall;
import com.bravavik.android.http.HttpCallback;

import retrofit2.Response;

/**
 * For fire-and-forget reports: the outcome is not looked at.
 */
public class EmptyCallback<T> implements HttpCallback<T> {
    @Override
    public void onResponse(HttpCall<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(HttpCall<T> call, Throwable t) {
    }
}
