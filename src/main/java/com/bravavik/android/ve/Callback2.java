package com.bravavik.android.ve;

import retrofit2.Response;

public interface Callback2<T> {
    void onFailure(Call2<T> call, Throwable t);

    void onResponse(Call2<T> call, Response<T> response);
}
