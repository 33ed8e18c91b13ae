/*
 * Opens streams on packaged assets through the AssetManager, and on files named relative to the
 * external storage root. Callers close the streams.
 */
package impl;

import android.content.res.AssetManager;
import android.os.Environment;

import framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads packaged assets, and named files under external storage.
 */
public class AndroidFileIO implements FileIO {
	AssetManager assets;
	String externalStoragePath;

	public AndroidFileIO(AssetManager assets) {
		this.assets = assets;
		// The root ends with the separator, so a name is appended directly, e.g. "save.txt"
		// becomes root + "/save.txt".
		this.externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	public InputStream readAsset(String fileName) throws IOException {
		return assets.open(fileName);
	}

	public InputStream readFile(String fileName) throws IOException {
		return new FileInputStream(externalStoragePath + fileName);
	}

	public OutputStream writeFile(String fileName) throws IOException {
		// FileOutputStream truncates an existing file.
		return new FileOutputStream(externalStoragePath + fileName);
	}
}
