/*
 * Plays a numbered picture sequence driven by touch: update advances the frame on each touch-up,
 * and present draws the current frame scaled to the full screen.
 */
package game;

import framework.Game;
import framework.Graphics;
import framework.Graphics.PixmapFormat;
import framework.Input.TouchEvent;
import framework.Pixmap;
import framework.Screen;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Shows the images secuences/<id>/<frame>.png one at a time. Each touch-up advances one frame,
 * and the event after the last frame switches to nextScreen.
 */
public class SecuenceScreen extends Screen {
	Logger log = Logger.getLogger("log");
	private int frame = 1;
	private Screen nextScreen;
	private int id;
	private int length;

		
	public SecuenceScreen(Game game, Screen next, int number, int length) {
		super(game);
		this.nextScreen = next;
		this.id = number;
		this.length = length;
		
		
	}

	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {		
			TouchEvent event = touchEvents.get(i);

			try{
				if (event.type == TouchEvent.TOUCH_UP) {
					// frame starts at 1, so with length 2 the first touch-up shows frame 2 and the
					// second switches to nextScreen.
					if (frame < length) {
						frame++;			
					} else {
						game.setScreen(nextScreen);
					}
				}	
			} catch (Exception e) {
				// A failure while switching is logged with the target screen's class name, and the
				// loop goes on to the next event.
				log.log(Level.WARNING, "SecuenceScreen::update(). intentando ir a Screen : " + nextScreen.getClass().getSimpleName());
			}
		}
	}
	
	public void present(float deltaTime) {
		Graphics g = game.getGraphics ();
		try {
			// The image is loaded anew on every present call; id 1 and frame 2 read
			// secuences/1/2.png, and a load or draw error is only logged.
			Pixmap p = g.newPixmap("secuences/" + id + "/" + frame + ".png", PixmapFormat.ARGB8888);

			g.drawPixmap(p, 0, 0, Asset.scale * 480, Asset.scale * 320);
			
		} catch (Exception e) {
			log.log(Level.WARNING, "SecuenceScreen::Present. intentando recuperar : secuences/" + id + "/" + frame + ".png");
		}
		
	}

	public void pause() {

	}

	public void resume() {

	}

	public void dispose() {

	}
}
