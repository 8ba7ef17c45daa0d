/*
 * Receives WeChat SDK callbacks for the share flow. onCreate passes the launching intent to the
 * application-wide API object, which calls back into onReq or onResp. onResp turns the result code
 * into a toast and closes the screen. The lifecycle overrides wrap each superclass call in
 * ActivityInfo trace calls keyed by class name. No layout is set, so the screen lives only until a
 * response arrives.
 */
package com.pingan.mifi.wxapi;

import android.os.Bundle;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.relax.logic.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

@Instrumented
/**
 * 微信分享页面
 *
 */
public class WXEntryActivity extends MyBaseActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

		ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // handleIntent uses this activity as its handler, so a share result arrives in onResp
        // below, which ends by calling finish.
        MyBaseApplication.wXapi.handleIntent(getIntent(), this);
		ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        int RetMsg;
        // Only success, user cancel and auth denied get their own messages; every other code falls
        // to the unknown message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                RetMsg = R.string.wx_share_notice_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                RetMsg = R.string.wx_share_notice_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                RetMsg = R.string.wx_share_notice_deny;
                break;
            default:
                RetMsg = R.string.wx_share_notice_unkown;
                break;
        }
        ToastUtils.show(WXEntryActivity.this, RetMsg);
        // The screen is closed whatever the result, so each response gives one toast and then
        // exits.
        finish();
    }

	@Override
	public void finish() {
		super.finish();
		ActivityInfo.finishActivity(this.getClass().getName());
	}

	@Override
	public void onPause() {

		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
	}

	@Override
	public void onResume() {
		String code = this.getClass().getName();
		ActivityInfo.resumeActivity(code, code);
		super.onResume();
		ActivityInfo.endResumeTrace(code);
	}

	@Override
	public void onStart() {

		ActivityInfo.onStartTrace(this.getClass().getSimpleName());
		super.onStart();
		ActivityInfo.endStartTrace(this.getClass().getSimpleName());
	}

	@Override
	public void onStop() {

		super.onStop();
		ActivityInfo.stopActivity();
	}
}
