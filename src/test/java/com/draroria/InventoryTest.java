/*
 * Plays through the inventory in one test: opening it, selecting and releasing an item, a pair
 * that combines and a pair that doesn't, then closing it. Items are given by writing their state
 * to the tables. Slots are touched by position through GameTest.touchSlot.
 */
package com.draroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InventoryTest extends GameTest {

	/** Job 7: open and close, select and let go, a pair that combines and one that doesn't. */
	@Test
	public void inventorySelectsAndCombines() throws Exception {
		newGame();
		giveItems(2001, 2002, 2003);
		touch(900, 600);
		assertEquals("abierto", world().inventario.state);
		assertEquals(0xff6e4b2a, frameBuffer().getPixel(830, 500));   // inventory panel

		touchSlot(2001);
		assertEquals(2001, world().inventario.seleccionado.id);
		assertEquals("Unas afiladas tijeras. Cuidado !!", world().cuadroTexto.contenido);
		// Touching the selected item again releases it.
		touchSlot(2001);
		assertNull(world().inventario.seleccionado);

		touchSlot(2001);
		// Touching a second item while one is selected combines them. 2006 is added and 2001
		// stays.
		touchSlot(2002);
		assertEquals("Has obtenido : trozo cuerda", world().cuadroTexto.contenido);
		assertTrue(inventoryIds().contains(2006));
		assertTrue(inventoryIds().contains(2001));
		assertEquals("inventory", itemState(2006));
		assertNull(world().inventario.seleccionado);

		touchSlot(2003);
		touchSlot(2001);
		assertEquals("El item no se puede combinar", world().cuadroTexto.contenido);
		// A failed combination also clears the selection.
		assertNull(world().inventario.seleccionado);

		// The text box is closed first, since it lies over the inventory button.
		closeText();
		touch(900, 600);
		assertEquals("cerrado", world().inventario.state);
		assertFalse(inventoryIds().isEmpty());
	}
}
