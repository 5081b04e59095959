package com.bravavik.android.b1;

import com.bravavik.android.ve.d;

import retrofit2.Response;

/**
 * Callback of a {@link d} call.
 */
public abstract class a_2<T> {
    public abstract void onFailure(d<T> call, Throwable t);

    public abstract void onResponse(d<T> call, Response<T> response);
}
