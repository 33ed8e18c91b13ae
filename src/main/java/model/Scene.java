/*
 * A scene keeps comma-separated item and door id lists and turns them into Item and Door objects
 * from the settings database only when first asked. isItem and isDoor load those lists if needed
 * and return the first entry whose rectangle contains a touch point. updateItems merges extra item
 * ids into the scene's list, rewrites itemsID and reloads the items.
 */
package model;

import android.text.TextUtils;

import framework.Game;
import framework.Graphics;
import framework.Pixmap;

import game.SettingsDB;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;

public class Scene {
	public int    id;
	public String nombre;
	public int    imageID;
	public String state;
	public String descrShort;
	public String descrLong;

	public String itemsID;
	public List<Item> items;
	
	public String doorsID;
	
	public List<Door> doors;

	Logger log;
	public Game game;
	
	public Scene(Game game){
		log = Logger.getLogger("log");
		this.game = game;
		this.items = null; // Recuperaremos los items de la escena asi no machacamos los disponibles solo al llamar al metodo getItems;
	}

	public Scene(Element scElement) {
	}


	public List<Item> getItems() throws IOException{
		if (items == null){
			loadItems();
		}
		return items;	
	}
	
	public List<Item> loadItems() throws IOException{
		List<Item> entities = null;
		// Returns null and leaves items null when itemsID is null or empty; every entry must be
		// numeric, since empty entries are not skipped here, and ids the database does not resolve
		// are dropped.
		if (itemsID != null && itemsID != "" && itemsID.length() > 0){
			String[] itemsList = itemsID.split(",");
			
			if (itemsList.length > 0 ){
				items = new ArrayList<Item>();
				Item i = null;
				
				if (itemsList.length > 0 && itemsID.length() > 0){
	
					for (String s: itemsList){
				        i = SettingsDB.getItemByID(Integer.parseInt(s), game);            
				        if (i != null){
				        	items.add(i);
						}
					}
				}
			}
			entities = items;
		}
		return entities;
	}


	// Actualiza los items en esta escena con los estados proporcionados en el parametro.
	// Si un objeto esta en inventario o finished no se volcara a esta escena
	public List<Item> updateItems(String[] itemsDirty) throws IOException{
		String itemsClean = null;
		// Recuperamos items en BBDD de la escena y comparamos con itemsDirty
		String[] list1 = itemsID.split(",");
		
		// With itemsID 1,2 and itemsDirty 2,5 the merged list is 1,2,5; itemsID must be non-null.
		itemsClean = fusionar(list1,itemsDirty);
		String[] itemsList = itemsClean.split(",");
		
		itemsID = TextUtils.join(",", itemsList);
		
		List<Item> entities = null;
		if (itemsList != null && itemsList.length > 0 ){
			items = new ArrayList<Item>();
			Item i = null;
			
	        for (String s: itemsList){
	        	i = null;
	        	// Empty entries and unresolved ids are skipped, so the rebuilt list can be shorter
	        	// than itemsID.
	        	if (s != null && !s.isEmpty()){
	        		i = SettingsDB.getItemByID(Integer.parseInt(s), game);
	        	}
	            if (i != null){
	            	items.add(i);  
	            }
			}
			entities = items;
		}
		return entities;
	}

	private String fusionar( String[] lista1, String[] lista2){
		// Descartar de lista2 los elementos que ya estan en lista1
		lista2 = lista2.clone();
		for (int j = 0; j < lista2.length; j++){ 
			for (String l1:lista1){
				if (lista2[j] != null){
					if (lista2[j].equals(l1))
							lista2[j] = "";
				}
			}
		}
		
		StringBuilder l = new StringBuilder();
		l.append(TextUtils.join(",", lista1));
		
		for (String l2:lista2){
			if (!"".equals(l2) && l2 != null){
				// The comma is added only when text is already present, so an empty lista1 gives
				// no leading comma. Repeats inside lista2 itself are all kept.
				if (l.length() > 0) l.append(",");
				l.append(l2);
			}
		}		

		return l.toString();
	}
	
	/**
	 * Loads the doors once and caches them. Every non-empty entry in doorsID must be numeric.
	 */
	public List<Door> getDoors() throws NumberFormatException, IOException{
		if (doors == null){
			log.log(Level.WARNING,"Scene::getDoors. Recuperando Puertas BBDD ");
			doors = new ArrayList<Door>();
			for (String s:doorsID.split(","))
			{
				// An empty doorsID leaves an empty, not null, list, so later calls do not query
				// again.
				if (!s.isEmpty())
					doors.add(SettingsDB.getDoorByID(Integer.parseInt(s), game));
			}
		}
		return doors;	
	}

	public Item isItem(int x, int y)throws IOException {
		Item entity = null;

		// getItems only loads when items is null, so an empty list stays empty here.
		if (items == null || items.size() < 1)
			items = this.getItems();
		
		if (items != null && items.size() > 0){
			for (Item i : items) {
				// Only items in the SCENE state are hit; where shapes overlap, the earlier item in
				// the list wins.
				if (i.shape.contains(x, y) && ItemState.SCENE.equals(i.state)) {
					entity = i;
					break;
				}
			}
		}

		return entity;
	}
	
	public Door isDoor(int x, int y) throws NumberFormatException, IOException{
		Door entity = null;
		
		if (doors == null){
			log.log(Level.WARNING,"Scene::isDoor. Null ");
			doors = this.getDoors();
		}
		
		if (doors != null && doors.size() > 0){
			log.log(Level.WARNING,"Scene::isDoor. Not Null ");
			for(Door i : doors){
				// Doors without a shape are never hit; the first containing door in doorsID order
				// is returned.
				if (i.forma != null && i.forma.contains(x, y)){
					entity = i;
					log.log(Level.WARNING,"Scene::isDoor. Returning Door : " + i.id );
					break;
				}
			}
		}
		
		if (entity == null){
			log.log(Level.WARNING,"Scene::isDoor. NULL RETURN ");
		}
		
		return entity;
	}

	public Pixmap getImagen(Game game){
		log.log(Level.WARNING, "Scene::getImagen : " + "scenes/" + this.id + ".png");
    	Graphics g = game.getGraphics();
    	log.log(Level.WARNING,"Scene::getImagen graphics OK");
    	// The file is named by the scene id, not by imageID.
    	Pixmap p = g.newPixmap("scenes/" + this.id + ".png", Graphics.PixmapFormat.ARGB8888);    	
    	log.log(Level.WARNING,"Scene::getImagen : Pixmap recuperado");
    	return p;
	}        
}
