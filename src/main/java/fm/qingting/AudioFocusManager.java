/*
 * Bridges Android audio focus to the PlayerManager singleton, and register must run before
 * requestFocus or abandonFocus because it creates the AudioManager handle and the focus listener.
 * Every focus change is forwarded to the player as an event before the listener pauses, resumes,
 * ducks or unducks playback. A successful request and each abandon are forwarded the same way.
 * When focusEnabled is false, both calls skip the system and requestFocus reports success.
 */
package fm.qingting;

import android.content.Context;
import android.media.AudioManager;

// 音频焦点管理器
class AudioFocusManager {
	private final static AudioFocusManager instance = new AudioFocusManager();

	private AudioManager.OnAudioFocusChangeListener focusListener;
	private AudioManager audioManager;
	private PlayerManager player;
	boolean focusEnabled = true;

	private AudioFocusManager() {
	}

	static AudioFocusManager getInstance() {
		return instance;
	}

	private void updatePlayerState(int focusChange) {
		player.dispatchEvent(4, focusChange);
	}

	void register(Context context) {
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		player = PlayerManager.getInstance();
		focusListener = new AudioManager.OnAudioFocusChangeListener() {
			// Only transient losses are stored here, so a later gain knows whether to restart
			// playback or restore the volume. A permanent loss leaves the value unchanged.
			int lastFocusChange;

			@Override
			public void onAudioFocusChange(int focusChange) {
				updatePlayerState(focusChange);
				switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					if (lastFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
						player.startPlayback();
					} else if (lastFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
						player.unduckVolume();
					}
					// Resume playback
					break;

				case AudioManager.AUDIOFOCUS_LOSS:
					// Lost focus for an unbounded amount of time
					player.pause();
					break;

				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					// Lost focus for a short time: pause playback
					player.requestPause();
					lastFocusChange = focusChange;
					break;

				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					// Lost focus for a short time, but it's ok to keep playing
					// at an attenuated level
					player.duckVolume();
					lastFocusChange = focusChange;
					break;
				}
			}

		};
	}

	boolean requestFocus() {
		if (focusEnabled) {
			if (audioManager.requestAudioFocus(focusListener,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				// On a denied request no event is sent and the caller gets false.
				return false;
			}
			updatePlayerState(AudioManager.AUDIOFOCUS_GAIN);
		}

		return true;
	}

	void abandonFocus() {
		if (focusEnabled) {
			audioManager.abandonAudioFocus(focusListener);
			updatePlayerState(AudioManager.AUDIOFOCUS_LOSS);
		}
	}
}
