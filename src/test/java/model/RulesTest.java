/*
 * Pins the lookups that play depends on against the seeded data. These are combining and result
 * states in Inventario, consequence processing, how getItemByID splits the stored combined value,
 * hit tests in Scene, and animation frames. Each item is read fresh from the database, so a state
 * update made in one step shows in the next read.
 */
package model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import com.draroria.GameTest;

import game.SettingsDB;

import org.junit.Test;

/** The rules that rooms, doors and the inventory rest on. */
public class RulesTest extends GameTest {

	/**
	 * Each call queries the database again, so states written by updateItemState or
	 * processConsecuences are seen.
	 */
	private Item item(int id) {
		return SettingsDB.getItemByID(id, game);
	}

	@Test
	public void combinedItemIsFoundAtTheSelectedItemsPlace() throws Exception {
		Inventario inv = world().inventario;
		// The pair order does not matter: 2001 with 2012 and 2012 with 2001 both give 2011.
		assertEquals(2011, inv.getCombinedItem(item(2001), item(2012), game).id);   // third pair
		assertEquals(2011, inv.getCombinedItem(item(2012), item(2001), game).id);
		assertEquals(2023, inv.getCombinedItem(item(2006), item(2022), game).id);
		// A pair with no combination gives null. So does 2009, whose combined value is empty.
		assertNull(inv.getCombinedItem(item(2003), item(2001), game));
		assertNull(inv.getCombinedItem(item(2009), item(2001), game));              // combines ''
	}

	@Test
	public void resultadoTakesTheUsedStateOfTheMatchingPair() {
		Inventario inv = world().inventario;
		// The result is the used state of the pair that matches. For 2002 with 2003 there is no
		// match and the result is still "inventory".
		assertEquals("finished", inv.resultado(item(2006), item(2022), game));
		assertEquals("inventory", inv.resultado(item(2001), item(2012), game));
		assertEquals("scene", inv.resultado(item(2021), item(2020), game));
		assertEquals("inventory", inv.resultado(item(2002), item(2003), game));      // no match: first
		// A blank Item, with no fields set, gives null.
		assertNull(inv.resultado(new Item(), item(2003), game));
	}

	@Test
	public void consequencesShowHiddenItemsAndHideSceneItems() {
		// The consequences of 2014 are 2013, 2008, 2016 and 2017. The one that was in the scene
		// becomes hidden, and the hidden ones become "scene".
		world().inventario.processConsecuences(item(2014), item(2017), game);
		assertEquals("hidden", item(2013).state);
		assertEquals("scene", item(2008).state);
		assertEquals("scene", item(2016).state);
		assertEquals("scene", item(2017).state);

		SettingsDB.updateItemState(item(2003), "finished", game);
		// Entries that are not ids, or are null, are passed over without an exception. A finished
		// item, 2003, keeps its state, while 2009 becomes hidden.
		Item odd = new Item();
		odd.consecuencias = new String[] { "x", "2003", null, "2009" };
		world().inventario.processConsecuences(odd, null, game);
		assertEquals("finished", item(2003).state);
		assertEquals("hidden", item(2009).state);
	}

	@Test
	public void getItemByIdSplitsCombinedFromConsequences() {
		Item grieta = item(2014);
		assertEquals("2017", grieta.combined);
		assertArrayEquals(new String[] { "2013", "2008", "2016", "2017" }, grieta.consecuencias);
		assertEquals("2007,2023", item(2006).combined);
		assertArrayEquals(new String[] { "" }, item(2006).consecuencias);

		// The stored combined column is split at "+". Writing "2017+2013" yields combined "2017".
		ContentValues cv = new ContentValues();
		cv.put("combined", "2017+2013");
		game.getDataSource().getWritableDatabase().update("items_dat", cv, "id = ?", new String[] { "2014" });
		assertEquals("2017", item(2014).combined);

		// An unknown id gives a blank Item with id 0 and a null name rather than null.
		assertEquals(0, item(4242).id);
		assertNull(item(4242).nombre);
	}

	@Test
	public void isItemFindsSceneItemsAndIsDoorFindsDoors() throws Exception {
		// At 640,560 the kitchen finds 2013. Once 2013 is hidden and 2008 is in the scene, a fresh
		// read of room 106 finds 2008 at the same point.
		Scene cocina = SettingsDB.getSceneByID(106, game);
		assertEquals(2013, cocina.isItem(640, 560).id);
		SettingsDB.updateItemState(item(2013), "hidden", game);
		SettingsDB.updateItemState(item(2008), "scene", game);
		assertEquals(2008, SettingsDB.getSceneByID(106, game).isItem(640, 560).id);
		assertNull(cocina.isItem(900, 100));
		assertNull(SettingsDB.getSceneByID(104, game).isItem(400, 400));

		Scene pasillo = SettingsDB.getSceneByID(102, game);
		// Door 1004 at 310,350 leads to 106 and needs item 2009, which matches the locked door in
		// RoomTest.
		Door door = pasillo.isDoor(310, 350);
		assertEquals(1004, door.id);
		assertEquals(106, door.scene);
		assertEquals(2009, door.item);
		assertNull(pasillo.isDoor(500, 100));
	}

	@Test
	public void emptyIdListsGiveNoItemsOrDoors() throws Exception {
		// Room 101 starts with an empty item list. updateItems builds the items from the given ids
		// and also stores them in itemsID.
		Scene habitacion = SettingsDB.getSceneByID(101, game);     // items ''
		assertEquals(2003, habitacion.updateItems(new String[] { "2003" }).get(0).id);
		assertEquals("2003", habitacion.itemsID);
		assertNull(SettingsDB.getSceneByID(999, game).isDoor(0, 0)); // doors ''
	}

	@Test
	public void animationByIdHasItsRowsFrames() {
		// The frame list is filled only by getFrames, so it is called before the count of 10 is
		// checked.
		Animation box = new Animation(1, game);
		box.getFrames();
		assertEquals(10, box.frames.size());
	}
}
