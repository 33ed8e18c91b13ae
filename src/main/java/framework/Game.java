/*
 * Contract through which every screen reaches the running game: its input, files, graphics, audio,
 * world, database, music service and play state; the activity implements it.
 */
package framework;

import android.content.res.AssetManager;

import com.draroria.MusicService;

import database.DataSourceIO;

import game.GameState;

import model.World;

public interface Game {
	public Input getInput();
    public FileIO getFileIO();
    public Graphics getGraphics();
    public Audio getAudio();
    /**
     * The activity rejects null, pauses and disposes the current screen, then resumes the new one
     * and runs update(0) on it before storing it.
     */
    public void setScreen(Screen screen);
    public Screen getCurrentScreen();
    public Screen getStartScreen();
    public World getWorld();
    public boolean setWorld(World world);
    public AssetManager getAssetManager();
    public DataSourceIO getDataSource();
    public boolean isNewGame();
    public boolean setNewGame(boolean newGame);
    public void playAudio(String src);
    public void setState(GameState state);
    public Enum getState();
    public void stopAudio();
    public MusicService getMServ();
}
