/*
 * Maps rows of the game's SQLite tables to model objects and writes item state back to them.
 * getStateOfNewGame and getStateOfGame assemble a World: they set the current scene, build a fresh
 * Inventario and fill it with items read through getStateOfGame(type, extension, game), which
 * joins type and extension into a table name such as items_dat. The per-ID loaders each read one
 * row of scenes_dat, items_dat, doors_dat or animations and return a default object when no row
 * matches. Positions and sizes are multiplied by Asset.scale on load and divided by it in save.
 * getArray, processConsecuencias and writeArrayToString handle the comma- and plus-separated text
 * stored in item columns.
 */
package game;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;

import framework.Game;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.Animation;
import model.Door;
import model.Inventario;
import model.Item;
import model.Scene;
import model.World;

/**
 * Holds only static members, so no instance is needed. Each query method gets its database from
 * game.getDataSource() and does not keep the connection in a field.
 */
public class SettingsDB {
	/**
	 * Shared by every method here; all progress messages are logged at WARNING level.
	 */
	public static Logger logger = Logger.getLogger("log");
	
	/**
	 * Marks the game as new before loading, then starts at scene 101 of scenes_dat. Every row of
	 * items_dat goes into the inventory whatever its state, whereas getItemsInventario keeps only
	 * rows whose state is "inventory".
	 */
	public static World getStateOfNewGame(Game game) throws IOException {
		game.setNewGame(true);
		game.getWorld().setSitioActual(getSceneByID(101,game));
		logger.log(Level.WARNING,"getStateOfNewGame escena actual : "+game.getWorld().sitioActual);
		game.getWorld().inventario = new Inventario(game);
		game.getWorld().inventario.items = getStateOfGame("items","dat",game);
		logger.log(Level.WARNING,"getStateOfNewGame world :"+game.getWorld());
		return game.getWorld();
	}
	
	/**
	 * When the world is null nothing is loaded and the value of game.getWorld() is returned as it
	 * is.
	 */
	public static World getStateOfGame(Game game) throws IOException {
		World world = game.getWorld();
		if (world!=null) {
			world.scenes = getStateOfGame("scenes","dat",game);
			// The current scene comes from the world itself rather than from scenes_dat, so it
			// survives the scene list being replaced on the line above.
			world.setSitioActual(getSitioActual(game));
			world.inventario = new Inventario(game);
			world.inventario.items = getItemsInventario(game);
		}
		return game.getWorld();
	}
	
	private static Scene getSitioActual(Game game) {
		return game.getWorld().getSitioActual();
	}

	/**
	 * Routes by type to a row mapper and reads the table type + "_" + extension; for example
	 * ("items", "dat") reads items_dat. Any other type returns null, so callers must pass one of
	 * the names tested here.
	 */
	public static List getStateOfGame(String type, String extension, Game game) throws IOException {
		if (type.equals("scenes")) {
			return getScenes(type,extension,game);
		} else if (type.equals("items")) {
			return getItems(type,extension,game);
		} else if (type.equals("doors")) {
			return getScenes(type,extension,game); //hacer aqui la carga de puertas
		} 
		return null;
	}

	/**
	 * Reads every distinct row of the table into a new Scene. An empty table, or a null database,
	 * gives an empty list rather than null.
	 */
	public static List<Scene> getScenes(String type, String extension, Game game) {
		logger.log(Level.WARNING,"getScenes : " + type+ "."+extension);
		List<Scene> lista = new ArrayList<Scene>();
		Scene scene = null;
		SQLiteDatabase dataBase = game.getDataSource().getReadableDatabase();
		logger.log(Level.WARNING,"getScenes : instanciada BD");
		if (dataBase != null) {
			Cursor mCursor = dataBase.query(true, type+"_"+extension, null,
					null, null, null, null, null, null);
			logger.log(Level.WARNING,"getScenes :  cursor obtenido");
			// moveToFirst returns false on an empty result, so the do-while body runs only when at
			// least one row exists.
			if (mCursor.moveToFirst()) {
				do {
					scene = new Scene(game);
					scene.id = mCursor.getInt(mCursor.getColumnIndex("id"));
					scene.nombre = mCursor.getString(mCursor.getColumnIndex("nombre"));
					scene.descrShort= mCursor.getString(mCursor.getColumnIndex("descrShort"));
					scene.descrLong= mCursor.getString(mCursor.getColumnIndex("descrLong"));
					scene.state = mCursor.getString(mCursor.getColumnIndex("state"));
					scene.itemsID= mCursor.getString(mCursor.getColumnIndex("items"));
					scene.doorsID = mCursor.getString(mCursor.getColumnIndex("doors"));
					scene.imageID = mCursor.getInt(mCursor.getColumnIndex("imageID"));                         
					lista.add(scene);
					logger.log(Level.WARNING,"getScenes : escena : " + scene.id);
				} while (mCursor.moveToNext());
			} 
			// Cursor and database are both closed before returning, so the scenes hold no open
			// handles.
			if(mCursor != null && !mCursor.isClosed()){
				mCursor.close();
			}
			dataBase.close();
		}
		return lista;
	}

	/**
	 * Builds one Item per row. The short description also fills descrLong, and the stored
	 * rectangle is scaled to screen units.
	 */
	public static List<Item> getItems(String type, String extension, Game game) {
		logger.log(Level.WARNING,"getItems : "+type+"_"+extension);
		List<Item> lista = new ArrayList<Item>();
		Item item = null;
		SQLiteDatabase dataBase = game.getDataSource().getReadableDatabase();
		logger.log(Level.WARNING,"getItems : DATABASE INSTANCIADA");
		if (dataBase != null) {
			Cursor mCursor = dataBase.query(true, type+"_"+extension, null,
					null, null, null, null, null, null);
			logger.log(Level.WARNING,"getItems : cursor obtenido");
			if (mCursor.moveToFirst()) {
				do {
					item = new Item();
					item.id = mCursor.getInt(mCursor.getColumnIndex("id"));
					item.nombre = mCursor.getString(mCursor.getColumnIndex("nombre"));
					item.descrShort= mCursor.getString(mCursor.getColumnIndex("descripcion"));
					item.descrLong=item.descrShort;
					item.textoAyuda=mCursor.getString(mCursor.getColumnIndex("textoAyuda"));
					item.state = mCursor.getString(mCursor.getColumnIndex("state"));
					int x =  mCursor.getInt(mCursor.getColumnIndex("x"))*Asset.scale;
					int y =  mCursor.getInt(mCursor.getColumnIndex("y"))*Asset.scale;
					int w = mCursor.getInt(mCursor.getColumnIndex("width"))*Asset.scale;
					int h= mCursor.getInt(mCursor.getColumnIndex("height"))*Asset.scale;
					// Rect takes left, top, right and bottom, so right and bottom are the scaled
					// origin plus the scaled size. With scale 2, x 10 and width 20 give left 20
					// and right 60.
					item.shape = new Rect(x,y, x+w, y+h);
					item.combines = mCursor.getString(mCursor.getColumnIndex("combines"));
					String tempCombined = mCursor.getString(mCursor.getColumnIndex("combined"));
					
					// Splits the raw "combined" column; after this call item.combined holds only
					// the part before the consequences.
					processConsecuencias(item,tempCombined);

					item.touched = mCursor.getString(mCursor.getColumnIndex("touched"));
					item.usedState = mCursor.getString(mCursor.getColumnIndex("usedState"));
					item.imageID = mCursor.getInt(mCursor.getColumnIndex("imageID"));
					item.stateNew = mCursor.getString(mCursor.getColumnIndex("stateNew"));
					item.consecuencias = getArray(mCursor.getString(mCursor.getColumnIndex("consecuencias")));
					item.consecuenceStates = getArray(mCursor.getString(mCursor.getColumnIndex("consecuenceStates")));
					item.maxInInventory = mCursor.getInt(mCursor.getColumnIndex("maxInInventory"));
					
					lista.add(item);
					logger.log(Level.WARNING,"getItems : item instanciado - ID :"+item.id);
					
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			logger.log(Level.WARNING,"getItems : fin creacion");
			//Cerrar conexión a la base de datos (y liberar recurso)
		}
		dataBase.close();
		logger.log(Level.WARNING,"getItems : cierre conexion");
		return lista;
	}
	
	/**
	 * Same row-to-Item mapping as getItems, but a row is kept only when its state column is
	 * exactly "inventory".
	 */
	public static List<Item> getInventoryItems(String type, String extension, Game game) {
		logger.log(Level.WARNING,"getItems : "+type+"_"+extension);
		List<Item> lista = new ArrayList<Item>();
		Item item = null;
		SQLiteDatabase dataBase = game.getDataSource().getReadableDatabase();
		logger.log(Level.WARNING,"getItems : DATABASE INSTANCIADA");
		if (dataBase != null) {
			Cursor mCursor = dataBase.query(true, type+"_"+extension, null,
					null, null, null, null, null, null);
			logger.log(Level.WARNING,"getItems : cursor obtenido");
			if (mCursor.moveToFirst()) {
				do {
					// The literal is the receiver of equals, so a null state column simply skips
					// the row.
					if ("inventory".equals(mCursor.getString(mCursor.getColumnIndex("state")))){
						item = new Item();
						item.id = mCursor.getInt(mCursor.getColumnIndex("id"));
						item.nombre = mCursor.getString(mCursor.getColumnIndex("nombre"));
						item.descrShort= mCursor.getString(mCursor.getColumnIndex("descripcion"));
						item.descrLong=item.descrShort;
						item.textoAyuda=mCursor.getString(mCursor.getColumnIndex("textoAyuda"));
						item.state = mCursor.getString(mCursor.getColumnIndex("state"));
						int x =  mCursor.getInt(mCursor.getColumnIndex("x"))*Asset.scale;
						int y =  mCursor.getInt(mCursor.getColumnIndex("y"))*Asset.scale;
						int w = mCursor.getInt(mCursor.getColumnIndex("width"))*Asset.scale;
						int h= mCursor.getInt(mCursor.getColumnIndex("height"))*Asset.scale;
						item.shape = new Rect(x,y, x+w, y+h);
						item.combines = mCursor.getString(mCursor.getColumnIndex("combines"));
						String tempCombined = mCursor.getString(mCursor.getColumnIndex("combined"));
						
						processConsecuencias(item,tempCombined);
	
						item.touched = mCursor.getString(mCursor.getColumnIndex("touched"));
						item.usedState = mCursor.getString(mCursor.getColumnIndex("usedState"));
						item.imageID = mCursor.getInt(mCursor.getColumnIndex("imageID"));
						item.stateNew = mCursor.getString(mCursor.getColumnIndex("stateNew"));
						item.consecuencias = getArray(mCursor.getString(mCursor.getColumnIndex("consecuencias")));
						item.consecuenceStates = getArray(mCursor.getString(mCursor.getColumnIndex("consecuenceStates")));
						item.maxInInventory = mCursor.getInt(mCursor.getColumnIndex("maxInInventory"));

						lista.add(item);
						logger.log(Level.WARNING,"getItems : item instanciado - ID :"+item.id);
					}
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			logger.log(Level.WARNING,"getItems : fin creacion");
			//Cerrar conexión a la base de datos (y liberar recurso)
		}
		dataBase.close();
		logger.log(Level.WARNING,"getItems : cierre conexion");
		return lista;
	}

	/**
	 * Decodes a combined value of the form target+consequence+consequence, optionally preceded by
	 * comma-separated entries. Consequences go into item.consecuencias from index 0 and the
	 * leading part into item.combined. tempCombined must not be null, and a freshly allocated
	 * array holds at most ten consequences.
	 */
	private static void processConsecuencias(Item item, String tempCombined) {
		// The array is created only when absent, so existing entries past the new consequences are
		// left in place.
		if (item.consecuencias==null) {
			item.consecuencias = new String[10];
		}
		// indexOf must be greater than 0, so a separator in the very first position is treated as
		// absent.
		if (tempCombined.indexOf(",")>0) {
			if (tempCombined.indexOf("+")>0) {		//coger de tempCombined todas las consecuencias
				int n = tempCombined.split(",").length;						//de la ultima combinacion, y mapearlas en un array item.consecuencias
				// Only the last comma-separated entry supplies consequences. For "a,b+c+d", n is
				// 2, the last entry splits into [b, c, d], and consequences become c and d.
				String[] tempConsecuencias = tempCombined.split(",")[n-1].split("\\+");
				for (int i=1; i< tempConsecuencias.length;i++) {
					item.consecuencias[i-1] = tempConsecuencias[i];
				}
				// Takes everything before the first plus, so in the example above combined becomes
				// "a,b".
				item.combined = tempCombined.split("\\+")[0];
			} else {
				item.combined = tempCombined;
			}
		} else {
			if (tempCombined.indexOf("+")>0) {		//coger de tempCombined todas las consecuencias
				// For "a+b+c" the parts are [a, b, c]; index 0 becomes combined and b and c fill
				// consecuencias[0] and [1].
				String[] tempConsecuencias = tempCombined.split("\\+");
				for (int i=1; i< tempConsecuencias.length;i++) {
					item.consecuencias[i-1] = tempConsecuencias[i];
				}
				item.combined = tempConsecuencias[0];
			} else {
				item.combined = tempCombined;
			}
		}
	}
	
	public static void getSequence(String nombre) {
	}
	
	public static String[] getAnimationElementsById(int id) {
		return null;
	}
	
	/**
	 * Linear search for the first position holding value; returns -1 when it is absent or the
	 * array is empty.
	 */
	public static int getArrayIndex(int[] arr,int value) {

		    int k=-1;
		    for(int i=0;i<arr.length;i++){
		

		    	if(arr[i]==value) {
		    		k=i;
		    		break;
		    	} else {
		    		k=-1;
		    	}
		    }

		    return k;
	}

	/**
	 * value is the receiver of equals, so null entries in arr are passed over, but value itself
	 * must not be null.
	 */
	public static int getArrayIndexString(String[] arr,String value) {

	    int k=-1;
	    for(int i=0;i<arr.length;i++){
	

	    	if(value.equals(arr[i])) {
	    		k=i;
	    		break;
	    	} else {
	    		k=-1;
	    	}
	    }
	
	    return k;
	}
	
	/**
	 * Looks up one scenes_dat row by ID. When none matches, the Scene built here is returned with
	 * the fields set by its constructor, and id is left unassigned.
	 */
	public static Scene getSceneByID(int ID, Game game) {
		logger.log(Level.WARNING,"getSceneByID : "+ID);
		Scene scene = new Scene(game);
		SQLiteDatabase dataBase = game.getDataSource().getWritableDatabase();
		if (dataBase != null) {
			logger.log(Level.WARNING,"getSceneByID : database OK");
			// The ID is an int joined into the selection text, so the clause is always of the form
			// id=<number>.
			Cursor mCursor = dataBase.query(true, "scenes_dat", null,
					"id=" + ID, null, null, null, null,
					null);
			logger.log(Level.WARNING,"getSceneByID : cursor OK");
			if (mCursor.moveToFirst()) {
				scene.id = ID;
				scene.nombre = mCursor.getString(mCursor.getColumnIndex("nombre"));
				scene.descrShort= mCursor.getString(mCursor.getColumnIndex("descrShort"));
				scene.descrLong= mCursor.getString(mCursor.getColumnIndex("descrLong"));
				scene.state = mCursor.getString(mCursor.getColumnIndex("state"));
				scene.itemsID = mCursor.getString(mCursor.getColumnIndex("items"));
				scene.doorsID = mCursor.getString(mCursor.getColumnIndex("doors"));
				scene.imageID = mCursor.getInt(mCursor.getColumnIndex("imageID"));
					logger.log(Level.WARNING,"getSceneByID : scene OK - "+scene.id);
			} else {
				logger.log(Level.WARNING,"getSceneByID : error Recuperando escena con numero : " + ID);
			}
			if(mCursor != null && !mCursor.isClosed()){
				mCursor.close();
			}
			logger.log(Level.WARNING,"getSceneByID : cierre OK");
			dataBase.close();
		}
		return scene;
	}

	/**
	 * Unlike getItems, this loader also fills coordX, coordY, sizeX and sizeY, which drawScene reads.
	 * When no row matches, a default Item is returned.
	 */
	public static Item getItemByID(int ID,Game game) {
		// Created before the query so that a null database also yields an Item instead of null.
		Item item = new Item();
		SQLiteDatabase dataBase = game.getDataSource().getWritableDatabase();
		if (dataBase != null) {
			Cursor mCursor = dataBase.query(true, "items_dat", null,
					"id=" + ID, null, null, null, null,
					null);
			if (mCursor.moveToFirst()) {
				item.id = ID;
				item.nombre = mCursor.getString(mCursor.getColumnIndex("nombre"));
				item.descrShort= mCursor.getString(mCursor.getColumnIndex("descripcion"));
				item.descrLong = item.descrShort;
				item.state = mCursor.getString(mCursor.getColumnIndex("state"));
				int x =  mCursor.getInt(mCursor.getColumnIndex("x"))*Asset.scale;
				int y =  mCursor.getInt(mCursor.getColumnIndex("y"))*Asset.scale;
				int w = mCursor.getInt(mCursor.getColumnIndex("width"))*Asset.scale;
				int h= mCursor.getInt(mCursor.getColumnIndex("height"))*Asset.scale;
				item.coordX = x;
				item.coordY = y;
				item.sizeX = w;
				item.sizeY = h;
				item.shape = new Rect(x,y, x+w, y+h);
				item.combines = mCursor.getString(mCursor.getColumnIndex("combines"));
				String tempCombined = mCursor.getString(mCursor.getColumnIndex("combined"));

				processConsecuencias(item,tempCombined);
				
				item.touched = mCursor.getString(mCursor.getColumnIndex("touched"));
				item.textoAyuda=mCursor.getString(mCursor.getColumnIndex("textoAyuda"));
				item.usedState = mCursor.getString(mCursor.getColumnIndex("usedState"));
				item.imageID = mCursor.getInt(mCursor.getColumnIndex("imageID"));
				item.stateNew = mCursor.getString(mCursor.getColumnIndex("stateNew"));
				item.consecuencias = getArray(mCursor.getString(mCursor.getColumnIndex("consecuencias")));
				item.consecuenceStates = getArray(mCursor.getString(mCursor.getColumnIndex("consecuenceStates")));
				item.maxInInventory = mCursor.getInt(mCursor.getColumnIndex("maxInInventory"));
			}
			if(mCursor != null && !mCursor.isClosed()){
				mCursor.close();
			}
			dataBase.close();
		}
		return item;
	}
	
	/**
	 * Reads one doors_dat row into a Door: a scaled hit rectangle, the numbers in its item and
	 * scene columns, and help text. A missing row leaves the new Door at its defaults.
	 */
	public static Door getDoorByID(int ID, Game game) {
		Door door = new Door();
		logger.log(Level.WARNING,"getDoorByID  :"+ID);

		SQLiteDatabase dataBase = game.getDataSource().getWritableDatabase();
		if (dataBase != null) {
			Cursor mCursor = dataBase.query(true, "doors_dat", null,"id=" +ID, null, null, null, null,null);
			if (mCursor.moveToFirst()) {
				door.id = ID;
				int x =  mCursor.getInt(mCursor.getColumnIndex("x"))*Asset.scale;
				int y =  mCursor.getInt(mCursor.getColumnIndex("y"))*Asset.scale;
				int w = mCursor.getInt(mCursor.getColumnIndex("width"))*Asset.scale;
				int h= mCursor.getInt(mCursor.getColumnIndex("height"))*Asset.scale;
				door.forma = new Rect(x,y,x+w, y+h);
				door.item = mCursor.getInt(mCursor.getColumnIndex("item"));
				door.scene = mCursor.getInt(mCursor.getColumnIndex("scene"));
				door.textoAyuda = mCursor.getString(mCursor.getColumnIndex("textoAyuda"));

			}
			if(mCursor != null && !mCursor.isClosed()){
				mCursor.close();
			}
			dataBase.close();
		}
		return door;
	}

	/**
	 * Writes the state of every item in the world's inventory to items_dat.
	 */
	public static void saveStateOfGame(Game game) {
		// Only items currently in the inventory are written, and each call opens its own writable
		// database; rows for other items keep their stored state.
		for (Item item : game.getWorld().inventario.items)
			updateItemState(item, item.state, game);
	}

	/**
	 * Writes every persisted field of the item through replace, which inserts the row or replaces
	 * the row with the same key. Returns the row ID from replace, which is -1 on failure, or 0
	 * when no database was obtained.
	 */
	public static long save(Item it,String table,String state,Game game ) {
		long id = 0;
		SQLiteDatabase dataBase = game.getDataSource().getWritableDatabase();
		if (dataBase != null) {
			ContentValues cv = new ContentValues();
			cv.put("id", it.id);
			cv.put("state", it.state);
			cv.put("nombre", it.nombre);
			cv.put("descripcion", it.descrShort);
			cv.put("textoAyuda", it.textoAyuda);
			// The geometry comes from shape, which every loader fills. Divides by Asset.scale to
			// undo the scaling applied by the loaders. Integer division truncates: with scale 2, a
			// left edge of 7 is stored as 3.
			cv.put("x", it.shape.left/Asset.scale);
			cv.put("y", it.shape.top/Asset.scale);
			cv.put("width", it.shape.width()/Asset.scale);
			cv.put("height", it.shape.height()/Asset.scale);
			cv.put("combines", it.combines);
			cv.put("combined", it.combined);
			cv.put("usedState", it.usedState);
			cv.put("imageID", it.imageID);
			cv.put("touched", it.touched);
			cv.put("stateNew", it.stateNew);
			// The array columns are stored as comma-joined text so getArray can split them again
			// on load.
			cv.put("consecuencias", writeArrayToString(it.consecuencias));
			cv.put("consecuenceStates", writeArrayToString(it.consecuenceStates));
			cv.put("maxInInventory", it.maxInInventory);
			
			id = dataBase.replace(table, null, cv);
			dataBase.close();
		}
		return id;
	}

	/**
	 * Selects the id and name columns of the table and moves the cursor to its first row; returns
	 * null when no database was obtained.
	 */
	public static Cursor load(String ID, String table,String state,Game game) {
		Cursor cursor = null;
		SQLiteDatabase dataBase = game.getDataSource().getWritableDatabase();
		if (dataBase != null) {
			String[] cols = { "id", "name"};
			cursor = dataBase.query(true, table, cols, null, null, null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
			dataBase.close();
		}
		return cursor;
	}
	
	/**
	 * Changes only the state column of the matching items_dat row. The id is passed as a bound
	 * argument rather than joined into the text, and the result is the number of rows changed: 0
	 * when none match or no database was obtained.
	 */
	public static int updateItemState(Item it, String newState, Game game) {
		int resultados = 0;
		SQLiteDatabase dataBase = game.getDataSource().getWritableDatabase();
		if (dataBase != null) {
			ContentValues cv = new ContentValues();
			cv.put("state", newState);
			resultados = dataBase.update("items_dat", cv, "id = ?",
			        new String[] { String.valueOf(it.id) });
		}
		return resultados;
	}

	/**
	 * Removes every row of item_sav whose id equals the item's id; nothing is returned, so a
	 * missing row is not reported.
	 */
	public static void deleteItem(Item it, Game game) {
		SQLiteDatabase db = game.getDataSource().getWritableDatabase();
	    db.delete("item_sav", "id = ?",
	            new String[] { String.valueOf(it.id) });
	    db.close();
	}

	/**
	 * Counts rows by fetching the whole table and reading the cursor's row count. The table name
	 * is joined directly into the SQL, so it must be a known table name.
	 */
	public static int getItemsCount(String tabla, Game game) {
	    String countQuery = "SELECT  * FROM " + tabla;
	    SQLiteDatabase db = game.getDataSource().getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    int respuesta = cursor.getCount();
	    cursor.close();
	    db.close();
	    return respuesta;
	}

	/**
	 * Reads items_dat and keeps only the rows whose state is "inventory".
	 */
	public static List<Item> getItemsInventario(Game game) {
		return	 getInventoryItems("items", "dat", game);
	}

	/**
	 * Loads one row of the animations table. Start and end positions and sizes are scaled like
	 * item rectangles, while the angles and the frame count are used as stored.
	 */
	public static Animation getAnimationByID(int i, Game game) {
		logger.log(Level.WARNING,"getAnimationByID  :"+i);
		SQLiteDatabase dataBase = game.getDataSource().getWritableDatabase();
		Animation anim = new Animation();
		if (dataBase != null) {
			Cursor mCursor = dataBase.query(true, "animations", null,"id=" +i, null, null, null, null,null);
			if (mCursor.moveToFirst()) {
				anim.id = i;
				anim.x1 = mCursor.getInt(mCursor.getColumnIndex("x1"))*Asset.scale;
				anim.y1 = mCursor.getInt(mCursor.getColumnIndex("y1"))*Asset.scale;
				anim.x2 = mCursor.getInt(mCursor.getColumnIndex("x2"))*Asset.scale;
				anim.y2 = mCursor.getInt(mCursor.getColumnIndex("y2"))*Asset.scale;
				anim.w1 = mCursor.getInt(mCursor.getColumnIndex("w1"))*Asset.scale;
				anim.h1 = mCursor.getInt(mCursor.getColumnIndex("h1"))*Asset.scale;
				anim.w2 = mCursor.getInt(mCursor.getColumnIndex("w2"))*Asset.scale;
				anim.h2 = mCursor.getInt(mCursor.getColumnIndex("h2"))*Asset.scale;
				anim.angle1 = mCursor.getInt(mCursor.getColumnIndex("angle1"));
				anim.angle2 = mCursor.getInt(mCursor.getColumnIndex("angle2"));
				// The frame count is stored in the "frames" column and becomes the animation's
				// length.
				anim.length = mCursor.getInt(mCursor.getColumnIndex("frames"));
				anim.action = mCursor.getString(mCursor.getColumnIndex("accion"));
				anim.type = mCursor.getString(mCursor.getColumnIndex("type"));
				anim.image = mCursor.getString(mCursor.getColumnIndex("image"));
				anim.textoAyuda = mCursor.getString(mCursor.getColumnIndex("textoAyuda"));
			}
			if(mCursor != null && !mCursor.isClosed()){
				mCursor.close();
			}
			dataBase.close();
		}
		return anim;
	}
	
	/**
	 * Splits on commas; String.split drops trailing empty strings, so "a,b," gives [a, b], and a
	 * null input throws NullPointerException.
	 */
	public static String[] getArray(String cadena){
	    return cadena.split(",");
	}

	/**
	 * Joins the entries with commas and then drops the last comma: [a, b] becomes "a,b". Null
	 * entries are written as "null", and the array needs at least one entry, because for an empty
	 * one substring(0, -1) throws StringIndexOutOfBoundsException.
	 */
	public static String writeArrayToString(String[] arr) {
		StringBuilder juntos = new StringBuilder();
		for (String s : arr) {
			juntos.append(s);
			juntos.append(",");
		}
		return juntos.substring(0, juntos.length() - 1);
	}
}
