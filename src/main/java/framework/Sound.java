/*
 * Playable sound whose volume and optional loop count go to play.
 */
package framework;

public interface Sound {
	public void play(float volume);
	public void play(float volume, int loop);
	public void dispose();
}
