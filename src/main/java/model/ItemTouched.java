/*
 * String constants inventory and scene, matching the ItemState values of the same name.
 */
package model;

public class ItemTouched {
	public static final String INVENTORY = "inventory";
	public static final String SCENE 	 = "scene";
}
