package model;

import android.graphics.Rect;

import framework.Game;

import game.GameState;
import game.Settings;
import game.SettingsDB;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World implements Serializable{

	// Relacion de Escala.
	public static float scaleX;
	/**
	 * These scale fields are static, so they are not part of the serialized world.
	 */
	public static float scaleY;
	
	private static final long serialVersionUID = 1L;
	Random random = new Random();

	// Scenarios
	public List scenes;
	public Scene sitioActual;
	
	// Menus
	public Elemento menu;
	public Elemento botonInventario;
	public Elemento botonMenu;
	public Inventario inventario;
	public CuadroTexto cuadroTexto;
	
	public boolean changed;
	public boolean endOfGame = false;
	public boolean newGame;
	public boolean audio;
	
	float tickTime = 0;
	
	public Game game;
	
	/**
	 * The world starts with the inventory, both buttons and the menu closed, and audio on.
	 */
	public World(Game game, Enum newGame){
		this.game = game;
		changed = false;
		
		if (inventario == null)
			inventario = new Inventario(game); // Inicializar la lista de items del inventario.
			
		inventario.state = Elemento.CERRADO; // Iniciar con el Inventario cerrado.

		if (newGame == GameState.NEW || sitioActual == null)
			sitioActual = SettingsDB.getSceneByID(101, game); // Cargar la escena Inicial.

		botonInventario = new Elemento();
		botonInventario.state = Elemento.CERRADO; // Iniciar con el Boton cerrado.
		
		botonMenu = new Elemento(); // Crear nuevo Elemento Menu
		botonMenu.state = Elemento.CERRADO; // Iniciar con el Menu cerrado.

		cuadroTexto = new CuadroTexto();
		
		menu = new Elemento();			// Crear nuevo Elemento Menu
		menu.state = Elemento.CERRADO;	// Iniciar con el Menu cerrado.
		
		audio = true;			
	}

	public void update(){
		
	}

	public void saveState(){
		
	}
	
	public void resume(){
		
	}
	
	/**
	 * Turns "x,y,w,h" into left, top, right, bottom. For example, "10,20,30,40" gives
	 * (10,20)-(40,60). Fewer than four numeric fields throws.
	 */
	public static Rect makeRect (String rect){
		
		// Formato: x,y,ancho,alto
		String coordenadas[] = rect.split(",");
		Rect forma = new Rect();
		forma.set(Integer.parseInt(coordenadas[0]),Integer.parseInt(coordenadas[1]), 
				 (Integer.parseInt(coordenadas[0])+Integer.parseInt(coordenadas[2])), 
				(Integer.parseInt(coordenadas[1])+Integer.parseInt(coordenadas[3])));
		return forma;		
	}
	
	/**
	 * Searches the cached list first. Only when scenes is null does it read scenes.dat and fill
	 * that scene's items and doors. Returns null if no id matches.
	 */
	public Scene getScene (int ID) throws IOException{
		
		if (scenes != null){
			for (Scene s : (List<Scene>) scenes){
				// Comparing the string forms gives the same result as comparing the ints.
				if (String.valueOf(s.id).equals(String.valueOf(ID)))
					return s;
			}			
		}

		if (scenes == null){
			for (Object o : Settings.getStateOfGame("Scene", "scenes.dat", game)){
				Scene s = (Scene) o;
				if (String.valueOf(s.id).equals(String.valueOf(ID))){
					
					// Dejamos los objetos dentro de la Escena con su estado disponible y sobre toda la escena.
					String[] itemsList = s.itemsID.split(",");
					s.items = new ArrayList<Item>();
					for (int i = 0; i<itemsList.length;i++){
						if (!itemsList[i].isEmpty())
							s.items.add(SettingsDB.getItemByID(Integer.parseInt(itemsList[i]), game));
					}

					// Dejamos las puertas dentro de la Escena con el estado disponible y sobre toda la escena
					String[] doorList = s.doorsID.split(",");
					s.doors = new ArrayList<Door>();
					for (int i = 0; i<doorList.length;i++){
						if (!doorList[i].isEmpty())
							s.doors.add(SettingsDB.getDoorByID(Integer.parseInt(doorList[i]), game));
					}

					// Devolvemos la Escena con los elementos disponibles ( Puertas, Items ).
					return s;
				}
			}			
		}
		return null;
	}

	public Scene getSitioActual() {
		return sitioActual;
	}

	/**
	 * A null scene keeps the current one and returns false.
	 */
	public boolean setSitioActual(Scene scene) {
		if (scene != null){
			sitioActual = scene;
			return true;
		}else{
			return false;
		}	
	}
	
	public void init() throws IOException{
		Settings.getStateOfNewGame(this.game);
	}
	
	/**
	 * Appends to any doors already in scene.doors rather than replacing them.
	 */
	public List<Door> getDoorsSitioActual(Scene scene) throws NumberFormatException, IOException{
		if (scene.doors == null)
			scene.doors = new ArrayList<Door>();
		
		for (String s:scene.doorsID.split(",")){
			if (!s.isEmpty())
				scene.doors.add(SettingsDB.getDoorByID(Integer.parseInt(s), game));
		}
		return scene.doors;
	}

	private Door getDoor(String str1, String str2){
		return null;
	}

	/**
	 * Replaces items after the constructor has built the slot map, so the map reflects the earlier
	 * list until update() runs.
	 */
	public Inventario getInventarioDB(){
		Inventario inv = new Inventario(this.game);
		inv.items = SettingsDB.getItems("items", "sav", this.game);
		return inv;
	}
	
	public boolean saveInventarioDB(){
		return true;
	}
	
	/**
	 * Creates the menu only when none exists; otherwise returns the existing one.
	 */
	public Elemento newMenu(){
		if (menu == null){
			menu = new Elemento();
		}
		
		return menu;
	}

}
