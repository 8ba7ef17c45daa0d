package fm.qingting.sdk;

import android.content.Context;
import android.os.Looper;

import fm.qingting.PlayerManager;
import fm.qingting.exception.QtErrorCode;
import fm.qingting.exception.QtException;
import fm.qingting.log.LogUtil;
import fm.qingting.sdk.model.v6.LiveChannelInfo;
import fm.qingting.sdk.model.v6.LiveProgramInfo;
import fm.qingting.sdk.model.v6.ProgramInfo;
import fm.qingting.sdk.player.QTPlayerEvent;

/**
 * QTPlayerAgent 内部播放器的外观实现类,是播放器对外的访问端口
 */
public class QTPlayerAgent implements QTPlayerEvent.QTPlayerEventListener {

    /**
     * player is set only by init and cleared only by releaseInternalPlayer.
     */
    private static QTPlayerAgent instance = new QTPlayerAgent();

    private QTPlayerAgent() {
    }

    /**
     * throw an exception while this method is called from a non-ui thread
     *
     * @param method method name on this class
     */
    private void checkMainThread(String method) {
        // Any thread other than the main looper's thread gets a RuntimeException naming the
        // method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return;
        }
        throw new RuntimeException("Method QTPlayerAgent." + method + " should be called within the Ui Thread");
    }


    public static QTPlayerAgent getInstance() {
        return instance;
    }

    /**
     * 用于内部播放器事件的获取
     */
    public interface OnPlayEventListener {

        /**
         * These values equal Android's AudioManager focus constants.
         */
        int AUDIOFOCUS_LOSS = -1;
        int AUDIOFOCUS_LOSS_TRANSIENT = -2;
        int AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK = -3;
        int AUDIOFOCUS_GAIN = 1;

        /**
         * No type 2 is defined. onQTPlayerEvent logs only types below 2, meaning play state and
         * stream state.
         */
        int TYPE_PLAY_STATE = 0;
        int TYPE_STREAM_STATE = 1;
        int TYPE_PLAY_PROGRESS_CHANGE = 3;
        int TYPE_AUDIOFOCUS_CHANGE = 4;

        /**
         * These raw values start at 0. The STATUS constants below are each one higher, for example
         * PLAY_STATE_PAUSE 1 maps to STATUS_PAUSE 2.
         */
        int PLAY_STATE_PLAY = 0;
        int PLAY_STATE_PAUSE = 1;
        int PLAY_STATE_STOP = 2;
        int PLAY_STATE_END = 3;
        int PLAY_STATE_ERROR = 4;

        int STREAM_STATE_ERROR = 0;
        int STREAM_STATE_IDLE = 1;
        int STREAM_STATE_PREPARING = 2;
        int STREAM_STATE_PREPARED = 3;
        int STREAM_STATE_STARTED = 4;
        int STREAM_STATE_PAUSED = 5;
        int STREAM_STATE_COMPLETED = 6;
        int STREAM_STATE_END = 7;
        int STREAM_STATE_WAITING_NETWORK = 8;

        void onPlayEvent(int type, int status);
    }

    public interface OnPlayProgressChangeListener {
        void onPlayProgressChanged(int progress);
    }

    public interface OnPlayStateChangeListener {
        void onPlayStateChange(int status);
    }

    private OnPlayEventListener eventListener;
    private OnPlayProgressChangeListener progressListener;
    private OnPlayStateChangeListener stateListener;


    /**
     * Values passed to OnPlayStateChangeListener, translated in onQTPlayerEvent.
     */
    public static final int STATUS_PLAY = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_STOP = 3;
    public static final int STATUS_END = 4;
    public static final int STATUS_ERROR = 5;

    private PlayerManager player;

    /**
     * don't have the player manage audio focus.
     */
    public void dontManageAudioFocus() {
        // Like the other control methods, this silently does nothing until isReady is true.
        if (isReady()) {
            player.disableAutoResume();
        }
    }

    /**
     * 降低播放音量
     */
    public void duck() {
        if (isReady()) {
            player.duckVolume();
        }
    }

    /**
     * 返回播放媒体的总时长
     * @return 返回播放媒体的总时长
     */
    public int getDuration() {
        // Returns 0 when the player is not ready.
        return isReady() == true ? player.getDuration() : 0;
    }

    /**
     * 返回当前的播放位置
     * @return 当前的播放位置,播放器未就绪时返回0
     */
    public int getPosition() {
        return isReady() == true ? player.getCurrentPosition() : 0;
    }

    /**
     * 该方法用于返回当前内部播放器版本信息
     *
     * @return 当前播放器sdk的版本号
     */
    public String getVersion() {
        return "2.1.6";
    }

    /**
     * initialize audio player,should be called within main thread
     *
     * @param context context, its application context is used
     */
    public void init(Context context) throws QtException {
        init(context, null);
    }

    /**
     * Only the first call, while player is null, does anything. Later calls are ignored even with
     * a different callback, and only the first call checks the thread.
     */
    public void init(Context context, QTCallback callback) {
        if (player == null) {
            checkMainThread("init");
            // Only the application context is handed to the player.
            final Context appContext = context.getApplicationContext();
            player = PlayerManager.getInstance();
            player.init(appContext, callback);
            // Registered after init, so this agent receives player events from here on.
            player.setEventListener(this);
        }
    }

    /**
     * 当前播放线路是否是直播线路
     * @return 如果是true,否则false
     */
    public boolean isLive() {
        return (isReady()) ?  player.isLive() : false;
    }

    /**
     * 查询播放器是否正在播放
     * @return 如果正在播放那么返回true,否则返回false
     */
    public boolean isPlaying() {
        return isReady()==true ?  player.isPlaying() : false;
    }

    /**
     * check Player Core is prepared?
     * @return true means prepared,otherwise returns false
     */
    public boolean isReady() {
        // Ready needs both a completed init and a connected player. Between init and connection,
        // commands are dropped and the play methods throw.
        return player != null && player.isConnected();
    }

    /**
     * 播放器核心事件回调接口
     * @param event 播放器核心事件{@link QTPlayerEvent}
     */
    @Override
    public void onQTPlayerEvent(QTPlayerEvent event) {

        // only play state and stream state events are logged
        if (event.getType() < 2){
            LogUtil.d(this, "onQTPlayerEvent " + event.getType() + " " + event.getData());
        }

        // A set event listener takes every event, and the state and progress listeners then
        // receive nothing.
        if (eventListener != null) {
            eventListener.onPlayEvent(event.getType(), event.getData());
        } else {
            if (stateListener != null && (event.getType() == OnPlayEventListener.TYPE_PLAY_STATE)) {
                // Data values outside the five play states are dropped.
                switch (event.getData()) {
                    case OnPlayEventListener.PLAY_STATE_PLAY:
                        stateListener.onPlayStateChange(STATUS_PLAY);
                        break;
                    case OnPlayEventListener.PLAY_STATE_PAUSE:
                        stateListener.onPlayStateChange(STATUS_PAUSE);
                        break;
                    case OnPlayEventListener.PLAY_STATE_STOP:
                        stateListener.onPlayStateChange(STATUS_STOP);
                        break;
                    case OnPlayEventListener.PLAY_STATE_END:
                        stateListener.onPlayStateChange(STATUS_END);
                        break;
                    case OnPlayEventListener.PLAY_STATE_ERROR:
                        stateListener.onPlayStateChange(STATUS_ERROR);
                        break;
                }
            }

            if (progressListener != null && (event.getType() == OnPlayEventListener.TYPE_PLAY_PROGRESS_CHANGE)) {
                progressListener.onPlayProgressChanged(event.getData());
            }
        }
    }

    /**
     * pause current playing program
     */
    public void pause() {

        if (isReady()) {
            player.pause();
        }
    }

    /**
     * 恢复播放
     */
    public void play() {
        if (isReady()) {
            player.resume();
        }
    }

    /**
     * play a live channel
     *
     * @param channel live channel info
     * @param bitrate not used, Bitrate.MEDIUM is always played
     */
    public void playLiveRadio(LiveChannelInfo channel, int bitrate) throws QtException {
        // The int bitrate is ignored and MEDIUM is always played.
        playLiveRadio(channel, Bitrate.MEDIUM);
    }

    public void playLiveRadio(LiveChannelInfo channel, Bitrate bitrate) throws QtException {
        if (!isReady()) {
            throw new QtException(QtErrorCode.PLAYER_NOT_INITIALIZED, "播放器未初始化");
        }
        player.playLive(channel, bitrate);
    }

    public void playProgram(ProgramInfo program, int bitrate) throws QtException {
        playProgram(program, Bitrate.MEDIUM);
    }

    public void playProgram(ProgramInfo program, int bitrate, boolean preferCache) throws QtException {
        // preferCache is ignored, and this goes through the int overload, so MEDIUM is played.
        playProgram(program, bitrate);
    }

    public void playProgram(ProgramInfo program, Bitrate bitrate) throws QtException {
        if (!isReady()) {
            throw new QtException(QtErrorCode.PLAYER_NOT_INITIALIZED, "播放器未初始化");
        }
        player.playProgram(program, bitrate);
    }

    /**
     * play a prepared url
     *
     * @param url prepared url
     */
    public void playUrl(String url) {
        // Never throws: a playAudio failure is only printed, and a not-ready player only logs a
        // warning when debug is on.
        if (isReady()) {
            try {
                player.playAudio(url);
            } catch (QtException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.w(this, "播放器未初始化");
        }
    }

    /**
     * release AudioPlayer in internal
     */
    public void releaseInternalPlayer() {
        // Throws off the main thread before touching the player.
        checkMainThread("releaseInternalPlayer");
        if (isReady()) {
            player.release();
        }
        // Cleared even when not ready, so a later init builds a new player.
        player = null;
    }

    /**
     * 节目重播入口,码率参数未使用,固定使用Bitrate.MEDIUM
     *
     * @param channel          直播电台信息
     * @param replayProgramInfo 重播节目信息
     * @param year
     * @param month
     * @param day
     * @param bitrate
     * @throws QtException 播放节目流程中的异常信息
     */
    public void replayRadio(LiveChannelInfo channel, LiveProgramInfo replayProgramInfo, int year, int month,
                            int day, int bitrate) throws QtException {
        replayRadio(channel, replayProgramInfo, year, month, day, Bitrate.MEDIUM);
    }

    /**
     * 节目重播入口
     * @param channel 直播电台信息
     * @param replayProgramInfo 重播节目信息
     * @param year
     * @param month
     * @param day
     * @param bitrate 音频码率
     * @throws QtException 播放节目流程中的异常信息
     */
    public void replayRadio(LiveChannelInfo channel, LiveProgramInfo replayProgramInfo, int year, int month,
                            int day, Bitrate bitrate) throws QtException {
        if (!isReady()) {
            throw new QtException(QtErrorCode.PLAYER_NOT_INITIALIZED, "播放器未初始化");
        }

        // The date parts are passed through unchanged.
        player.playReplay(channel, replayProgramInfo, year, month, day, bitrate);
    }

    /**
     * seek current playing program to a specified position
     *
     * @param ms position in millisecond
     * @return is seek success?true means seek success
     */
    public boolean seek(int ms) {
        if (isReady()) {
            return player.seekTo(ms);
        }

        return false;
    }

    /**
     * set current playing mode: loop or stop
     *
     * @param loop is loop current program?
     */
    public void setLooping(boolean loop) {
        if (isReady()) {
            player.setLooping(loop);
        }
    }

    /**
     * set a listener which extends OnPlayEventListener
     *
     * @param listener listener to listen play event
     */
    public void setOnPlayEventListener(OnPlayEventListener listener) {
        // Passing null routes events back to the state and progress listeners.
        eventListener = listener;
    }

    /**
     * set a listener which extends OnPlayProgressChangeListener
     *
     * @param listener listener to listen play progress change event
     */
    public void setOnPlayProgressChangeListener(OnPlayProgressChangeListener listener) {
        this.progressListener = listener;
    }

    public void setPlayStatusListener(OnPlayStateChangeListener listener) {
            this.stateListener = listener;
    }

    /**
     * set time out configuration in seconds,not necessary
     *
     * @param openTimeOut    start http connection time out
     * @param receiveTimeOut receive buff data time out
     * @param readTimeOut    read data from audio file stream time out
     */
    public void setTimeout(int openTimeOut, int receiveTimeOut, int readTimeOut) {
        // Seconds are converted to milliseconds, so 30 becomes 30000. Inputs above 2147483 seconds
        // overflow int.
        setTimeoutInMillis(openTimeOut * 1000, receiveTimeOut * 1000, readTimeOut * 1000);
    }

    /**
     * set time out configuration in millisecond,not necessary
     *
     * @param openTimeOutMillis    start http connection time out
     * @param receiveTimeOutMillis receive buff data time out
     * @param readTimeOutMillis    read data from audio file stream time out
     */
    public void setTimeoutInMillis(int openTimeOutMillis, int receiveTimeOutMillis, int readTimeOutMillis) {
        // Dropped when not ready, so timeouts must be set after the player connects.
        if (isReady()) {
            player.setTimeout(openTimeOutMillis, receiveTimeOutMillis, readTimeOutMillis);
        }
    }

    /**
     * stop current playing program
     */
    public void stop() {
        if (isReady()) {
            player.stop();
        }
    }

    public void unduck() {
        if (isReady()) {
            player.unduckVolume();
        }
    }
}
