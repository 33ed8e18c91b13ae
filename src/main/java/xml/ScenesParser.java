/*
 * Walks the XML as a stream of pull-parser events. A scene start tag opens a new Scene and adds it
 * to the list. Each start tag inside it is read as one field from its text, and the scene end tag
 * closes it. Start tags outside a scene are skipped.
 */
package xml;

import android.util.Xml;

import framework.Game;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import model.Scene;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads scene records, one element per column of scenes_dat, e.g.
 * <scenes><scene><id>101</id><nombre>habitacion</nombre><items>2001,2002</items>...</scene></scenes>
 * Elements of other names are ignored. Each record becomes a Scene of the given game.
 */
public class ScenesParser {
	private Game game;

	public ScenesParser(Game game) {
		this.game = game;
	}

	public List<Scene> parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser detect the encoding itself.
		parser.setInput(in, null);
		List<Scene> scenes = new ArrayList<Scene>();
		Scene scene = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && "scene".equals(parser.getName())) {
				scene = new Scene(game);
				scenes.add(scene);
			} else if (event == XmlPullParser.START_TAG && scene != null) {
				readField(scene, parser.getName(), parser.nextText().trim());
			} else if (event == XmlPullParser.END_TAG && "scene".equals(parser.getName())) {
				// After the scene closes, tags up to the next scene are ignored.
				scene = null;
			}
		}
		return scenes;
	}

	private void readField(Scene scene, String name, String text) {
		// Names not listed fall through without effect.
		switch (name) {
		case "id":
			// parseInt throws NumberFormatException on empty or non-numeric text, and that ends
			// the whole parse.
			scene.id = Integer.parseInt(text);
			break;
		case "nombre":
			scene.nombre = text;
			break;
		case "descrShort":
			scene.descrShort = text;
			break;
		case "descrLong":
			scene.descrLong = text;
			break;
		case "items":
			// Items and doors are kept as raw text such as "2001,2002" and are not split here.
			scene.itemsID = text;
			break;
		case "doors":
			scene.doorsID = text;
			break;
		case "imageID":
			scene.imageID = Integer.parseInt(text);
			break;
		case "state":
			scene.state = text;
			break;
		}
	}
}
