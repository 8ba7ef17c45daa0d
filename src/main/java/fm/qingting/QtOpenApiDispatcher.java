/*
 * Sends open API requests over HTTP, either on the caller's thread through sendRequest or on a
 * three-thread pool through sendRequestAsync. Async results go to the request's callback through
 * the singleton's Handler. Before a call it looks for an access token: first in memory, then in
 * the configuration store, and otherwise it fetches one with the client id and secret that init
 * reads, so init must run first. The token goes into accessTokenQuery and is appended to every API
 * URL, and QTResponseParser turns response bodies into the QTResponse.
 */
package fm.qingting;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.JSONObjectInstrumentation;

import fm.qingting.common.QTBaseParam;
import fm.qingting.configuration.ConfigurationManager;
import fm.qingting.exception.QtErrorCode;
import fm.qingting.exception.QtException;
import fm.qingting.log.LogUtil;
import fm.qingting.sdk.QTCallback;
import fm.qingting.sdk.QTRequest;
import fm.qingting.sdk.QTResponse;
import fm.qingting.sdk.model.v6.QTAccessToken;
import fm.qingting.utils.HttpHelper;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class QtOpenApiDispatcher {

	private static final QtOpenApiDispatcher instance = new QtOpenApiDispatcher();

	private ConfigurationManager configManager;

	/**
	 * Set whenever a token is loaded or fetched; until then, API URLs get no token query.
	 */
	private String accessTokenQuery = "";
	private QTAccessToken accessToken = null;

	private ThreadPoolExecutor executor;
	private String clientId;
	private String clientSecret;
	private Handler mainHandler;
	private HttpHelper httpHelper;

	private QtOpenApiDispatcher() {
		// Core and maximum sizes are both 3 with an unbounded queue, so at most three requests run
		// at once and the rest wait. The 6-second keep-alive only affects threads above the core
		// size, and there are none.
		executor = new ThreadPoolExecutor(3, 3, 6, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
		// The no-argument Handler binds to the Looper of the thread that first loads this class,
		// and async callbacks run there.
		mainHandler = new Handler();
	}

	public static QtOpenApiDispatcher getInstance() {
		return instance;
	}

	private void ensureAccessToken(QTRequest req, QTResponse resp)
			throws QtException {
		if (accessToken != null && accessToken.isValid()) {
			logDebug("Retrieve AccessToken from Memory");
			this.accessTokenQuery = "?access_token=" + accessToken.getToken();
			resp.setResult(accessToken);
			resp.setResultCode(HttpURLConnection.HTTP_OK);
			return;
		}

		try {
			logDebug("Retrieve AccessToken from Database");
			// A missing or non-numeric expiry makes parseLong throw. The catch then leaves
			// accessToken as it was, and the network fetch below decides.
			String dbToken = configManager.getConfigByKey("qtopen_access_token");
			long dbExpire = Long.parseLong(configManager
					.getConfigByKey("qtopen_access_expire"));
			accessToken = new QTAccessToken(dbToken, dbExpire);
		} catch (Exception e) {
			// no stored token; fetch a new one below
		}

		if (accessToken != null && accessToken.isValid()) {
			this.accessTokenQuery = "?access_token=" + accessToken.getToken();
			resp.setResult(accessToken);
			resp.setResultCode(HttpURLConnection.HTTP_OK);
			return;
		}

		logDebug("Retrieve AccessToken from OpenAPI");
		HashMap<String, String> queryString = new HashMap<String, String>();
		queryString.put("client_id", clientId);
		queryString.put("client_secret", clientSecret);
		try {
			String url = RequestPathTable.buildUrl(QTRequest.RequestType.GET_ACCESS);
			req.setApiURL(url);
			HttpHelper.HttpResult httpResult = httpHelper.post(url,
					queryString, req.getRequestId());
			if (httpResult.statusCode == HttpURLConnection.HTTP_OK) {
				JSONObject jo = JSONObjectInstrumentation.init(httpResult.body);
				String token;
				if (jo.has("access_token")) {
					LogUtil.d("QTApi",
							"QTApi.getAccessToken refresh access token");
					token = jo.getString("access_token");
					long expires = jo.getInt("expires_in");
					// Expiry is stored as epoch seconds, 120 seconds short of the server's
					// lifetime: expires_in 7200 at 1000 seconds gives 8080.
					long expire_at = System.currentTimeMillis() / 1000 + expires
							- 120; // treat the token as expired 120 seconds early

					accessToken = new QTAccessToken(token, expire_at);
					this.accessTokenQuery = "?access_token="
							+ accessToken.getToken();

					resp.setResult(accessToken);
					resp.setJsonRaw(httpResult.body);
					resp.setResultCode(HttpURLConnection.HTTP_OK);
					// Storing the token and expiry lets later calls reuse them through the
					// configuration-store branch above.
					configManager.updateConf("qtopen_access_token", token,
							"ALL");
					configManager.updateConf("qtopen_access_expire",
							String.valueOf(expire_at),
							"ALL");
				}
			} else {
				LogUtil.e(this,
						"getAccess returns error, please check logDB for detail RequestID: ["
								+ req.getRequestId() + "]");
				resp.setResult(null);
				
			}

		} catch (Exception e) {
			resp.setResult(null);
			// JSON errors map to API_PARSE_ERROR and all other errors to API_GET_ERROR. The code
			// is stored in resp and carried in the thrown QtException.
			int rc = (e instanceof JSONException) ? QtErrorCode.API_PARSE_ERROR
					: QtErrorCode.API_GET_ERROR;
			resp.setResultCode(rc);
			throw new QtException(rc, "getAccess", e, req.toString());
		}
	}

	private void logDebug(String msg) {
		LogUtil.d(this, msg);
	}

	private void executeRequest(final QTRequest req, QTResponse resp)
			throws QtException {
		QTBaseParam param = req.getParam();
		String[] queryArgs = param == null ? null : param.toArgs();
		String apiUrl = RequestPathTable.buildUrl(req.getRequestType())
				+ this.accessTokenQuery;
		req.setApiURL(apiUrl);
		HttpHelper.HttpResult httpResult = httpHelper.get(apiUrl, queryArgs,
				req.getRequestId());
		resp.setResultCode(httpResult.statusCode);
		// A success status with an empty body still counts as a failure.
		if (httpResult.isSuccess() && !TextUtils.isEmpty(httpResult.body)) {
			QTResponseParser.dispatch(req, resp, httpResult.body);
			resp.setJsonRaw(httpResult.body);
		} else {
			LogUtil.e(this, req.getRequestType()
					+ " returns error, RequestID: [" + req.getRequestId() + "]");
			resp.setResult(null);
			resp.setResultCode(QtErrorCode.API_GET_ERROR);
		}

	}

	public QTResponse sendRequest(QTRequest req) {
		QTResponse ret = new QTResponse(req);
		try {
			// A failed token fetch is only logged here, so the request still goes out, possibly
			// without a token. For GET_ACCESS, this first call fetches the token and the second
			// call in the switch then finds it in memory.
			if (!hasValidToken()) {
				try {
					ensureAccessToken(req, ret);
				} catch (QtException e) {
					LogUtil.e(this, e.getMessage());
				}
			}

			switch (req.getRequestType()) {
			case GET_ACCESS:
				ensureAccessToken(req, ret);
				break;
			default:
				executeRequest(req, ret);
			}

		} catch (Exception e) {
			LogUtil.e(this, e.getMessage());
			e.printStackTrace();
		}
		return ret;

	}

	public void init(Context context) {
		clientId = MetaDataStore.getMetaString(context, "qt_clientid");
		clientSecret = MetaDataStore.getMetaString(context,
				"qt_client_secret");
		// Fails at once when either value is missing from the metadata, since the token fetch
		// needs both.
		if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret)) {
			throw new RuntimeException(
					"clientId或者clientSecret为空.请修正manifest配置或者调用QtOpenApiAgent.setSdkParameter方法");
		}

		configManager = ConfigurationManager.getInstance();
		httpHelper = HttpHelper.getInstance();
	}

	public void sendRequestAsync(final QTRequest request) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				QTResponse ret = new QTResponse(request);
				try {
					if (!hasValidToken()) {
						try {
							ensureAccessToken(request, ret);
						} catch (QtException e) {
							LogUtil.e(this, e.getMessage());
						}
					}

					switch (request.getRequestType()) {
					case GET_ACCESS:
						ensureAccessToken(request, ret);
						break;
					default:
						executeRequest(request, ret);
					}

				} catch (Exception e) {
					LogUtil.e(this, e.getMessage());
					e.printStackTrace();
				}

				final QTResponse passToMainThreadResponse = ret;
				// The callback is read on the handler's thread and skipped when null, so requests
				// without a callback are allowed.
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						final QTCallback callback = request.getCallback();
						if (callback != null) {
							callback.onQTCallback(passToMainThreadResponse);
						}

					}

				});

			}

		});

	}

	public boolean hasValidToken() {
		return (accessToken != null && accessToken.isValid());

	}
}
