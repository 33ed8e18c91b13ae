/*
 * Plays one packaged music file in a loop for as long as the service lives. onCreate loads and
 * prepares a single MediaPlayer, onStartCommand starts it, and a client that binds gets the
 * service itself through ServiceBinder so it can call pauseMusic and resumeMusic. onDestroy stops
 * and releases the player. mPlayer is null when loading failed or after destroy, and each method
 * checks for null, so it then does nothing.
 */
package com.draroria;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Background music: plays the asset sound/music.mp3 in a loop from its start command until it is
 * destroyed. The activity binds it to pause and resume the music.
 */
public class MusicService extends Service {
	private final IBinder mBinder = new ServiceBinder();
	MediaPlayer mPlayer;
	Logger log = Logger.getLogger("log");

	public class ServiceBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The descriptor is closed when the block ends, after setDataSource and prepare have used
		// it.
		try (AssetFileDescriptor afd = getAssets().openFd("sound/music.mp3")) {
			mPlayer = new MediaPlayer();
			mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			mPlayer.setLooping(true);
			// prepare is synchronous, so a later start can play at once.
			mPlayer.prepare();
		} catch (IOException e) {
			log.log(Level.WARNING, "MusicService: no se pudo cargar sound/music.mp3");
			// A null player marks the music as unavailable, and the pause, resume and destroy
			// checks then skip it.
			mPlayer = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		resumeMusic();
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	public void pauseMusic() {
		// The isPlaying check keeps pause from being called on a player that is not playing.
		if (mPlayer != null && mPlayer.isPlaying())
			mPlayer.pause();
	}

	public void resumeMusic() {
		if (mPlayer != null && !mPlayer.isPlaying())
			mPlayer.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			// Clearing the field makes any later pause or resume call do nothing.
			mPlayer = null;
		}
	}
}
