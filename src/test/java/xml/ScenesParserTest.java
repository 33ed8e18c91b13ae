/*
 * Feeds XML strings to ScenesParser as UTF-8 byte streams and checks the Scenes it returns. The
 * Robolectric runner supplies the Android XML pull parser. The parser is built with null, and
 * parse takes the stream directly.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import model.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ScenesParserTest {

	/**
	 * Encodes as UTF-8 to match the encoding the parser reads.
	 */
	private static ByteArrayInputStream xml(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	/** Job 14: two scene records become two Scenes with their scenes_dat fields. */
	@Test
	public void parsesEveryScene() throws Exception {
		// The second record has no descriptions, items or state, and its doors element is empty.
		// So the parsed list has one Scene per scene element even when fields are missing.
		List<Scene> scenes = new ScenesParser(null).parse(xml("<?xml version=\"1.0\"?><scenes>"
				+ "<scene><id>101</id><nombre>habitacion</nombre><descrShort>Mi habitacion</descrShort>"
				+ "<descrLong>Larga</descrLong><items>2001,2002</items><doors>1001,1002</doors>"
				+ "<imageID>101</imageID><state>active</state></scene>"
				+ "<scene><id>999</id><nombre>fin</nombre><doors></doors><imageID>999</imageID></scene>"
				+ "</scenes>"));

		assertEquals(2, scenes.size());
		Scene s = scenes.get(0);
		assertEquals(101, s.id);
		assertEquals("habitacion", s.nombre);
		assertEquals("Mi habitacion", s.descrShort);
		assertEquals("Larga", s.descrLong);
		assertEquals("2001,2002", s.itemsID);
		assertEquals("1001,1002", s.doorsID);
		assertEquals(101, s.imageID);
		assertEquals("active", s.state);
		assertEquals(999, scenes.get(1).id);
		assertEquals("fin", scenes.get(1).nombre);
		// An empty doors element gives an empty string rather than null.
		assertEquals("", scenes.get(1).doorsID);
	}

	@Test
	public void rejectsMalformedXml() {
		// The scene element is never closed, so parsing stops with XmlPullParserException instead
		// of returning a partial list.
		assertThrows(XmlPullParserException.class,
				() -> new ScenesParser(null).parse(xml("<scenes><scene><id>101</id></scenes>")));
	}
}
