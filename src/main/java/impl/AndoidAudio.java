package impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import framework.Audio;
import framework.Sound;

import java.io.IOException;

/**
 * Short sounds played through a SoundPool. The volume keys of the activity control the music
 * stream.
 */
public class AndoidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndoidAudio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	/**
	 * Throws a RuntimeException when the asset cannot be opened.
	 */
	public Sound newSound(String assetPath) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(assetPath)) {
			int soundId = soundPool.load(assetDescriptor, 0);
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("No se pudo cargar el sonido '" + assetPath + "'", e);
		}
	}
}
