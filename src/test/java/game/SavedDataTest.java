/*
 * Checks that item fields survive a save: through SettingsDB into items_dat, read back by id, from
 * the inventory list and from the full list, and through SettingsXML saved twice. It also checks
 * the text save file that Settings writes for doors.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Environment;

import com.draroria.GameTest;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import model.Item;

import org.junit.Test;

/** Saved game data: items written back to items_dat, and the plain-text save file. */
public class SavedDataTest extends GameTest {

	/**
	 * Linear search by id. A missing item throws an AssertionError naming the id, so the test
	 * fails there rather than on a null.
	 */
	private static Item find(List<Item> items, int id) {
		for (Item i : items)
			if (i.id == id)
				return i;
		throw new AssertionError("item " + id);
	}

	@Test
	public void savedItemIsReadBackWithItsStatesGeometryAndHelp() {
		// Item 2014 gets a new state, used state and consequence states before saving. The
		// assertion only requires a save result other than -1.
		Item grieta = find(SettingsDB.getItems("items", "dat", game), 2014);
		grieta.state = "inventory";
		grieta.usedState = "hidden";
		grieta.consecuenceStates = new String[] { "hidden", "scene" };
		assertNotEquals(-1, SettingsDB.save(grieta, "items_dat", null, game));

		// Fields that were not changed, such as consequences, help text and shape, must read back
		// equal to the values the item already had.
		Item back = SettingsDB.getItemByID(2014, game);
		assertEquals("hidden", back.usedState);
		assertArrayEquals(grieta.consecuenceStates, back.consecuenceStates);
		assertArrayEquals(grieta.consecuencias, back.consecuencias);
		assertEquals("Parece que comunica con la cocina", back.textoAyuda);
		assertEquals(grieta.shape, back.shape);
		// With its state saved as "inventory", 2014 must also come back from the inventory list
		// with the new consequence states.
		assertArrayEquals(grieta.consecuenceStates, find(SettingsDB.getItemsInventario(game), 2014).consecuenceStates);
		assertArrayEquals(grieta.consecuenceStates, find(SettingsDB.getItems("items", "dat", game), 2014).consecuenceStates);
	}

	@Test
	public void xmlSettingsSaveTheSameItemTwiceUnchanged() {
		Item grieta = find(SettingsXML.getItems("items", "dat", game), 2014);
		// The first consequence is set to "2013". The item is then saved twice, and combined on
		// the object must still be "2017".
		grieta.consecuencias[0] = "2013";
		SettingsXML.save(grieta, "items_dat", null, game);
		SettingsXML.save(grieta, "items_dat", null, game);
		assertEquals("2017", grieta.combined);

		Item back = SettingsXML.getItemByID(2014, game);
		assertArrayEquals(grieta.consecuencias, back.consecuencias);
		assertEquals(grieta.shape, back.shape);
		assertEquals("Parece que comunica con la cocina", back.textoAyuda);
	}

	@Test
	public void saveFileEndsEachRecordWithAMarkerLine() throws Exception {
		Settings.saveStateOfGame(List.of(SettingsDB.getDoorByID(1003, game), SettingsDB.getDoorByID(1004, game)), "doors.sav");
		List<String> lines = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "jne/doors.sav").toPath());
		assertEquals("id=1003", lines.get(0));
		assertEquals("@", lines.get(5));
		assertEquals("id=1004", lines.get(6));
		assertEquals("@", lines.get(11));
	}
}
