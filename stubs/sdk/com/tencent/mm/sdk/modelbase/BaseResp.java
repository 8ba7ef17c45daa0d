// Stand-in for the WeChat open SDK: the base of an answer the WeChat app sends back to the app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;

    /** What the answer is to: 2 a shared message, 5 a payment. */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
