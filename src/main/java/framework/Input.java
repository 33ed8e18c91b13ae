package framework;

import java.util.List;

/**
 * Touch and key input. Each call returns the events queued since the previous call, in a new list
 * that later input does not change.
 */
public interface Input {
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
	}

	public List<TouchEvent> getTouchEvents();

	public List<android.view.KeyEvent> getKeyEvents();
}
