/*
 * Maps media-button broadcasts onto QTPlayerAgent playback. Only ACTION_MEDIA_BUTTON intents with
 * a key-up event get through, and only while a saved selection exists. Play/pause and the headset
 * hook toggle playback directly. Next and previous go through ActionsCreator.nextMusicPlaying.
 */
package com.pingan.mifi.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.mifi.music.utils.UserSelectInfoUtils;

import fm.qingting.sdk.QTPlayerAgent;

/**
 * 耳机线控/媒体按键: 播放暂停、下一首、上一首. MusicFragment registers it with AudioManager.
 */
public class MusicBottonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcasts can reach this receiver; they return here before any extra is read.
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // 只处理抬起事件; 没有保存过播放信息时按键不起作用
        UserSelectInfo userSelectInfo = UserSelectInfoUtils.getUserSelectInfo();
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP || userSelectInfo == null) {
            return;
        }
        // Any key code not listed falls out of the switch and does nothing.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Same as the player's play button: pause, resume a loaded program, or start the
                // saved one.
                if (QTPlayerAgent.getInstance().isPlaying()) {
                    QTPlayerAgent.getInstance().pause();
                } else if (QTPlayerAgent.getInstance().getDuration() > 0) {
                    QTPlayerAgent.getInstance().play();
                } else {
                    UserSelectInfoUtils.playUrl(userSelectInfo);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // The next key passes 1 and the previous key passes 2; the number goes straight to
                // nextMusicPlaying.
                ActionsCreator.getInstance().nextMusicPlaying(1);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                ActionsCreator.getInstance().nextMusicPlaying(2);
                break;
        }
    }
}
