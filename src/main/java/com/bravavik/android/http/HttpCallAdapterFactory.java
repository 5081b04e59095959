package com.bravavik.android.http;

import com.bravavik.android.b1.a_2;
import com.bravavik.android.ve.Call2;
import com.bravavik.android.ve.Callback2;
import com.bravavik.android.ve.d;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit interfaces return the SDK's call types ({@link HttpCall}, {@link Call2},
 * {@link d}). Callbacks run on OkHttp's thread, not the main thread.
 */
public final class HttpCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if ((raw != HttpCall.class && raw != Call2.class && raw != d.class) || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                return new SdkCall<>(call);
            }
        };
    }

    static final class SdkCall<T> implements HttpCall<T>, Call2<T>, d<T> {
        private final Call<T> call;

        SdkCall(Call<T> call) {
            this.call = call;
        }

        @Override
        public void enqueue(HttpCallback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> response) {
                    callback.onResponse(SdkCall.this, response);
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    callback.onFailure(SdkCall.this, t);
                }
            });
        }

        @Override
        public void enqueue(Callback2<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> response) {
                    callback.onResponse(SdkCall.this, response);
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    callback.onFailure(SdkCall.this, t);
                }
            });
        }

        @Override
        public void enqueue(a_2<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> response) {
                    callback.onResponse(SdkCall.this, response);
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    callback.onFailure(SdkCall.this, t);
                }
            });
        }
    }
}
