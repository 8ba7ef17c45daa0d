/*
 * Wraps one lazily created MediaPlayer and turns its callbacks and the control calls into numbered
 * states, each stored in state and sent to the registered IQTPlayerHandler. setDataSource must
 * come first: it creates or resets the player and starts asynchronous preparation, and onPrepared
 * then reports 3. Controls and getters act only while media is loaded. seekTo reports 2 until
 * onSeekComplete resumes playback with 4, and release frees the player and drops the handler.
 */
package fm.qingting;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.RemoteException;

import fm.qingting.log.LogUtil;
import fm.qingting.sdk.player.aidl.IQTPlayerHandler;

/**
 * 播放器内核: 封装 MediaPlayer, 把状态变化通过 IQTPlayerHandler 报告给 PlayerManager。
 * 状态: 0 错误, 1 空闲, 2 准备中, 3 已准备, 4 播放中, 5 暂停, 6 播放完成, 7 已释放, 8 缓冲中
 */
public abstract class PlayerCore implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener {
    private MediaPlayer mediaPlayer;
    private IQTPlayerHandler handler;
    /**
     * Starts at 1 (idle) and changes only through report.
     */
    private int state = 1;
    /**
     * Kept so setDataSource can apply it to a new or reset player, even when setLooping ran before
     * any player existed.
     */
    private boolean looping;
    private int timeoutOpen, timeoutData, timeoutRead;

    public void registerHandler(IQTPlayerHandler handler) {
        this.handler = handler;
    }

    /**
     * The state is updated even with no handler registered; a RemoteException is logged and
     * swallowed, so a dead handler never breaks a control call.
     */
    private void report(int newState, int value) {
        state = newState;
        IQTPlayerHandler h = handler;
        if (h != null) {
            try {
                h.sendMessage(newState, value);
            } catch (RemoteException e) {
                LogUtil.w(this, "report failed: " + e);
            }
        }
    }

    /**
     * 重置播放器并异步准备新的url; 先报告准备中(2), 出错时报告错误(0)
     */
    public void setDataSource(String url) {
        // The first call builds the player and registers this object for all five callbacks; later
        // calls reset the same player to idle instead.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        } else {
            mediaPlayer.reset();
        }
        // This is reported before configuring, so a failure below shows up as 2 followed by 0.
        report(2, 0);
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(looping);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.w(this, "setDataSource failed: " + e);
            // Sends the value -1 here, whereas onError passes the MediaPlayer what code.
            report(0, -1);
        }
    }

    private boolean hasMedia() {
        // Excludes 0, 1, 2 and 7. Because seekTo also sets 2, controls are ignored and the getters
        // return 0 until the seek completes.
        return mediaPlayer != null && (state == 3 || state == 4 || state == 5 || state == 6 || state == 8);
    }

    public void start() {
        if (hasMedia()) {
            mediaPlayer.start();
            report(4, 0);
        }
    }

    public void pause() {
        // When nothing is playing this does nothing and reports nothing.
        if (hasMedia() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            report(5, 0);
        }
    }

    /**
     * 跳转; 先报告准备中(2), 跳转完成后报告播放中(4)
     */
    public void seekTo(int ms) {
        if (hasMedia()) {
            report(2, 0);
            mediaPlayer.seekTo(ms);
        }
    }

    public boolean isPlaying() {
        return hasMedia() && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return hasMedia() ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return hasMedia() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * 超时参数(毫秒)
     */
    public void setTimeout(int timeoutOpen, int timeoutData, int timeoutRead) {
        this.timeoutOpen = timeoutOpen;
        this.timeoutData = timeoutData;
        this.timeoutRead = timeoutRead;
    }

    public void duck() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.2f, 0.2f);
        }
    }

    public void unduck() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    public void pauseNetworkRead() {
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // This is sent before the handler is cleared, so 7 still reaches it; reports made after
        // this go nowhere.
        report(7, 0);
        handler = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        report(3, 0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // While looping, the finished state 6 is not reported.
        if (!looping) {
            report(6, 0);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        report(0, what);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The start of buffering maps to 8 and the end to 4; other info codes are ignored.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            report(8, 0);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            report(4, 0);
        }
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Starts playback if it is stopped, so a seek made while paused resumes playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        report(4, 0);
    }
}
