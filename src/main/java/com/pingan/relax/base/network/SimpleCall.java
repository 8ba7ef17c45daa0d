/*
 * Wraps one Retrofit Call and delivers its result to a SimpleCallBack on the main thread. It turns
 * Retrofit's two outcomes into three: the body on HTTP success, the raw Response on a non-2xx
 * status, and an Exception on a transport or parsing failure.
 */
package com.pingan.relax.base.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ApiService方法的返回值, 包装retrofit2.Call, 回调切到主线程
 */
public class SimpleCall<T> {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Call<T> mCall;

    public SimpleCall(Call<T> call) {
        mCall = call;
    }

    /**
     * Call this once per instance, because a Retrofit Call can be executed only once.
     */
    public void enqueue(final SimpleCallBack<T> callBack) {
        mCall.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback still lets the request run, but its result is dropped.
                        if (callBack == null) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            callBack.onSuccess(response.body());
                        } else {
                            callBack.onFailure(response);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            // An Error or other non-Exception Throwable is wrapped, so onError
                            // always gets an Exception.
                            callBack.onError(t instanceof Exception ? (Exception) t : new Exception(t));
                        }
                    }
                });
            }
        });
    }
}
