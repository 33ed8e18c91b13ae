/*
 * Holds global settings and saves and restores game state as text records of name=value lines,
 * each closed by a line "@". Records are mapped by reflection onto public fields of a model class
 * named after the file. A new game reads scenes.dat and items.ini from the app assets; a saved
 * game reads scenes.sav and items.sav from a jne folder in external storage, which saveStateOfGame
 * writes in the same format. Loaded lists go into the World as scenes, current scene and inventory
 * items.
 */
package game;

import android.content.res.AssetManager;
import android.os.Environment;

import framework.Game;
import framework.Graphics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.Scene;
import model.World;

public class Settings {
	public static boolean soundEnabled = true;
	/**
	 * Starts with five scores in descending order.
	 */
	public static int[] highscores = new int[] { 100, 80, 50, 30, 10 };

	public static List<Scene> rooms;

	public static Logger logger = Logger.getLogger("log");

	// Carga el estado inicial de una partida nueva
	public static boolean getStateOfNewGame(Game game) throws IOException {
		// Makes the first record of scenes.dat the current scene and sets the inventory to the
		// records of items.ini, which is null if that load failed; a non-null scene list must hold
		// at least one record, and the result is always false.
		logger.log(Level.WARNING, "getStateOfNewGame");
		World world = game.getWorld();

		List<Scene> scenes = getStateOfGame("scenes", "dat", game);

		if (scenes != null) {
			logger.log(Level.WARNING, "lista scenes contiene : "
					+ scenes.size());

			Scene scene = scenes.get(0);

			world.setSitioActual(scene);
		}

		List items = getStateOfGame("items", "ini", game);

		world.inventario.items = items;

		return false;
	}

	/**
	 * Replaces the world's scenes and inventory items with the saved .sav lists and makes the
	 * first saved scene current.
	 */
	public static void getStateOfGame(Game game) throws IOException {
		World world = game.getWorld();

		if (!world.equals(null)) {
			world.scenes = getStateOfGame("scenes", "sav", game);
			world.setSitioActual((Scene) world.scenes.get(0));

			world.inventario.items = getStateOfGame("items", "sav", game);
		}

	}

	public static List getStateOfGame(String type, String extension, Game game)
			throws IOException {
		logger.log(Level.WARNING, "getStateOfGame : " + type + "." + extension);
		List lista = new ArrayList();
		// The class name comes from the file name with its first letter upper-cased and its last
		// letter dropped, so "scenes" gives model.Scene and "items" gives model.Item.
		String tipo = type.substring(0, 1).toUpperCase()
				+ type.substring(1, type.length() - 1);

		try {
			// Only .dat and .ini are read from the packaged assets; any other extension is read
			// from external storage.
			if (extension.equals("dat") || extension.equals("ini")) {

				AssetManager assetManager = game.getAssetManager();
				InputStream input = assetManager.open(type + "." + extension);
				BufferedReader stream = new BufferedReader(
						new InputStreamReader(input));

				String linea = stream.readLine();

				while (linea != null) {

					Object objeto = null;

					// Reads one record up to its "@", creating the object on its first line, so an
					// empty record adds nothing; if the file lacks a final "@", readLine returns
					// null, the equals throws and the whole call returns null.
					while (!linea.equals("@")) {
						logger.log(Level.WARNING, " linea: " + linea);

						Class clase = Class.forName("model." + tipo);
						logger.log(Level.WARNING, "clase: model." + tipo
								+ " instanciada ");

						if (objeto == null)
							objeto = clase.newInstance();
						// Each line splits on "=": "id=3" sets public field id to 3 when it is an
						// int, fields that are neither int nor String stay unset, and text after a
						// second "=" is lost.
						String[] palabra = linea.split("=");
						Field campo = clase.getField(palabra[0]);

						logger.log(Level.WARNING, "campo : "
								+ campo.getName() + " tipo : " + campo.getType()
								+ " valor : " + palabra[0]);

						if (campo.getType().getSimpleName().equals("int"))
							campo.set(objeto, Integer.parseInt(palabra[1]));
						if (campo.getType().getSimpleName().equals("String"))
							campo.set(objeto, palabra[1]);
						logger.log(Level.WARNING, "valor : "
								+ palabra[1]);

						linea = stream.readLine();

					}

					if (objeto != null)
						lista.add(objeto);

					// saltamos el separador "@"
					linea = stream.readLine();
				}
				stream.close();

				return lista;
			} else {
				logger.log(Level.WARNING, "stream-SD");

				BufferedReader stream = getInput(type + "." + extension);

				logger.log(Level.WARNING, "stream instanciado ");

				String linea = stream.readLine();

				while (linea != null) {

					Object objeto = null;

					while (!linea.equals("@")) {
						logger.log(Level.WARNING, " linea: " + linea);

						Class clase = Class.forName("model." + tipo);
						logger.log(Level.WARNING, "clase: model." + tipo
								+ " instanciada ");

						if (objeto == null)
							objeto = clase.newInstance();
						String[] palabra = linea.split("=");
						Field campo = clase.getField(palabra[0]);

						logger.log(Level.WARNING, "campo : "
								+ palabra[0]);

						// Unlike the asset branch, the raw String is set whatever the field's
						// type.
						campo.set(objeto, palabra[1]);
						logger.log(Level.WARNING, "valor : "
								+ palabra[1]);

						linea = stream.readLine();

					}

					if (objeto != null)
						lista.add(objeto);

					// saltamos el separador "@"
					linea = stream.readLine();
				}
				stream.close();
				return lista;
			}

		} catch (NullPointerException e) {
			logger.throwing("Settings", "getStateOfGame", e);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Scans the file named by type in lower case plus "s.dat" for the record whose line after an
	 * "@" equals ID, then sets its name=value lines as String fields; returns null when no record
	 * matches or on any exception.
	 */
	public Object getElementByID(String type, int ID, Graphics graphics) {
		Object objeto;
		try {
			Class clase = Class.forName(type);
			objeto = clase.newInstance();

			DataInputStream stream = new DataInputStream(
					Graphics.assets.open(type.toLowerCase() + "s.dat"));

			String linea = stream.readLine();

			while (linea != null) {
				if (linea.equals("@")) {
					linea = stream.readLine(); // leemos ID
					if (linea.equals(String.valueOf(ID))) {
						linea = stream.readLine();
						while (!linea.equals("@")) {
							String[] palabra = linea.split("=");
							Field campo = clase.getField(palabra[0]);
							campo.set(objeto, palabra[1]);
							linea = stream.readLine();
						}

						stream.close();
						return objeto;
					}
				}
				linea = stream.readLine();
			}

		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		} catch (Exception e) {
			return null;
		}

		return null;
	}

	/**
	 * Reads the first record of the same file, skipping its "@" and ID lines; any error, including
	 * a missing closing "@", gives null.
	 */
	public Object getFirstElement(String type, Graphics graphics) {
		Object objeto;
		try {
			Class clase = Class.forName(type);
			objeto = clase.newInstance();

			DataInputStream stream = new DataInputStream(
					Graphics.assets.open(type.toLowerCase() + "s.dat"));

			stream.readLine(); // leemos @
			stream.readLine(); // leemos ID

			String linea = stream.readLine();

			while (!linea.equals("@")) {
				String[] palabra = linea.split("=");
				Field campo = clase.getField(palabra[0]);
				campo.set(objeto, palabra[1]);
				linea = stream.readLine();

			}
			stream.close();
			return objeto;

		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Creates the jne folder in external storage if needed and opens the named file there;
	 * FileReader throws FileNotFoundException when the file does not exist.
	 */
	public static BufferedReader getInput(String fileInput) throws IOException {
		FileReader fileReader = null;

		BufferedReader bufferReader = null;

		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/jne");
		dir.mkdirs();
		File file = new File(dir, fileInput);

		fileReader = new FileReader(file.getAbsolutePath());
		bufferReader = new BufferedReader(fileReader);

		return bufferReader;
	}

	/**
	 * Writes scenes.sav and items.sav, the files getStateOfGame(Game) reads back; their boolean
	 * results are ignored.
	 */
	public static void saveStateOfGame(Game game) {
		World world = game.getWorld();

		saveStateOfGame(world.scenes, "scenes.sav");
		saveStateOfGame(world.inventario.items, "items.sav");

	}

	/**
	 * Overwrites the file under <external storage>/jne on each call, name=value lines from its
	 * declared fields and then a line "@" per object, as getStateOfGame reads them. Returns false
	 * on a caught I/O or access error.
	 */
	public static boolean saveStateOfGame(List lista, String file) {
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/jne");
		dir.mkdirs();
		File fichero = new File(dir, file);
		Field[] atributos;
		FileWriter fileWriter = null;
		BufferedWriter bufferWriter = null;

		try {
			fileWriter = new FileWriter(fichero.getAbsolutePath());
			bufferWriter = new BufferedWriter(fileWriter);

			for (Object objeto : lista) {
				// Only fields declared in the object's own class are written, while getStateOfGame
				// reads them back with getField, which finds public fields only.
				atributos = objeto.getClass().getDeclaredFields();

				for (Field fie : atributos) {
					bufferWriter
							.write(fie.getName(), 0, fie.getName().length());
					bufferWriter.write("=", 0, 1);
					// Values are written through toString, so an int 3 becomes the text 3.
					String valor = fie.get(objeto).toString();
					bufferWriter.write(valor, 0, valor.length());
					bufferWriter.write("\r\n", 0, 2);
				}
				bufferWriter.write("@\r\n", 0, 3);
			}
			// Closing flushes the buffered lines; an exception before it skips the close and
			// returns false.
			bufferWriter.close();
			return true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		return false;

	}

	private static String getFileFromAssets(String s, Game game)
			throws IOException { // Suponemos que el archivo abierto esta en
									// formato de texto plano

		AssetManager assetManager = game.getAssetManager();
		InputStream input = assetManager.open(s);

		// Reads as many bytes as available() reports in one read call and decodes them with the
		// platform default charset.
		int size = input.available();
		byte[] buffer = new byte[size];
		input.read(buffer);
		input.close();

		return new String(buffer);
	}

}
