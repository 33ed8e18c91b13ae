/*
 * Loads and stores adventure-game state for a Game: scene lists come from an XML asset parsed by
 * ScenesParser, while scenes, items, doors and animations are read from SQLite tables through the
 * game's data source. Each loader builds a fresh model object from one cursor row. Screen geometry
 * is multiplied by Asset.scale on the way in and divided by it again in save. getStateOfGame(Game)
 * ties the pieces together: it fills the world's scenes from the asset and rebuilds its inventory
 * from the items_dat rows marked "inventory". All methods are static and share only the logger and
 * currentGame.
 */
package game;

import android.content.ContentValues;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;

import framework.Game;

import java.io.IOException;
import java.io.InputStream;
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

import org.xmlpull.v1.XmlPullParserException;

import xml.ScenesParser;

public class SettingsXML  {
	   /**
	    * Holds the last Game passed to getScenes, which then hands it to the ScenesParser it
	    * creates.
	    */
	   public static Game currentGame;
	   /**
	    * Shared by every method here; every message in this class is logged at WARNING level.
	    */
	   public static Logger logger = Logger.getLogger("log");

    public SettingsXML(){
    	
    }
    /***
     * Prepara el estado de una partida nueva: escena inicial e items
     * @return el mundo del juego
	 * @throws IOException 
     */
    public static World getStateOfNewGame(Game game) throws IOException{
    	// Marks the game as new before filling its world. The scene and item list come from
    	// SettingsDB, not from this class's own loaders.
    	game.setNewGame(true);
    	game.getWorld().setSitioActual(SettingsDB.getSceneByID(101, game));
    	logger.log(Level.WARNING, "getStateOfNewGame escena actual : "+game.getWorld().sitioActual);
    	game.getWorld().inventario=new Inventario(game);
    	game.getWorld().inventario.items =SettingsDB.getStateOfGame("items","dat",game);
    	logger.log(Level.WARNING, "getStateOfNewGame world :"+game.getWorld());
    	return game.getWorld();
    }
    
    
    /**
     * Carga el estado de la partida: escenas, sitio actual e inventario
     * @return el mundo del juego, o null si no existe
     * @throws IOException
     * @throws XmlPullParserException
     */
   public static  World getStateOfGame(Game game) throws IOException, XmlPullParserException{
    	 // Returns null, leaving everything untouched, when the game has no world yet. Otherwise
    	 // the same World instance is updated in place and returned.
    	 World world= game.getWorld();
    	 if(world!=null){
    	 	world.scenes=getStateOfGame("scenes","dat",game);
    	 	// getSitioActual reads the current scene from this same world, so this assignment
    	 	// stores back the value the world already held.
    	 	world.setSitioActual(getSitioActual(game));
    	 	
	    	// A new Inventario replaces the old one, so its items are only the items_dat rows
	    	// whose state is "inventory".
	    	world.inventario=new Inventario(game);
	    	world.inventario.items =getItemsInventario(game);
    	 }

    return world;
    }

   /**
    * Returns the world's current scene unchanged; it throws if the game has no world.
    */
   private static Scene getSitioActual(Game game) {
	return game.getWorld().getSitioActual();
}


/**
 * Dispatches on the collection name. Both "scenes" and "doors" go through getScenes, so "doors"
 * opens the asset doors.dat with the scene parser. "items" reads the SQLite table items_dat, and
 * any other name returns null.
 */
public static List getStateOfGame(String collection, String extension, Game game) throws IOException, XmlPullParserException{
	
	        if(collection.equals("scenes")){
	        return getScenes(collection,extension,game);
	        }else if(collection.equals("items")){
	        	return getItems(collection,extension,game);
	        }else if(collection.equals("doors")){
	        	return getScenes(collection,extension,game);
	        }else{
	        	return null;
	        }   	
	}


/**
 * Opens the asset named collection + "." + extension (for example "scenes.dat") and returns what
 * ScenesParser produces. The finally block closes the stream even when open or parse throws, and
 * that exception then reaches the caller.
 */
public static List<Scene> getScenes(String collection, String extension, Game game) throws IOException, XmlPullParserException{
 	InputStream in = null;
 	currentGame = game;
 	ScenesParser xmlParser=new ScenesParser(currentGame);
  	StringBuilder fName=new StringBuilder();
  	List<Scene> entries = null;
  	try {
  		AssetManager am = game.getAssetManager();
  		logger.log(Level.WARNING, "AssetManager instanciado");
  		in = am.open(collection+"."+extension);
  		logger.log(Level.WARNING, "InputStream instanciado");
  		entries = xmlParser.parse(in);
  	} finally {
  	    if (in != null) {
  	        in.close();
  	    }
  	}
  	return entries;
  }

/**
 * Same row mapping as getItems, but only rows whose state column equals "inventory" become items,
 * so the returned list can be empty while the table is not. The table name is collection + "_" +
 * extension, e.g. "items_dat".
 */
public static List<Item> getInventoryItems(String collection, String extension, Game game){
	logger.log(Level.WARNING, "getItems : "+collection+"_"+extension);
	List<Item> listaItems = new ArrayList<Item>();
	
	SQLiteDatabase db = game.getDataSource().getReadableDatabase();
	logger.log(Level.WARNING, "getItems : DATABASE INSTANCIADA");
	if(db != null){

		
		// The first argument true makes this a DISTINCT query over all columns with no filter or
		// ordering.
		Cursor mCursor = db.query(true, collection+"_"+extension, null, null, null, null, null, null, null);
		logger.log(Level.WARNING, "getItems : cursor obtenido");
		if (mCursor.moveToFirst()) {  
			do {
				
			Item tmpItem = null;
			// Calling equals on the literal means a null state simply fails the test instead of
			// throwing.
			if("inventory".equals(mCursor.getString(mCursor.getColumnIndex("state")))){
			
			tmpItem = new Item();
			tmpItem.id = mCursor.getInt(mCursor.getColumnIndex("id"));
			tmpItem.nombre = mCursor.getString(mCursor.getColumnIndex("nombre"));
			tmpItem.descrShort = mCursor.getString(mCursor.getColumnIndex("descripcion"));
			tmpItem.descrLong = tmpItem.descrShort;
			tmpItem.textoAyuda =  mCursor.getString(mCursor.getColumnIndex("textoAyuda"));
			tmpItem.state = mCursor.getString(mCursor.getColumnIndex("state"));
			// Stored values are unscaled. With scale 2 and row values x=10, y=5, width=30,
			// height=20, the shape becomes Rect(20,10,80,50).
			int x =mCursor.getInt(mCursor.getColumnIndex("x"))*Asset.scale;
			int y =mCursor.getInt(mCursor.getColumnIndex("y"))*Asset.scale;
			int w =mCursor.getInt(mCursor.getColumnIndex("width"))*Asset.scale;
			int h =mCursor.getInt(mCursor.getColumnIndex("height"))*Asset.scale;
			tmpItem.shape = new Rect(x,y,x+w,y+h);
			tmpItem.combines = mCursor.getString(mCursor.getColumnIndex("combines"));
			String tempCombined = mCursor.getString(mCursor.getColumnIndex("combined"));
			processConsecuencias(tmpItem, tempCombined);
			
			tmpItem.touched = mCursor.getString(mCursor.getColumnIndex("touched"));
			tmpItem.usedState = mCursor.getString(mCursor.getColumnIndex("usedState"));
			tmpItem.imageID = mCursor.getInt(mCursor.getColumnIndex("imageID"));
			
			listaItems.add(tmpItem);
			
			logger.log(Level.WARNING, "getItems : item instanciado - ID :"+tmpItem.id);
			
			}//fin if inventario
		} while (mCursor.moveToNext());
		}
		mCursor.close();
	
	logger.log(Level.WARNING, "getItems : fin creacion");
		
	}//fin if db
	
	db.close();
	logger.log(Level.WARNING, "getItems : cierre conexion");
     return listaItems;	
}
	/**
	 * Turns every row of the table into an Item, whatever its state. Rows are visited in cursor
	 * order, and an empty table yields an empty list. Unlike getItemByID, this leaves coordX,
	 * coordY, sizeX and sizeY unset.
	 */
	public static List<Item> getItems(String collection, String extension, Game game){
		logger.log(Level.WARNING, "getItems : "+collection+"_"+extension);
		List<Item> listaItems = new ArrayList<Item>();
		
		SQLiteDatabase db = game.getDataSource().getReadableDatabase();
		logger.log(Level.WARNING, "getItems : DATABASE INSTANCIADA");
		if(db != null){

			
			Cursor mCursor = db.query(true, collection+"_"+extension, null, null, null, null, null, null, null);
			logger.log(Level.WARNING, "getItems : cursor obtenido");
			if (mCursor.moveToFirst()) {  
				do {
				Item tmpItem = new Item();
				tmpItem.id = mCursor.getInt(mCursor.getColumnIndex("id"));
				tmpItem.nombre = mCursor.getString(mCursor.getColumnIndex("nombre"));
				tmpItem.descrShort = mCursor.getString(mCursor.getColumnIndex("descripcion"));
				tmpItem.descrLong = tmpItem.descrShort;
				tmpItem.textoAyuda =  mCursor.getString(mCursor.getColumnIndex("textoAyuda"));
				tmpItem.state = mCursor.getString(mCursor.getColumnIndex("state"));
				int x =mCursor.getInt(mCursor.getColumnIndex("x"))*Asset.scale;
				int y =mCursor.getInt(mCursor.getColumnIndex("y"))*Asset.scale;
				int w =mCursor.getInt(mCursor.getColumnIndex("width"))*Asset.scale;
				int h =mCursor.getInt(mCursor.getColumnIndex("height"))*Asset.scale;
				tmpItem.shape = new Rect(x,y,x+w,y+h);
				tmpItem.combines = mCursor.getString(mCursor.getColumnIndex("combines"));
				String tempCombined = mCursor.getString(mCursor.getColumnIndex("combined"));
				processConsecuencias(tmpItem, tempCombined);
				
				tmpItem.touched = mCursor.getString(mCursor.getColumnIndex("touched"));
				tmpItem.usedState = mCursor.getString(mCursor.getColumnIndex("usedState"));
				tmpItem.imageID = mCursor.getInt(mCursor.getColumnIndex("imageID"));
				
				listaItems.add(tmpItem);
				
				logger.log(Level.WARNING, "getItems : item instanciado - ID :"+tmpItem.id);
			} while (mCursor.moveToNext());
			}
			mCursor.close();
		
		logger.log(Level.WARNING, "getItems : fin creacion");
			
		}
		
		db.close();
		logger.log(Level.WARNING, "getItems : cierre conexion");
         return listaItems;	
	}

	/**
	 * Separa el campo "combined" en el item combinado y sus consecuencias,
	 * que vienen a continuacion separadas por '+'.
	 */
	private static void processConsecuencias(Item tmpItem, String tempCombined) {
		// Reuses an existing array, so at most ten consequences fit. An eleventh index throws
		// ArrayIndexOutOfBoundsException.
		if(tmpItem.consecuencias==null){
			tmpItem.consecuencias=new String[10];
		}
		// The > 0 tests ignore a separator at index 0. For example "+c" takes the no-'+' path and
		// is stored whole as combined.
		if(tempCombined.indexOf(",")>0){
			if(tempCombined.indexOf("+")>0){
				// With a comma, only the last comma-separated part is scanned for consequences.
				// For "a,b+c+d" that part is "b+c+d", giving consecuencias[0]="c" and [1]="d".
				int nTemp = tempCombined.split(",").length;
				String tmp = tempCombined.split(",")[nTemp-1];
				String[] tempConsecuencias = tmp.split("\\+");
				// Index 0 of the split is the combined item itself, so copying starts at 1 and
				// shifts each consequence down one slot.
				int i=1;
				while(i<tempConsecuencias.length){
					tmpItem.consecuencias[i-1] = tempConsecuencias[i];
					i++;
				}
				// Everything before the first '+' is kept as combined, commas included. For
				// "a,b+c+d" that is "a,b".
				tmpItem.combined=tempCombined.split("\\+")[0];
			}else{
				tmpItem.combined=tempCombined;
			}
		}else{
			// Without a comma, "a+c" gives combined "a" and consecuencias[0]="c"; a string with no
			// '+' is stored whole.
			if(tempCombined.indexOf("+")>0){
				String[] tempConsecuencias = tempCombined.split("\\+");
				
				int i=1;
				while(i<tempConsecuencias.length){
					tmpItem.consecuencias[i-1] = tempConsecuencias[i];
					i++;
				}
				
				tmpItem.combined=tempConsecuencias[0];
			}else{
				tmpItem.combined=tempCombined;
			}
		}
		
	}

	/**
	 * Always returns a Scene. When no row has this id, the fields keep the defaults from the Scene
	 * constructor and id is not assigned. The id is concatenated into the selection string rather
	 * than bound as an argument.
	 */
	public static Scene getSceneByID(int ID, Game game){
		logger.log(Level.WARNING, "getSceneByID : "+ ID);
		Scene escena = new Scene(game);
		
		SQLiteDatabase db = game.getDataSource().getWritableDatabase();
		
		if(db != null){
		logger.log(Level.WARNING, "getSceneByID : database OK");
			Cursor mCursor = db.query(true,"scenes_dat" , null, "id="+ID, null, null, null, null, null);
			logger.log(Level.WARNING, "getSceneByID : cursor OK");
			if (mCursor.moveToFirst()) {   
				escena.id = ID;
				escena.nombre = mCursor.getString(mCursor.getColumnIndex("nombre"));
				escena.descrShort =  mCursor.getString(mCursor.getColumnIndex("descrShort"));
				escena.descrLong =  mCursor.getString(mCursor.getColumnIndex("descrLong"));
				escena.state =  mCursor.getString(mCursor.getColumnIndex("state"));
				// The items and doors columns are kept as raw strings here, not resolved into
				// objects.
				escena.itemsID = mCursor.getString(mCursor.getColumnIndex("items"));
				escena.doorsID =  mCursor.getString(mCursor.getColumnIndex("doors"));
				
				logger.log(Level.WARNING, "getSceneByID : scene OK - "+escena.id);
			}else{
				logger.log(Level.WARNING, "getSceneByID : error Recuperando escena con numero : "+ID);
			}
			if (mCursor != null && !mCursor.isClosed()) {
				mCursor.close();
			}
			logger.log(Level.WARNING, "getSceneByID : cierre OK");
			db.close();
		}
		
		return escena;
	}
	
	/**
	 * Returns a blank Item when no row matches. When a row matches, it also fills coordX, coordY,
	 * sizeX and sizeY with the scaled geometry, which the list loaders leave unset.
	 */
	public static Item getItemByID(int ID, Game game){
		Item item = new Item();
		
		SQLiteDatabase db = game.getDataSource().getWritableDatabase();
		if(db != null){
			Cursor mCursor = db.query(true, "items_dat", null,"id="+ID, null, null, null, null , null);

			if (mCursor.moveToFirst()) {   
				
				item.id = ID;
				item.nombre= mCursor.getString(mCursor.getColumnIndex("nombre"));
				item.descrShort= mCursor.getString(mCursor.getColumnIndex("descripcion"));
				item.descrLong =  item.descrShort;
				item.state = mCursor.getString(mCursor.getColumnIndex("state"));
				int x =mCursor.getInt(mCursor.getColumnIndex("x"))*Asset.scale;
				int y =mCursor.getInt(mCursor.getColumnIndex("y"))*Asset.scale;
				int w =mCursor.getInt(mCursor.getColumnIndex("width"))*Asset.scale;
				int h =mCursor.getInt(mCursor.getColumnIndex("height"))*Asset.scale;
				item.coordX = x;
				item.coordY = y;
				item.sizeX = w;
				item.sizeY= h;
				
				item.shape= new Rect(x,y,x+w,y+h);
				item.combines= mCursor.getString(mCursor.getColumnIndex("combines"));
				String tempCombined = mCursor.getString(mCursor.getColumnIndex("combined"));
				processConsecuencias(item, tempCombined);
				item.touched = mCursor.getString(mCursor.getColumnIndex("touched"));
				item.textoAyuda = mCursor.getString(mCursor.getColumnIndex("textoAyuda"));
				item.usedState= mCursor.getString(mCursor.getColumnIndex("usedState"));
				item.imageID= mCursor.getInt(mCursor.getColumnIndex("imageID"));
			}
			if (mCursor != null && !mCursor.isClosed()) {
				mCursor.close();
			}
			db.close();
		}
		return item;
		
	}
	
	/**
	 * Reads the first matching row of doors_dat into a new Door, scaling its rectangle like the
	 * item loaders do. item and scene are stored as plain ints read from the row.
	 */
	public static Door getDoorByID(int ID, Game game){
		Door door = new Door();
		logger.log(Level.WARNING, "getDoorByID  :"+ID);
		SQLiteDatabase db = game.getDataSource().getWritableDatabase();
		if(db != null){
			Cursor mCursor = db.query(true, "doors_dat", null,"id="+ID, null, null, null, null , null);
			
			// The return value of moveToFirst is not checked before the columns are read.
			mCursor.moveToFirst();
			door.id = ID;
			int x =mCursor.getInt(mCursor.getColumnIndex("x"))*Asset.scale;
			int y =mCursor.getInt(mCursor.getColumnIndex("y"))*Asset.scale;
			int w =mCursor.getInt(mCursor.getColumnIndex("width"))*Asset.scale;
			int h =mCursor.getInt(mCursor.getColumnIndex("height"))*Asset.scale;
			door.forma = new Rect(x,y,x+w,y+h);
			door.item = mCursor.getInt(mCursor.getColumnIndex("item"));
			door.scene = mCursor.getInt(mCursor.getColumnIndex("scene"));
			door.textoAyuda = mCursor.getString(mCursor.getColumnIndex("textoAyuda"));
			if (mCursor != null && !mCursor.isClosed()) {
				mCursor.close();
			}
			db.close();
		}
		
		return door;
	}


public static void saveStateOfGame(Game game) {
	
}

/**
 * Writes one item as a full row and returns the value of SQLiteDatabase.replace: the row id, or -1
 * on error. If the database reference is null it returns 0. Because replace deletes any row that
 * conflicts before inserting, saving an existing id overwrites every column.
 */
public static long save(Item it, String table,String itemValue, Game game){
	SQLiteDatabase db = game.getDataSource().getWritableDatabase();
	long retorno;
	
	if(db != null){
		ContentValues valores = new ContentValues();
		// The geometry is read from shape, which every loader fills; getItems and
		// getInventoryItems leave coordX, coordY, sizeX and sizeY unset.
		valores.put("id", it.id);
		valores.put("state", it.state);
		valores.put("nombre", it.nombre);
		valores.put("descripcion", it.descrShort);
		valores.put("textoAyuda", it.textoAyuda);
		// Coordinates are stored unscaled and multiplied by Asset.scale on load, so they are
		// divided back here. Example: scale 2, a left edge of 20 stores 10. Integer division
		// drops any remainder.
		valores.put("x", it.shape.left/Asset.scale);
		valores.put("y", it.shape.top/Asset.scale);
		valores.put("width", it.shape.width()/Asset.scale);
		valores.put("height", it.shape.height()/Asset.scale);
		valores.put("combines", it.combines);
		
		// Each non-null consequence is appended to a copy of it.combined with a '+' separator.
		// This rebuilds the "x+y+z" form that processConsecuencias splits.
		String combined = it.combined;
		// Example: combined "a" with consecuencias {"c","d",null,...} is saved as "a+c+d", which
		// processConsecuencias turns back into the same fields.
		if(it.consecuencias.length>0){
			for(String i : it.consecuencias){
				if(i != null)
				combined = combined + "+"+i;
			}
		}
		valores.put("combined", combined);
		valores.put("usedState", it.usedState);
		valores.put("imageID", it.imageID);
		valores.put("touched", it.touched);
		retorno =  db.replace(table, null, valores);
	}else{
		retorno = 0;
	}
	return retorno;
}
/**
 * Carga items desde la base de datos SQLite
 * 
 * @param table la tabla a consultar
 * @param itemValue sin uso
 * @param itemValue1 sin uso
 * @return Cursor el cursor con los items
 */
public static Cursor load(String table,String itemValue,String itemValue1, Game game){
	// Returns a distinct cursor over the id and name columns of the given table, already moved to
	// its first row. Neither the cursor nor the database is closed here, so the caller must close
	// the cursor.
	SQLiteDatabase db = game.getDataSource().getWritableDatabase();
	
	String[] columns = new String[] {"id","name"};
	Cursor mCursor = db.query(true, table, columns,null, null, null, null, null , null);
	if (mCursor != null) {
		mCursor.moveToFirst();
	}
	return mCursor; 
}

/**
 * Changes only the state column of the items_dat row with this item's id, binding the id as an
 * argument. It returns the number of rows updated, which is 0 when the id is absent.
 */
public static int updateItemState(Item it, String newState, Game game) {
  SQLiteDatabase db = game.getDataSource().getWritableDatabase();
	
   ContentValues values = new ContentValues();
   values.put("state", newState);
   return db.update("items_dat", values, "id" + " = ?",new String[] { String.valueOf(it.id) });
}

/**
 * Deletes rows by id from the table item_sav, then closes the database.
 */
public static void deleteItem(Item it, Game game) {
    SQLiteDatabase db = game.getDataSource().getWritableDatabase();
    db.delete("item_sav", "id" + " = ?",new String[] { String.valueOf(it.id) });
    db.close();
}

/**
 * Counts rows by running SELECT * on the named table and reading the cursor's count. The table
 * name is concatenated into the SQL.
 */
public static int getItemsCount(String type, Game game) {
    String countQuery = "SELECT  * FROM " + type;
    SQLiteDatabase db = game.getDataSource().getReadableDatabase();
    Cursor cursor = db.rawQuery(countQuery, null);
    int count = cursor.getCount();
    cursor.close();
    // return count
    return count;
}

/**
 * Shorthand for getInventoryItems on the items_dat table, keeping only rows in the "inventory"
 * state.
 */
public static List<Item> getItemsInventario(Game game) {
	
	return SettingsXML.getInventoryItems("items","dat",game);

}

/**
 * Returns a blank Animation when the id has no row. Positions and sizes are multiplied by
 * Asset.scale, while the angles and the frame count are copied unscaled.
 */
public static Animation getAnimationByID(int animationID, Game game){
	logger.log(Level.WARNING, "getAnimationByID  :"+animationID);
	SQLiteDatabase db = game.getDataSource().getWritableDatabase();
   Animation anim = new Animation();
	if(db != null){
		Cursor mCursor = db.query(true, "animations", null,"id="+animationID, null, null, null, null , null);
		
		if (mCursor.moveToFirst()){   
		anim.id = animationID;
		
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
		// The frames column becomes length, and accion becomes action below.
		anim.length = mCursor.getInt(mCursor.getColumnIndex("frames"));
		anim.action = mCursor.getString(mCursor.getColumnIndex("accion"));
		anim.type=mCursor.getString(mCursor.getColumnIndex("type"));
		anim.image=(mCursor.getString(mCursor.getColumnIndex("image")));
		anim.textoAyuda = mCursor.getString(mCursor.getColumnIndex("textoAyuda"));
		}
		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		db.close();
	}
		
	return anim;
}


public static String[] getAnimationElementsById(int frame) {
	return null;
}



public static void getSequence(String sequenceID) {
	
}

}
