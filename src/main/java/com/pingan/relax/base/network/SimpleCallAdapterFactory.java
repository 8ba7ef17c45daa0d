/*
 * Registered on Retrofit so that service methods declared as SimpleCall<T> get their Call wrapped
 * in a SimpleCall.
 */
package com.pingan.relax.base.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 让ApiService方法返回SimpleCall<T> (Retrofit 2.1)
 */
public class SimpleCallAdapterFactory extends CallAdapter.Factory {

    public static SimpleCallAdapterFactory create() {
        return new SimpleCallAdapterFactory();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != SimpleCall.class) {
            // null tells Retrofit to ask its other adapter factories for this return type.
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("SimpleCall must have generic type (e.g., SimpleCall<ResponseBody>)");
        }
        // For SimpleCall<User> this is User, the type the converter parses the body into.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<SimpleCall<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public <R> SimpleCall<?> adapt(Call<R> call) {
                // Only wraps; the request starts when SimpleCall.enqueue is called.
                return new SimpleCall<>(call);
            }
        };
    }
}
