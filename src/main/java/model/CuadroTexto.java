/*
 * Text box element that starts closed and covers a strip 480 units wide from 260 to 320 units
 * down, scaled by Asset.scale, with its image looked up under ui by its id.
 */
package model;

import android.graphics.Rect;

import framework.Game;
import framework.Graphics;
import framework.Pixmap;

import game.Asset;

public class CuadroTexto extends Elemento {
	public static final String ABIERTO = "abierto";
	public static final String CERRADO = "cerrado";
	
	public String contenido;
	
	public CuadroTexto(){
		this.shape = new Rect();
		
		// por defecto
		shape.set(0, 260*Asset.scale, 480*Asset.scale, 320*Asset.scale);
		
		state = CERRADO;
	}
	

	public Pixmap getImagen(Game game){
    	Graphics g = game.getGraphics();
    	return g.newPixmap("ui/" + this.id + ".png", Graphics.PixmapFormat.ARGB8888);    	
	}        
	
}
