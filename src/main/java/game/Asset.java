/*
 * Static holders for shared pixmaps, sounds and a scale factor, plus an instance helper that
 * decodes a bitmap from the asset manager it is given.
 */
package game;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import framework.Pixmap;
import framework.Sound;

import java.io.InputStream;

public class Asset {
	/**
	 * Multiplier from a 480 by 320 base layout; with 2, sizes match the 960 by 640 landscape frame
	 * buffer.
	 */
	public static int scale = 2;
	
	public static Pixmap background;
	
	public static Pixmap logo, help;
	
	public static Sound music, click;
	
	public static Sound fail, success;
	
	public static Pixmap buttons, mainMenu, mainMenuContinue, mainMenuHelp, mainMenuNew,
						 ready, selected, numbers;
	
	public static Pixmap pausemenu, pause, buttonResumeGame;
	
	public static Pixmap abc;

	public static Pixmap inventory, boton_inventario_abierto, boton_inventario_cerrado, boton_menu_abierto, boton_menu_cerrado, boton_audio_cerrado, boton_audio_abierto;
	
	public static Pixmap botonInve;
	
	private AssetManager assMgr;
	
	public Asset(AssetManager assMgr) {
		this.assMgr = assMgr;
	}
	
	/**
	 * Returns null when the asset cannot be opened or decoded, since every exception is caught and
	 * ignored; callers must check the result.
	 */
	public Bitmap open(String imageName) {
    	Bitmap bm = null;
    	try {
			InputStream inputStream = assMgr.open(imageName);
			bm = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (Exception e) {
		}
    	return bm;
	}
	
	/**
	 * Returns false in every case.
	 */
	public static boolean isSaved() {
        return false;
	}
}
