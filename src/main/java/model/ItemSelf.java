/*
 * String constants for item locations, with the same values as the matching ItemState fields.
 */
package model;

public class ItemSelf {
	public static final String INVENTORY = "inventory";
	public static final String SCENE 	 = "scene";
	public static final String FINISHED  = "finished";
}
