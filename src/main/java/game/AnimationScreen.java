/*
 * Plays a numbered animation frame by frame and then switches to a given next screen. Each update
 * step advances the frame counter and reloads the element names for that frame from SettingsDB.
 * Each present step decodes that frame's background from the animation folder, stretches it over
 * the screen, and then draws the element images for the same frame.
 */
package game;

import android.graphics.Rect;

import framework.Game;
import framework.Graphics;
import framework.Pixmap;
import framework.Screen;

import model.Item;
import model.Scene;

public class AnimationScreen extends Screen {
	private int id;
	private int frame = 1;
	private int length;

	private Screen nextScreen;
	
	private Scene scene;
	private String[] sounds;

	private Item[] items;
	private Rect[] itemsRects;
	private String[] elements;
	private Rect[] elementsRects;
	
	/**
	 * number picks the folder under animation/, and length is the last frame shown; a non-null
	 * objScene is used as is, otherwise the scene is looked up by sceneId.
	 */
	public AnimationScreen(Game game, Screen next, int number, int length, Scene objScene, int sceneId) {
		super(game);
		nextScreen = next;
		id = number;
		this.length = length;
		if(objScene != null){
			scene = objScene;
		}else{
			scene = SettingsDB.getSceneByID(sceneId, game);
		}
	}

	/**
	 * Advances one frame per call whatever deltaTime is: with length 3, calls move frame 1 to 2,
	 * then 2 to 3, and the third call switches screens. When installed through setScreen, its
	 * update(0) call already moves frame from 1 to 2.
	 */
	public void update(float deltaTime) {
		if (frame < length) {
			frame++;
			updateWorld();
		} else {
			game.setScreen(nextScreen);
		}
	}
	
	private void updateWorld() {
		updateElements();
	}
	
	private void updateElements() {
		elements = SettingsDB.getAnimationElementsById(frame);
	}

	public void present(float deltaTime) {
		drawAnimation();
	}
	
	private void drawAnimation() {
		Graphics g = game.getGraphics();
		// A new pixmap is decoded on every present call; with id 4 and frame 2 the path is
		// animation/4/bk/2.png.
		Pixmap p = g.newPixmap("animation/" + id + "/bk/" + frame + ".png", Graphics.PixmapFormat.ARGB8888);	

		// Asset.scale of 2 stretches the background to 960 by 640.
		g.drawPixmap(p, 0, 0, (Asset.scale* 480), (Asset.scale* 320));
		drawElements();
	}
	
	private void drawElements() {
		Graphics g = game.getGraphics();
		// Every other entry of elements is drawn
		for (int i = 0; i < elements.length; i++, i++) {
			Pixmap p = g.newPixmap("animation/" + id + "/" + elements[i] + "/" + frame + ".png", Graphics.PixmapFormat.ARGB8888);
			g.drawPixmapIn(p, elementsRects[i]);
			if(sounds[i] != null){
				playSound(sounds[i]);
			}
		}
	}
	
	private void playSound(String soundId) {
		// TODO Implement playSound function
	}
	
	public void pause() {
		// TODO Implement pause function
	}
	
	public void resume() {
		// TODO Implement resume function
	}
	
	public void dispose() {
		// TODO Implement dispose function
	}
	
	
}
