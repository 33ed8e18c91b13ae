package com.draroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.GameScreen;
import game.HelpScreen;
import game.MainMenuScreen;
import game.SecuenceScreen;

import model.World;

import org.junit.Test;

public class MenuTest extends GameTest {

	/** Job 2: a row lights up when touched and switches screen; help goes back on a touch. */
	@Test
	public void mainMenuRowsHighlightAndSwitch() throws Exception {
		press(300, 420);
		game.getCurrentScreen().update(0);
		assertEquals(0xffd35400, frameBuffer().getPixel(140, 380));   // help row lit
		assertTrue(game.getCurrentScreen() instanceof HelpScreen);
		step();
		assertEquals(0xff145a32, frameBuffer().getPixel(20, 20));     // help image
		touch(480, 300);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);

		press(300, 300);
		game.getCurrentScreen().update(0);
		assertEquals(0xffd35400, frameBuffer().getPixel(140, 260));   // continue row lit
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
	}

	/** Job 3: new game reseeds the tables and plays the intro, one touch a frame, into room 101. */
	@Test
	public void newGameReseedsAndPlaysTheIntro() throws Exception {
		World before = world();
		giveItems(2003);
		touch(300, 180);
		assertEquals("scene", itemState(2003));
		assertTrue(game.getCurrentScreen() instanceof SecuenceScreen);
		assertEquals(0xff512e5f, frameBuffer().getPixel(480, 100));   // secuences/1/1.png
		touch(480, 300);
		assertEquals(0xff0e6251, frameBuffer().getPixel(480, 100));   // secuences/1/2.png
		touch(480, 300);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
		assertNotSame(before, world());
		assertEquals(101, world().sitioActual.id);
		assertTrue(world().inventario.items.isEmpty());
	}

	/** Job 4: continue from the main menu carries on with the world being played. */
	@Test
	public void continueCarriesOnWithTheCurrentWorld() throws Exception {
		newGame();
		World played = world();
		touch(870, 360);
		assertEquals(102, played.sitioActual.id);
		closeText();
		touch(60, 600);                // menu
		touch(300, 420);               // help
		touch(480, 300);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
		touch(300, 300);               // continue
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
		assertSame(played, world());
		assertEquals(102, world().sitioActual.id);
	}

	/** Job 9: the in-game menu opens and closes, and leads to resume, help and a new game. */
	@Test
	public void inGameMenuOpensClosesAndLeads() throws Exception {
		newGame();
		World played = world();
		touch(870, 360);
		closeText();
		touch(60, 600);
		assertEquals("abierto", world().menu.state);
		assertEquals(0xff85929e, frameBuffer().getPixel(830, 500));   // the menu panel
		touch(60, 600);
		assertEquals("cerrado", world().menu.state);

		touch(60, 600);
		touch(300, 300);               // resume
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
		assertSame(played, world());
		assertEquals(102, world().sitioActual.id);

		touch(60, 600);
		touch(300, 420);               // help
		assertTrue(game.getCurrentScreen() instanceof HelpScreen);
		touch(480, 300);
		touch(300, 300);               // continue

		touch(60, 600);
		touch(300, 180);               // new game
		assertTrue(game.getCurrentScreen() instanceof SecuenceScreen);
		touch(480, 300);
		touch(480, 300);
		assertNotSame(played, world());
		assertEquals(101, world().sitioActual.id);
	}
}
