/*
 * Drawing surface used by screens: it loads pixmaps from files in a chosen pixel format, clears
 * the target, and draws pixels, lines, rectangles, text and pixmaps, whole, scaled or clipped to a
 * Rect.
 */
package framework;

import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.Typeface;

public interface Graphics {
	/**
	 * Interface fields are implicitly public static final, so this constant stays null.
	 */
	AssetManager assets = null;

	/**
	 * Pixel layouts that can be requested when loading a pixmap; AnimationScreen always asks for
	 * ARGB8888.
	 */
	public enum PixmapFormat {
        ARGB8888, ARGB4444, RGB565
    }
	
	public Pixmap newPixmap (String fileName, PixmapFormat format);
	
	public void clear(int color);
	
	public void drawPixel(int x, int y, int color);
	
	public void drawLine(int x , int y, int x2, int y2, int color);
	
	public void drawRect(int x, int y, int width, int height, int color);
	
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);
	
	public void drawPixmap(Pixmap pixmap, int x, int y, int width, int height);
	
	public void drawPixmap(Pixmap pixmap, int x, int y);
	
	public void drawPixmapIn(Pixmap pixmap, Rect rect);
	
	public void drawPixmapIn(Pixmap pixmap, Rect rect, int alpha);
	
	public void drawRect(Rect rectangulo,int color);
	
	public void drawText(String frase, int posicionX, int posicionY, int right, int bottom, int size, int color, Typeface font);

	public int getWidth();

	public int getHeight();
}
