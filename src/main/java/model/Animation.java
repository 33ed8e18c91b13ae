/*
 * Holds one animation's settings, copied from the settings database by id, and turns them into
 * per-frame rectangles and image names. A caller loads it with the id constructor, builds frames
 * with getFrames and images with getImages, then calls update once per tick until it returns false
 * and state becomes end.
 */
package model;

import android.graphics.Rect;

import framework.Game;

import game.SettingsDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Animation {
	public int id;
	public String type;
	public String action;

	public String state = "standby";
	public int frame = 0;
	
	public List<Rect> frames;
	public List<String> images;
	
    public int x1,y1,w1,h1,angle1;
    public int x2,y2,w2,h2,angle2,length;
    public String image;
	public String textoAyuda;

	public Map<String, Elemento> objeto;
	
	Logger log;

    public int getX(int frame){
    	return 0;
    }

    public int getY(int frame){
    	return 0;
    }

    public int getW(int frame){
    	return 0;
    }

    public int getH(int frame){
    	return 0;
    }

    /**
     * Advances one frame per call; with length 3 the frame goes 0 to 1, then 1 to 2, and the third
     * call sets state to end and returns false.
     */
    public boolean update(){
    	if (frame < length-1){
    		frame++;

    		return true;
    	}else{
    		state = "end";
    		return false;
    	}
    }
    
    public Animation(){
    	log = Logger.getLogger("log");
    }
    
    public Animation(int  ID, Game game){
    	Animation a = SettingsDB.getAnimationByID(ID, game);
    	id = a.id; type = a.type; action = a.action; image = a.image; textoAyuda = a.textoAyuda;
    	x1 = a.x1; y1 = a.y1; w1 = a.w1; h1 = a.h1; angle1 = a.angle1;
    	x2 = a.x2; y2 = a.y2; w2 = a.w2; h2 = a.h2; angle2 = a.angle2; length = a.length;
		log = Logger.getLogger("log");
    }

    public void getFrames(){
    	
		frames = new ArrayList<Rect>();

		// Integer steps from start to end values, so length must be nonzero; with x1 0, x2 100 and
		// length 4 the lefts are 0, 25, 50, 75 and x2 itself is never reached.
		int deltaX = (x2-x1) / length;
		int deltaY = (y2-y1) / length;
		int deltaW = (w2-w1) / length;
		int deltaH = (h2-h1) / length;

		for (int i = 0; i < length; i++) {
			Rect r = new Rect (x1 + (deltaX * i),
					           y1 + (deltaY * i),
					           w1 + (deltaW * i),
					           h1 + (deltaH * i));
			log.log(Level.INFO, " Rectangulo : " + r.left + "," + r.top + "," + r.right + "," + r.bottom);
			frames.add(r);
		}
				
    }

    public void getImages(){
    	images = new ArrayList<String>();
    	for (int i = 1; i <= length; i++) {
    		images.add(image);
    	}    				
    }


}
