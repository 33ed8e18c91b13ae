/*
 * Manages the player's inventory: a list of items loaded from the settings database and a map
 * placing each item in one of 18 fixed slot rectangles. Adding an item marks it as in inventory,
 * persists that and rebuilds the map. Combination lookups read an item's comma-separated combines,
 * combined and usedState lists in parallel, and processConsecuences flips the stored state of
 * dependent items between hidden and scene.
 */
package model;

import android.graphics.Rect;

import framework.Game;
import framework.Pixmap;

import game.Asset;
import game.SettingsDB;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Inventario extends Elemento {

	public Pixmap fondo;
	public Pixmap botonCierre;
	
	public Map <Rect, Item> inventario;
	
	public List<Rect> shapes;
	public Item seleccionado;
	
	public Elemento boton;
	
	Logger log = Logger.getLogger("log");

	public List<Item> items;

	public Inventario(Game game){
		// items has no initializer, so here it is always null and the list is always loaded from
		// the database.
		if (items == null)
			items = SettingsDB.getItemsInventario(game);
			
		
		this.state = CERRADO;
		this.shape = new Rect(60 * Asset.scale, 60 * Asset.scale, 420 * Asset.scale, 260 * Asset.scale);
		shapes = new ArrayList<Rect>();
		
		seleccionado = null;
		
		// calcular rectangulos para cada slot (3x6)
		
		for (int fila=1; fila<=3; fila++) {
			// Slots run row by row, each 60 by 60 units; row 2 column 3 spans 180 to 240 across
			// and 120 to 180 down, before scaling.
			for (int columna=1; columna<=6; columna++) {
				Rect r = new Rect();
				r.set(columna*60*Asset.scale, fila*60*Asset.scale, ((columna*60)+60)*Asset.scale, ((fila*60)+60)*Asset.scale);
				shapes.add(r);
			}
		}
		
		update();

	}	
	
	public void update(Item item, Game game){
		item.state = ItemState.INVENTORY;
		items.add(item);
		SettingsDB.updateItemState(item, ItemState.INVENTORY, game);
		update();
	}
	
	/**
	 * Item i goes into slot i, so more than 18 items makes shapes.get throw
	 * IndexOutOfBoundsException.
	 */
	public void update(){
		inventario = new HashMap<Rect, Item>();
		for (int i=0; i<items.size(); i++)
			inventario.put(shapes.get(i), items.get(i));
		
	}

	/*
	 * Devuelve el Item resultado de combinar el Item dado con el seleccionado,
	 * o null si no se combinan.
	 */
	public Item getCombinedItem(Item item, Item selec, Game game) throws IOException{

		String[] combines,combined;
		String comb = "";
		
		// Obtenemos un array con combinaciones de nuestro Item
		combines = item.combines.split(",");
		combined = item.combined.split(",");
			
		// Obtenemos el ID del selccionado
		String seleccionado = String.valueOf(selec.id);
			
		// combines and combined are matched by position: with combines 5,7, combined 20,21 and
		// selected id 7 the result is the item with id 21; setting i past the end stops at the
		// first match.
		for (int i=0;i<combines.length;i++)
		{
			if (!"".equals(seleccionado) && seleccionado != null && !"".equals(combines[i]) && seleccionado.equals(combines[i]))
				{
					comb = combined[i];
					i = combines.length;
				}
		}
		return (!"".equals(comb)?SettingsDB.getItemByID(Integer.parseInt(comb), game):null);
	}

	public Item getItem (int id) throws IOException{
		for(Item i:items){
			if (i.id == id) return i;
		}
		return null;
	}
	
	public String resultado(Item item, Item selec, Game game){
		
		String[] combines 		= new String[10];
		String[] usedStates = new String[10];
		
		// indexOf greater than zero means a value starting with a comma is kept whole in slot 0
		// instead of being split.
		if (item.combines != null && item.combines.indexOf(",") > 0)
			combines = item.combines.split(","); // Obtenemos un array con combinaciones de los items
		else
			if (item.combines != null)
				combines[0] = item.combines;
		
		if (item.usedState != null && item.usedState.indexOf(",") > 0){
			usedStates = item.usedState.split(",");
		}
		else 
			if (item.usedState != null)
				usedStates[0] = item.usedState;
				
		// Obtenemos el ID del selccionado
		String seleccionado = String.valueOf(selec.id);
		
		for (int i=0;i<combines.length;i++)
		{
			// On a match the item's current state is stored again and the usedState at the same
			// position is returned; with combines 3,4, usedState open,broken and selected id 4 the
			// result is broken. Without a match it falls back to the first usedState, or null.
			if(seleccionado.equals(combines[i])){
				
				SettingsDB.updateItemState(item, item.state, game);
				return usedStates[i]; 
			}
		}
		
		if (usedStates[0] != null){
			return usedStates[0];
		} else {
			return null;
		} 
	}
	
	public void processConsecuences(Item item, Item combined, Game game){
		// Cambiar el estado de los Items que son consecuencia de este
		if (item.consecuencias.length > 0)
			for(String i:item.consecuencias){
				if (i != null)
					try {
						Item it = SettingsDB.getItemByID(Integer.parseInt(i), game);
						// Only HIDDEN and SCENE are handled; items in other states are left
						// unchanged. Any failure, such as a non-numeric id, is logged and the loop
						// goes on to the next id.
						switch (it.state){
						case ItemState.HIDDEN:// Pasamos de oculto a escena.
							it.state = it.stateNew;
							SettingsDB.updateItemState(it, ItemState.SCENE, game);
							break;
						case ItemState.SCENE:// Pasamos de escena a oculto
							it.state = it.usedState;
							SettingsDB.updateItemState(it, ItemState.HIDDEN, game);
							log.log(Level.WARNING,"Item se ocultara : " + it.id);
							break;
						}
					} catch (Exception e){
						log.log(Level.WARNING,"Error al procesar la consecuencia : " + i);
					}
			}
		
	}

}
