/*
 * Drives whole room interactions through the world that GameTest holds, checking the current room,
 * the text box and item states after each step. Each test calls newGame() first, then acts only
 * through touch, press, select, giveItems, goTo, closeText and step. It reads results back from
 * world() or from the rendered frame buffer. Touch points are screen coordinates. The same point
 * can open a door or show text depending on which item is selected.
 */
package com.draroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import game.GameScreen;
import game.MainMenuScreen;

import model.Item;

import org.junit.Test;

public class RoomTest extends GameTest {

	/**
	 * True only when an item with this id is in the current room's item list with state "scene".
	 * An absent item, or one in any other state such as "hidden", gives false.
	 */
	private boolean roomShows(int id) {
		for (Item i : world().sitioActual.items)
			if (i.id == id && "scene".equals(i.state))
				return true;
		return false;
	}

	/** Job 5: a plain door moves to its room; a locked one opens only with its item selected. */
	@Test
	public void doorsMoveAndLockedDoorsWantTheirItem() throws Exception {
		newGame();
		touch(870, 360);
		assertEquals(102, world().sitioActual.id);
		assertEquals("abierto", world().cuadroTexto.state);
		assertEquals("El pasillo de mi casa.", world().cuadroTexto.contenido);

		// Entering 102 left the text box open. It is closed first, since a touch otherwise goes to
		// the box rather than the door.
		closeText();
		touch(310, 350);
		assertEquals(102, world().sitioActual.id);
		assertEquals("La puerta de la cocina, se ha quedado atrancada de nuevo", world().cuadroTexto.contenido);

		// Both items are held, but selecting 2003 leaves the player in 102. Only 2009, the door's
		// own item, then moves them to 106.
		giveItems(2009, 2003);
		select(2003);
		touch(310, 350);
		assertEquals(102, world().sitioActual.id);

		select(2009);
		touch(310, 350);
		assertEquals(106, world().sitioActual.id);
	}

	/** Job 6: pick up, look at, combine in the room, and a selection that doesn't fit. */
	@Test
	public void roomItemsArePickedLookedAtAndCombined() throws Exception {
		newGame();
		goTo(103);
		touch(420, 220);
		assertEquals("has cogido : rama", world().cuadroTexto.contenido);
		assertTrue(inventoryIds().contains(2003));
		assertEquals("inventory", itemState(2003));

		// The touch at 660,500 on the grieta shows only its text while nothing is selected.
		goTo(102);
		closeText();
		touch(660, 500);
		assertEquals("Una grieta", world().cuadroTexto.contenido);

		// Selecting 2003 gives the help text but combines nothing, so 2017 is still not in the
		// room.
		select(2003);
		touch(660, 500);
		assertEquals("Parece que comunica con la cocina", world().cuadroTexto.contenido);
		assertFalse(roomShows(2017));

		// With 2005 selected the combination runs: 2017 appears, 2014 is finished, 2013 is hidden
		// and 2008 returns to the scene.
		giveItems(2005);
		select(2005);
		touch(660, 500);
		assertEquals("Has obtenido : rata pasillo", world().cuadroTexto.contenido);
		assertTrue(roomShows(2017));
		assertEquals("finished", itemState(2014));
		assertEquals("hidden", itemState(2013));
		assertEquals("scene", itemState(2008));
	}

	/** Job 8: the text box rises frame by frame, then shows pili and the text; a touch closes it. */
	@Test
	public void textBoxRisesShowsTextAndCloses() throws Exception {
		newGame();
		// The box is opened with press and then advanced one step at a time, so its rise can be
		// measured between frames.
		press(870, 360);
		step();
		int firstTop = world().cuadroTexto.shape.top;
		for (int i = 0; i < 5; i++)
			step();
		// A smaller top means the box moved up the screen after five more steps.
		assertTrue(world().cuadroTexto.shape.top < firstTop);
		assertEquals(10, world().cuadroTexto.animation.length);
		// After 12 steps in all, the animation is cleared and the box rests with its top at 520.
		for (int i = 0; i < 6; i++)
			step();
		assertNull(world().cuadroTexto.animation);
		assertEquals(520, world().cuadroTexto.shape.top);

		Bitmap fb = frameBuffer();
		assertEquals(0xffe91e63, fb.getPixel(60, 550));               // pili
		// Counts pure white pixels in the 480 by 40 text strip. More than 100 of them shows that
		// text was drawn there.
		int white = 0;
		for (int x = 120; x < 600; x++)
			for (int y = 560; y < 600; y++)
				if (fb.getPixel(x, y) == 0xffffffff)
					white++;
		assertTrue("text pixels: " + white, white > 100);
		// The audio touch redraws the room. The pili pixel is still there, so the open box is
		// drawn again with it.
		touch(900, 60);                                               // audio: the room is redrawn
		assertEquals(0xffe91e63, frameBuffer().getPixel(60, 550));

		closeText();
		assertEquals("cerrado", world().cuadroTexto.state);
		assertNotEquals(0xff000000, frameBuffer().getPixel(600, 580));
	}

	/** Job 11: the medallion opens the last door into room 999; the next touch ends the game. */
	@Test
	public void medallionDoorEndsTheGame() throws Exception {
		// Without 2011 the door at 480,250 only shows its text and the room stays 115.
		newGame();
		goTo(115);
		touch(480, 250);
		assertEquals(115, world().sitioActual.id);
		assertEquals("La puerta tiene una hendidura circular", world().cuadroTexto.contenido);

		giveItems(2011);
		select(2011);
		touch(480, 250);
		assertEquals(999, world().sitioActual.id);
		assertEquals("Fin de la 1a parte", world().cuadroTexto.contenido);
		// Reaching 999 keeps the game screen until one more touch, which switches to the main
		// menu.
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
		touch(300, 300);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
	}
}
