package framework;

/**
 * Creates sounds from packaged assets, e.g. newSound("sound/click.mp3").
 */
public interface Audio {
	public Sound newSound(String assetPath);
}
