/*
 * Values stored in an item's state; Scene only hit-tests items in SCENE.
 */
package model;

public class ItemState {
	public static final String INVENTORY = "inventory";
	public static final String SCENE 	 = "scene";
	public static final String HIDDEN 	 = "hidden";
	public static final String FINISHED  = "finished";
}
