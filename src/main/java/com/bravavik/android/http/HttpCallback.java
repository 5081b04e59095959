package com.bravavik.android.http;

import retrofit2.Response;

public interface HttpCallback<T> {
    void onResponse(HttpCall<T> call, Response<T> response);

    void onFailure(HttpCall<T> call, Throwable t);
}
