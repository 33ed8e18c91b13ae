/*
 * Loads every bitmap and sound into the static Asset fields in one update call and then switches
 * to the main menu, so later screens can draw and play them without loading anything. Nothing is
 * drawn meanwhile, and pause and dispose do nothing.
 */
package game;

import framework.Game;
import framework.Graphics;
import framework.Graphics.PixmapFormat;
import framework.Screen;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoadingScreen extends Screen {
 
	/**
	 * Logs go at WARNING level to the logger named "log", the same name the other screens use.
	 */
	Logger log = Logger.getLogger("log");
    public LoadingScreen(Game game) {
        super(game);
        log.log(Level.WARNING, "Loadingscreen Instanciada");
    }
 
    public void update(float deltaTime) {
    	log.log(Level.WARNING, "Loadingscreen update()");
        Graphics g = game.getGraphics();
        // All bitmaps are decoded as ARGB8888, which has an alpha channel.
        Asset.background = g.newPixmap("ui/background.png", PixmapFormat.ARGB8888);
        Asset.inventory = g.newPixmap("ui/inventory.png", PixmapFormat.ARGB8888);
        Asset.logo = g.newPixmap("ui/logo.png", PixmapFormat.ARGB8888);        
        Asset.selected = g.newPixmap("ui/selected.png", PixmapFormat.ARGB8888);
        
        Asset.mainMenu = g.newPixmap("ui/mainmenu.png", PixmapFormat.ARGB8888);
        Asset.mainMenuNew = g.newPixmap("ui/mainmenuNew.png", PixmapFormat.ARGB8888);
        Asset.mainMenuHelp = g.newPixmap("ui/mainmenuHelp.png", PixmapFormat.ARGB8888);
        Asset.mainMenuContinue = g.newPixmap("ui/mainmenuContinue.png", PixmapFormat.ARGB8888);
        
        Asset.help = g.newPixmap("ui/help.png", PixmapFormat.ARGB8888);
        
        Asset.boton_inventario_abierto = g.newPixmap("ui/botonInve_open.png", PixmapFormat.ARGB8888);
        Asset.boton_inventario_cerrado = g.newPixmap("ui/botonInve_closed.png", PixmapFormat.ARGB8888);
        Asset.botonInve = g.newPixmap("ui/botonInve.png", PixmapFormat.ARGB8888);
        
        Asset.boton_menu_abierto = g.newPixmap("ui/botonMenu_open.png", PixmapFormat.ARGB8888);
        Asset.boton_menu_cerrado = g.newPixmap("ui/botonMenu_closed.png", PixmapFormat.ARGB8888);
        
        Asset.boton_audio_abierto = g.newPixmap("ui/botonSonido_open.png", PixmapFormat.ARGB8888);
        Asset.boton_audio_cerrado = g.newPixmap("ui/botonSonido_closed.png", PixmapFormat.ARGB8888);
        
        // Sounds come from the game's audio object; the music is loaded through newSound just like
        // the click and result sounds.
        Asset.fail = game.getAudio().newSound("sound/fail.mp3");
        Asset.click = game.getAudio().newSound("sound/click.mp3");
        Asset.success = game.getAudio().newSound("sound/success.mp3");
        Asset.music = game.getAudio().newSound("sound/music.mp3");
        // The switch comes last so that the MainMenuScreen built here finds every Asset field it
        // draws already set; this screen is replaced right after this single pass.
        game.setScreen(new MainMenuScreen(game));
    }
 
    public void present(float deltaTime) {
 
    }
 
    public void pause() {
        
    }
 
    public void resume() {
    	log.log(Level.WARNING, "Loadingscreen resume()");
    }
 
    public void dispose() {
        
    }
}
