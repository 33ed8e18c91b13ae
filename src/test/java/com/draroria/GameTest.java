package com.draroria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import game.GameScreen;
import game.MainMenuScreen;
import game.SettingsDB;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import model.Item;
import model.World;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as Android does: the music service's real binder is handed to bindService, the
 * Activity goes through create/start/resume, the started service gets its start command, and the
 * render thread runs until the main menu is current. Tests then stop the render thread and drive
 * the current screen themselves, one update and present per step, with touches given to the render
 * view in screen pixels.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<CuentoNoEscrito> controller;
	protected ServiceController<MusicService> service;
	protected CuentoNoEscrito game;

	@Before
	public void startGame() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, MusicService.class);
		service = Robolectric.buildService(MusicService.class, intent).create();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MusicService.class), service.get().onBind(intent));
		controller = Robolectric.buildActivity(CuentoNoEscrito.class).setup();
		game = controller.get();
		service.startCommand(0, 1);
		waitForScreen(MainMenuScreen.class);
		game.renderView.pause();
	}

	@After
	public void stopRenderThread() {
		game.renderView.pause();
	}

	/** Waits, with the render thread running, until a screen of this class is current. */
	protected void waitForScreen(Class<?> screenClass) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!screenClass.isInstance(game.getCurrentScreen()) && System.currentTimeMillis() < end)
			Thread.sleep(10);
		assertTrue("screen " + screenClass.getSimpleName(), screenClass.isInstance(game.getCurrentScreen()));
	}

	/** One frame of the game loop, as the render thread runs it. */
	protected void step() {
		game.getCurrentScreen().update(0);
		game.getCurrentScreen().present(0);
	}

	/** A tap at (x, y) in frame-buffer units, given to the render view in screen pixels. */
	protected void press(int x, int y) {
		float sx = (x + 0.5f) / World.scaleX;
		float sy = (y + 0.5f) / World.scaleY;
		long t = SystemClock.uptimeMillis();
		game.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
		game.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, sx, sy, 0));
	}

	/** A tap, then the frames that the text box needs to rise. */
	protected void touch(int x, int y) {
		press(x, y);
		for (int i = 0; i < 12; i++)
			step();
	}

	/** A touch on the text box, which closes it. */
	protected void closeText() {
		touch(480, 630);
	}

	/** The inventory button; an open text box over it is closed first, as a player must. */
	protected void inventory() {
		if ("abierto".equals(world().cuadroTexto.state))
			closeText();
		touch(900, 600);
	}

	/** Opens the inventory and lets go of the selected item, if any. */
	protected void openInventory() throws Exception {
		inventory();
		if (world().inventario.seleccionado != null)
			touchSlot(world().inventario.seleccionado.id);
	}

	protected void combine(int first, int second) throws Exception {
		openInventory();
		touchSlot(first);
		touchSlot(second);
		inventory();
	}

	protected void select(int item) throws Exception {
		openInventory();
		touchSlot(item);
		inventory();
	}

	/** New game from the main menu, through both frames of the intro sequence. */
	protected void newGame() throws Exception {
		touch(300, 180);
		touch(480, 300);
		touch(480, 300);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
	}

	protected World world() {
		return game.getWorld();
	}

	/** Touches the inventory slot that holds this item; the inventory must be open. */
	protected void touchSlot(int itemId) throws Exception {
		List<Item> items = world().inventario.items;
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).id == itemId) {
				touch(180 + 120 * (i % 6), 180 + 120 * (i / 6));
				return;
			}
		throw new AssertionError("item " + itemId + " not in the inventory");
	}

	protected List<Integer> inventoryIds() {
		List<Integer> ids = new ArrayList<Integer>();
		for (Item i : world().inventario.items)
			ids.add(i.id);
		return ids;
	}

	/** Puts these items into the inventory in items_dat, and reloads the game's state. */
	protected void giveItems(int... ids) throws Exception {
		for (int id : ids)
			SettingsDB.updateItemState(SettingsDB.getItemByID(id, game), "inventory", game);
		SettingsDB.getStateOfGame(game);
	}

	protected void goTo(int room) {
		world().setSitioActual(SettingsDB.getSceneByID(room, game));
		world().changed = true;
	}

	protected String itemState(int id) {
		return SettingsDB.getItemByID(id, game).state;
	}

	private Object renderViewField(String name) throws Exception {
		Field f = game.renderView.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(game.renderView);
	}

	protected Bitmap frameBuffer() throws Exception {
		return (Bitmap) renderViewField("framebuffer");
	}

	protected boolean renderThreadAlive() throws Exception {
		return ((Thread) renderViewField("renderThread")).isAlive();
	}
}
