/*
 * Provides the SDK's single entry point: a process-wide singleton that must be initialized before
 * requests are sent. Once initialized, it wraps a request type and parameter into a QTRequest with
 * a random UUID id and hands it to QtOpenApiDispatcher, either asynchronously or synchronously.
 * The dispatcher field doubles as the initialized flag: isInitialed, both send paths and
 * setSdkParameter all branch on whether it is null. setSdkParameter therefore has to run before
 * init. The callback overloads of init, and the uninitialized async path, report results by
 * posting to a Handler created on the calling thread.
 */
package fm.qingting.sdk;

import android.content.Context;
import android.os.Handler;

import fm.qingting.common.QTBaseParam;
import fm.qingting.configuration.ConfigurationManager;
import fm.qingting.exception.QtErrorCode;
import fm.qingting.exception.QtException;
import fm.qingting.QtOpenApiDispatcher;
import fm.qingting.log.LogUtil;
import fm.qingting.MetaDataStore;
import fm.qingting.ThumbUtil;

import java.net.HttpURLConnection;
import java.util.UUID;

public class QtOpenApiAgent {
	/**
	 * Created eagerly when the class loads; the private constructor keeps this the only instance.
	 */
	private static QtOpenApiAgent instance = new QtOpenApiAgent();
	/**
	 * Null until init(Context, boolean) runs; the other methods read it as the initialized flag.
	 */
	private QtOpenApiDispatcher dispatcher;

	/**
	 * Deletes two named databases through ThumbUtil on every init, so their contents are gone
	 * before configuration and the dispatcher are set up.
	 */
	private void initStorage(final Context ctx) {
		ThumbUtil.deleteDatabase(ctx, "sdk_logdb");
		ThumbUtil.deleteDatabase(ctx, "openapi_repo");
	}

	private QtOpenApiAgent() {

	}

	public static QtOpenApiAgent getInstance() {
		return instance;
	}

	public String getVersion() {
		return "2.1.6";
	}

	/**
	 * 客户端程序要使用本SDK，必须要在第一次调用其它API函数之前调用此函数。通常应该在Application中调用此函数。
	 */
	public void init(Context ctx) {
		init(ctx, false);
	}

	/**
	 * 客户端程序要使用本SDK，必须要在第一次调用其它API函数之前调用此函数。通常应该在Application中调用此函数。
	 * @param ctx - Context
	 * @param callback - 初始化完成后回调
 	 * <p><b>注意:</b> 初始化成功时，回调函数的QTResponse状态码为200
	 */
	public void init(final Context ctx,final QTCallback callback) throws QtException {
		init(ctx, false);
		// new Handler() binds to the calling thread's Looper, so this overload must be called on a
		// thread with a Looper, and the success callback runs on that thread after init returns.
		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// The response has no body and reports 200, because reaching this point means
				// init(ctx, false) returned without throwing.
				QTResponse response = new QTResponse(null);
				response.setResultCode(HttpURLConnection.HTTP_OK);
				callback.onQTCallback(response);
			}
		});
	}

	/**
	 * 客户端程序要使用本SDK，必须要在第一次调用其它API函数之前调用此函数。通常应该在Application中调用此函数。
	 * @param ctx - Context
	 * @param callback - 初始化完成后回调
	 * @param debugMode 是否输出调试用log
 	 * <p><b>注意:</b> 初始化成功时，回调函数的QTResponse状态码为200
	 */
	public void init(final Context ctx,final QTCallback callback, boolean debugMode) throws QtException {
		init(ctx, debugMode);
		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				QTResponse response = new QTResponse(null);
				response.setResultCode(HttpURLConnection.HTTP_OK);
				callback.onQTCallback(response);
			}
		});
	}

	/**
	 * 客户端程序要使用本SDK，必须要在第一次调用其它API函数之前调用此函数。通常应该在Application中调用此函数。
	 * @param ctx - Context
	 * @param debugMode 是否输出调试用log
	 */
	public void init(Context ctx, boolean debugMode) {
		initStorage(ctx);
		// The configuration manager and dispatcher are given the application context rather than
		// the caller's context.
		Context applicationContext = ctx.getApplicationContext();
		ConfigurationManager.getInstance().init(applicationContext);
		// Assigning dispatcher marks the SDK as initialized; this happens before dispatcher.init,
		// so isInitialed is already true while that call runs.
		dispatcher = QtOpenApiDispatcher.getInstance();
		this.setDebugMode(debugMode);
		dispatcher.init(applicationContext);
	}

	/**
	 * 判断API是否已经初始化
	 * @return {@code true}表示SDK已经初始化完成
	 */
	public boolean isInitialed() {
		return dispatcher != null;
	}

	/**
	 * 异步发送Request
	 */
	public void sendRequest(Context ctx, QTRequest.RequestType reqType,
			QTBaseParam param, QTCallback callback) {
		// The Context argument is ignored; this overload only forwards to the three-argument
		// version.
		sendRequest(reqType, param, callback);
	}

	/**
	 * 异步发送Request
	 * <p><b>注意:</b> 
	 * <p> 1.返回错误码65552时，请检查SDK是否调用过{@link #init(Context, QTCallback)}
	 */
	public void sendRequest(QTRequest.RequestType reqType, QTBaseParam param,
			final QTCallback callback) {
		// Without init the request is never built; the caller instead gets API_NOT_INITIALIZED
		// through the callback.
		if (dispatcher != null) {
			QTRequest rq = new QTRequest(reqType, callback);
			rq.setRequestId(UUID.randomUUID().toString());
			rq.setParam(param);
			dispatcher.sendRequestAsync(rq);
		} else {
			final QTResponse response = new QTResponse(null);
			response.setResultCode(QtErrorCode.API_NOT_INITIALIZED);
			// Posting instead of calling directly keeps the error callback asynchronous, like the
			// dispatched path; it runs on the calling thread's Looper.
			Handler mHandler = new Handler();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onQTCallback(response);
				}
			});
		}
	}

	/**
	 * 同步发送请求
	 * @return 网络请求返回的结果
 	 * <p><b>注意:</b> 
	 * <p>1.返回错误码65552时，请检查SDK是否调用过{@link #init(Context)}
	 */
	public QTResponse sendRequestSynchronously(QTRequest.RequestType reqType,
			QTBaseParam param) {
		QTResponse response = null;
		if (dispatcher != null) {
			// No callback is attached, because the dispatcher's result comes back as the return
			// value.
			QTRequest rq = new QTRequest(reqType, null);
			rq.setRequestId(UUID.randomUUID().toString());
			rq.setParam(param);
			response = dispatcher.sendRequest(rq);
		} else {
			// When not initialized, this returns a body-less response carrying API_NOT_INITIALIZED
			// instead of null or an exception.
			response = new QTResponse(null);
			response.setResultCode(QtErrorCode.API_NOT_INITIALIZED);
		}
		return response;
	}

	/**
	 * 是否输出DEBUG信息
	 */
	public void setDebugMode(boolean debugMode) {
		// This is a static LogUtil switch, so it can be flipped at any time, including after init.
		LogUtil.setDebug(debugMode);
	}

	/**
	 * 设置对外接入权限
	 */
	public void setSdkParameter(String qtClientId, String qtClientSecret,
			String sourceId) {
		// Credentials can only be stored while dispatcher is still null, that is, before any init
		// overload; afterwards this throws IllegalStateException and MetaDataStore is left
		// unchanged.
		if (dispatcher != null)
			throw new IllegalStateException("请在初始化之前调用setSdkParameter方法");
		MetaDataStore.setCredentials(qtClientId, qtClientSecret, sourceId);
	}
}
