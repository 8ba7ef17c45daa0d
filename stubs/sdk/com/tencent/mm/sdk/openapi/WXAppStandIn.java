// Stand-in for the WeChat app itself, reached through IWXAPI: it is "installed", takes every share as sent,
// and answers every payment unpaid (user cancel). Its answer comes back as the WeChat app sends it: an Intent
// that starts <app package>.wxapi.WXEntryActivity (share) or .wxapi.WXPayEntryActivity (pay), which the
// activity hands to handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAppStandIn implements IWXAPI {
    /** Extras of the answer Intent: the answer's type (2 share, 5 pay), its errCode and the request's transaction. */
    public static final String EXTRA_TYPE = "wx_standin_type";
    public static final String EXTRA_ERR_CODE = "wx_standin_err_code";
    public static final String EXTRA_TRANSACTION = "wx_standin_transaction";
    public static final int TYPE_SEND_MESSAGE = 2;
    public static final int TYPE_PAY = 5;

    private final Context context;

    WXAppStandIn(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        String entry;
        int type;
        int errCode;
        if (req instanceof SendMessageToWX.Req) {
            entry = ".wxapi.WXEntryActivity";
            type = TYPE_SEND_MESSAGE;
            errCode = BaseResp.ErrCode.ERR_OK;
        } else if (req instanceof PayReq) {
            entry = ".wxapi.WXPayEntryActivity";
            type = TYPE_PAY;
            errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        } else {
            return false;
        }
        Intent answer = new Intent();
        answer.setClassName(context.getPackageName(), context.getPackageName() + entry);
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(EXTRA_TYPE, type);
        answer.putExtra(EXTRA_ERR_CODE, errCode);
        answer.putExtra(EXTRA_TRANSACTION, req.transaction);
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        final int type = intent.getIntExtra(EXTRA_TYPE, 0);
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return type;
            }
        };
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
