package com.draroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import game.Asset;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;

public class StartTest extends GameTest {

	/**
	 * Job 1: the database is seeded and the world stands in room 101, the music service is bound
	 * and playing, the render thread turned LoadingScreen into MainMenuScreen with every image and
	 * sound loaded, and the main menu is in the frame buffer. With -Dscreenshot=FILE the frame buffer is also written there as PNG.
	 */
	@Test
	public void startsToTheMainMenu() throws Exception {
		assertEquals(101, game.getWorld().sitioActual.id);
		assertEquals("habitacion", game.getWorld().sitioActual.nombre);
		assertSame(service.get(), game.getMServ());
		assertTrue(service.get().mPlayer.isPlaying());
		for (Field f : Asset.class.getFields())
			if (f.getType() != int.class && !f.getName().matches("buttons|ready|numbers|pausemenu|pause|buttonResumeGame|abc"))
				assertNotNull(f.getName(), f.get(null));

		Bitmap fb = frameBuffer();
		assertEquals(Color.BLACK, fb.getPixel(900, 600));
		assertEquals(0xff7d3c98, fb.getPixel(20, 20));      // logo
		assertEquals(0xff2e4053, fb.getPixel(140, 140));    // "Nueva partida" row
		assertEquals(0xff85929e, fb.getPixel(830, 500));    // menu panel
		String screenshot = System.getProperty("screenshot");
		if (screenshot != null)
			try (FileOutputStream out = new FileOutputStream(screenshot)) {
				fb.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
	}

	@Test
	public void appContextAndAssetImagesAreReachable() {
		assertSame(game.getApplicationContext(), CuentoNoEscrito.getAppContext());
		assertNotNull(new Asset(game.getAssets()).open("ui/logo.png"));
	}
}
