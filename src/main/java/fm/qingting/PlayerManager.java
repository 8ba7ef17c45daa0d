/*
 * Drives a remote player in QTPlayerService through a bound AIDL interface and turns its state
 * messages into QTPlayerEvent callbacks posted on the main thread. init binds the service, and
 * onServiceConnected stores the binder. Each play method then builds a queue of candidate urls,
 * one per domain, and hands the first one to the player. The service reports each player state
 * through PlayerHandler, which updates playerState under stateLock and falls back to the next
 * queued url on error. It also emits events according to sessionState, the session the caller
 * asked for. A RemoteException on most calls triggers a rebind of the service.
 */
package fm.qingting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import fm.qingting.configuration.ConfigurationManager;
import fm.qingting.exception.QtErrorCode;
import fm.qingting.exception.QtException;
import fm.qingting.log.LogUtil;
import fm.qingting.sdk.Bitrate;
import fm.qingting.sdk.QTCallback;
import fm.qingting.sdk.QTPlayerService;
import fm.qingting.sdk.QTRequest;
import fm.qingting.sdk.QTResponse;
import fm.qingting.sdk.model.v6.LiveChannelInfo;
import fm.qingting.sdk.model.v6.LiveProgramInfo;
import fm.qingting.sdk.model.v6.ProgramInfo;
import fm.qingting.sdk.player.QTPlayerEvent;
import fm.qingting.sdk.player.aidl.IQTPlayer;
import fm.qingting.sdk.player.aidl.IQTPlayerHandler;

import java.net.HttpURLConnection;
import java.util.LinkedList;
import java.util.List;

/**
 * 播放器控制，绑定QTPlayerService并分发播放器事件。
 */
public class PlayerManager implements QTCallback {
	/**
	 * Single shared instance; release clears it, so the next getInstance call builds a new,
	 * unconnected manager.
	 */
	private static PlayerManager instance;
	private QTPlayerEvent.QTPlayerEventListener listener;
	private IQTPlayer player;// 播放器接口
	final Object stateLock = new Object();// 对playerState和sessionState相关的操作全部在此加锁
	/**
	 * playerState holds the last state number reported by the service and starts at 1;
	 * sessionState holds what the caller requested, and PlayerHandler compares the two to choose
	 * which events to emit.
	 */
	private int sourceType = SOURCE_NONE, playerState = 1, sessionState = SESSION_STOPPED;
	private String path;// 要播放的资源路径
	private ServiceConnection serviceConnection;// 播放器服务连接器
	private Context context;
	/**
	 * Every event goes through this handler, so listeners run on the main thread whichever thread
	 * reported the change.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Object queueLock = new Object();// 保护接下来的urlQueue
	private final LinkedList<String> urlQueue = new LinkedList<String>();// 备用域名的url队列
	private boolean seeking;// 调用seek后为true，直到收到seek完成的状态置为false。

	// 播放器出错状态
	private static final int PLAYER_ERROR = 0;

	// 会话状态
	private static final int SESSION_RUNNING = 1;// 正在播放或准备播放时
	private static final int SESSION_STOPPED = 0;// PlayerManager.stop时
	private static final int SESSION_PAUSED = 2;// PlayerManager.pause时

	// 资源类型
	private static final int SOURCE_NONE = 0;
	private static final int SOURCE_LIVE = 1;
	private static final int SOURCE_AOD = 2;
	private static final int SOURCE_LTO = 3;
	private static final int SOURCE_AUDIO = 4;

	private PlayerManager() {
	}

	public static PlayerManager getInstance() {
		if (instance == null) {
			synchronized (PlayerManager.class) {
				if (instance == null) {
					instance = new PlayerManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 准备播放的多个url链接。
	 */
	private void prepareUrls(List<String> domains, String path) {
		// Both locks are held so the url queue, path and session state change together, taken in
		// the player handler's order (state, then queue).
		synchronized (stateLock) {
			synchronized (queueLock) {
				this.path = path;
				sessionState = SESSION_RUNNING;
				// Session state 0 is dispatched before the source is set, so listeners learn of
				// the new session even if setting the source fails.
				dispatchState(0);
				urlQueue.clear();
				if (domains == null) {
					setSource(path); //音频
				} else {
					for (String domain : domains) {
						urlQueue.add("http://" + domain + path);
					}
					setSource(urlQueue.poll());
				}
			}
		}
	}

	/**
	 * 分发播放状态事件（事件类型1）
	 * 
	 * @param status
	 *            状态序号
	 */
	private void dispatchStatus(int status) {
		dispatchEvent(1, status);
	}

	/**
	 * 分发会话状态事件（事件类型0）
	 */
	private void dispatchState(int state) {
		dispatchEvent(0, state);
	}

	/**
	 * 检查服务是否初始化，如果有异常就throw一个{@link IllegalStateException}出来
	 * 
	 * @return binder接口
	 */
	private IQTPlayer requirePlayer() {
		// player is assigned only in onServiceConnected, so any player call made before the
		// service connects throws here.
		if (player == null) {
			throw new IllegalStateException("播放器初始化未完成或未初始化");
		}
		return player;
	}

	/**
	 * @return true表示正在播放的是流
	 */
	private boolean isSourceLive() {
		return sourceType == SOURCE_LIVE;
	}

	/**
	 * 重绑播放器服务。
	 */
	private void rebindService() {
		// serviceConnection is null only after release, so no rebind happens once released.
		if (serviceConnection != null) {// 如果已经释放serviceConnection，那肯定多余做重绑操作的。
			// Binding again reuses the same connection object, so onServiceConnected replaces
			// player and registers a new handler; state 4 and status 0 are the same pair
			// PlayerHandler sends when all urls fail.
			context.bindService(new Intent(context, QTPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
			dispatchState(4);
			dispatchStatus(0);
		}
	}

	/**
	 * 分发QTPlayerEvent事件
	 * 
	 * @param eventName
	 *            查看QTPlayerEvent中的参数
	 * @param eventValue
	 *            查看QTPlayerEvent中的参数
	 */
	void dispatchEvent(final int eventName, final int eventValue) {
		final QTPlayerEvent event = new QTPlayerEvent(eventName, eventValue);
		// The listener is read when the Runnable runs, not when it is posted, so a listener set in
		// between still gets the event; its exceptions are logged and do not propagate into the
		// main looper.
		mainHandler.post(new Runnable() {
			public void run() {
				try {
					if (listener != null) {
						listener.onQTPlayerEvent(event);
					}
				} catch (Exception e) {
					LogUtil.e(PlayerManager.this, "dispatchEvent exception");
				}
			}
		});
	}

	/**
	 * 设置播放器的超时参数
	 */
	public void setTimeout(int timeoutConnect, int timeoutRead, int timeoutBuffering) {
		try {
			requirePlayer().setTimeout(timeoutConnect, timeoutRead, timeoutBuffering);
		} catch (RemoteException e) {
			rebindService();
		}
	}

	/**
	 * 初始化播放器
	 */
	public void init(Context context, final QTCallback callback) {
		// init must run before any play, seek or volume call, because those go through
		// requirePlayer. The context kept here is later used for rebinding, for building paths and
		// for unbinding in release.
		this.context = context;
		serviceConnection = new ServiceConnection() {// 在主线程中调用。
			@Override
			final public void onServiceConnected(ComponentName name, IBinder service) {// 在主线程中调用。
				IQTPlayer iIn = IQTPlayer.Stub.asInterface(service);
				// The result code is 200 on success and 1 when asInterface returned null; the
				// callback is posted to the main thread and skipped when it is null.
				final QTResponse response = new QTResponse(null);
				if (iIn != null) {
					player = iIn;
					LogUtil.d(PlayerManager.this, "iin not null");
					try {
						// A failure to register the handler is only printed, and success is still
						// reported, yet no player states would then reach PlayerHandler.
						player.registerHandler(new PlayerHandler());
						player.setDebugMode(LogUtil.isDebug());
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					PlaybackTicker.startTicker();
					NetworkChangeReceiver.register(PlayerManager.this.context);
					response.setResultCode(HttpURLConnection.HTTP_OK);
				} else {
					LogUtil.e(PlayerManager.this, "iin is null");
					response.setResultCode(1);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onQTCallback(response);
						}
					}
				});
			}

			@Override
			public void onServiceDisconnected(ComponentName componentName) {
				LogUtil.d(PlayerManager.this, "PlayerService disconnected");
			}
		};

		/* 连接播放器服务 */
		if (!context.bindService(new Intent(context, QTPlayerService.class), serviceConnection,
				Context.BIND_AUTO_CREATE)) {
			throw new RuntimeException("绑定播放服务失败.请检查你的manifest配置.");
		}
		// These managers start only after a successful bind, because a failed bind throws first.
		ConfigurationManager.getInstance().init(context);
		AudioFocusManager.getInstance().register(context);
		CenterManager.getInstance().init(context);
	}

	public void playLive(LiveChannelInfo channelInfo, Bitrate bitrate) throws QtException {
		// sourceType is set first so that resume can rebuild the urls with the matching domain
		// list if the player later reports an error.
		sourceType = SOURCE_LIVE;
		String livePlayPath = channelInfo.getLivePlayPath(context, bitrate);
		prepareUrls(CenterManager.getInstance().getStreamDomains(), livePlayPath);
		LiveProgramSchedule.getInstance().setChannel(channelInfo.getId());
	}

	/**
	 * @param channelInfo
	 *            节目所属频道，为空时不播放
	 * @param programInfo
	 *            要播放的节目，为空时不播放
	 */
	public void playReplay(LiveChannelInfo channelInfo, LiveProgramInfo programInfo, int channelId,
					   int programId, int bitrate, Bitrate bitrate1) throws QtException {
		sourceType = SOURCE_LTO;
		// With a null channel or program, nothing is prepared and only sourceType changes.
		if (channelInfo != null && programInfo != null) {
			int mediaId = programInfo.getMediaId();
			// The program's media id is written into the channel's media info before getReplayPath
			// is called.
			channelInfo.getMediaInfo().setId(mediaId);
			String replayPath = channelInfo.getReplayPath(context, bitrate1, channelId, programId, bitrate, programInfo.getStartTime(),
					programInfo.getEndTime());
			prepareUrls(CenterManager.getInstance().getStreamDomains(), replayPath);
		}
	}

	/**
	 * @param programInfo
	 *            要播放的节目
	 */
	public void playProgram(ProgramInfo programInfo, Bitrate bitrate) throws QtException {
		sourceType = SOURCE_AOD;
		String playPath = programInfo.getPlayPath(context, bitrate);
		// On-demand programs use the file domains, while live and replay sources use the stream
		// domains.
		prepareUrls(CenterManager.getInstance().getFileDomains(), playPath);
	}

	/**
	 * 设置播放器事件监听器
	 */
	public void setEventListener(QTPlayerEvent.QTPlayerEventListener listener) {
		this.listener = listener;
	}

	public void playAudio(String audioPath) throws QtException {
		// A null or empty path is rejected before any state changes; a valid path gets no domain
		// prefix because prepareUrls receives no domain list.
		if (TextUtils.isEmpty(audioPath)) {
			throw new QtException(QtErrorCode.PLAY_URL_EMPTY, "Audio url is empty.");
		}
		sourceType = SOURCE_AUDIO;
		prepareUrls(null, audioPath);
	}

	public void setLooping(boolean loop) {
		try {
			requirePlayer().setLooping(loop);
		} catch (RemoteException e) {
			rebindService();
		}
	}

	private void setSource(String path) {
		// Focus is given up whenever a new source is loaded; resume requests it again before
		// starting playback in states 3, 5 and 6.
		AudioFocusManager.getInstance().abandonFocus();
		try {
			requirePlayer().setDataSource(path);
		} catch (RemoteException e) {
			rebindService();
		}
	}

	/**
	 * 播放流频道时seek操作将被忽略。
	 * 
	 * @param msec
	 *            要seek的毫秒数
	 * @return true表示有效的seek，false表示忽略seek请求。
	 */
	public boolean seekTo(int msec) {
		boolean result = false;
		synchronized (stateLock) {
			// A seek is accepted only in player states 4 and 5, with no seek pending, a source
			// that is not live and a target in 0..getDuration(). Example: with a duration of 60000
			// ms, seekTo(70000) returns false, while seekTo(30000) sets seeking and returns true.
			switch (playerState) {
			case 4:
			case 5:
				if (!seeking && !isSourceLive() && msec >= 0 && msec <= getDuration()) {
					seeking = true;
					try {
						requirePlayer().seek(msec);
					} catch (RemoteException e) {
						rebindService();
					}
					// true is returned even when the remote call failed and a rebind was started.
					result = true;
				}

				break;
			default:
				break;
			}
		}
		return result;
	}

	public int getPlayerState() {
		synchronized (stateLock) {
			return playerState;
		}
	}

	public boolean isSeeking() {
		return seeking;
	}

	public void disableAutoResume() {
		AudioFocusManager.getInstance().focusEnabled = false;
	}

	public void pause() {
		requestPause();
		AudioFocusManager.getInstance().abandonFocus();
	}

	void requestPause() {
		synchronized (stateLock) {
			// The session is marked paused and state 1 is dispatched before the player is touched.
			// In states 2 and 3 the remote player is not called and status 5 is dispatched
			// instead, while state 4 pauses the remote player.
			sessionState = SESSION_PAUSED;
			dispatchState(1);
			switch (playerState) {
			case 2:
			case 3:
				dispatchStatus(5);
				break;
			case 4:
				try {
					requirePlayer().pause();
				} catch (RemoteException e) {
					rebindService();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 设置当前媒体声音：略微调低
	 **/
	public void duckVolume() {
		try {
			requirePlayer().duck();
		} catch (RemoteException e) {
			rebindService();
		}
	}

	/**
	 * 设置当媒体声音：取消降低
	 **/
	public void unduckVolume() {
		try {
			requirePlayer().unduck();
		} catch (RemoteException e) {
			rebindService();
		}
	}

	/**
	 * 出错时按资源类型重新准备url，其它可恢复的状态下继续播放。
	 */
	public void resume() {
		synchronized (stateLock) {
			switch (playerState) {
			// After an error the urls are rebuilt from the saved path with the domain list that
			// matches sourceType. Audio uses no list, so its path plays directly, and SOURCE_NONE,
			// which stop sets, returns without doing anything.
			case PLAYER_ERROR:
				List<String> domains = null;
				switch (sourceType) {
				case SOURCE_AUDIO:
					break;
				case SOURCE_AOD:
					domains = CenterManager.getInstance().getFileDomains();
					break;
				case SOURCE_LIVE:
				case SOURCE_LTO:
					domains = CenterManager.getInstance().getStreamDomains();
					break;
				default:
					return;
				}
				prepareUrls(domains, path);
				break;
			case 2:
				// In state 2 no player call is made; the session is only marked running and the
				// events are dispatched.
				sessionState = SESSION_RUNNING;
				dispatchState(0);
				dispatchStatus(2);
				break;
			case 3:
			case 5:
			case 6:
				// Playback starts only when audio focus is granted; otherwise the session turns to
				// paused without dispatching an event.
				if (AudioFocusManager.getInstance().requestFocus()) {
					startPlayback();
				} else {// 声音焦点请求失败时，转换状态为暂停
					sessionState = SESSION_PAUSED;
				}
				break;
			default:
				break;
			}
		}
	}

	void startPlayback() {
		synchronized (stateLock) {
			// State 0 is dispatched only when the session changes to running, so repeated starts
			// do not repeat it; the remote play call is made after the lock is released.
			if (sessionState != SESSION_RUNNING) {
				dispatchState(0);
			}
			sessionState = SESSION_RUNNING;
		}
		try {
			requirePlayer().play();
		} catch (RemoteException e) {
			rebindService();
		}
	}

	public void stop() {
		// Clearing sourceType makes a later resume after an error return without playing, and
		// makes isLive false.
		sourceType = SOURCE_NONE;
		synchronized (stateLock) {
			sessionState = SESSION_STOPPED;
			switch (playerState) {
			// Only state 4 calls pause on the remote player; in other states the session is just
			// marked stopped. State 2 is dispatched after the lock is released.
			case 4:
				try {
					requirePlayer().pause();
				} catch (RemoteException e) {
					rebindService();
				}
				break;
			default:
				break;
			}
		}
		dispatchState(2);
		AudioFocusManager.getInstance().abandonFocus();
	}

	public int getDuration() {
		// For live sources both length and position come from the current segment in
		// LiveProgramSchedule instead of the player; on a RemoteException these methods start a
		// rebind and return 0.
		if (isLive()) {
			return LiveProgramSchedule.getInstance().getCurrentSegmentLength();
		} else {
			try {
				return requirePlayer().getDuration();
			} catch (RemoteException e) {
				rebindService();
				return 0;
			}
		}
	}

	public int getCurrentPosition() {
		if (isLive()) {
			return LiveProgramSchedule.getInstance().getCurrentSegmentElapsed();
		} else {
			try {
				return requirePlayer().getCurrentPosition();
			} catch (RemoteException e) {
				rebindService();
				return 0;
			}
		}
	}

	public boolean isLive() {
		return sourceType == SOURCE_LIVE;
	}

	public boolean isPlaying() {
		synchronized (stateLock) {
			return sessionState == SESSION_RUNNING;
		}
	}

	/**
	 * 客户端获取access_token的回调。
	 */
	@Override
	public void onQTCallback(QTResponse resp) {
		// Only GET_ACCESS responses are examined, and a successful one is only logged.
		QTRequest request = resp.getRequest();
		QTRequest.RequestType requestType = request.getRequestType();
		if (requestType == QTRequest.RequestType.GET_ACCESS) {
			if (resp.getResultCode() == QTResponse.ResultCode.SUCCESS) {
				LogUtil.d(this, "QTPlayerManager.onQTCallback get access success");
			}
		} else {
			LogUtil.d(this, "other request ignored");
		}
	}

	/**
	 * 服务间通信是否已经连接上。
	 */
	public boolean isConnected() {
		return player != null;
	}

	/**
	 * 释放播放器并解绑服务
	 */
	public void release() {
		dispatchState(3);
		dispatchStatus(7);
		NetworkChangeReceiver.unregister(context);
		PlaybackTicker.stopTicker();
		try {
			// requirePlayer throws IllegalStateException here if the service never connected, so
			// release must follow a completed init; otherwise the unbind and the clearing of
			// instance below are not reached.
			requirePlayer().release();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (serviceConnection != null) {// 如果已经释放serviceConnection，那肯定多余做重绑操作的。
			context.unbindService(serviceConnection);
			// Nulling the connection stops rebindService from binding again after release.
			serviceConnection = null;
		}
		AudioFocusManager.getInstance().abandonFocus();
		instance = null;
	}

	/**
	 * Registered with the service in onServiceConnected; the service calls sendMessage with each
	 * player state and a value, and that value is used only in the error log.
	 */
	class PlayerHandler extends IQTPlayerHandler.Stub {
		private PlayerHandler() {
		}

		@Override
		public void sendMessage(final int playerMsg, final int msgValue) throws RemoteException {
			synchronized (stateLock) {
				// 只处理播放器状态的变化
				if (playerState != playerMsg) {
					// playerState is updated before the switch, so resume and seekTo called from
					// here see the new value; a message that repeats the current state is dropped
					// entirely.
					playerState = playerMsg;
					switch (playerMsg) {
					case PLAYER_ERROR:
						LogUtil.d(this, "Player error captured. Code: " + msgValue);
						if (sessionState == SESSION_RUNNING) {
							synchronized (queueLock) {
								// 备用url用尽时，认为所有域名都失败了，重置session状态。
								String fallbackUrl = urlQueue.poll();
								if (fallbackUrl == null) {
									sessionState = SESSION_STOPPED;
									dispatchState(4);
									dispatchStatus(0);
								} else {
									LogUtil.w(this, "Falling back to url: " + fallbackUrl);
									setSource(fallbackUrl);
								}
							}
						}
						break;
					case 1:
						dispatchStatus(1);
						break;
					case 2:
						dispatchStatus(2);
						break;
					case 3:
						if (sessionState == SESSION_RUNNING) {
							// resume runs under the same lock, which Java monitors allow to be
							// re-entered; in state 3 it requests focus and calls startPlayback
							// before status 3 is dispatched.
							resume();
							dispatchStatus(3);
						}
						break;
					case 4:
						// State 4 while a seek is pending completes that seek: a paused session is
						// set back to running and told so, and a stopped session gets no event.
						if (seeking) {
							seeking = false;
							synchronized (stateLock) {
								if (sessionState == SESSION_PAUSED) {
									sessionState = SESSION_RUNNING;
									dispatchState(0);
									dispatchStatus(4);
								} else if (sessionState == SESSION_RUNNING) {
									dispatchStatus(4);
								}
							}
							break;
						}
						// Outside a seek, status 4 is dispatched only for a running session.
						if (sessionState == SESSION_RUNNING) {
							dispatchStatus(4);
						} else {
							// 会话未在运行时暂停播放器，避免继续播放。
							requirePlayer().pause();
						}
						break;
					case 5:
						// A stopped session reports status 6 instead of status 5.
						if (sessionState == SESSION_STOPPED) {
							dispatchStatus(6);
						} else {
							dispatchStatus(5);
						}
						break;
					case 6:
						// State 6 ends the session: state 3 is dispatched and the session is
						// marked stopped.
						dispatchState(3);
						sessionState = SESSION_STOPPED;
						dispatchStatus(6);
						break;
					case 7:
						dispatchStatus(7);
						break;
					case 8:
						dispatchStatus(8);
						break;
					default:
						break;
					}
				}
			}
		}

	}

}
