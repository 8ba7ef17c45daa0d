/*
 * Creates Retrofit service proxies. Each base URL gets one Retrofit, built with the shared
 * OkHttpClient, Gson conversion and the SimpleCall adapter, and cached for later calls. Requests
 * then go through SimpleCall.enqueue.
 */
package com.pingan.relax.logic.manager;

import com.pingan.relax.base.network.SimpleCall;
import com.pingan.relax.base.network.SimpleCallAdapterFactory;
import com.pingan.relax.base.network.SimpleCallBack;
import com.pingan.relax.logic.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理: 按baseUrl缓存Retrofit, 共用一个OkHttpClient
 */
public class RequestManager {
    private static final String TAG = "RequestManager";

    private final OkHttpClient mClient;
    private final Map<String, Retrofit> mRetrofitMap = new HashMap<>();

    public RequestManager(OkHttpClient client) {
        mClient = client;
    }

    public <T> T getService(Class<T> service) {
        // Reads mBaseUrl at call time, so it must be set first; a new value affects only later
        // calls.
        return getService(ConfigManager.getInstance().mBaseUrl, service);
    }

    public <T> T getService(String baseUrl, Class<T> service) {
        // Retrofit requires a base URL ending in a slash, and normalizing before the lookup makes
        // "x" and "x/" share one cache entry; baseUrl must not be null here.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit retrofit = mRetrofitMap.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(SimpleCallAdapterFactory.create())
                    .build();
            mRetrofitMap.put(baseUrl, retrofit);
        }
        // create() returns a new proxy each time; only the Retrofit is cached.
        return retrofit.create(service);
    }

    /**
     * @param owner 请求的发起者, 可为null
     */
    public <T> void addRequest(SimpleCall<T> call, SimpleCallBack<T> callBack, Object owner) {
        call.enqueue(callBack);
    }

    public static void logRequest(Request request) {
        LogUtil.d(TAG, request.method() + " " + request.url() + "\n" + request.headers());
    }
}
