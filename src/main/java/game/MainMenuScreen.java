/*
 * Runs the main menu: update hands each touch-up to updateMenu, which hit-tests three stacked
 * buttons, stores the hit one in touched, redraws the highlighted menu and moves to a new game,
 * the saved game or help. present clears the scaled 480 by 320 area to black and calls drawMenu
 * each frame. A new game first initialises the database and plays a two-frame sequence before the
 * game screen.
 */
package game;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;

import database.DataSourceIO;

import framework.Game;
import framework.Graphics;
import framework.Input.TouchEvent;
import framework.Screen;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MainMenuScreen extends Screen {
	
	//tipos de botones
	private static final String CONTINUE = "continue";
	private static final String HELP = "help";
	private static final String NEW = "new";
	private int progress=0;
	/**
	 * Empty until a button is hit; while it matches one of the three constants, drawMenu shows
	 * that button's highlighted image and the progress bar.
	 */
	private String touched = "";
	
	Logger log = Logger.getLogger("log");
	public MainMenuScreen(Game game) {
		super(game);
		log.log(Level.WARNING, "MainmenuScreen instanciada");
	}

	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// Only touch-up events trigger menu actions. All other event types are ignored.
			if (event.type == TouchEvent.TOUCH_UP) {
				log.log(Level.WARNING, "Touch Event. X : " + event.x+ " Y : " + event.y );
				try {
					// An IOException while starting a game is logged and the menu stays on screen.
					updateMenu(event);
				} catch (IOException e) {
					log.log(Level.WARNING, "MainmenuScreen excepcion al intentar updateMenu()");
					e.printStackTrace();
				}
			}

		}
	}

	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
	    g.drawRect(new Rect(Asset.scale * 0, Asset.scale * 0, Asset.scale * 480, Asset.scale * 320), Color.BLACK);
		drawMenu();
	}


	public void drawMenu() {
		Graphics g = game.getGraphics();

		// The logo's position is not multiplied by Asset.scale, only its size.
		g.drawPixmap(Asset.logo, 10, 10, Asset.scale * 100, Asset.scale * 50);
		
		if (NEW.equals(touched)) {
			g.drawPixmap(Asset.mainMenuNew, Asset.scale * 60, Asset.scale * 60, Asset.scale * 360, Asset.scale * 200);
		} else if (CONTINUE.equals(touched)) {
			g.drawPixmap(Asset.mainMenuContinue, Asset.scale * 60, Asset.scale * 60, Asset.scale * 360, Asset.scale * 200);
		} else if (HELP.equals(touched)) {
			g.drawPixmap(Asset.mainMenuHelp, Asset.scale * 60, Asset.scale * 60, Asset.scale * 360, Asset.scale * 200);
		} else {
			g.drawPixmap(Asset.mainMenu, Asset.scale * 60, Asset.scale * 60, Asset.scale * 360, Asset.scale * 200);
			// With no button touched the method returns before the bar, so progress only advances
			// after a touch.
			return;
		}
		g.drawLine(Asset.scale * 60, Asset.scale * 250, Asset.scale * 420, Asset.scale * 250, Color.DKGRAY);
		// The green bar grows one unscaled unit per call: with scale 2 and progress 10 it runs
		// from x 120 to 140 over the grey track that ends at 840.
		g.drawLine(Asset.scale * 60, Asset.scale * 250, (60 + progress) * Asset.scale, Asset.scale * 250, Color.GREEN);
		progress++;
	}
	
	public void drawBar() {
		
	}

	public void pause() {
		log.log(Level.WARNING, "MainmenuScreen pause()");
	}

	public void resume() {
		log.log(Level.WARNING, "MainmenuScreen resume()");
	}

	public void dispose() {
		log.log(Level.WARNING, "MainmenuScreen dispose()");
	}

	private void updateMenu(TouchEvent event) throws IOException {
		// Rects are left, top, right, bottom in scaled units, 260 wide and 60 high, stacked at y
		// 60, 120 and 180; Android's contains includes only the left and top edges, so y 120 hits
		// resume, not new game.
		Rect newGame = new Rect (Asset.scale * 60, Asset.scale * 60, Asset.scale * 320,  Asset.scale * 120);
		Rect resume = new Rect (Asset.scale * 60, Asset.scale * 120, Asset.scale * 320, Asset.scale * 180);
		Rect help = new Rect (Asset.scale * 60, Asset.scale * 180, Asset.scale * 320, Asset.scale * 240);

		if (newGame.contains(event.x, event.y)) {
			log.log(Level.WARNING, "new game. X : " + event.x);
			touched = NEW;
			if (Settings.soundEnabled)
				Asset.click.play(1);
			drawMenu();
			newGame();
		}

		if (resume.contains(event.x, event.y)) {
			touched = CONTINUE;
			if (Settings.soundEnabled)
				Asset.click.play(1);
			drawMenu();
			resumeGame();
		}

		if (help.contains(event.x, event.y)) {
			touched = HELP;
			if (Settings.soundEnabled)
				Asset.click.play(1);
			drawMenu();
			helpGame();
		}

	}

	private void sonidoOnOff() {
		// Toggles sound; the click plays only when sound has just been turned on.
		Settings.soundEnabled = !Settings.soundEnabled;
		if (Settings.soundEnabled)
			Asset.click.play(1);
	}

	private void helpGame()

	{
		game.setScreen(new HelpScreen(game));
	}

	private void resumeGame() throws IOException

	{
				
		game.setScreen(new GameScreen(game, GameState.RUNNING));
	}

	private void newGame() throws IOException

	{	

		DataSourceIO dataSource = game.getDataSource();
		SQLiteDatabase dataBase = dataSource.getReadableDatabase();
		log.log(Level.WARNING, "MainMenu::newGame : DATABASE INSTANCIADA");
		
		
		// The database is opened and passed to initDatabase before the current scene id is logged
		// and the game screen is built.
		dataSource.initDatabase(dataBase);
		
		log.log(Level.WARNING, "Main menu - new game -  world :" + game.getWorld().sitioActual.id);
		// Sequence 1 with two frames, secuences/1/1.png and secuences/1/2.png, is shown first,
		// then a GameScreen in state NEW.
		game.setScreen(new SecuenceScreen(game, new GameScreen(game, GameState.NEW), 1, 2));
		
		
	}
}
