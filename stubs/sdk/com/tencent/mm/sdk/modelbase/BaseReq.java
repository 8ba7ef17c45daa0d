// Stand-in for the WeChat open SDK: the base of a request the app sends to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
