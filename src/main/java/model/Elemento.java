/*
 * Shared data for on-screen things; shape is the rectangle that hit tests check and state holds
 * ABIERTO or CERRADO.
 */
package model;

import android.graphics.Rect;

public class Elemento {
	public static final String ABIERTO = "abierto";
	public static final String CERRADO = "cerrado";

    public int     id;
    
    public int     coordX;
    public int     coordY;
    
    public String  nombre;
    public String  descrShort;
	public String  descrLong;
	
	public int  imageID;
   
    public String  imagen;

    public Animation animation;
    
    public int     sizeX;
    public int     sizeY;
    
    public Rect shape;

    public String state; // el Objeto/Escena: CERRADO / ABIERTO .

    String rect;

    public String touched;
    /**
     * Stored as the text false rather than as a boolean.
     */
    public String texting = "false";
}
