/*
 * Hosts a partner H5 page in a WebView and answers its calls through a JavaScript bridge named
 * CFBH5Thirdparty. Each bridge reply carries a code and message from the map that initConstant
 * builds. notifyJs serializes the reply with Gson and runs CFBH5ThirdpartyJS.callback in the page
 * with the caller's token. checkSecurity and checkUserLoginValid answer at once, while getUserInfo
 * starts a request whose result arrives later on one of three Subscribe methods. The store and bus
 * registered in onCreate are released in onDestroy, and the lifecycle overrides wrap the
 * superclass calls in ActivityInfo trace calls.
 */
package com.pingan.mifi.redpacket;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.google.gson.Gson;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseWebViewActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.base.permission.PermissionFailure;
import com.pingan.mifi.base.permission.PermissionHelper;
import com.pingan.mifi.base.permission.PermissionSuccess;
import com.pingan.mifi.redpacket.actions.ActionsCreator;
import com.pingan.mifi.redpacket.model.CFBQueryUserInfoModel;
import com.pingan.mifi.redpacket.model.cfb.CFBBaseBean;
import com.pingan.mifi.redpacket.model.cfb.CheckSecurityBean;
import com.pingan.mifi.redpacket.model.cfb.CheckUserLoginValidBean;
import com.pingan.mifi.redpacket.model.cfb.GetUserInfoBean;
import com.pingan.mifi.redpacket.stores.CFBQueryUserInfoStore;
import com.pingan.mifi.utils.CheckRootUtils;
import com.pingan.mifi.utils.DeviceIdUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：第三方合作接入平台H5
 */
@Instrumented
public class CFBActivity extends MyBaseWebViewActivity {

	/**
	 * Request code for the storage and camera request, which ties results to the annotated
	 * callbacks.
	 */
	public static final int PERMISSION_CALL_PHONE = 1;

	@Bind(R.id.wv_cfb)
	WebView webView;

	private CFBQueryUserInfoStore cfbStore;
	/**
	 * Maps keys such as CFB_SUCCESS to the code and message sent to the page; filled in onCreate.
	 */
	private HashMap<String, CFBBaseBean> map;
	private H5HelpCommonBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redpacket_cfb);
		// FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		ButterKnife.bind(this);

		// The launching intent must carry an H5HelpCommonBean under keycommonh5, because its title
		// and webUrl are read right away.
		bean = (H5HelpCommonBean) getIntent().getSerializableExtra("keycommonh5");
		if (!TextUtils.isEmpty(bean.title)) {
			setTitleString(bean.title);
		}

		// The page's scripts reach the JavascriptInterface methods below under the name
		// CFBH5Thirdparty.
		webView.addJavascriptInterface(new CFBH5Thirdparty(), "CFBH5Thirdparty");
		if (webView != null && bean.webUrl != null) {
			initParams(webView, bean.webUrl);
		}

		cfbStore = CFBQueryUserInfoStore.getInstance();
		// Lets the store's result events reach the Subscribe methods; onDestroy undoes both
		// registrations.
		cfbStore.register();
		registerBus(this);

		// The bridge methods read this map, so they work only once onCreate has reached this
		// point.
		initConstant();

		permissionStart();
		ActivityInfo.endTraceActivity(this.getClass().getName());
	}

	private void permissionStart() {//申请权限
		PermissionHelper.with(this)
				.requestCode(PERMISSION_CALL_PHONE)
				.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
				.request();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so PermissionHelper can match the request code to the
		// PermissionSuccess or PermissionFailure method.
		PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions);
	}

	@PermissionSuccess(requestCode = PERMISSION_CALL_PHONE)
	private void callSuccess() {
	}


	@PermissionFailure(requestCode = PERMISSION_CALL_PHONE)
	private void callFailure() {
		// A refusal only shows a short toast; nothing else changes.
		Toast.makeText(this, "\u60a8\u5df2\u62d2\u7edd\u76f8\u673a\u6743\u9650,\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u6253\u5f00\u76f8\u5173\u6743\u9650!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 获取CFB用户信息成功
	 */
	@Subscribe
	public void onGetCFBUserInfoSuccess(CFBQueryUserInfoStore.GetCFBQueryUserInfoSuccessEvent event) {
		// Builds a success reply from rsaValue, encValue and sysId in the model, plus a device id
		// from DeviceIdUtil. It answers with the token the model carries, so the page can match
		// the reply to its getUserInfo call.
		CFBQueryUserInfoModel model = event.getCFBQueryUserInfoModel();

		GetUserInfoBean getUserInfoBean = new GetUserInfoBean();

		getUserInfoBean.responseCode = map.get("CFB_SUCCESS").responseCode;
		getUserInfoBean.responseMsg = map.get("CFB_SUCCESS").responseMsg;
		getUserInfoBean.data.userInfo.rsaValue = model.userInfo.rsaValue;
		getUserInfoBean.data.userInfo.encValue = model.userInfo.encValue;
		getUserInfoBean.data.userInfo.sysId = model.userInfo.sysId;
		getUserInfoBean.data.userInfo.deviceId = DeviceIdUtil.getUniquePsuedoID();

		notifyJs(model.token, getUserInfoBean);
	}

	/**
	 * 获取CFB用户信息失败
	 */
	@Subscribe
	public void onGetCFBUserInfoFailure(CFBQueryUserInfoStore.GetCFBQueryUserInfoFailureEvent event) {

		GetUserInfoBean getUserInfoBean = new GetUserInfoBean();

		// A signing failure sends CFB_SIGN_FAIL with no user data.
		getUserInfoBean.responseCode = map.get("CFB_SIGN_FAIL").responseCode;
		getUserInfoBean.responseMsg = map.get("CFB_SIGN_FAIL").responseMsg;

		notifyJs(event.getCFBQueryUserInfoModel().token, getUserInfoBean);
	}

	/**
	 * 获取CFB用户信息网络失败
	 */
	@Subscribe
	public void onGetCFBUserInfoError(CFBQueryUserInfoStore.GetCFBQueryUserInfoErrorEvent event) {

		GetUserInfoBean getUserInfoBean = new GetUserInfoBean();

		// A network error sends CFB_NETWORK, also without user data.
		getUserInfoBean.responseCode = map.get("CFB_NETWORK").responseCode;
		getUserInfoBean.responseMsg = map.get("CFB_NETWORK").responseMsg;

		notifyJs(event.getCFBQueryUserInfoModel().token, getUserInfoBean);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		cfbStore.unregister();
		unregisterBus(this);
	}

	private void notifyJs(String token, final CFBBaseBean bean) {
		Gson gson = new Gson();
		final String json = gson.toJson(bean);
		// Gson turns the token into a quoted, escaped JavaScript string literal, and a null token
		// becomes the string "null". For token abc the code run is
		// javascript:CFBH5ThirdpartyJS.callback("abc",{reply json}).
		final String tokenLiteral = gson.toJson(String.valueOf(token));
		final String jscode = "javascript:CFBH5ThirdpartyJS.callback(" + tokenLiteral + "," + json + ")";
		// Bridge methods run on a WebView background thread, and loadUrl must run on the UI
		// thread, so the call is posted to the view.
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(jscode);
			}
		});
	}

	public class CFBH5Thirdparty {
		/**
		 * 检查应用是否安全
		 *
		 * @param token
		 */
		@JavascriptInterface
		public void checkSecurity(String token) {
			CheckSecurityBean checkSecurityBean = new CheckSecurityBean();

			// A rooted device gets CFB_ROOT with isSafe false; any other device gets CFB_SUCCESS
			// with isSafe true.
			boolean isRoot = CheckRootUtils.isDeviceRooted();
			if (!isRoot) {
				checkSecurityBean.responseCode = map.get("CFB_SUCCESS").responseCode;
				checkSecurityBean.responseMsg = map.get("CFB_SUCCESS").responseMsg;
				checkSecurityBean.data.isSafe = true;
			} else {
				checkSecurityBean.responseCode = map.get("CFB_ROOT").responseCode;
				checkSecurityBean.responseMsg = map.get("CFB_ROOT").responseMsg;
				checkSecurityBean.data.isSafe = false;
			}

			notifyJs(token, checkSecurityBean);
		}

		/**
		 * 检查用户登录是否超时
		 *
		 * @param token
		 */
		@JavascriptInterface
		public void checkUserLoginValid(String token) {
			CheckUserLoginValidBean checkUserLoginValidBean = new CheckUserLoginValidBean();

			// Always answers success with isTimeout false; no login state is checked.
			checkUserLoginValidBean.responseCode = map.get("CFB_SUCCESS").responseCode;
			checkUserLoginValidBean.responseMsg = map.get("CFB_SUCCESS").responseMsg;
			checkUserLoginValidBean.data.isTimeout = false;

			notifyJs(token, checkUserLoginValidBean);
		}

		/**
		 * 第三方获取用户信息
		 *
		 * @param token
		 */
		@JavascriptInterface
		public void getUserInfo(String token) {
			String userId = AppStore.getInstance().getFastUserId();
			// Nothing is sent here: the request result comes back through the store as one of the
			// three Subscribe events, carrying the token.
			ActionsCreator.getInstance().getCFBUserInfo(CFBActivity.this, userId, token);
		}
	}

	/**
	 * Every code is prefixed CFBH5Thirdparty|, and each message is a fixed string.
	 */
	private void initConstant() {
		map = new HashMap<>();

		map.put("CFB_SUCCESS", new CFBBaseBean("CFBH5Thirdparty|000000", "\u6210\u529f"));
		map.put("CFB_NETWORK", new CFBBaseBean("CFBH5Thirdparty|400000", "\u7f51\u7edc\u4e0d\u7a33\u5b9a"));
		map.put("CFB_ROOT", new CFBBaseBean("CFBH5Thirdparty|400101", "\u5b89\u5353\u7cfb\u7edf\u5df2root"));
		map.put("CFB_RECORD", new CFBBaseBean("CFBH5Thirdparty|400102", "\u5b89\u5353\u7cfb\u7edf\u5f53\u524d\u672a\u9632\u5f55\u5c4f"));
		map.put("CFB_LOGIN_CANCEL", new CFBBaseBean("CFBH5Thirdparty|400901", "\u7528\u6237\u53d6\u6d88\u767b\u5f55"));
		map.put("CFB_SIGN_FAIL", new CFBBaseBean("CFBH5Thirdparty|500001", "\u7b7e\u540d\u751f\u6210\u5931\u8d25"));
		map.put("CFB_LOGIN_FAIL", new CFBBaseBean("CFBH5Thirdparty|500003", "\u7528\u6237\u767b\u5f55\u5931\u8d25"));
		map.put("CFB_USERINFO_FAIL", new CFBBaseBean("CFBH5Thirdparty|500004", "\u8865\u5145\u4fe1\u606f\u751f\u6210\u5931\u8d25"));
		map.put("CFB_TIMEOUT", new CFBBaseBean("CFBH5Thirdparty|user.invalid", "\u7528\u6237\u767b\u5f55\u6001\u8d85\u65f6"));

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
		// The trace calls sit on both sides of super.onResume, marking its start and end.
		ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
		super.onResume();
		ActivityInfo.endResumeTrace(this.getClass().getName());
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
