/*
 * Robolectric tests, built on GameTest, of the audio button, of pausing and resuming the Activity,
 * of ending while the music service is disconnected, and of sound effects gated by
 * Settings.soundEnabled. Music is observed through the service's MediaPlayer. Sound effects are
 * observed by replacing the Asset sound fields with wrappers that record each play by name.
 */
package com.draroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.PowerManager;

import framework.Sound;

import game.Asset;
import game.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPowerManager;

public class AudioLifecycleTest extends GameTest {

	private boolean musicPlaying() {
		// The player is non-null here because GameTest's media info provider lets the asset load.
		return service.get().mPlayer.isPlaying();
	}

	/** Job 10: the audio button pauses and resumes the music, and shows which. */
	@Test
	public void audioButtonPausesAndResumesMusic() throws Exception {
		newGame();
		assertTrue(musicPlaying());
		touch(900, 60);
		assertFalse(musicPlaying());
		// The pixel checks that the button's drawing follows the music state.
		assertEquals(0xff922b21, frameBuffer().getPixel(845, 5));
		touch(900, 60);
		assertTrue(musicPlaying());
		assertEquals(0xff1e8449, frameBuffer().getPixel(845, 5));
	}

	/** Job 12: pause saves the game and stops thread, music and wake lock; resume goes on. */
	@Test
	public void pauseSavesAndResumeGoesOn() throws Exception {
		newGame();
		giveItems(2020);
		goTo(112);
		select(2020);
		touch(155, 375);               // varilla on the stone
		assertTrue(inventoryIds().contains(2022));
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();

		// Pausing must release the wake lock, stop music and render thread, and save the game.
		controller.pause();
		assertFalse(wakeLock.isHeld());
		assertFalse(musicPlaying());
		assertFalse(renderThreadAlive());
		// The item's stored state shows that the pause saved the inventory to the tables.
		assertEquals("inventory", itemState(2022));

		controller.resume();
		// The start command is sent by hand, as in GameTest's setup.
		service.startCommand(0, 2);
		assertTrue(wakeLock.isHeld());
		assertTrue(renderThreadAlive());
		assertTrue(musicPlaying());
		assertTrue(inventoryIds().contains(2022));
		assertEquals(112, world().sitioActual.id);

		game.renderView.pause();
		// Destroy must unbind exactly one service connection.
		controller.pause().stop().destroy();
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
	}

	@Test
	public void pausesAndEndsWhileTheMusicServiceIsDisconnected() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Simulates the system dropping the first bound connection. Pause and destroy must still
		// work with no service.
		app.getBoundServiceConnections().get(0).onServiceDisconnected(new ComponentName(game, MusicService.class));
		assertNull(game.getMServ());
		controller.pause();
		assertFalse(renderThreadAlive());
		controller.stop().destroy();
		assertEquals(1, app.getUnboundServiceConnections().size());
	}

	/** Job 13: click, fail and success play while sound is on, and none while it is off. */
	@Test
	public void soundsPlayOnlyWhileEnabled() throws Exception {
		List<String> played = new ArrayList<String>();
		Asset.click = spy(Asset.click, "click", played);
		Asset.fail = spy(Asset.fail, "fail", played);
		Asset.success = spy(Asset.success, "success", played);
		newGame();
		// Clears the plays from the menu and the intro, so only the touches below count.
		played.clear();
		touch(870, 360);               // door
		closeText();
		touch(500, 100);               // nothing there
		goTo(103);
		touch(420, 220);               // rama
		// The order is click, then fail, then success.
		assertEquals(List.of("click", "fail", "success"), played);

		played.clear();
		Settings.soundEnabled = false;
		try {
			closeText();
			touch(650, 300);
			closeText();
			touch(500, 100);
		} finally {
			Settings.soundEnabled = true;
		}
		assertTrue(played.isEmpty());
	}

	/** Records each play of a sound, then plays it. */
	private static Sound spy(Sound sound, String name, List<String> played) {
		// Records the name, then delegates, so the real sound still plays.
		return new Sound() {
			public void play(float volume) {
				played.add(name);
				sound.play(volume);
			}

			public void play(float volume, int loop) {
				played.add(name);
				sound.play(volume, loop);
			}

			public void dispose() {
				sound.dispose();
			}
		};
	}
}
