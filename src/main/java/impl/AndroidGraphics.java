/*
 * Draws into the frame-buffer bitmap through one Canvas made in the constructor, so every call
 * paints into the bitmap that the render view stretches onto the screen. newPixmap decodes assets
 * into AndroidPixmap, and the draw calls cast back to that class, so they work only with pixmaps
 * made here. The shared paint and dstRect are reused from call to call, and none of the methods
 * synchronize.
 */
package impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import framework.Graphics;
import framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Graphics drawn with a Canvas on the frame buffer, in frame-buffer units.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	/**
	 * Each call that uses this paint sets its colour first. The style stays FILL once drawRect has
	 * set it.
	 */
	Paint paint = new Paint();
	Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	/**
	 * Decodes the asset fileName. Throws a RuntimeException when it cannot be read or decoded.
	 */
	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Any format other than the two named ones, null included, gets ARGB_8888. The config is
		// only a preference to the decoder.
		if (format == PixmapFormat.RGB565)
			options.inPreferredConfig = Bitmap.Config.RGB_565;
		else if (format == PixmapFormat.ARGB4444)
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		else
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		Bitmap bitmap = null;
		try (InputStream in = assets.open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("No se pudo cargar el asset '" + fileName + "'", e);
		}
		// decodeStream returns null instead of throwing when the data is not an image. This turns
		// that case into an exception too.
		if (bitmap == null)
			throw new RuntimeException("No se pudo decodificar el asset '" + fileName + "'");
		return new AndroidPixmap(bitmap);
	}

	public void clear(int color) {
		canvas.drawColor(color);
	}

	public void drawPixel(int x, int y, int color) {
		paint.setColor(color);
		canvas.drawPoint(x, y, paint);
	}

	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		// Width and height become right and bottom, e.g. (10, 20, 30, 40) fills x 10 to 40 and y
		// 20 to 60.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawRect(Rect rectangulo, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(rectangulo, paint);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		// The destination has the source's size, so the region is copied unscaled. For example,
		// srcX 64 with srcWidth 32 takes columns 64 to 96 and draws them at x to x + 32.
		Rect src = new Rect(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		// A Pixmap of any other class fails here with a ClassCastException.
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, src, dstRect, null);
	}

	/**
	 * Draws the whole pixmap stretched to width x height at (x, y).
	 */
	public void drawPixmap(Pixmap pixmap, int x, int y, int width, int height) {
		dstRect.set(x, y, x + width, y + height);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, null, dstRect, null);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y) {
		// Drawn at the bitmap's own size, with its top-left corner at (x, y).
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	public void drawPixmapIn(Pixmap pixmap, Rect rect) {
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, null, rect, null);
	}

	/**
	 * alpha is the paint alpha, 0 (transparent) to 255 (opaque).
	 */
	public void drawPixmapIn(Pixmap pixmap, Rect rect, int alpha) {
		// A new Paint keeps this alpha out of the shared paint.
		Paint p = new Paint();
		p.setAlpha(alpha);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, null, rect, p);
	}

	/**
	 * Draws frase with its baseline starting at (posicionX, posicionY). right and bottom are not
	 * used.
	 */
	public void drawText(String frase, int posicionX, int posicionY, int right, int bottom, int size, int color, Typeface font) {
		// Each call builds its own anti-aliased paint, so size, colour and font don't carry over
		// to other calls.
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(size);
		p.setColor(color);
		p.setTypeface(font);
		canvas.drawText(frase, posicionX, posicionY, p);
	}

	public int getWidth() {
		// Sizes are those of the frame buffer, not of the screen.
		return frameBuffer.getWidth();
	}

	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
