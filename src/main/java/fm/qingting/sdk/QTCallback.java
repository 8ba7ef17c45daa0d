/*
 * Single-method listener; CenterManager checks the response's isSuccessful and getResult inside
 * it.
 */
package fm.qingting.sdk;

/**
 * SDK回调接口: 异步请求和播放器初始化的结果
 */
public interface QTCallback {
    void onQTCallback(QTResponse response);
}
