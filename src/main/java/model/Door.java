/*
 * Links a clickable rectangle to a target scene id and an item id; getScene resolves the target
 * from the settings database on each call.
 */
package model;

import android.graphics.Rect;

import framework.Game;

import game.SettingsDB;

public class Door {
	public int id;
	public Rect forma;
	public int scene;
	public int item;
	public String textoAyuda;

	public Door() {

	}

	public static Door getDoor(Rect forma, int targetID, int item) {
		Door d = new Door();

		d.forma = forma;
		d.scene = targetID;
		d.item = item;

		return d;
	}
	
	public Scene getScene(Game game){
		return SettingsDB.getSceneByID(this.scene, game);
	}


}
