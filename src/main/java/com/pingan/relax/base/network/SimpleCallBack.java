package com.pingan.relax.base.network;

/**
 * 网络请求回调(主线程)
 */
public interface SimpleCallBack<T> {

    /**
     * HTTP成功且解析成功, 不论业务code
     */
    void onSuccess(T response);

    /**
     * HTTP失败(非2xx), 参数为retrofit2.Response
     */
    void onFailure(Object errorEvent);

    /**
     * 网络异常或解析异常
     */
    void onError(Exception e);
}
