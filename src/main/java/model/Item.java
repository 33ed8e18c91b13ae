package model;

import framework.Game;
import framework.Graphics;
import framework.Pixmap;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A game object that can sit in a scene or in the inventory.
 */
public class Item extends Elemento {
	public int destino;
	public String stateNew; // Estado que se aplica al ser recuperado de Escena.
	public String touchedState;
	public String usedState; // Personalizado para cada item de combined. Los valores 
	                         // indican como asignar el destino de cada objeto de la lista combined.
	public String combines; // id de item que combina
	public String combined; // Id resultado tras combinar
	
	public String[] consecuenceStates;
	public String[] consecuencias; // ID de Items sobre los que va a tener efecto las acciones de este
	public int maxInInventory; // Cuantas veces es posible recuperar el objeto.
	public String textoAyuda;
	
	public String animationRects; // Rectangulos para las animaciones.

	Logger log;

	public Item(){
		imagen = String.valueOf(imageID);
		log = Logger.getLogger("item");
	}
	
	public Pixmap getImagen(Game game){
    	Graphics g = game.getGraphics();
    	log.log(Level.WARNING, " obteniendo imagen del objeto : " + this.id);
    	// Builds a new pixmap from items/<imageID>.png on every call.
    	return g.newPixmap("items/" + this.imageID + ".png", Graphics.PixmapFormat.ARGB8888);    	
	}
	
	/**
	 * combines must hold a single integer here. A comma-separated list makes parseInt throw
	 * NumberFormatException.
	 */
	public boolean combinesWith(Item seleccionado){
		return Integer.parseInt(combines) == seleccionado.id;
	}
	
	public void erase(){}


}
