package framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File access used by the game. readAsset reads packaged assets, while readFile and writeFile use
 * named files. The caller owns each returned stream and closes it.
 */
public interface FileIO {
	/**
	 * Open the file specified in fileName in location Asset and return the
	 * bytes that the file has as InputStream.
	 * @param fileName
	 * @return InputStream
	 * @throws IOException
	 */
    public InputStream readAsset(String fileName) throws IOException;
    
    /**
	 * Open the file specified in fileName and return the bytes that the
	 * file has as InputStream.
	 * @param fileName
	 * @return InputStream
	 * @throws IOException
	 */
    public InputStream readFile(String fileName) throws IOException;
    
    /**
	 * Open the file specified in fileName to write to it.
	 * @param fileName
	 * @return OutputStream
	 * @throws IOException
	 */
    public OutputStream writeFile(String fileName) throws IOException;
}
