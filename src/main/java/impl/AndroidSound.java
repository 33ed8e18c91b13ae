package impl;

import android.media.SoundPool;

import framework.Sound;

/**
 * A sound loaded into a SoundPool. volume goes from 0 to 1; loop is -1 for ever, 0 for once, or
 * the number of repeats.
 */
public class AndroidSound implements Sound {
	int soundId;
	SoundPool soundPool;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundId = soundId;
		this.soundPool = soundPool;
	}

	public void play(float volume) {
		play(volume, 0);
	}

	public void play(float volume, int loop) {
		soundPool.play(soundId, volume, volume, 0, loop, 1);
	}

	public void dispose() {
		soundPool.unload(soundId);
	}
}
