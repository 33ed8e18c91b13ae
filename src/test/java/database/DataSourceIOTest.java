/*
 * Checks the seeded rows of the scene, item, door and animation tables in three cases: after
 * creation, after initDatabase runs on the live database, and after reopening "cne" at version 2.
 * Before each reseed, item 2003 is moved to "inventory", so the check that its state is "scene"
 * again shows the seed data was written back.
 */
package database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draroria.GameTest;

import game.SettingsDB;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DataSourceIOTest extends GameTest {

	/**
	 * Expected id lists are written in List.toString form, the same form ids() returns. The door
	 * list has no 1015.
	 */
	private static final String SCENES = "[101, 102, 103, 104, 105, 106, 107, 110, 111, 112, 113, 114, 115, 999]";
	private static final String ITEMS = "[2001, 2002, 2003, 2004, 2005, 2006, 2007, 2008, 2009, 2010, 2011, 2012, "
			+ "2013, 2014, 2015, 2016, 2017, 2018, 2019, 2020, 2021, 2022, 2023]";
	private static final String DOORS = "[1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012, "
			+ "1013, 1014, 1016, 1017, 1018, 1019, 1020, 1021, 1022, 1023, 1024, 1025, 1026, 1027, 1028, 1029, "
			+ "1030, 1031, 1032, 1033, 1034, 1035, 1036, 1037]";

	/**
	 * Reads every id of a table in ascending order and joins them as "[a, b, ...]". The table name
	 * is concatenated, so only the fixed names used here are passed. The cursor is closed by
	 * try-with-resources.
	 */
	private static String ids(SQLiteDatabase db, String table) {
		List<Integer> ids = new ArrayList<Integer>();
		try (Cursor c = db.rawQuery("SELECT id FROM " + table + " ORDER BY id", null)) {
			while (c.moveToNext())
				ids.add(c.getInt(0));
		}
		return ids.toString();
	}

	private static void assertSeeded(SQLiteDatabase db) {
		assertEquals(SCENES, ids(db, "scenes_dat"));
		assertEquals(ITEMS, ids(db, "items_dat"));
		assertEquals(DOORS, ids(db, "doors_dat"));
		assertEquals("[1]", ids(db, "animations"));
		// Item 2003 is the one the test changes, so its seeded state is the marker for a full
		// reseed.
		try (Cursor c = db.rawQuery("SELECT state FROM items_dat WHERE id = ?", new String[] { "2003" })) {
			c.moveToFirst();
			assertEquals("scene", c.getString(0));
		}
	}

	@Test
	public void everySeededRowIsThereAfterCreateInitAndUpgrade() {
		DataSourceIO created = game.getDataSource();
		assertSeeded(created.getWritableDatabase());

		// The change is made through SettingsDB on the game's database. initDatabase must then
		// restore "scene".
		SettingsDB.updateItemState(SettingsDB.getItemByID(2003, game), "inventory", game);
		created.initDatabase(created.getWritableDatabase());
		assertSeeded(created.getWritableDatabase());

		SettingsDB.updateItemState(SettingsDB.getItemByID(2003, game), "inventory", game);
		// The first helper is closed before a second one opens the same database name at version
		// 2.
		created.close();
		DataSourceIO upgraded = new DataSourceIO(game, "cne", 2);
		assertSeeded(upgraded.getWritableDatabase());
		upgraded.close();
	}
}
