package impl;

import android.graphics.Bitmap;

import framework.Pixmap;

/**
 * A Pixmap over an Android Bitmap.
 */
public class AndroidPixmap implements Pixmap {
	final Bitmap bitmap;

	public AndroidPixmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
