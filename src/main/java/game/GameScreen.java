/*
 * Runs the main play screen. update collects touch events, and each touch-up goes through
 * updateWorld to exactly one handler: the text box, the audio, menu or inventory buttons, an open
 * inventory or menu panel, or an item or door in the current scene. Handlers change the World
 * shared through Game (current scene, inventory, menu, text box), persist item states through
 * SettingsDB, and report whether anything changed. present redraws the whole screen only when
 * world.changed is set or on first entry, while an animating text box is drawn every frame. pause
 * saves game state and resume reloads it unless the game is new.
 */
package game;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import database.DataSourceIO;

import framework.Game;
import framework.Graphics;
import framework.Input;
import framework.Pixmap;
import framework.Screen;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.Animation;
import model.Door;
import model.Inventario;
import model.Item;
import model.Scene;
import model.World;

public class GameScreen extends Screen {
	private static final String END = "end";
	private static final String AUDIO = "audio";
	private static final String ANIMATION = "animation";
	private static final String INVENTARIO = "inventario";
	private static final String UPDATE = "update";
	private static final String TEXTO = "texto";
	private static final String MENU = "menu";
	private static final String NEW = "new";
	private static final String RUNNING = "";
	private static final String PRESENT = "";
	private boolean touched;
	/**
	 * Forces one full redraw on the first present call, even when world.changed is false.
	 */
	private boolean firstTimeIn;
	/**
	 * When non-null and not in the END state, its current frame is drawn over the scene in
	 * present; while it is null, openDialog attaches the text-box opening animation.
	 */
	private Animation animation;
	public Game game;
	World world;
	Logger log;
	Graphics g;
	
	
	/**
	 * Any state other than NEW is treated as RUNNING. The World comes from the Game, so screens
	 * built on the same Game share it; a fresh World is built and stored back only for NEW or when
	 * the Game has none yet.
	 */
	public GameScreen(Game game, Enum state) {
		super(game);
		this.game = game;
		this.log = Logger.getLogger("log");
		log.log(Level.WARNING,"GameScreen instanciada");
		
		if (state != GameState.NEW) state = GameState.RUNNING;
		
		world = this.game.getWorld();
		touched = false;
		firstTimeIn = true;
		this.animation = null;
		
		log.log(Level.WARNING,"GameScreen world OK"+world);
		
		if (state == GameState.NEW || world == null) {
			world = new World(game, GameState.NEW);
			game.setWorld(world);
		}
	}
	
	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		if (touchEvents.size() > 0) {
			try {
				updateState(touchEvents);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * world.changed ends up holding the result of the last touch-up handled in this batch, so a
	 * later event returning false overwrites an earlier true and suppresses the redraw.
	 */
	private void updateState(List<Input.TouchEvent> touchEvents) throws IOException {
		for (Input.TouchEvent te : touchEvents) {
			// only touch-up events are handled
			if (te.type != Input.TouchEvent.TOUCH_UP) continue;
			log.log(Level.WARNING,"UpdateReady::TouchEvent.TOUCH_UP");
			// A current scene with id 999 sends the player to the main menu; break skips the rest
			// of the batch because this screen has been replaced.
			if (world.sitioActual.id == 999) {
				game.setScreen(new MainMenuScreen(game));
				if(Settings.soundEnabled)
					Asset.success.play(1);
				break;
			} else {
				boolean sceneupdate = updateWorld(te);
				if (sceneupdate) world.changed = true;
				else world.changed = false;
			}
		}
	}


	/**
	 * Routing is first-match: an open text box under the touch takes priority, then the fixed
	 * buttons in 480x320 base coordinates scaled by Asset.scale, then open panels, then scene
	 * items, then doors. Example with scale 2: a touch at (900, 20) lies in Rect(840, 0, 960, 120)
	 * and toggles audio. Rect.contains includes the left and top edges but not the right and
	 * bottom ones. A touch that hits nothing plays the fail sound and returns false, so nothing is
	 * redrawn.
	 */
	private boolean updateWorld(Input.TouchEvent te) throws IOException {
		boolean result = false;
		Point punto = new Point(te.x,te.y);
		
		if (world.cuadroTexto != null && "abierto".equals(world.cuadroTexto.state) && world.cuadroTexto.shape.contains(punto.x,punto.y)) {
			log.log(Level.WARNING,"UpdateWorld::Cuadro de texto cerrado");	
			result=updateUI(TEXTO);
		} else 	if (new Rect(Asset.scale * 420, 0, Asset.scale * 480, Asset.scale * 60).contains(punto.x,punto.y)) {
			log.log(Level.WARNING,"UpdateWorld::Audio pulsado . x : "+te.x+" y: "+te.y);
			result=updateUI(AUDIO);
		}else if (new Rect(Asset.scale * 0, Asset.scale * 280, Asset.scale * 60, Asset.scale * 320).contains(punto.x,punto.y)) {
			log.log(Level.WARNING,"UpdateWorld::Menu pulsado . x : "+te.x+" y: "+te.y);
			result=updateUI(MENU);
		} else if (new Rect(Asset.scale * 420, Asset.scale * 280, Asset.scale * 480, Asset.scale * 320).contains(punto.x,punto.y)) {
			log.log(Level.WARNING,"UpdateWorld::Inventario pulsado. x: "+te.x+" y: "+te.y);
			result=updateUI(INVENTARIO);
		} else if (world.inventario != null && world.inventario.state == "abierto") {
			log.log(Level.WARNING,"UpdateWorld::Inventario abierto. x: "+te.x+" y: "+te.y);
			result=updateInventario(te.x,te.y);
		} else if (world.menu != null && world.menu.state == "abierto") {
			log.log(Level.WARNING,"UpdateWorld::Menu abierto. x: "+te.x+" y: "+te.y);
			result=updateMenu(te.x,te.y);
		} else {
			Item item = world.getSitioActual().isItem(te.x, te.y);
			if (item != null) {
				log.log(Level.WARNING,"UpdateWorld::Item pulsado. x: "+te.x+" y: "+te.y);
				result=updateItem(item);
			} else {
				Door door = world.getSitioActual().isDoor(te.x, te.y);
				if (door != null) {
					log.log(Level.WARNING,"UpdateWorld::Puerta pulsada. x: "+te.x+" y: "+te.y);
					result=updateDoor(door);
				}
				else if (Settings.soundEnabled)
					Asset.fail.play(1);
			}
		}
		return result;
	}

	/**
	 * A non-zero door.item is the id of the inventory item that must be selected to pass. A
	 * door.scene of 0 means the door has no destination. Every path opens a dialog and returns
	 * true, so the screen is redrawn.
	 */
	private boolean updateDoor(Door door) throws IOException {
		log.log(Level.WARNING,"GameScreen::updateDoor ");
		if (door.item != 0) {
			if (world.inventario != null && world.inventario.seleccionado != null) {
				// On a match the current scene changes and its short description is shown; a wrong
				// item or no selection shows the door's help text.
				if (world.inventario.seleccionado.id == door.item) {
					world.setSitioActual(door.getScene(game));
					openDialog(world.sitioActual.descrShort);
					if (Settings.soundEnabled)
						Asset.success.play(1);
				} else {
					openDialog(door.textoAyuda);
					if (Settings.soundEnabled)
						Asset.fail.play(1);
				}
			} else {
				openDialog(door.textoAyuda);
				if (Settings.soundEnabled)
					Asset.fail.play(1);
			}
		} else {
			if (door.scene != 0) {
				world.setSitioActual(door.getScene(game));
				openDialog(world.sitioActual.descrShort);
				log.log(Level.WARNING,"GameScreen::updateDoor - habitacion actual : "+ world.sitioActual.id);
				if (Settings.soundEnabled)
					Asset.click.play(1);
			}else
			{
				openDialog("Esta puerta no se puede abrir");
				if (Settings.soundEnabled)
					Asset.fail.play(1);
			}
		}
		return true;
	}

	/**
	 * A null text falls back to a default message. world.cuadroTexto must already exist. Attaching
	 * an animation makes present call drawText every frame until the animation ends.
	 */
	private void openDialog(String text) {
		if (text == null) text = "No lo veo claro";
		world.cuadroTexto.contenido = text;
		world.cuadroTexto.state = "abierto";
		if (this.animation == null) world.cuadroTexto.animation = getCuadroTextoAnim();
	}

	private void closeDialog() {
		world.cuadroTexto.state = "cerrado";
	}

	/**
	 * item.touched decides the action. "inventory" picks the item up from the scene. "scene" needs
	 * a selected inventory item to combine with, and without one only shows the description. Any
	 * other value shows the description with the fail sound.
	 */
	private boolean updateItem(Item item) throws IOException {
		log.log(Level.WARNING,"GameScreen::updateItem : "+ item.id);
		if("inventory".equals(item.touched)) {
			world.getSitioActual().items.remove(item);
			world.inventario.update(item, game);
			if(Settings.soundEnabled)
				Asset.success.play(1);
			openDialog("has cogido : "+item.nombre);
		} else if ("scene".equals(item.touched)) {
			if (world.inventario.seleccionado != null) {
				log.log(Level.WARNING,"UpdateItem - intentando combinar :" + item.id+","+ world.inventario.seleccionado.id);
				Item combined = world.inventario.getCombinedItem(item,world.inventario.seleccionado,game);
				if (combined!=null)
				{
					log.log(Level.WARNING,"UpdateItem -  combinando :" + item.nombre+","+ world.inventario.seleccionado.nombre+" obtenemos : "+combined.nombre);
					
					// Both inputs move to their usedState and are persisted before the combined
					// item takes its stateNew, and each of the three items is then placed by its
					// new state.
					item.state = item.usedState;
					SettingsDB.updateItemState(item, item.state,game);
					world.inventario.seleccionado.state = world.inventario.seleccionado.usedState;
					SettingsDB.updateItemState(world.inventario.seleccionado, world.inventario.seleccionado.state,game);
					combined.state = combined.stateNew;
					switch(combined.state){
					case "finished":
						break;
					case "inventory":
						world.inventario.items.add(combined);
						break;
					case "scene":
						world.sitioActual.items.add(combined);
						break;
					}
					
					// A selected item that ends "finished" leaves the inventory, and one that ends
					// "scene" moves into the current scene.
					switch(world.inventario.seleccionado.state){
					case "finished":
						world.inventario.items.remove(world.inventario.seleccionado);
						break;
					case "inventory":
						break;
					case "scene":
						world.sitioActual.items.add(world.inventario.seleccionado);
						world.inventario.items.remove(world.inventario.seleccionado);
						break;
					}
					
					// Only a "finished" scene item is removed; in the other states it stays where
					// it is.
					switch(item.state){
					case "finished":
						world.sitioActual.items.remove(item);
						break;
					case "inventory":
						break;
					case "scene":
						break;
					}
					// The selection is cleared before the inventory rebuild. After
					// processConsecuences the scene's item list is replaced by the result of
					// loadItems, which discards the in-memory moves made above.
					world.inventario.seleccionado = null;
					world.inventario.update();
					openDialog("Has obtenido : "+combined.nombre);

					world.inventario.processConsecuences(item, combined, game);
					world.sitioActual.items =  world.sitioActual.loadItems();
				} else {
					if(Settings.soundEnabled)
						Asset.fail.play(1);
					openDialog(item.textoAyuda);
				}
			} else {
				if(Settings.soundEnabled)
					Asset.fail.play(1);
				openDialog(item.descrShort);
			}
		} else {
			if(Settings.soundEnabled)
				Asset.fail.play(1);
			openDialog(item.descrShort);
		}
		return true;
	}
	
	/**
	 * Returns true except when no branch applies, or when the menu exists with a state that is
	 * neither open nor closed.
	 */
	private boolean updateUI(String button) throws IOException {
		boolean result = true;
		
		log.log(Level.WARNING,"GameScreen::updateUI ");
		if(button.equals(TEXTO))
			closeDialog();
		else if (button.equals(INVENTARIO)) {
			if (world.inventario != null && "abierto".equals(world.inventario.state)) 
				world.inventario.state = "cerrado";
			else {
				// Opening the inventory creates it if needed and reloads its items from SettingsDB
				// when the list is null or empty. It also closes the menu so only one panel is
				// open.
				if (world.inventario == null) world.inventario = new Inventario(game);
				if (world.inventario.items == null)
					world.inventario.items = SettingsDB.getItemsInventario(game);
				if (world.inventario.items.size() <= 0) world.inventario.items = SettingsDB.getItemsInventario(game);
				world.inventario.update();
				world.inventario.state = "abierto";
				
				if (world.menu != null) 
					world.menu.state = "cerrado";
			}
			return result;
		} else if (button.equals(MENU)) {
			if (world.menu != null && "abierto".equals(world.menu.state)) {
				world.menu.state = "cerrado";
				return result;
			}else if (world.menu == null) {
				// The menu is created on first use; opening it closes the inventory panel.
				world.menu = world.newMenu();
				world.menu.state = "abierto";
				world.inventario.state = "cerrado";
				return result;
			} else if (world.menu != null && "cerrado".equals(world.menu.state)) {
				world.menu.state = "abierto";
				if (world.inventario != null)	world.inventario.state = "cerrado";
				return result;
			}
			result = false;
		}else if(button.equals(AUDIO)){
			// world.audio records whether music plays, and it also picks the audio button image in
			// drawUI.
			if (world.audio ==true)	{
				game.getMServ().pauseMusic();
				world.audio=false;
			}else {
				game.getMServ().resumeMusic();
				world.audio=true;
			}
		}else{
			result = false;
		}		
		return result;
	}
	
	/**
	 * Any touch closes the menu first. Three stacked bands at x 60..320, each 60 high, start at y
	 * 60: new game, resume, help. Example at scale 1: (100, 150) falls in 120..180 and resumes. A
	 * touch outside the bands returns false.
	 */
	private boolean updateMenu(int x, int y) throws IOException {
		boolean result = true;
		world.menu.state = "cerrado";
		log.log(Level.WARNING,"GameScreen::updateMenu ");
		Rect newGame = new Rect(Asset.scale * 60,Asset.scale * 60,Asset.scale * 320,Asset.scale * 120);
		Rect resume = new Rect(Asset.scale * 60,Asset.scale * 120,Asset.scale * 320,Asset.scale * 180);
		Rect help = new Rect(Asset.scale * 60,Asset.scale * 180,Asset.scale * 320,Asset.scale * 240);
		if (newGame.contains(x, y)){
			log.log(Level.WARNING,"new game. X : "+x);
			newGame();
		} else if (resume.contains(x, y))
			resumeGame();
		else if(help.contains(x, y)){
			helpGame();
		}else 	
			result=false;
		return result;
	}
	

	/**
	 * Once anim.update() reports no further frame, the state becomes END, which stops drawText and
	 * present from drawing frames.
	 */
	private boolean updateAnimation(Animation anim) {
		boolean result;
		if (anim.update()) result = true;
		else {
			anim.state = END;
			result = false;
		}
		return result;
	}
	
	/**
	 * The inventory is created and filled on demand. The touched slot is the last shape that
	 * contains the point, and the item is looked up by that Rect. Touching an item with nothing
	 * selected selects it and shows its description; touching the selected item again deselects
	 * it. Touching another item tries a combination. An empty slot or a point outside every slot
	 * clears the selection and closes the dialog. Every path returns true.
	 */
	private boolean updateInventario(int x, int y) throws IOException {	
		Rect pos = null;

		if (world.inventario == null) {
			world.inventario = new Inventario(game);
			world.inventario.items = SettingsDB.getItemsInventario(game);
			world.inventario.update();
		}
		
			
		for (Rect casilla : world.inventario.shapes) {
			if (casilla.contains(x, y))
				pos = casilla;
		}
		
		Item item = world.inventario.inventario.get(pos);
		
		if (item != null && pos != null && world.inventario.seleccionado == null) {
			world.inventario.seleccionado = item;
			openDialog(world.inventario.seleccionado.descrShort);
			if (this.animation == null) world.cuadroTexto.animation = getCuadroTextoAnim();
		} else if (item != null && pos != null && world.inventario.seleccionado.equals(item)) {
			world.inventario.seleccionado = null;
		} else if (item != null && pos != null && world.inventario.seleccionado != null) {
			log.log(Level.WARNING,"UpdateInvenario - intentando combinar :" + item.id +","+world.inventario.seleccionado.id);
			Item combined = world.inventario.getCombinedItem(item,world.inventario.seleccionado,game);
			if (combined!=null)
			{
				log.log(Level.WARNING,"UpdateInvenario -  combinando :" + item.nombre+","+ world.inventario.seleccionado.nombre+" obtenemos : "+combined.nombre);
				// Each input's new state comes from resultado with its partner. The combined item
				// always goes to the inventory, and an input leaves the inventory unless its new
				// state is "inventory".
				item.state = world.inventario.resultado(item,world.inventario.seleccionado,game);
				SettingsDB.updateItemState(item, item.state,game);
				world.inventario.seleccionado.state = world.inventario.resultado(world.inventario.seleccionado,item,game);
				SettingsDB.updateItemState(world.inventario.seleccionado, world.inventario.seleccionado.state,game);
				combined.state = "inventory";
				SettingsDB.updateItemState(combined, combined.state,game);
				world.inventario.items.add(combined);
				if (!"inventory".equals(item.state))	world.inventario.items.remove(item);
				if (!"inventory".equals(world.inventario.seleccionado.state))	world.inventario.items.remove(world.inventario.seleccionado);
				world.inventario.seleccionado = null;
				world.inventario.update();
				openDialog("Has obtenido : "+combined.nombre);
			} else {
				world.inventario.seleccionado = null;
				openDialog("El item no se puede combinar");
			}
		} else if (item == null && pos != null) {
			world.inventario.seleccionado = null;
			closeDialog();
		} else {
			world.inventario.seleccionado = null;
			closeDialog();
		}
		return true;
	}

	
	/**
	 * Replaces this screen with the help screen.
	 */
	private void helpGame() {
		game.setScreen(new HelpScreen(game));
		if(Settings.soundEnabled)
			Asset.click.play(1);
		
	}
	
	
	/**
	 * A new RUNNING screen reuses the Game's current World, so play continues where it stopped.
	 */
	private void resumeGame() throws IOException {
		if(Settings.soundEnabled)
			Asset.click.play(1);
		game.setScreen(new GameScreen(game,GameState.RUNNING));
	}

	/**
	 * The database is reinitialised before the new screen is built. The NEW GameScreen is
	 * constructed here, so its constructor creates and stores the fresh World before the
	 * SecuenceScreen shows anything.
	 */
	private void newGame() throws IOException {
		DataSourceIO dataSource = game.getDataSource();
		SQLiteDatabase dataBase = dataSource.getReadableDatabase();
		log.log(Level.WARNING,"GameScreen::newGame : DATABASE INSTANCIADA" );
		dataSource.initDatabase(dataBase);
		log.log(Level.WARNING,"GameScreen - new game -  world :" + game.getWorld().sitioActual.id);
		if(Settings.soundEnabled)
			Asset.click.play(1);
		game.setScreen(new SecuenceScreen(game, new GameScreen(this.game,GameState.NEW),1,2));
	}
	
	@Override
	public void present(float deltaTime) {
		if (world.changed || firstTimeIn) {
			if (firstTimeIn) firstTimeIn = false;
			try {
				drawScene();
				drawUI();
				if (this.animation!=null && !this.animation.state.equals(END )) drawAnimationFrame(this.animation.frame);
				// The redraw paints over a finished text box, so an open box is drawn again on top.
				if (world.cuadroTexto.animation == null) drawText();
				world.changed = false;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// An animating text box is drawn every frame, outside the changed check.
		if (world.cuadroTexto.animation != null) drawText();
	}

	/**
	 * Paints the full-screen background and then the menu panel, hiding the scene while the menu
	 * is open.
	 */
	public void drawMenu() {
		Graphics g = game.getGraphics();
		g.drawPixmap(Asset.background, 0, 0,Asset.scale * 480,Asset.scale * 320);
		g.drawPixmap(Asset.mainMenu, Asset.scale * 60,Asset.scale * 60,Asset.scale * 360,Asset.scale * 200);
	}
	
	private void drawGrid() {
		Graphics g = game.getGraphics();
		for (int i = 0; i < 24; i++)
			 g.drawLine(i * 20*Asset.scale, 0 , i * 20*Asset.scale, Asset.scale * 320, Color.WHITE);
		for (int i = 0; i < 16; i++)
			 g.drawLine(0, i * 20*Asset.scale, Asset.scale * 480, i * 20*Asset.scale, Color.WHITE);
	}
	
	private void drawInventoryGrid() {
		Graphics g = game.getGraphics();
		for (int i = 0; i < 24; i++)
			 g.drawLine(i * 20*Asset.scale + 60, 0 ,  i * 20*Asset.scale,Asset.scale * 320, Color.BLACK);
		for (int i = 0; i < 16; i++)
			 g.drawLine(0, i * 20*Asset.scale, Asset.scale * 480, i * 20*Asset.scale, Color.BLACK);
	}

	/**
	 * The scene image is loaded from "scenes/<imageID>.png" on every full redraw and stretched to
	 * the screen. Only items in state "scene" are drawn, at their own coordinates and sizes
	 * without Asset.scale.
	 */
	private void drawScene() throws IOException {
		Graphics g = game.getGraphics();
		Scene sitioActual = world.getSitioActual();
		
		if (sitioActual != null)
			log.log(Level.WARNING,"GameScreen drawWorld scene actual recuperada : id = "+sitioActual.id);
		Pixmap p = g.newPixmap("scenes/"+sitioActual.imageID+".png", Graphics.PixmapFormat.ARGB8888);
		log.log(Level.WARNING,"GameScreen drawWorld imagen recuperada ");
		g.drawPixmap(p, 0, 0, Asset.scale * 480, Asset.scale * 320);
		log.log(Level.WARNING,"GameScreen drawWorld scene actual presentada : ancho = "+Asset.scale * 480+" alto = "+Asset.scale * 320);
		sitioActual.items = world.getSitioActual().getItems();
		
		if (sitioActual.items != null)
			for (Item item : sitioActual.items) {
				int x = item.coordX;
				int y = item.coordY;
				if (item.state.equals("scene")) {
					g.drawPixmap(item.getImagen(game),x,y,item.sizeX, item.sizeY);
					log.log(Level.WARNING,"GameScreen drawWorld colocado objeto en : "+x+" , "+y+" ancho "+item.sizeX+" alto "+item.sizeY);
				}
			}
	}

	/**
	 * The open inventory paints the background over the scene before drawing its panel. When an
	 * item is selected, the inventory button shows that item's image instead of the plain button,
	 * whether or not the panel is open.
	 */
	private void drawUI() throws IOException {
		Graphics g = game.getGraphics();
		log.log(Level.WARNING,"GameScreen::drawUI ");
		//menu
		if (world.menu != null && "abierto".equals(world.menu.state)) { 
			drawMenu();
			g.drawPixmap(Asset.boton_menu_abierto, 0,Asset.scale * 260,Asset.scale * 60,Asset.scale * 60);
		} else g.drawPixmap(Asset.boton_menu_cerrado, 0,Asset.scale * 260,Asset.scale * 60,Asset.scale * 60);
	
		
		if (world.inventario != null && "abierto".equals(world.inventario.state)) {
			log.log(Level.WARNING,"GameScreen::drawUI - inventario abierto - dibujar ");
			g.drawPixmap(Asset.background, 0, 0,Asset.scale * 480,Asset.scale * 320);
			if (world.inventario.seleccionado != null) {
				g.drawPixmap(Asset.botonInve,Asset.scale * 420,Asset.scale * 260,Asset.scale * 60,Asset.scale * 60);
				g.drawPixmap(world.inventario.seleccionado.getImagen(game),Asset.scale * 420,Asset.scale * 260,Asset.scale * 60,Asset.scale * 60);
			} else g.drawPixmap(Asset.boton_inventario_abierto,Asset.scale * 420,Asset.scale * 260,Asset.scale * 60,Asset.scale * 60);
			g.drawPixmap(Asset.inventory, Asset.scale * 60,Asset.scale * 60,Asset.scale * 360,Asset.scale * 200);
			
			if (world.inventario.inventario != null && world.inventario.inventario.keySet() != null) {
				// Selection highlights are drawn in a first pass so item images, inset by 20, land
				// on top of them in the second pass.
				for (Rect pos: world.inventario.inventario.keySet()) {
					Item itemInv = world.inventario.inventario.get(pos);
					if (itemInv != null && world.inventario.seleccionado != null && world.inventario.inventario.get(pos).equals(world.inventario.seleccionado))
						g.drawPixmapIn(Asset.selected, pos);
				}
				// Dibujar imagen
				for (Rect pos: world.inventario.inventario.keySet()) {
					Item itemInv = world.inventario.inventario.get(pos);
					if (itemInv != null) g.drawPixmapIn(itemInv.getImagen(game), pos, 20);
				}
			}
			
		} else  if (world.inventario.seleccionado != null) {
			g.drawPixmap(Asset.botonInve, Asset.scale * 420,Asset.scale * 260,Asset.scale * 60,Asset.scale * 60);
			g.drawPixmap(world.inventario.seleccionado.getImagen(game), Asset.scale * 420, Asset.scale * 260,Asset.scale * 60,Asset.scale * 60);
		} else g.drawPixmap(Asset.boton_inventario_cerrado, Asset.scale * 420,Asset.scale * 260,Asset.scale * 60,Asset.scale * 60);
		//audio
		if (world.audio){
			g.drawPixmap(Asset.boton_audio_abierto,Asset.scale * 420,0,Asset.scale * 60,Asset.scale * 60);
		}else g.drawPixmap(Asset.boton_audio_cerrado,Asset.scale * 420,0,Asset.scale * 60,Asset.scale * 60);
		
		
	}

	/**
	 * While the opening animation runs, each call outlines the current frame rectangle and
	 * advances one frame. After END it draws the fixed bottom band (y 260..320), a portrait and
	 * the text. shape is updated in both cases, so the hit test in updateWorld matches what is
	 * drawn.
	 */
	protected void drawText() {
		if (world.cuadroTexto != null && "abierto".equals(world.cuadroTexto.state)) {
			Typeface font = Typeface.create("Helvetica",Typeface.BOLD);	
			if (world.cuadroTexto.animation != null  && !END.equals(world.cuadroTexto.animation.state)) {
				world.cuadroTexto.shape = world.cuadroTexto.animation.frames.get(world.cuadroTexto.animation.frame);
				game.getGraphics().drawRect(world.cuadroTexto.shape, Color.BLACK);
				updateAnimation(world.cuadroTexto.animation);
			}else{
				world.cuadroTexto.shape = new Rect(0, Asset.scale * 260, Asset.scale * 480, Asset.scale * 320);
				game.getGraphics().drawRect(world.cuadroTexto.shape, Color.BLACK);
				Pixmap p =game.getGraphics().newPixmap("scenes/pili.png", Graphics.PixmapFormat.ARGB8888);
				game.getGraphics().drawPixmap(p,0,Asset.scale * 230, Asset.scale * 60, Asset.scale * 90);
				game.getGraphics().drawText(world.cuadroTexto.contenido, Asset.scale * 60, Asset.scale * 295, 0, 0, Asset.scale * 13, Color.WHITE, font);
				// Clearing the animation stops present from calling drawText every frame, so the
				// finished box and text are drawn again only with a full redraw.
				world.cuadroTexto.animation = null;
			}
		}
	}
	
	/**
	 * Loads "anim/<id>/<image name>.png" for the given frame and draws it into that frame's
	 * rectangle.
	 */
	private void drawAnimationFrame(int frame) {
		Pixmap p =g.newPixmap("anim/"+ this.animation.id+"/"+ this.animation.images.get(frame) +".png", Graphics.PixmapFormat.ARGB8888);
		g.drawPixmapIn(p, this.animation.frames.get(frame));
	}

	@Override
	public void pause() {
		// Persists the game state whenever the screen pauses.
		SettingsDB.saveStateOfGame(game);
	}

	@Override
	public void resume() {
		// Stored state is reloaded only for a game that is not new; a read failure is printed and
		// the screen keeps its in-memory state.
		if (!game.isNewGame()) {
			try {
				SettingsDB.getStateOfGame(game);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void dispose() {
	}

	/**
	 * Fetches animation record 1 and calls getFrames and getImages on it before returning it;
	 * drawText then reads its frames list by the current frame index.
	 */
	private Animation getCuadroTextoAnim() {
		Animation anim = SettingsDB.getAnimationByID(1,game);
		anim.getFrames();
		anim.getImages();
		return anim;
	}
}
