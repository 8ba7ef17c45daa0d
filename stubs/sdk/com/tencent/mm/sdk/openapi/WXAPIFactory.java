// Stand-in for the WeChat open SDK: makes the IWXAPI, here one that talks to the WeChat app stand-in.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXAppStandIn(context);
    }
}
