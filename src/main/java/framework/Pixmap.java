package framework;

/**
 * An image loaded by Graphics.newPixmap and drawn by the Graphics draw calls.
 */
public interface Pixmap {
}
