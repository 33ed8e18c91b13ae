package com.draroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.GameScreen;
import game.MainMenuScreen;

import org.junit.Test;

/**
 * The whole game as a player plays it: new game, rooms 101 to 115, picking up and combining
 * items, the locked doors, the end room 999 and the way back to the main menu, with a pause and
 * resume of the Activity on the way.
 */
public class PlayThroughTest extends GameTest {

	private void room(int id) {
		assertEquals(id, world().sitioActual.id);
	}

	@Test
	public void playsFromNewGameToTheEnd() throws Exception {
		newGame();
		room(101);
		touch(870, 360);            // door 1001
		room(102);
		touch(920, 300);            // door 1006
		room(103);
		touch(420, 220);            // rama
		touch(650, 300);            // door 1008
		room(105);
		touch(510, 390);            // tornabis
		touch(210, 390);            // aceite
		closeText();
		touch(240, 600);            // cuerda
		touch(870, 380);            // door 1009
		room(103);
		touch(60, 360);             // door 1007
		room(102);
		touch(310, 350);            // kitchen door, stuck without oil
		room(102);
		select(2009);
		touch(310, 350);
		room(106);
		touch(495, 395);            // queso
		select(2005);
		touch(70, 360);             // door 1013
		room(102);
		touch(660, 500);            // queso on the crack: the rat comes out
		assertEquals("Has obtenido : rata pasillo", world().cuadroTexto.contenido);


		select(2009);
		touch(310, 350);
		room(106);
		closeText();
		touch(640, 560);            // llave, now that the rat is gone
		touch(70, 360);
		room(102);
		touch(760, 340);            // locked door, no key selected
		room(102);
		select(2008);
		touch(760, 340);
		room(107);
		closeText();
		touch(820, 590);            // tijeras
		combine(2001, 2002);        // trozo cuerda
		combine(2006, 2003);        // rama con trozo cuerda
		combine(2007, 2004);        // ... y tornabis
		touch(110, 360);            // door 1014
		room(102);
		touch(110, 360);            // door 1003
		room(101);
		touch(80, 260);             // door 1002
		room(104);
		select(2010);
		touch(440, 200);            // window
		room(110);
		touch(220, 440);
		room(111);
		touch(630, 220);
		room(112);
		touch(245, 490);
		room(113);
		touch(180, 210);            // libro
		touch(840, 490);
		room(114);
		touch(360, 190);            // varilla
		touch(545, 80);
		room(112);
		select(2020);
		touch(155, 375);            // varilla on the stone
		assertTrue(inventoryIds().contains(2022));

		controller.pause();
		controller.resume();
		service.startCommand(0, 2);
		game.renderView.pause();
		assertTrue(inventoryIds().contains(2022));
		combine(2001, 2002);        // a second trozo cuerda
		combine(2006, 2022);        // mecha encendida
		combine(2012, 2001);        // medallon
		touch(245, 490);
		room(113);
		touch(840, 490);
		room(114);
		select(2023);
		touch(245, 490);            // dark door
		room(115);
		select(2011);
		touch(480, 250);
		room(999);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
		touch(480, 300);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
	}
}
